/*
 * Keeps bound values in a list by parameter index and runs the SQL with them through execSQL each
 * time it is stepped. dispose only clears the bound values and closes nothing.
 */
package org.telegram.SQLite;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.tgnet.NativeByteBuffer;

/**
 * A statement and the values bound to its parameters, which count from 1. It is compiled only
 * when stepped, so a statement that is never stepped holds nothing open.
 */
public class SQLitePreparedStatement {

    private final android.database.sqlite.SQLiteDatabase database;
    private final String sql;
    private final ArrayList<Object> args = new ArrayList<>();

    SQLitePreparedStatement(android.database.sqlite.SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    private void bind(int index, Object value) {
        // Pads with nulls so that slot index - 1 exists; binding index 3 into an empty list adds
        // three nulls, then sets slot 2.
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public void bindInteger(int index, int value) {
        bind(index, value);
    }

    public void bindString(int index, String value) {
        bind(index, value);
    }

    /**
     * Binds the bytes written into the buffer.
     */
    public void bindByteBuffer(int index, NativeByteBuffer value) {
        // Only the bytes before the position are kept, so a buffer written to 10 bytes binds those
        // 10 whatever its capacity; the copy leaves the buffer free for further use.
        bind(index, Arrays.copyOf(value.buffer.array(), value.buffer.position()));
    }

    public void step() {
        // Each step runs the statement again with the values bound at that moment, so a value
        // bound between two steps changes only the later run.
        database.execSQL(sql, args.toArray());
    }

    public SQLitePreparedStatement stepThis() {
        step();
        return this;
    }

    public void dispose() {
        args.clear();
    }
}
