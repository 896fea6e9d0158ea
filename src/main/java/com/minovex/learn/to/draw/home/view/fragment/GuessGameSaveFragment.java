/*
 * Shows the player's saved guess-game drawings in a two-column grid under a header with level
 * labels, a level progress bar, today's guess count, and share, rankings and start buttons.
 * onCreate registers with EventBus, creates the upload presenter and picks the storage permissions
 * for the SDK level. onViewCreated then builds the views and, when no media permission is needed,
 * fills the shared list mData through initNewData, which a GameSaveRefreshEvent also reruns. Start
 * clicks and image sharing both pass through PermissionRequester, whose callback resumes the
 * action matching the request code. For sharing, the captured screen is saved as a JPEG and
 * uploaded, and uploadSuccess hands the returned URL to the Facebook share helper.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.event.draw.GameSaveRefreshEvent;
import com.minovex.learn.to.draw.home.adapter.GameSaveAdapter;
import com.minovex.learn.to.draw.home.view.GuessGameActivity;
import com.minovex.learn.to.draw.login.User;

import app.drawing.storage.SavedGameWork;

import app.image.CacheUtil;

import app.storage.SavedGameManager;

import app.util.BitmapUtils;
import app.util.FacebookShareHelper;
import app.util.PermissionRequester;
import app.util.StoragePaths;
import app.util.StoragePermissions;

import toast.ToastUtils;

import analytics.AnalyticsTracker;

import contract.UploadView;

import presenter.ImageUploadPresenter;

import app.jalverix.PageIndexer;
import app.jalverix.ShareDialog;

import app.util2.DimenUtils;
import app.util2.PrefsUtils;
import app.util2.ViewUtils;
import app.util2.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuessGameSaveFragment extends BaseFragment implements View.OnClickListener, UploadView {
    /**
     * The two request codes tell the permission callback which action to resume: 201 shares the
     * app link, 202 starts the game.
     */
    private static final int REQUEST_PERMISSION_CODE = 201;
    private static final int REQUEST_PERMISSION_CODE_FOR_DRAW = 202;

    private View mHeaderView;
    private ImageView mStartView;
    private RecyclerView recyclerView;
    private GameSaveAdapter mSaveDrawAdapter;
    private TextView mLeftLevelView;
    private TextView mRightLevelView;
    private TextView mTodayGuessCountView;
    private ProgressBar mLevelProgressBar;
    private ImageView mShareView;
    private ImageView mRankingsView;
    /**
     * The adapter is built with this exact list, so initNewData must clear and refill it in place
     * rather than assign a new list.
     */
    private ArrayList<SavedGameWork> mData = new ArrayList<>();
    private ProgressBar mProgressBar;
    private FacebookShareHelper mShareUtil;
    private ImageUploadPresenter mUploadPresenter;
    private boolean mIsRetry;
    private View mBigStartIv;
    private View mDrawGuessingTv;
    private View mStartNowTv;
    private View mRootView;
    private PermissionRequester mPermissionHelp;
    /**
     * Set in onCreate from the SDK level; it stays null when SDK_INT is 21 or lower.
     */
    private String[] permissions;
    private ShareDialog mInviteManger;

    /**
     * Returns null both when the permission is not yet granted (the request is then launched) and
     * when scaling fails; otherwise it scales to 216 by 392 dp and saves a JPEG named shareImage
     * under the app's MyDraw folder.
     */
    private File changeBitmapToFile(Bitmap bitmap) {
        checkPermissionHelp();
        if (mPermissionHelp != null && mPermissionHelp.checkAndRequest(permissions, REQUEST_PERMISSION_CODE, getString(R.string.permission_upload_tip))) {
            String targetDir = StoragePaths.getStoragePath(App.getContext())+"/EasyDrawingV2/MyDraw";
            Bitmap newBitmap = BitmapUtils.scaleBitmap(bitmap, DimenUtils.dpToPx(getContext(), 216), DimenUtils.dpToPx(getContext(), 392));
            if (newBitmap == null || newBitmap.isRecycled()) {
                return null;
            }
            return BitmapUtils.saveAsJpg(newBitmap, targetDir, "shareImage");
        }
        return null;
    }

    /**
     * Created lazily and once; any denial, whatever the request code, logs the not-allowed event
     * and shows a long toast.
     */
    private void checkPermissionHelp() {
        if (mPermissionHelp == null) {
            mPermissionHelp = new PermissionRequester(this, "key_is_first_permission_guess");
            mPermissionHelp.setCallback(new PermissionRequester.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean allPermissionsGranted, int requestCode) {
                    if (allPermissionsGranted && requestCode == REQUEST_PERMISSION_CODE_FOR_DRAW) {
                        AnalyticsTracker.logEvent("FilePermittion_Alert_Allow");
                        directlyStartGame();
                    } else if (allPermissionsGranted && requestCode == REQUEST_PERMISSION_CODE) {
                        if (mInviteManger != null) {
                            mInviteManger.shareAppLink();
                        }
                    }else if (!allPermissionsGranted) {
                        AnalyticsTracker.logEvent("FilePermittion_Alert_NotAllow");
                        ToastUtils.makeText(App.getContext(), R.string.please_open_permission, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void directlyStartGame() {
        GuessGameActivity.openGuessGameActivity(getContext());
    }

    /**
     * Rebuilds mData from scratch, so calling it repeatedly never duplicates entries.
     */
    private void initNewData() {
        mData.clear();
        // A drawing that failed last time is shown first, marked as not complete
        if (PrefsUtils.hasKey("key_last_failed_draw_path")) {
            // The failed entry's id comes from the current time, so it differs on each rebuild.
            SavedGameWork saveDrawWork = new SavedGameWork(String.valueOf(System.currentTimeMillis()), PrefsUtils.getString("key_last_failed_draw_path")
                    , PrefsUtils.getString("key_last_failed_draw_name", " "), PrefsUtils.getString("key_last_failed_draw_id")
                    , PrefsUtils.getString("key_last_failed_draw_local_name"));
            saveDrawWork.setComplete(false);
            mData.add(saveDrawWork);
        }

        List<SavedGameWork> datas = SavedGameManager.getInstance().loadAll();
        // This logs the whole list once per element, so n saved games produce n identical log
        // lines.
        for (int index = 0; index < datas.size(); index++) {
            Log.v("syc", datas.toString());
        }
        // With no stored games, the big start prompt appears only if no failed drawing was added
        // either; the level labels reset to Lv.1 and Lv.2 with empty progress.
        if (CollectionUtils.isEmpty(datas)) {
            showBigStartIv(mData.size() == 0);
            mLeftLevelView.setText("Lv." + 1);
            mRightLevelView.setText("Lv." + 2);
            mLevelProgressBar.setProgress(0);
            mSaveDrawAdapter.notifyDataSetChanged();

            return;
        } else {
            showBigStartIv(false);
        }
        // Stored games whose image file is missing from the draw folder are deleted from storage
        // and skipped, so the store shrinks as files disappear.
        for (SavedGameWork data : datas) {
            if (!SavedGameManager.getInstance().existsInDrawFolder(data.getImagePath())) {
                SavedGameManager.getInstance().deleteGame(data);
                continue;
            }
            data.setComplete(true);
            mData.add(data);

        }
        mSaveDrawAdapter.notifyDataSetChanged();
        // Labels show pageCount and pageCount+1; with pageCount 3 and lastPageSize 4, the header
        // reads Lv.3 to Lv.4 and the bar is 4 of 6.
        mLeftLevelView.setText("Lv." + PageIndexer.getInstance().getPageInfo().pageCount);
        mRightLevelView.setText("Lv." + (PageIndexer.getInstance().getPageInfo().pageCount + 1));
        mLevelProgressBar.setProgress(PageIndexer.getInstance().getPageInfo().lastPageSize);
    }

    private void initView(View view) {
        // Passing the root with attachToRoot false gives the header its layout params without
        // adding it; the adapter adds it as a header row below.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_guess_save_header_layout, ((ViewGroup) view), false);
        recyclerView = ViewUtils.findView(view, R.id.rv_sticker);
        mStartView = ViewUtils.findView(view, R.id.iv_start);
        mLeftLevelView = ViewUtils.findView(mHeaderView, R.id.tv_left);
        mRightLevelView = ViewUtils.findView(mHeaderView, R.id.tv_right);
        mTodayGuessCountView = ViewUtils.findView(mHeaderView, R.id.tv_guess_count);
        mLevelProgressBar = ViewUtils.findView(mHeaderView, R.id.progress_level_guess);
        mShareView = ViewUtils.findView(mHeaderView, R.id.fab_share);
        mRankingsView = ViewUtils.findView(mHeaderView, R.id.fab_rankings);
        mBigStartIv = ViewUtils.findView(mHeaderView, R.id.iv_start_big);
        mDrawGuessingTv = ViewUtils.findView(mHeaderView, R.id.tv_guess_drawing);
        mStartNowTv = ViewUtils.findView(mHeaderView, R.id.tv_start_now);
        mProgressBar = ViewUtils.findView(view, R.id.upload_progression);
        // The small start button stays hidden until showBigStartIv decides which start control to
        // show.
        mStartView.setVisibility(View.GONE);
        ImageView mIvBannerLarge = ViewUtils.findView(mHeaderView, R.id.iv_banner_large);
        CacheUtil.with(getContext())
                .setPlaceholder(R.drawable.default_empty_drawable_square)
                .setTransformation(new RoundedCorners(4))
                .intoView(mIvBannerLarge);
        mSaveDrawAdapter = new GameSaveAdapter(R.layout.adapter_save_draw, mData);
        mSaveDrawAdapter.addHeaderView(mHeaderView);
        // A maximum of 6 is the scale for the lastPageSize progress set in initNewData.
        mLevelProgressBar.setMax(6);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mSaveDrawAdapter);
        mTodayGuessCountView.setText("0");
        mStartView.setOnClickListener(this);
        mRankingsView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mBigStartIv.setOnClickListener(this);
        mLeftLevelView.setText("Lv." + 1);
        mRightLevelView.setText("Lv." + 2);
    }

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static GuessGameSaveFragment newInstance() {

        Bundle args = new Bundle();

        GuessGameSaveFragment fragment = new GuessGameSaveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If changeBitmapToFile returns null while a permission request is pending, the spinner stays
     * visible until onRequestPermissionsResult hides it.
     */
    private void shareToFaceBook() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        Bitmap bitmap = BitmapUtils.captureView(mRootView);
        File shareFile = changeBitmapToFile(bitmap);
        if (shareFile != null) {
            // A successful upload arrives through uploadSuccess, which continues the share with
            // the returned URL.
            mUploadPresenter.upload(shareFile, "EasyDrawing/myWork");
        }
    }

    /**
     * Exactly one start control is ever visible: true shows the big button and its captions, false
     * shows only the small button.
     */
    private void showBigStartIv(boolean isNewUser) {
        mStartNowTv.setVisibility(isNewUser ? View.VISIBLE : View.GONE);
        mBigStartIv.setVisibility(isNewUser ? View.VISIBLE : View.GONE);
        mDrawGuessingTv.setVisibility(isNewUser ? View.VISIBLE : View.GONE);
        mStartView.setVisibility(isNewUser ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the spinner shown by shareToFaceBook before handing the uploaded URL to the share
     * helper.
     */
    private void startShareToFaceBook(String url) {
        if (mShareUtil == null) {
            mShareUtil = new FacebookShareHelper();
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        mShareUtil.shareDrawLink(getActivity(), url, "EasyDraw", "myWork", null);
    }

    // Offers the login dialog to logged-out users a limited number of times before starting the game
    private void tryToStartGame() {
        // The count is read before it is incremented, so the dialog appears for stored values 0,
        // 1, 2 and 3 (four times); once the value reaches 4, the game opens directly.
        if (!User.getInstance().isLogin() && PrefsUtils.getInt("key_login_dialog_times", 0) <= 3) {
            LoginDialog.open(getContext(), LoginDialog.LOGIN_FOR_GUESS_SAVE);
            PrefsUtils.putInt("key_login_dialog_times", PrefsUtils.getInt("key_login_dialog_times", 0) + 1);
        } else {
            GuessGameActivity.openGuessGameActivity(getContext());
        }
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable only while the fragment is attached to an activity.
        return getActivity() != null && isAdded();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
            case R.id.iv_start_big:
                AnalyticsTracker.logEvent("start_btn_clk");
                checkPermissionHelp();
                // checkAndRequest returns true when access is already granted; otherwise the
                // callback starts the game later under code 202.
                if (mPermissionHelp.checkAndRequest(permissions, REQUEST_PERMISSION_CODE_FOR_DRAW, getString(R.string.permission_upload_tip))) {
                    directlyStartGame();
                }
                break;
            case R.id.fab_share:
                AnalyticsTracker.logEvent("guess_share_clk");
                // mInviteManger is created at the end of onViewCreated, so the null check only
                // matters for clicks arriving before that.
                if (mInviteManger != null) {
                    mInviteManger.shareAppLink();
                }
                break;
            case R.id.fab_rankings:
                AnalyticsTracker.logEvent("guess_ranking_clk");
                // Logged-out users get a toast and the login dialog, and the rankings dialog is
                // not opened.
                if (!User.getInstance().isLogin()) {
                    ToastUtils.makeText(getContext(), R.string.guess_rankings_not_login, Toast.LENGTH_SHORT).show();
                    LoginDialog.open(getContext(), LoginDialog.LOGIN_FROM_MAIN);
                    return;
                }
                // The cast assumes the host activity extends BaseActivity.
                BaseActivity activity = (BaseActivity) getActivity();
                activity.showDialog("rankings_dialog");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The guard prevents registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUploadPresenter = new ImageUploadPresenter(this);
        // API 33 and higher use READ_MEDIA_IMAGES; API 22 to 32 use read and write external
        // storage.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT > 21) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guess_save, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here mirrors the registration in onCreate, so events are delivered for the
        // fragment's whole lifetime, not just while its view exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Clears the spinner that shareToFaceBook may have left showing while permission was being
        // requested.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mPermissionHelp != null) {
            // The helper then invokes the callback set up in checkPermissionHelp with the matching
            // request code.
            mPermissionHelp.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        initView(view);

        // When a media permission is still needed, the list stays empty until a
        // GameSaveRefreshEvent triggers initNewData.
        if (!StoragePermissions.needsMediaPermission((Activity) getContext())) {
            PageIndexer.getInstance().refresh();
            initNewData();
        }
        mInviteManger = new ShareDialog(getContext());
    }

    @Subscribe
    public void saveImageEvent(GameSaveRefreshEvent event) {
        if (event == null)
            return;
        if (mTodayGuessCountView != null)
            mTodayGuessCountView.setText(String.valueOf(event.finishCountOneTime));
        PageIndexer.getInstance().refresh();
        initNewData();

    }

    @Override
    public void uploadSuccess(String url, String tag) {
        startShareToFaceBook(url);
    }
}
