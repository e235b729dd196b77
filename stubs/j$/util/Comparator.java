package j$.util;

import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

/**
 * Stand-in for the desugared-library runtime that an Android build adds: the comparator interface
 * that the app's comparators implement beside java.util.Comparator. Comparator$_CC holds the
 * shared bodies of its derived comparators.
 */
public interface Comparator<T> {

    int compare(T first, T second);

    java.util.Comparator<T> reversed();

    java.util.Comparator<T> thenComparing(Function function);

    java.util.Comparator<T> thenComparing(Function function, java.util.Comparator comparator);

    java.util.Comparator<T> thenComparing(java.util.Comparator comparator);

    java.util.Comparator<T> thenComparingDouble(ToDoubleFunction function);

    java.util.Comparator<T> thenComparingInt(ToIntFunction function);

    java.util.Comparator<T> thenComparingLong(ToLongFunction function);
}
