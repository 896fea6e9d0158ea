package reactive;

import io.reactivex.Observable;

/**
 * Exposes one observe() method returning an Observable of the same type.
 */
public interface ObservableSource<T> {

    Observable<T> observe();
}
