/*
 * Holds typed references to the share screen's views from the fragment_share layout. inflate
 * builds the tree and passes its root to bind, which looks up each child id in a fixed order and
 * hands the results to the private constructor. Nine lookups are required and throw a
 * NullPointerException naming the first that is absent. saveTv and space are looked up but never
 * checked, so they stay null when the inflated layout lacks them. The root field and getRoot refer
 * to the same RelativeLayout.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView UploadWorkTv;

  @NonNull
  public final View centerResultContainer;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView googlePlay;

  @NonNull
  public final View icCamera;

  @NonNull
  public final View inviteButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView: bind assigns it by casting the view it was given, not by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Nullable: bind stores whatever the lookup returns without a check, so code using it must test
   * for null.
   */
  @Nullable
  public final TextView saveTv;

  @NonNull
  public final View shareImg;

  /**
   * Likewise unchecked in bind and may be null.
   */
  @Nullable
  public final Space space;

  @NonNull
  public final RelativeLayout squareLayout;

  /**
   * Private; reached only from bind after the nine required views have been found non-null.
   */
  private FragmentShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView UploadWorkTv,
      @NonNull View centerResultContainer, @NonNull TextView desc, @NonNull ImageView googlePlay,
      @NonNull View icCamera, @NonNull View inviteButton, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout root, @Nullable TextView saveTv, @NonNull View shareImg,
      @Nullable Space space, @NonNull RelativeLayout squareLayout) {
    this.rootView = rootView;
    this.UploadWorkTv = UploadWorkTv;
    this.centerResultContainer = centerResultContainer;
    this.desc = desc;
    this.googlePlay = googlePlay;
    this.icCamera = icCamera;
    this.inviteButton = inviteButton;
    this.progressBar = progressBar;
    this.root = root;
    this.saveTv = saveTv;
    this.shareImg = shareImg;
    this.space = space;
    this.squareLayout = squareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the argument, so the inflater returns the layout root that
    // bind expects; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.UploadWorkTv;
      TextView UploadWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (UploadWorkTv == null) {
        break missingId;
      }

      id = R.id.center_result_container;
      View centerResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerResultContainer == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.google_play;
      ImageView googlePlay = ViewBindings.findChildViewById(rootView, id);
      if (googlePlay == null) {
        break missingId;
      }

      id = R.id.ic_camera;
      View icCamera = ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.invite_button;
      View inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break out; a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      // id is reassigned for this optional view, but nothing breaks on null; if shareImg is
      // missing next, id has already moved on to share_img, so the message names the right view.
      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.share_img;
      View shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);

      id = R.id.square_layout;
      RelativeLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      // Reached only when the nine checked lookups all succeeded; saveTv and space may still be
      // null here.
      return new FragmentShareBinding((RelativeLayout) rootView, UploadWorkTv, centerResultContainer,
          desc, googlePlay, icCamera, inviteButton, progressBar, root, saveTv, shareImg, space,
          squareLayout);
    }
    // Converts the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
