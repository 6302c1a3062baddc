/*
 * Drives ImageHeaderParsers with two stub parsers over a two-byte source, recording the first byte
 * each parser reads. When the source is restored between parsers, both record the same first byte.
 * The tests cover a stream with mark support, one without, a ByteBuffer and null sources.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.support.ByteArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParsersTest {
    /**
     * Its first byte, 7, is what a parser reading from the start records; 8 would show a parser
     * starting where the previous one stopped.
     */
    private static final byte[] DATA = {7, 8};
    private final ByteArrayPool pool = new ByteArrayPool();
    /**
     * Shared by both stub parsers and cleared after each check.
     */
    private final List<Integer> seen = new ArrayList<>();
    // One parser with no answer, then one with an answer; each notes the first byte it reads.
    private final List<ImageHeaderParser> parsers = List.of(parser(-1, ImageType.UNKNOWN), parser(6, ImageType.PNG));

    private ImageHeaderParser parser(int orientation, ImageType type) {
        return new ImageHeaderParser() {
            public int getOrientation(InputStream in, ArrayPool p) throws IOException { seen.add(in.read()); return orientation; }
            public int getOrientation(ByteBuffer buffer, ArrayPool p) { seen.add((int) buffer.get()); return orientation; }
            // Reading through getOrientation makes stream type checks record a byte too, while
            // getType on a buffer reads nothing.
            public ImageType getType(InputStream in) throws IOException { getOrientation(in, pool); return type; }
            public ImageType getType(ByteBuffer buffer) { return type; }
            public boolean hasJpegMpf(ByteBuffer buffer, ArrayPool p) { return true; }
            public boolean hasJpegMpf(InputStream in, ArrayPool p) { return true; }
        };
    }

    /**
     * Two parsers that both start at the beginning give [7, 7]; a missing reset would give [7, 8].
     */
    private void assertBothReadFromStart() {
        assertEquals(List.of(7, 7), seen);
        seen.clear();
    }

    @Test
    public void streamsAreResetForEachParser() throws IOException {
        // The first parser answers -1, so a result of 6 shows the loop moved on to the second.
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, new ByteArrayInputStream(DATA), pool));
        assertBothReadFromStart();
        // PushbackInputStream has no mark support.
        assertEquals(ImageType.PNG, ImageHeaderParsers.getType(parsers, new PushbackInputStream(new ByteArrayInputStream(DATA)), pool));
        assertBothReadFromStart();
        // A null stream returns -1 before any parser runs.
        assertEquals(-1, ImageHeaderParsers.getOrientation(parsers, (InputStream) null, pool));
    }

    @Test
    public void byteBufferIsRewoundForEachParser() throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(DATA);
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, buffer, pool));
        assertBothReadFromStart();
        // The rewind in finally leaves the buffer at position 0 even after the last parser.
        assertEquals(0, buffer.position());
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, (ByteBuffer) null));
        assertFalse(ImageHeaderParsers.hasJpegMpf(parsers, (ByteBuffer) null, pool));
        // Nothing was recorded, so neither null call reached a parser.
        assertTrue(seen.isEmpty());
    }
}
