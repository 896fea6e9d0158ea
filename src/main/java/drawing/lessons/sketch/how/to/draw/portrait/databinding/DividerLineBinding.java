/*
 * Wraps the view inflated from the divider_line layout so callers can reach it through the
 * ViewBinding interface. The layout exposes no child views, so the binding holds only its root and
 * bind does nothing beyond a null check.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class DividerLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and attaches by hand afterwards, because inflating
    // with attachToRoot true would return the parent instead of the divider. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerLineBinding(rootView);
  }
}
