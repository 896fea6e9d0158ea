/*
 * Does the same work as ItemCameraRectBinding, but for its own item layout. The root is a
 * CardView, and bind finds a check image, a name label, a progress bar and a rounded image by id,
 * in that order. Each inflate overload feeds its root to bind. bind either builds the instance
 * through the private constructor or throws a NullPointerException naming the first missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.smaato.sdk.R;

public final class ItemCameraRectForEffectBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return it without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView effectName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundedImageView uploadImg;

  private ItemCameraRectForEffectBinding(@NonNull CardView rootView, @NonNull ImageView check,
      @NonNull TextView effectName, @NonNull ProgressBar progressBar,
      @NonNull RoundedImageView uploadImg) {
    this.rootView = rootView;
    this.check = check;
    this.effectName = effectName;
    this.progressBar = progressBar;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraRectForEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraRectForEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The actual attach happens below, so bind
    // always receives the same root view.
    View root = inflater.inflate(2131558655, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call, so callers must pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraRectForEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362119;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = 2131362308;
      TextView effectName = ViewBindings.findChildViewById(rootView, id);
      if (effectName == null) {
        break missingId;
      }

      // The layout's progress bar must carry the id from R.id in the imported R class.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363552;
      RoundedImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      return new ItemCameraRectForEffectBinding((CardView) rootView, check, effectName,
          progressBar, uploadImg);
    }
    // Reached after any break. If check is found but effectName is not, id holds the effectName id
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
