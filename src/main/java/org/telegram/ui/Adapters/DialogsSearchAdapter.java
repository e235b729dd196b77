/*
 * Holds a search hit's dialog id and date, with a comparator that orders hits by date alone.
 */
package org.telegram.ui.Adapters;

// Ordering rule of dialog search results.
public class DialogsSearchAdapter {

    public static class SearchItem {
        public long dialogId;
        public int date;

        public SearchItem(long dialogId, int date) {
            this.dialogId = dialogId;
            this.date = date;
        }
    }

    /**
     * Newest date first.
     */
    public static int compareSearchItems(SearchItem a, SearchItem b) {
        // The arguments are swapped to get descending order. Equal dates give 0, so dialogId never
        // breaks a tie.
        return Integer.compare(b.date, a.date);
    }
}
