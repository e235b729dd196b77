/*
 * Comparator methods for sorting contacts and name/aux entries; both return negative, zero or
 * positive as list sorts expect.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class ContactOrderUtils {

    /**
     * A name and an aux value, as compareAux orders them.
     */
    public static class SortEntry {
        public String name;
        public int aux;

        public SortEntry(String name, int aux) {
            this.name = name;
            this.aux = aux;
        }
    }

    /**
     * Mutual contacts first, then user_id ascending.
     */
    public static int compareContacts(TLRPC.TL_contact a, TLRPC.TL_contact b) {
        if (a.mutual != b.mutual) {
            // A contact with mutual set sorts ahead: a mutual a against a non-mutual b gives -1.
            return a.mutual ? -1 : 1;
        }
        return Integer.compare(a.user_id, b.user_id);
    }

    /**
     * aux ascending, then name ignoring case.
     */
    public static int compareAux(SortEntry a, SortEntry b) {
        int result = Integer.compare(a.aux, b.aux);
        // Ties in aux fall to the name, so ("bob", 1) comes before ("Carl", 1) and after ("Zed",
        // 0).
        return result != 0 ? result : a.name.compareToIgnoreCase(b.name);
    }
}
