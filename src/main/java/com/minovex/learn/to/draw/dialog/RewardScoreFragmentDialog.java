/*
 * Shows a reward message in a non-cancelable, light-themed dialog whose title, confirm label and
 * confirm action depend on a type code. `newInstance` stores the message and type in the fragment
 * arguments. `onCreateDialog` reads them, builds the view once, and wires close and confirm;
 * confirm runs `doNext` for the type and then dismisses. Depending on the type, confirming opens a
 * share dialog, opens the login dialog, or posts an event asking for a video ad. Dismissing a
 * first-open dialog posts a home refresh event.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.event.draw.GuiderHomeRefreshEvent;
import com.minovex.learn.to.draw.event.draw.SeeVideoAdRewardDialogEvent;
import com.minovex.learn.to.draw.login.User;

import app.jalverix.ShareDialog;
import app.util2.FontUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import rx.Subscription;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class RewardScoreFragmentDialog extends DialogFragment {

  /**
   * Type codes 201 to 208 select the title, button text and confirm action. Types without a case
   * in a switch fall back to the layout's defaults or to no action.
   */
  public static final int REWARD_DIALOG_FIRST_OPEN = 201;
  public static final int REWARD_DIALOG_SEE_AD_TYPE = 202;
  public static final int REWARD_DIALOG_FIRST_LOGIN_TYPE = 203;
  public static final int REWARD_DIALOG_VIDEO_ADS_TYPE = 204;
  public static final int AFTER_FIRST_LOGIN = 205;
  public static final int REWARD_DIALOG_INVITE_NO_LOGIN_TYPE = 206;
  public static final int REWARD_DIALOG_INVITE_LOGIN_TYPE = 207;
  public static final int REWARD_DIALOG_INVITE_SUCCESS = 208;
  /**
   * These are the argument keys under which `newInstance` stores the message and type for
   * `onCreateDialog`.
   */
  private static final String STRING_MESSAGE = "score_reward";
  private static final String DIALOG_TYPE = "dialog_type";
  /**
   * Created on the first invite and reused for later ones.
   */
  private ShareDialog mInviteManger;
  private View mRootView;
  private MaterialDialog mMaterialDialog;
  private int dialogType;
  private ImageView imageList;
  private Subscription mVoucherSubscription;

  public static RewardScoreFragmentDialog newInstance(String reward, int type) {
    RewardScoreFragmentDialog fragmentDialog = new RewardScoreFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putString(STRING_MESSAGE, reward);
    bundle.putInt(DIALOG_TYPE, type);
    fragmentDialog.setArguments(bundle);
    return fragmentDialog;
  }

  private void startInvite() {
    if (mInviteManger == null) {
      mInviteManger = new ShareDialog(getContext());
    }
    mInviteManger.show();
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    String message = getArguments().getString(STRING_MESSAGE);
    // `dialogType` is kept in a field because the confirm handler, `getDialogName` and `onDismiss`
    // read it later.
    dialogType = getArguments().getInt(DIALOG_TYPE);
    // Inflation, listeners and per-type text run only while `mRootView` is null. Later calls reuse
    // the same configured view and skip all of this until `onDestroy` clears it.
    if (null == mRootView) {
      mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dlg_reward_score, null);
      TextView title = ViewUtils.findView(mRootView, com.appsflyer.R.id.title);
      TextView confirmView = ViewUtils.findView(mRootView, R.id.confirm);
      title.setTypeface(FontUtils.getDefaultTypeface());
      TextView mMessageDesc = ViewUtils.findView(mRootView, R.id.message_desc);
      // A null or empty message leaves the layout's default description text.
      if (!StringUtils.isEmpty(message)) {
        mMessageDesc.setText(message);
      }
      View close = ViewUtils.findView(mRootView, R.id.close);
      close.setOnClickListener(v -> dismissAllowingStateLoss());
      // `doNext` runs first, while `getContext` still returns the host, and then the dialog closes
      // even if the host's state has already been saved.
      confirmView.setOnClickListener(v -> {
        doNext(dialogType);
        dismissAllowingStateLoss();
      });

      // Each handled type blanks the title. Types with no case here, such as 201, 204 and 205,
      // keep the layout's title and button text.
      switch (dialogType) {
        case REWARD_DIALOG_INVITE_LOGIN_TYPE:
          title.setText("");
          confirmView.setText(getString(R.string.credit_invite_now));
          break;
        case REWARD_DIALOG_FIRST_LOGIN_TYPE:
          title.setText("");
          break;
        case REWARD_DIALOG_INVITE_NO_LOGIN_TYPE:
          title.setText("");
          confirmView.setText(getString(R.string.credit_sign_in_now));
          break;
        // For this type, confirm only closes the dialog, since `doNext` has no case for it.
        case REWARD_DIALOG_INVITE_SUCCESS:
          title.setText("");
          confirmView.setText(getString(R.string.credit_ok));
          break;
        case REWARD_DIALOG_SEE_AD_TYPE:
          title.setText("");
          break;
      }
    }
    // Because the dialog is not cancelable, back presses and outside taps do not close it; close
    // and confirm are the user's ways out.
    mMaterialDialog = new MaterialDialog.Builder(getContext()).customView(mRootView, false)
        .theme(Theme.LIGHT)
        .cancelable(false)
        .build();
    // A transparent background lets the custom layout's own shape show through.
    mMaterialDialog.getCustomView()
        .setBackgroundColor(getResources().getColor(android.R.color.transparent));
    return mMaterialDialog;
  }


  /**
   * Maps the type to its follow-up action. Types with no case do nothing beyond the dismiss that
   * follows in the click handler.
   */
  private void doNext(int type) {
    switch (type) {
      case REWARD_DIALOG_INVITE_LOGIN_TYPE:
        // The invite starts only when a user id is present. Without one, confirm just closes the
        // dialog.
        if (!StringUtils.isEmpty(User.getInstance().getUid())) {
          startInvite();
        }
        break;
      case REWARD_DIALOG_FIRST_LOGIN_TYPE:
        LoginDialog.open(getContext(), LoginDialog.LOGIN_FROM_ME);
        break;
      case REWARD_DIALOG_INVITE_NO_LOGIN_TYPE:
        // Passes `REWARD_DIALOG_FIRST_LOGIN_TYPE` along with the login request.
        LoginDialog.open(getContext(), LoginDialog.LOGIN_FROM_MAIN, REWARD_DIALOG_FIRST_LOGIN_TYPE);
        break;
      case REWARD_DIALOG_SEE_AD_TYPE:
        EventBus.getDefault().post(new SeeVideoAdRewardDialogEvent());
        break;
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    getActivity();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Replaces the window's default background with color 0, which is fully transparent.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dropping the view makes the next `onCreateDialog` inflate and wire a fresh layout.
    mRootView = null;
    if (imageList != null) {
      imageList.setImageBitmap(null);
      imageList = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Returns a readable name per type. Types without a case, including all the invite types, get
   * the class name.
   */
  private String getDialogName() {
    String dialogName;
    switch (dialogType) {
      case AFTER_FIRST_LOGIN:
        dialogName = "AfterFirstLoginRewardDialog";
        break;
      case REWARD_DIALOG_FIRST_OPEN:
        dialogName = "FirstOpenRewardDialog";
        break;
      case REWARD_DIALOG_FIRST_LOGIN_TYPE:
        dialogName = "FirstLoginDialog";
        break;
      case REWARD_DIALOG_SEE_AD_TYPE:
        dialogName = "WatchVideoAdDialog";
        break;
      default:
        dialogName = "RewardScoreFragmentDialog";
        break;
    }
    return dialogName;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Only the first-open type posts the home refresh, and it does so after the base class has
    // handled the dismissal.
    if (dialogType == REWARD_DIALOG_FIRST_OPEN) {
      EventBus.getDefault().post(new GuiderHomeRefreshEvent());
    }
    dialog.dismiss();
    mMaterialDialog = null;
  }


}
