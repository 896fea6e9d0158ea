/*
 * Wraps the view_ad_admob_choice layout, which consists of a single TextView; that view is both
 * the binding's root and its adBrandTip field. Both inflate overloads end in bind. bind only
 * null-checks and casts the root, as there are no children to look up.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewAdAdmobChoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adBrandTip;

  private ViewAdAdmobChoiceBinding(@NonNull TextView rootView, @NonNull TextView adBrandTip) {
    this.rootView = rootView;
    this.adBrandTip = adBrandTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdAdmobChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdAdmobChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, so that
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_admob_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdAdmobChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView.
    TextView adBrandTip = (TextView) rootView;

    return new ViewAdAdmobChoiceBinding((TextView) rootView, adBrandTip);
  }
}
