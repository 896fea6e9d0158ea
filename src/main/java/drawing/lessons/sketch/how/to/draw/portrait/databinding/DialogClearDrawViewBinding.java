/*
 * Binds the dialog_clear_draw_view layout: two text views, cancelView and clearView, under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind must find both ids, in
 * that order, before it builds the binding, and otherwise throws an exception naming the missing
 * one.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class DialogClearDrawViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView clearView;

  private DialogClearDrawViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView clearView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.clearView = clearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearDrawViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root comes back, with the parent used only for layout
    // params. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clear_draw_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearDrawViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelView;
      // Checked first, so if both text views are missing the error names cancelView.
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.clearView;
      TextView clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A wrong root type therefore shows up as
      // ClassCastException, and only when both children were found.
      return new DialogClearDrawViewBinding((LinearLayout) rootView, cancelView, clearView);
    }
    // The only way to reach this point is a break, so id is the id that was not found.
    // getResourceName expands it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
