/*
 * Shows the result screen after a drawing: a top message panel slides in, a bottom panel fades in,
 * and the user can leave or share an invite. The arguments hold a local photo path, a drawing
 * source and an already uploaded URL, and onCreate copies them into fields that the share methods
 * read. A Facebook share needs a remote URL, so when none was passed, the code uploads either the
 * local photo or a saved render of the drawing through ImageUploadPresenter, and uploadSuccess
 * carries on with the share. The mShareToFacebook flag, set in loadDrawFigure before its upload,
 * picks the branch uploadSuccess takes. The fragment registers on the event bus in onViewCreated
 * and unregisters in onDestroy, and it closes its activity when a FinishResultEvent arrives.
 */
package com.minovex.learn.to.draw.result.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.FinishResultEvent;

import contract.UploadView;

import app.util.FacebookShareHelper;
import app.util.FileUtils;
import app.util.IntentRouter;
import app.util.OrientationUtils;
import app.util.StoragePaths;

import presenter.ImageUploadPresenter;

import java.io.File;

import app.image.CacheUtil;
import app.image.ImageListener;

import android.animation.AnimatorListenerAdapter;

import app.jalverix.ShareDialog;

import org.greenrobot.eventbus.Subscribe;

import app.util2.DimenUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

/** @noinspection ConstantConditions*/
public class AdsResultFragment extends BaseFragment implements View.OnClickListener, UploadView {
    public static final String KEY_IS_SHOW_INTER_ADS = "key_is_show_inter_ads";
    /**
     * KEY_PHOTO_PATH, KEY_DRAW_FIGURE and KEY_UPLOADED_URL are the Bundle keys that newInstance
     * writes and onCreate reads back.
     */
    public static final String KEY_PHOTO_PATH = "key_photo_path";
    public static final String KEY_DRAW_FIGURE = "key_draw_figure";
    public static final String KEY_UPLOADED_URL = "key_uploaded_url";
    public static final String KEY_IS_SHOW_RATE_DIALOG = "key_is_show_rate_dialog";
    private static final int REQUEST_PERMISSION_CODE = 301;

    /**
     * Hidden in initView; only startAnimation2 makes it visible and animates it.
     */
    @Nullable
    private ViewGroup mAdContainer;
    private BottomSheetDialog mBottomSheetDialog;
    @Nullable
    private Button mInviteBtn;
    private ImageButton mClose;
    private String mDrawFigure;
    private String mPhotoPath;
    private View dividerLine;
    /**
     * Shown while a share is being prepared, and hidden when the share starts or an upload reports
     * an error.
     */
    @Nullable
    private View  mProgressBar;
    private TextView mNotTake;
    private View bottomContainer;
    private View mTopContainer;
    /**
     * Read by uploadSuccess to choose between the Facebook link share and the generic file share.
     */
    private boolean mShareToFacebook;
    FacebookShareHelper mShareUtil;
    private ImageUploadPresenter mUploadPresenter;
    /**
     * Starts as the argument value and is replaced after each successful upload, so a later
     * Facebook share can reuse it without uploading again.
     */
    private String mUploadedUrl;

    /**
     * The entrance animation runs only when arguments exist; otherwise the top container keeps the
     * GONE state that initView gave it.
     */
    private void initData() {
        if (getArguments() == null) {
            return;
        }
        startAnimation();
    }

