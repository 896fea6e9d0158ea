/*
 * Holds typed references to the views of the fragment_drawing layout. inflate builds the tree and
 * passes the root to bind. bind looks up eighteen children by ID, casts the root for the public
 * rootView field, and only then calls the private constructor. The root is stored twice, privately
 * in rootView_ for getRoot and publicly in rootView, and both refer to the same RelativeLayout. A
 * missing child stops bind with a NullPointerException naming that resource.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.learn.to.draw.widget.FavoriteView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentDrawingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout appTopBar;

  @NonNull
  public final ImageView bgViewDrawing;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageView colorFulImg;

  @NonNull
  public final ImageView colorful;

  @NonNull
  public final FavoriteView favoriteView;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView nextFloatBtn;

  @NonNull
  public final ImageView preFloatBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView retry;

  /**
   * Public alias of the root, set in bind by casting the root rather than by a child lookup, so it
   * is never null and equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final ImageView showGrid;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView title;

  private FragmentDrawingBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout adContainer, @NonNull LinearLayout appTopBar,
      @NonNull ImageView bgViewDrawing, @NonNull RelativeLayout bottomContainer,
      @NonNull ImageView colorFulImg, @NonNull ImageView colorful,
      @NonNull FavoriteView favoriteView, @NonNull ImageView gridImg, @NonNull ImageButton imgBack,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView nextFloatBtn,
      @NonNull ImageView preFloatBtn, @NonNull ProgressBar progress, @NonNull ImageView retry,
      @NonNull RelativeLayout rootView, @NonNull ImageView shareImg, @NonNull ImageView showGrid,
      @NonNull TextView stepTv, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.adContainer = adContainer;
    this.appTopBar = appTopBar;
    this.bgViewDrawing = bgViewDrawing;
    this.bottomContainer = bottomContainer;
    this.colorFulImg = colorFulImg;
    this.colorful = colorful;
    this.favoriteView = favoriteView;
    this.gridImg = gridImg;
    this.imgBack = imgBack;
    this.lottieAnimationView = lottieAnimationView;
    this.nextFloatBtn = nextFloatBtn;
    this.preFloatBtn = preFloatBtn;
    this.progress = progress;
    this.retry = retry;
    this.rootView = rootView;
    this.shareImg = shareImg;
    this.showGrid = showGrid;
    this.stepTv = stepTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the call returns the layout root; the separate addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from any check skips the return and lands on the throw after the block; the
    // constructor runs only after all eighteen lookups pass.
    missingId: {
      id = R.id.ad_container;
      // ad_container is the first ID checked, so a layout missing it and any later view reports
      // only ad_container.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.app_top_bar;
      LinearLayout appTopBar = ViewBindings.findChildViewById(rootView, id);
      if (appTopBar == null) {
        break missingId;
      }

      id = R.id.bg_view_drawing;
      ImageView bgViewDrawing = ViewBindings.findChildViewById(rootView, id);
      if (bgViewDrawing == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.color_ful_img;
      ImageView colorFulImg = ViewBindings.findChildViewById(rootView, id);
      if (colorFulImg == null) {
        break missingId;
      }

      id = R.id.colorful;
      ImageView colorful = ViewBindings.findChildViewById(rootView, id);
      if (colorful == null) {
        break missingId;
      }

      // A view with this ID that is not a FavoriteView throws ClassCastException at this
      // assignment, not the missing-view exception below.
      id = R.id.favoriteView;
      FavoriteView favoriteView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteView == null) {
        break missingId;
      }

      id = R.id.grid_img;
      ImageView gridImg = ViewBindings.findChildViewById(rootView, id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The guide binding also looks up lottie_animation_view; each binding searches only beneath
      // its own root, so the two lookups never see each other's views.
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.next_float_btn;
      ImageView nextFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFloatBtn == null) {
        break missingId;
      }

      id = R.id.pre_float_btn;
      ImageView preFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (preFloatBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast comes after fourteen lookups, so a root of the wrong type surfaces as
      // ClassCastException only if those all succeeded. The local takes the underscore name
      // because the parameter already uses rootView.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.show_grid;
      ImageView showGrid = ViewBindings.findChildViewById(rootView, id);
      if (showGrid == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The names swap between bind and the constructor. The cast parameter becomes the private
      // rootView_ field and the local rootView_ becomes the public rootView field, but both are
      // the same object.
      return new FragmentDrawingBinding((RelativeLayout) rootView, adContainer, appTopBar,
          bgViewDrawing, bottomContainer, colorFulImg, colorful, favoriteView, gridImg, imgBack,
          lottieAnimationView, nextFloatBtn, preFloatBtn, progress, retry, rootView_, shareImg,
          showGrid, stepTv, title);
    }
    // id holds the first ID not found, and getResourceName expands it to the full
    // package:type/entry form; if step_tv is the first missing view, the name ends in id/step_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
