/*
 * Binds an item layout rooted at a CardView that holds a check image, a name label, a progress bar
 * and a rounded image. inflate produces the root, and bind resolves the four children by id in
 * that order. bind then stores them through the private constructor, or throws a
 * NullPointerException naming the first id not found.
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

public final class ItemCameraRectBinding implements ViewBinding {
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

  private ItemCameraRectBinding(@NonNull CardView rootView, @NonNull ImageView check,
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
  public static ItemCameraRectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit the container, while
    // attach stays false.
    View root = inflater.inflate(2131558654, parent, false);
    if (attachToParent) {
      // parent must not be null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraRectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports the id that came back null.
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

      // This id comes from R.id of the imported R class. The layout must use that same id, or
      // the lookup returns null.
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

      return new ItemCameraRectBinding((CardView) rootView, check, effectName, progressBar,
          uploadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from getResourceName(id), so it shows the resource name rather than the
    // bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
