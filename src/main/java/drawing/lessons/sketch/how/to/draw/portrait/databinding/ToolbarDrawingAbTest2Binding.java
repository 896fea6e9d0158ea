/*
 * Binds the toolbar_drawing_ab_test2 layout, whose ConstraintLayout root holds close and done
 * image buttons and a StepperProgressBar. The inflate overloads inflate the layout and pass the
 * result to bind. bind resolves the three children by id in the order close, done,
 * stepperProgressBar, and returns a holder whose fields are fixed for its lifetime. A missing
 * child stops the lookup and raises a NullPointerException carrying that child's resource name.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.StepperProgressBar;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ToolbarDrawingAbTest2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageButton done;

  @NonNull
  public final StepperProgressBar stepperProgressBar;

  /**
   * This is the same object as the root view, because bind assigns the cast root to both.
   * topContainer is therefore the outer ConstraintLayout, not a separate child.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  private ToolbarDrawingAbTest2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton close, @NonNull AppCompatImageButton done,
      @NonNull StepperProgressBar stepperProgressBar, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.close = close;
    this.done = done;
    this.stepperProgressBar = stepperProgressBar;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDrawingAbTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDrawingAbTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so a parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_drawing_ab_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDrawingAbTest2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. Breaking out of this block leaves id on the view that was not
    // found, and the code after the block turns it into its resource name.
    missingId: {
      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatImageButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.stepperProgressBar;
      StepperProgressBar stepperProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stepperProgressBar == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is topContainer, so this step cannot fail.
      ConstraintLayout topContainer = (ConstraintLayout) rootView;

      return new ToolbarDrawingAbTest2Binding((ConstraintLayout) rootView, close, done,
          stepperProgressBar, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
