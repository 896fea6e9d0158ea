/*
 * Binds the item_gallery_copy layout, a RelativeLayout holding a drawing ImageView, an invite
 * ImageView, a user name TextView and a CircleImageView for the user photo. inflate builds the
 * tree and calls bind, which finds the four children by id and constructs the binding. The root
 * must be a RelativeLayout or the final cast fails.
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

import de.hdodenhof.circleimageview.CircleImageView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemGalleryCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drawImg;

  @NonNull
  public final ImageView invite;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView userPhoto;

  private ItemGalleryCopyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView drawImg,
      @NonNull ImageView invite, @NonNull TextView userName, @NonNull CircleImageView userPhoto) {
    this.rootView = rootView;
    this.drawImg = drawImg;
    this.invite = invite;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so parent can supply layout params even when not
    // attaching; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.item_gallery_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block acts as a jump to the shared error path: any null lookup breaks out with
    // id still set to that view, e.g. a missing userPhoto yields an exception naming userPhoto.
    missingId: {
      id = R.id.drawImg;
      ImageView drawImg = ViewBindings.findChildViewById(rootView, id);
      if (drawImg == null) {
        break missingId;
      }

      id = R.id.invite;
      ImageView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      CircleImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      return new ItemGalleryCopyBinding((RelativeLayout) rootView, drawImg, invite, userName,
          userPhoto);
    }
    // The resource name has the package:type/entry form, which makes the failing view identifiable
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
