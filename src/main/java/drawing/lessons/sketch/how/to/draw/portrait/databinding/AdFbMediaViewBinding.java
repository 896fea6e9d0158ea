/*
 * Binds a layout holding a Facebook MediaView directly into a caller-supplied parent. There is
 * only one inflate method, and it requires that parent. The binding's root is that parent, and
 * bind finds the media view beneath it.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.minovex.adsdk.common.R;

public final class AdFbMediaViewBinding implements ViewBinding {
    @NonNull
    public final MediaView adMediaView;
    @NonNull
    private final View rootView;

    private AdFbMediaViewBinding(@NonNull View rootView, @NonNull MediaView adMediaView) {
        this.rootView = rootView;
        this.adMediaView = adMediaView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdFbMediaViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before anything is
        // inflated.
        if (parent != null) {
            // With a non-null root and no flag, the inflated content is attached to parent. bind
            // therefore gets parent, so getRoot returns the caller's own view and not a new one.
            inflater.inflate(drawing.lessons.sketch.how.to.draw.portrait.R.layout.ad_fb_media_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static AdFbMediaViewBinding bind(@NonNull View rootView) {
        // The single required child is found through R.id. If it is absent, its resource name is
        // put in the message.
        MediaView adMediaView = (MediaView) ViewBindings.findChildViewById(rootView, R.id.adMediaView);
        if (adMediaView != null) {
            return new AdFbMediaViewBinding(rootView, adMediaView);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.adMediaView);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
