/*
 * Binds the dialog_drawing_guide layout, whose LinearLayout root holds a button, a page indicator,
 * a Lottie animation view and a title text. inflate creates the tree and passes it to bind. bind
 * looks up the four children by id in a fixed order and builds the binding only if every one is
 * found. Otherwise it throws an exception naming the first missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class DialogDrawingGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final PageIndicatorView indicatorView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  private DialogDrawingGuideBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull PageIndicatorView indicatorView, @NonNull LottieAnimationView lottieView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.indicatorView = indicatorView;
    this.lottieView = lottieView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root and not the
    // parent. Attaching is done below and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_drawing_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawingGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      // The generic lookup result is cast to PageIndicatorView here. A view with this id but of
      // another type fails with ClassCastException, not with the missing-view message.
      PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.title;
      // Found with this app's R.id.title, so a view that only carries the framework title id is
      // not matched.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view. The root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new DialogDrawingGuideBinding((LinearLayout) rootView, button, indicatorView,
          lottieView, title);
    }
    // id still holds the first id whose lookup returned null. For example, if button and title are
    // both missing, the message names button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
