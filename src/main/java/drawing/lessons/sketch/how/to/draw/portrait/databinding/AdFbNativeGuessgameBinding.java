/*
 * Binds the guess game's native ad layout, whose root is a NativeAdLayout. The root holds a
 * button, an ad-choices container and text, title and description texts, a MediaView, a
 * FrameLayout and a RelativeLayout container. Both inflate methods inflate without attaching, add
 * the root to parent only when asked, and pass it to bind. bind looks up the eight children in a
 * fixed order and builds the binding only when every one is found. Otherwise it reports the first
 * missing id by its resource name.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.minovex.adsdk.common.R;

public final class AdFbNativeGuessgameBinding implements ViewBinding {
    @NonNull
    public final Button adBtn;
    @NonNull
    public final LinearLayout adChoicesContainer;
    @NonNull
    public final TextView adChoicesTv;
    @NonNull
    public final TextView adDescTv;
    @NonNull
    public final MediaView adMediaView;
    @NonNull
    public final TextView adTitleTv;
    @NonNull
    public final FrameLayout img;
    @NonNull
    public final RelativeLayout nativeAdContainer;
    /**
     * getRoot returns this view; bind casts the root to NativeAdLayout, so another root type
     * throws ClassCastException.
     */
    @NonNull
    private final NativeAdLayout rootView;

    private AdFbNativeGuessgameBinding(@NonNull NativeAdLayout rootView, @NonNull Button adBtn, @NonNull LinearLayout adChoicesContainer, @NonNull TextView adChoicesTv, @NonNull TextView adDescTv, @NonNull MediaView adMediaView, @NonNull TextView adTitleTv, @NonNull FrameLayout img, @NonNull RelativeLayout nativeAdContainer) {
        this.rootView = rootView;
        this.adBtn = adBtn;
        this.adChoicesContainer = adChoicesContainer;
        this.adChoicesTv = adChoicesTv;
        this.adDescTv = adDescTv;
        this.adMediaView = adMediaView;
        this.adTitleTv = adTitleTv;
        this.img = img;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdFbNativeGuessgameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdFbNativeGuessgameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The app's R is written in full because the short name R refers to the imported one.
        // Parent is not attached by inflation; with attachToParent true it is added below, and a
        // null parent then throws NullPointerException.
        View root = inflater.inflate(drawing.lessons.sketch.how.to.draw.portrait.R.layout.ad_fb_native_guessgame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdFbNativeGuessgameBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int i;
        // Six ids come through R.id of the imported R, and the last two, img and
        // native_ad_container, come from the app's own R. A layout that declares one under the
        // other class fails the lookup.
        Button adBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.adBtn);
        // Order is adBtn, adChoicesContainer, adChoicesTv, adDescTv, adMediaView, adTitleTv, img,
        // native_ad_container. Each lookup runs only after the previous one succeeds. For example,
        // if adBtn and adChoicesContainer exist but adChoicesTv is absent, i becomes
        // R.id.adChoicesTv and the remaining five are never queried.
        if (adBtn != null) {
            LinearLayout adChoicesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.adChoicesContainer);
            if (adChoicesContainer != null) {
                TextView adChoicesTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.adChoicesTv);
                if (adChoicesTv != null) {
                    TextView adDescTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.adDescTv);
                    if (adDescTv != null) {
                        MediaView adMediaView = (MediaView) ViewBindings.findChildViewById(rootView, R.id.adMediaView);
                        if (adMediaView != null) {
                            TextView adTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.adTitleTv);
                            if (adTitleTv != null) {
                                FrameLayout img = (FrameLayout) ViewBindings.findChildViewById(rootView, drawing.lessons.sketch.how.to.draw.portrait.R.id.img);
                                if (img != null) {
                                    RelativeLayout nativeAdContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, drawing.lessons.sketch.how.to.draw.portrait.R.id.native_ad_container);
                                    if (nativeAdContainer != null) {
                                        // All eight children are non-null here. A child whose view
                                        // type differs from its cast, such as a MediaView id on
                                        // another view class, throws ClassCastException at its
                                        // lookup.
                                        return new AdFbNativeGuessgameBinding((NativeAdLayout) rootView, adBtn, adChoicesContainer, adChoicesTv, adDescTv, adMediaView, adTitleTv, img, nativeAdContainer);
                                    }
                                    i = drawing.lessons.sketch.how.to.draw.portrait.R.id.native_ad_container;
                                } else {
                                    i = drawing.lessons.sketch.how.to.draw.portrait.R.id.img;
                                }
                            } else {
                                i = R.id.adTitleTv;
                            }
                        } else {
                            i = R.id.adMediaView;
                        }
                    } else {
                        i = R.id.adDescTv;
                    }
                } else {
                    i = R.id.adChoicesTv;
                }
            } else {
                i = R.id.adChoicesContainer;
            }
        } else {
            i = R.id.adBtn;
        }
        // The id is turned into its resource name through the root's resources, so the exception
        // message shows the missing entry by name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
