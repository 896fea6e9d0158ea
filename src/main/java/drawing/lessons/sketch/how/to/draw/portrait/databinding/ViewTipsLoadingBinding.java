/*
 * Binds the view_tips_loading layout and keeps only its RelativeLayout root. Inflation goes
 * through bind, which rejects a null view before casting it.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewTipsLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewTipsLoadingBinding(@NonNull RelativeLayout rootView) {
    // This single root field is everything the binding holds; getRoot returns it.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not the parent; the parent then only
    // shapes layout params.
    View root = inflater.inflate(R.layout.view_tips_loading, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsLoadingBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below, because casting null never fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout makes this cast throw a ClassCastException.
    return new ViewTipsLoadingBinding((RelativeLayout) rootView);
  }
}
