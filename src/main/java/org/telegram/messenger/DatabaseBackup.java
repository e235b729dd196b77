/*
 * Copies three tables of an account's SQLite cache file to and from JSON: contact_changes,
 * download_manager_messages and favorite_messages. Each export opens the file, walks one table
 * with a cursor, writes integer columns as JSON numbers and blob columns as Base64 text, with
 * empty strings standing in for nulls, then disposes the cursor and closes the database. Each
 * import opens the file, deletes every row of the target table and reinserts rows from a JSON
 * array inside one transaction, reading the same keys the matching export writes. Every method
 * opens and closes its own connection, keeps no state between calls, and logs failures instead of
 * throwing them.
 */
package org.telegram.messenger;

import android.util.Base64;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;

// Exports and imports rows of the account's cache4.db as JSON.
public class DatabaseBackup {
    
    /**
     * Returns an open connection to the account's cache4.db, or null when the file is absent or
     * opening it throws; the caller must close it. Account 0 uses the files directory itself and
     * any other account a subfolder, e.g. account 2 resolves to account2/cache4.db.
     */
    private static SQLiteDatabase openDatabase(int currentAccount) {
        File filesDir = ApplicationLoader.getFilesDirFixed();
        if (currentAccount != 0) {
            filesDir = new File(filesDir, "account" + currentAccount + "/");
            // The subfolder is created even when the file inside it then turns out to be missing.
            filesDir.mkdirs();
        }
        
        File dbFile = new File(filesDir, "cache4.db");
        // Checked first so that no connection is opened for an account that has no cache file.
        if (!dbFile.exists()) {
            return null;
        }
        
        try {
            return new SQLiteDatabase(dbFile.getPath());
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }
    
    /**
     * Reads every contact_changes row in ascending id order into one JSON object per row. With no
     * database the result is empty, and after an exception it holds only the rows added before the
     * failure.
     */
    public static JSONArray exportContactChanges(int currentAccount) {
        JSONArray array = new JSONArray();
        SQLiteDatabase db = openDatabase(currentAccount);
        if (db == null) return array;
        
        SQLiteCursor cursor = null;
        try {
            cursor = db.queryFinalized("SELECT id, uid, type, show, date, old_data, new_data, photo FROM contact_changes WHERE 1 ORDER BY id ASC");
            while (cursor.next()) {
                JSONObject item = new JSONObject();
                item.put("id", cursor.intValue(0));
                item.put("uid", cursor.intValue(1));
                item.put("type", cursor.intValue(2));
                item.put("show", cursor.intValue(3));
                item.put("date", cursor.intValue(4));
                
                // Null text columns become empty strings, so every object carries all the keys
                // importContactChanges reads with getString.
                if (!cursor.isNull(5)) item.put("old_data", cursor.stringValue(5));
                else item.put("old_data", "");
                
                if (!cursor.isNull(6)) item.put("new_data", cursor.stringValue(6));
                else item.put("new_data", "");

                // The blob is copied out of the native buffer into a byte array before Base64
                // encoding, and the buffer is handed back with reuse once copied; a null blob is
                // written as an empty string.
                NativeByteBuffer photoBytes = cursor.byteBufferValue(7);
                if (photoBytes != null) {
                    byte[] data = new byte[photoBytes.buffer.remaining()];
                    photoBytes.buffer.get(data);
                    item.put("photo", Base64.encodeToString(data, Base64.NO_WRAP));
                    photoBytes.reuse();
                } else {
                    item.put("photo", "");
                }
                array.put(item);
            }
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            // Runs on success and on failure; the cursor is disposed before the connection it
            // belongs to is closed.
            if (cursor != null) cursor.dispose();
            db.close();
        }
        return array;
    }
    
    /**
     * Exports download_manager_messages in the same way as the contact export, but with no ORDER
     * BY, so rows come in whatever order SQLite returns.
     */
    public static JSONArray exportDownloadManagerMessages(int currentAccount) {
        JSONArray array = new JSONArray();
        SQLiteDatabase db = openDatabase(currentAccount);
        if (db == null) return array;
        SQLiteCursor cursor = null;
        try {
            cursor = db.queryFinalized("SELECT mid, uid, queue_id, date, data FROM download_manager_messages WHERE 1");
            while (cursor.next()) {
                JSONObject item = new JSONObject();
                item.put("mid", cursor.intValue(0));
                item.put("uid", cursor.intValue(1));
                item.put("queue_id", cursor.intValue(2));
                item.put("date", cursor.intValue(3));
                NativeByteBuffer byteBuffer = cursor.byteBufferValue(4);
                if (byteBuffer != null) {
                    byte[] data = new byte[byteBuffer.buffer.remaining()];
                    byteBuffer.buffer.get(data);
                    item.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
                    byteBuffer.reuse();
                } else {
                    item.put("data", "");
                }
                array.put(item);
            }
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            if (cursor != null) cursor.dispose();
            db.close();
        }
        return array;
    }
    
    /**
     * Exports favorite_messages in the same way, keeping date and date_added as separate integer
     * fields alongside the Base64 data blob.
     */
    public static JSONArray exportFavoriteMessages(int currentAccount) {
        JSONArray array = new JSONArray();
        SQLiteDatabase db = openDatabase(currentAccount);
        if (db == null) return array;
        SQLiteCursor cursor = null;
        try {
            cursor = db.queryFinalized("SELECT mid, uid, date, date_added, show, data FROM favorite_messages WHERE 1");
            while (cursor.next()) {
                JSONObject item = new JSONObject();
                item.put("mid", cursor.intValue(0));
                item.put("uid", cursor.intValue(1));
                item.put("date", cursor.intValue(2));
                item.put("date_added", cursor.intValue(3));
                item.put("show", cursor.intValue(4));
                NativeByteBuffer byteBuffer = cursor.byteBufferValue(5);
                if (byteBuffer != null) {
                    byte[] data = new byte[byteBuffer.buffer.remaining()];
                    byteBuffer.buffer.get(data);
                    item.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
                    byteBuffer.reuse();
                } else {
                    item.put("data", "");
                }
                array.put(item);
            }
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            if (cursor != null) cursor.dispose();
            db.close();
        }
        return array;
    }
    
    /**
     * Replaces the whole contact_changes table with the rows in jsonStr, whose objects use the
     * keys written by exportContactChanges. Only type 1 binds and inserts rows; any other type
     * still deletes every existing row and commits the emptied table. A parse error, a missing key
     * or bad Base64 jumps to the catch before commitTransaction, so that transaction is never
     * committed.
     */
    public static void importContactChanges(String jsonStr, int type, int currentAccount) {
        SQLiteDatabase db = openDatabase(currentAccount);
        if (db == null) return;
        SQLitePreparedStatement state = null;
        try {
            db.beginTransaction();
            // The delete runs before the JSON is parsed, inside the same transaction as the
            // inserts that follow.
            db.executeFast("DELETE FROM contact_changes WHERE 1").stepThis().dispose();
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A fresh statement is compiled for each element and disposed at the end of that
                // iteration; REPLACE makes a row that clashes on a unique key overwrite the
                // earlier one instead of aborting.
                state = db.executeFast("REPLACE INTO contact_changes VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
                if (type == 1) {
                     state.bindInteger(1, item.getInt("id"));
                     state.bindInteger(2, item.getInt("uid"));
                     state.bindInteger(3, item.getInt("type"));
                     state.bindInteger(4, item.getInt("show"));
                     state.bindInteger(5, item.getInt("date"));
                     state.bindString(6, item.getString("old_data"));
                     state.bindString(7, item.getString("new_data"));
                     // An empty photo string decodes to a zero-length array and a zero-capacity
                     // buffer, so a photo that was exported as null comes back as a zero-length
                     // buffer.
                     byte[] photo = Base64.decode(item.getString("photo"), Base64.NO_WRAP);
                     NativeByteBuffer bb = new NativeByteBuffer(photo.length);
                     bb.writeBytes(photo);
                     state.bindByteBuffer(8, bb);
                     state.step();
                     // The buffer is handed back only after step has written the row that uses it.
                     bb.reuse();
                }
                state.dispose();
            }
            db.commitTransaction();
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            // Covers a statement that was compiled but not yet disposed when an exception broke
            // out of the loop.
            if (state != null) state.dispose();
            db.close();
        }
    }
    
    /**
     * Rebuilds download_manager_messages from jsonStr in the same way, binding mid, uid, queue_id,
     * date and the decoded data blob in column order; again only type 1 inserts, while every type
     * clears the table.
     */
    public static void importDownloadManagerMessages(String jsonStr, int type, int currentAccount) {
        SQLiteDatabase db = openDatabase(currentAccount);
        if (db == null) return;
        SQLitePreparedStatement state = null;
        try {
            db.beginTransaction();
            db.executeFast("DELETE FROM download_manager_messages WHERE 1").stepThis().dispose();
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                state = db.executeFast("REPLACE INTO download_manager_messages VALUES(?, ?, ?, ?, ?)");
                if (type == 1) {
                    state.bindInteger(1, item.getInt("mid"));
                    state.bindInteger(2, item.getInt("uid"));
                    state.bindInteger(3, item.getInt("queue_id"));
                    state.bindInteger(4, item.getInt("date"));
                    byte[] data = Base64.decode(item.getString("data"), Base64.NO_WRAP);
                    NativeByteBuffer bb = new NativeByteBuffer(data.length);
                    bb.writeBytes(data);
                    state.bindByteBuffer(5, bb);
                    state.step();
                    bb.reuse();
                }
                state.dispose();
            }
            db.commitTransaction();
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            if (state != null) state.dispose();
            db.close();
        }
    }

