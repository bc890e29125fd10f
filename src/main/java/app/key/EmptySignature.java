/*
 * A Glide cache signature that writes nothing into the disk cache key, shared through the single
 * EMPTY instance.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
	/**
	 * equals is not overridden, so it compares by identity and only this shared instance matches
	 * itself.
	 */
	public static final EmptySignature EMPTY = new EmptySignature();

	@Override public void updateDiskCacheKey(MessageDigest messageDigest) {
		// do nothing.
	}

	@Override public String toString() {
		return "EmptySignature";
	}
}
