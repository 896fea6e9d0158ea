/*
 * Binds the reminder layout's six child views to typed fields: two text views, two linear layouts
 * and two switches. inflate builds R.layout.fragment_reminder and passes its root to bind. bind
 * finds each child by id in the order the fields are declared and builds an instance only if all
 * six are present. Otherwise it throws with the resource name of the first missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/** @noinspection ALL*/
public final class FragmentReminderBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout, so a root of any other type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amOrPm;

  @NonNull
  public final LinearLayout push;

  @NonNull
  public final LinearLayout reminder;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final Switch switchNormal;

  @NonNull
  public final Switch swithPush;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private FragmentReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView amOrPm,
      @NonNull LinearLayout push, @NonNull LinearLayout reminder, @NonNull TextView reminderTime,
      @NonNull Switch switchNormal, @NonNull Switch swithPush) {
    this.rootView = rootView;
    this.amOrPm = amOrPm;
    this.push = push;
    this.reminder = reminder;
    this.reminderTime = reminderTime;
    this.switchNormal = switchNormal;
    this.swithPush = swithPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added through
   * parent.addView after inflation.
   */
  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attachToRoot stays false so that
    // the attach step below is the only place the view is added.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If push and reminder were both absent, the exception would name push, because lookups stop at
   * the first miss.
   */
  @NonNull
  public static FragmentReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which id
      // failed.
      id = R.id.am_or_pm;
      TextView amOrPm = ViewBindings.findChildViewById(rootView, id);
      if (amOrPm == null) {
        break missingId;
      }

      id = R.id.push;
      LinearLayout push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.reminder;
      LinearLayout reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.switch_normal;
      Switch switchNormal = ViewBindings.findChildViewById(rootView, id);
      if (switchNormal == null) {
        break missingId;
      }

      id = R.id.swith_push;
      Switch swithPush = ViewBindings.findChildViewById(rootView, id);
      if (swithPush == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentReminderBinding((LinearLayout) rootView, amOrPm, push, reminder,
          reminderTime, switchNormal, swithPush);
    }
    // Converts the failing numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
