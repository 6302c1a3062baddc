package app.support;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class RewindableStream extends BufferedInputStream
{
    private final ByteArrayPool pool;

    public RewindableStream(InputStream in, ByteArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        buf = pool.get(64 * 1024);
    }

    // The stream can't be read afterwards.
    public synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }
}
