/*
 * Wraps a layout whose root FrameLayout is itself the place an ad is put. The layout has no child
 * lookups, so bind only casts the root and stores it.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdBannerContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    private final FrameLayout rootView;

    private AdBannerContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdBannerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_banner_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBannerContainerBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root that is not
        // a FrameLayout throws ClassCastException on the cast. adContainer and getRoot() return
        // the same object.
        if (rootView != null) {
            // the root view itself is the ad container
            FrameLayout adContainer = (FrameLayout) rootView;
            return new AdBannerContainerBinding(adContainer, adContainer);
        }
        throw new NullPointerException("rootView");
    }
}
