/*
 * Binds a RelativeLayout card that holds a custom BaseRatingBar and two ImageViews, one for a tip
 * and one for an upload picture. The inflate overloads inflate the layout and pass the result to
 * bind. bind looks up the three children in a fixed order and either returns a holder with every
 * field filled or throws, naming the first view it could not find.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

public final class ItemUserRateWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A BaseRatingBar from a custom widget package; this class only finds and holds it.
   */
  @NonNull
  public final BaseRatingBar baseRateBar;

  @NonNull
  public final ImageView readTip;

  @NonNull
  public final ImageView uploadImg;

  /**
   * Private, so every instance comes from bind, which has already checked all three views.
   */
  private ItemUserRateWorkBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseRatingBar baseRateBar, @NonNull ImageView readTip,
      @NonNull ImageView uploadImg) {
    this.rootView = rootView;
    this.baseRateBar = baseRateBar;
    this.readTip = readTip;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRateWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRateWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(2131558682, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRateWorkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order: rating bar, tip, then upload image.
      id = 2131362042;
      BaseRatingBar baseRateBar = ViewBindings.findChildViewById(rootView, id);
      if (baseRateBar == null) {
        break missingId;
      }

      id = 2131363187;
      ImageView readTip = ViewBindings.findChildViewById(rootView, id);
      if (readTip == null) {
        break missingId;
      }

      // If the rating bar and tip are found but this image is not, id is left here and the
      // exception names the upload image's resource.
      id = 2131363552;
      ImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemUserRateWorkBinding((RelativeLayout) rootView, baseRateBar, readTip,
          uploadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
