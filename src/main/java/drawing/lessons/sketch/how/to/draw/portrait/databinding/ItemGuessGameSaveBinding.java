/*
 * Binds the item_guess_game_save layout, a FrameLayout with a check ImageView, a figure ImageView
 * and a name TextView. inflate builds the tree and passes it to bind, which finds the three
 * children in that order, reports the first missing one by resource name and reuses the root as
 * leftContainer.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemGuessGameSaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemCheckView;

  @NonNull
  public final ImageView itemGuessFigure;

  @NonNull
  public final TextView itemGuessName;

  @NonNull
  public final FrameLayout leftContainer;

  private ItemGuessGameSaveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemCheckView, @NonNull ImageView itemGuessFigure,
      @NonNull TextView itemGuessName, @NonNull FrameLayout leftContainer) {
    this.rootView = rootView;
    this.itemCheckView = itemCheckView;
    this.itemGuessFigure = itemGuessFigure;
    this.itemGuessName = itemGuessName;
    this.leftContainer = leftContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessGameSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessGameSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches only on request and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.item_guess_game_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessGameSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is reassigned before every search, the exception after the block always names the
    // view that failed, e.g. itemGuessName if only that one is absent.
    missingId: {
      id = R.id.itemCheckView;
      ImageView itemCheckView = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckView == null) {
        break missingId;
      }

      id = R.id.itemGuessFigure;
      ImageView itemGuessFigure = ViewBindings.findChildViewById(rootView, id);
      if (itemGuessFigure == null) {
        break missingId;
      }

      id = R.id.itemGuessName;
      TextView itemGuessName = ViewBindings.findChildViewById(rootView, id);
      if (itemGuessName == null) {
        break missingId;
      }

      // leftContainer aliases the root, so changes made through it also affect getRoot().
      FrameLayout leftContainer = (FrameLayout) rootView;

      return new ItemGuessGameSaveBinding((FrameLayout) rootView, itemCheckView, itemGuessFigure,
          itemGuessName, leftContainer);
    }
    // Reached only by a break from the block above; resource names take the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
