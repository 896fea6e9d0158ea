/*
 * Binds the view_load_state_handle layout, a RelativeLayout root with a ProgressBar and a retry
 * ImageView. Callers get a binding either from inflate, which inflates the layout and may attach
 * it to a parent, or from bind on an existing view. bind looks up progress and then retry by id,
 * and throws a NullPointerException naming whichever is missing first.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewLoadStateHandleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView retry;

  private ViewLoadStateHandleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progress, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.progress = progress;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadStateHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root is created detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadStateHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_load_state_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadStateHandleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. id then holds the id whose lookup failed,
    // and the code below turns it into a resource name.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException, even
      // after both children were found.
      return new ViewLoadStateHandleBinding((RelativeLayout) rootView, progress, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
