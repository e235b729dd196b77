package j$.util.function;

/**
 * Stand-in for the desugared-library runtime's ToIntFunction, which j$.util.Comparator takes.
 */
public interface ToIntFunction<T> {

    int applyAsInt(T value);
}
