/*
 * Binds an InMobi banner layout with a FrameLayout root. It holds a button, ad-choices,
 * description and title texts, an inner FrameLayout named adParent, and a RelativeLayout
 * container. The inflate methods produce a root and pass it to bind. bind can also be called on a
 * root inflated elsewhere. bind fetches the six children in order and fails on the first one
 * missing, naming its id.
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

import com.minovex.adsdk.common.R;

public final class AdInmobiBannerBinding implements ViewBinding {
    @NonNull
    public final Button adBtn;
    @NonNull
    public final TextView adChoicesTv;
    @NonNull
    public final TextView adDescTv;
    /**
     * A FrameLayout child found by id, separate from the FrameLayout root held in rootView.
     */
    @NonNull
    public final FrameLayout adParent;
    @NonNull
    public final TextView adTitleTv;
    @NonNull
    public final RelativeLayout nativeAdContainer;
    @NonNull
    private final FrameLayout rootView;

    private AdInmobiBannerBinding(@NonNull FrameLayout rootView, @NonNull Button adBtn, @NonNull TextView adChoicesTv, @NonNull TextView adDescTv, @NonNull FrameLayout adParent, @NonNull TextView adTitleTv, @NonNull RelativeLayout nativeAdContainer) {
        this.rootView = rootView;
        this.adBtn = adBtn;
        this.adChoicesTv = adChoicesTv;
        this.adDescTv = adDescTv;
        this.adParent = adParent;
        this.adTitleTv = adTitleTv;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdInmobiBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdInmobiBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The full package name selects the app's R, since R alone is the imported class.
        // Inflation does not attach; a true flag adds the root afterwards and needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(drawing.lessons.sketch.how.to.draw.portrait.R.layout.ad_inmobi_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdInmobiBannerBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int i;
        // Five ids come through R.id of the imported R, and only native_ad_container comes from
        // the app's own R.
        Button adBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.adBtn);
        // Order is adBtn, adChoicesTv, adDescTv, adParent, adTitleTv, native_ad_container, and
        // each lookup waits on the one before. For example, with adBtn through adParent present
        // but adTitleTv missing, i is R.id.adTitleTv and the container is not searched.
        if (adBtn != null) {
            TextView adChoicesTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.adChoicesTv);
            if (adChoicesTv != null) {
                TextView adDescTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.adDescTv);
                if (adDescTv != null) {
                    FrameLayout adParent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adParent);
                    if (adParent != null) {
                        TextView adTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.adTitleTv);
                        if (adTitleTv != null) {
                            RelativeLayout nativeAdContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, drawing.lessons.sketch.how.to.draw.portrait.R.id.native_ad_container);
                            if (nativeAdContainer != null) {
                                // Reached only when all six lookups succeed. A root that is not a
                                // FrameLayout throws ClassCastException here.
                                return new AdInmobiBannerBinding((FrameLayout) rootView, adBtn, adChoicesTv, adDescTv, adParent, adTitleTv, nativeAdContainer);
                            }
                            i = drawing.lessons.sketch.how.to.draw.portrait.R.id.native_ad_container;
                        } else {
                            i = R.id.adTitleTv;
                        }
                    } else {
                        i = R.id.adParent;
                    }
                } else {
                    i = R.id.adDescTv;
                }
            } else {
                i = R.id.adChoicesTv;
            }
        } else {
            i = R.id.adBtn;
        }
        // The missing id is resolved to its resource name so the thrown message identifies the
        // view by name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
