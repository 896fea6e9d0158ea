/*
 * Binds the fragment_me_work2 layout to typed fields: a RelativeLayout root with a RecyclerView, a
 * LinearLayout and a floating action button. inflate builds the tree and passes it to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first id not
 * found; only when all three exist is the holder built.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentMeWork2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final LinearLayout saveMyWork;

    @NonNull
    public final FloatingActionButton takePhoto;

    private FragmentMeWork2Binding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull LinearLayout saveMyWork,
            @NonNull FloatingActionButton takePhoto) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.saveMyWork = saveMyWork;
        this.takePhoto = takePhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeWork2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeWork2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // without adding it; adding happens only below, and only with a non-null parent.
        View root = inflater.inflate(R.layout.fragment_me_work2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeWork2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.saveMyWork;
            LinearLayout saveMyWork = ViewBindings.findChildViewById(rootView, id);
            if (saveMyWork == null) {
                break missingId;
            }

            // The resource id take_photo feeds the field takePhoto; if this view is missing, the
            // message shows the resource name take_photo, not the field name.
            id = R.id.take_photo;
            FloatingActionButton takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentMeWork2Binding((RelativeLayout) rootView, recycleView, saveMyWork,
                    takePhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
