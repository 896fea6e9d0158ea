/*
 * Holds typed references to the splash layout's views: a progress bar and a tip text inside a
 * RelativeLayout root. Both inflate methods end in bind, which can also be called directly on a
 * root inflated elsewhere. bind resolves each required child once and throws if one is absent, so
 * a returned binding has no null fields.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final ProgressBar cookieProgressbar;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tipTV;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar cookieProgressbar, @NonNull TextView tipTV) {
        this.rootView = rootView;
        this.cookieProgressbar = cookieProgressbar;
        this.tipTV = tipTV;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so parent only supplies layout parameters. Attaching
        // happens below, and only on request; true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int i;
        // Lookups run in a fixed order, and the first null decides the reported id. For example, a
        // root holding the progress bar but no tipTV sets i = R.id.tipTV, and the message ends
        // with that id's resource name.
        ProgressBar cookieProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.cookie_progressbar);
        if (cookieProgressbar != null) {
            TextView tipTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.tipTV);
            if (tipTV != null) {
                // The root must itself be a RelativeLayout, or this cast throws
                // ClassCastException.
                return new ActivitySplashBinding((RelativeLayout) rootView, cookieProgressbar, tipTV);
            }
            i = R.id.tipTV;
        } else {
            i = R.id.cookie_progressbar;
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
