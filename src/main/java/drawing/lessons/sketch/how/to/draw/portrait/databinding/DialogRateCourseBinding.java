/*
 * Binds a course-rating dialog layout whose root is an AAH_FilterView to its seven required
 * children: a BaseRatingBar, cancel and submit buttons, two RelativeLayouts, a LinearLayout and a
 * title text view. Both inflate overloads end in bind. bind resolves every child by id in a fixed
 * order and throws at the first one that is absent, so a returned binding has all of its fields
 * non-null.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allattentionhere.fabulousfilter.AAH_FilterView;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

public final class DialogRateCourseBinding implements ViewBinding {
  @NonNull
  private final AAH_FilterView rootView;

  @NonNull
  public final BaseRatingBar baseRateBar;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout llButtons;

  @NonNull
  public final LinearLayout rateContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView titleTv;

  private DialogRateCourseBinding(@NonNull AAH_FilterView rootView,
      @NonNull BaseRatingBar baseRateBar, @NonNull Button cancel,
      @NonNull RelativeLayout llButtons, @NonNull LinearLayout rateContainer,
      @NonNull RelativeLayout rlContent, @NonNull Button submit, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.baseRateBar = baseRateBar;
    this.cancel = cancel;
    this.llButtons = llButtons;
    this.rateContainer = rateContainer;
    this.rlContent = rlContent;
    this.submit = submit;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AAH_FilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done explicitly below, and with
    // attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(2131558548, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateCourseBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    missingId: {
      id = 2131362042;
      // Order matters only for reporting: when several children are missing, the one checked first
      // is the one named in the exception.
      BaseRatingBar baseRateBar = ViewBindings.findChildViewById(rootView, 2131362042);
      if (baseRateBar == null) {
        break missingId;
      }

      id = 2131362103;
      // A view found under this id but of a type other than Button throws ClassCastException on
      // assignment; it does not go down the missing-view path.
      Button cancel = ViewBindings.findChildViewById(rootView, 2131362103);
      if (cancel == null) {
        break missingId;
      }

      id = 2131362704;
      RelativeLayout llButtons = ViewBindings.findChildViewById(rootView, 2131362704);
      if (llButtons == null) {
        break missingId;
      }

      id = 2131363179;
      LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, 2131363179);
      if (rateContainer == null) {
        break missingId;
      }

      id = 2131363233;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, 2131363233);
      if (rlContent == null) {
        break missingId;
      }

      id = 2131363413;
      Button submit = ViewBindings.findChildViewById(rootView, 2131363413);
      if (submit == null) {
        break missingId;
      }

      id = 2131363485;
      TextView titleTv = ViewBindings.findChildViewById(rootView, 2131363485);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to AAH_FilterView comes only after all seven lookups; a root of another type
      // throws ClassCastException here.
      return new DialogRateCourseBinding((AAH_FilterView) rootView, baseRateBar, cancel, llButtons,
          rateContainer, rlContent, submit, titleTv);
    }
    // For example, if baseRateBar and cancel are found but llButtons is not, id is 2131362704 and
    // the thrown message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
