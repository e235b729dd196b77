/*
 * Opens one account's SQLite cache file, creates its tables where they are missing, and reads
 * stored users and chats back by uid. Each account has its own database handle and its own serial
 * storage queue for work on it. The readers run one parameterized IN query and turn each row's
 * blob into an object from its leading constructor id.
 */
package org.telegram.messenger;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BiFunction;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

/**
 * The account's storage: cache4.db in the files directory for account 0 and in "accountN/" for
 * account N, the place DatabaseBackup looks.
 */
public class StorageManager extends BaseController {

    private static final SparseArray<StorageManager> instances = new SparseArray<>();

    /**
     * Each account has its own queue thread, so storage work posted for one account runs in post
     * order.
     */
    private final DispatchQueue storageQueue = new DispatchQueue("storageQueue");
    private SQLiteDatabase database;

    public StorageManager(int num) {
        super(num);
        File filesDir = ApplicationLoader.getFilesDirFixed();
        if (num != 0) {
            // Account 3 gets "account3/" under the files directory; mkdirs creates it on first
            // open and does nothing once it exists.
            filesDir = new File(filesDir, "account" + num + "/");
            filesDir.mkdirs();
        }
        // If opening throws, database stays null; if a table step throws, the tables after it are
        // not created. Either way the error is only logged.
        try {
            database = new SQLiteDatabase(new File(filesDir, "cache4.db").getPath());
            // The columns follow the order in which DatabaseBackup binds them.
            database.executeFast("CREATE TABLE IF NOT EXISTS contact_changes(id INTEGER PRIMARY KEY, uid INTEGER, type INTEGER, show INTEGER, date INTEGER, old_data TEXT, new_data TEXT, photo BLOB)").stepThis().dispose();
            database.executeFast("CREATE TABLE IF NOT EXISTS download_manager_messages(mid INTEGER PRIMARY KEY, uid INTEGER, queue_id INTEGER, date INTEGER, data BLOB)").stepThis().dispose();
            database.executeFast("CREATE TABLE IF NOT EXISTS favorite_messages(mid INTEGER PRIMARY KEY, uid INTEGER, date INTEGER, date_added INTEGER, show INTEGER, data BLOB)").stepThis().dispose();
            // The key is mid and uid together, so the same mid may be stored once for each uid.
            database.executeFast("CREATE TABLE IF NOT EXISTS messages(mid INTEGER, uid INTEGER, date INTEGER, data BLOB, PRIMARY KEY(mid, uid))").stepThis().dispose();
            database.executeFast("CREATE TABLE IF NOT EXISTS users(uid INTEGER PRIMARY KEY, data BLOB)").stepThis().dispose();
            database.executeFast("CREATE TABLE IF NOT EXISTS chats(uid INTEGER PRIMARY KEY, data BLOB)").stepThis().dispose();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static StorageManager getInstance(int num) {
        return getOrCreate(instances, num, StorageManager::new);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public DispatchQueue getStorageQueue() {
        // Database work posted here runs on the account's single storage thread, one task at a
        // time.
        return storageQueue;
    }

    /**
     * Adds the stored users whose uid is in the comma-separated list.
     */
    public void getUsersInternal(String usersToLoad, ArrayList<TLRPC.User> result) {
        // Rows whose blob is NULL, or whose data deserializes to null, add nothing to result.
        readObjects("users", usersToLoad, (data, constructor) -> TLRPC.User.TLdeserialize(data, constructor, false), result);
    }

    /**
     * Adds the stored chats whose uid is in the comma-separated list.
     */
    public void getChatsInternal(String chatsToLoad, ArrayList<TLRPC.Chat> result) {
        readObjects("chats", chatsToLoad, (data, constructor) -> TLRPC.Chat.TLdeserialize(data, constructor, false), result);
    }

    private <T> void readObjects(String table, String ids, BiFunction<NativeByteBuffer, Integer, T> deserializer, ArrayList<T> result) {
        // "5,7,9" gives three uids and the placeholders "?,?,?"; an empty string still gives one
        // entry and one placeholder.
        String[] uids = ids.split(",");
        String placeholders = TextUtils.join(",", Collections.nCopies(uids.length, "?"));
        // The ids are bound as parameters rather than pasted into the SQL; only the table name,
        // which the callers here fix, is joined into the text.
        SQLiteCursor cursor = database.queryFinalized("SELECT data FROM " + table + " WHERE uid IN(" + placeholders + ")", (Object[]) uids);
        while (cursor.next()) {
            NativeByteBuffer data = cursor.byteBufferValue(0);
            if (data != null) {
                // The first int32 of each blob is the constructor id, read before the rest of the
                // buffer goes to the deserializer.
                T object = deserializer.apply(data, data.readInt32(false));
                // Released as soon as the object is built; the row's buffer is not used again.
                data.reuse();
                if (object != null) {
                    result.add(object);
                }
            }
        }
        // The cursor is closed only after every row has been read.
        cursor.dispose();
    }
}
