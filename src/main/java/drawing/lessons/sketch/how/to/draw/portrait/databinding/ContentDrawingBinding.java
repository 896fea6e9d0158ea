/*
 * Binds the content_drawing layout, whose root is a ZoomLayout, to typed fields for an indicator
 * image, a DrawingView and a Lottie animation view. inflate builds the tree without attaching it,
 * adds it to a parent on request, and passes it to bind. bind looks up the three children by id in
 * a fixed order. It returns the binding only if all three are found, and otherwise throws an
 * exception that names the first missing id. zoomLayout and the private rootView hold the same
 * view.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.otaliastudios.zoom.ZoomLayout;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ContentDrawingBinding implements ViewBinding {
  @NonNull
  private final ZoomLayout rootView;

  @NonNull
  public final ImageView drawIndicateView;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * Filled by casting the root, not by an id lookup. A layout whose root is not a ZoomLayout
   * therefore fails in bind with ClassCastException.
   */
  @NonNull
  public final ZoomLayout zoomLayout;

  private ContentDrawingBinding(@NonNull ZoomLayout rootView, @NonNull ImageView drawIndicateView,
      @NonNull DrawingView drawingView, @NonNull LottieAnimationView lottieAnimView,
      @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.drawIndicateView = drawIndicateView;
    this.drawingView = drawingView;
    this.lottieAnimView = lottieAnimView;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public ZoomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the new root itself. If the caller
    // asks for attaching, addView does it below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDrawingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. So when several views are missing,
      // this order decides which id the error names.
      id = R.id.drawIndicateView;
      ImageView drawIndicateView = ViewBindings.findChildViewById(rootView, id);
      if (drawIndicateView == null) {
        break missingId;
      }

      id = R.id.drawingView;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      // findChildViewById is generic, so its result is cast to LottieAnimationView at this
      // assignment. A view with this id but of another class throws ClassCastException here, not
      // the missing-view exception.
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      ZoomLayout zoomLayout = (ZoomLayout) rootView;

      return new ContentDrawingBinding((ZoomLayout) rootView, drawIndicateView, drawingView,
          lottieAnimView, zoomLayout);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
