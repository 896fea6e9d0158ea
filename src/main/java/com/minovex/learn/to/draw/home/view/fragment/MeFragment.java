/*
 * Profile tab that shows the signed-in user's name and round avatar and sends row taps to other
 * screens. initView binds views and listeners and fills in the profile from User when logged in;
 * later EventBus login and logout events rewrite the same views. Registration happens in onCreate
 * and ends in onDestroy, while the views are bound in onViewCreated, so the subscribers depend on
 * initView having run. Rows open MeActivity with indexes 0 to 3, the avatar opens the login dialog
 * and the guide row opens a GuideDialog.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.dialog.GuideDialog;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.me.MeActivity;
import com.minovex.learn.to.draw.widget.CircleTransform;

import analytics.AnalyticsTracker;

import app.image.CacheUtil;

import app.util2.PrefsUtils;
import app.util2.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private TextView mMe;
    private ImageView mUserAvatar;
    private TextView mUserName;
    private View mWishList;
    private View mSetting;
    private View mStore;
    private View mWork;
    private View mCostSub;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        mMe = ViewUtils.findView(view, R.id.tv_me);
        mUserAvatar = ViewUtils.findView(view, R.id.iv_me_user_avatar);
        mUserName = ViewUtils.findView(view, R.id.tv_me_user_name);
        mWishList = ViewUtils.findView(view, R.id.spv_wish_list);
        mSetting = ViewUtils.findView(view, R.id.spv_setting);
        mStore = ViewUtils.findView(view, R.id.spv_gift_code);
        mWork = ViewUtils.findView(view, R.id.spv_work);
        mCostSub = ViewUtils.findView(view, R.id.btn_cost_sub);


        mGuideView = ViewUtils.findView(view, R.id.spv_guider);
        mGuideView.setOnClickListener(this);
        mWork.setOnClickListener(this);
        mWishList.setOnClickListener(this);
        mStore.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);
        mCostSub.setOnClickListener(this);
        // Signed-out users keep the layout's default name and avatar until a login event arrives.
        if (User.getInstance().isLogin()) {
            mUserName.setText(User.getInstance().getName());
            CacheUtil.with(getContext())
                    .setUrl(User
                            .getInstance()
                            .getAvatar())
                    .setTransformation(new CircleTransform(getContext()))
                    .intoView(mUserAvatar);
        }
    }


    private static boolean alwaysConsumeLongClick(View view) {
        return true;
    }

    /**
     * mCounts must stay above mHits, because fields initialize in order and mHits takes its length
     * from mCounts.
     */
    private int mCounts = 4;
    private long mDuration = 2000;
    private long[] mHits = new long[mCounts];

    /**
     * Keeps the last mCounts tap times, and shifting left drops the oldest. For example, taps at
     * 1000, 1500, 2000 and 2600 ms leave mHits[0] = 1000, which is at least 2600 - 2000 = 600, so
     * the suite launches and the window restarts empty.
     */
    private void onHitsClick(View view) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于
        //DURATION，即连续4次点击
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - mDuration)) {
            mHits = new long[mCounts];//重新初始化数组
            MediationTestSuite.launch(getActivity());
        }
    }


    @Subscribe
    public void loginOut(LogoutSuccessEvent event) {
        // Returns the profile to its signed-out look: an empty name and the default avatar.
        mUserName.setText("");
        mUserAvatar.setImageResource(R.mipmap.me_user_avatar);
    }

    /**
     * 登录之后
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        // Reloads the name and avatar from User, showing a placeholder while the image loads.
        mUserName.setText("" + User.getInstance().getName());
        CacheUtil.with(getContext())
                .setUrl(User
                        .getInstance()
                        .getAvatar())
                .setPlaceholder(R.mipmap.kitty_icon)
                .setTransformation(new CircleTransform(getContext()))
                .intoView(mUserAvatar);
    }

    private View mGuideView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cost_sub:
                costSub();
                break;
            case R.id.iv_me_user_avatar:
                AnalyticsTracker.sendEvent("me_photo_clk");
                LoginDialog.open(getContext(), LoginDialog.LOGIN_FROM_MAIN);
                break;
            case R.id.spv_gift_code:
                // MeActivity indexes used here: 3 for gift code, 2 for settings, 0 for works and 1
                // for the wish list.
                MeActivity.open(getContext(), 3);
                break;
            case R.id.spv_setting:
                AnalyticsTracker.sendEvent("me_setting_clk");
                MeActivity.open(getContext(), 2);
                break;
            case R.id.spv_guider:
                AnalyticsTracker.sendEvent("me_guide_clk");
                GuideDialog.create(getContext(), 12)
                        .show(null);
                break;
            case R.id.spv_work:
                AnalyticsTracker.sendEvent("me_mywork_clk");
                MeActivity.open(getContext(), 0);
                // Opening works also sets the "key_animation_menu_first" preference to false.
                PrefsUtils.putBoolean("key_animation_menu_first", false);
                break;
            case R.id.spv_wish_list:
                AnalyticsTracker.sendEvent("me_collection_clk");
                MeActivity.open(getContext(), 1);
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void costSub() {
    }
}
