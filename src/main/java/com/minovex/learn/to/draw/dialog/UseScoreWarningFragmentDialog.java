/*
 * Shows a warning dialog for an action on a card, with the message, button and follow-up chosen by
 * a type code. `newInstance` packs the type, an ad flag and the card into arguments.
 * `onCreateDialog` unpacks them, derives the image id and the favorite-view flag from the card's
 * runtime class, and builds the view once. Confirm runs `doNext`, which either removes the card
 * from favorites or opens login, and then dismisses. On dismissal, a checked box in the
 * cancel-favorite case stores a preference so that warning is not shown again.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ApiHomeCardBean;
import com.minovex.learn.to.draw.bean.PromoterNewBean;

import app.storage.FavoriteManager;
import app.util2.FontUtils;
import app.util2.PrefsUtils;
import app.util2.ViewUtils;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.MaterialDialog;

public class UseScoreWarningFragmentDialog extends DialogFragment {


  private static final String DIALOG_TYPE = "dialog_type";
  /**
   * Type codes 301 to 304. Only 303 and 304 change the layout text or have a confirm action.
   */
  public static final int USE_SCORE_TO_DRAW = 301;
  public static final int SCORE_NOT_ENOUGH = 302;
  public static final int CANCEL_FAVORITE = 303;
  public static final int NO_LOGIN_FAVORITE_NOT_ENOUGH = 304;
  private static final String IS_SHOW_INTER_ADS = "is_show_inter_ads";
  private static final String HOME_CARD_BEAN = "home_card_bean";

  private View mRootView;
  private MaterialDialog mMaterialDialog;
  private int mDialogType;
  private boolean mIsShowFavoriteView;
  private CheckBox mCheckView;
  private String imageId;
  private ImageView imageList;
  private ApiHomeCardBean mHomeCardBean;
  private boolean mIsShowInterAds;

  public static UseScoreWarningFragmentDialog newInstance(int dialogType,
      ApiHomeCardBean categoryData, boolean isShowInterAds) {
    UseScoreWarningFragmentDialog fragmentDialog = new UseScoreWarningFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putInt(DIALOG_TYPE, dialogType);
    bundle.putBoolean(IS_SHOW_INTER_ADS, isShowInterAds);
    // The card must be `Serializable` to travel in the Bundle. It may be null, in which case the
    // id fields stay unset.
    bundle.putSerializable(HOME_CARD_BEAN, categoryData);
    fragmentDialog.setArguments(bundle);
    return fragmentDialog;
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    mHomeCardBean = (ApiHomeCardBean) getArguments().getSerializable(HOME_CARD_BEAN);
    mIsShowInterAds = getArguments().getBoolean(IS_SHOW_INTER_ADS, false);
    // Only `ApiCategoryData` and `PromoterNewBean` set the id fields. For example, a
    // `PromoterNewBean` sets the flag to false and takes its `imageId` field. A null card or any
    // other subclass leaves `imageId` and the flag at their previous values.
    if (mHomeCardBean != null && mHomeCardBean instanceof ApiCategoryData) {
      mIsShowFavoriteView = true;
      imageId = ((ApiCategoryData) mHomeCardBean).getId();
    } else if (mHomeCardBean != null && mHomeCardBean instanceof PromoterNewBean) {
      mIsShowFavoriteView = false;
      imageId = ((PromoterNewBean) mHomeCardBean).imageId;
    }
    mDialogType = getArguments().getInt(DIALOG_TYPE);
    // Lookups, listeners and per-type text run only while `mRootView` is null; later calls reuse
    // the already configured view.
    if (null == mRootView) {
      mRootView = LayoutInflater.from(getContext())
          .inflate(R.layout.dialog_use_score_to_draw, null);
      TextView title = ViewUtils.findView(mRootView, R.id.message_desc);
      TextView titleHeader = ViewUtils.findView(mRootView, R.id.dialog_title);
      titleHeader.setTypeface(FontUtils.getDefaultTypeface());
      TextView confirmView = ViewUtils.findView(mRootView, R.id.confirm);
      ImageView headerImage = ViewUtils.findView(mRootView, R.id.header_image);
      mCheckView = ViewUtils.findView(mRootView, R.id.checkbox_favorite);
      View close = ViewUtils.findView(mRootView, R.id.close);
      close.setOnClickListener(v -> {
        // Dismisses only while the fragment is still attached to an activity with a fragment
        // manager, so a late click after detachment does nothing.
        if (getActivity() != null && isAdded() && getFragmentManager() != null) {
          dismissAllowingStateLoss();
        }
      });
      confirmView.setOnClickListener(v -> {
        // The action runs before the attachment check, so it still runs even when the dismiss is
        // skipped.
        doNext(mDialogType);
        if (getActivity() != null && isAdded() && getFragmentManager() != null) {
          dismissAllowingStateLoss();
        }
      });
      // USE_SCORE_TO_DRAW and SCORE_NOT_ENOUGH have no case here and keep the layout's default
      // text.
      switch (mDialogType) {
        case CANCEL_FAVORITE:
          title.setText(getString(R.string.paint_think_twice));
          confirmView.setText(getString(R.string.btn_delete));
          break;
        case NO_LOGIN_FAVORITE_NOT_ENOUGH:
          title.setText(getString(R.string.not_enough_Wishlist_color_title));
          confirmView.setText(getString(R.string.not_enough_Wishlist_color_button));
          // With the checkbox hidden it cannot be checked, so `onDismiss` stores nothing for this
          // type.
          if (mCheckView != null) mCheckView.setVisibility(View.GONE);
          break;
      }
    }
    // Not cancelable, so the user leaves through close or confirm.
    mMaterialDialog = new MaterialDialog.Builder(getContext()).customView(mRootView, false)
        .theme(Theme.LIGHT)
        .cancelable(false)
        .build();
    mMaterialDialog.getCustomView()
        .setBackgroundColor(getResources().getColor(android.R.color.transparent));
    return mMaterialDialog;
  }


  private void doNext(int type) {
    switch (type) {
      case CANCEL_FAVORITE:


        // Uses the id of the card passed to `newInstance`, so this path needs a non-null card.
        FavoriteManager.getInstance().removeFavorite(mHomeCardBean.id);

        break;
      case NO_LOGIN_FAVORITE_NOT_ENOUGH:

        // Passes 0 as the login source.
        LoginDialog.open(getContext(), 0);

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
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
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
   * Returns a readable name per type. `USE_SCORE_TO_DRAW` and the default share the class name, so
   * `SCORE_NOT_ENOUGH` maps to it too.
   */
  private String getDialogName() {

    String dialogName;

    switch (mDialogType) {
      case USE_SCORE_TO_DRAW:
        dialogName = "UseScoreWarningFragmentDialog";
        break;
      case CANCEL_FAVORITE:
        dialogName = "CancelWishlistWarningDialog";
        break;
      case NO_LOGIN_FAVORITE_NOT_ENOUGH:
        dialogName = "NoLoginNotEnoughWishlistDialog";
        break;
      default:
        dialogName = "UseScoreWarningFragmentDialog";
        break;
    }
    return dialogName;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (mCheckView != null) {
      // The preference is written only for `CANCEL_FAVORITE` with the box checked, on any
      // dismissal, whether by confirm or by close.
      if (mCheckView.isChecked() && mDialogType == CANCEL_FAVORITE) {

        PrefsUtils.putBoolean("key_is_not_show_cancel_favorite_again", true);
      }
    }
    dialog.dismiss();
    mMaterialDialog = null;
  }


}
