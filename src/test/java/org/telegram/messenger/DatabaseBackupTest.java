/*
 * Round-trips the rows of three tables through DatabaseBackup's JSON export and import. Rows go in
 * through insert. Export must give exact JSON text, with blobs in Base64 and NULL columns as empty
 * strings. The table is then emptied and the JSON imported back, and a second export must match
 * the first. Other tests cover malformed JSON, an import type other than 1, and an account whose
 * database was never created.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;

/**
 * Each test has an account of its own: StorageManager keeps one instance per account, while each
 * test gets a new files directory.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseBackupTest {

    /**
     * A small fixed blob. The tests compare only its Base64 form, so its contents do not matter.
     */
    private static final byte[] PHOTO = {1, 2, 3};

    // A null value leaves its column NULL. MessageHistoryLoaderTest stores its rows with it too.
    static void insert(int account, String sql, Object... values) {
        // Parameters are 1-based, hence i + 1. Any value that is not an Integer, String or byte[]
        // is skipped just like null. A Long would therefore be dropped, which is why
        // MessageHistoryLoaderTest passes its dialog id as an int.
        SQLitePreparedStatement state = StorageManager.getInstance(account).getDatabase().executeFast(sql);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Integer) {
                state.bindInteger(i + 1, (Integer) values[i]);
            } else if (values[i] instanceof String) {
                state.bindString(i + 1, (String) values[i]);
            } else if (values[i] instanceof byte[]) {
                // The blob is copied into a NativeByteBuffer of exactly its length, because
                // bindByteBuffer takes that type.
                NativeByteBuffer buffer = new NativeByteBuffer(((byte[]) values[i]).length);
                buffer.writeBytes((byte[]) values[i]);
                state.bindByteBuffer(i + 1, buffer);
            }
        }
        // step runs the insert once, and dispose releases the statement. Every call prepares its
        // own statement.
        state.step();
        state.dispose();
    }

    private static void empty(int account, String table) {
        // The table name is concatenated into the SQL because SQL cannot bind identifiers. Only
        // the fixed names in these tests reach it.
        StorageManager.getInstance(account).getDatabase().executeFast("DELETE FROM " + table).stepThis().dispose();
    }

    private static void addContactChanges(int account) {
        // Values follow the column order id, uid, type, show, date, old_data, new_data, photo,
        // which matches the JSON keys. Row 2 goes in first, yet the export lists id 1 first, so
        // the export is not in insertion order. Row 1 also has the earlier date, so this test does
        // not tell ordering by id from ordering by date.
        insert(account, "INSERT INTO contact_changes VALUES(?, ?, ?, ?, ?, ?, ?, ?)", 2, 20, 1, 0, 200, null, "new two", null);
        insert(account, "INSERT INTO contact_changes VALUES(?, ?, ?, ?, ?, ?, ?, ?)", 1, 10, 2, 1, 100, "old one", "new one", PHOTO);
    }

    @Test
    public void contactChangesRoundTrip() throws Exception {
        addContactChanges(31);
        JSONArray exported = DatabaseBackup.exportContactChanges(31);
        // NULL text and blob columns export as "". The blob is exported as Base64 with NO_WRAP, so
        // there are no line breaks.
        assertEquals("[{\"id\":1,\"uid\":10,\"type\":2,\"show\":1,\"date\":100,\"old_data\":\"old one\",\"new_data\":\"new one\",\"photo\":\""
                + Base64.encodeToString(PHOTO, Base64.NO_WRAP) + "\"},"
                + "{\"id\":2,\"uid\":20,\"type\":1,\"show\":0,\"date\":200,\"old_data\":\"\",\"new_data\":\"new two\",\"photo\":\"\"}]", exported.toString());

        empty(31, "contact_changes");
        // The second argument picks how rows are imported: type 1 adds them, while type 2 leaves
        // the table empty, as a later test shows.
        DatabaseBackup.importContactChanges(exported.toString(), 1, 31);
        // The re-export must match exactly, so the imported "" values must export as "" again.
        assertEquals(exported.toString(), DatabaseBackup.exportContactChanges(31).toString());
    }

    @Test
    public void messageTablesRoundTrip() throws Exception {
        // Columns are mid, uid, queue_id, date, data for downloads, and mid, uid, date,
        // date_added, show, data for favorites.
        insert(32, "INSERT INTO download_manager_messages VALUES(?, ?, ?, ?, ?)", 5, 50, 3, 500, PHOTO);
        insert(32, "INSERT INTO favorite_messages VALUES(?, ?, ?, ?, ?, ?)", 6, 60, 600, 601, 1, PHOTO);
        String photo = Base64.encodeToString(PHOTO, Base64.NO_WRAP);

        JSONArray downloads = DatabaseBackup.exportDownloadManagerMessages(32);
        assertEquals("[{\"mid\":5,\"uid\":50,\"queue_id\":3,\"date\":500,\"data\":\"" + photo + "\"}]", downloads.toString());
        empty(32, "download_manager_messages");
        DatabaseBackup.importDownloadManagerMessages(downloads.toString(), 1, 32);
        assertEquals(downloads.toString(), DatabaseBackup.exportDownloadManagerMessages(32).toString());

        JSONArray favorites = DatabaseBackup.exportFavoriteMessages(32);
        assertEquals("[{\"mid\":6,\"uid\":60,\"date\":600,\"date_added\":601,\"show\":1,\"data\":\"" + photo + "\"}]", favorites.toString());
        empty(32, "favorite_messages");
        DatabaseBackup.importFavoriteMessages(favorites.toString(), 1, 32);
        assertEquals(favorites.toString(), DatabaseBackup.exportFavoriteMessages(32).toString());
    }

    @Test
    public void otherTypesEmptyTheTableAndBadJsonChangesNothing() {
        addContactChanges(33);
        String exported = DatabaseBackup.exportContactChanges(33).toString();

        // Malformed JSON must leave the existing rows in place, so the table cannot be cleared
        // before parsing succeeds.
        DatabaseBackup.importContactChanges("{not json", 1, 33);
        assertEquals(exported, DatabaseBackup.exportContactChanges(33).toString());

        // Type 2 with valid rows leaves the table empty instead of adding them.
        DatabaseBackup.importContactChanges(exported, 2, 33);
        assertEquals("[]", DatabaseBackup.exportContactChanges(33).toString());
    }

    @Test
    public void accountWithoutDatabaseExportsNothingAndImportsNothing() {
        // The one row carries the keys of both message tables, so the same string can feed both
        // imports.
        String rows = "[{\"mid\":5,\"uid\":50,\"queue_id\":3,\"date\":500,\"date_added\":1,\"show\":1,\"data\":\"\"}]";
        // No insert runs for account 34, so nothing has touched its database before these calls.
        DatabaseBackup.importContactChanges("[]", 1, 34);
        DatabaseBackup.importDownloadManagerMessages(rows, 1, 34);
        DatabaseBackup.importFavoriteMessages(rows, 1, 34);

        assertEquals("[]", DatabaseBackup.exportContactChanges(34).toString());
        assertEquals("[]", DatabaseBackup.exportDownloadManagerMessages(34).toString());
        assertEquals("[]", DatabaseBackup.exportFavoriteMessages(34).toString());
        // Neither import nor export may create the database file of an account that has none.
        assertFalse(new File(ApplicationLoader.getFilesDirFixed(), "account34/cache4.db").exists());
    }
}
