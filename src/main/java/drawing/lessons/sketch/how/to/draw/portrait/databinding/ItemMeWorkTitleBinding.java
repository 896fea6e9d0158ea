/*
 * Binds the item_me_work_title layout, whose root view is a single TextView with no children to
 * look up.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemMeWorkTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemMeWorkTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeWorkTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeWorkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_work_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeWorkTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here, by
    // name, before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title field and the root are the same TextView object, so getRoot() and title always
    // return one view. A root of any other type fails this cast with ClassCastException.
    TextView title = (TextView) rootView;

    return new ItemMeWorkTitleBinding((TextView) rootView, title);
  }
}
