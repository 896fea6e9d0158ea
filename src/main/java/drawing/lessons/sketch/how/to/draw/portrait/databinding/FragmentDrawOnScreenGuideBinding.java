/*
 * Holds typed references to the views of the fragment_draw_on_screen_guide layout. The inflate
 * overloads create the tree and hand its root to bind. bind looks up five children by ID, casts
 * the root itself into the root field, and then builds the instance through the private
 * constructor. A child that cannot be found stops bind with a NullPointerException naming its
 * resource, and a root that is not a RelativeLayout fails the cast.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.learn.to.draw.widget.PassionOneTextView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentDrawOnScreenGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final CardView lottieContainer;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final PassionOneTextView skipTv;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final PassionOneTextView titleTv;

  private FragmentDrawOnScreenGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull CardView lottieContainer,
      @NonNull RelativeLayout root, @NonNull PassionOneTextView skipTv, @NonNull Button startBtn,
      @NonNull PassionOneTextView titleTv) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.lottieContainer = lottieContainer;
    this.root = root;
    this.skipTv = skipTv;
    this.startBtn = startBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawOnScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawOnScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so this method returns the inflated root; a
    // parent given with attachToParent false only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_draw_on_screen_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawOnScreenGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.lottie_container;
      CardView lottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (lottieContainer == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout this throws ClassCastException, and that happens only
      // after the first two lookups have succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.skip_tv;
      PassionOneTextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      PassionOneTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentDrawOnScreenGuideBinding((RelativeLayout) rootView,
          lottieAnimationView, lottieContainer, root, skipTv, startBtn, titleTv);
    }
    // id holds the ID of the first lookup that failed; with both skip_tv and start_btn absent,
    // only skip_tv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
