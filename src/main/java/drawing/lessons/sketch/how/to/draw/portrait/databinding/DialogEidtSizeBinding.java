/*
 * Binds the dialog_eidt_size layout, whose RelativeLayout root holds cancel and ok text views and
 * two edit fields, distanceEt and scaleEt. inflate builds the tree and passes it to bind. bind
 * looks up these four children by id in order and takes installViewContainer from the root itself.
 * The binding is built only if every lookup succeeds. Otherwise bind throws an exception naming
 * the first id it could not find.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class DialogEidtSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText distanceEt;

  /**
   * Same object as the root. bind assigns it by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout installViewContainer;

  @NonNull
  public final TextView ok;

  @NonNull
  public final EditText scaleEt;

  private DialogEidtSizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull EditText distanceEt, @NonNull RelativeLayout installViewContainer,
      @NonNull TextView ok, @NonNull EditText scaleEt) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.distanceEt = distanceEt;
    this.installViewContainer = installViewContainer;
    this.ok = ok;
    this.scaleEt = scaleEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEidtSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEidtSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view is returned, with parent still used for
    // layout params. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_eidt_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEidtSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.distanceEt;
      EditText distanceEt = ViewBindings.findChildViewById(rootView, id);
      if (distanceEt == null) {
        break missingId;
      }

      // A cast with no lookup, so id keeps R.id.distanceEt. A root that is not a RelativeLayout
      // throws ClassCastException here, after cancel and distanceEt were already found.
      RelativeLayout installViewContainer = (RelativeLayout) rootView;

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.scaleEt;
      // Assigned as EditText. A view with this id but of another class throws ClassCastException
      // instead of the missing-view exception.
      EditText scaleEt = ViewBindings.findChildViewById(rootView, id);
      if (scaleEt == null) {
        break missingId;
      }

      return new DialogEidtSizeBinding((RelativeLayout) rootView, cancel, distanceEt,
          installViewContainer, ok, scaleEt);
    }
    // Only a break reaches this line, so id names the first failed lookup. For example, with ok
    // and scaleEt both absent, the message names ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
