/*
 * Binds an item layout whose root is a LinearLayout, exposing two AppCompatImageViews and a
 * TextView. bind looks up the three children by id in order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id. The inflate
 * overloads just inflate the layout and call bind.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChoosePenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView penImage;

  @NonNull
  public final TextView penName;

  @NonNull
  public final AppCompatImageView penSample;

  /**
   * Private: only bind creates instances, after checking that every view is non-null.
   */
  private ItemChoosePenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView penImage, @NonNull TextView penName,
      @NonNull AppCompatImageView penSample) {
    this.rootView = rootView;
    this.penImage = penImage;
    this.penName = penName;
    this.penSample = penSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosePenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params; attaching is left to the addView call below, which needs
    // a non-null parent.
    View root = inflater.inflate(2131558656, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can name it.
    int id;
    missingId: {
      id = 2131363105;
      AppCompatImageView penImage = ViewBindings.findChildViewById(rootView, id);
      if (penImage == null) {
        break missingId;
      }

      id = 2131363106;
      TextView penName = ViewBindings.findChildViewById(rootView, id);
      if (penName == null) {
        break missingId;
      }

      id = 2131363107;
      AppCompatImageView penSample = ViewBindings.findChildViewById(rootView, id);
      if (penSample == null) {
        break missingId;
      }

      return new ItemChoosePenBinding((LinearLayout) rootView, penImage, penName, penSample);
    }
    // For example, if penImage and penName are found but penSample is not, id still holds the
    // penSample id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
