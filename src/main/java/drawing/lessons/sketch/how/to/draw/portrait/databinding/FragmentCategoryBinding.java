/*
 * Binds the fragment_category layout to typed fields: a RelativeLayout root holding a placeholder
 * image, a progress bar, a RecyclerView and a retry image. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. At the first absent child it throws a
 * NullPointerException carrying that id's resource name. Otherwise it returns a binding whose
 * child fields are all non-null.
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

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView placeHolderImg;

  @NonNull
  public final ProgressBar progress;

  /**
   * Bound from the recycle_view id, not the recycler_view id used by the other list bindings here,
   * so the layout must use this spelling.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView retry;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is a separate addView step, so
    // the returned view is the category root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.placeHolderImg;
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

      // The root is cast only here, after all lookups. A root that is not a RelativeLayout throws
      // ClassCastException even when every child was found.
      return new FragmentCategoryBinding((RelativeLayout) rootView, placeHolderImg, progress,
          recycleView, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
