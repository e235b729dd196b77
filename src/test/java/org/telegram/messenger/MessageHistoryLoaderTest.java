/*
 * Drives MessageHistoryLoader.loadFilteredMessages against an account set up by hand. Dialogs and
 * chats go into MessagesManager, while post, user and chat rows go into the database as blobs
 * built by stored. load starts a request and waits for the filteredMessagesLoaded notification.
 * Its args are the request tag, a list of MessageObject and a flag that is true when no row
 * follows the page. The tests pin down which channels count, newest-first order, paging, the stop
 * at an unreadable row, and how TLRPC and NativeByteBuffer reads follow the exception flag.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

/**
 * Each test has an account of its own, as the per-account parts outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHistoryLoaderTest {

    /**
     * The same bit values as the flags field in Chat's stored form, here used to set the Chat
     * fields directly.
     */
    private static final int PLAIN = 0, MEGAGROUP = 1, CREATOR = 2, ADMIN = 4;

    // The stored form: int32 values little-endian, a string as its UTF-8 length and bytes.
    private static byte[] stored(Object... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object field : fields) {
            byte[] bytes = field instanceof String ? ((String) field).getBytes(StandardCharsets.UTF_8) : new byte[0];
            // Example: stored(5, "ab") gives 05 00 00 00, then 02 00 00 00 61 62. A field that is
            // neither a String nor an Integer throws ClassCastException.
            int number = field instanceof String ? bytes.length : (Integer) field;
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(number).array(), 0, 4);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    private static void addDialog(int account, long id, TLRPC.Peer peer) {
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = id;
        dialog.peer = peer;
        // Dialogs are appended to MessagesManager's list directly, without going through the
        // database.
        MessagesManager.getInstance(account).dialogs.add(dialog);
    }

    private static void addChannel(int account, int channelId, int flags) {
        TLRPC.TL_peerChannel peer = new TLRPC.TL_peerChannel();
        peer.channel_id = channelId;
        // A channel's dialog id is its negated channel id, so channel 100 becomes dialog -100.
        addDialog(account, -channelId, peer);
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = channelId;
        chat.megagroup = (flags & MEGAGROUP) != 0;
        chat.creator = (flags & CREATOR) != 0;
        chat.admin_rights = (flags & ADMIN) != 0 ? new TLRPC.TL_chatAdminRights() : null;
        MessagesManager.getInstance(account).putChats(new ArrayList<>(Arrays.asList(chat)), false);
    }

    // A post by a user, or by a channel where userId is negative.
    private static void addPost(int account, long dialogId, int mid, int date, int userId) {
        // Example: userId 7 gives a user peer with user_id 7, and userId -100 gives a channel peer
        // with channel_id 100.
        int peer = userId > 0 ? TLRPC.TL_peerUser.constructor : TLRPC.TL_peerChannel.constructor;
        // The blob's id and date are 0. The tests expect messageOwner.id to equal mid and the
        // order to follow the date column, so the loader takes both from the row.
        byte[] data = stored(TLRPC.Message.constructor, 0, 0, peer, Math.abs(userId), "post " + mid);
        // The messages columns are mid, uid, date, data. dialogId is cast to int because insert
        // skips a Long.
        DatabaseBackupTest.insert(account, "INSERT INTO messages VALUES(?, ?, ?, ?)", mid, (int) dialogId, date, data);
    }

    private static Object[] load(int account, int offset, int count, int filterType) throws InterruptedException {
        // A one-element array so the lambda can store the args it receives.
        Object[][] received = new Object[1][];
        NotificationCenter.NotificationCenterDelegate observer = (id, acc, args) -> received[0] = args;
        NotificationCenter.getInstance(account).addObserver(observer, NotificationCenter.filteredMessagesLoaded);
        // 77 is a tag that must come back as args[0], which ties the notification to this request.
        MessageHistoryLoader.getInstance(account).loadFilteredMessages(offset, count, filterType, 77);
        // Polls for up to 500 rounds of 10 ms, idling the main looper each round so that a posted
        // notification is delivered. If none arrives, received[0] stays null and the assertion
        // below throws NullPointerException.
        for (int i = 0; i < 500 && received[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removed so that a later load in the same test does not also write into this array.
        NotificationCenter.getInstance(account).removeObserver(observer, NotificationCenter.filteredMessagesLoaded);
        assertEquals(77, received[0][0]);
        return received[0];
    }

    private static List<Integer> ids(Object[] result) {
        List<Integer> ids = new ArrayList<>();
        // args[1] holds MessageObject items; only the id of each message is collected.
        for (Object object : (ArrayList<?>) result[1]) {
            ids.add(((MessageObject) object).messageOwner.id);
        }
        return ids;
    }

    @Test
    public void onlyBroadcastChannelsNewestFirstWithTheirSenders() throws Exception {
        int account = 41;
        // Channel 100 is the only plain channel that is not muted or hidden. 101 is a megagroup
        // and 104 is a user dialog.
        addChannel(account, 100, PLAIN);
        addChannel(account, 101, MEGAGROUP);
        addChannel(account, 102, PLAIN);
        addChannel(account, 103, PLAIN);
        // The preference keys are the prefix plus the dialog id, which excludes channels 102 and
        // 103.
        UserConfig.getPreferences(account).edit().putBoolean("muted_-102", true).putBoolean("hidden_-103", true).commit();
        TLRPC.TL_peerUser userPeer = new TLRPC.TL_peerUser();
        userPeer.user_id = 104;
        addDialog(account, 104, userPeer);
        addPost(account, -100, 1, 1000, 7);
        addPost(account, -100, 2, 3000, -100);
        addPost(account, -100, 3, 2000, 7);
        for (int dialog : new int[] {-101, -102, -103, 104}) {
            // These posts have date 5000, newer than every post in channel 100. So if any of these
            // dialogs were let through, its post would come first and break the expected order.
            addPost(account, dialog, 10 + Math.abs(dialog), 5000, 7);
        }
        DatabaseBackupTest.insert(account, "INSERT INTO users VALUES(?, ?)", 7, stored(TLRPC.User.constructor, 7, "Ann", "Lee"));
        DatabaseBackupTest.insert(account, "INSERT INTO chats VALUES(?, ?)", 100, stored(TLRPC.Chat.constructor, 100, "News", 0));

        Object[] result = load(account, 0, 10, 0);

        // Dates 3000, 2000, 1000 give ids 2, 3, 1, newest first.
        assertEquals(Arrays.asList(2, 3, 1), ids(result));
        // Three posts against a count of 10, so no row follows the page.
        assertEquals(true, result[2]);
        MessageObject byUser = (MessageObject) ((ArrayList<?>) result[1]).get(1);
        // Post 3 is index 1, and its sender 7 is resolved from the users row.
        assertEquals("Ann", byUser.fromUser.first_name);
        assertEquals("post 3", byUser.textLayout.getText().toString());
        // The loader also puts the users and chats rows it reads into MessagesManager.
        assertEquals("Lee", MessagesManager.getInstance(account).getUser(7).last_name);
        assertEquals("News", MessagesManager.getInstance(account).getChat(100).title);
    }

    @Test
    public void filterTypesAndDialogFilterPickChannels() throws Exception {
        int account = 42;
        addChannel(account, 200, ADMIN);
        addChannel(account, 201, CREATOR);
        addChannel(account, 202, PLAIN);
        addPost(account, -200, 1, 100, 7);
        addPost(account, -201, 2, 200, 7);
        addPost(account, -202, 3, 300, 7);

        // Filter type 1 keeps channels where the user is creator or has admin rights, so 201 comes
        // first with date 200, then 200.
        assertEquals(Arrays.asList(2, 1), ids(load(account, 0, 10, 1)));
        // Filter type 2 keeps the remaining channel, 202.
        assertEquals(Arrays.asList(3), ids(load(account, 0, 10, 2)));

        MessagesManager.DialogFilter filter = new MessagesManager.DialogFilter();
        filter.dialogIds.add(-201L);
        MessagesManager.getInstance(account).dialogFilter = filter;
        // With the default mode, only the dialogs listed in the filter are kept.
        assertEquals(Arrays.asList(2), ids(load(account, 0, 10, 0)));
        filter.mode = -1;
        // Mode -1 turns the list into exclusions: 201 is dropped and the rest remain.
        assertEquals(Arrays.asList(3, 1), ids(load(account, 0, 10, 0)));
    }

    @Test
    public void pagesEndWhenNoRowFollows() throws Exception {
        int account = 43;
        addChannel(account, 300, PLAIN);
        addPost(account, -300, 1, 100, 7);
        addPost(account, -300, 2, 200, 7);
        addPost(account, -300, 3, 300, 7);

        Object[] first = load(account, 0, 2, 0);
        assertEquals(Arrays.asList(3, 2), ids(first));
        // false because post 1 still follows this page.
        assertEquals(false, first[2]);
        Object[] second = load(account, 2, 2, 0);
        // Offset 2 skips the two newest posts and leaves post 1.
        assertEquals(Arrays.asList(1), ids(second));
        assertEquals(true, second[2]);
    }

    @Test
    public void unreadablePostEndsThePageWithWhatWasRead() throws Exception {
        int account = 44;
        addChannel(account, 400, PLAIN);
        addPost(account, -400, 1, 100, 7);
        // The row holds only a constructor id that no type uses, so deserializing it fails. Its
        // date 50 makes it sort after post 1.
        DatabaseBackupTest.insert(account, "INSERT INTO messages VALUES(?, ?, ?, ?)", 2, -400, 50, stored(0x1234));

        Object[] result = load(account, 0, 10, 0);
        assertEquals(Arrays.asList(1), ids(result));
        // The page stops at the bad row and returns post 1. The flag stays false even though no
        // readable row follows.
        assertEquals(false, result[2]);
    }

    @Test
    public void unknownConstructorsAndShortDataFollowTheExceptionFlag() {
        NativeByteBuffer data = new NativeByteBuffer(2);
        data.writeBytes(new byte[] {1, 2});
        // flip makes the two written bytes readable from position 0.
        data.buffer.flip();

        // An unknown id reads no data, so the cursor stays at 0.
        assertNull(TLRPC.Chat.TLdeserialize(data, 0x1234, false));
        assertThrows(RuntimeException.class, () -> TLRPC.Chat.TLdeserialize(data, 0x1234, true));
        // getInt on two bytes underflows without moving the cursor, so readString then fails the
        // same way on its length prefix.
        assertEquals(0, data.readInt32(false));
        assertEquals("", data.readString(false));
        assertThrows(RuntimeException.class, () -> data.readInt32(true));
    }
}
