/*
 * Shows the finished-drawing screen, where the user can photograph the drawing on paper, share it,
 * or save and leave. onCreate registers with EventBus and picks the permission set by SDK level.
 * onViewCreated binds the views and a permission requester whose callback opens
 * RectCameraActivity. A TakePhotoFinishEvent stores its path in mLoacalPhotoPath and in
 * preferences and switches the screen to the photo state; later clicks read that path to share or
 * save it. Upload results come back through the UploadView callbacks, where mShareToFacebook picks
 * which share path runs, and onDestroy undoes the EventBus registration.
 */
package com.minovex.learn.to.draw.result.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.event.draw.TakePhotoFinishEvent;
import com.minovex.learn.to.draw.result.RectCameraActivity;

import contract.UploadView;

import app.storage.SavedWorkManager;

import app.util.PermissionRequester;
import app.util.StoragePermissions;
import app.util.IntentRouter;
import app.util.FacebookShareHelper;

import analytics.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;

import app.image.CacheUtil;

import app.jalverix.ShareDialog;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import app.util2.StringUtils;
import app.util2.ViewUtils;
import app.util2.PrefsUtils;

import presenter.ImageUploadPresenter;

public class ShareResultFragment extends BaseFragment implements View.OnClickListener, UploadView {
    /**
     * Argument key under which newInstance(String) stores the drawing data it is given.
     */
    public static final String KEY_DRAW_FIGURE = "key_draw_figure";
    /**
     * Preferences key that takePhotoFinishEvent writes the latest photo path under.
     */
    public static final String KEY_SAVE_LOCAL_PATH = "key_save_local_path";

    private static final int STATE_FACE_SHARE = 0;
    private static final int STATE_OTHER_SHARE = 1;

    /**
     * Set to true by shareToFaceBook and to false by shareToOthers; uploadSuccess reads it to
     * choose the share path.
     */
    private boolean mShareToFacebook;
    private ImageUploadPresenter mUploadPresenter;
    private ImageView mShareImg;
    private ImageView mCameraBtn;
    private ImageView mInviteBtn;
    private ImageView googlePlay;
    private TextView mSaveView;
    /**
     * Latest photo path from TakePhotoFinishEvent; it stays empty until a photo arrives, and the
     * click handlers check it before saving or sharing a file.
     */
    private String mLoacalPhotoPath; //拍照后或者点击share的photo
    private String mUploadUrl;

    private FacebookShareHelper mShareUtil;
    private PermissionRequester mPermissionHelp;
    private View mProgressBar;
    private static final int REQUEST_PERMISSION_CODE = 301;
    /**
     * Assigned in onCreate by SDK level; on SDK 21 and below neither branch runs, so it stays
     * null.
     */
    private String[] permissions;

