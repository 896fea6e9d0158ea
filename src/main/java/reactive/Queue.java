/*
 * Minimal queue contract in which poll may throw a checked Exception.
 */
package reactive;

public interface Queue<T> {
    boolean offer(T value);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
