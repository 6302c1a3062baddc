package com.bumptech.glide.load;

import app.support.ByteArrayPool;
import app.support.IoUtils;
import app.support.RewindableStream;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs a list of header parsers in order and returns the first definite answer. Each entry point
 * restores its source between parsers so every parser starts from the same position.
 */
public abstract class a {
    /**
     * Returns the first orientation that is not -1. An empty list, or every parser answering -1,
     * gives -1.
     */
    public static int d(List<ImageHeaderParser> parsers, k parseCallback) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            int orientation = parseCallback.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Uses the same first-answer-wins rule for image type, with UNKNOWN as the "no answer" value.
     */
    public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, l parseCallback) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser.ImageType type = parseCallback.a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ByteArrayPool byteArrayPool) throws IOException {
        // A null buffer yields -1 without consulting any parser.
        if (buffer == null) {
            return -1;
        }
        return d(parsers, new k() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // Rewinding in finally, even when a parser throws, lets the next parser and
                    // the caller see the buffer from its start again.
                    IoUtils.rewind(buffer);
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> parsers, InputStream inputStream, final ByteArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // reset() below requires mark support, so a stream without it is wrapped first.
        if (!inputStream.markSupported()) {
            inputStream = new RewindableStream(inputStream, byteArrayPool);
        }
        // Every parser reads from the same marked position and resets afterwards.
        inputStream.mark(5242880);
        final InputStream rewindableStream = inputStream;
        return d(parsers, new k() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(rewindableStream, byteArrayPool);
                } finally {
                    // Resetting in finally returns the stream to the mark even when a parser
                    // throws.
                    rewindableStream.reset();
                }
            }
        });
    }

    public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        return d(parsers, new k() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                // A new stream is opened for each parser, so no mark/reset is needed. It stays
                // null if opening fails, hence the null check before release.
                RewindableStream stream = null;
                try {
                    stream = new RewindableStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(stream, byteArrayPool);
                } finally {
                    if (stream != null) {
                        stream.release();
                    }
                    // rewinder.rewindAndGet() is called again after every parser, whether the parser
                    // returned or threw.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream inputStream, final ByteArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RewindableStream(inputStream, byteArrayPool);
        }
        // The mark limit is 5 * 1024 * 1024 = 5242880 bytes. If a parser reads past it, reset() is
        // not guaranteed to return to the mark.
        inputStream.mark(5242880);
        final InputStream rewindableStream = inputStream;
        return h(parsers, new l() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(rewindableStream);
                } finally {
                    rewindableStream.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new l() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    IoUtils.rewind(buffer);
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        return h(parsers, new l() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RewindableStream stream = null;
                try {
                    stream = new RewindableStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(stream);
                } finally {
                    if (stream != null) {
                        stream.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Returns true as soon as any parser reports true. An empty list gives false.
     */
    public static boolean l(List<ImageHeaderParser> parsers, j alphaCallback) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            if (alphaCallback.a(parsers.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean i(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        return l(parsers, new j() {
            @Override
            public boolean a(ImageHeaderParser parser) throws IOException {
                RewindableStream stream = null;
                try {
                    stream = new RewindableStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.hasJpegMpf(stream, byteArrayPool);
                } finally {
                    if (stream != null) {
                        stream.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static boolean j(List<ImageHeaderParser> parsers, InputStream inputStream, final ByteArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return false;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RewindableStream(inputStream, byteArrayPool);
        }
        inputStream.mark(5242880);
        final InputStream rewindableStream = inputStream;
        return l(parsers, new j() {
            @Override
            public boolean a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.hasJpegMpf(rewindableStream, byteArrayPool);
                } finally {
                    rewindableStream.reset();
                }
            }
        });
    }

    public static boolean k(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, final ByteArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return false;
        }
        return l(parsers, new j() {
            @Override
            public boolean a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.hasJpegMpf(byteBuffer, byteArrayPool);
                } finally {
                    IoUtils.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * These callback types let d, h and l share one loop while each caller decides how to feed and
     * restore its source.
     */
    public interface k {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public interface l {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public interface j {
        boolean a(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
