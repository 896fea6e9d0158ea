/*
 * Holds ready-typed references to the views of an inflated dialog layout with a FrameLayout root.
 * Its children include three draw-mode frames, each with a background and an icon image, plus
 * close images, a continue button in its own container, figure images, a title and two inner
 * containers. bind looks up each child in a fixed order and stops at the first one absent,
 * reporting it by resource name. inflate only produces the root and delegates to bind. The private
 * constructor keeps each reference final, so a binding exists only when every one of them
 * resolved.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChoooseContainerOrNewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgDrawModeColoring;

  @NonNull
  public final ImageView bgDrawModeOutline;

  @NonNull
  public final ImageView bgDrawModePaper;

  @NonNull
  public final ImageView closeChooseIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final RelativeLayout continueContainer;

  @NonNull
  public final FrameLayout drawModeColoring;

  @NonNull
  public final FrameLayout drawModeOutline;

  @NonNull
  public final FrameLayout drawModePaper;

  @NonNull
  public final ImageView figureBgIv;

  @NonNull
  public final ImageView figureIv;

  @NonNull
  public final ImageView icDrawModeColoring;

  @NonNull
  public final ImageView icDrawModeOutline;

  @NonNull
  public final ImageView icDrawModePaper;

  @NonNull
  public final FrameLayout installViewContainer;

  @NonNull
  public final ConstraintLayout modeViewContainer;

  @NonNull
  public final LinearLayout newDrawContainer;

  @NonNull
  public final TextView titleChoose;

  private ChoooseContainerOrNewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgDrawModeColoring, @NonNull ImageView bgDrawModeOutline,
      @NonNull ImageView bgDrawModePaper, @NonNull ImageView closeChooseIv,
      @NonNull ImageView closeIv, @NonNull Button continueBtn,
      @NonNull RelativeLayout continueContainer, @NonNull FrameLayout drawModeColoring,
      @NonNull FrameLayout drawModeOutline, @NonNull FrameLayout drawModePaper,
      @NonNull ImageView figureBgIv, @NonNull ImageView figureIv,
      @NonNull ImageView icDrawModeColoring, @NonNull ImageView icDrawModeOutline,
      @NonNull ImageView icDrawModePaper, @NonNull FrameLayout installViewContainer,
      @NonNull ConstraintLayout modeViewContainer, @NonNull LinearLayout newDrawContainer,
      @NonNull TextView titleChoose) {
    this.rootView = rootView;
    this.bgDrawModeColoring = bgDrawModeColoring;
    this.bgDrawModeOutline = bgDrawModeOutline;
    this.bgDrawModePaper = bgDrawModePaper;
    this.closeChooseIv = closeChooseIv;
    this.closeIv = closeIv;
    this.continueBtn = continueBtn;
    this.continueContainer = continueContainer;
    this.drawModeColoring = drawModeColoring;
    this.drawModeOutline = drawModeOutline;
    this.drawModePaper = drawModePaper;
    this.figureBgIv = figureBgIv;
    this.figureIv = figureIv;
    this.icDrawModeColoring = icDrawModeColoring;
    this.icDrawModeOutline = icDrawModeOutline;
    this.icDrawModePaper = icDrawModePaper;
    this.installViewContainer = installViewContainer;
    this.modeViewContainer = modeViewContainer;
    this.newDrawContainer = newDrawContainer;
    this.titleChoose = titleChoose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoooseContainerOrNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoooseContainerOrNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so the attach step below is the only place
    // it joins the parent. A caller passing true must supply a non-null parent.
    View root = inflater.inflate(2131558501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoooseContainerOrNewDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view and reports the first one that is missing.
    int id;
    missingId: {
      // Unlike toolbar bindings whose root is also a field, no root cast happens before the
      // lookups. A root of the wrong type therefore surfaces only after all earlier children
      // resolve.
      id = 2131362050;
      ImageView bgDrawModeColoring = ViewBindings.findChildViewById(rootView, id);
      if (bgDrawModeColoring == null) {
        // At this break id holds the ID of the view just tried. The message after the block uses
        // it to name that view.
        break missingId;
      }

      id = 2131362051;
      ImageView bgDrawModeOutline = ViewBindings.findChildViewById(rootView, id);
      if (bgDrawModeOutline == null) {
        break missingId;
      }

      id = 2131362052;
      ImageView bgDrawModePaper = ViewBindings.findChildViewById(rootView, id);
      if (bgDrawModePaper == null) {
        break missingId;
      }

      id = 2131362145;
      ImageView closeChooseIv = ViewBindings.findChildViewById(rootView, id);
      if (closeChooseIv == null) {
        // Each later lookup overwrites id before searching, so only the most recent one survives a
        // break.
        break missingId;
      }

      id = 2131362147;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = 2131362194;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = 2131362195;
      RelativeLayout continueContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = 2131362288;
      FrameLayout drawModeColoring = ViewBindings.findChildViewById(rootView, id);
      if (drawModeColoring == null) {
        break missingId;
      }

      id = 2131362289;
      FrameLayout drawModeOutline = ViewBindings.findChildViewById(rootView, id);
      if (drawModeOutline == null) {
        break missingId;
      }

      id = 2131362290;
      FrameLayout drawModePaper = ViewBindings.findChildViewById(rootView, id);
      if (drawModePaper == null) {
        break missingId;
      }

      id = 2131362395;
      ImageView figureBgIv = ViewBindings.findChildViewById(rootView, id);
      if (figureBgIv == null) {
        break missingId;
      }

      id = 2131362396;
      ImageView figureIv = ViewBindings.findChildViewById(rootView, id);
      if (figureIv == null) {
        break missingId;
      }

      id = 2131362556;
      ImageView icDrawModeColoring = ViewBindings.findChildViewById(rootView, id);
      if (icDrawModeColoring == null) {
        break missingId;
      }

      id = 2131362557;
      ImageView icDrawModeOutline = ViewBindings.findChildViewById(rootView, id);
      if (icDrawModeOutline == null) {
        break missingId;
      }

      id = 2131362558;
      ImageView icDrawModePaper = ViewBindings.findChildViewById(rootView, id);
      if (icDrawModePaper == null) {
        break missingId;
      }

      // This cast sits midway through the sequence, after the icon lookups. If an earlier child is
      // missing, the missing-view exception wins over any ClassCastException from a
      // non-FrameLayout root.
      FrameLayout installViewContainer = (FrameLayout) rootView;

      id = 2131362967;
      ConstraintLayout modeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeViewContainer == null) {
        break missingId;
      }

      id = 2131363048;
      LinearLayout newDrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (newDrawContainer == null) {
        break missingId;
      }

      id = 2131363481;
      TextView titleChoose = ViewBindings.findChildViewById(rootView, id);
      if (titleChoose == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already held as
      // installViewContainer.
      return new ChoooseContainerOrNewDialogBinding((FrameLayout) rootView, bgDrawModeColoring,
          bgDrawModeOutline, bgDrawModePaper, closeChooseIv, closeIv, continueBtn, continueContainer,
          drawModeColoring, drawModeOutline, drawModePaper, figureBgIv, figureIv, icDrawModeColoring,
          icDrawModeOutline, icDrawModePaper, installViewContainer, modeViewContainer,
          newDrawContainer, titleChoose);
    }
    // getResourceName turns the numeric ID into a readable resource name so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
