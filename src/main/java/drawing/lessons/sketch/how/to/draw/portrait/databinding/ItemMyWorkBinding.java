/*
 * Binds the item_my_work layout, a CardView root containing a RoundedImageView with id upload_img.
 * The inflate overloads build the view tree, and bind turns it into this typed holder, throwing if
 * the image is absent.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemMyWorkBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RoundedImageView uploadImg;

    /**
     * Private so that instances come only from bind, which has already checked that the image is
     * non-null.
     */
    private ItemMyWorkBinding(@NonNull CardView rootView, @NonNull RoundedImageView uploadImg) {
        this.rootView = rootView;
        this.uploadImg = uploadImg;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, though the root still gets
        // layout parameters from a given parent. addView attaches it only on request and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyWorkBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId:
        {
            id = R.id.upload_img;
            // The generic lookup casts its result to RoundedImageView, so a view with this id of
            // another type throws ClassCastException here.
            RoundedImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
            if (uploadImg == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new ItemMyWorkBinding((CardView) rootView, uploadImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
