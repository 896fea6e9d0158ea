/*
 * Adds a boolean test of a value to the i_2 contract.
 */
package reactive;

import io.reactivex.i_2;

public interface ConditionalObserver<T> extends i_2<T> {
    boolean test(T value);
}
