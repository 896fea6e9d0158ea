/*
 * Binds the fragment_photo layout, a RelativeLayout root, to typed fields for a container, an
 * image view, a progress bar and four floating action buttons. inflate builds the tree and hands
 * it to bind. bind finds the seven children in order; at the first one missing, it throws a
 * NullPointerException carrying that id's resource name, and with all present it builds the
 * holder. Instances come only through bind, so every field is non-null once the holder is built.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentPhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomActionContainer;

    @NonNull
    public final FloatingActionButton facebookShare;

    @NonNull
    public final FloatingActionButton ins;

    @NonNull
    public final FloatingActionButton otherShareWay;

    @NonNull
    public final ImageView photoImg;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FloatingActionButton twitter;

    /**
     * Private and unchecked: it stores its arguments as given, relying on bind to have found each
     * one.
     */
    private FragmentPhotoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomActionContainer,
            @NonNull FloatingActionButton facebookShare, @NonNull FloatingActionButton ins,
            @NonNull FloatingActionButton otherShareWay, @NonNull ImageView photoImg,
            @NonNull ProgressBar progressBar, @NonNull FloatingActionButton twitter) {
        this.rootView = rootView;
        this.bottomActionContainer = bottomActionContainer;
        this.facebookShare = facebookShare;
        this.ins = ins;
        this.otherShareWay = otherShareWay;
        this.photoImg = photoImg;
        this.progressBar = progressBar;
        this.twitter = twitter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the parent produce the root's layout
        // params without adding it; attaching happens only in the step below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Seven lookups in a fixed order; for example, if photoImg and twitter are both absent,
        // the search ends at photoImg and twitter is never looked up.
        missingId: {
            id = R.id.bottomActionContainer;
            LinearLayout bottomActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionContainer == null) {
                break missingId;
            }

            id = R.id.facebookShare;
            FloatingActionButton facebookShare = ViewBindings.findChildViewById(rootView, id);
            if (facebookShare == null) {
                break missingId;
            }

            id = R.id.ins;
            FloatingActionButton ins = ViewBindings.findChildViewById(rootView, id);
            if (ins == null) {
                break missingId;
            }

            id = R.id.otherShareWay;
            FloatingActionButton otherShareWay = ViewBindings.findChildViewById(rootView, id);
            if (otherShareWay == null) {
                break missingId;
            }

            id = R.id.photoImg;
            ImageView photoImg = ViewBindings.findChildViewById(rootView, id);
            if (photoImg == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.twitter;
            FloatingActionButton twitter = ViewBindings.findChildViewById(rootView, id);
            if (twitter == null) {
                break missingId;
            }

            // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentPhotoBinding((RelativeLayout) rootView, bottomActionContainer,
                    facebookShare, ins, otherShareWay, photoImg, progressBar, twitter);
        }
        // Reached only through a break, so id holds the id that was not found; getResourceName
        // gives its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
