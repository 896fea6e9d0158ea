/*
 * Holds typed references into the result-screen native ad layout ad_unit_result_fb_native, whose
 * root is a LinearLayout. inflate creates the tree and forwards the root to bind, which resolves
 * six children by id and builds the holder only when every lookup succeeds; the first failure ends
 * in a NullPointerException naming that id. The root is exposed twice, privately through getRoot
 * and publicly as adRootView.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.minovex.learn.to.draw.widget.SlideShineButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitResultFbNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideShineButton adActionBtn;

  @NonNull
  public final RelativeLayout adChoice;

  @NonNull
  public final TextView adDescTv;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final MediaView adMediaView;

  /**
   * The root view itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout adRootView;

  @NonNull
  public final TextView adTitleTv;

  private AdUnitResultFbNativeBinding(@NonNull LinearLayout rootView,
      @NonNull SlideShineButton adActionBtn, @NonNull RelativeLayout adChoice,
      @NonNull TextView adDescTv, @NonNull FrameLayout adFrame, @NonNull MediaView adMediaView,
      @NonNull LinearLayout adRootView, @NonNull TextView adTitleTv) {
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
  public static AdUnitResultFbNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitResultFbNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; the view is
    // attached by the addView call below, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ad_unit_result_fb_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitResultFbNativeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Worked case: if adActionBtn and adChoice resolve but adDescTv does not, id is still the
    // shared adDescTv id at the break, so the message names adDescTv and adFrame, adMediaView and
    // adTitleTv are never searched.
    missingId: {
      id = R.id.adActionBtn;
      SlideShineButton adActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (adActionBtn == null) {
        break missingId;
      }

      id = R.id.adChoice;
      RelativeLayout adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      // Description, media and title ids live in the ad SDK's shared resource class; adActionBtn,
      // adChoice and adFrame use the app's R.
      id = com.minovex.adsdk.common.R.id.adDescTv;
      TextView adDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adDescTv == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = com.minovex.adsdk.common.R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      // Taken from the root by cast because the child search skips the root; a non-LinearLayout
      // root fails here with ClassCastException.
      LinearLayout adRootView = (LinearLayout) rootView;

      id = com.minovex.adsdk.common.R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      return new AdUnitResultFbNativeBinding((LinearLayout) rootView, adActionBtn, adChoice,
          adDescTv, adFrame, adMediaView, adRootView, adTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
