/*
 * Holds ready-typed references to an inflated share layout: a RelativeLayout root with two
 * FloatingActionButtons from the clans FAB library and a title TextView. inflate delegates to
 * bind, which casts the root, then looks up each child in order. It throws on the first child that
 * is absent, so a constructed binding always has every field set.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

public final class ChoooseShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is the root cast once in bind, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout installViewContainer;

  @NonNull
  public final FloatingActionButton shareFacebook;

  @NonNull
  public final FloatingActionButton shareMore;

  @NonNull
  public final TextView shareTitle;

  private ChoooseShareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout installViewContainer, @NonNull FloatingActionButton shareFacebook,
      @NonNull FloatingActionButton shareMore, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.installViewContainer = installViewContainer;
    this.shareFacebook = shareFacebook;
    this.shareMore = shareMore;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoooseShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoooseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true therefore needs a non-null
    // parent for addView.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoooseShareDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view and reports the first one that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any child is searched.
      RelativeLayout installViewContainer = (RelativeLayout) rootView;

      id = 2131363294;
      FloatingActionButton shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = 2131363296;
      FloatingActionButton shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      // The title is looked up last, after both buttons. If several are absent, only the earliest
      // in this order is named.
      id = 2131363292;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      return new ChoooseShareDialogBinding((RelativeLayout) rootView, installViewContainer,
          shareFacebook, shareMore, shareTitle);
    }
    // id still holds the failed lookup's ID, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
