/*
 * Shows a leaderboard in a non-cancelable dialog and acts as the view side of
 * LeaderboardPresenter, which calls back setFirstPageData on success or loadError on failure. The
 * root view, widgets, presenter and adapter are created once and reused, while every
 * onCreateDialog builds a new MaterialDialog and starts a fresh load. The adapter holds the same
 * list object as mDataList, so results are shown by refilling that list and notifying the adapter.
 * Callbacks are ignored once onDismiss has cleared the dialog field.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.ApiLeaderboardData;
import com.minovex.learn.to.draw.bean.ApiUserScoreBean;
import com.minovex.learn.to.draw.home.adapter.LeaderboardAdapter;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.widget.CircleTransform;

import contract.LeaderboardView;

import java.util.ArrayList;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import app.util2.ViewUtils;
import app.util2.ScreenUtils;
import app.util2.TimeUtils;
import app.image.CacheUtil;
import app.jalverix.PageIndexer;
import presenter.LeaderboardPresenter;

public class RankingsDialog extends DialogFragment implements LeaderboardView {

    private ImageView myPhoto;
    private TextView myPosition;
    private TextView myLevel;
    private TextView myName;
    private TextView myCostTime;
    private TextView myFinishCount;
    private View mCloseView;
    private ProgressBar mProgressBar;
    private View mRetryView;
    private RecyclerView mScoreRecycle;
    private View mScoreContainer;
    /**
     * Shared with the adapter by reference; it must be refilled in place, not replaced, for the
     * adapter to see new rows.
     */
    private ArrayList<ApiUserScoreBean> mDataList = new ArrayList<>();
    private LeaderboardAdapter mLeaderboardAdapter;
    private LeaderboardPresenter mPresenter;
    /**
     * Non-null only between onCreateDialog and onDismiss; setFirstPageData and isActive rely on
     * this to detect a live dialog.
     */
    private MaterialDialog mMaterialDialog;
    private View mRootView;




    public static RankingsDialog newInstance() {
        Bundle args = new Bundle();
        RankingsDialog fragment = new RankingsDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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


        // Layout params exist only once the root is attached. The height is then set to three
        // quarters of the screen height, for example 1920 * 3 / 4 = 1440 pixels.
        if (mRootView != null && mRootView.getLayoutParams() != null) {

            mRootView.getLayoutParams().height = ScreenUtils.getScreenHeight(App.getContext()) * 3 / 4;

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(2131558599, null);

            myPosition = ViewUtils.findView(mRootView, 2131363018);
            myPhoto = ViewUtils.findView(mRootView, 2131363017);
            myName = ViewUtils.findView(mRootView, 2131363016);
            myLevel = ViewUtils.findView(mRootView, 2131363015);
            myFinishCount = ViewUtils.findView(mRootView, 2131363014);
            myCostTime = ViewUtils.findView(mRootView, 2131363013);
            mCloseView = ViewUtils.findView(mRootView, 2131362562);
            mProgressBar = ViewUtils.findView(mRootView, 2131363162);
            mRetryView = ViewUtils.findView(mRootView, 2131363210);
            mScoreRecycle = ViewUtils.findView(mRootView, 2131363563);
            mScoreContainer = ViewUtils.findView(mRootView, 2131363019);
            mPresenter = new LeaderboardPresenter(this);
            mLeaderboardAdapter = new LeaderboardAdapter(2131558676, mDataList);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            mScoreRecycle.setLayoutManager(manager);
            mScoreRecycle.setAdapter(mLeaderboardAdapter);


            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankingsDialog.this.dismiss();
                }
            });
        }
        // Set on each creation; a retry shows the spinner, asks the presenter to load again, and
        // hides the retry view.
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressBar.setVisibility(View.VISIBLE);
                mPresenter.loadLeaderboard();
                mRetryView.setVisibility(View.GONE);
            }
        });
        // The reused root must leave the previous dialog's container before customView adds it
        // again, since a view can have only one parent.
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .customView(mRootView, false)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .build();

        // Starts a load every time the dialog is created, not only the first time.
        mPresenter.loadLeaderboard();
        mMaterialDialog.getView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return mMaterialDialog;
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
    public void setFirstPageData(ApiLeaderboardData data) {
        // Results that arrive after dismissal or detachment are dropped; data itself must be
        // non-null, since getOtherData is called on it directly.
        if (getActivity() == null
                || !isAdded()
                || mMaterialDialog == null) {
            return;
        }
        // The list is cleared before adding, so a null other-data list leaves the board empty
        // instead of showing old rows.
        mDataList.clear();
        if (data.getOtherData() != null
                && data.getOtherData() != null) {
            mDataList.addAll(data.getOtherData());
        }
        mLeaderboardAdapter.notifyDataSetChanged();
        mScoreContainer.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // The user's own row is filled only when logged in; the concatenation with an empty string
        // makes a null name show as the text null.
        if (User.getInstance().isLogin()) {

            myName.setText(User.getInstance().getName() + "");
            CacheUtil.
                    with(myPhoto.getContext())
                    .setUrl(User.getInstance().getAvatar())
                    .setPlaceholder(2131231478)
                    .setTransformation(new CircleTransform(getContext()))
                    .intoView(myPhoto);

            myLevel.setText("Lv." + PageIndexer.getInstance().getPageInfo().pageCount);
            if (data.getMyData() != null) {
                int position =  data.getMyData().getPosition();
                // A position of 0 leaves the field unchanged and 999 is shown as +999; any other
                // value is shown as is, so 12 becomes 12.
                if (position != 0) {
                    if (position == 999) {
                        myPosition.setText("+999");
                    } else {
                        myPosition.setText(String.valueOf(position));
                    }

                }
                // The cost time is divided by 1000 before formatting, so 90000 becomes 90.
                myCostTime.setText(TimeUtils.formatDuration(data.getMyData().getCostTime() / 1000L));
                myFinishCount.setText(String.valueOf(data.getMyData().getFinishedCount()));
            }
        }
    }

    public void addNextPageData(ApiLeaderboardData data) {

    }

    public AppCompatActivity getActivityContext() {
        return null;
    }

    /**
     * Same liveness test as the guard at the top of setFirstPageData.
     */
    public boolean isActive() {
        return getActivity() != null
                && isAdded()
                && mMaterialDialog != null;
    }

    @Override
    public void loadError() {
        // The retry view appears only when nothing has been loaded, so an error after a successful
        // load keeps the existing rows on screen.
        if (mDataList == null || mDataList.size() == 0) {
            mProgressBar.setVisibility(View.GONE);
            mRetryView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clearing the field makes later presenter callbacks return early through the guard in
     * setFirstPageData and through isActive.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialog.dismiss();
        mMaterialDialog = null;
    }
}
