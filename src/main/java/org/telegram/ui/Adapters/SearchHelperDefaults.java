/*
 * Supplies fallback results for SearchAdapterHelper.Delegate callers and ignores the proxy
 * argument. fillResults leaves result and map untouched, both SparseArray getters return null, and
 * isAvailable returns true for every dialogId.
 */
package org.telegram.ui.Adapters;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

// Default method bodies for SearchAdapterHelper.Delegate.
public final class SearchHelperDefaults {

    public static void fillResults(SearchAdapterHelper.Delegate proxy, ArrayList result, HashMap map) {
    }

    public static SparseArray getSparseCache(SearchAdapterHelper.Delegate proxy) {
        return null;
    }

    public static SparseArray getSparseState(SearchAdapterHelper.Delegate proxy) {
        return null;
    }

    public static boolean isAvailable(SearchAdapterHelper.Delegate proxy, int dialogId) {
        return true;
    }
}
