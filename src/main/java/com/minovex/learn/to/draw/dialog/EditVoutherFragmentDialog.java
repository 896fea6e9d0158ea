/*
 * Dialog fragment where the user types a voucher code and submits it for the current user. The
 * next button sends the code to the API and then dismisses the dialog right away, without waiting
 * for the reply. The cancel button only dismisses. The inflated root view is cached for the
 * fragment's lifetime and cleared in onDestroy.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.SendVoucherBean;
import com.minovex.learn.to.draw.bean.UserVoucherBean;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import okhttp3.RequestBody;

import app.util.JsonBodyFactory;

import app.network.PrimaryApiClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import rxutil.RxSchedulers;

import network.response.ResponseHandler;

import app.util2.StringUtils;
import app.util2.ViewUtils;

import toast.ToastUtils;

public class EditVoutherFragmentDialog extends DialogFragment {
    private MaterialDialog mMaterialDialog;
    private View mRootView;
    private EditText mEditText;

    public static EditVoutherFragmentDialog newInstance() {
        return new EditVoutherFragmentDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views and listeners are set up only on the first creation; later calls reuse the cached
        // layout.
        if (null == mRootView) {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_voucher_fragment, null);
            mEditText = ViewUtils.findView(mRootView, R.id.edit_voucher_edittext);
            TextView doNextView = ViewUtils.findView(mRootView, R.id.do_next_button);
            View doCancelView = ViewUtils.findView(mRootView, R.id.ivDialogCancel);

            doCancelView.setOnClickListener(dlg -> {
                // The state-loss variant lets the dismiss go through even after the host has saved
                // its state.
                dismissAllowingStateLoss();
            });
            doNextView.setOnClickListener(dlg -> {
               // doNext runs before the dismiss, so the request already holds the text when the
               // dialog closes.
               doNext();
                dismissAllowingStateLoss();
            });

        }
        // A new non-cancelable dialog is built on every call, so only the two buttons can close
        // it.
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .customView(mRootView, false)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .build();

        mMaterialDialog.getCustomView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return mMaterialDialog;
    }

    private void doNext() {
        // Empty input sends nothing, but the click handler still closes the dialog.
        if (StringUtils.isEmpty(mEditText.getText().toString())) {
            return;
        }
        // The entered text is wrapped in a SendVoucherBean and serialised as a JSON request body,
        // along with the user id from User.
        RequestBody requestBody = JsonBodyFactory.toJsonBody(new SendVoucherBean(mEditText.getText().toString()));
        // A success is only logged; a failure also tells the user, as the dialog is already closed.
        PrimaryApiClient.getSecondaryApiService()
                .sendVoucher(User.getInstance().getUid(), requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseHandler<CommonResponse<UserVoucherBean>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<UserVoucherBean> data) {
                        Log.e("aaaaa", "send succcess");
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        Log.e("aaaaa", "send onFailure" + e.toString());
                        // The application context is used because this callback does not depend on
                        // the fragment still being attached.
                        ToastUtils.makeText(App.getContext(), R.string.voucher_not_applied, Toast.LENGTH_SHORT).show();
                    }
                });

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        dialog.dismiss();
        // Dropping the reference means the next onCreateDialog builds its own dialog.
        mMaterialDialog = null;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this is cleared, a recreated fragment inflates and wires a new layout.
        mRootView = null;

    }
}
