/*
 * Contract for manifests that can make a copy restricted to given stream keys.
 */
package app.media.manifest;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public interface FilterableManifest<T> {
  T copy(List<StreamKey> list);
}
