/*
 * Holds ready-typed references to the views of an inflated layout with a RelativeLayout root: two
 * images, a divider-like plain View, two LinearLayout rows and two text views. inflate produces
 * the root and hands it to bind. bind looks up the children one by one; the first one absent
 * raises a NullPointerException naming its resource. A binding is only constructed once all of
 * them resolve, so each public field is non-null.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChoooseGalleryTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotIcView;

  @NonNull
  public final RelativeLayout installViewContainer;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView newIcView;

  @NonNull
  public final LinearLayout postTypeHotDialog;

  @NonNull
  public final LinearLayout postTypeNewDialog;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvScore;

  private ChoooseGalleryTypeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hotIcView, @NonNull RelativeLayout installViewContainer,
      @NonNull View lineView, @NonNull ImageView newIcView,
      @NonNull LinearLayout postTypeHotDialog, @NonNull LinearLayout postTypeNewDialog,
      @NonNull TextView tvNew, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.hotIcView = hotIcView;
    this.installViewContainer = installViewContainer;
    this.lineView = lineView;
    this.newIcView = newIcView;
    this.postTypeHotDialog = postTypeHotDialog;
    this.postTypeNewDialog = postTypeNewDialog;
    this.tvNew = tvNew;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoooseGalleryTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoooseGalleryTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558502, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoooseGalleryTypeLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view and reports the first one that is missing.
    int id;
    missingId: {
      id = 2131362522;
      ImageView hotIcView = ViewBindings.findChildViewById(rootView, id);
      if (hotIcView == null) {
        // Breaking out leaves id set to this lookup's ID, which the code after the block turns
        // into the error message.
        break missingId;
      }

      // The root cast sits after the first lookup. A missing first child is therefore reported
      // before a wrong root type would raise ClassCastException.
      RelativeLayout installViewContainer = (RelativeLayout) rootView;

      id = 2131362697;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131363049;
      ImageView newIcView = ViewBindings.findChildViewById(rootView, id);
      if (newIcView == null) {
        break missingId;
      }

      id = 2131363151;
      LinearLayout postTypeHotDialog = ViewBindings.findChildViewById(rootView, id);
      if (postTypeHotDialog == null) {
        break missingId;
      }

      id = 2131363153;
      // The two rows are looked up in this order, so if both are absent only the first is
      // reported.
      LinearLayout postTypeNewDialog = ViewBindings.findChildViewById(rootView, id);
      if (postTypeNewDialog == null) {
        break missingId;
      }

      id = 2131363534;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = 2131363538;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ChoooseGalleryTypeLayoutBinding((RelativeLayout) rootView, hotIcView,
          installViewContainer, lineView, newIcView, postTypeHotDialog, postTypeNewDialog, tvNew,
          tvScore);
    }
    // Reached only by a break; getResourceName converts the stored ID into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
