/*
 * Shows the result screen for a finished drawing: the drawing over an optional background layer, a
 * small comparison image and a star rating, with buttons to save to the gallery, share or close.
 * newInstance packs the arguments, onCreate reads them back into fields, and onViewCreated loads
 * counters, binds views and wires the permission callback. Sharing runs permission check,
 * startToShare, shareToOthers, startShareToOthers (asks the server for a signed upload URL),
 * startUpLoadFile (uploads on a worker thread) and finally startShare on the UI thread. mUpLoadUrl
 * and mIsUpLoadSuccess persist between taps so a later share skips the upload, and the progress
 * bar's visibility doubles as a busy flag.
 */
package com.minovex.learn.to.draw.result.fragment;

import android.Manifest;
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

import com.google.gson.internal.LinkedTreeMap;
import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.bean.UpImageBean;
import com.minovex.learn.to.draw.dialog.ScreenOptionDialog;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.widget.ResultRateView;

import toast.ToastUtils;

import app.util.JsonBodyFactory;
import app.util.MediaStoreUtils;
import app.util.PermissionRequester;
import app.util.FacebookShareHelper;
import app.util.FileUtils;
import app.util.TextEmptyCheck;
import app.util.SoundManager;
import app.util.MiscUtils;
import app.util.ImageUrlUtils;

import app.util2.StringUtils;
import app.util2.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import app.image.CacheUtil;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import app.theme.DisplayFlags;

import coloring.ColoringFiles;

import rx.Subscription;

import network.response.ResponseHandler;

import api.UploadApi;
import upload.FileUploader;
import rxutil.RxSchedulers;
import analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import logging.Logger2;

public class DrawOnScreenResultFragment extends BaseFragment implements View.OnClickListener {

    public static final String KEY_DRAW_PATH = "key_draw_path";

    /**
     * Read into mBgPath in onCreate, so this path feeds the background layer shown under the
     * drawing and merged into saved and shared images.
     */
    public static final String KEY_COLOR_PATH = "key_color_path";

    public static final String KEY_IMAGE_ID = "key_image_id";

    public static final String KEY_IMAGE_FROM = "key_image_from";

    /**
     * Read into mColorImageUrl and shown in the small comparison image, not in the main layers.
     */
    public static final String KEY_COLOR_IMAGE = "key_color_image";

    public static final String KEY_NAME = "key_name";

    /**
     * Star count; -2 suppresses the rank analytics event and any negative value hides the rating
     * view (see setStar).
     */
    public static final String KEY_STAR = "key_star";

    private static final String TAG = "DrawOnScreenResultFragment";

    private ImageView mShareImg;

    private ImageView mShareBgImg;

    /**
     * Dim overlay shown together with the progress bar while a save or share is running.
     */
    private View mBgBlackView;

    private ImageView mSmallImage;

    // 去完成
    private View mDonBtn;

    // 分享按钮
    private ImageView mInviteBtn;

    private TextView mSkipView;

    private ImageView mBgView;

    private View mProgressBar;

    private String mDrawPath;

    /**
     * Optional background layer; when blank or missing on disk, only the drawing layer is
     * displayed.
     */
    private String mBgPath;

    private String mImageId;

    private String mImageFrom;

    private String mColorImageUrl;

    private String mName;

    /**
     * Whole days between the stored install time and now, sent as the days parameter of the share
     * link.
     */
    private int mInstallDays;

    private int mStar;

    // 获得星星评分view
    private ResultRateView mResultRateView;

    private PermissionRequester mPermissionHelp;

    private Subscription mSubscription;

    /**
     * Upload URL with its query string removed by removeUrlGetParams; set as soon as a signed URL
     * arrives, so it is reused only together with mIsUpLoadSuccess.
     */
    private String mUpLoadUrl;

    private int mDrawCount;

    /**
     * Decides in startToShare whether the Facebook/other choice dialog is shown or a plain share
     * starts directly.
     */
    private boolean mIsInstallFacebook;

    private static final int REQUEST_PERMISSION_CODE = 0x12d;

    // 获取下载权限
    private static final int REQUEST_PERMISSION_FOR_DOWN_CODE = 0x12e;

    /**
     * Stays null on API 21 and below because initView assigns it only for newer versions.
     */
    private String[] permissions;

    private View mDownLoadView;

    /**
     * Set after a successful save so later taps on the save button only show the toast instead of
     * writing the image again.
     */
    private boolean mIsSuccessedToSaveLocal;

    /**
     * In-flight guard: true from the start of a save until its onNext or onError, so repeated taps
     * do not start a second save.
     */
    private boolean mIsStartSavedToLocal;

