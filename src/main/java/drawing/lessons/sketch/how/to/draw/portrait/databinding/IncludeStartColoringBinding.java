/*
 * Gives typed access to the views of a layout whose root is a ConstraintLayout, so callers reach
 * each child without their own lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up seven children by id in a fixed order and stops at the first one
 * that is absent. On success the private constructor sets the final fields once; on failure bind
 * throws a NullPointerException naming the missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.minovex.learn.to.draw.widget.PassionOneTextView;

public final class IncludeStartColoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final CircularRevealFrameLayout colorRevealLayout;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout startColoringLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final PassionOneTextView titleText;

  /**
   * Private, so instances come only from bind once every child has been found; each argument is
   * stored as given.
   */
  private IncludeStartColoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImage, @NonNull CircularRevealFrameLayout colorRevealLayout,
      @NonNull FrameLayout imageLayout, @NonNull ImageView lineImage, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout startColoringLayout, @NonNull FrameLayout titleLayout,
      @NonNull PassionOneTextView titleText) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.colorRevealLayout = colorRevealLayout;
    this.imageLayout = imageLayout;
    this.lineImage = lineImage;
    this.progress = progress;
    this.startColoringLayout = startColoringLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStartColoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStartColoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false and done by hand below, so both overloads reach bind the same way.
    View root = inflater.inflate(2131558651, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStartColoringBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = 2131362164;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = 2131362167;
      CircularRevealFrameLayout colorRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorRevealLayout == null) {
        break missingId;
      }

      id = 2131362587;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = 2131362694;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = 2131363162;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup here: the root itself is this field. The cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      ConstraintLayout startColoringLayout = (ConstraintLayout) rootView;

      id = 2131363483;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131363484;
      PassionOneTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new IncludeStartColoringBinding((ConstraintLayout) rootView, colorImage,
          colorRevealLayout, imageLayout, lineImage, progress, startColoringLayout, titleLayout,
          titleText);
    }
    // Reached only by a break. For example, if colorImage is found but colorRevealLayout is not,
    // id still holds the second id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
