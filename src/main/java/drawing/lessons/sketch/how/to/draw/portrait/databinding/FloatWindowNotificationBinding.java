/*
 * Binds the float_window_notification layout to typed fields: a RelativeLayout root with two
 * images, a content container and two text views. inflate builds the root and passes it to bind.
 * bind resolves each child by id in declaration order and throws a NullPointerException naming the
 * first absent one, so a returned binding carries no null child field. flRoot is the root itself,
 * so flRoot and getRoot() are one view.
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

public final class FloatWindowNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRefer;

  private FloatWindowNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoot, @NonNull ImageView imgClose, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvContent, @NonNull TextView tvRefer) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvRefer = tvRefer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating with attachToRoot false, so bind receives the notification
    // root rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.float_window_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowNotificationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Takes the root as flRoot without a lookup. A root that is not a RelativeLayout fails this
      // cast before any child is searched.
      RelativeLayout flRoot = (RelativeLayout) rootView;

      // id is updated before each search so a break reports the view that was missing. If imgClose
      // and tvRefer were both absent, only imgClose would be named, because its check runs first.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRefer;
      TextView tvRefer = ViewBindings.findChildViewById(rootView, id);
      if (tvRefer == null) {
        break missingId;
      }

      return new FloatWindowNotificationBinding((RelativeLayout) rootView, flRoot, imgClose,
          imgIcon, rlContent, tvContent, tvRefer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
