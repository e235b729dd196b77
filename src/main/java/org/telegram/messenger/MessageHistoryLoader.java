/*
 * Loads a page of stored messages from the account's channels, filtered by the user's admin
 * status, and delivers them to the UI as a filteredMessagesLoaded notification.
 * loadFilteredMessages picks the qualifying channel dialogs on the calling thread, then queues
 * loadMessages on the storage queue. loadMessages reads the messages database and gathers the
 * sender users and chats. postMessages turns the rows into MessageObjects on that worker thread
 * and hands them to notifyMessagesLoaded on the UI thread, which caches users and chats before
 * posting. One instance is cached per account number, using the same double-checked lookup as
 * getInstance below.
 */
package org.telegram.messenger;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public class MessageHistoryLoader
extends BaseController
{

    private static volatile SparseArray<MessageHistoryLoader> instances = new SparseArray<>();

    public MessageHistoryLoader(int i)
    {
        super(i);
    }

    public static MessageHistoryLoader getInstance(int i)
    {
        MessageHistoryLoader loader = instances.get(i);
        if (loader == null)
        {
            synchronized (MessageHistoryLoader.class)
            {
                loader = instances.get(i);
                if (loader == null)
                {
                    loader = new MessageHistoryLoader(i);
                    instances.put(i, loader);
                }
            }
        }
        return loader;
    }

    /**
     * Runs on the storage queue. The result is posted from the finally block even when reading
     * fails; after a failure it carries the rows read before the error, with endReached false.
     */
    private void loadMessages(int count, ArrayList dialogIds, int offset, int guid)
    {
        TLRPC.messages_Messages messages = new TLRPC.TL_messages_messages();
        boolean endReached = false;
        SQLiteCursor cursor = null;
        try
        {
            ArrayList userIds = new ArrayList();
            ArrayList chatIds = new ArrayList();
            // one extra row is requested to find out whether more messages follow
            String query = String.format(Locale.US, "SELECT data, mid, date FROM messages WHERE uid IN(%s) ORDER BY date DESC, mid DESC LIMIT %d,%d",
                TextUtils.join(",", dialogIds), offset, count + 1);
            // Example: offset 40 and count 20 give LIMIT 40,21. Rows come newest first by date,
            // then by message id.
            cursor = getMessagesStorage().getDatabase().queryFinalized(query);
            while (cursor.next())
            {
                NativeByteBuffer data = cursor.byteBufferValue(0);
                if (data != null)
                {
                    TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                    // The buffer is returned to its pool right after deserializing and must not be
                    // read again.
                    data.reuse();
                    // id and date take their values from their own columns, replacing those read
                    // from the serialized blob.
                    message.id = cursor.intValue(1);
                    message.date = cursor.intValue(2);
                    messages.messages.add(message);
                    // Sender ids are collected without duplicates. Channel and basic-group senders
                    // both go into chatIds, and a missing or other peer type is skipped.
                    TLRPC.Peer peer = message.from_id;
                    if (peer != null)
                    {
                        if (peer instanceof TLRPC.TL_peerUser)
                        {
                            if (!userIds.contains(message.from_id.user_id))
                            {
                                userIds.add(message.from_id.user_id);
                            }
                        } else if (peer instanceof TLRPC.TL_peerChannel)
                        {
                            if (!chatIds.contains(message.from_id.channel_id))
                            {
                                chatIds.add(message.from_id.channel_id);
                            }
                        } else if ((peer instanceof TLRPC.TL_peerChat) && !chatIds.contains(message.from_id.chat_id))
                        {
                            chatIds.add(message.from_id.chat_id);
                        }
                    }
                }
            }
            if (!userIds.isEmpty())
            {
                getMessagesStorage().getUsersInternal(TextUtils.join(",", userIds), messages.users);
            }
            if (!chatIds.isEmpty())
            {
                getMessagesStorage().getChatsInternal(TextUtils.join(",", chatIds), messages.chats);
            }
            // If 21 rows arrive for count 20, the extra row is dropped and endReached stays false.
            // Twenty or fewer rows means the stored history is exhausted.
            if (messages.messages.size() > count)
            {
                messages.messages.remove(messages.messages.size() - 1);
            } else
            {
                endReached = true;
            }
        }
        catch (Exception e)
        {
            FileLog.e(e);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.dispose();
            }
            postMessages(messages, guid, endReached);
        }
    }

    private void notifyMessagesLoaded(TLRPC.messages_Messages result, int reqId, ArrayList messageObjects, boolean endReached)
    {
        // Users and chats are stored in the controller before the notification, so observers can
        // resolve the senders of the delivered messages.
        getMessagesController().putUsers(result.users, true);
        getMessagesController().putChats(result.chats, true);
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.filteredMessagesLoaded, reqId, messageObjects, endReached);
    }

    private void postMessages(final TLRPC.messages_Messages result, final int reqId, final boolean endReached)
    {
        // Map from user id to user, used by the MessageObject constructor.
        SparseArray users = new SparseArray();
        for (int j = 0; j < result.users.size(); j++)
        {
            TLRPC.User user = result.users.get(j);
            users.put(user.id, user);
        }

        ArrayList messageObjects = new ArrayList();
        for (int i = 0; i < result.messages.size(); i++)
        {
            TLRPC.Message message = result.messages.get(i);
            MessageObject messageObject = new MessageObject(currentAccount, message, users, false, true);
            // Every loaded message gets type 2 and the filtered flag, and its layout is built here
            // on the storage thread rather than on the UI thread.
            messageObject.setMessageType(2);
            messageObject.setFiltered(true);
            messageObject.generateLayout(true);
            messageObjects.add(messageObject);
        }

        // Delivery switches to the UI thread; reqId is the guid the caller passed in.
        AndroidUtilities.runOnUIThread(() -> notifyMessagesLoaded(result, reqId, messageObjects, endReached));
    }

    public static void removeInstance(int i)
    {
        synchronized (MessageHistoryLoader.class)
        {
            instances.remove(i);
        }
    }

    /**
     * filterType 1 keeps channels the user created or holds admin rights in, 2 keeps the rest, and
     * any other value keeps every qualifying channel. offset and count page through the merged
     * history of the chosen channels.
     */
    public void loadFilteredMessages(int offset, int count, int filterType, int guid)
    {
        ArrayList dialogIds = new ArrayList();
        MessagesManager.DialogFilter filter = getMessagesController().dialogFilter;
        for (TLRPC.Dialog dialog : getMessagesController().dialogs) {
            // a negative filter mode excludes the listed dialogs, otherwise only the listed ones pass
            if (DialogObject.isChannel(dialog) && !getMessagesController().isDialogMuted(dialog.id, false) && !getDialogsController().isDialogHidden(dialog.id)
                    && (filter == null
                    || (filter.mode < 0 ? !filter.dialogIds.contains(dialog.id) : filter.dialogIds.contains(dialog.id)))) {
                // The dialog id is narrowed to int and negated to look up the chat.
                int id = (int) dialog.id;
                TLRPC.Chat chat = getMessagesController().getChat(-id);
                // Megagroups are skipped whatever filterType is, so only non-megagroup channels
                // remain.
                if (chat.megagroup) {
                    continue;
                }
                if (filterType == 1) {
                    if (chat.admin_rights != null || chat.creator) {
                        dialogIds.add(dialog.id);
                    }
                    continue;
                }
                if (filterType == 2) {
                    if (chat.admin_rights == null && !chat.creator) {
                        dialogIds.add(dialog.id);
                    }
                    continue;
                }
                dialogIds.add(dialog.id);
            }
        }
        // The lambda captures the arguments and the query runs later on the storage queue, so this
        // method returns before any result arrives.
        getMessagesStorage().getStorageQueue().postRunnable(() -> loadMessages(count, dialogIds, offset, guid));
    }
}
