/*
 * Binds the activity_coloring layout under a CoordinatorLayout root and holds both plain views and
 * bindings for four nested layouts. bind walks eleven ids in order. For the ad banner, bottom
 * toolbar, content and drawing toolbar, it finds the included layout's root view and passes it to
 * that layout's own bind, then stores the returned binding instead of the view. Any id missing at
 * this level stops the walk and throws with that id's resource name; otherwise the private
 * constructor stores everything.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.minovex.learn.to.draw.coloring.widget.ColorSelectionView;
import com.minovex.learn.to.draw.widget.drag.DragCardView;
import com.minovex.learn.to.draw.widget.frame.FrameView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ActivityColoringBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the included layout's binding, not its root view; the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final AdBannerContainerBinding adBannerContainer;

  @NonNull
  public final BottomToolbarBinding bottomToolbar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ColorSelectionView colorSelectionView;

  @NonNull
  public final ContentColoringBinding contentColoring;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View crackView;

  @NonNull
  public final FrameView frameView;

  @NonNull
  public final AppCompatImageButton hintButton;

  @NonNull
  public final DragCardView sampleCard;

  @NonNull
  public final ImageView sampleImage;

  @NonNull
  public final ToolbarDrawingBinding toolbarDrawing;

  private ActivityColoringBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdBannerContainerBinding adBannerContainer,
      @NonNull BottomToolbarBinding bottomToolbar, @NonNull MaterialCardView cardView,
      @NonNull ColorSelectionView colorSelectionView, @NonNull ContentColoringBinding contentColoring,
      @NonNull View crackView, @NonNull FrameView frameView, @NonNull AppCompatImageButton hintButton,
      @NonNull DragCardView sampleCard, @NonNull ImageView sampleImage,
      @NonNull ToolbarDrawingBinding toolbarDrawing) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.bottomToolbar = bottomToolbar;
    this.cardView = cardView;
    this.colorSelectionView = colorSelectionView;
    this.contentColoring = contentColoring;
    this.crackView = crackView;
    this.frameView = frameView;
    this.hintButton = hintButton;
    this.sampleCard = sampleCard;
    this.sampleImage = sampleImage;
    this.toolbarDrawing = toolbarDrawing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false, so the parent only supplies layout params. The addView below
    // attaches instead and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coloring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColoringBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    // Any null lookup breaks out of this block to the throw below; the return inside runs only
    // when all eleven ids were found.
    missingId: {
      id = R.id.ad_banner_container;
      // Looked up as a plain View because only the included layout's root is needed here; the
      // nested bind then resolves the views inside it.
      View adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it does about its own
      // missing views happens before later ids at this level are checked.
      AdBannerContainerBinding binding_adBannerContainer = AdBannerContainerBinding.bind(adBannerContainer);

      id = R.id.bottom_toolbar;
      View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }
      BottomToolbarBinding binding_bottomToolbar = BottomToolbarBinding.bind(bottomToolbar);

      id = R.id.card_view;
      // findChildViewById searches below rootView and returns null on no match. A match of the
      // wrong class fails with ClassCastException at this assignment.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.color_selection_view;
      ColorSelectionView colorSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectionView == null) {
        break missingId;
      }

      id = R.id.content_coloring;
      View contentColoring = ViewBindings.findChildViewById(rootView, id);
      if (contentColoring == null) {
        break missingId;
      }
      ContentColoringBinding binding_contentColoring = ContentColoringBinding.bind(contentColoring);

      id = R.id.crack_view;
      View crackView = ViewBindings.findChildViewById(rootView, id);
      if (crackView == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FrameView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.hint_button;
      AppCompatImageButton hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.sample_card;
      DragCardView sampleCard = ViewBindings.findChildViewById(rootView, id);
      if (sampleCard == null) {
        break missingId;
      }

      id = R.id.sample_image;
      ImageView sampleImage = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage == null) {
        break missingId;
      }

      id = R.id.toolbar_drawing;
      View toolbarDrawing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDrawing == null) {
        break missingId;
      }
      ToolbarDrawingBinding binding_toolbarDrawing = ToolbarDrawingBinding.bind(toolbarDrawing);

      // The cast requires a CoordinatorLayout root; another root class throws ClassCastException
      // here.
      return new ActivityColoringBinding((CoordinatorLayout) rootView, binding_adBannerContainer,
          binding_bottomToolbar, cardView, colorSelectionView, binding_contentColoring, crackView,
          frameView, hintButton, sampleCard, sampleImage, binding_toolbarDrawing);
    }
    // Example: if content_coloring is missing, id still holds R.id.content_coloring. The ad banner
    // and bottom toolbar bindings built earlier are dropped when the exception below is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named, since the walk stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
