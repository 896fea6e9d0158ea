/*
 * Combines the IntQueue contract with resource.Closeable and adds no members.
 */
package reactive;

import resource.Closeable;

public interface CloseableQueue<T> extends IntQueue<T>, Closeable {
}
