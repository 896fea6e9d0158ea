/*
 * Inflates or wraps the item_image_detail_share layout and holds typed references to its
 * RelativeLayout root and to the FloatingActionButton with id share_iv. Both inflate overloads end
 * in bind, which looks the button up once, so callers can use the field directly instead of
 * searching the view tree again.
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

import com.github.clans.fab.FloatingActionButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemImageDetailShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton shareIv;

  private ItemImageDetailShareBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton shareIv) {
    this.rootView = rootView;
    this.shareIv = shareIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent is passed only so its layout
    // parameters apply to the root, and attaching happens below through addView. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_image_detail_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageDetailShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.share_iv;
      FloatingActionButton shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type fails here
      // with ClassCastException.
      return new ItemImageDetailShareBinding((RelativeLayout) rootView, shareIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
