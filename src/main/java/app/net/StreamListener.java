/*
 * A listener with a begin hook and a deliver call that takes a Source of input streams.
 */
package app.net;

import java.io.InputStream;

public interface StreamListener {

    void begin();

    void deliver(Source source);

    interface Source {

        InputStream next();
    }
}
