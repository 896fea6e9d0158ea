/*
 * Binds the fragment_share_cp layout's views into typed final fields in one pass. inflate creates
 * the tree without attaching it during inflation and forwards the root to bind. bind looks up ten
 * child views in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException with its resource name. Otherwise it calls the private constructor. The
 * root must be a LinearLayout, since bind casts it, and getRoot hands that same object back.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentShareCpBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RadioButton effectCB;

  @NonNull
  public final LinearLayout effectPhotoContainer;

  @NonNull
  public final FloatingActionButton facebookShare;

  @NonNull
  public final RadioButton frameCB;

  @NonNull
  public final CardView imgContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareTv;

  /**
   * Private constructor; bind is its only caller and has already null-checked every view.
   */
  private FragmentShareCpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RadioButton effectCB,
      @NonNull LinearLayout effectPhotoContainer,
      @NonNull FloatingActionButton facebookShare, @NonNull RadioButton frameCB,
      @NonNull CardView imgContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycleView, @NonNull ImageView shareImg, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.effectCB = effectCB;
    this.effectPhotoContainer = effectPhotoContainer;
    this.facebookShare = facebookShare;
    this.frameCB = frameCB;
    this.imgContainer = imgContainer;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.shareImg = shareImg;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_share_cp, parent, false);
    // Attaching is manual, so attachToParent true needs a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareCpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order decides which id is reported: if bottomLayout and shareTv are both absent,
      // the break happens here and shareTv is never looked up.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.effectCB;
      RadioButton effectCB = ViewBindings.findChildViewById(rootView, id);
      if (effectCB == null) {
        break missingId;
      }

      id = R.id.effect_photo_container;
      LinearLayout effectPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (effectPhotoContainer == null) {
        break missingId;
      }

      id = R.id.facebook_share;
      // The lookup's return type is taken from this variable, so a view with this id that is not
      // this class fails with a ClassCastException at the assignment, not with the missing-view
      // exception.
      FloatingActionButton facebookShare = ViewBindings.findChildViewById(rootView, id);
      if (facebookShare == null) {
        break missingId;
      }

      id = R.id.frameCB;
      RadioButton frameCB = ViewBindings.findChildViewById(rootView, id);
      if (frameCB == null) {
        break missingId;
      }

      id = R.id.img_container;
      CardView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // Runs only after all ten checks passed; the cast fixes the root type to LinearLayout.
      return new FragmentShareCpBinding((LinearLayout) rootView, bottomLayout, effectCB,
          effectPhotoContainer, facebookShare, frameCB, imgContainer, progressBar, recycleView,
          shareImg, shareTv);
    }
    // Resolves the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
