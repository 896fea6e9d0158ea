/*
 * Wraps the views of the activity_ad_splash layout in one object of typed, final references that
 * implements the androidx ViewBinding interface. Callers get an instance through one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or they call bind
 * directly on a root that already exists. bind looks up twelve descendant views by id in a fixed
 * order. It then either builds the object from all of them or throws, naming the first id it could
 * not find.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.splash.CustomVideoView;
import com.minovex.learn.to.draw.splash.SkipView;
import com.minovex.learn.to.draw.widget.SlideShineButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every public
 * field is therefore non-null and fixed for the binding's life.
 */
public final class ActivityAdSplashBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to RelativeLayout in bind; it stays private and is reached
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlideShineButton adBtn;

  @NonNull
  public final ImageView adImgContent;

  @NonNull
  public final ImageView adImgGoogle;

  @NonNull
  public final RelativeLayout adStatic;

  @NonNull
  public final RelativeLayout adVideo;

  @NonNull
  public final FrameLayout btnWhole;

  @NonNull
  public final ImageView imgSkip;

  @NonNull
  public final FrameLayout imgSkipFrame;

  @NonNull
  public final CustomVideoView preVideo;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final SkipView skipVideo;

  @NonNull
  public final FrameLayout skipVideoFrame;

  private ActivityAdSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideShineButton adBtn, @NonNull ImageView adImgContent,
      @NonNull ImageView adImgGoogle, @NonNull RelativeLayout adStatic,
      @NonNull RelativeLayout adVideo, @NonNull FrameLayout btnWhole, @NonNull ImageView imgSkip,
      @NonNull FrameLayout imgSkipFrame, @NonNull CustomVideoView preVideo,
      @NonNull ProgressBar progressVideo, @NonNull SkipView skipVideo,
      @NonNull FrameLayout skipVideoFrame) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adImgContent = adImgContent;
    this.adImgGoogle = adImgGoogle;
    this.adStatic = adStatic;
    this.adVideo = adVideo;
    this.btnWhole = btnWhole;
    this.imgSkip = imgSkip;
    this.imgSkipFrame = imgSkipFrame;
    this.preVideo = preVideo;
    this.progressVideo = progressVideo;
    this.skipVideo = skipVideo;
    this.skipVideoFrame = skipVideoFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here, so the parent only supplies layout params and
    // inflate returns the layout's own root rather than the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_ad_splash, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdSplashBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so on a break it still holds the id that was not found,
    // which the error path below reports.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all twelve views were found.
    missingId: {
      id = R.id.ad_btn;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null on no match. A view with the right id but another class fails
      // here with ClassCastException.
      SlideShineButton adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.ad_img_content;
      ImageView adImgContent = ViewBindings.findChildViewById(rootView, id);
      if (adImgContent == null) {
        break missingId;
      }

      id = R.id.ad_img_google;
      ImageView adImgGoogle = ViewBindings.findChildViewById(rootView, id);
      if (adImgGoogle == null) {
        break missingId;
      }

      id = R.id.ad_static;
      RelativeLayout adStatic = ViewBindings.findChildViewById(rootView, id);
      if (adStatic == null) {
        break missingId;
      }

      id = R.id.ad_video;
      RelativeLayout adVideo = ViewBindings.findChildViewById(rootView, id);
      if (adVideo == null) {
        break missingId;
      }

      id = R.id.btn_whole;
      FrameLayout btnWhole = ViewBindings.findChildViewById(rootView, id);
      if (btnWhole == null) {
        break missingId;
      }

      id = R.id.img_skip;
      ImageView imgSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgSkip == null) {
        break missingId;
      }

      id = R.id.img_skip_frame;
      FrameLayout imgSkipFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgSkipFrame == null) {
        break missingId;
      }

      id = R.id.pre_video;
      CustomVideoView preVideo = ViewBindings.findChildViewById(rootView, id);
      if (preVideo == null) {
        break missingId;
      }

      id = R.id.progress_video;
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.skip_video;
      SkipView skipVideo = ViewBindings.findChildViewById(rootView, id);
      if (skipVideo == null) {
        break missingId;
      }

      id = R.id.skip_video_frame;
      FrameLayout skipVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (skipVideoFrame == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root class makes bind
      // throw ClassCastException instead of returning.
      return new ActivityAdSplashBinding((RelativeLayout) rootView, adBtn, adImgContent, adImgGoogle, adStatic, adVideo, btnWhole, imgSkip, imgSkipFrame, preVideo, progressVideo, skipVideo, skipVideoFrame);
    }
    // Example: if ad_btn is found but ad_img_content is not, id still holds R.id.ad_img_content
    // and the message ends with its name in package:id/ad_img_content form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because lookups stop at the first
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