    /**
     * Rebuilds favorite_messages from jsonStr in the same way, binding mid, uid, date, date_added,
     * show and the decoded data blob in column order; only type 1 inserts, while every type clears
     * the table.
     */
    public static void importFavoriteMessages(String jsonStr, int type, int currentAccount) {
        SQLiteDatabase db = openDatabase(currentAccount);
        if (db == null) return;
        SQLitePreparedStatement state = null;
        try {
            db.beginTransaction();
            db.executeFast("DELETE FROM favorite_messages WHERE 1").stepThis().dispose();
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                state = db.executeFast("REPLACE INTO favorite_messages VALUES(?, ?, ?, ?, ?, ?)");
                if (type == 1) {
                    state.bindInteger(1, item.getInt("mid"));
                    state.bindInteger(2, item.getInt("uid"));
                    state.bindInteger(3, item.getInt("date"));
                    state.bindInteger(4, item.getInt("date_added"));
                    state.bindInteger(5, item.getInt("show"));
                    byte[] data = Base64.decode(item.getString("data"), Base64.NO_WRAP);
                    NativeByteBuffer bb = new NativeByteBuffer(data.length);
                    bb.writeBytes(data);
                    state.bindByteBuffer(6, bb);
                    state.step();
                    bb.reuse();
                }
                state.dispose();
            }
            db.commitTransaction();
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            if (state != null) state.dispose();
            db.close();
        }
    }

}
