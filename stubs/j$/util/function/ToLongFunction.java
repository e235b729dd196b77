package j$.util.function;

/**
 * Stand-in for the desugared-library runtime's ToLongFunction, which j$.util.Comparator takes.
 */
public interface ToLongFunction<T> {

    long applyAsLong(T value);
}
