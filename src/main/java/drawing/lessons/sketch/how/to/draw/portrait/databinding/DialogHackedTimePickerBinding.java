/*
 * Wraps an inflated layout whose root view is itself a TimePicker. Both inflate overloads end in
 * bind, and bind also accepts an already inflated view; there are no child lookups.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogHackedTimePickerBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  @NonNull
  public final TimePicker timePicker;

  private DialogHackedTimePickerBinding(@NonNull TimePicker rootView,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    // Holds the same object as rootView, since bind passes the one root for both arguments.
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHackedTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHackedTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while the false flag defers
    // attaching to the addView below; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(2131558545, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHackedTimePickerBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check bind would build a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TimePicker timePicker = (TimePicker) rootView;

    return new DialogHackedTimePickerBinding((TimePicker) rootView, timePicker);
  }
}
