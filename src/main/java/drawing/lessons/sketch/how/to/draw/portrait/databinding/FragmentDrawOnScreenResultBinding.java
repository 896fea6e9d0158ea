/*
 * Holds typed references to eighteen child views of the fragment_draw_on_screen_result layout,
 * plus its root. inflate creates the tree and passes the root to bind. bind resolves the children
 * one by one in a fixed order, casts the root into the public root field midway, and builds the
 * instance only when every lookup has succeeded. A missing child ends bind with a
 * NullPointerException naming that resource, so every one of these IDs must stay in the layout
 * with a compatible type.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.PassionOneTextView;
import com.minovex.learn.to.draw.widget.ResultRateView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentDrawOnScreenResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView UploadWorkTv;

  /**
   * Typed as plain View, so the view with this ID may be of any View class without a cast failure
   * in bind.
   */
  @NonNull
  public final View bgBlackView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final LinearLayout centerResultContainer;

  @NonNull
  public final ImageView downButton;

  @NonNull
  public final PassionOneTextView icDone;

  @NonNull
  public final ImageView inviteButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ResultRateView rateView;

  /**
   * Same object as rootView, filled in bind by a cast of the root rather than a child lookup, so
   * this field and getRoot are interchangeable.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final ImageView shareImgBg;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final CardView smallImgContainer;

  @NonNull
  public final ImageView smallImgIv;

  @NonNull
  public final FrameLayout squareLayout;

  @NonNull
  public final TextView testParentScore;

  @NonNull
  public final ImageView testSourceImage;

  @NonNull
  public final ImageView testTargetImage;

  private FragmentDrawOnScreenResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView UploadWorkTv, @NonNull View bgBlackView, @NonNull ImageView bgView,
      @NonNull LinearLayout centerResultContainer, @NonNull ImageView downButton,
      @NonNull PassionOneTextView icDone, @NonNull ImageView inviteButton,
      @NonNull ProgressBar progressBar, @NonNull ResultRateView rateView,
      @NonNull RelativeLayout root, @NonNull ImageView shareImg, @NonNull ImageView shareImgBg,
      @NonNull TextView skipTv, @NonNull CardView smallImgContainer, @NonNull ImageView smallImgIv,
      @NonNull FrameLayout squareLayout, @NonNull TextView testParentScore,
      @NonNull ImageView testSourceImage, @NonNull ImageView testTargetImage) {
    this.rootView = rootView;
    this.UploadWorkTv = UploadWorkTv;
    this.bgBlackView = bgBlackView;
    this.bgView = bgView;
    this.centerResultContainer = centerResultContainer;
    this.downButton = downButton;
    this.icDone = icDone;
    this.inviteButton = inviteButton;
    this.progressBar = progressBar;
    this.rateView = rateView;
    this.root = root;
    this.shareImg = shareImg;
    this.shareImgBg = shareImgBg;
    this.skipTv = skipTv;
    this.smallImgContainer = smallImgContainer;
    this.smallImgIv = smallImgIv;
    this.squareLayout = squareLayout;
    this.testParentScore = testParentScore;
    this.testSourceImage = testSourceImage;
    this.testTargetImage = testTargetImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawOnScreenResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawOnScreenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root; attaching happens in
    // the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_draw_on_screen_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawOnScreenResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed check jumps past the return to the throw after this block; reaching the return
    // needs all eighteen child lookups to succeed in the written order.
    missingId: {
      id = R.id.UploadWorkTv;
      TextView UploadWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (UploadWorkTv == null) {
        break missingId;
      }

      id = R.id.bg_black_view;
      View bgBlackView = ViewBindings.findChildViewById(rootView, id);
      if (bgBlackView == null) {
        break missingId;
      }

      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.center_result_container;
      LinearLayout centerResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerResultContainer == null) {
        break missingId;
      }

      id = R.id.down_button;
      ImageView downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.ic_done;
      // PassionOneTextView is required here, so a view with this ID of another class throws
      // ClassCastException at this assignment instead of being reported missing.
      PassionOneTextView icDone = ViewBindings.findChildViewById(rootView, id);
      if (icDone == null) {
        break missingId;
      }

      id = R.id.invite_button;
      ImageView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rate_view;
      ResultRateView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a RelativeLayout, this throws
      // ClassCastException only when the first nine children were found, while an earlier missing
      // child is still reported as a NullPointerException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_img_bg;
      ImageView shareImgBg = ViewBindings.findChildViewById(rootView, id);
      if (shareImgBg == null) {
        break missingId;
      }

      // Resource IDs are shared across the app's layouts, and the guide binding expects a
      // PassionOneTextView under skip_tv; only the search under this root decides which view is
      // returned here.
      id = R.id.skip_tv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.small_img_container;
      CardView smallImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallImgContainer == null) {
        break missingId;
      }

      id = R.id.small_img_iv;
      ImageView smallImgIv = ViewBindings.findChildViewById(rootView, id);
      if (smallImgIv == null) {
        break missingId;
      }

      // Declared as FrameLayout here, while the display-rate binding expects a RelativeLayout
      // under the same ID; each binding checks only against the tree under its own root.
      id = R.id.square_layout;
      FrameLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      id = R.id.test_parent_score;
      TextView testParentScore = ViewBindings.findChildViewById(rootView, id);
      if (testParentScore == null) {
        break missingId;
      }

      id = R.id.test_source_image;
      ImageView testSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (testSourceImage == null) {
        break missingId;
      }

      id = R.id.test_target_image;
      ImageView testTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (testTargetImage == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as root, and both are the same RelativeLayout.
      return new FragmentDrawOnScreenResultBinding((RelativeLayout) rootView, UploadWorkTv,
          bgBlackView, bgView, centerResultContainer, downButton, icDone, inviteButton,
          progressBar, rateView, root, shareImg, shareImgBg, skipTv,
          smallImgContainer, smallImgIv, squareLayout, testParentScore, testSourceImage,
          testTargetImage);
    }
    // id still names the failed lookup: if bg_view and rate_view are both missing, the message
    // reports bg_view and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
