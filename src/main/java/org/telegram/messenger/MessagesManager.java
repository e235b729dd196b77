/*
 * Holds one account's in-memory state: the dialog list, an optional filter over it, and users and
 * chats keyed by id. The put methods fill the maps and the get methods read them, and the
 * concurrent maps let different threads do both at once. Mute state comes from the account's
 * preferences file, not from these maps.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.tgnet.TLRPC;

/**
 * The messages controller of an account: its dialogs, the users and chats it knows, and the
 * dialog filter.
 */
public class MessagesManager extends BaseController {

    private static final SparseArray<MessagesManager> instances = new SparseArray<>();

    /**
     * A plain ArrayList, unlike the maps, so it has no locking of its own.
     */
    public final ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();
    public DialogFilter dialogFilter;

    private final ConcurrentHashMap<Integer, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, TLRPC.Chat> chats = new ConcurrentHashMap<>();

    /**
     * A negative mode excludes the listed dialogs; otherwise only they pass.
     */
    public static class DialogFilter {
        public int mode;
        /**
         * The ids the mode applies to, as dialog ids of type Long.
         */
        public ArrayList<Long> dialogIds = new ArrayList<>();
    }

    public MessagesManager(int num) {
        super(num);
    }

    public static MessagesManager getInstance(int num) {
        return getOrCreate(instances, num, MessagesManager::new);
    }

    /**
     * Each user replaces the one held under its id, whether it comes from the cache or not.
     */
    public void putUsers(ArrayList<TLRPC.User> users, boolean fromCache) {
        for (TLRPC.User user : users) {
            // A later user with the same id replaces the earlier one, so the last put wins;
            // fromCache is never read.
            this.users.put(user.id, user);
        }
    }

    public void putChats(ArrayList<TLRPC.Chat> chats, boolean fromCache) {
        for (TLRPC.Chat chat : chats) {
            // Same rule as putUsers: the last chat put under an id wins.
            this.chats.put(chat.id, chat);
        }
    }

    public TLRPC.User getUser(int id) {
        // Null for an id that was never put.
        return users.get(id);
    }

    public TLRPC.Chat getChat(int id) {
        return chats.get(id);
    }

    /**
     * Read from the account's preferences, where "muted_" and the dialog id mark a muted dialog;
     * that stored setting is all there is to check, whatever checkChat says.
     */
    public boolean isDialogMuted(long dialogId, boolean checkChat) {
        // For dialog 42 the key is "muted_42"; a dialog never stored reads as not muted through
        // the false default.
        return UserConfig.getPreferences(currentAccount).getBoolean("muted_" + dialogId, false);
    }
}
