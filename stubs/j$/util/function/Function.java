package j$.util.function;

/**
 * Stand-in for the desugared-library runtime's Function, which j$.util.Comparator takes.
 */
public interface Function<T, R> {

    R apply(T value);
}
