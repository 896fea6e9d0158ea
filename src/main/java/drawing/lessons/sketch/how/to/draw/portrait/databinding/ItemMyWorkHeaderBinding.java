/*
 * Binds the item_my_work_header layout, a RelativeLayout root with one TextView under id
 * draw_title. Callers either inflate a new header, optionally adding it to a parent, or pass an
 * existing root to bind. Both paths return a holder whose drawTitle is already resolved.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemMyWorkHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView drawTitle;

    private ItemMyWorkHeaderBinding(@NonNull RelativeLayout rootView,
                                    @NonNull TextView drawTitle) {
        this.rootView = rootView;
        this.drawTitle = drawTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyWorkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Here a given parent supplies only layout parameters. Attaching is left to addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_work_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyWorkHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId:
        {
            id = R.id.draw_title;
            // The lookup covers the root's descendants, not the root itself. The found view must
            // be a TextView, or the assignment's cast throws.
            TextView drawTitle = ViewBindings.findChildViewById(rootView, id);
            if (drawTitle == null) {
                break missingId;
            }

            return new ItemMyWorkHeaderBinding((RelativeLayout) rootView, drawTitle);
        }
        // Reached only through the break, when draw_title was not found. getResourceName gives the
        // full name of that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
