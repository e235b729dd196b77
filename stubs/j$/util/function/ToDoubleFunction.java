package j$.util.function;

/**
 * Stand-in for the desugared-library runtime's ToDoubleFunction, which j$.util.Comparator takes.
 */
public interface ToDoubleFunction<T> {

    double applyAsDouble(T value);
}
