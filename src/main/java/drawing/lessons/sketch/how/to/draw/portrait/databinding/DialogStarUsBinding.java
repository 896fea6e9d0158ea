/*
 * Binds a star-rating dialog layout with a RelativeLayout root to four required children:
 * background and close images, a StarView and a text view. Both inflate overloads end in bind.
 * bind checks the children in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.StarView;

public final class DialogStarUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final StarView starView;

  @NonNull
  public final TextView tvRateUs;

  private DialogStarUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull StarView starView, @NonNull TextView tvRateUs) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.starView = starView;
    this.tvRateUs = tvRateUs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent but is attached only by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558551, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarUsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    missingId: {
      id = 2131362597;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, 2131362597);
      if (imgBg == null) {
        break missingId;
      }

      id = 2131362598;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, 2131362598);
      if (imgClose == null) {
        break missingId;
      }

      id = 2131363390;
      // A view under this id that is not a StarView throws ClassCastException on assignment
      // instead of being reported as missing.
      StarView starView = ViewBindings.findChildViewById(rootView, 2131363390);
      if (starView == null) {
        break missingId;
      }

      id = 2131363536;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, 2131363536);
      if (tvRateUs == null) {
        break missingId;
      }

      // Built only when all four children are found; the RelativeLayout cast rejects any other
      // root type with ClassCastException.
      return new DialogStarUsBinding((RelativeLayout) rootView, imgBg, imgClose, starView, tvRateUs);
    }
    // For example, if imgBg and imgClose are found but starView is not, id is 2131363390 and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
