/*
 * Binds a thumbnail list item whose RelativeLayout root also serves as its card and holds one
 * RoundedImageView. The inflate overloads inflate the layout and pass the result to bind. bind
 * needs only the thumbnail lookup, because the card is the root itself, and it either returns a
 * holder or throws naming the thumbnail.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ListThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed under its own name; this class never assigns it a
   * different view.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final RoundedImageView thumbnail;

  private ListThumbnailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull RoundedImageView thumbnail) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the item detached.
   */
  @NonNull
  public static ListThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(2131558691, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListThumbnailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The card is the root itself, so it has no id to look up and cannot cause the exception
      // below.
      RelativeLayout cardView = (RelativeLayout) rootView;

      // The only lookup, so any exception thrown by bind names the thumbnail's resource.
      id = 2131363470;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast twice, once for the card and once for rootView, so both fields refer to
      // the same object.
      return new ListThumbnailItemBinding((RelativeLayout) rootView, cardView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
