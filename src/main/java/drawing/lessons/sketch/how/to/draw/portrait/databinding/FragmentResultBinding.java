/*
 * Binds the result screen layout to typed fields, including a nested binding for the divider_line
 * child. inflate builds R.layout.fragment_result and hands the root to bind. bind finds ten
 * children by id and wraps divider_line with DividerLineBinding.bind before it continues. Unlike
 * the other bindings in this package, the root is kept as a plain View with no cast, and it is
 * stored twice: once as the value getRoot returns and once as the public root field. Any missing
 * child stops the binding with an exception naming the first missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/** @noinspection ALL*/
public final class FragmentResultBinding implements ViewBinding {
  /**
   * Declared as View, so bind accepts a root of any type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout centerResultContainer;

  /**
   * Holds a binding, not a view; the divider layout's own children are reached through it.
   */
  @NonNull
  public final DividerLineBinding dividerLine;

  @NonNull
  public final ImageView drawingImg;

  @NonNull
  public final ImageButton imgbBack;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final View notTake;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultDescTvContainer;

  /**
   * Refers to the same object that getRoot returns, since bind passes rootView for both
   * parameters.
   */
  @NonNull
  public final View root;

  @NonNull
  public final RelativeLayout topResult;

  private FragmentResultBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout centerResultContainer, @NonNull DividerLineBinding dividerLine,
      @NonNull ImageView drawingImg, @NonNull ImageButton imgbBack, @NonNull Button inviteButton,
      @NonNull View notTake, @NonNull ProgressBar progressBar,
      @NonNull TextView resultDescTvContainer, @NonNull View root,
      @NonNull RelativeLayout topResult) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.centerResultContainer = centerResultContainer;
    this.dividerLine = dividerLine;
    this.drawingImg = drawingImg;
    this.imgbBack = imgbBack;
    this.inviteButton = inviteButton;
    this.notTake = notTake;
    this.progressBar = progressBar;
    this.resultDescTvContainer = resultDescTvContainer;
    this.root = root;
    this.topResult = topResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and the conditional addView
    // below is the single place the view gets attached.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss; with both drawing_img and progress_bar
   * absent, only drawing_img is reported.
   */
  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.center_result_container;
      RelativeLayout centerResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerResultContainer == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // This raw view is not stored; only the binding built from it is kept.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its checks happen partway through
      // this sequence, and any exception it throws leaves this method unchanged.
      DividerLineBinding bindingDividerLine = DividerLineBinding.bind(dividerLine);

      id = R.id.drawing_img;
      ImageView drawingImg = ViewBindings.findChildViewById(rootView, id);
      if (drawingImg == null) {
        break missingId;
      }

      id = R.id.imgb_back;
      ImageButton imgbBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbBack == null) {
        break missingId;
      }

      id = R.id.invite_button;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.not_take;
      View notTake = ViewBindings.findChildViewById(rootView, id);
      if (notTake == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_desc_tv_container;
      TextView resultDescTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultDescTvContainer == null) {
        break missingId;
      }

      id = R.id.top_result;
      RelativeLayout topResult = ViewBindings.findChildViewById(rootView, id);
      if (topResult == null) {
        break missingId;
      }

      // The root view itself is the "root" view.
      return new FragmentResultBinding(rootView, adContainer, centerResultContainer,
          bindingDividerLine, drawingImg, imgbBack, inviteButton, notTake, progressBar,
          resultDescTvContainer, rootView, topResult);
    }
    // Turns the failing id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
