/*
 * Wraps a list row whose root is a RelativeLayout, exposing its nested RecyclerView and a date
 * TextView as public final fields. Both inflate overloads end in bind, and a caller can also pass
 * an already inflated view to bind directly. bind looks up each child in a fixed order and either
 * builds the holder or throws, so every instance has all fields set.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTimelineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentRecycleView;

  @NonNull
  public final TextView itemTimelineDate;

  private ItemTimelineItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentRecycleView, @NonNull TextView itemTimelineDate) {
    this.rootView = rootView;
    this.contentRecycleView = contentRecycleView;
    this.itemTimelineDate = itemTimelineDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot derive layout params from a container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558679, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131362192;
      RecyclerView contentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycleView == null) {
        break missingId;
      }

      id = 2131362660;
      TextView itemTimelineDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTimelineDate == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a RelativeLayout.
      return new ItemTimelineItemBinding((RelativeLayout) rootView, contentRecycleView,
          itemTimelineDate);
    }
    // If the list is found but the date is not, id still holds the date view's value, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