    /**
     * Must run before initData, because startAnimation uses mTopContainer, bottomContainer and
     * dividerLine, which are assigned here.
     */
    private void initView(View view) {
        mClose = ViewUtils.findView(view, R.id.close);
        mClose.setOnClickListener(this);
        mTopContainer = ViewUtils.findView(view, R.id.topMessageContainer);
        bottomContainer = ViewUtils.findView(view, 2131362111);
        // Kept hidden until startAnimation makes it visible and slides it down into place.
        mTopContainer.setVisibility(View.GONE);
        mTopContainer.setOnClickListener(this);

        mAdContainer = ViewUtils.findView(view, R.id.adsResultAdContainer);
        mAdContainer.setVisibility(View.GONE);
        mInviteBtn = ViewUtils.findView(view, R.id.adsResultInviteBtn);
        mNotTake = ViewUtils.findView(view, R.id.adsResultNotTake);
        mProgressBar = ViewUtils.findView(view, R.id.progress_bar);
        mNotTake.setOnClickListener(this);
        dividerLine = ViewUtils.findView(view, R.id.adsResultDivideline);
        dividerLine.setVisibility(View.GONE);
        mNotTake.setText(getString(R.string.common_home_again));
        // The invite button opens the app-link share through ShareDialog and leaves this screen
        // open.
        mInviteBtn.setOnClickListener(v -> new ShareDialog(getActivity()).shareAppLink());
        // INVISIBLE keeps the divider's layout space in landscape, while portrait shows it;
        // bottomAnimator's end listener applies the same rule again.
        if (OrientationUtils.isLandscape(getContext())) {
            dividerLine.setVisibility(View.INVISIBLE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads mDrawFigure as a bitmap limited to 400 by 400 dp (converted to pixels), saves it as a
     * JPEG, then either uploads it or shares it straight away, depending on uploadToFacebook and
     * mPhotoPath.
     */
    private void loadDrawFigure(boolean uploadToFacebook) {
        CacheUtil.newImageRequestBuilder(getContext())
                .load(mDrawFigure).asBitmap().override(DimenUtils.dpToPx(getContext(), 400), DimenUtils.dpToPx(getContext(), 400))
                .into(new ImageListener<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        // The load finishes asynchronously, so the fragment may already be
                        // detached; in that case nothing is saved or shared.
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        if (bitmap == null) {
                            return;
                        }
                        File photoFile = saveEditBitmap(bitmap);
                        if (photoFile == null || !photoFile.exists()) {
                            return;
                        }
                        // Recorded before uploading, so the later uploadSuccess callback knows
                        // which share to continue.
                        mShareToFacebook = uploadToFacebook;
                        if (uploadToFacebook) {
                            if (mUploadPresenter == null) {
                                mUploadPresenter = new ImageUploadPresenter(AdsResultFragment.this);
                            }
                            mUploadPresenter.uploadImage(photoFile, "EasyDrawing/myWork");
                        } else {
                            // With a local photo path, the rendered file is still uploaded, and
                            // uploadSuccess then shares the file at mPhotoPath; without a path,
                            // the rendered file is shared directly.
                            if (!StringUtils.isEmpty(mPhotoPath)) {
                                if (mUploadPresenter == null) {
                                    mUploadPresenter = new ImageUploadPresenter(AdsResultFragment.this);
                                }
                                mUploadPresenter.uploadImage(photoFile, "EasyDrawing/myWork");
                            } else {
                                startShareToOthers(photoFile);
                            }
                        }
                    }
                });
    }

    /**
     * Packs the three values into the arguments that onCreate reads; any of them may be null, and
     * the share methods test each with StringUtils.isEmpty.
     */
    public static com.minovex.learn.to.draw.result.fragment.AdsResultFragment newInstance(String photoPath,
                                                                                         String drawFigure,
                                                                                         String uploadUrl) {
        Bundle args = new Bundle();
        com.minovex.learn.to.draw.result.fragment.AdsResultFragment fragment = new com.minovex.learn.to.draw.result.fragment.AdsResultFragment();
        args.putString(KEY_DRAW_FIGURE, drawFigure);
        args.putString(KEY_PHOTO_PATH, photoPath);
        args.putString(KEY_UPLOADED_URL, uploadUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always writes to the same invite.jpg under EasyDrawingV2, so each call overwrites the
     * previous render. mkdir creates only the last directory level, so the storage path must
     * already exist. The file is returned whatever the save outcome, and the caller checks that it
     * exists.
     */
    private File saveEditBitmap(Bitmap bitmap) {
        String storagePath = StoragePaths.getStoragePath(App.getContext());
        String drawDir = storagePath + "/EasyDrawingV2";
        File resultDir = new File(drawDir);
        if (!resultDir.exists()) {
            resultDir.mkdir();
        }
        File photoFile = new File(resultDir, "invite.jpg");
        // JPEG quality 30 on a 0 to 100 scale, trading image detail for a smaller upload.
        FileUtils.saveJpeg(bitmap, photoFile.getPath(), 30);
        return photoFile;
    }



    /**
     * Tries sources in order: an uploaded URL is shared at once; otherwise the local photo is
     * uploaded; otherwise the drawing is rendered and uploaded, and uploadSuccess finishes the
     * share.
     */
    private void shareToFaceBook() {
        if(mShareUtil == null){
            mShareUtil = new FacebookShareHelper();
        }
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(mUploadedUrl)) {
            startShareToFaceBook(mUploadedUrl);
        } else {
            if (!StringUtils.isEmpty(mPhotoPath)) {
                if (mUploadPresenter == null) {
                    mUploadPresenter = new ImageUploadPresenter(this);
                }
                mUploadPresenter.uploadImage(new File(mPhotoPath), "EasyDrawing/myWork");
            } else if (!StringUtils.isEmpty(mDrawFigure)) {
                loadDrawFigure(true);
            }
        }
    }

    /**
     * A missing path passes null, which makes startShareToOthers fall back to a text-only share.
     */
    private void shareToOthers() {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(mPhotoPath)) {
            startShareToOthers(new File(mPhotoPath));
        } else {
            startShareToOthers(null);
        }
    }

    /**
     * The top panel slides down from 300 dp above its place over 1000 ms, speeding up as it goes.
     * When it ends, the bottom panel fades in over 500 ms, and the divider is then set by
     * orientation.
     */
    private void startAnimation() {
        mTopContainer.setVisibility(View.VISIBLE);
        final ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomContainer, View.ALPHA,
                0, 1);
        bottomAnimator.setDuration(500);
        final ObjectAnimator adAnimator = ObjectAnimator.ofFloat(mAdContainer, View.TRANSLATION_Y,
                DimenUtils.dpToPx(getContext(), 30), 0);
        adAnimator.setDuration(300);
        adAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(mTopContainer, View.TRANSLATION_Y,
                -DimenUtils.dpToPx(getContext(), 300),
                0);
        topAnimator.setDuration(1000);
        topAnimator.setInterpolator(new AccelerateInterpolator());
        topAnimator.start();
        // A listener added just after start still receives onAnimationEnd, because the animation
        // ends on a later frame.
        topAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Made visible before the fade starts so that the alpha change from 0 to 1 is
                // actually seen.
                bottomContainer.setVisibility(View.VISIBLE);
                bottomAnimator.start();

            }
        });
        bottomAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // Guards against the fragment detaching during the fade, when getContext would no
                // longer give a usable context.
                if (!isAdded()) {
                    return;
                }
                if (OrientationUtils.isLandscape(getContext())) {
                    dividerLine.setVisibility(View.INVISIBLE);
                } else {
                    dividerLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Three chained stages: the top panel slides in, then the ad container rises 30 dp over 300 ms
     * while slowing down, and only after that does the bottom panel appear and fade in.
     */
    private void startAnimation2() {
        mTopContainer.setVisibility(View.VISIBLE);
        final ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomContainer, View.ALPHA,
                0, 1);
        bottomAnimator.setDuration(500);
        final ObjectAnimator adAnimator = ObjectAnimator.ofFloat(mAdContainer, View.TRANSLATION_Y,
                DimenUtils.dpToPx(getContext(), 30), 0);
        adAnimator.setDuration(300);
        adAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(mTopContainer, View.TRANSLATION_Y, -DimenUtils.dpToPx(getContext
                        (),
                300), 0);
        topAnimator.setDuration(1000);
        topAnimator.setInterpolator(new AccelerateInterpolator());
        topAnimator.start();
        topAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isAdded()) {
                    return;
                }
                mAdContainer.setVisibility(View.VISIBLE);
                adAnimator.start();

            }
        });
        adAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isAdded()) {
                    return;
                }
                bottomContainer.setVisibility(View.VISIBLE);
                if (OrientationUtils.isLandscape(getContext())) {
                    dividerLine.setVisibility(View.INVISIBLE);
                } else {
                    dividerLine.setVisibility(View.VISIBLE);
                }
                bottomAnimator.start();
            }
        });
    }

    /**
     * Hides the progress indicator and hands the remote URL to FacebookShareHelper.shareDrawLink
     * with the activity as host.
     */
    private void startShareToFaceBook(String photoUrl) {
        if(mShareUtil == null){
            mShareUtil = new FacebookShareHelper();
        }
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        mShareUtil.shareDrawLink(getActivity(),
                photoUrl, "EasyDraw", "myWork", null);
    }


    /**
     * The progress indicator is hidden first, so it clears even when the context is gone and the
     * method returns early. A missing file produces a text share of the store link with the app
     * name; an existing file becomes a Uri through IntentRouter and is shared as an image with the
     * link.
     */
    private void startShareToOthers(File photoFile) {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (getContext() == null) {
            return;
        }

        if (photoFile == null|| !photoFile.exists()) {
            FacebookShareHelper.shareText(getContext(),
                    "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_source%3DEZDrawResultShare%26utm_medium%3Dcpi",
                    getString(com.wang.avi.R.string.app_name));
            return;
        }
        if (getActivity()==null||!isAdded()){
            return;
        }
        Uri fileUri = IntentRouter.getFileUri(getContext(), photoFile);
        FacebookShareHelper.shareImage(getContext(), fileUri,
                "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_source%3DEZDrawResultShare%26utm_medium%3Dcpi");

    }

    /**
     * Closes the hosting activity whenever a FinishResultEvent is posted; it is delivered only
     * between registration in onViewCreated and unregistration in onDestroy.
     */
    @Subscribe
    public void FinishResult(FinishResultEvent event ){
        finishActivity();
    }


    /**
     * Gives ImageUploadPresenter the activity that BaseFragment holds as mActivity.
     */
    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    /**
     * Reports the view as active only while the fragment is attached.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Both the "home again" text and the close button finish the activity. mTopContainer also uses
     * this listener but has no case here, so tapping it does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adsResultNotTake:
                finishActivity();
                break;
            case R.id.close:
                finishActivity();
                break;
        }
    }

    /**
     * The presenter is created here as well as on demand in the share paths, so those null checks
     * only create one if this field was never set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPhotoPath = getArguments().getString(KEY_PHOTO_PATH);
            mDrawFigure = getArguments().getString(KEY_DRAW_FIGURE);
            mUploadedUrl = getArguments().getString(KEY_UPLOADED_URL);
        }
        if (mUploadPresenter == null) {
            mUploadPresenter = new ImageUploadPresenter(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_ad_result, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so no events reach this fragment after it
        // is destroyed.
        EventProvider.getInstance().unregister(this);
    }

    /**
     * An upload failure only hides the progress indicator; no message is shown and no share is
     * attempted.
     */
    @Override
    public void onLoadError() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        // Sets this preference to true every time the result view is created.
        PrefsUtils.putBoolean("key_is_should_show_rate_us_dialog_guide", true);
        getAd();
                // Registered last, after the views exist, so a FinishResultEvent cannot arrive
                // before setup has finished.
                EventProvider.getInstance().register(this);
    }


    public void getAd() {
    }

    public void showRateDialog() {


    }

    /**
     * Stores the URL for reuse. The non-Facebook branch expects mPhotoPath to be set, which holds
     * when loadDrawFigure uploaded because of a non-empty path.
     */
    @Override
    public void uploadSuccess(String uploadedUrl, String target) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        this.mUploadedUrl = uploadedUrl;
        if (mShareToFacebook) {
            startShareToFaceBook(uploadedUrl);
        } else {
            startShareToOthers(new File(mPhotoPath));
        }
    }
}
