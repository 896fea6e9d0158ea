/*
 * Gives typed access to the views of the content_coloring layout, whose root is a ZoomLayout.
 * Either inflate overload builds the view tree and hands it to bind, and bind can also be called
 * on a tree inflated elsewhere. bind finds the four child views by id in a fixed order and builds
 * the binding only when all four exist. The root is exposed twice, through getRoot and through
 * zoomLayout, and both return the same object. A missing child stops bind with an exception that
 * names the first id not found.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.color.fill.FillColorImageView;
import com.minovex.learn.to.draw.coloring.widget.DebugView;
import com.minovex.learn.to.draw.coloring.widget.EnableScaleImageView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.otaliastudios.zoom.ZoomLayout;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ContentColoringBinding implements ViewBinding {
  @NonNull
  private final ZoomLayout rootView;

  @NonNull
  public final DebugView debugRectLayout;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final FillColorImageView hintView;

  @NonNull
  public final EnableScaleImageView showView;

  /**
   * Not found by id: bind fills this field by casting the root, so it is always the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ZoomLayout zoomLayout;

  private ContentColoringBinding(@NonNull ZoomLayout rootView, @NonNull DebugView debugRectLayout,
      @NonNull DrawingView drawingView, @NonNull FillColorImageView hintView,
      @NonNull EnableScaleImageView showView, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.debugRectLayout = debugRectLayout;
    this.drawingView = drawingView;
    this.hintView = hintView;
    this.showView = showView;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public ZoomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentColoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the returned tree is detached and its
    // root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentColoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout root instead of the
    // parent, while a non-null parent still supplies the root's layout params. The root is
    // attached by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_coloring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentColoringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.debugRectLayout;
      DebugView debugRectLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugRectLayout == null) {
        break missingId;
      }

      id = R.id.drawingView;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.hintView;
      FillColorImageView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.showView;
      EnableScaleImageView showView = ViewBindings.findChildViewById(rootView, id);
      if (showView == null) {
        break missingId;
      }

      // The root must be a ZoomLayout. Any other root type makes this cast throw
      // ClassCastException, and no binding is created.
      ZoomLayout zoomLayout = (ZoomLayout) rootView;

      return new ContentColoringBinding((ZoomLayout) rootView, debugRectLayout, drawingView,
          hintView, showView, zoomLayout);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null. For
    // example, if drawingView and hintView are both absent, the message names drawingView, because
    // the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
