/*
 * Binds the MAX native banner layout, whose root is a FrameLayout. It holds a button, an
 * ad-choices container, an icon image, a FrameLayout media area, a title text and a text named
 * mark. Either inflate method inflates the layout, optionally adds it to parent, and calls bind.
 * bind finds the six children in sequence and returns a binding only when every one exists.
 * Otherwise it throws with the first missing view's resource name.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.adsdk.common.R;

public final class AdMaxNativeBannerBinding implements ViewBinding {
    @NonNull
    public final Button adBtn;
    @NonNull
    public final LinearLayout adChoicesContainer;
    @NonNull
    public final ImageView adIconImg;
    /**
     * Unlike the bindings that hold a MediaView, this media area is a plain FrameLayout, and bind
     * casts it as one.
     */
    @NonNull
    public final FrameLayout adMediaView;
    @NonNull
    public final TextView adTitleTv;
    @NonNull
    public final TextView mark;
    @NonNull
    private final FrameLayout rootView;

    private AdMaxNativeBannerBinding(@NonNull FrameLayout rootView, @NonNull Button adBtn, @NonNull LinearLayout adChoicesContainer, @NonNull ImageView adIconImg, @NonNull FrameLayout adMediaView, @NonNull TextView adTitleTv, @NonNull TextView mark) {
        this.rootView = rootView;
        this.adBtn = adBtn;
        this.adChoicesContainer = adChoicesContainer;
        this.adIconImg = adIconImg;
        this.adMediaView = adMediaView;
        this.adTitleTv = adTitleTv;
        this.mark = mark;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdMaxNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdMaxNativeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id comes from the app's own R, written in full because R names the imported
        // class. Parent is used only for layout parameters unless attachToParent is true, which
        // requires parent to be non-null.
        View root = inflater.inflate(drawing.lessons.sketch.how.to.draw.portrait.R.layout.ad_max_native_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdMaxNativeBannerBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int i;
        // Five ids come through R.id of the imported R, and only mark comes from the app's own
        // R.
        Button adBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.adBtn);
        // Order is adBtn, adChoicesContainer, adIconImg, adMediaView, adTitleTv, mark, and a
        // lookup runs only after the one before succeeds. For example, a root missing only
        // adIconImg sets i = R.id.adIconImg from the imported R. The last three are then never
        // fetched.
        if (adBtn != null) {
            LinearLayout adChoicesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.adChoicesContainer);
            if (adChoicesContainer != null) {
                ImageView adIconImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.adIconImg);
                if (adIconImg != null) {
                    FrameLayout adMediaView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adMediaView);
                    if (adMediaView != null) {
                        TextView adTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.adTitleTv);
                        if (adTitleTv != null) {
                            TextView mark = (TextView) ViewBindings.findChildViewById(rootView, drawing.lessons.sketch.how.to.draw.portrait.R.id.mark);
                            if (mark != null) {
                                // All six children are non-null here. A root that is not a
                                // FrameLayout throws ClassCastException on this cast.
                                return new AdMaxNativeBannerBinding((FrameLayout) rootView, adBtn, adChoicesContainer, adIconImg, adMediaView, adTitleTv, mark);
                            }
                            i = drawing.lessons.sketch.how.to.draw.portrait.R.id.mark;
                        } else {
                            i = R.id.adTitleTv;
                        }
                    } else {
                        i = R.id.adMediaView;
                    }
                } else {
                    i = R.id.adIconImg;
                }
            } else {
                i = R.id.adChoicesContainer;
            }
        } else {
            i = R.id.adBtn;
        }
        // getResourceName turns the missing id into its full resource name, and that name is
        // appended to the exception message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