    // 当前是否上传成功
    private boolean mIsUpLoadSuccess;

    /**
     * Loads the background layer without using the disk cache or the memory cache, then hides the
     * progress bar.
     */
    private void addBgphoto() {
            CacheUtil.newImageRequestBuilder(getContext())
                    .load(mBgPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(4)
                    .into(mShareBgImg);
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Loads the drawing layer, bypassing the memory cache; the progress bar is hidden right after
     * the request is issued, not when the image finishes loading.
     */
    private void addphoto() {
            CacheUtil.newImageRequestBuilder(getContext())
                    .load(mDrawPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(4).into(mShareImg);
        mProgressBar.setVisibility(View.GONE);
    }

    private void initData() {
        DisplayFlags df = DisplayFlags.instance;
        // Both counters come from the shared DisplayFlags instance and are only used as parameters
        // of the share link built in startShare.
        mDrawCount = df.getDrawCount();
        mInstallDays = MiscUtils.getDayDifference(df.getInstallTime(), System.currentTimeMillis());
    }

    private void initView(View view) {
        mShareImg = ViewUtils.findView(view, R.id.img_share);
        mDonBtn = ViewUtils.findView(view, R.id.btn_don);
        mInviteBtn = ViewUtils.findView(view, R.id.btn_invite);
        mSkipView = ViewUtils.findView(view, R.id.txt_skip);
        mProgressBar = ViewUtils.findView(view, R.id.progress_bar);
        mShareBgImg = ViewUtils.findView(view, R.id.share_bg);
        mBgView = ViewUtils.findView(view, R.id.bg);
        mBgBlackView = ViewUtils.findView(view, R.id.bg_black);
        mResultRateView = ViewUtils.findView(view, R.id.result_rate);
        mSmallImage = ViewUtils.findView(view, R.id.img_compare);
        mDownLoadView = ViewUtils.findView(view, R.id.layout_download);
        setListener(mShareImg);
        setListener(mDonBtn);
        setListener(mSkipView);
        setListener(mInviteBtn);
        setListener(mDownLoadView);
        // Fills the full-screen background view with the placeholder drawable; no load source is
        // given to this request.
        CacheUtil.newImageRequestBuilder(getContext())
                    .placeholder(R.drawable.bg)
                .diskCacheStrategy(4)
                    .into(mBgView);
            mProgressBar.setVisibility(View.VISIBLE);
        // The screen is meaningful only with an existing drawing file; otherwise the activity is
        // closed and nothing else is set up.
        if(!StringUtils.isEmpty(mDrawPath) && MiscUtils.isFileExisting(mDrawPath)) {
            addphoto();
            if (!TextEmptyCheck.isBlank(mBgPath) && MiscUtils.isFileExisting(mBgPath)) {
                addBgphoto();
            }

            Logger2.logMessage(TAG, "color image url: " + mColorImageUrl);
            // With no usable color image URL, the built-in cat picture is shown only for the image
            // id guide_cat; every other image hides the comparison view.
            if (StringUtils.isEmpty(ImageUrlUtils.ensureNotEmpty(mColorImageUrl))) {
                if (!StringUtils.isEmpty(mImageId) && mImageId.equals("guide_cat")) {
                    CacheUtil.newImageRequestBuilder(getContext())
                            .placeholder(R.drawable.downloadcat)
                            .into(mSmallImage);
                } else {
                    mSmallImage.setVisibility(View.GONE);
                }
            } else {
                CacheUtil.newImageRequestBuilder(getContext())
                        .load(ImageUrlUtils.ensureNotEmpty(mColorImageUrl))
                        .diskCacheStrategy(2)
                        .into(mSmallImage);
            }
            // API 33 and up need only READ_MEDIA_IMAGES; API 22 to 32 need read and write external
            // storage; older versions leave permissions null.
            if (Build.VERSION.SDK_INT>= 33) {
                permissions = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES
                };
            } else if (Build.VERSION.SDK_INT > 21) {
                permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }
            // Runs after the views are bound because setStar returns early while mResultRateView
            // is null.
            setStar(mStar);
            mIsInstallFacebook = FacebookShareHelper.isFacebookInstalled();
        } else {
            finishActivity();
        }
    }

    /**
     * Chooses between the coloring-by-number and drawing analytics event names in setStar and
     * onDestroy.
     */
    private boolean isColoring() {
        return ColoringFiles.instance.isMergedFigure(mDrawPath);
    }

    /**
     * Builds the fragment with all display data in its arguments so onCreate can restore the
     * fields after the fragment is recreated.
     */
    public static DrawOnScreenResultFragment newInstance(String drawPath, String colorPath, String imageId, String imageFrom, int star, String name, String colorImageUrl) {
        Bundle bundle = new Bundle();
        DrawOnScreenResultFragment fragment = new DrawOnScreenResultFragment();
        bundle.putString(KEY_DRAW_PATH, drawPath);
        bundle.putString(KEY_COLOR_PATH, colorPath);
        bundle.putString(KEY_IMAGE_ID, imageId);
        bundle.putString(KEY_IMAGE_FROM, imageFrom);
        bundle.putString(KEY_COLOR_IMAGE, colorImageUrl);
        bundle.putString(KEY_NAME, name);
        bundle.putInt(KEY_STAR, star);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 去掉 URL 的查询参数
    private static String removeUrlGetParams(String args) {
        HttpUrl httpUrl = HttpUrl.parse(args);
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .host(httpUrl.host())
                .port(httpUrl.port())
                .scheme(httpUrl.scheme())
                .encodedPath(httpUrl.encodedPath());
        return builder.build().toString();
    }

    /**
     * Null-tolerant so a layout without one of the optional buttons does not crash during binding.
     */
    private void setListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Examples: star 3 sends the rank event with value 3 and shows three stars; star -1 sends the
     * event with -1 but hides the view; star -2 sends nothing and hides the view.
     */
    private void setStar(int star) {
        if (mResultRateView == null) {
            return;
        }

        mStar = star;
        if (star != -2) {
            if (isColoring()) {
                sendEvent("scr_coByNum_result_rank", "star", String.valueOf(mStar));
            } else {
                sendEvent("scr_drawing_result_rank", "star", String.valueOf(mStar));
            }
        }
        if (star >= 0) {
            mResultRateView.setVisibility(View.VISIBLE);
            mResultRateView.setRate(star);
        } else {
            mResultRateView.setVisibility(View.GONE);
        }
        showDebugImageData();
    }

    /**
     * An empty drawing path passes null, which startShareToOthers rejects at once, so no share
     * starts; otherwise a share cache file is built from the drawing and background paths.
     */
    private void shareToOthers(final boolean isFacebook) {
        if (StringUtils.isEmpty(mDrawPath)) {
            startShareToOthers(null, isFacebook);
        } else {
            File file = FileUtils.createShareCache(getContext(), mDrawPath, mBgPath);
            startShareToOthers(file, isFacebook);
        }
    }

    private void showDebugImageData() {
    }

    /**
     *
     * @param isUpLoadSuccess  上传是否成功
     * @param isFacebook 是否分享到 facebook
     */
    private void startShare(final boolean isUpLoadSuccess, final boolean isFacebook) {
        if (MiscUtils.isFragmentActive(this)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!MiscUtils.isFragmentActive(DrawOnScreenResultFragment.this)) {
                        return;
                    }
                    // On failure, or when no upload URL is known, only the overlays are hidden and
                    // no share is started.
                    if (isUpLoadSuccess) {
                        if (StringUtils.isEmpty(mUpLoadUrl)) {
                            return;
                        }
                        // Text values are URL-encoded with Uri.encode; star, draw count and days
                        // are numbers and are appended as they are.
                        String url = "https://app-share.example/share/score?" +
                                "imageId=" + Uri.encode(mImageId) +
                                "&imageUrl=" + Uri.encode(mUpLoadUrl) +
                                "&starCount=" + mStar +
                                "&name=" + Uri.encode(mName) +
                                "&drawCount=" + mDrawCount +
                                "&days=" + mInstallDays;
                        if (isFacebook) {
                                FacebookShareHelper.shareTextToFacebook(getContext(), url, "EasyDrawing");
                        } else {
                            FacebookShareHelper.shareText(getContext(),url, "");
                        }
                    }
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mBgBlackView != null) {
                        mBgBlackView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Decides between reusing a finished upload and starting a new one: a visible progress bar
     * means a load or upload is still running and the tap is ignored.
     */
    private void startShareToOthers(File file, boolean isFacebook) {
        if (file == null || !file.exists()) {
            return;
        }

        if(mProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }

        // Both conditions are needed because mUpLoadUrl is set before the upload itself completes.
        if (!StringUtils.isEmpty(mUpLoadUrl) && mIsUpLoadSuccess) {
            startShare(true,isFacebook);
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        mBgBlackView.setVisibility(View.VISIBLE);
        // The object key is this folder plus the 32-character md5 plus .png, and the same md5 is
        // later compared with the hash returned by the upload.
        String name = "easydrawing/userUpload/drawScreen/";
        UpImageBean upImageBean = new UpImageBean();
        upImageBean.setContentType("image/png");
        String md5key = FileUtils.md5(file.getPath());
        // md5 只有31位时（丢失前导0）补足32位
        if (!StringUtils.isEmpty(md5key) && md5key.length() == 31) {
            md5key = "0" + md5key;
        }
        upImageBean.setKey(name + md5key + ".png");
        RequestBody body = JsonBodyFactory.toJsonBody(upImageBean);
        String finalMd5key = md5key;

        // Kept so onDestroy can unsubscribe from the sign request if the screen closes first.
        mSubscription = UploadApi.getService()
                .requestUploadSign(body)
                .compose(RxSchedulers.<CommonResponse>applySchedulers())
                .subscribe(new ResponseHandler<CommonResponse>() {
                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        // Passes false for the share flag, so the runnable only hides the progress
                        // bar and overlay.
                        startShare(false, false);
                    }

                    @Override
                    public void onSuccess(@NonNull CommonResponse response) {
                        if (!MiscUtils.isFragmentActive(DrawOnScreenResultFragment.this)) {
                            return;
                        }
                        // Gson deserializes an untyped JSON object into a LinkedTreeMap, so the
                        // signed URL is read by key.
                        LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.getData();
                        Logger2.logObject(linkedTreeMap);
                        String url = (String) linkedTreeMap.get("url");
                        if (!StringUtils.isEmpty(url)) {
                            // 移除后面参数
                            mUpLoadUrl = removeUrlGetParams(url);
                        }
                        // The full signed URL, with its query, is used for the upload, while the
                        // stripped copy is kept for the share link.
                        startUpLoadFile(file, url, finalMd5key, isFacebook);
                    }
                });
    }

    /**
     * 保存图片到手机本地
     */
    private void startToDownToLocal() {
        if(mIsSuccessedToSaveLocal) {
            ToastUtils.makeText(App.getContext(), R.string.save_image_success, Toast.LENGTH_SHORT).show();
            return;
        }


        if (mIsStartSavedToLocal) {
            return;
        }

        mIsStartSavedToLocal = true;

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        if (mBgBlackView != null) {
            mBgBlackView.setVisibility(View.VISIBLE);
        }



        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Returns without emitting when the fragment is no longer active.
                if (!MiscUtils.isFragmentActive(DrawOnScreenResultFragment.this)) {
                    return;
                }

                File file = FileUtils.createShareImage(mDrawPath,
                            mBgPath,
                            "/EasyDrawingV2");

                // Only a path the media store check accepts is passed on as a success.
                if (MediaStoreUtils.imageExists(file)) {
                    emitter.onNext(file.getPath());
                } else {
                    emitter.onNext(null);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String filePath) {
                        // Cleared before the active check so the guard is released even when the
                        // fragment has gone.
                        mIsStartSavedToLocal = false;
                        if (!MiscUtils.isFragmentActive(DrawOnScreenResultFragment.this)) {
                            return;
                        }

                        if(!StringUtils.isEmpty(filePath)) {
                            // Scans the file so the gallery picks it up, then marks the save done
                            // so later taps only toast.
                            FileUtils.scanMediaFile(getContext(), filePath, false);
                            ToastUtils.makeText(App.getContext(), R.string.save_image_success, Toast.LENGTH_SHORT).show();
                            // 标记已保存，再次点击只提示不再重复保存
                            mIsSuccessedToSaveLocal = true;
                        }

                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mBgBlackView != null) {
                            mBgBlackView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed save clears only the in-flight flag, so the user can try again.
                        mIsStartSavedToLocal = false;
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        if (mBgBlackView != null) {
                            mBgBlackView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 跳转到分享。
     */
    private void startToShare() {
        // Without the Facebook app the generic share starts at once; otherwise the dialog reports
        // which target the user picked.
        if (! mIsInstallFacebook ) {
            shareToOthers(false);
        } else {
            ScreenOptionDialog.create(getContext(), new ScreenOptionDialog.OptionListener() {
                @Override
                public void onOption(boolean isFacebook) {
                    shareToOthers(isFacebook);
                }
            })
                    .showDialog();
        }
    }

    /**
     * 开始上传图片
     *
     * @param file 上传文件
     * @param url 上传地址
     * @param isFacebook 是否是facebook
     */
    private void startUpLoadFile(final File file, final String url, final String md5, final boolean isFacebook) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!MiscUtils.isFragmentActive(DrawOnScreenResultFragment.this)) {
                    return;
                }

                String contentType = "image/png";
                String md5Returned = FileUploader.upload(UploadApi.getInstance().getRetrofit().callFactory(), url, file, contentType);
                if (!StringUtils.isEmpty(md5Returned)) {
                    if (!StringUtils.isEmpty(md5) && md5.equals(md5Returned)) {
                        // Remembered so the next tap in startShareToOthers shares at once without
                        // a second upload.
                        mIsUpLoadSuccess = true;
                        // 当前已经拿到图片预期 更新界面
                        startShare(true, isFacebook);
                        return;
                    }
                }
                startShare(false, isFacebook);
            }
        });
        thread.start();
    }

    /**
     * Delivered through EventBus, which only works while onCreate's registration is active; a back
     * press closes the activity.
     */
    @Subscribe
    public void clickBackKey(ExitFragmentPressedEvent event) {
        finishActivity();
    }

    /**
     * Returns the activity reference held by BaseFragment.
     */
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    public boolean isActive() {
        return isAdded();
    }

    /**
     * For the save and share buttons, checkAndRequest returns true when the permissions are
     * already held, so the action runs at once; otherwise it runs later through the callback set
     * in onViewCreated.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_download :
                AnalyticsTracker.track("screen_Finish_saveImg_clk");
                String fileName = getString(R.string.share_image_permission);
                if (mPermissionHelp.checkAndRequest(permissions, REQUEST_PERMISSION_FOR_DOWN_CODE, fileName)) {
                    startToDownToLocal();
                };
                break;
            case R.id.btn_don : // 点击了完成按钮
                AnalyticsTracker.track("screen_Finish_cont_clk");

                finishActivity();
                break;
            case R.id.txt_skip : // 跳过按钮
                AnalyticsTracker.track("screen_Finish_done_clk");
                finishActivity();
               break;
            case R.id.btn_invite : // 分享按钮
                AnalyticsTracker.track("screen_Finish_share_clk");

                // The dialog text is a format string filled with the app name.
                String permission = String.format(getString(R.string.share_app_permission), getString(com.wang.avi.R.string.app_name));
                if (mPermissionHelp.checkAndRequest(permissions, REQUEST_PERMISSION_CODE, permission)) {
                    startToShare();
                };
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mDrawPath = getArguments().getString(KEY_DRAW_PATH);
            mBgPath = getArguments().getString(KEY_COLOR_PATH);
            mImageId = getArguments().getString(KEY_IMAGE_ID);
            mImageFrom = getArguments().getString(KEY_IMAGE_FROM);
            // getInt yields 0 when the key is missing, which shows a zero-star rating.
            mStar = getArguments().getInt(KEY_STAR);
            mName = getArguments().getString(KEY_NAME);
            mColorImageUrl = getArguments().getString(KEY_COLOR_IMAGE);
        }
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draw_screen_share, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sends the destroy event that matches the kind of image shown, using the same test as
        // setStar.
        if(isColoring()) {
            sendEvent("scr_coByNum_result_destroy");
        } else {
            sendEvent("scr_drawing_result_destroy");
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the pending sign request so its handler does not run after the screen is gone.
        if (mSubscription != null) {
            RxSchedulers.unsubscribe(mSubscription);
        }
        SoundManager.getInstance(getContext()).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionHelp != null) {
            mPermissionHelp.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData and initView run before the helper is created; clicks that need the helper can
        // only arrive once this method has returned.
        initData();
        initView(view);

        mPermissionHelp = new PermissionRequester(this, "key_is_first_permission_share");

        // Results are matched by request code: share for REQUEST_PERMISSION_CODE, save for
        // REQUEST_PERMISSION_FOR_DOWN_CODE. A denial shows the toast whatever the code.
        mPermissionHelp.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, int requestCode) {
                if (granted && REQUEST_PERMISSION_CODE == requestCode) {
                  startToShare();
                } else if (granted && requestCode == REQUEST_PERMISSION_FOR_DOWN_CODE) {
                    startToDownToLocal();
                }else if (!granted) {
                    ToastUtils.makeText(App.getContext(), R.string.permission_denied, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    protected void sendEvent(String action) {
        sendEvent(action, null, null);
    }

    /**
     * Returns without building anything when the image id or source is empty; param is added only
     * when both param and value are non-empty.
     */
    protected void sendEvent(String action, String param, String value) {
        if (StringUtils.isEmpty(mImageId) || StringUtils.isEmpty(mImageFrom)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", mImageId);
        bundle.putString("source", mImageFrom);

        if (!StringUtils.isEmpty(param) && !StringUtils.isEmpty(value)) {
            bundle.putString(param, value);
        }
    }
}
