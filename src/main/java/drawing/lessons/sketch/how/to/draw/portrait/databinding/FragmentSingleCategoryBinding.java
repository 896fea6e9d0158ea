/*
 * Gives typed access to the four child views of the fragment_single_category layout under a
 * RelativeLayout root. inflate produces the tree and passes its root to bind. bind finds each
 * child by id and throws a NullPointerException naming the first one absent; otherwise it builds
 * the binding. getRoot returns that same root.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentSingleCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView placeHolderImg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView retry;

  /**
   * Private; all instances come from bind with views already checked for null.
   */
  private FragmentSingleCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView placeHolderImg, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycleView, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.placeHolderImg = placeHolderImg;
    this.progress = progress;
    this.recycleView = recycleView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the tree unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root itself, the view bind needs, while
    // a non-null parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_single_category, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The four lookups run in order; with only retry absent, the first three succeed and id is
    // R.id.retry when the block is left, so the message names retry.
    missingId: {
      id = R.id.place_holder_img;
      ImageView placeHolderImg = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderImg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root throws
      // ClassCastException here.
      return new FragmentSingleCategoryBinding((RelativeLayout) rootView, placeHolderImg, progress,
          recycleView, retry);
    }
    // Builds the readable package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
