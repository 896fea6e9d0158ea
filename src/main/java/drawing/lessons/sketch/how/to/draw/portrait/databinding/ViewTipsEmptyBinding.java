/*
 * Binds the view_tips_empty layout, whose LinearLayout root is the only view it keeps. The inflate
 * methods build the tree and hand it to bind, which checks for null, casts and wraps the root.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewTipsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTipsEmptyBinding(@NonNull LinearLayout rootView) {
    // The root is the binding's only state; no child views are looked up.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it is attached separately below, and a null
    // parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.view_tips_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsEmptyBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a binding holding a null root would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a LinearLayout.
    return new ViewTipsEmptyBinding((LinearLayout) rootView);
  }
}
