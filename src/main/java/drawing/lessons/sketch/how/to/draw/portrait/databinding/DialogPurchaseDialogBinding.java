/*
 * Binds a purchase dialog layout with a RelativeLayout root to its four required children: a close
 * icon, a purchase button and two text views. Both inflate overloads produce the root and delegate
 * to bind. bind checks each child in turn and throws a NullPointerException naming the first one
 * that is absent.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DialogPurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button purchaseBtn;

  @NonNull
  public final TextView rewardDesc;

  @NonNull
  public final TextView title;

  private DialogPurchaseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull Button purchaseBtn, @NonNull TextView rewardDesc,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.purchaseBtn = purchaseBtn;
    this.rewardDesc = rewardDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    missingId: {
      id = 2131362151;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, 2131362151);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363174;
      Button purchaseBtn = ViewBindings.findChildViewById(rootView, 2131363174);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = 2131363214;
      TextView rewardDesc = ViewBindings.findChildViewById(rootView, 2131363214);
      if (rewardDesc == null) {
        break missingId;
      }

      // The title id comes from an imported R class instead of a literal; the lookup and the
      // failure path work like the others.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing view.
      return new DialogPurchaseDialogBinding((RelativeLayout) rootView, closeIcon, purchaseBtn,
          rewardDesc, title);
    }
    // For example, with closeIcon and purchaseBtn present but rewardDesc absent, id is 2131363214
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
