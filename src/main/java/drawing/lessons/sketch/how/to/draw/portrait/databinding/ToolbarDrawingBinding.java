/*
 * Binds the toolbar_drawing layout: four image buttons (cancel, close, done, uncancel) inside a
 * ConstraintLayout root that also serves as topContainer. Both inflate overloads inflate the
 * layout and delegate to bind, which looks up the buttons by id and builds an immutable holder.
 * The lookups run in the order cancel, close, done, uncancel. The first one not found aborts with
 * a NullPointerException naming its id.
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

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ToolbarDrawingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton cancel;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageButton done;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatImageButton uncancel;

  private ToolbarDrawingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton cancel, @NonNull AppCompatImageButton close,
      @NonNull AppCompatImageButton done, @NonNull ConstraintLayout topContainer,
      @NonNull AppCompatImageButton uncancel) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.done = done;
    this.topContainer = topContainer;
    this.uncancel = uncancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    // In this single-argument form there is no parent, so the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDrawingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early on the first null lookup, and id keeps the value set just
    // before that lookup. For example, if done is missing while cancel and close were found, the
    // message names done.
    missingId: {
      id = R.id.cancel;
      AppCompatImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      // Taken from the root itself between the done and uncancel lookups. This assignment cannot
      // fail, so it does not change which id is reported.
      ConstraintLayout topContainer = (ConstraintLayout) rootView;

      id = R.id.uncancel;
      AppCompatImageButton uncancel = ViewBindings.findChildViewById(rootView, id);
      if (uncancel == null) {
        break missingId;
      }

      return new ToolbarDrawingBinding((ConstraintLayout) rootView, cancel, close, done,
          topContainer, uncancel);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
