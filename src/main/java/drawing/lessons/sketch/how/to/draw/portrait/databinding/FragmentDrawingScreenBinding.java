/*
 * Binds the drawing-screen layout to typed fields so callers can reach each view without calling
 * findViewById themselves. Both inflate overloads inflate the layout and pass its root to bind,
 * and bind is the only place an instance is built. bind looks up every required id in a fixed
 * order under the given root and stops at the first absent one, raising an error that names it. A
 * binding is only returned when all thirty views were found, so every public field is non-null and
 * stays fixed for the binding's lifetime. getRoot hands back the same root object that bind
 * received.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.minovex.learn.to.draw.widget.PassionOneTextView;
import com.minovex.learn.to.draw.widget.RectLayout;
import com.minovex.learn.to.draw.widget.TouchCardView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.minovex.learn.to.draw.widget.frame.FrameView;
import com.otaliastudios.zoom.ZoomLayout;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/**
 * Instances exist only through bind, so holding one guarantees every field points at a live view
 * from the same inflated tree; fields are final and are never reassigned after construction.
 */
public final class FragmentDrawingScreenBinding implements ViewBinding {
  /**
   * The exact view passed to bind, already cast to CoordinatorLayout there; it is kept private and
   * read only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton arrow;

  @NonNull
  public final View bgColorImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View clicableView;

  @NonNull
  public final ImageView closeCardIv;

  @NonNull
  public final LinearLayout colorBtn;

  @NonNull
  public final ImageView colorGuideIv;

  @NonNull
  public final TouchCardView colorImageCard;

  @NonNull
  public final ConstraintLayout colorImageContainer;

  @NonNull
  public final View crack;

  @NonNull
  public final LinearLayout dashContainer;

  @NonNull
  public final FrameLayout dashImgContainer;

  @NonNull
  public final CheckBox debug;

  @NonNull
  public final ImageView drawIndicateView;

  @NonNull
  public final DrawingView drawView;

  @NonNull
  public final FrameView frameView;

  @NonNull
  public final LottieAnimationView guideLottieView;

  /**
   * Holds the stub itself, not whatever it later inflates into; ViewStub removes itself from its
   * parent when inflated, so this reference does not reach the inflated content.
   */
  @NonNull
  public final ViewStub guideSampleViewStub;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final PassionOneTextView iconDash;

  @NonNull
  public final View lineView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * next is a LottieAnimationView while previous is an ImageButton, so code that drives both must
   * use each one's own view API rather than treating them alike.
   */
  @NonNull
  public final LottieAnimationView next;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final RecyclerView recommendColorList;

  @NonNull
  public final RectLayout rectLayout;

  @NonNull
  public final ImageView smallDashIv;

  @NonNull
  public final ImageView smallDrawView;

