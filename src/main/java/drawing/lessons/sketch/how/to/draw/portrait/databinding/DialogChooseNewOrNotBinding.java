/*
 * Binds the dialog_choose_new_or_not layout. Its RelativeLayout root holds a close icon, a
 * continue button, two figure images and a LinearLayout container. inflate builds the tree and
 * passes it to bind, which looks up five children by id in declaration order. bind returns the
 * binding when all five are found, or throws an exception naming the first id it could not find.
 * installViewContainer is the root itself rather than a child, so it and getRoot return the same
 * view.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class DialogChooseNewOrNotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView figureBgIv;

  @NonNull
  public final ImageView figureIv;

  /**
   * Not looked up by id. bind assigns the root here through a cast, so this field is identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout installViewContainer;

  @NonNull
  public final LinearLayout newDrawContainer;

  private DialogChooseNewOrNotBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button continueBtn, @NonNull ImageView figureBgIv,
      @NonNull ImageView figureIv, @NonNull RelativeLayout installViewContainer,
      @NonNull LinearLayout newDrawContainer) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.continueBtn = continueBtn;
    this.figureBgIv = figureBgIv;
    this.figureIv = figureIv;
    this.installViewContainer = installViewContainer;
    this.newDrawContainer = newDrawContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseNewOrNotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseNewOrNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root. Attaching happens
    // below by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_new_or_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseNewOrNotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      // Assigned as Button. A view with this id but of another class throws ClassCastException at
      // this line rather than the missing-view NullPointerException.
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.figureBgIv;
      ImageView figureBgIv = ViewBindings.findChildViewById(rootView, id);
      if (figureBgIv == null) {
        break missingId;
      }

      id = R.id.figureIv;
      ImageView figureIv = ViewBindings.findChildViewById(rootView, id);
      if (figureIv == null) {
        break missingId;
      }

      // Runs after the first four lookups have succeeded and leaves id unchanged. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout installViewContainer = (RelativeLayout) rootView;

      id = R.id.newDrawContainer;
      LinearLayout newDrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (newDrawContainer == null) {
        break missingId;
      }

      return new DialogChooseNewOrNotBinding((RelativeLayout) rootView, closeIv, continueBtn,
          figureBgIv, figureIv, installViewContainer, newDrawContainer);
    }
    // id holds the first id whose lookup returned null. For example, with figureIv and
    // newDrawContainer both absent, the message names figureIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
