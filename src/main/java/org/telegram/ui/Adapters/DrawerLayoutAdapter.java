package org.telegram.ui.Adapters;

// Ordering rules of drawer items.
public class DrawerLayoutAdapter {

    /**
     * Ascending.
     */
    public static int access$10700(Integer a, Integer b) {
        return Integer.compare(a, b);
    }

    /**
     * Descending.
     */
    public static int access$11300(Integer a, Integer b) {
        return Integer.compare(b, a);
    }
}
