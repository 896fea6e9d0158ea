/*
 * Full-screen activity that displays one interstitial handed over by AdViewController. onCreate
 * takes the ad data and event callback out of ObjectStore under keys built from the adunit_id
 * extra, removing them so each stored pair serves one launch. It picks a render factory from a
 * static map by the data's ctype and lets it fill the root view. On render success or click it
 * reports to the tracker and forwards to the callback, while a render error just finishes. The
 * close view and the back key report dismissal.
 */
package com.minovex.learnings.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.minovex.learnings.AdError;
import com.minovex.learnings.R;
import com.minovex.learnings.ViewUtils;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.TrackerUtils;
import com.minovex.learnings.core.ViewControllerListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.data.ObjectStore;
import com.minovex.learnings.core.render.BaseRenderFactory;
import com.minovex.learnings.core.render.RenderSpec;
import com.minovex.learnings.interstitial.factories.ScreenRenderFactory;
import com.minovex.learnings.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class InterstitialActivity extends Activity {

    private static final String TAG = "ADSDK_InterActivity";
    private static final int DEFAULT_COUNTDOWN_SECONDS = 5;
    private FrameLayout mContainer;

    private ImageView mCloseView;
    private LearningsData mLearningsData;
    private AdInterstitialInterface mAdInterstitialInterface;

    /**
     * Its result is the prefix of both ObjectStore keys read in onCreate.
     */
    private String getAdUnitId() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("adunit_id");
        }
        return "";
    }

    private void initCloseView() {
        // Runs only after mContainer is looked up, since the close view is added to it; a tap
        // reports dismissal, then finishes.
        mCloseView = ViewUtils.addCloseView(this, mContainer, 36,36, 10, 10);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdInterstitialInterface != null) {
                    mAdInterstitialInterface.onAdInterstitialDismiss();
                }
                finish();
            }
        });

    }

    /**
     * Shared by every instance and filled once by the static initializer; only ctype 1 is
     * registered here, so any other ctype finishes the activity.
     */
    private static final Map<Integer, BaseRenderFactory> mRenderFactoryMap = new HashMap<>();

    static {
        initFactory();
    }

    private FrameLayout mRootView;
    private boolean mCanUseBackKey = false;

    private static void initFactory() {
        // ctype 1: full-screen ad
        mRenderFactoryMap.put(1, new ScreenRenderFactory());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // While mCanUseBackKey is false, every back key event is consumed here, so the screen
            // can only be left through the close view.
            if (!mCanUseBackKey) {
                return true;
            }
        }
        // Dismissal is reported only on key release, so one down and up pair reports it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mAdInterstitialInterface != null) {
            mAdInterstitialInterface.onAdInterstitialDismiss();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interstitial);
        String adUnit = getAdUnitId();
        // Removing rather than reading consumes the entries, so a recreated activity with the same
        // extra finds no data and finishes.
        mLearningsData = (LearningsData) ObjectStore.remove(adUnit + "_inter_data");
        mAdInterstitialInterface = (AdInterstitialInterface) ObjectStore.remove(adUnit + "_inter_interface");

        // Finishes without calling any callback, so the listener gets neither show nor dismiss.
        if (mLearningsData == null) {
            LogUtil.i(TAG, "Show InterstitialActivity errror not have data ");
            finish();
            return;
        }

        mContainer = findViewById(R.id.interstitial_frame);
        mRootView = findViewById(R.id.root_view);
        initCloseView();
        // For example, ctype 1 maps to ScreenRenderFactory; an unmapped ctype yields null and
        // finishes, even though the close view was already added.
        BaseRenderFactory factory = mRenderFactoryMap.get(mLearningsData.getCtype());
        if (factory == null) {
            finish();
            return;
        }

        factory.renderView(new RenderSpec(mRootView, mLearningsData, AdSize.SCREEN), new ViewControllerListener() {
            @Override
            public void onAdLoadSuccess(View bannerView) {
                LogUtil.i(TAG, "onAdLoadSuccess ");
                // Show is reported to the tracker and forwarded only after the factory reports
                // success.
                TrackerUtils.reportShow(InterstitialActivity.this, mLearningsData);
                if (mAdInterstitialInterface != null) {
                    mAdInterstitialInterface.onAdInterstitialShow();
                }
            }

            @Override
            public void onAdLoadError(AdError error) {
                // A render error only finishes; no dismiss event is sent.
                finish();
            }

            @Override
            public void onAdClicked() {
                LogUtil.i(TAG, "onAdClicked ");
                TrackerUtils.reportClick(InterstitialActivity.this, mLearningsData);
                if (mAdInterstitialInterface != null) {
                    mAdInterstitialInterface.onAdInterstitialClicked();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
