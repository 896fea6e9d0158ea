/*
 * Shows a finished drawing, read from the file path in the fragment arguments and composited onto
 * a background drawable, and offers ways to share it. onViewCreated creates the upload presenter,
 * then the views, then calls initData. initData decodes the photo at quarter size and composites
 * it once the background bitmap arrives. The fb_sharing button writes that decoded bitmap back to
 * the same path on a pool thread and uploads it, and uploadSuccess records the work and shares the
 * returned link. The other share buttons hand the file's URI straight to FacebookShareHelper, and
 * the finish menu item records the work, posts two events and closes the host.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.github.clans.fab.FloatingActionButton;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.FinishResultEvent;
import com.minovex.learn.to.draw.event.draw.ImageEditSaveEvent;

import toast.ToastUtils;

import contract.UploadView;

import app.util.IntentRouter;
import app.util.FacebookShareHelper;

import app.storage.SavedWorkManager;

import presenter.ImageUploadPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.image.CacheUtil;
import app.image.ImageListener;

import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

public class ShowPhotoFragment extends BaseFragment implements View.OnClickListener, UploadView {

    /**
     * Written by newInstance and read back by initData.
     */
    private static final String KEY_SHOW_PHOTO_PATH = "key_show_photo_path";
    private ImageView mPhotoImg;
    private ProgressBar progressBar;
    private ViewGroup mAdContainer;
    private String mPhotoFilePath;
    private FloatingActionButton mShare;
    private FloatingActionButton mOther;
    /**
     * Quarter-size decode of the photo file; both the composited preview and the fb_sharing save
     * use this bitmap.
     */
    private Bitmap mSourceBitmap;
    private FloatingActionButton mTwitter;
    private ImageUploadPresenter mUploadPresenter;
    private FacebookShareHelper shareUtil;
    private FloatingActionButton mInsgtram;


    /**
     * The output has the size of surface. fame is scaled toward width x height and centred, so a
     * 216x216 photo with 864 targets becomes 864x864. ARGB_4444 halves memory against ARGB_8888 at
     * lower colour depth. Either null bitmap returns without changing the view.
     */
    private void addFameToImage(Bitmap surface, Bitmap fame, int width, int height) {
        if (surface == null || fame == null) {
            return;
        }
        int w = surface.getWidth();
        int h = surface.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap canvas = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444); // 背景图片
        // 1，得到画布
        Canvas cv = new Canvas(canvas);

        int fameWidth = fame.getWidth();
        int fameHeight = fame.getHeight();
        float floatWidth = width ;
        float floatHeight = height;
        Matrix matrix = new Matrix();
        float scalew = floatWidth * 1.0f / fameHeight;
        float scaleh = floatHeight * 1.0f / fameHeight;
        matrix.postScale(scalew, scaleh); //长和宽放大缩小的比例
        fame = Bitmap.createBitmap(fame, 0, 0, fameWidth, fameHeight, matrix, true);
        // 2，把源图画上去
        cv.drawBitmap(fame, w / 2 - fame.getWidth() / 2, h / 2 - fame.getHeight() / 2, paint);

        // surface is drawn after the photo, so the photo shows only where the background drawable
        // is transparent.
        cv.drawBitmap(surface, 0, 0, paint);
        // FIT_XY stretches the composite to the square size set in initView.
        mPhotoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        mPhotoImg.setImageBitmap(canvas);
    }

    /**
     * path must be non-null, since new File(null) throws NullPointerException.
     */
    private Uri getUri(String path) {
        File file = new File(path);
        return IntentRouter.getFileUri(App.getContext(), file);
    }

    private void initData() {
        // Without arguments, nothing is decoded or loaded and the progress bar is left as the
        // layout set it.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        mPhotoFilePath = args.getString(KEY_SHOW_PHOTO_PATH);
        if (!StringUtils.isEmpty(mPhotoFilePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 keeps every fourth pixel in each direction, so an 864x864 file gives
            // a 216x216 bitmap using one sixteenth of the memory. decodeFile returns null for an
            // unreadable file; addFameToImage then returns without drawing, while the progress bar
            // is still hidden.
            options.inSampleSize = 4;
            mSourceBitmap = BitmapFactory.decodeFile(mPhotoFilePath, options);
            // The background is loaded asynchronously. Its callback needs mPhotoImg and
            // progressBar, which is why initView runs before initData.
            CacheUtil.newImageRequestBuilder(getContext()).load(R.drawable.photo_bg).asBitmap().into(new ImageListener<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    addFameToImage(bitmap, mSourceBitmap, 864, 864);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initView(View view) {
        shareUtil = new FacebookShareHelper();
        mPhotoImg = ViewUtils.findView(view, R.id.show_photo);
        progressBar = ViewUtils.findView(view, com.smaato.sdk.R.id.progressBar);
        mAdContainer = ViewUtils.findView(view, com.ironsource.sdk.mediation.R.id.ad_container);
        mShare = ViewUtils.findView(view, R.id.fb_sharing);
        mOther = ViewUtils.findView(view, R.id.other_sharing);
        mTwitter = ViewUtils.findView(view, R.id.twitter_share);
        mInsgtram = ViewUtils.findView(view, R.id.insgtram_share);
        mTwitter.setOnClickListener(this);
        mInsgtram.setOnClickListener(this);
        mOther.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mPhotoImg.setOnClickListener(this);
        //设置长宽相等
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPhotoImg.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext()) * 4 / 5;
        params.height = params.width;
        mPhotoImg.setLayoutParams(params);

    }

    public static ShowPhotoFragment newInstance(String path) {
        Bundle args = new Bundle();
        args.putString(KEY_SHOW_PHOTO_PATH, path);
        ShowPhotoFragment fragment = new ShowPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shares the saved file itself, not the composite; an empty path does nothing.
     */
    private void saveAndShareImg() {
        if (!StringUtils.isEmpty(mPhotoFilePath)) {
            Uri uri = getUri(mPhotoFilePath);
            FacebookShareHelper.shareImage(App.getContext(), uri, "");
        }
    }

    private void saveAndShareIns() {
        Uri uri = getUri(mPhotoFilePath);
        if (uri != null) {
            FacebookShareHelper.shareToInstagram(App.getContext(), uri);
        }
    }

    private void saveAndShareTwitter() {
        if (!StringUtils.isEmpty(mPhotoFilePath)) {
            Uri uri = getUri(mPhotoFilePath);
            FacebookShareHelper.shareToTwitter(App.getContext(), uri);
        }
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_sharing:
                // The progress bar shown here is hidden again by uploadSuccess or onLoadError.
                progressBar.setVisibility(View.VISIBLE);
                // THREAD_POOL_EXECUTOR lets this save run in parallel instead of queuing behind
                // other tasks on AsyncTask's default serial executor.
                new SaveBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mSourceBitmap);
                break;
            case R.id.other_sharing:
                // 分享出去
                saveAndShareImg();
                break;
            case R.id.twitter_share:
                //分享到twitter
                if (FacebookShareHelper.isTwitterInstalled()) {
                    saveAndShareTwitter();
                } else {
                    ToastUtils.makeText(App.getContext(), R.string.not_find_tw, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.close:
                finishActivity();
                break;
            case R.id.insgtram_share:
                if (FacebookShareHelper.isInstagramInstalled()) {
                    saveAndShareIns();
                } else {
                    ToastUtils.makeText(App.getContext(), R.string.not_find_tw, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Overwrites the file at mPhotoFilePath with the quarter-size bitmap as JPEG at quality 30 and
     * returns that file. A null or recycled bitmap, or an IOException, returns null, so no upload
     * follows.
     */
    private class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {

        @Override
        protected File doInBackground(Bitmap... params) {
            Bitmap bitmap = params[0];
            try {
                if (bitmap == null || bitmap.isRecycled()) {
                    return null;
                }
                File file = new File(mPhotoFilePath);
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                fos.close();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Uploads only while the fragment is still attached and the save produced a file.
            if (getActivity() != null && isAdded() && file != null) {
                mUploadPresenter.upload(file, "EasyDrawing/myWork");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_result, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_show_photo, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadError() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.finish) {
            // The finish item records the work path and posts both events before closing the host.
            SavedWorkManager.getInstance().saveWork(mPhotoFilePath);
            EventProvider.post(new FinishResultEvent());
            EventProvider.post(new ImageEditSaveEvent());
            finishActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the presenter must exist before any upload starts, and initView must
        // assign the views before initData's background callback uses them.
        mUploadPresenter = new ImageUploadPresenter(this);
        initView(view);
        initData();
    }

    @Override
    public void uploadSuccess(String shareLink, String uuid) {
        // Records the same work path as the finish menu item does. The link is shared only when
        // the upload returned a non-empty one.
        progressBar.setVisibility(View.GONE);
        SavedWorkManager.getInstance().saveWork(mPhotoFilePath);
        if (!StringUtils.isEmpty(shareLink)) {
            shareUtil.shareDrawLink(getActivity(), shareLink, "EasyDrawing", "ShowPhotoFragment", null);
        }
    }


}
