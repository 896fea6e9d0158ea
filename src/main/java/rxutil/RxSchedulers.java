package rxutil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread hops for the API observables.
 */
public class RxSchedulers {

    /** Work on the io pool, results on the main thread. */
    public static <T> Observable.Transformer<T, T> mainThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Same as {@link #mainThread()}. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return mainThread();
    }

    /** Work and results on the io pool. */
    public static <T> Observable.Transformer<T, T> io() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
