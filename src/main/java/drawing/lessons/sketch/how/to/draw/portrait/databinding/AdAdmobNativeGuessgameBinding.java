/*
 * Binds the native ad layout used in the guess game, whose root is a NativeAdView. The root holds
 * a call-to-action button, title and description texts, a MediaView, a FrameLayout and a
 * RelativeLayout container. Callers get a binding from either inflate method, which inflates the
 * layout and hands the root to bind, or from bind on an existing root. bind checks the six
 * children one by one and returns only when all are present. Otherwise it throws with the first
 * missing id's name.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.minovex.adsdk.common.R;

public final class AdAdmobNativeGuessgameBinding implements ViewBinding {
    @NonNull
    public final Button adBtn;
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
     * getRoot returns this view; bind only accepts a root that is a NativeAdView.
     */
    @NonNull
    private final NativeAdView rootView;

    private AdAdmobNativeGuessgameBinding(@NonNull NativeAdView rootView, @NonNull Button adBtn, @NonNull TextView adDescTv, @NonNull MediaView adMediaView, @NonNull TextView adTitleTv, @NonNull FrameLayout img, @NonNull RelativeLayout nativeAdContainer) {
        this.rootView = rootView;
        this.adBtn = adBtn;
        this.adDescTv = adDescTv;
        this.adMediaView = adMediaView;
        this.adTitleTv = adTitleTv;
        this.img = img;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdAdmobNativeGuessgameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdAdmobNativeGuessgameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The app's own R is spelled out in full because the imported R occupies the short name.
        // attachToRoot is false, so parent only shapes layout parameters. A true flag with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(drawing.lessons.sketch.how.to.draw.portrait.R.layout.ad_admob_native_guessgame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdAdmobNativeGuessgameBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int i;
        // Ids come from two resource classes: four through R.id of the imported R, and img and
        // native_ad_container from the app's own R. The layout must declare each of them under
        // that exact class.
        Button adBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.adBtn);
        // Order is adBtn, adDescTv, adMediaView, adTitleTv, img, native_ad_container. Each view is
        // fetched only after the previous one is found. For example, if the first four exist but
        // img does not, i takes the app's R.id.img and native_ad_container is never looked up.
        if (adBtn != null) {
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
                                // Reached only with all six children non-null; a root that is not
                                // a NativeAdView throws ClassCastException here, as does a child
                                // whose type differs from its cast.
                                return new AdAdmobNativeGuessgameBinding((NativeAdView) rootView, adBtn, adDescTv, adMediaView, adTitleTv, img, nativeAdContainer);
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
            i = R.id.adBtn;
        }
        // getResourceName resolves i in the root's resources, so the message names the exact
        // missing entry rather than a bare number.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
