/*
 * A Glide cache key built from any non-null object. Equality and hash come from that object, while
 * the disk key comes from its toString text.
 */
package app.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        // Rejected at construction, so the later toString, equals and hashCode calls can skip null
        // checks.
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds the object's toString bytes in Glide's key charset into the digest. Two objects
        // with the same text therefore give the same disk key.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey that = (ObjectKey) o;
            // Equal only to another ObjectKey whose wrapped object is equal.
            return object.equals(that.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
