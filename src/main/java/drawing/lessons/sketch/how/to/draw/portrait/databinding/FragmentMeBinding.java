/*
 * Binds the fragment_me layout, a LinearLayout root with eleven required child views, to typed
 * public fields. inflate builds the view tree and hands it to bind. bind finds each child by id in
 * a fixed order and calls the constructor only after all eleven are found, so a built instance has
 * no null field. The first id missing in that order ends the search and is reported by resource
 * name in a NullPointerException.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentMeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout costSub;

    @NonNull
    public final TextView fragmentTitleMe;

    @NonNull
    public final LinearLayout guide;

    @NonNull
    public final LinearLayout myWork;

    @NonNull
    public final ImageView reddot;

    @NonNull
    public final LinearLayout settings;

    @NonNull
    public final LinearLayout store;

    @NonNull
    public final LinearLayout userInfoContainer;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final ImageView userPhotoIv;

    @NonNull
    public final LinearLayout wishlist;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor itself checks nothing.
     */
    private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout costSub,
            @NonNull TextView fragmentTitleMe, @NonNull LinearLayout guide,
            @NonNull LinearLayout myWork, @NonNull ImageView reddot,
            @NonNull LinearLayout settings, @NonNull LinearLayout store,
            @NonNull LinearLayout userInfoContainer, @NonNull TextView userNameTv,
            @NonNull ImageView userPhotoIv, @NonNull LinearLayout wishlist) {
        this.rootView = rootView;
        this.costSub = costSub;
        this.fragmentTitleMe = fragmentTitleMe;
        this.guide = guide;
        this.myWork = myWork;
        this.reddot = reddot;
        this.settings = settings;
        this.store = store;
        this.userInfoContainer = userInfoContainer;
        this.userNameTv = userNameTv;
        this.userPhotoIv = userPhotoIv;
        this.wishlist = wishlist;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root params have no parent to resolve against, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the parent produce layout params for the
        // root without adding it; attaching is left to the explicit step below.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // The order of these lookups decides which id gets reported: if both guide and store
            // are absent, the search stops at guide and the message names guide.
            id = R.id.costSub;
            LinearLayout costSub = ViewBindings.findChildViewById(rootView, id);
            if (costSub == null) {
                break missingId;
            }

            id = R.id.fragmentTitleMe;
            TextView fragmentTitleMe = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTitleMe == null) {
                break missingId;
            }

            id = R.id.guide;
            LinearLayout guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.myWork;
            LinearLayout myWork = ViewBindings.findChildViewById(rootView, id);
            if (myWork == null) {
                break missingId;
            }

            id = R.id.reddot;
            ImageView reddot = ViewBindings.findChildViewById(rootView, id);
            if (reddot == null) {
                break missingId;
            }

            id = R.id.settings;
            LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.store;
            LinearLayout store = ViewBindings.findChildViewById(rootView, id);
            if (store == null) {
                break missingId;
            }

            id = R.id.userInfoContainer;
            LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (userInfoContainer == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.userPhotoIv;
            ImageView userPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (userPhotoIv == null) {
                break missingId;
            }

            id = R.id.wishlist;
            LinearLayout wishlist = ViewBindings.findChildViewById(rootView, id);
            if (wishlist == null) {
                break missingId;
            }

            // The inflated root must be a LinearLayout, or this cast throws ClassCastException
            // after all eleven lookups have already passed.
            return new FragmentMeBinding((LinearLayout) rootView, costSub, fragmentTitleMe, guide,
                    myWork, reddot, settings, store, userInfoContainer, userNameTv, userPhotoIv,
                    wishlist);
        }
        // Reached only through a break, so id still holds the id that was not found;
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
