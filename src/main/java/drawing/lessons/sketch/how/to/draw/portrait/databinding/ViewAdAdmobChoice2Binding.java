/*
 * Binds the view_ad_admob_choice_2 layout, whose only view is a TextView root, exposed both as the
 * root and as adBrandTip. inflate builds the view and passes it to bind, which needs no id lookup
 * and only casts the root.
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

public final class ViewAdAdmobChoice2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout's root is the TextView itself.
   */
  @NonNull
  public final TextView adBrandTip;

  private ViewAdAdmobChoice2Binding(@NonNull TextView rootView, @NonNull TextView adBrandTip) {
    this.rootView = rootView;
    this.adBrandTip = adBrandTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdAdmobChoice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdAdmobChoice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_admob_choice_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdAdmobChoice2Binding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id lookups used in other bindings. A non-null
    // root of another type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView adBrandTip = (TextView) rootView;

    return new ViewAdAdmobChoice2Binding((TextView) rootView, adBrandTip);
  }
}
