/*
 * Binds the fragment_guider layout: a FrameLayout root holding text views, image views, layout
 * containers, a Lottie animation view and a SlideShineButton, found through twenty-one child
 * lookups plus the root itself. inflate builds the layout and passes its root to bind; bind can
 * also be called on a view inflated some other way. bind resolves each child by ID in a fixed
 * order and throws with the first absent ID's resource name. Otherwise it passes every view, in
 * order, to the private constructor, so each public field of an instance is non-null.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.learn.to.draw.widget.SlideShineButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentGuiderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageView dashImg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView drawingImg;

  @NonNull
  public final TextView finishGuider;

  @NonNull
  public final LinearLayout guideRoot1;

  @NonNull
  public final RelativeLayout guideRoot2;

  @NonNull
  public final LottieAnimationView guiderAnimation;

  /**
   * Not looked up by ID. bind fills this field with the root view itself, so it and getRoot return
   * one object.
   */
  @NonNull
  public final FrameLayout guiderRoot;

  @NonNull
  public final LinearLayout guiderRoot3;

  @NonNull
  public final ImageView guiderSampleImg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nextFloatBtn;

  @NonNull
  public final TextView noThanks;

  @NonNull
  public final TextView perfect;

  @NonNull
  public final ImageView preFloatBtn;

  @NonNull
  public final TextView resultDescTvContainer;

  @NonNull
  public final SlideShineButton showMe;

  @NonNull
  public final TextView skip1;

  @NonNull
  public final TextView skip2;

  @NonNull
  public final TextView stepTv;

  /**
   * Parameters are positional, and many share a type, such as the TextViews desc, descTv, noThanks
   * and perfect. The order here must match the argument list in bind: swapping two arguments of
   * the same type still compiles but binds the wrong views.
   */
  private FragmentGuiderBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull ImageView dashImg, @NonNull TextView desc,
      @NonNull TextView descTv, @NonNull ImageView drawingImg, @NonNull TextView finishGuider,
      @NonNull LinearLayout guideRoot1, @NonNull RelativeLayout guideRoot2,
      @NonNull LottieAnimationView guiderAnimation, @NonNull FrameLayout guiderRoot,
      @NonNull LinearLayout guiderRoot3,
      @NonNull ImageView guiderSampleImg, @NonNull ImageView icon,
      @NonNull ImageView nextFloatBtn, @NonNull TextView noThanks, @NonNull TextView perfect,
      @NonNull ImageView preFloatBtn, @NonNull TextView resultDescTvContainer,
      @NonNull SlideShineButton showMe, @NonNull TextView skip1, @NonNull TextView skip2,
      @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.dashImg = dashImg;
    this.desc = desc;
    this.descTv = descTv;
    this.drawingImg = drawingImg;
    this.finishGuider = finishGuider;
    this.guideRoot1 = guideRoot1;
    this.guideRoot2 = guideRoot2;
    this.guiderAnimation = guiderAnimation;
    this.guiderRoot = guiderRoot;
    this.guiderRoot3 = guiderRoot3;
    this.guiderSampleImg = guiderSampleImg;
    this.icon = icon;
    this.nextFloatBtn = nextFloatBtn;
    this.noThanks = noThanks;
    this.perfect = perfect;
    this.preFloatBtn = preFloatBtn;
    this.resultDescTvContainer = resultDescTvContainer;
    this.showMe = showMe;
    this.skip1 = skip1;
    this.skip2 = skip2;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the returned root is detached and the caller must add
   * it to a hierarchy.
   */
  @NonNull
  public static FragmentGuiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters, and is then added by addView. parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static FragmentGuiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a fragment_guider layout. The root must be a FrameLayout, and every ID
   * below must exist beneath it.
   */
  @NonNull
  public static FragmentGuiderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed. For
    // example, if bottom_container through finish_guider are found but guide_root1 is not, the
    // exception names guide_root1 and no later view is searched.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_container);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.dash_img;
      ImageView dashImg = ViewBindings.findChildViewById(rootView, R.id.dash_img);
      if (dashImg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, R.id.desc_tv);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.drawing_img;
      ImageView drawingImg = ViewBindings.findChildViewById(rootView, R.id.drawing_img);
      if (drawingImg == null) {
        break missingId;
      }

      id = R.id.finish_guider;
      TextView finishGuider = ViewBindings.findChildViewById(rootView, R.id.finish_guider);
      if (finishGuider == null) {
        break missingId;
      }

      id = R.id.guide_root1;
      LinearLayout guideRoot1 = ViewBindings.findChildViewById(rootView, R.id.guide_root1);
      if (guideRoot1 == null) {
        break missingId;
      }

      id = R.id.guide_root2;
      RelativeLayout guideRoot2 = ViewBindings.findChildViewById(rootView, R.id.guide_root2);
      if (guideRoot2 == null) {
        break missingId;
      }

      id = R.id.guider_animation;
      // The generic lookup is cast to LottieAnimationView at this assignment. A view of another
      // class under this ID fails with ClassCastException, not with the missing-view message.
      LottieAnimationView guiderAnimation = ViewBindings.findChildViewById(rootView, R.id.guider_animation);
      if (guiderAnimation == null) {
        break missingId;
      }

      // This cast leaves id unchanged. If the root is not a FrameLayout, it fails here with
      // ClassCastException instead of the missing-view exception, and only after the first nine
      // lookups have succeeded.
      FrameLayout guiderRoot = (FrameLayout) rootView;

      id = R.id.guider_root3;
      LinearLayout guiderRoot3 = ViewBindings.findChildViewById(rootView, R.id.guider_root3);
      if (guiderRoot3 == null) {
        break missingId;
      }

      id = R.id.guider_sample_img;
      ImageView guiderSampleImg = ViewBindings.findChildViewById(rootView, R.id.guider_sample_img);
      if (guiderSampleImg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next_float_btn;
      ImageView nextFloatBtn = ViewBindings.findChildViewById(rootView, R.id.next_float_btn);
      if (nextFloatBtn == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      TextView noThanks = ViewBindings.findChildViewById(rootView, R.id.no_thanks);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.perfect;
      TextView perfect = ViewBindings.findChildViewById(rootView, R.id.perfect);
      if (perfect == null) {
        break missingId;
      }

      id = R.id.pre_float_btn;
      ImageView preFloatBtn = ViewBindings.findChildViewById(rootView, R.id.pre_float_btn);
      if (preFloatBtn == null) {
        break missingId;
      }

      id = R.id.result_desc_tv_container;
      TextView resultDescTvContainer = ViewBindings.findChildViewById(rootView, R.id.result_desc_tv_container);
      if (resultDescTvContainer == null) {
        break missingId;
      }

      id = R.id.show_me;
      // The same assignment cast applies to the SlideShineButton type: the view under show_me must
      // be of that class.
      SlideShineButton showMe = ViewBindings.findChildViewById(rootView, R.id.show_me);
      if (showMe == null) {
        break missingId;
      }

      id = R.id.skip1;
      TextView skip1 = ViewBindings.findChildViewById(rootView, R.id.skip1);
      if (skip1 == null) {
        break missingId;
      }

      id = R.id.skip2;
      TextView skip2 = ViewBindings.findChildViewById(rootView, R.id.skip2);
      if (skip2 == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, R.id.step_tv);
      if (stepTv == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and guiderRoot fields hold the same
      // FrameLayout.
      return new FragmentGuiderBinding((FrameLayout) rootView, bottomContainer, dashImg, desc,
          descTv, drawingImg, finishGuider, guideRoot1, guideRoot2, guiderAnimation, guiderRoot,
          guiderRoot3, guiderSampleImg, icon, nextFloatBtn, noThanks, perfect, preFloatBtn,
          resultDescTvContainer, showMe, skip1, skip2, stepTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
