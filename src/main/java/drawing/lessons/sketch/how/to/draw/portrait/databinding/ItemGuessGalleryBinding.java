/*
 * Binds the item_guess_gallery layout: a FrameLayout root, exposed both by getRoot() and as
 * leftContainer, wrapping one ImageView found by id. inflate creates the tree and delegates to
 * bind.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemGuessGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView drawImg;

  @NonNull
  public final FrameLayout leftContainer;

  private ItemGuessGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView drawImg,
      @NonNull FrameLayout leftContainer) {
    this.rootView = rootView;
    this.drawImg = drawImg;
    this.leftContainer = leftContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the view is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guess_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // drawImg is the only lookup, so the only failure reported through the label is its id; a root
    // that is not a FrameLayout fails later at the cast, with ClassCastException.
    missingId: {
      id = R.id.drawImg;
      ImageView drawImg = ViewBindings.findChildViewById(rootView, id);
      if (drawImg == null) {
        break missingId;
      }

      FrameLayout leftContainer = (FrameLayout) rootView;

      return new ItemGuessGalleryBinding((FrameLayout) rootView, drawImg, leftContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