  @NonNull
  public final PassionOneTextView tvColorCard;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Private, so bind is its only caller. Many parameters share a type (several View, ImageView,
   * LinearLayout and LottieAnimationView), so a swapped pair in bind's call would still compile
   * but wire a field to the wrong view; the argument order must match this list exactly.
   */
  private FragmentDrawingScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton arrow,
      @NonNull View bgColorImage, @NonNull MaterialCardView cardView, @NonNull View clicableView,
      @NonNull ImageView closeCardIv, @NonNull LinearLayout colorBtn,
      @NonNull ImageView colorGuideIv, @NonNull TouchCardView colorImageCard,
      @NonNull ConstraintLayout colorImageContainer, @NonNull View crack,
      @NonNull LinearLayout dashContainer, @NonNull FrameLayout dashImgContainer,
      @NonNull CheckBox debug, @NonNull ImageView drawIndicateView, @NonNull DrawingView drawView,
      @NonNull FrameView frameView, @NonNull LottieAnimationView guideLottieView,
      @NonNull ViewStub guideSampleViewStub, @NonNull FrameLayout iconContainer,
      @NonNull PassionOneTextView iconDash, @NonNull View lineView,
      @NonNull LottieAnimationView lottieAnimView, @NonNull LottieAnimationView next,
      @NonNull ImageButton previous, @NonNull RecyclerView recommendColorList,
      @NonNull RectLayout rectLayout, @NonNull ImageView smallDashIv,
      @NonNull ImageView smallDrawView, @NonNull PassionOneTextView tvColorCard,
      @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bgColorImage = bgColorImage;
    this.cardView = cardView;
    this.clicableView = clicableView;
    this.closeCardIv = closeCardIv;
    this.colorBtn = colorBtn;
    this.colorGuideIv = colorGuideIv;
    this.colorImageCard = colorImageCard;
    this.colorImageContainer = colorImageContainer;
    this.crack = crack;
    this.dashContainer = dashContainer;
    this.dashImgContainer = dashImgContainer;
    this.debug = debug;
    this.drawIndicateView = drawIndicateView;
    this.drawView = drawView;
    this.frameView = frameView;
    this.guideLottieView = guideLottieView;
    this.guideSampleViewStub = guideSampleViewStub;
    this.iconContainer = iconContainer;
    this.iconDash = iconDash;
    this.lineView = lineView;
    this.lottieAnimView = lottieAnimView;
    this.next = next;
    this.previous = previous;
    this.recommendColorList = recommendColorList;
    this.rectLayout = rectLayout;
    this.smallDashIv = smallDashIv;
    this.smallDrawView = smallDrawView;
    this.tvColorCard = tvColorCard;
    this.zoomLayout = zoomLayout;
  }

  /**
   * Returns the CoordinatorLayout type instead of plain View, so callers can use coordinator
   * features on the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are not resolved against any
   * container; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragmentDrawingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose: with true, LayoutInflater returns the parent rather than the new
    // root, and bind would then search and cast the wrong view. Parent here only supplies the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_drawing_screen, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise the addView call throws
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawingScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to the view that was not found.
    int id;
    // Success leaves this block only through the return at its end; every lookup failure breaks
    // out to the lines after it. Because lookups run in this fixed order, the first absent view is
    // the one reported: if both arrow and zoom_layout were absent, the message would name arrow.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = R.id.arrow;
      ImageButton arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bg_color_image;
      View bgColorImage = ViewBindings.findChildViewById(rootView, id);
      if (bgColorImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clicable_view;
      View clicableView = ViewBindings.findChildViewById(rootView, id);
      if (clicableView == null) {
        break missingId;
      }

      id = R.id.close_card_iv;
      ImageView closeCardIv = ViewBindings.findChildViewById(rootView, id);
      if (closeCardIv == null) {
        break missingId;
      }

      id = R.id.color_btn;
      LinearLayout colorBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorBtn == null) {
        break missingId;
      }

      id = R.id.color_guide_iv;
      ImageView colorGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (colorGuideIv == null) {
        break missingId;
      }

      id = R.id.color_image_card;
      TouchCardView colorImageCard = ViewBindings.findChildViewById(rootView, id);
      if (colorImageCard == null) {
        break missingId;
      }

      id = R.id.color_image_container;
      ConstraintLayout colorImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorImageContainer == null) {
        break missingId;
      }

      id = R.id.crack;
      View crack = ViewBindings.findChildViewById(rootView, id);
      if (crack == null) {
        break missingId;
      }

      id = R.id.dash_container;
      LinearLayout dashContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashContainer == null) {
        break missingId;
      }

      id = R.id.dash_img_container;
      FrameLayout dashImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashImgContainer == null) {
        break missingId;
      }

      id = R.id.debug;
      CheckBox debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }

      id = R.id.draw_indicate_view;
      ImageView drawIndicateView = ViewBindings.findChildViewById(rootView, id);
      if (drawIndicateView == null) {
        break missingId;
      }

      id = R.id.draw_view;
      DrawingView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FrameView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.guide_lottie_view;
      LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, id);
      if (guideLottieView == null) {
        break missingId;
      }

      id = R.id.guide_sample_view_stub;
      // The stub can only be found while it is still in the tree; binding after it has been
      // inflated leaves this lookup empty, and bind then throws.
      ViewStub guideSampleViewStub = ViewBindings.findChildViewById(rootView, id);
      if (guideSampleViewStub == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_dash;
      PassionOneTextView iconDash = ViewBindings.findChildViewById(rootView, id);
      if (iconDash == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.next;
      LottieAnimationView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.recommend_color_list;
      RecyclerView recommendColorList = ViewBindings.findChildViewById(rootView, id);
      if (recommendColorList == null) {
        break missingId;
      }

      id = R.id.rect_layout;
      RectLayout rectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rectLayout == null) {
        break missingId;
      }

      id = R.id.smallDashIv;
      ImageView smallDashIv = ViewBindings.findChildViewById(rootView, id);
      if (smallDashIv == null) {
        break missingId;
      }

      id = R.id.smallDrawView;
      ImageView smallDrawView = ViewBindings.findChildViewById(rootView, id);
      if (smallDrawView == null) {
        break missingId;
      }

      id = R.id.tvColorCard;
      PassionOneTextView tvColorCard = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCard == null) {
        break missingId;
      }

      id = R.id.zoom_layout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, for example when bind is
      // handed the root of a different layout that happens to contain these ids.
      return new FragmentDrawingScreenBinding((CoordinatorLayout) rootView, arrow, bgColorImage,
          cardView, clicableView, closeCardIv, colorBtn, colorGuideIv, colorImageCard,
          colorImageContainer, crack, dashContainer, dashImgContainer, debug, drawIndicateView,
          drawView, frameView, guideLottieView, guideSampleViewStub, iconContainer, iconDash,
          lineView, lottieAnimView, next, previous, recommendColorList, rectLayout, smallDashIv,
          smallDrawView, tvColorCard, zoomLayout);
    }
    // Converts the numeric id into its resource name in package:type/entry form, ending for
    // example in id/arrow, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; a layout that lacks a required view fails right
    // when it is bound instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
