/*
 * Defines the stored data types and their TLdeserialize factories, which read from a
 * NativeByteBuffer cursor. The caller reads the leading constructor id and passes it in. Each
 * factory checks the id, builds the object and reads its fields in stored order, so the cursor
 * ends just past the object. Message nests a Peer whose constructor id it reads inline. One
 * exception flag is passed down to every read and to unknownConstructor, so it alone decides
 * between throwing and a null or partly filled result.
 */
package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * The app's data types. A stored object starts with its constructor id and reads its fields in
 * one fixed order; an unknown constructor gives null, or throws when exception is set.
 */
public class TLRPC {

    /**
     * Shared by every factory. An id mismatch either throws with the id in hex, or returns null,
     * which fits any return type T.
     */
    private static <T> T unknownConstructor(String type, int constructor, boolean exception) {
        if (exception) {
            throw new RuntimeException(String.format("can't parse magic %x in %s", constructor, type));
        }
        return null;
    }

    public static class Peer {
        public int user_id;
        public int chat_id;
        public int channel_id;

        /**
         * Each peer holds one id, the one its kind names.
         */
        public static Peer TLdeserialize(NativeByteBuffer stream, int constructor, boolean exception) {
            Peer result;
            // The three peer kinds differ only in which id field gets filled; the other two stay
            // 0.
            switch (constructor) {
                case TL_peerUser.constructor:
                    result = new TL_peerUser();
                    result.user_id = stream.readInt32(exception);
                    break;
                case TL_peerChat.constructor:
                    result = new TL_peerChat();
                    result.chat_id = stream.readInt32(exception);
                    break;
                case TL_peerChannel.constructor:
                    result = new TL_peerChannel();
                    result.channel_id = stream.readInt32(exception);
                    break;
                default:
                    // No field is read for an unknown kind, so the cursor stays just after the
                    // constructor id.
                    return unknownConstructor("Peer", constructor, exception);
            }
            return result;
        }
    }

    public static class TL_peerUser extends Peer {
        /**
         * The constructor ids are only ever compared for equality: TLdeserialize switches on them,
         * and test data starts with them.
         */
        public static final int constructor = 0x7e5a0001;
    }

    public static class TL_peerChat extends Peer {
        public static final int constructor = 0x7e5a0002;
    }

    public static class TL_peerChannel extends Peer {
        public static final int constructor = 0x7e5a0003;
    }

    /**
     * Dialog has no stored form here. id is the dialog key, and peer tells what kind of dialog it
     * is.
     */
    public static class Dialog {
        public long id;
        public Peer peer;
    }

    /**
     * Stored as id, date, from_id (a peer with its own constructor), message.
     */
    public static class Message {
        public static final int constructor = 0x7e5a0010;

        public int id;
        public int date;
        public Peer from_id;
        public String message;

        public static Message TLdeserialize(NativeByteBuffer stream, int constructor, boolean exception) {
            // Message has a single stored kind, so any other id counts as unknown.
            if (constructor != Message.constructor) {
                return unknownConstructor("Message", constructor, exception);
            }
            // Once past the id check, short data with exception unset never gives null. Each
            // failed read falls back to 0 or "", so a truncated message comes back partly filled.
            Message result = new Message();
            result.id = stream.readInt32(exception);
            result.date = stream.readInt32(exception);
            // The nested peer's constructor id is read from the stream here, in the same way a
            // caller reads an outer object's id before calling its factory.
            result.from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            result.message = stream.readString(exception);
            return result;
        }
    }

    /**
     * Stored as id, first_name, last_name.
     */
    public static class User {
        public static final int constructor = 0x7e5a0020;

        public int id;
        public String first_name;
        public String last_name;

        public static User TLdeserialize(NativeByteBuffer stream, int constructor, boolean exception) {
            if (constructor != User.constructor) {
                return unknownConstructor("User", constructor, exception);
            }
            User result = new User();
            result.id = stream.readInt32(exception);
            result.first_name = stream.readString(exception);
            result.last_name = stream.readString(exception);
            return result;
        }
    }

    /**
     * The rights of a chat's admin; the app only tells whether a chat grants the user any.
     */
    public static class TL_chatAdminRights {
    }

    /**
     * Stored as id, title, then flags: 1 megagroup, 2 creator, 4 admin_rights present.
     */
    public static class Chat {
        public static final int constructor = 0x7e5a0030;

        public int id;
        public String title;
        public boolean megagroup;
        public boolean creator;
        public TL_chatAdminRights admin_rights;

        public static Chat TLdeserialize(NativeByteBuffer stream, int constructor, boolean exception) {
            if (constructor != Chat.constructor) {
                return unknownConstructor("Chat", constructor, exception);
            }
            Chat result = new Chat();
            result.id = stream.readInt32(exception);
            result.title = stream.readString(exception);
            // Flags come after title. For example, flags 5 gives megagroup true, creator false and
            // admin_rights present.
            int flags = stream.readInt32(exception);
            result.megagroup = (flags & 1) != 0;
            result.creator = (flags & 2) != 0;
            // The rights object holds no data, so only whether it is present carries meaning.
            result.admin_rights = (flags & 4) != 0 ? new TL_chatAdminRights() : null;
            return result;
        }
    }

    public static abstract class messages_Messages {
        /**
         * The lists start empty, never null, so callers can add to them without a check.
         */
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_messages_messages extends messages_Messages {
    }

    /**
     * TL_contact has no deserializer; its user_id is what ContactsAdapter looks up a User by.
     */
    public static class TL_contact {
        public int user_id;
        public boolean mutual;
    }
}
