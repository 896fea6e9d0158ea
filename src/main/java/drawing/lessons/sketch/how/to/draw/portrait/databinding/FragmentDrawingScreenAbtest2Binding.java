/*
 * Holds typed references to the views of the fragment_drawing_screen_abtest_2 layout, so callers
 * can reach them without looking them up again. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds each required child by id, in field order, and
 * hands all of them with the root to the private constructor. If any child is absent, bind stops
 * at the first one and throws a NullPointerException naming that id, so a returned binding always
 * has every field set.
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
 * Only bind can create instances, because the constructor is private. Every field is final and is
 * assigned exactly once, from the views bind has already checked.
 */
public final class FragmentDrawingScreenAbtest2Binding implements ViewBinding {
  /**
   * The layout root must be a CoordinatorLayout, because bind casts the given view to that type. A
   * root of any other type fails with a ClassCastException in bind, after all thirty child lookups
   * have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton arrow;

  /**
   * Typed as a plain View, so only the base View API is available on it without a cast; the same
   * holds for clicableView, crack and lineView.
   */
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

  /**
   * The CheckBox is required like every other child, so the layout must contain it or bind throws.
   */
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
   * This field keeps the ViewStub itself. Once a ViewStub is inflated, Android replaces it in its
   * parent with the inflated layout, so the new views come from the view that ViewStub.inflate
   * returns, not from this reference.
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
   * Unlike previous, which is an ImageButton, this field is a LottieAnimationView, so code that
   * drives it uses the animation view's API rather than ImageButton's.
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
   * Receives the root and thirty children that bind has already found non-null. It stores them in
   * the same order and makes no further checks.
   */
  private FragmentDrawingScreenAbtest2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton arrow, @NonNull View bgColorImage, @NonNull MaterialCardView cardView,
      @NonNull View clicableView, @NonNull ImageView closeCardIv, @NonNull LinearLayout colorBtn,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingScreenAbtest2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. LayoutInflater then has no parent to build layout params
    // from, so the root's layout attributes from the XML are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingScreenAbtest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and attaches later with addView. LayoutInflater
    // still builds the root's layout params from parent, and it returns the layout's own root
    // rather than parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.fragment_drawing_screen_abtest_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout that lacks a required child still throws even
    // though its root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDrawingScreenAbtest2Binding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails, id therefore holds the resource id of the
    // view that was not found, and the error message below uses it.
    int id;
    // Every failed check breaks out of this labeled block and skips the return at its end. Control
    // reaches the code after the block only when a required view is missing.
    missingId: {
      id = R.id.arrow;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches, which triggers the break.
      ImageButton arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bgColorImage;
      View bgColorImage = ViewBindings.findChildViewById(rootView, R.id.bgColorImage);
      if (bgColorImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clicableView;
      View clicableView = ViewBindings.findChildViewById(rootView, R.id.clicableView);
      if (clicableView == null) {
        break missingId;
      }

      id = R.id.closeCardIv;
      ImageView closeCardIv = ViewBindings.findChildViewById(rootView, R.id.closeCardIv);
      if (closeCardIv == null) {
        break missingId;
      }

      id = R.id.colorBtn;
      LinearLayout colorBtn = ViewBindings.findChildViewById(rootView, R.id.colorBtn);
      if (colorBtn == null) {
        break missingId;
      }

      id = R.id.colorGuideIv;
      ImageView colorGuideIv = ViewBindings.findChildViewById(rootView, R.id.colorGuideIv);
      if (colorGuideIv == null) {
        break missingId;
      }

      id = R.id.colorImageCard;
      TouchCardView colorImageCard = ViewBindings.findChildViewById(rootView, R.id.colorImageCard);
      if (colorImageCard == null) {
        break missingId;
      }

      id = R.id.colorImageContainer;
      ConstraintLayout colorImageContainer = ViewBindings.findChildViewById(rootView, R.id.colorImageContainer);
      if (colorImageContainer == null) {
        break missingId;
      }

      id = R.id.crack;
      View crack = ViewBindings.findChildViewById(rootView, R.id.crack);
      if (crack == null) {
        break missingId;
      }

      id = R.id.dashContainer;
      LinearLayout dashContainer = ViewBindings.findChildViewById(rootView, R.id.dashContainer);
      if (dashContainer == null) {
        break missingId;
      }

      id = R.id.dashImgContainer;
      FrameLayout dashImgContainer = ViewBindings.findChildViewById(rootView, R.id.dashImgContainer);
      if (dashImgContainer == null) {
        break missingId;
      }

      id = R.id.debug;
      CheckBox debug = ViewBindings.findChildViewById(rootView, R.id.debug);
      if (debug == null) {
        break missingId;
      }

      id = R.id.drawIndicateView;
      ImageView drawIndicateView = ViewBindings.findChildViewById(rootView, R.id.drawIndicateView);
      if (drawIndicateView == null) {
        break missingId;
      }

      id = R.id.drawView;
      DrawingView drawView = ViewBindings.findChildViewById(rootView, R.id.drawView);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameView frameView = ViewBindings.findChildViewById(rootView, R.id.frameView);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.guideLottieView;
      LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, R.id.guideLottieView);
      if (guideLottieView == null) {
        break missingId;
      }

      // This resource id is written in snake case while the field is camelCase. An error for it
      // therefore shows the name guide_sample_view_stub, not the field name.
      id = R.id.guide_sample_view_stub;
      ViewStub guideSampleViewStub = ViewBindings.findChildViewById(rootView, R.id.guide_sample_view_stub);
      if (guideSampleViewStub == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, R.id.iconContainer);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iconDash;
      PassionOneTextView iconDash = ViewBindings.findChildViewById(rootView, R.id.iconDash);
      if (iconDash == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, R.id.lineView);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, R.id.lottieAnimView);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.next;
      LottieAnimationView next = ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = ViewBindings.findChildViewById(rootView, R.id.previous);
      if (previous == null) {
        break missingId;
      }

