/*
 * A Glide buffered stream supporting mark and reset, whose buffer comes from a ByteArrayPool and
 * goes back to it on release.
 */
package app.support;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import java.io.InputStream;

public class RewindableStream extends RecyclableBufferedInputStream
{
    public RewindableStream(InputStream in, ByteArrayPool pool) {
        super(in, pool);
    }
}
