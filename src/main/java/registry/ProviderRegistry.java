/*
 * Keeps an ordered list of type-to-encoder entries. A lookup returns the encoder of the first
 * entry whose type equals the requested class or is one of its supertypes, so list order decides
 * priority. When no entry matches, the lookup returns null.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ProviderRegistry {
    /**
     * findEncoder holds the registry's monitor while reading, but the list itself is a plain
     * ArrayList.
     */
    public final List<Entry<?>> entries = new ArrayList();

    // Returns the encoder of the first entry whose type accepts the given class.
    public synchronized <Z> ResourceEncoder<Z> findEncoder(Class<Z> resourceClass) {
        int size = this.entries.size();
        int index = 0;
        // Example: with entries [Object→E1, String→E2], findEncoder(String.class) returns E1,
        // because Object.class.isAssignableFrom(String.class) is true and that entry comes first.
        do {
            if (index >= size) return null;
            Entry entry = this.entries.get(index);
            if (entry.type.isAssignableFrom(resourceClass)) {
                return entry.encoder;
            }
            ++index;
        } while (true);
    }

    public static final class Entry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public Entry(Class<T> type, ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }

}
