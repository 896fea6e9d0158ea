/*
 * Switches a pair of views between a loading state and a retry state, and forwards taps on the
 * retry view to a registered listener. Each display method first checks that both views are still
 * set. After clear, or after construction with a missing view, every call therefore does nothing.
 */
package app.jalverix;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.minovex.learn.to.draw.base.App;

import app.util2.NetworkUtils;
import app.util2.StringUtils;

public class StatusViewController {
    private View progressView;
    private View retryView;
    private RetryListener listener;

    public StatusViewController(View progress, View retry) {
        // A missing view only prints a stack trace; the constructor returns early, leaving both
        // fields null and the retry click unbound.
        if (progress == null || retry == null) {
            try {
                throw new Exception("no progress or retry view");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        retryView = retry;
        progressView = progress;
        bindRetry();
    }

    private void bindRetry() {
        if (hasViews()) {
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set or replaced after
                    // construction still receives the tap.
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }
    }

    private boolean hasViews() {
        return retryView != null
                && progressView != null;
    }

    public void clear() {
        progressView = null;
        listener = null;
        retryView = null;
    }

    public void setRetryListener(RetryListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 1 when progress is shown and 0 when there is no network and retry is shown. Returns
     * -1 when views are missing or the flag is false, and a false flag also hides both views when
     * they exist.
     */
    public int showNetworkState(boolean isNetworkAvailable) {
        if (hasViews()) {
            if (isNetworkAvailable) {
                if (NetworkUtils.isNetworkAvailable(App.getContext())) {
                    showProgress();
                    return 1;
                } else {
                    showRetry();
                    return 0;
                }
            } else {
                progressView.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);
            }
        }
        return -1;
    }

    public void showProgress() {
        if (hasViews()) {
            progressView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
        }
    }

    public void showRetry() {
        showRetryWithMessage(false, null);
    }

    public void showRetryWithMessage(boolean needMsg, String msg) {
        if (hasViews()) {
            progressView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            // Shows a snackbar when one is requested or when msg is non-empty; -1 is
            // Snackbar.LENGTH_SHORT.
            if (needMsg || !StringUtils.isEmpty(msg)) {
                Snackbar.make(retryView, msg, -1).show();
            }
        }
    }

    public interface RetryListener {
        void onRetry();
    }
}