    public static ShareResultFragment newInstance() {
        return new ShareResultFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_result_share, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // onRequestPermissionsResult forwards results to this requester, which reports them
        // through the callback set below.
        mPermissionHelp = new PermissionRequester(this, "key_is_first_permission_share");
        mPermissionHelp.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isOk, int requestCode) {
                // Only a grant for REQUEST_PERMISSION_CODE opens the camera, a grant for any other
                // code does nothing, and any denial shows a long toast.
                if (isOk && REQUEST_PERMISSION_CODE == requestCode) {
                    RectCameraActivity.open(getContext(), false);
                } else if (!isOk) {
                    toast.ToastUtils.makeText(App.getContext(), R.string.permission_denied_toast, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void initView(View view) {
        mShareImg = ViewUtils.findView(view, R.id.iv_result_share);
        mCameraBtn = ViewUtils.findView(view, R.id.btn_to_photo);
        mInviteBtn = ViewUtils.findView(view, R.id.invite_btn);
        googlePlay = ViewUtils.findView(view, R.id.googlePlay);
        // Stays hidden until addphoto has loaded a photo into mShareImg.
        googlePlay.setVisibility(View.GONE);
        mSaveView = ViewUtils.findView(view, R.id.back_to_save);
        mProgressBar = ViewUtils.findView(view, com.ironsource.sdk.mediation.R.id.progress_bar);

        // setListener skips null views, so a view not found in the layout gets no handler instead
        // of throwing.
        setListener(mShareImg);
        setListener(mCameraBtn);
        setListener(mSaveView);
        setListener(mInviteBtn);
    }

    private void setListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.logEvent("paper_finish_show");
        // The guard keeps an existing presenter if onCreate runs again on the same instance.
        if (mUploadPresenter == null) {
            mUploadPresenter = new ImageUploadPresenter(this);
        }

        // EventBus throws if an object is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        int build = Build.VERSION.SDK_INT;

        // SDK 33 and up asks for READ_MEDIA_IMAGES, and SDK 22 to 32 asks for read and write
        // storage; both sets add CAMERA.
        if (build >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        } else if (build > 21) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posts the event and updates
     * views there.
     */
    @Subscribe
    public void takePhotoFinishEvent(TakePhotoFinishEvent event) {  //拍照后或者点击share的photo
        mLoacalPhotoPath = event.path;
        // An empty path leaves the screen unchanged; a non-empty one swaps the button states,
        // saves the path, then shows the image.
        if (!StringUtils.isEmpty(mLoacalPhotoPath)) {
            mCameraBtn.setImageResource(R.drawable.btn_camera_new);
            mInviteBtn.setVisibility(View.VISIBLE);
            mSaveView.setText(R.string.all_back_to_save);
            PrefsUtils.putString(KEY_SAVE_LOCAL_PATH, mLoacalPhotoPath);

            addphoto();
        }
    }


    /**
     * Hides the progress bar and loads the photo into mShareImg through CacheUtil, then shows
     * googlePlay.
     */
    private void addphoto() {
        if (!StringUtils.isEmpty(mLoacalPhotoPath)) {
            mProgressBar.setVisibility(View.GONE);
            CacheUtil.newImageRequestBuilder(getContext()).load(mLoacalPhotoPath).into(mShareImg);
            googlePlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Putting the data in the arguments bundle keeps it across fragment recreation; the
     * no-argument newInstance sets no arguments.
     */
    public static ShareResultFragment newInstance(String svgData) {
        Bundle args = new Bundle();
        ShareResultFragment fragment = new ShareResultFragment();
        args.putString(KEY_DRAW_FIGURE, svgData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to mShareUtil, which shareToFaceBook or startShareToFaceBook
        // create.
        mShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The camera button and the share image both open the camera; they differ only in the
            // event they log.
            case R.id.btn_to_photo:
                AnalyticsTracker.logEvent("paper_finish_camBtn_clk");
                tryToOpenCamera();
                break;

            case R.id.invite_btn:
                // When needsMediaPermission is true, only an app link is shared through
                // ShareDialog; otherwise the photo, if any, goes through shareToOthers.
                if (StoragePermissions.needsMediaPermission(getActivity())) {
                    new ShareDialog(getActivity()).shareAppLink();
                } else {
                    shareToOthers();
                }
                break;

            case R.id.back_to_save:
                AnalyticsTracker.logEvent("paper_finish_skip_clk");
                // Records the photo in SavedWorkManager only when one was taken; the activity
                // finishes either way.
                if (!StringUtils.isEmpty(mLoacalPhotoPath)) {
                    SavedWorkManager.getInstance().saveWork(mLoacalPhotoPath);
                }
                finishActivity();
                break;

            case R.id.iv_result_share:
                AnalyticsTracker.logEvent("paper_finish_camImg_clk");
                tryToOpenCamera();
                break;
        }
    }

    private void tryToOpenCamera() {
        // The camera opens here only when checkAndRequest returns true; otherwise a later grant
        // reaches the callback set in onViewCreated.
        if (mPermissionHelp != null && mPermissionHelp.checkAndRequest(permissions, REQUEST_PERMISSION_CODE,
                getString(R.string.permission_request_dialog_common) + " " +
                        getString(R.string.permission_request_dialog_photo_on)))   {
            RectCameraActivity.open(getContext(), false);
        }
    }

    private void shareToOthers() {
        mShareToFacebook = false;
        // An empty path passes null, which startShareToOthers handles like an absent file by
        // sharing text only.
        if (StringUtils.isEmpty(mLoacalPhotoPath)) {
            startShareToOthers(null);
        } else {
            startShareToOthers(new File(mLoacalPhotoPath));
        }
    }

    private void startShareToOthers(File file) {
        // Returns when detached, because every share call below needs a Context.
        if (getContext() == null) {
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (file != null && file.exists()) {
            try {
                if (getActivity() != null && isAdded()) {
                    // From SDK 24 one Uri from IntentRouter.getFileUri is shared with the link
                    // text; below that the file is wrapped in a one-item list and shared through
                    // shareImages.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uri = IntentRouter.getFileUri(getContext(), file);
                        FacebookShareHelper.shareImage(getContext(), uri, "https://play.google.com/store/apps/details?id=drawing.lessons.sketch.how.to.draw.portrait&referrer=utm_source%3DResultInvitation%26utm_medium%3DresultInvitation");
                    } else {
                        ArrayList<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        ArrayList<Uri> uriList = IntentRouter.toUriList(getContext(), fileList);
                        FacebookShareHelper.shareImages(getContext(), "https://play.google.com/store/apps/details?id=drawing.lessons.sketch.how.to.draw.portrait&referrer=utm_source%3DResultInvitation%26utm_medium%3DresultInvitation", uriList);
                    }
                }
            } catch (Exception e) {
                // Any exception while building or launching the share is printed and swallowed,
                // and the screen stays as it is.
                e.printStackTrace();
            }
        } else {
            // With no readable photo, only the link text and the app name are shared.
            FacebookShareHelper.shareText(getContext(), "https://play.google.com/store/apps/details?id=drawing.lessons.sketch.how.to.draw.portrait&referrer=utm_source%3DResultInvitation%26utm_medium%3DresultInvitation", getString(com.wang.avi.R.string.app_name));
        }
    }

    /**
     * With no photo, it opens the camera and returns; with one, it shows the progress bar and
     * uploads the file, and uploadSuccess continues the share.
     */
    private void shareToFaceBook() {
        mShareToFacebook = true;
        if (mShareUtil == null) {
            mShareUtil = new FacebookShareHelper();
        }

        if (StringUtils.isEmpty(mLoacalPhotoPath)) {
            RectCameraActivity.open(getContext(), false);
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        File file = new File(mLoacalPhotoPath);
        mUploadPresenter.uploadImage(file, "EasyDrawing/myWork");
    }

    private void startShareToFaceBook(String url) {
        if (mShareUtil == null) {
            mShareUtil = new FacebookShareHelper();
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        // Shares the uploaded URL from uploadSuccess, with fixed title and description strings.
        mShareUtil.shareDrawLink(getActivity(), url,
                "EasyDraw",
                "myWork",
                null);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter tell whether the fragment is still attached before it calls back.
        return isAdded();
    }

    @Override
    public void onLoadError() {
        // Only hides the progress bar, and only while attached; no error is shown to the user.
        if (getActivity() != null && isAdded()) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void uploadSuccess(String s, String imgUuid) {
        // Callbacks that arrive after detaching are dropped, which keeps the share calls from
        // running without an activity.
        if (getActivity() != null && isAdded()) {
            mUploadUrl = s;
            if (mShareToFacebook) {
                startShareToFaceBook(s);
            } else {
                startShareToOthers(new File(mUploadUrl));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so a destroyed fragment gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void FinishResult(ExitFragmentPressedEvent event) {
        // Any ExitFragmentPressedEvent closes the host activity.
        finishActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the requester's callback from onViewCreated would never fire.
        if (mPermissionHelp != null) {
            mPermissionHelp.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public AppCompatActivity getActivityContext() {
        // mActivity comes from BaseFragment.
        return mActivity;
    }
}
