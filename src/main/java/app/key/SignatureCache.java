/*
 * A process-wide concurrent map from strings to Glide keys, which any thread may read or fill.
 */
package app.key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class SignatureCache {
	public final static ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();
}
