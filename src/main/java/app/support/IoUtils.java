/*
 * Moves a buffer's position to 0 and leaves its limit unchanged, so the same bytes can be read
 * again.
 */
package app.support;

import java.nio.ByteBuffer;

public final class IoUtils
{
    public static void rewind(ByteBuffer buffer) {
        buffer.position(0);
    }
}
