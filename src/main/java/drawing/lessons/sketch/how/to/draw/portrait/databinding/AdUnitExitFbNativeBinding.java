/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, with a
 * MediaView from com.facebook.ads rather than from com.google.android.gms.ads. Both inflate
 * overloads end in bind, which can also be given an already inflated tree. bind looks up six views
 * among the root's descendants in a fixed order and uses the root itself as adRootView. A missing
 * view stops binding with an exception that names its id.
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

import com.facebook.ads.MediaView;
import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitExitFbNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final RelativeLayout adChoice;

  @NonNull
  public final TextView adDescTv;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final MediaView adMediaView;

  /**
   * Set by bind to the root view, so this and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout adRootView;

  @NonNull
  public final TextView adTitleTv;

  private AdUnitExitFbNativeBinding(@NonNull LinearLayout rootView, @NonNull Button adActionBtn,
      @NonNull RelativeLayout adChoice, @NonNull TextView adDescTv, @NonNull FrameLayout adFrame,
      @NonNull MediaView adMediaView, @NonNull LinearLayout adRootView,
      @NonNull TextView adTitleTv) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adChoice = adChoice;
    this.adDescTv = adDescTv;
    this.adFrame = adFrame;
    this.adMediaView = adMediaView;
    this.adRootView = adRootView;
    this.adTitleTv = adTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnitExitFbNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes go unresolved and the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitExitFbNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the inflated root, rather than the
    // parent, as the view bind receives. A true attachToParent with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.ad_unit_exit_fb_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitExitFbNativeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in this order; if adFrame and adTitleTv are both missing, the message names
      // adFrame.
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

      id = R.id.adDescTv;
      TextView adDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adDescTv == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      // The root is cast, not searched for, since ViewBindings.findChildViewById looks only below
      // the root. If the root is not a LinearLayout, ClassCastException is thrown before the
      // adTitleTv lookup.
      LinearLayout adRootView = (LinearLayout) rootView;

      id = R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      return new AdUnitExitFbNativeBinding((LinearLayout) rootView, adActionBtn, adChoice, adDescTv,
          adFrame, adMediaView, adRootView, adTitleTv);
    }
    // For example, a missing adDescTv gives a message ending in ":id/adDescTv", because
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
