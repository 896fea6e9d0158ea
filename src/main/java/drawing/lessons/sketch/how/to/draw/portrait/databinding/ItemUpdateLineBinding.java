/*
 * Wraps a row laid out in a ConstraintLayout that holds a line image and a size label. The inflate
 * overloads inflate the layout and pass the result to bind, which checks each child by id in a
 * fixed order. bind either returns a holder with all fields filled or throws, naming the first
 * view it could not find.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class ItemUpdateLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final TextView size;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first.
   */
  private ItemUpdateLineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView line,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.line = line;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, which suits callers that add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(2131558680, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This id is read from the R class imported from com.ironsource.sdk.mediation rather than
      // written as a literal like the others.
      id = R.id.line;
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131363311;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ItemUpdateLineBinding((ConstraintLayout) rootView, line, size);
    }
    // Reports the id whose lookup broke out of the block, so a missing size label is named even
    // though the line was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