      id = R.id.recommendColorList;
      RecyclerView recommendColorList = ViewBindings.findChildViewById(rootView, R.id.recommendColorList);
      if (recommendColorList == null) {
        break missingId;
      }

      id = R.id.rectLayout;
      RectLayout rectLayout = ViewBindings.findChildViewById(rootView, R.id.rectLayout);
      if (rectLayout == null) {
        break missingId;
      }

      id = R.id.smallDashIv;
      ImageView smallDashIv = ViewBindings.findChildViewById(rootView, R.id.smallDashIv);
      if (smallDashIv == null) {
        break missingId;
      }

      id = R.id.smallDrawView;
      ImageView smallDrawView = ViewBindings.findChildViewById(rootView, R.id.smallDrawView);
      if (smallDrawView == null) {
        break missingId;
      }

      id = R.id.tvColorCard;
      PassionOneTextView tvColorCard = ViewBindings.findChildViewById(rootView, R.id.tvColorCard);
      if (tvColorCard == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      // zoomLayout is the last of thirty lookups. For the binding to be built, every one of them
      // must succeed.
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, R.id.zoomLayout);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only when all thirty children were found. The root is cast here, so its type is
      // checked only on this success path.
      return new FragmentDrawingScreenAbtest2Binding((CoordinatorLayout) rootView, arrow, bgColorImage,
          cardView, clicableView, closeCardIv, colorBtn, colorGuideIv, colorImageCard,
          colorImageContainer, crack, dashContainer, dashImgContainer, debug, drawIndicateView,
          drawView, frameView, guideLottieView, guideSampleViewStub, iconContainer, iconDash,
          lineView, lottieAnimView, next, previous, recommendColorList, rectLayout, smallDashIv,
          smallDrawView, tvColorCard, zoomLayout);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if arrow is
    // found but bgColorImage is not, id equals R.id.bgColorImage and the name ends in
    // id/bgColorImage, with the app's package in front.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null return, so code that
    // calls bind or inflate never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
