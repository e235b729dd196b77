/*
 * Supplies one shared, stateless comparator for Integer drawer item ids. compare casts both
 * arguments and defers to DrawerLayoutAdapter.compareItemIds for the actual rule. The private
 * constructor leaves the static instance as the only one. The class implements both
 * java.util.Comparator and j$.util.Comparator. Its chaining methods forward to Comparator$_CC
 * helpers.
 */
package org.telegram.ui.Adapters;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

// Orders drawer item ids through DrawerLayoutAdapter.
public final class DrawerItemIdComparator implements Comparator, j$.util.Comparator {

    /**
     * Single shared instance built at class initialization; having no fields, it can be reused for
     * every sort.
     */
    public static final DrawerItemIdComparator instance = new DrawerItemIdComparator();

    private DrawerItemIdComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be Integer, or the cast throws ClassCastException. The ordering rule
        // is in DrawerLayoutAdapter.compareItemIds.
        return DrawerLayoutAdapter.compareItemIds(
                (Integer) o1,
                (Integer) o2);
    }

    /**
     * This and the methods below hand this to Comparator$_CC, so derived comparators start from
     * compareItemIds.
     */
    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
