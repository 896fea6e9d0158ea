/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. Both
 * inflate overloads end in bind, which is also used directly on a tree inflated elsewhere. Five
 * views are looked up among the root's descendants, and a sixth, adRootView, is the root itself.
 * Any absent view aborts binding with an exception that names it, so a binding is never built with
 * a partial set of views.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitCameraFinishedFbNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final RelativeLayout adChoice;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Not a separate view: bind fills it with the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout adRootView;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final TextView nativeAdDesc;

  private AdUnitCameraFinishedFbNativeBinding(@NonNull LinearLayout rootView,
      @NonNull Button adActionBtn, @NonNull RelativeLayout adChoice, @NonNull FrameLayout adFrame,
      @NonNull LinearLayout adRootView, @NonNull TextView adTitleTv,
      @NonNull TextView nativeAdDesc) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adChoice = adChoice;
    this.adFrame = adFrame;
    this.adRootView = adRootView;
    this.adTitleTv = adTitleTv;
    this.nativeAdDesc = nativeAdDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnitCameraFinishedFbNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against a parent and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitCameraFinishedFbNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView afterwards keeps the inflated root, not the
    // parent, as what bind receives. attachToParent true requires a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_unit_camera_finished_fb_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitCameraFinishedFbNativeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when more than one view is
      // absent.
      id = R.id.adActionBtn;
      Button adActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (adActionBtn == null) {
        break missingId;
      }

      id = R.id.adChoice;
      RelativeLayout adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, because ViewBindings.findChildViewById
      // looks only among the root's children. The cast comes before the last two lookups, so a
      // root of the wrong type throws ClassCastException even when those views exist.
      LinearLayout adRootView = (LinearLayout) rootView;

      id = R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      id = R.id.native_ad_desc;
      TextView nativeAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDesc == null) {
        break missingId;
      }

      return new AdUnitCameraFinishedFbNativeBinding((LinearLayout) rootView, adActionBtn, adChoice,
          adFrame, adRootView, adTitleTv, nativeAdDesc);
    }
    // A missing adChoice, for example, yields a message ending in ":id/adChoice", since
    // getResourceName returns the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
