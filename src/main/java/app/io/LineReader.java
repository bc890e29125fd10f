/*
 * Reads '\n'-terminated lines from a byte stream through an 8192-byte buffer and decodes them as
 * US-ASCII. A '\r' directly before the '\n' is dropped, so both "\n" and "\r\n" endings work.
 * readLine first scans the buffered bytes and, when a line runs past them, gathers chunks into a
 * growing byte stream, refilling through fillBuffer. readLine and close synchronize on the input
 * stream, and a null buffer marks the reader as closed.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {

    public final InputStream input;
    public final Charset charset;

    /**
     * Set to null by close; readLine then throws instead of reading.
     */
    public byte[] buffer;

    /**
     * pos is the next unread byte and limit is the end of valid data. While pos is at or past
     * limit, nothing is buffered.
     */
    public int pos;
    public int limit;


    /**
     * A null charset throws NullPointerException, and any charset other than US_ASCII is rejected,
     * because lines are split byte by byte on 10 and 13.
     */
    public LineReader(InputStream input, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input = input;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Refills the whole buffer from the start. Reaching end of stream throws EOFException instead
     * of returning an empty line.
     */
    public final void fillBuffer() throws IOException {
        int result = input.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.limit = result;
        }
    }

    @Override
    public void close() throws IOException {
        // Closing a second time does nothing, because the null buffer check skips input.close.
        synchronized (this.input) {
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }

        }
    }

    public String readLine() throws IOException {
        synchronized (this.input) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                // An empty buffer is refilled before scanning.
                if (this.pos >= this.limit) {
                    this.fillBuffer();
                }

                for (int i = this.pos; i != this.limit; ++i) {
                    if (this.buffer[i] == 10) {
                        // Exclude a '\r' directly before the '\n'
                        int start;
                        // Only looks back for '\r' when the line has bytes before '\n'. Example:
                        // buffer "ab\r\n" with pos 0 finds '\n' at 3, so start is 2 and the result
                        // is "ab".
                        if (i != this.pos) {
                            start = i - 1;
                            if (this.buffer[start] != 13) {
                                start = i;
                            }
                        } else {
                            start = i;
                        }

                        String res = new String(this.buffer, this.pos, start - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }

                // The line continues past the buffered data
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                    // Drops a trailing '\r' that may have been the last byte of the previous
                    // chunk, before the '\n' found in the next fill.
                    @Override
                    public String toString() {
                        int length = this.count;
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException ex) {
                            throw new AssertionError(ex);
                        }
                    }
                };

                while (true) {
                    out.write(this.buffer, this.pos, this.limit - this.pos);
                    // Setting limit to -1 makes pos >= limit hold, so if fillBuffer throws, the
                    // next readLine refills instead of rereading bytes already copied into out.
                    this.limit = -1;
                    this.fillBuffer();

                    for (int i = this.pos; i != this.limit; ++i) {
                        if (this.buffer[i] == 10) {
                            if (i != this.pos) {
                                // Copies only the bytes before '\n'. If the line then ends in
                                // '\r', toString removes it.
                                out.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }
}
