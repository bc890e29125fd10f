/*
 * Holds a map from class-key tuples to load paths, an atomic slot for a single key, and one shared
 * load path that has no decoders.
 */
package registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

public class DecoderCache {
    /**
     * Shared placeholder path from Object to Object with one decode path that lists no decoders
     * and uses a unit transcoder.
     */
    public static final LoadPath<?, ?, ?> EMPTY_DECODER = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    /**
     * ArrayMap is not thread-safe by itself, so concurrent access needs outside locking.
     */
    public final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> decoders = new androidx.collection.ArrayMap();
    public final AtomicReference<MultiClassKey> pendingKey = new AtomicReference();

}
