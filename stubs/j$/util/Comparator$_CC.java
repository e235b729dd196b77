package j$.util;

import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

/**
 * Stand-in for the desugared-library runtime: the default bodies of j$.util.Comparator. Each
 * derived comparator is built from the given comparator's compare() alone, because that
 * comparator's own reversed() and thenComparing() call back into this class.
 */
public final class Comparator$_CC {

    private Comparator$_CC() {
    }

    public static java.util.Comparator $default$reversed(Comparator comparator) {
        return (a, b) -> comparator.compare(b, a);
    }

    /**
     * Ties of the given comparator are broken by next.
     */
    public static java.util.Comparator $default$thenComparing(Comparator comparator, java.util.Comparator next) {
        // next is not checked for null; java.util.Comparator.thenComparing throws at once on null,
        // while here the throw comes only at the first tie.
        return (a, b) -> {
            int result = comparator.compare(a, b);
            return result != 0 ? result : next.compare(a, b);
        };
    }

    /**
     * Ties are broken by the natural order of the keys that function extracts.
     */
    public static java.util.Comparator $default$thenComparing(Comparator comparator, Function function) {
        return $default$thenComparing(comparator, (a, b) -> ((Comparable) function.apply(a)).compareTo(function.apply(b)));
    }

    public static java.util.Comparator $default$thenComparing(Comparator comparator, Function function, java.util.Comparator keyComparator) {
        return $default$thenComparing(comparator, (a, b) -> keyComparator.compare(function.apply(a), function.apply(b)));
    }

    public static java.util.Comparator $default$thenComparingDouble(Comparator comparator, ToDoubleFunction function) {
        return $default$thenComparing(comparator, (a, b) -> Double.compare(function.applyAsDouble(a), function.applyAsDouble(b)));
    }

    public static java.util.Comparator $default$thenComparingInt(Comparator comparator, ToIntFunction function) {
        return $default$thenComparing(comparator, (a, b) -> Integer.compare(function.applyAsInt(a), function.applyAsInt(b)));
    }

    public static java.util.Comparator $default$thenComparingLong(Comparator comparator, ToLongFunction function) {
        return $default$thenComparing(comparator, (a, b) -> Long.compare(function.applyAsLong(a), function.applyAsLong(b)));
    }
}
