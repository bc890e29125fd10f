/*
 * A Glide signature that adds an int version to another key. Bumping the version changes the disk
 * cache key while the wrapped key stays the same.
 */
package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class VersionedSignature implements Key {
	public final int version;
	public final Key signature;

	public VersionedSignature(final int version, final Key signature) {
		this.version = version;
		this.signature = signature;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// The wrapped key is hashed first and the version after it, so the digest depends on both.
		signature.updateDiskCacheKey(messageDigest);
		// Writes the version as 4 big-endian bytes; version 1 adds 00 00 00 01.
		messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof VersionedSignature) {
			final VersionedSignature other = (VersionedSignature) obj;
			// Both the version and the wrapped signature must match.
			return version == other.version && signature.equals(other.signature);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Combines the same two fields that equals compares, keeping hashCode consistent with
		// equals.
		return Util.hashCode(signature, version);
	}
}
