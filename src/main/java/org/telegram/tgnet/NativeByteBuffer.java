/*
 * Wraps a heap ByteBuffer for raw byte writes and for little-endian int32 and length-prefixed
 * string reads. All of these share one cursor, so fields must be read in the order they were
 * stored. Bytes written in must be flipped before they can be read, as MessageHistoryLoaderTest
 * does. Every failed read goes through readError, so the one exception flag decides between
 * throwing and a fallback value.
 */
package org.telegram.tgnet;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.telegram.messenger.FileLog;

/**
 * Bytes in the app's little-endian format. A read past the end throws when exception is set, and
 * otherwise is logged and gives 0 or "".
 */
public class NativeByteBuffer {

    public ByteBuffer buffer;

    public NativeByteBuffer(int size) {
        // Capacity is fixed at size, so writeBytes past it throws BufferOverflowException, which
        // nothing here catches.
        buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void writeBytes(byte[] bytes) {
        buffer.put(bytes);
    }

    public int readInt32(boolean exception) {
        try {
            return buffer.getInt();
        } catch (BufferUnderflowException e) {
            return readError("int32", e, exception, 0);
        }
    }

    /**
     * A string is its UTF-8 length as an int32, then those bytes.
     */
    public String readString(boolean exception) {
        try {
            // The int32 length prefix is read first. A negative length fails when the array is
            // created. A length past the remaining bytes fails in get, after the prefix has
            // already been consumed.
            byte[] bytes = new byte[buffer.getInt()];
            buffer.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (BufferUnderflowException | NegativeArraySizeException e) {
            return readError("string", e, exception, "");
        }
    }

    /**
     * Generic so that int and string reads share one path, each passing its own fallback. When
     * thrown, the RuntimeException keeps the read failure as its cause.
     */
    private static <T> T readError(String type, RuntimeException e, boolean exception, T fallback) {
        if (exception) {
            throw new RuntimeException("read " + type + " error", e);
        }
        FileLog.e(e);
        return fallback;
    }

    /**
     * The buffer lives on the Java heap, so there is no native pool to hand it back to.
     */
    public void reuse() {
    }
}
