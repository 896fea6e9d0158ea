/*
 * Holds ready-typed references to the children of an inflated bottom toolbar layout: a
 * ColorCircleView and three image buttons under a ConstraintLayout root. inflate inflates the
 * layout and hands the root to bind, which looks up each child in order and throws on the first
 * one absent. The private constructor stores them all, so every public field is non-null once a
 * binding exists.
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

public final class BottomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final ColorCircleView colorCircleView;

  @NonNull
  public final ImageButton eraser;

  @NonNull
  public final ImageButton line;

  @NonNull
  public final ImageButton penView;

  private BottomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull ColorCircleView colorCircleView,
      @NonNull ImageButton eraser, @NonNull ImageButton line, @NonNull ImageButton penView) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.colorCircleView = colorCircleView;
    this.eraser = eraser;
    this.line = line;
    this.penView = penView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation; attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomToolbarBinding bind(@NonNull View rootView) {
    // Looks up every required child view and reports the first one that is missing.
    int id;
    missingId: {
      // The root doubles as the toolbar field, so a non-ConstraintLayout root throws
      // ClassCastException before any lookup.
      ConstraintLayout bottomToolbar = (ConstraintLayout) rootView;

      id = 2131362161;
      ColorCircleView colorCircleView = ViewBindings.findChildViewById(rootView, id);
      if (colorCircleView == null) {
        // id keeps the value of the failed lookup, and the lookup order decides which view is
        // reported first when several are absent.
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

      return new BottomToolbarBinding((ConstraintLayout) rootView, bottomToolbar, colorCircleView,
          eraser, line, penView);
    }
    // The numeric ID is turned into its resource name so the exception message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
