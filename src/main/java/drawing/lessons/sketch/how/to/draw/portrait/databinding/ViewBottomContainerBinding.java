/*
 * Binds the view_bottom_container layout: a RelativeLayout root, also exposed as bottomContainer.
 * It holds an auto-play CheckBox, a RadioGroup with two RadioButtons for draw and hand mode, and
 * two FloatingActionButtons from the clans fab library. Both inflate overloads inflate the layout
 * and call bind, which resolves the six children by id in a fixed order and returns a holder whose
 * references never change. The first child not found stops the sequence and raises a
 * NullPointerException carrying its resource name.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewBottomContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox autoPlay;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RadioButton drawMode;

  @NonNull
  public final RadioButton handMode;

  /**
   * bind finds drawMode and handMode by searching the whole root, not by looking inside this
   * group.
   */
  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final FloatingActionButton nextFloatBtn;

  @NonNull
  public final FloatingActionButton preFloatBtn;

  private ViewBottomContainerBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox autoPlay,
      @NonNull RelativeLayout bottomContainer, @NonNull RadioButton drawMode,
      @NonNull RadioButton handMode, @NonNull RadioGroup modeGroup,
      @NonNull FloatingActionButton nextFloatBtn, @NonNull FloatingActionButton preFloatBtn) {
    this.rootView = rootView;
    this.autoPlay = autoPlay;
    this.bottomContainer = bottomContainer;
    this.drawMode = drawMode;
    this.handMode = handMode;
    this.modeGroup = modeGroup;
    this.nextFloatBtn = nextFloatBtn;
    this.preFloatBtn = preFloatBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_bottom_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run auto_play, draw_mode, hand_mode, mode_group, next_float_btn, pre_float_btn. On
    // the first null the block is left with id still set to that view's id. So if both float
    // buttons were missing, only next_float_btn would be reported.
    missingId: {
      id = R.id.auto_play;
      CheckBox autoPlay = ViewBindings.findChildViewById(rootView, id);
      if (autoPlay == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it cannot trigger the missing-view path. A
      // root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout bottomContainer = (RelativeLayout) rootView;

      id = R.id.draw_mode;
      RadioButton drawMode = ViewBindings.findChildViewById(rootView, id);
      if (drawMode == null) {
        break missingId;
      }

      id = R.id.hand_mode;
      RadioButton handMode = ViewBindings.findChildViewById(rootView, id);
      if (handMode == null) {
        break missingId;
      }

      id = R.id.mode_group;
      RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.next_float_btn;
      FloatingActionButton nextFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFloatBtn == null) {
        break missingId;
      }

      id = R.id.pre_float_btn;
      FloatingActionButton preFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (preFloatBtn == null) {
        break missingId;
      }

      return new ViewBottomContainerBinding((RelativeLayout) rootView, autoPlay, bottomContainer,
          drawMode, handMode, modeGroup, nextFloatBtn, preFloatBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
