/*
 * Narrows Queue so that poll declares no checked exception.
 */
package reactive;

public interface PollableQueue<T> extends Queue<T> {
    @Override
    T poll();
}
