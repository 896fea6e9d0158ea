/*
 * Binds the item_my_work_cp layout, a FrameLayout root with a CheckBox, a TextView and three
 * ImageViews, each reached by its own id. bind looks them up one after another and builds the
 * holder only when all five are found. A caller that gets an instance can therefore use every
 * field without null checks.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemMyWorkCpBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView selectShade;

    @NonNull
    public final TextView starView;

    @NonNull
    public final ImageView uploadBgImg;

    @NonNull
    public final ImageView uploadImg;

    /**
     * Private so that only bind, after finding all five children, can create an instance.
     */
    private ItemMyWorkCpBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
                                @NonNull ImageView selectShade, @NonNull TextView starView, @NonNull ImageView uploadBgImg,
                                @NonNull ImageView uploadImg) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.selectShade = selectShade;
        this.starView = starView;
        this.uploadBgImg = uploadBgImg;
        this.uploadImg = uploadImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyWorkCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyWorkCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root is inflated detached, with the parent's layout parameters. The optional addView
        // that follows attaches it and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_my_work_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyWorkCpBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId:
        {
            // Lookups run in a fixed order (check_box, select_shade, star_view, upload_bg_img,
            // upload_img), and id is overwritten before each one. The error message therefore
            // names the first absent view: if both star_view and upload_img are missing, the
            // exception reports star_view.
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.select_shade;
            ImageView selectShade = ViewBindings.findChildViewById(rootView, id);
            if (selectShade == null) {
                break missingId;
            }

            id = R.id.star_view;
            TextView starView = ViewBindings.findChildViewById(rootView, id);
            if (starView == null) {
                break missingId;
            }

            id = R.id.upload_bg_img;
            ImageView uploadBgImg = ViewBindings.findChildViewById(rootView, id);
            if (uploadBgImg == null) {
                break missingId;
            }

            id = R.id.upload_img;
            ImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
            if (uploadImg == null) {
                break missingId;
            }

            // Every child passed here is non-null, because each null result left the block before
            // this line. The root must be a FrameLayout, or the cast throws ClassCastException.
            return new ItemMyWorkCpBinding((FrameLayout) rootView, checkBox, selectShade, starView,
                    uploadBgImg, uploadImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
