/*
 * Orders Long keys by passing them, together with the LongSparseArray given at construction, to
 * DialogOrderUtils.compareByKey.
 */
package org.telegram.messenger;

import android.util.LongSparseArray;

public final class LongKeyComparator implements java.util.Comparator<Long> {
    public final LongSparseArray sparseArray;
    
    public LongKeyComparator(LongSparseArray array) {
        this.sparseArray = array;
    }
    
    @Override
    public final int compare(Long a, Long b) {
        return DialogOrderUtils.compareByKey(sparseArray, a, b);
    }
}
