/*
 * Adapts ErrorCallback to a CallbackOwner. onError forwards the exception, together with the
 * stored owner, to the static CallbackOwner.handleError. onErrorMessage uses the shared default.
 */
package callback;

import errors.ErrorCallback;
import errors.ErrorCallbackDefaults;

public final class ErrorCallbackAdapter implements ErrorCallback {
    public final CallbackOwner owner;


    public ErrorCallbackAdapter(CallbackOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception e) {
        CallbackOwner.handleError(this.owner, e);
    }

    // Delegates to the shared default implementation
    @Override
    public void onErrorMessage(Exception e, String message) {
        ErrorCallbackDefaults.onErrorMessage(this, e, message);
    }
}
