/*
 * Binds the fragment_my_local_work layout to typed fields for its seven required children. One of
 * them, saveMyWork, is an included layout and is exposed as its own nested binding rather than a
 * raw view. inflate builds the tree and hands it to bind. bind searches each id in order, stops at
 * the first one absent and throws a NullPointerException with that id's resource name; otherwise
 * it builds the holder around the RelativeLayout root.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentMyLocalWorkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ImageView deleteImg;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Holds the result of ItemMyWorkBinding.bind on the view found under id saveMyWork, so callers
     * reach that included layout through this nested binding rather than through a plain View.
     */
    @NonNull
    public final ItemMyWorkBinding saveMyWork;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final FloatingActionButton takePhoto;

    private FragmentMyLocalWorkBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomContainer, @NonNull ImageView deleteImg,
            @NonNull TextView emptyTv, @NonNull RecyclerView recycleView,
            @NonNull ItemMyWorkBinding saveMyWork, @NonNull ImageView shareImg,
            @NonNull FloatingActionButton takePhoto) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.deleteImg = deleteImg;
        this.emptyTv = emptyTv;
        this.recycleView = recycleView;
        this.saveMyWork = saveMyWork;
        this.shareImg = shareImg;
        this.takePhoto = takePhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyLocalWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyLocalWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params without
        // adding the root; attaching is done only by the step below.
        View root = inflater.inflate(R.layout.fragment_my_local_work, parent, false);
        // Precondition: attachToParent true needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyLocalWorkBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.deleteImg;
            ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
            if (deleteImg == null) {
                break missingId;
            }

            id = R.id.emptyTv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.saveMyWork;
            // Found as a plain View because only its presence is checked here; what it contains is
            // handed to ItemMyWorkBinding below.
            View saveMyWork = ViewBindings.findChildViewById(rootView, id);
            if (saveMyWork == null) {
                break missingId;
            }
            // Runs before shareImg and take_photo are looked up, so this call on the included view
            // happens even if a later lookup then throws.
            ItemMyWorkBinding binding_saveMyWork = ItemMyWorkBinding.bind(saveMyWork);

            id = R.id.shareImg;
            ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
            if (shareImg == null) {
                break missingId;
            }

            id = R.id.take_photo;
            FloatingActionButton takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after
            // every lookup has passed.
            return new FragmentMyLocalWorkBinding((RelativeLayout) rootView, bottomContainer,
                    deleteImg, emptyTv, recycleView, binding_saveMyWork, shareImg, takePhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
