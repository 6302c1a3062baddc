/*
 * Asks a list of Glide ImageHeaderParsers one of three questions (an image's orientation, its
 * type, or whether it has a JPEG MPF segment) about one of three sources: a ByteBuffer, an
 * InputStream or a ParcelFileDescriptorRewinder. Each source-specific method wraps the single
 * parser call in a reader callback and hands it to the generic loop for that question, which calls
 * the parsers in list order. The source is the only state the parsers share, so each callback
 * restores it in finally, by rewinding the buffer, resetting the stream to its mark or reopening
 * the descriptor. An IOException from a parser is not caught and ends the search.
 */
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
public abstract class ImageHeaderParsers {
    /**
     * Returns the first orientation that is not -1. An empty list, or every parser answering -1,
     * gives -1.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, OrientationReader parseCallback) throws IOException {
        // The size is read once and the list walked by index; with answers -1, 6 and 3 the result
        // is 6, and the third parser never runs.
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            int orientation = parseCallback.getOrientation(parsers.get(i));
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Uses the same first-answer-wins rule for image type, with UNKNOWN as the "no answer" value.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, TypeReader parseCallback) throws IOException {
        // An UNKNOWN answer moves on to the next parser, while any other type is returned at once,
        // even if a later parser would disagree.
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser.ImageType type = parseCallback.getType(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Whatever position the buffer has on entry, it is at position 0 on return, since every parser
     * call is followed by a rewind.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ByteArrayPool byteArrayPool) throws IOException {
        // A null buffer yields -1 without consulting any parser.
        if (buffer == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        return getOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    // The pool is passed through so the parser can borrow arrays from it.
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // Rewinding in finally, even when a parser throws, lets the next parser and
                    // the caller see the buffer from its start again.
                    IoUtils.rewind(buffer);
                }
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream inputStream, final ByteArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        // reset() below requires mark support, so a stream without it is wrapped first.
        if (!inputStream.markSupported()) {
            // The wrapper draws its buffer from byteArrayPool and keeps what parsers read, so
            // reset can replay those bytes.
            inputStream = new RewindableStream(inputStream, byteArrayPool);
        }
        // Every parser reads from the same marked position and resets afterwards.
        inputStream.mark(5242880);
        // The anonymous reader can only capture an effectively final variable, and inputStream may
        // have been reassigned above, hence this copy.
        final InputStream rewindableStream = inputStream;
        return getOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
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

    /**
     * No null check is made here; each parser gets its own stream over the descriptor that
     * rewindAndGet returns.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        return getOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                // A new stream is opened for each parser, so no mark/reset is needed. It stays
                // null if opening fails, hence the null check before release.
                RewindableStream stream = null;
                try {
                    // The FileInputStream is built on the descriptor itself, so it reads from
                    // wherever rewindAndGet left that descriptor.
                    stream = new RewindableStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(stream, byteArrayPool);
                } finally {
                    if (stream != null) {
                        // release hands the stream's buffer back to byteArrayPool.
                        stream.release();
                    }
                    // rewinder.rewindAndGet() is called again after every parser, whether the parser
                    // returned or threw.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Uses the same mark-and-reset scheme as the stream orientation path, but getType takes no
     * pool, so byteArrayPool only feeds the wrapper stream.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream inputStream, final ByteArrayPool byteArrayPool) throws IOException {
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
        return getType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(rewindableStream);
                } finally {
                    // The stream returns to its mark after every parser, so the caller also gets
                    // it back at the mark.
                    rewindableStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer gives UNKNOWN without consulting any parser; otherwise the buffer is left at
     * position 0 afterwards.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    IoUtils.rewind(buffer);
                }
            }
        });
    }

    /**
     * Each parser reads a freshly opened stream over the rewound descriptor, which is released
     * afterwards whether the parser returned or threw.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        return getType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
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
    public static boolean hasJpegMpf(List<ImageHeaderParser> parsers, JpegMpfReader jpegMpfCallback) throws IOException {
        // A false answer moves on to the next parser, so true from any parser wins; with answers
        // false then true, the second parser decides.
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            if (jpegMpfCallback.hasJpegMpf(parsers.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reopens a stream over the descriptor for each parser, like the other descriptor paths.
     */
    public static boolean hasJpegMpf(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        return hasJpegMpf(parsers, new JpegMpfReader() {
            @Override
            public boolean hasJpegMpf(ImageHeaderParser parser) throws IOException {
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

    /**
     * A null stream answers false, and a stream without mark support is wrapped before marking, as
     * in the orientation and type paths.
     */
    public static boolean hasJpegMpf(List<ImageHeaderParser> parsers, InputStream inputStream, final ByteArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return false;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RewindableStream(inputStream, byteArrayPool);
        }
        inputStream.mark(5242880);
        final InputStream rewindableStream = inputStream;
        return hasJpegMpf(parsers, new JpegMpfReader() {
            @Override
            public boolean hasJpegMpf(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.hasJpegMpf(rewindableStream, byteArrayPool);
                } finally {
                    rewindableStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer answers false; otherwise the buffer is rewound to 0 after each parser.
     */
    public static boolean hasJpegMpf(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, final ByteArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return false;
        }
        return hasJpegMpf(parsers, new JpegMpfReader() {
            @Override
            public boolean hasJpegMpf(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.hasJpegMpf(byteBuffer, byteArrayPool);
                } finally {
                    IoUtils.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * These callback types give getOrientation, getType and hasJpegMpf one loop each, while each
     * caller decides how to feed and restore its source.
     */
    public interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * A reader returns UNKNOWN when its parser has no answer, which lets the next parser run.
     */
    public interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * True is taken as final, and false lets the next parser run.
     */
    public interface JpegMpfReader {
        boolean hasJpegMpf(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
