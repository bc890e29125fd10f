/*
 * Holds the values passed to the constructor in final public fields, together with a single a0_2
 * instance that every ImageSourceConfig shares.
 */
package image.loader;

import android.content.ContentResolver;

import androidx.lifecycle.a0_2;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public class ImageSourceConfig {

    /**
     * Created once when the class loads; each constructor call reuses it, so all configs refer to
     * the same object.
     */
    public static final a0_2 SHARED_OWNER = new a0_2();

    public final q2.b_2 loader;
    public final s2.b_2 arrayPool;
    public final List<ImageHeaderParser> parsers;
    public final a0_2 owner;
    public final ContentResolver resolver;

    public ImageSourceConfig(List<ImageHeaderParser> headerParserList,
                             q2.b_2 loader,
                             s2.b_2 arrayPool,
                             ContentResolver resolver) {
        this.owner = SHARED_OWNER;
        this.loader = loader;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        // The parser list is stored as given, so later changes the caller makes to it are visible
        // through parsers.
        this.parsers = headerParserList;
    }
}
