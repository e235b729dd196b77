package org.telegram.messenger;

import android.util.LongSparseArray;

/**
 * Orders dialog ids by the rank values that an array holds for them.
 */
public class DialogOrderUtils {

    /**
     * By the Integer values that the array holds for the two keys, smaller first. A key without a
     * value goes after those with one.
     */
    public static int compareByKey(LongSparseArray array, Long a, Long b) {
        // The stored values must be Integer; any other type fails this cast.
        Integer first = (Integer) array.get(a);
        Integer second = (Integer) array.get(b);
        if (first == null) {
            return second == null ? 0 : 1;
        }
        if (second == null) {
            return -1;
        }
        // With 7 mapped to 2 and 9 to 5, the result is negative, so 7 sorts first.
        return Integer.compare(first, second);
    }
}
