package reactive;

import io.reactivex.n_2;

/**
 * Exposes one observe() method returning an n_2 of the same type.
 */
public interface ObservableSource<T> {

    n_2<T> observe();
}
