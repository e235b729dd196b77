/*
 * A thin facade over the platform database: queries return SQLiteCursor, statements to run return
 * SQLitePreparedStatement, and transactions are opened with beginTransaction and closed with
 * commitTransaction in pairs.
 */
package org.telegram.SQLite;

/**
 * The app's database handle, over android.database.sqlite.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    /**
     * Opens the file, creating it where it is absent.
     */
    public SQLiteDatabase(String fileName) {
        database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(fileName, null);
    }

    /**
     * Runs the query with args bound to its parameters in order.
     */
    public SQLiteCursor queryFinalized(String sql, Object... args) {
        String[] bindArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // Every arg is turned into its string form, since rawQuery binds only strings: 5 is
            // bound as "5" and a null arg as "null".
            bindArgs[i] = String.valueOf(args[i]);
        }
        return new SQLiteCursor(database.rawQuery(sql, bindArgs));
    }

    public SQLitePreparedStatement executeFast(String sql) {
        return new SQLitePreparedStatement(database, sql);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void commitTransaction() {
        // Marking success before endTransaction makes the end commit; an end without that mark
        // rolls the transaction back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * A transaction still open here is rolled back.
     */
    public void close() {
        if (database.inTransaction()) {
            database.endTransaction();
        }
        database.close();
    }
}
