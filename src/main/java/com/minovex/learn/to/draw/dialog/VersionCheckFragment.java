/*
 * Shows an update prompt with one button that opens the app's store listing and one that just
 * closes. The view is inflated and its two listeners wired only on the first `onCreateDialog`
 * call, while the `MaterialDialog` wrapping it is rebuilt on each call. No cancelable flag is set,
 * so the builder's default applies. Each dismissal is logged.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;

import app.util.IntentRouter;
import app.util2.ViewUtils;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.MaterialDialog;

import logging.Logger2;

public class VersionCheckFragment extends DialogFragment {
  private View mRootView;
  private MaterialDialog mMaterialDialog;
  private ImageView imageList;

  public static VersionCheckFragment newInstance() {
    VersionCheckFragment fragmentDialog = new VersionCheckFragment();

    return fragmentDialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (null == mRootView) {
      mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_check, null);
      // Kept in a field so `onDestroy` can clear its bitmap.
      imageList = ViewUtils.findView(mRootView, R.id.image);
      ViewUtils.findView(mRootView, R.id.new_feature).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Passes a fixed store listing URL with true as the third argument. The dialog closes
          // after the store request is made.
          IntentRouter.openInStore(getActivity(),
              "https://play.google.com/store/apps/details?id=com.example.app&referrer=utm_source%3Dupdate%26utm_medium%3DupdateDialog%26anid%3DupdateClick",
              true);
          dismiss();
        }
      });

      ViewUtils.findView(mRootView, R.id.no_thanks).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Closes without any other action.
          dismiss();
        }
      });

    }

    // The builder gets the view held in `mRootView`, so a call made after `onDestroy` cleared it
    // inflates a fresh layout first.
    mMaterialDialog = new MaterialDialog.Builder(getContext()).customView(mRootView, false)
        .theme(Theme.LIGHT)
        .build();
    return mMaterialDialog;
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

  }


  @Override
  public void onStop() {
    super.onStop();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the root view makes the next `onCreateDialog` inflate and rewire a fresh layout.
    mRootView = null;
    if (imageList != null) {
      // Drops the image view's bitmap reference before releasing the view itself.
      imageList.setImageBitmap(null);
      imageList = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }


  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Logs each dismissal under the "dlg" tag before passing the dismiss on to the dialog.
    Logger2.i("dlg","onDismiss");

    dialog.dismiss();
    mMaterialDialog = null;
  }


}
