/*
 * Binds a reward dialog layout whose root is a FrameLayout to eight view fields, one of which is
 * the root itself. The inflate overloads inflate the layout and delegate to bind. bind takes the
 * root as dialogReward without any lookup, then resolves the other seven children by id in order
 * and throws, naming the first one missing.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.CircleProgressbar;
import com.minovex.learn.to.draw.widget.PassionOneTextView;

public final class DialogRewardVideoForAddTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final FrameLayout dialogReward;

  @NonNull
  public final LinearLayout ivContainer;

  @NonNull
  public final TextView rewardDialogCount;

  @NonNull
  public final PassionOneTextView rewardDialogTimes;

  @NonNull
  public final PassionOneTextView rewardDialogTitle;

  @NonNull
  public final PassionOneTextView skipView;

  @NonNull
  public final CircleProgressbar watchVideoIv;

  @NonNull
  public final PassionOneTextView watchVideoTv;

  private DialogRewardVideoForAddTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogReward, @NonNull LinearLayout ivContainer,
      @NonNull TextView rewardDialogCount, @NonNull PassionOneTextView rewardDialogTimes,
      @NonNull PassionOneTextView rewardDialogTitle, @NonNull PassionOneTextView skipView,
      @NonNull CircleProgressbar watchVideoIv, @NonNull PassionOneTextView watchVideoTv) {
    this.rootView = rootView;
    this.dialogReward = dialogReward;
    this.ivContainer = ivContainer;
    this.rewardDialogCount = rewardDialogCount;
    this.rewardDialogTimes = rewardDialogTimes;
    this.rewardDialogTitle = rewardDialogTitle;
    this.skipView = skipView;
    this.watchVideoIv = watchVideoIv;
    this.watchVideoTv = watchVideoTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardVideoForAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardVideoForAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the explicit addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(2131558550, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardVideoForAddTimeBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a FrameLayout throws
      // ClassCastException before missing children are even checked.
      FrameLayout dialogReward = (FrameLayout) rootView;
      id = 2131362667;
      LinearLayout ivContainer = ViewBindings.findChildViewById(rootView, 2131362667);
      if (ivContainer == null) {
        break missingId;
      }

      id = 2131363215;
      TextView rewardDialogCount = ViewBindings.findChildViewById(rootView, 2131363215);
      if (rewardDialogCount == null) {
        break missingId;
      }

      id = 2131363216;
      PassionOneTextView rewardDialogTimes = ViewBindings.findChildViewById(rootView, 2131363216);
      if (rewardDialogTimes == null) {
        break missingId;
      }

      id = 2131363217;
      PassionOneTextView rewardDialogTitle = ViewBindings.findChildViewById(rootView, 2131363217);
      if (rewardDialogTitle == null) {
        break missingId;
      }

      // Same numeric id as skipView in DialogLoginBinding, but typed here as PassionOneTextView.
      id = 2131363322;
      PassionOneTextView skipView = ViewBindings.findChildViewById(rootView, 2131363322);
      if (skipView == null) {
        break missingId;
      }

      id = 2131363593;
      // If a view with this id exists but is not a CircleProgressbar, the assignment throws
      // ClassCastException rather than reaching the break.
      CircleProgressbar watchVideoIv = ViewBindings.findChildViewById(rootView, 2131363593);
      if (watchVideoIv == null) {
        break missingId;
      }

      id = 2131363594;
      PassionOneTextView watchVideoTv = ViewBindings.findChildViewById(rootView, 2131363594);
      if (watchVideoTv == null) {
        break missingId;
      }

      // rootView and dialogReward are passed as the same object, so both fields alias the root.
      return new DialogRewardVideoForAddTimeBinding((FrameLayout) rootView, dialogReward,
          ivContainer, rewardDialogCount, rewardDialogTimes, rewardDialogTitle, skipView,
          watchVideoIv, watchVideoTv);
    }
    // For example, with ivContainer present but rewardDialogCount absent, id is 2131363215 and
    // that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
