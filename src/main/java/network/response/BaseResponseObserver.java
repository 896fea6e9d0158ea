package network.response;

import androidx.annotation.NonNull;

import rx.Subscriber;

/**
 * An rx Subscriber that turns onError into onFailure; subclasses route onNext to onSuccess.
 */
public abstract class BaseResponseObserver<T> extends Subscriber<T> {

    public abstract void onSuccess(@NonNull T data);

    public abstract void onFailure(@NonNull Throwable throwable);

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onCompleted() {
    }
}
