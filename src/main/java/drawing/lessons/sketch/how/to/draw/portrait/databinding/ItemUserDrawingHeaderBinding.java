/*
 * Binds a header row with a RelativeLayout root holding two TextViews, a title and a second label.
 * The inflate overloads inflate the layout and hand it to bind. bind checks each child by id in
 * turn and either returns a fully filled holder or throws, naming the first view it could not
 * find.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserDrawingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawTitle;

  @NonNull
  public final TextView more;

  /**
   * Private, so instances come only from bind after both child views have been found.
   */
  private ItemUserDrawingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawTitle, @NonNull TextView more) {
    this.rootView = rootView;
    this.drawTitle = drawTitle;
    this.more = more;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDrawingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDrawingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container; the
    // addView below then attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558681, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDrawingHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The title is looked up first, so if both views are absent the message names this one.
      id = 2131362291;
      TextView drawTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawTitle == null) {
        break missingId;
      }

      id = 2131362977;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemUserDrawingHeaderBinding((RelativeLayout) rootView, drawTitle, more);
    }
    // A missing more label leaves id at its value, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
