/*
 * Binds the exit-promoter layout, a RelativeLayout root holding three ImageViews and one TextView.
 * Either inflate overload inflates fragment_exit_promoter and passes the root to bind. bind
 * resolves close_iv, install, promoter_img and time_tv in that order and throws on the first one
 * absent. Only a fully resolved binding is returned, so every field is non-null.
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

import drawing.lessons.sketch.how.to.draw.portrait.R;

/**
 * Fields are final and set once by the private constructor; install is an ImageView here, not a
 * Button.
 */
public final class FragmentExitPromoterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView install;

  @NonNull
  public final ImageView promoterImg;

  @NonNull
  public final TextView timeTv;

  private FragmentExitPromoterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView install, @NonNull ImageView promoterImg,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.install = install;
    this.promoterImg = promoterImg;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitPromoterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitPromoterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exit_promoter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitPromoterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to the view that was not found.
    int id;
    // Success returns from inside this block; a null lookup breaks out with id still naming that
    // view. Order matters only for reporting: with both install and time_tv absent, install is
    // named.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.install;
      ImageView install = ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      id = R.id.promoter_img;
      ImageView promoterImg = ViewBindings.findChildViewById(rootView, id);
      if (promoterImg == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentExitPromoterBinding((RelativeLayout) rootView, closeIv, install,
          promoterImg, timeTv);
    }
    // getResourceName maps the id to its package:type/entry name, such as one ending in
    // id/time_tv, which goes into the unchecked exception so the missing view is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
