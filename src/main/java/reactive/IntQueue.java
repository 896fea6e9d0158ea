/*
 * A Queue that also maps a requested mode int to a returned int.
 */
package reactive;

public interface IntQueue<T> extends Queue<T> {

    int transform(int requestedMode);
}
