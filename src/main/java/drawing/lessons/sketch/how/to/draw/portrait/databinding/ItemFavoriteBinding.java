/*
 * Binds the item_favorite layout, a CardView row holding a drawing ImageView, a FavoriteView, lock
 * and star ImageViews and a TextView. inflate builds the tree and hands it to bind, which looks up
 * five children by id in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. leftContainer is not a child but the root itself, so it aliases
 * getRoot().
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.FavoriteView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView drawImg;

  @NonNull
  public final FavoriteView favoriteView;

  @NonNull
  public final CardView leftContainer;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView newTv;

  @NonNull
  public final ImageView starIv;

  private ItemFavoriteBinding(@NonNull CardView rootView, @NonNull ImageView drawImg,
      @NonNull FavoriteView favoriteView, @NonNull CardView leftContainer,
      @NonNull ImageView lockIv, @NonNull TextView newTv, @NonNull ImageView starIv) {
    this.rootView = rootView;
    this.drawImg = drawImg;
    this.favoriteView = favoriteView;
    this.leftContainer = leftContainer;
    this.lockIv = lockIv;
    this.newTv = newTv;
    this.starIv = starIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does it instead,
    // so attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is drawImg, favoriteView, lock_iv, new_tv, star_iv, and a break skips the rest,
    // so only the first absent view is reported; e.g. with both lock_iv and star_iv missing, the
    // error names lock_iv.
    missingId: {
      id = R.id.drawImg;
      ImageView drawImg = ViewBindings.findChildViewById(rootView, id);
      if (drawImg == null) {
        break missingId;
      }

      id = R.id.favoriteView;
      FavoriteView favoriteView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteView == null) {
        break missingId;
      }

      // This cast throws ClassCastException before the later lookups run if the root is not a
      // CardView.
      CardView leftContainer = (CardView) rootView;

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.new_tv;
      TextView newTv = ViewBindings.findChildViewById(rootView, id);
      if (newTv == null) {
        break missingId;
      }

      id = R.id.star_iv;
      ImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      return new ItemFavoriteBinding((CardView) rootView, drawImg, favoriteView, leftContainer,
          lockIv, newTv, starIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
