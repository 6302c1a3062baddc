package com.bumptech.glide.load;

import app.support.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads an image's header: a and e its type, b and d its orientation (-1 when unknown), c and f
 * whether it has alpha.
 */
public interface ImageHeaderParser {
    ImageType a(ByteBuffer buffer) throws IOException;

    int b(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException;

    boolean c(ByteBuffer buffer, ByteArrayPool byteArrayPool) throws IOException;

    int d(ByteBuffer buffer, ByteArrayPool byteArrayPool) throws IOException;

    ImageType e(InputStream inputStream) throws IOException;

    boolean f(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException;

    enum ImageType {
        GIF, JPEG, PNG, WEBP, UNKNOWN
    }
}
