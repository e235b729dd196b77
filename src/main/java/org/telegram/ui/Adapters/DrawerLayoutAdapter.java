/*
 * Two Integer comparators for drawer items, one ascending and one descending. Both unbox their
 * arguments, so a null element throws NullPointerException.
 */
package org.telegram.ui.Adapters;

// Ordering rules of drawer items.
public class DrawerLayoutAdapter {

    /**
     * Ascending.
     */
    public static int compareItemIds(Integer a, Integer b) {
        return Integer.compare(a, b);
    }

    /**
     * Descending.
     */
    public static int compareItemOrder(Integer a, Integer b) {
        return Integer.compare(b, a);
    }
}
