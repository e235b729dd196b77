/*
 * Defines a search result with an id and a name, and a comparator over names that ignores case.
 * Also defines a Delegate whose default methods all forward to SearchHelperDefaults, passing the
 * delegate itself. An implementer therefore overrides only the methods whose behavior it needs to
 * change.
 */
package org.telegram.ui.Adapters;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

// Search results, their ordering rule and the delegate that serves a search.
public class SearchAdapterHelper {

    public static class SearchResult {
        public long id;
        public String name;

        public SearchResult(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * By name, ignoring case.
     */
    public static int compareResults(SearchResult a, SearchResult b) {
        // A null name throws NullPointerException. Results with the same name compare as 0
        // whatever their ids.
        return a.name.compareToIgnoreCase(b.name);
    }

    /**
     * Each method defaults to SearchHelperDefaults.
     */
    public interface Delegate {

        default void fillResults(ArrayList result, HashMap map) {
            // Passing this lets SearchHelperDefaults work on the implementing object. The raw
            // ArrayList and HashMap leave element types unchecked.
            SearchHelperDefaults.fillResults(this, result, map);
        }

        default SparseArray getSparseCache() {
            return SearchHelperDefaults.getSparseCache(this);
        }

        default SparseArray getSparseState() {
            return SearchHelperDefaults.getSparseState(this);
        }

        default boolean isAvailable(int dialogId) {
            return SearchHelperDefaults.isAvailable(this, dialogId);
        }
    }
}
