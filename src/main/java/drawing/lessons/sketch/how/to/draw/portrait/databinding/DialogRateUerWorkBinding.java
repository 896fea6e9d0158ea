/*
 * Binds a rating dialog layout with a RelativeLayout root to five required children: three image
 * views, a FrameLayout and a text view. Both inflate overloads create the root and pass it to
 * bind. bind looks the children up one by one and stops with a NullPointerException at the first
 * one it cannot find.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRateUerWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView moveImage;

  @NonNull
  public final ImageView pointIv;

  @NonNull
  public final TextView rateTv;

  private DialogRateUerWorkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull FrameLayout imageContainer, @NonNull ImageView moveImage,
      @NonNull ImageView pointIv, @NonNull TextView rateTv) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.imageContainer = imageContainer;
    this.moveImage = moveImage;
    this.pointIv = pointIv;
    this.rateTv = rateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUerWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUerWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params without attaching it; the
    // addView below does that and needs a non-null parent.
    View root = inflater.inflate(2131558549, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUerWorkBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    missingId: {
      id = 2131362053;
      // Checks run in declaration order, so if bgImage is absent no other child is looked up and
      // its id alone is reported.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, 2131362053);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131362585;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, 2131362585);
      if (imageContainer == null) {
        break missingId;
      }

      id = 2131362979;
      ImageView moveImage = ViewBindings.findChildViewById(rootView, 2131362979);
      if (moveImage == null) {
        break missingId;
      }

      id = 2131363145;
      ImageView pointIv = ViewBindings.findChildViewById(rootView, 2131363145);
      if (pointIv == null) {
        break missingId;
      }

      id = 2131363180;
      TextView rateTv = ViewBindings.findChildViewById(rootView, 2131363180);
      if (rateTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new DialogRateUerWorkBinding((RelativeLayout) rootView, bgImage, imageContainer,
          moveImage, pointIv, rateTv);
    }
    // For example, with bgImage and imageContainer present but moveImage missing, id is 2131362979
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
