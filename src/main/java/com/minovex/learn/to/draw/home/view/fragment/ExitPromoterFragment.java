/*
 * Shows a full-screen promotion for another app, described by a CheckAppBean passed in the
 * arguments, with a countdown before the close control appears. onCreate reads the bean and
 * registers on the default EventBus. onViewCreated binds the views, loads the promo image, updates
 * two preference counters and starts a Timer whose background ticks call showTime. Tapping the
 * confirm view or the image opens a store link built from the bean and then finishes the activity.
 * The close view finishes it directly, and a back-key event finishes it only once the countdown
 * has reached zero.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.bean.CheckAppBean;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;

import app.util.IntentRouter;

import app.image.CacheUtil;

import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class ExitPromoterFragment extends BaseFragment {
    /**
     * Despite its name, this key stores the whole serialized CheckAppBean, which newInstance
     * writes and onCreate reads back.
     */
    public static final String TAR_PACKAGE_NAME = "tar_package_name";
    private static final String PREFIX_MARKET_DETAILS_ID = "market://details?id=";
    private static final String REFER_BEFORE = "&referrer=utm_source%3DEasyDrawExit_";
    private static final String REFER_AFTER = "%26utm_medium%3Dcpi";
    private View mRootView;
    private View mOkView;
    private TextView mTimeTv;
    /**
     * Seconds left in the countdown. It is decremented on the Timer thread and read on the UI
     * thread and in onPressBackKey, where a value of 0 or less unlocks closing.
     */
    private int time = 3;
    private Timer mTimer;
    private View mCloseView;
    private CheckAppBean mCheckAppBean;
    private ImageView mFigureIv;

    /**
     * Without a bean there is no link to open, so a live activity is simply finished and the
     * method returns.
     */
    private void jumpGoogleMarket() {
        if (mCheckAppBean == null && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
            return;
        }
        // The field is copied to a local first so that the null check and cancel act on the same
        // Timer even if another path clears mTimer at the same moment.
        Timer timer = mTimer;
        if (null != timer) {
            timer.cancel();
            mTimer = null;
        }

        if (null != mCheckAppBean) {
            IntentRouter.openLink(getContext(), PREFIX_MARKET_DETAILS_ID + mCheckAppBean.getTargetAppUrl() + REFER_BEFORE + mCheckAppBean.getmImageName() + REFER_AFTER);
        }
        // The activity is finished after the link is fired, so the promotion never stays on screen
        // behind the store page.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    public static ExitPromoterFragment newInstance(CheckAppBean bean) {
        ExitPromoterFragment fragment = new ExitPromoterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAR_PACKAGE_NAME,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the Timer thread once a second, so view changes are posted with runOnUiThread. With
     * a start value of 3, time becomes 2 after one second, 1 after two seconds and 0 after three.
     * At 0 the close view is shown and the number is hidden.
     */
    private void showTime() {
        time--;
        if (mTimeTv != null && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clamps the value so a tick that lands after zero never shows a negative
                    // number.
                    if (time <= 0) {
                        time = 0;
                        mCloseView.setVisibility(View.VISIBLE);
                        mTimeTv.setVisibility(View.GONE);
                    }
                    mTimeTv.setText(String.valueOf(time));
                }
            });
        }
        // The Timer is stopped once the countdown is done, so no further ticks arrive.
        if (time == 0) {
            Timer timer = mTimer;
            if (null != timer) {
                timer.cancel();
                mTimer = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the argument is missing or is not a CheckAppBean, mCheckAppBean stays null, and the
        // confirm and image taps then only finish the activity.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(TAR_PACKAGE_NAME);
            if (serializable instanceof CheckAppBean) {
                mCheckAppBean = (CheckAppBean) serializable;
            }
        }

        // This guard avoids a second registration, which EventBus rejects by throwing an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the container.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.guru_dialog_exit, null);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The Timer is cancelled here so that no tick calls showTime after the fragment is gone.
        Timer timer = mTimer;
        if (null != timer) {
            timer.cancel();
            mTimer = null;
        }
        mRootView = null;
    }

    @Subscribe
    public void onPressBackKey(ExitFragmentPressedEvent event) {
        if (time <= 0) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFigureIv = ViewUtils.findView(mRootView, R.id.guru_dialog_exit_image);
        mCloseView = ViewUtils.findView(mRootView, R.id.guru_cancel);
        mOkView = ViewUtils.findView(mRootView, R.id.guru_should_exit);

        if (null != mCheckAppBean) {
            if (!StringUtils.isEmpty(mCheckAppBean.getImage())) {
                CacheUtil.newImageRequestBuilder(getContext()).load(mCheckAppBean.getImage())
                        .placeholder(R.drawable.img_placeholder_lesson)
                        .diskCacheStrategy(1)
                        .into(mFigureIv);
            }
            // Stores the version that was shown and increments a show counter by read-then-write.
            // Each onViewCreated call that has a bean adds one.
            PrefsUtils.put("key_check_app_list_show_version", mCheckAppBean.getAppCheckVersion());
            PrefsUtils.put("key_check_app_list_show_version_times", PrefsUtils.getInt("key_check_app_list_show_version_times", 0) + 1);
        }
        mTimeTv = ViewUtils.findView(mRootView, R.id.time_tv);

        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpGoogleMarket();
            }
        });

        mFigureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpGoogleMarket();
            }
        });

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });

        // The null check stops a recreated view from starting a second Timer. The first tick comes
        // after 1000 ms, and later ticks follow every 1000 ms.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showTime();
                }
            }, 1000, 1000);
        }
    }
}
