/*
 * Parses a manifest with the wrapped parser, then, if stream keys were supplied, returns the
 * manifest's copy narrowed to those keys instead of the full result.
 */
package app.media.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class FilteringManifestParser<T extends FilterableManifest<T>> implements ParsingLoadable.Parser<T> {
  public final ParsingLoadable.Parser<? extends T> parser;
  public final List<StreamKey> streamKeys;

  public FilteringManifestParser(ParsingLoadable.Parser<? extends T> parser, List<StreamKey> streamKeys) {
    this.parser = parser;
    this.streamKeys = streamKeys;
  }

  @Override
  public T parse(Uri uri, InputStream inputStream) throws IOException {
    T filterableManifest = this.parser.parse(uri, inputStream);
    List<StreamKey> list = this.streamKeys;
    // Null and empty lists both mean no filtering, so copy is called only with at least one key.
    if (list == null || list.isEmpty()) {
      return filterableManifest;
    }
    return filterableManifest.copy(this.streamKeys);
  }
}
