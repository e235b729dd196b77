/*
 * Comparators for the contacts list. Section titles put "#" last and compare the rest with
 * String.compareTo. Contacts compare either by the names of the cached users or through
 * ContactOrderUtils, chosen by sortMode.
 */
package org.telegram.ui.Adapters;

import org.telegram.messenger.ContactOrderUtils;
import org.telegram.messenger.MessagesManager;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

// Ordering rules of the contacts list.
public class ContactsAdapter {

    /**
     * Section titles in natural order, "#" after all others.
     */
    public static int compareSectionTitles(String a, String b) {
        // The equality check comes first so that two "#" titles compare as 0 rather than 1.
        if (a.equals(b)) {
            return 0;
        }
        // compareTo alone would put "#" before "A", since its char code is lower. Here "#" vs "A"
        // gives 1, and "A" vs "#" gives -1.
        if (a.equals("#")) {
            return 1;
        }
        if (b.equals("#")) {
            return -1;
        }
        return a.compareTo(b);
    }

    /**
     * sortMode 0 orders by the users' names as the account's MessagesManager holds them (first
     * name, then last name, ignoring case), users it lacks last. Any other mode orders by
     * ContactOrderUtils.compareContacts.
     */
    public static int compareContacts(UserConfig userConfig, int sortMode, TLRPC.TL_contact a, TLRPC.TL_contact b) {
        if (sortMode != 0) {
            return ContactOrderUtils.compareContacts(a, b);
        }
        // Both users are looked up on every comparison, so a sort makes two lookups per compare.
        MessagesManager messagesManager = userConfig.getMessagesController();
        TLRPC.User first = messagesManager.getUser(a.user_id);
        TLRPC.User second = messagesManager.getUser(b.user_id);
        // Missing users compare equal to each other and after any user that is found, so they
        // gather at the end.
        if (first == null) {
            return second == null ? 0 : 1;
        }
        if (second == null) {
            return -1;
        }
        // Example: first names "ann" and "Ann" tie, so the last names decide. A null part counts
        // as "", which sorts before any non-empty part.
        int result = namePart(first.first_name).compareToIgnoreCase(namePart(second.first_name));
        return result != 0 ? result : namePart(first.last_name).compareToIgnoreCase(namePart(second.last_name));
    }

    // A user may lack either part of the name.
    private static String namePart(String part) {
        return part != null ? part : "";
    }
}
