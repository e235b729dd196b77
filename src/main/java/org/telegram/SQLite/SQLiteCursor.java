/*
 * Wraps an Android Cursor so callers step through query rows with next and read typed column
 * values by index. Blob columns come back as a NativeByteBuffer ready for reading, and dispose
 * releases the cursor once reading ends.
 */
package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

/**
 * The rows of a query, read one after another; columns count from 0.
 */
public class SQLiteCursor {

    private final Cursor cursor;

    SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean next() {
        // The cursor starts before the first row, so call this before the first read; it returns
        // false once past the last row.
        return cursor.moveToNext();
    }

    public int intValue(int column) {
        return cursor.getInt(column);
    }

    public String stringValue(int column) {
        return cursor.getString(column);
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    /**
     * The column's bytes at position 0 of a buffer that holds exactly them; null for NULL.
     */
    public NativeByteBuffer byteBufferValue(int column) {
        if (cursor.isNull(column)) {
            return null;
        }
        byte[] bytes = cursor.getBlob(column);
        NativeByteBuffer buffer = new NativeByteBuffer(bytes.length);
        buffer.writeBytes(bytes);
        // The flip sets the limit to the bytes just written and the position back to 0, so reads
        // start at the first byte.
        buffer.buffer.flip();
        return buffer;
    }

    public void dispose() {
        cursor.close();
    }
}
