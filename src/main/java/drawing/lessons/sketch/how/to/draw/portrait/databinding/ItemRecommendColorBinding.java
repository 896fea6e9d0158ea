/*
 * Binds the item_recommend_color layout, whose root is itself a ColorItemView. There are no child
 * views to find, so the holder carries only the root.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minovex.learn.to.draw.widget.ColorItemView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemRecommendColorBinding implements ViewBinding {
  @NonNull
  private final ColorItemView rootView;

  private ItemRecommendColorBinding(@NonNull ColorItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ColorItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendColorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is caught here, and
    // named, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ColorItemView throws ClassCastException here.
    return new ItemRecommendColorBinding((ColorItemView) rootView);
  }
}
