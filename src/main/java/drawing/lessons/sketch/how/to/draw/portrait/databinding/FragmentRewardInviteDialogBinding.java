/*
 * Binds the reward invite dialog layout's three children (a close image, a PwdEditText and a
 * button) to fields. inflate builds R.layout.fragment_reward_invite_dialog and passes the root to
 * bind. bind looks up the children by id in declaration order and returns an instance only when
 * all three are found; otherwise it throws, naming the first missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.PwdEditText;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/** @noinspection ALL*/
public final class FragmentRewardInviteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The generic lookup result is assigned to PwdEditText, so a view of another class under
   * edit_voucher fails with ClassCastException at that assignment.
   */
  @NonNull
  public final PwdEditText editVoucher;

  @NonNull
  public final Button ok;

  private FragmentRewardInviteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull PwdEditText editVoucher, @NonNull Button ok) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.editVoucher = editVoucher;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added through parent.addView.
   */
  @NonNull
  public static FragmentRewardInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If close_icon and ok were both absent, only close_icon would be reported, because the block is
   * left at the first failed lookup.
   */
  @NonNull
  public static FragmentRewardInviteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.edit_voucher;
      PwdEditText editVoucher = ViewBindings.findChildViewById(rootView, id);
      if (editVoucher == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentRewardInviteDialogBinding((RelativeLayout) rootView, closeIcon,
          editVoucher, ok);
    }
    // Converts the failing id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
