/*
 * A Callable whose call method declares no checked exception.
 */
package reactive;

import java.util.concurrent.Callable;

public interface TaskCallable<T> extends Callable<T> {
    @Override
    T call();
}
