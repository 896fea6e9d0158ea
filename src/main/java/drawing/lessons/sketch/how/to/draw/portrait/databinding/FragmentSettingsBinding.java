/*
 * Holds typed references to the settings screen's views, resolved once from the fragment_settings
 * layout. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * eleven child views by id, throws a NullPointerException naming the first one that is absent, and
 * otherwise passes them all to the private constructor. The fields are final and set only there,
 * so a binding either holds every view or is never created. getRoot returns the NestedScrollView
 * that bind received.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The tree root, private and reachable only through getRoot; bind casts the view it is given to
   * NestedScrollView, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView amOrPm;

  @NonNull
  public final TextView cache;

  @NonNull
  public final LinearLayout cleanCache;

  @NonNull
  public final LinearLayout loginIn;

  @NonNull
  public final LinearLayout loginout;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout reminder;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final Button settingSetAdGroupBtn;

  @NonNull
  public final EditText settingSetAdGroupEditText;

  @NonNull
  public final LinearLayout settingSetAdGroupLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView, @NonNull TextView amOrPm,
      @NonNull TextView cache, @NonNull LinearLayout cleanCache, @NonNull LinearLayout loginIn,
      @NonNull LinearLayout loginout, @NonNull LinearLayout rateUs, @NonNull LinearLayout reminder,
      @NonNull TextView reminderTime, @NonNull Button settingSetAdGroupBtn,
      @NonNull EditText settingSetAdGroupEditText, @NonNull LinearLayout settingSetAdGroupLayout) {
    this.rootView = rootView;
    this.amOrPm = amOrPm;
    this.cache = cache;
    this.cleanCache = cleanCache;
    this.loginIn = loginIn;
    this.loginout = loginout;
    this.rateUs = rateUs;
    this.reminder = reminder;
    this.reminderTime = reminderTime;
    this.settingSetAdGroupBtn = settingSetAdGroupBtn;
    this.settingSetAdGroupEditText = settingSetAdGroupEditText;
    this.settingSetAdGroupLayout = settingSetAdGroupLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is the view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block id still holds the
    // resource that was not found; if both cache and rateUs are absent, the cache check runs first
    // and the message names cache.
    missingId: {
      id = R.id.am_or_pm;
      TextView amOrPm = ViewBindings.findChildViewById(rootView, id);
      if (amOrPm == null) {
        break missingId;
      }

      id = R.id.cache;
      TextView cache = ViewBindings.findChildViewById(rootView, id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.cleanCache;
      LinearLayout cleanCache = ViewBindings.findChildViewById(rootView, id);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.loginIn;
      LinearLayout loginIn = ViewBindings.findChildViewById(rootView, id);
      if (loginIn == null) {
        break missingId;
      }

      id = R.id.loginout;
      LinearLayout loginout = ViewBindings.findChildViewById(rootView, id);
      if (loginout == null) {
        break missingId;
      }

      id = R.id.rateUs;
      LinearLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.reminder;
      LinearLayout reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.reminderTime;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.setting_set_ad_group_btn;
      Button settingSetAdGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingSetAdGroupBtn == null) {
        break missingId;
      }

      id = R.id.setting_set_ad_group_editText;
      EditText settingSetAdGroupEditText = ViewBindings.findChildViewById(rootView, id);
      if (settingSetAdGroupEditText == null) {
        break missingId;
      }

      id = R.id.setting_set_ad_group_layout;
      LinearLayout settingSetAdGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingSetAdGroupLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast requires the layout's root
      // to be a NestedScrollView.
      return new FragmentSettingsBinding((NestedScrollView) rootView, amOrPm, cache, cleanCache,
          loginIn, loginout, rateUs, reminder, reminderTime, settingSetAdGroupBtn,
          settingSetAdGroupEditText, settingSetAdGroupLayout);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
