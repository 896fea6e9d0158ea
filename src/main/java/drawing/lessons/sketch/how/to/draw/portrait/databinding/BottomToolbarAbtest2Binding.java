/*
 * Holds ready-typed references to the children of an inflated bottom toolbar layout whose root is
 * a ConstraintLayout: five image buttons and one ColorCircleView. Both inflate overloads inflate
 * the layout and pass the result to bind. bind resolves each child in a fixed order and either
 * builds the binding or throws. All fields are final and set once in the private constructor, so
 * an instance exists only when every child was found.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.widget.ColorCircleView;

public final class BottomToolbarAbtest2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final ColorCircleView colorCircleView;

  @NonNull
  public final ImageButton eraser;

  @NonNull
  public final ImageButton line;

  @NonNull
  public final ImageButton penView;

  @NonNull
  public final ImageButton uncancel;

  private BottomToolbarAbtest2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull ImageButton cancel,
      @NonNull ColorCircleView colorCircleView, @NonNull ImageButton eraser,
      @NonNull ImageButton line, @NonNull ImageButton penView, @NonNull ImageButton uncancel) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.cancel = cancel;
    this.colorCircleView = colorCircleView;
    this.eraser = eraser;
    this.line = line;
    this.penView = penView;
    this.uncancel = uncancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomToolbarAbtest2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomToolbarAbtest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the parent only supplies layout
    // params during inflation. A caller that passes true for attachToParent must also pass a
    // non-null parent.
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomToolbarAbtest2Binding bind(@NonNull View rootView) {
    // Looks up every required child view and reports the first one that is missing.
    int id;
    missingId: {
      // The root itself is the toolbar. A root of any other type fails here with
      // ClassCastException, before any child lookup runs.
      ConstraintLayout bottomToolbar = (ConstraintLayout) rootView;

      id = 2131362103;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        // Breaking out leaves id holding the lookup that failed. For example, if cancel and
        // colorCircleView resolve but eraser does not, id still holds eraser's ID and the message
        // names that resource.
        break missingId;
      }

      id = 2131362161;
      ColorCircleView colorCircleView = ViewBindings.findChildViewById(rootView, id);
      if (colorCircleView == null) {
        break missingId;
      }

      id = 2131362327;
      ImageButton eraser = ViewBindings.findChildViewById(rootView, id);
      if (eraser == null) {
        break missingId;
      }

      id = R.id.line;
      ImageButton line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131363108;
      ImageButton penView = ViewBindings.findChildViewById(rootView, id);
      if (penView == null) {
        break missingId;
      }

      id = 2131363543;
      ImageButton uncancel = ViewBindings.findChildViewById(rootView, id);
      if (uncancel == null) {
        break missingId;
      }

      return new BottomToolbarAbtest2Binding((ConstraintLayout) rootView, bottomToolbar, cancel,
          colorCircleView, eraser, line, penView, uncancel);
    }
    // This point is reached only through a break, since the block's one normal exit is the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
