/*
 * Shows a picture file in a zoomable image view and lets the user restyle it with a colour effect
 * and a frame picked from a horizontal thumbnail strip, then save, upload or share it. Picks
 * arrive as event-bus events that set mCurrentEffect or mCurrentFrame and rerun createNewBitmap,
 * which rebuilds mResult from mSourceBitmap, loading effect textures and frame images
 * asynchronously and drawing them with Canvas. Each async callback checks that the effect and
 * frame it started with are still current, so late results from older picks are dropped. mResult
 * is compared by reference with mSourceBitmap to decide whether leaving needs a save prompt. The
 * Facebook share path saves a JPEG and hands it to the presenter, which reports back through
 * uploadSuccess or onLoadError.
 */
package com.minovex.learn.to.draw.picture.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.bean.ColorEffectOnLine;
import com.minovex.learn.to.draw.bean.PhotoFrame;
import com.minovex.learn.to.draw.bean.ShareItem;
import com.minovex.learn.to.draw.bean.ThumbnailItem;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.EffectChangedEvent;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.event.draw.FrameChangedEvent;
import com.minovex.learn.to.draw.event.draw.ImageEditSaveEvent;
import com.minovex.learn.to.draw.event.draw.PhotoShareEvent;
import com.minovex.learn.to.draw.picture.adapter.ThumbnailsAdapter;

import contract.UploadView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;

import app.image.CacheUtil;
import app.image.ImageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import permissions.RxPermissions;

import app.jalverix.PhotoPresets;

import presenter.ImageUploadPresenter;

import com.jakewharton.rxbinding.view.RxView;

import app.storage.SavedWorkManager;

import uk.co.senab.photoview.PhotoViewAttacher;

import app.util.FacebookShareHelper;
import app.util.FileUtils;
import app.util.IntentRouter;
import app.util.StoragePaths;

import app.util2.StringUtils;
import app.util2.ViewUtils;

/**
 * Serves as the click listener for every toolbar button and as the UploadView that
 * ImageUploadPresenter calls back into.
 */
public class ImageDetailFragment extends BaseFragment implements View.OnClickListener, UploadView {
    /**
     * Argument key whose value initData decodes as a file path.
     */
    public static final String PICTURE_KEY   = "picture_key";
    public static final String PICTURE_POSITION   = "picture_position";

    private RecyclerView mRecycleView;
    private ImageView mImageView;
    /**
     * Decoded original picture; it is not reassigned after initData, so every recomposition starts
     * from it.
     */
    private Bitmap    mSourceBitmap;
    private ProgressBar mProgressBar;
    private ThumbnailsAdapter mAdapter;
    private View              mPhotoFrameView;
    private View              mJalveRixView;
    private View              mBottomView;
    private TextView          mJalveRixName;
    private View              mTopHandleContainer;
    private View              filterHandleContainer;
    /**
     * Latest composed picture. It starts as the same object as mSourceBitmap, so reference
     * equality with it means no edit has been applied yet.
     */
    private Bitmap            mResult;
    /**
     * The preset lists and mThumbs share the single adapter; onClick swaps which list it shows.
     */
    private ArrayList<PhotoFrame> mPhotoFrames = new ArrayList<>();
    private ArrayList<ColorEffectOnLine> mPhotoEffects = new ArrayList<>();
    /**
     * Current picks, where null means none; async loads compare against these by reference to
     * decide whether their result is still wanted.
     */
    private PhotoFrame mCurrentFrame;
    private ColorEffectOnLine mCurrentEffect;
    private List<ThumbnailItem> mThumbs = new ArrayList<>();

    private FacebookShareHelper shareUtil = new FacebookShareHelper();
    private ImageUploadPresenter mPresenter;
    /**
     * Share entries carry types 101 and 102; onPhotoShareEvent treats 101 as the upload-and-share
     * path and anything else as sharing the original file.
     */
    private List<ShareItem> mShareApps = new ArrayList<ShareItem>() {{
        add(new ShareItem("Share to Facebook", R.drawable.btn_fb_selector, 101));
        add(new ShareItem("Share to others", R.drawable.ic_img_more_share_selector, 102));
    }};
    private RxPermissions mRxPermissions;

    /**
     * Path of the original file; saveAndShareImg shares this file, not the edited mResult.
     */
    private String mPath;

    /**
     * Stores the path and position in the fragment arguments so they survive the fragment being
     * recreated.
     */
    public static ImageDetailFragment newInstance(String imageName,int position) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString(PICTURE_KEY, imageName);
        args.putInt(PICTURE_POSITION, position);
        f.setArguments(args);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_editor, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers receive events
        // for the fragment's whole lifetime.
        EventProvider.getInstance().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only once, so a recreated view keeps the same presenter.
        if (mPresenter ==null){
            mPresenter = new ImageUploadPresenter(this);
        }
        // initView must run first, because initData writes into mImageView and mRecycleView.
        initView(view);
        initData();
    }

    private void initData() {
        final String imagePath = getArguments().getString(PICTURE_KEY);
        mPath = imagePath;
        mSourceBitmap = BitmapFactory.decodeFile(imagePath);
        // Aliasing mResult to the source is what lets showConfirmDialog skip its prompt when
        // nothing was edited.
        mResult = mSourceBitmap;
        mImageView.setImageBitmap(mSourceBitmap);
        // Preset lists are filled before the adapter is created; the adapter receives them only
        // when a toolbar button is tapped.
        addDefaultFrame();
        addDefaultEffect();
        mAdapter = new ThumbnailsAdapter();
        mRecycleView.setAdapter(mAdapter);
        // BitmapFactory.decodeFile returns null when the file is missing or undecodable; the
        // screen then closes rather than showing an empty editor.
        if (mSourceBitmap == null) {
            finishActivity();
        }else {
            bindDataToAdapter();
        }
    }

    private void bindDataToAdapter() {

    }

    private void initView(View view) {
        mRecycleView = ViewUtils.findView(view, R.id.rv_filmstrip);
        mImageView = ViewUtils.findView(view, R.id.imageView);
        mTopHandleContainer = ViewUtils.findView(view, R.id.top_handle_contaier);
        ImageView mBack = ViewUtils.findView(view, R.id.back);

        mBottomView = ViewUtils.findView(view, R.id.bottom_handle_container);
        filterHandleContainer = ViewUtils.findView(view, R.id.filter_handle_container);
        mPhotoFrameView = ViewUtils.findView(view, R.id.photo_frame);
        mJalveRixView = ViewUtils.findView(view, R.id.photo_effect);
        mProgressBar = ViewUtils.findView(view, com.smaato.sdk.R.id.progressBar);
        mJalveRixName = ViewUtils.findView(view, R.id.photo_effect_name);

        TextView mNext = ViewUtils.findView(view, R.id.next);
        ImageView mShare = ViewUtils.findView(view, R.id.share);
        ImageView mThumbs = ViewUtils.findView(view, R.id.thumb_view);
        ImageView mFilmstrip = ViewUtils.findView(view, R.id.filmstrip);
        ImageView mRight = ViewUtils.findView(view, com.appsflyer.R.id.right);

        mJalveRixView.setOnClickListener(this);
        mPhotoFrameView.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mFilmstrip.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mThumbs.setOnClickListener(this);

        // Horizontal, non-reversed strip of thumbnails.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mRxPermissions = new RxPermissions(getActivity());
        // Each share-button click first requests the storage write permission; saveAndShareImg
        // runs only when it is granted, and a denied click does nothing.
        RxView.clicks(mShare).compose(mRxPermissions.ensure("android.permission.WRITE_EXTERNAL_STORAGE")).subscribe(aBoolean -> {
            if (aBoolean){
                saveAndShareImg();
            }
        });

        // Pinch zoom is limited to 0.3x–4x; update() applies the new limits to the already
        // attached view.
        PhotoViewAttacher mPhotoViewAttacher = new PhotoViewAttacher(mImageView);
        mPhotoViewAttacher.setMinimumScale(0.3F);
        mPhotoViewAttacher.setMaximumScale(4.0F);
        mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View tappedView, float x, float y) {
            }
        });
        mPhotoViewAttacher.update();
    }

    /**
     * Shares the file at mPath together with a promotional link text; edits held in mResult are
     * not included.
     */
    private void saveAndShareImg() {
        Uri uri = getUri(mPath);
        FacebookShareHelper.shareImage(App.getContext(), uri,
                "https://play.google.com/store/apps/details?id=drawing.lessons.sketch.how.to.draw.portrait&" + "referrer=utm_source%3DImageDetailShare%26utm_medium%3DimageDetailShare");
    }

    /**
     * Wraps the path in a File and lets IntentRouter turn it into a Uri that another app can be
     * given.
     */
    private Uri getUri(String path) {
        File file = new File(path);
        return IntentRouter.getFileUri(App.getContext(), file);
    }

    /**
     * Frame, effect and thumbnail buttons load their list into the adapter and open the strip;
     * next and back both go to the exit check; right and filmstrip both close the strip, undoing
     * changeBottomUi.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_frame:
                mAdapter.setDataSet(mPhotoFrames);
                mAdapter.notifyDataSetChanged();
                changeBottomUi(getString(R.string.app_filters));
                break;
            case R.id.photo_effect:
                mAdapter.setDataSet(mPhotoEffects);
                mAdapter.notifyDataSetChanged();
                changeBottomUi(getString(R.string.app_pen));
                break;
            case R.id.next:
                showConfirmDialog(new ExitFragmentPressedEvent());
                break;
            case com.appsflyer.R.id.right:
                mBottomView.setVisibility(View.VISIBLE);
                filterHandleContainer.setVisibility(View.GONE);
                // transRe from minus the height to 0 slides each bar back down to its resting
                // place from just above it.
                transRe(mTopHandleContainer,-mTopHandleContainer.getHeight());
                transRe(mBottomView,-mBottomView.getHeight());
                transNY(mRecycleView, 200);
                mRecycleView.setVisibility(View.GONE);
                break;
            case R.id.back:
                showConfirmDialog(new ExitFragmentPressedEvent());
                break;
            case R.id.thumb_view:
                mAdapter.setDataSet(mThumbs);
                mAdapter.notifyDataSetChanged();
                changeBottomUi(getString(R.string.app_thumbnails));
                break;
            case R.id.filmstrip:
                mBottomView.setVisibility(View.VISIBLE);
                filterHandleContainer.setVisibility(View.GONE);
                transRe(mTopHandleContainer,-mTopHandleContainer.getHeight());
                transRe(mBottomView,-mBottomView.getHeight());
                transNY(mRecycleView, 200);
                mRecycleView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the thumbnail strip: the bottom bar moves down by its own height and the top bar up by
     * its own height, while the strip slides up from 200 px below. For a bar 120 px tall, transNY
     * animates TRANSLATION_Y from 0 to 120.
     */
    private void changeBottomUi(String name) {
        if (!StringUtils.isEmpty(name)) mJalveRixName.setText(name);
        /**
         * 设置View 的 ui
         * 1.设置 底部 view 可见性
         * 2.设置 列表 可见性
         */
        mBottomView.setVisibility(View.GONE);
        filterHandleContainer.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.VISIBLE);
        transNY(mBottomView, mBottomView.getHeight());
        transPY(mTopHandleContainer, mTopHandleContainer.getHeight());
        transRe(mRecycleView, 200);
    }

    /**
     * Clearing first keeps repeated calls from duplicating presets.
     */
    private void addDefaultEffect() {
        mPhotoEffects.clear();
        mPhotoEffects.addAll(PhotoPresets.createColorEffects());
    }

    public void addDefaultFrame() {
        mPhotoFrames.clear();
        mPhotoFrames.addAll(PhotoPresets.createPhotoFrames());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter !=null){
            // Detached before the bus is left, so the presenter is released even if unregistering
            // throws.
            mPresenter.detachView();

        }
        EventProvider.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEffectChangedEvent(EffectChangedEvent event){
        mCurrentEffect = event.effect;
        // An empty effect is stored as null, so createNewBitmap takes the no-effect branch.
        if (mCurrentEffect.isEmpty()) mCurrentEffect = null;
        createNewBitmap();
    }

    /**
     * The progress bar is shown here and hidden by whichever branch finishes, including the async
     * callbacks. With no effect the source is copied into a new ARGB_4444 bitmap, so mResult stops
     * being the source object and the exit prompt will appear afterwards.
     */
    private void createNewBitmap() {
        if (mSourceBitmap == null)return;
        if (mProgressBar!=null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mCurrentEffect != null) {
            attachEffect(mCurrentEffect);
        } else {
           mResult = Bitmap.createBitmap(mSourceBitmap.getWidth(), mSourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
           Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
           Canvas canvas = new Canvas(mResult);
           canvas.drawBitmap(mSourceBitmap,0,0,paint);
            if (mResult == null)return;
            if (mCurrentFrame != null) {
                // mCurrentEffect is null on this branch, which matches the effect ==
                // mCurrentEffect check in addFrame's callbacks.
                addFrame(mCurrentEffect,mCurrentFrame);
            } else {
                addPhotoFilter(mResult);
                if (mProgressBar!=null){
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFrameChangedEvent(FrameChangedEvent event){
        mCurrentFrame = event.frame;
        if (mCurrentFrame != null){
            createNewBitmap();
        }
    }

    /**
     * Loads the effect's texture image; on failure only the progress bar is hidden and mResult
     * keeps its previous value.
     */
    private void attachEffect(final ColorEffectOnLine effect) {
        CacheUtil.with(getContext()).load(effect.getCurrentImageId()).asBitmap().into(new ImageListener<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e) {
                super.onLoadFailed(e);
                if (getActivity() == null || !isAdded()) return;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(final Bitmap background) {
                if (getActivity() == null || !isAdded()) return;
                // Drops the texture if another effect was chosen while it loaded; that newer load
                // renders instead.
                if (effect != mCurrentEffect) return;
                mResult = attachTexture(effect, getContext(), background, mSourceBitmap);
                if (mResult == null)return;
                if (mCurrentFrame != null) {
                    addFrame(effect,mCurrentFrame);
                } else {
                    addPhotoFilter(mResult);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Picks the frame source: a non-zero resource id first, then the frameImg reference, and with
     * neither the current mResult is shown unframed. Frames never stack, since createNewBitmap or
     * attachEffect rebuilds mResult from the source before calling this.
     */
    private void addFrame(final ColorEffectOnLine effect, final PhotoFrame frame) {
        if (frame.defaultFrameImg!=0){
            CacheUtil.with(getContext()).loadResource(frame.defaultFrameImg)
                    .asBitmap().into(new ImageListener<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap frameBitmap) {
                    if (getActivity() == null || !isAdded()) return;
                    // Both the effect and the frame must still be current, otherwise a later pick
                    // is already rendering.
                    if (effect == mCurrentEffect && frame == mCurrentFrame) {
                        addFameToImage(frameBitmap, mResult,
                                mCurrentFrame.frameWidth, mCurrentFrame.frameHeight);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }else if (frame.frameImg !=null){
            CacheUtil.with(getContext()).load(frame.frameImg)
                    .asBitmap().into(new ImageListener<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e) {
                    super.onLoadFailed(e);
                    if (getActivity() == null || !isAdded()) return;
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(final Bitmap frameBitmap) {
                    if (getActivity() == null || !isAdded()) return;
                    if (effect == mCurrentEffect && frame == mCurrentFrame) {
                        addFameToImage(frameBitmap, mResult,
                                mCurrentFrame.frameWidth, mCurrentFrame.frameHeight);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        } else{
            mProgressBar.setVisibility(View.GONE);
            // mResult already holds the picture, so it is only displayed, without going through
            // addPhotoFilter.
            mImageView.setImageBitmap(mResult);
        }
    }

    /**
     * Builds a canvas the size of midBitmap. For a non-empty effect the texture is tiled over the
     * whole canvas and the paint switches to OVERLAY, so the picture drawn next blends with the
     * texture; for an empty effect the picture is drawn with a plain paint.
     */
    public Bitmap attachTexture(ColorEffectOnLine effect, Context context, Bitmap background, Bitmap midBitmap) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Bitmap result = Bitmap.createBitmap(midBitmap.getWidth(), midBitmap.getHeight(), Bitmap
                .Config.ARGB_4444);
        final Canvas canvas = new Canvas(result);

        if (!effect.isEmpty()) {
            ColorMatrix cm = new ColorMatrix ();
            cm.set(new float[] {
                    1f, 0f,    0f,    0f, 0,
                    0f, 1f,    0f,    0f, 0,
                    0f, 0f,    1f,    0f, 0,
                    0f, 0f,    0f,    1f, 0,
            });
            p.setShader(new BitmapShader(background, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            p.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), p);
            p.setColorFilter(null);
            p.setShader(null);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        }

        // The copy is mutable, which setPixels requires, and leaves midBitmap untouched.
        Bitmap bitmap = midBitmap.copy(Bitmap.Config.ARGB_4444,true);
        int w  = bitmap.getWidth();
        int h  = bitmap.getHeight();
        // One int per pixel, so a 1000x1000 picture needs a 1,000,000-int buffer (about 4 MB).
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i=0;i<pix.length;i++){
            // Only a pixel equal to 0, fully transparent black, becomes opaque light gray; partly
            // transparent pixels keep their value.
            if (pix[i] == 0){
                pix[i] = Color.LTGRAY;
            }
        }
        bitmap.setPixels(pix,0,w,0,0,w,h);
        canvas.drawBitmap(bitmap, 0, 0, p);

        return result;
    }

    /**
     * The output has the frame bitmap's size. The picture is scaled separately in x and y to
     * frameWidth by frameHeight and centred; e.g. an 800x600 picture with a 400x400 inner area
     * scales by 0.5 and 0.667 to 400x400, placed at (50,100) in a 500x600 frame. The frame is
     * drawn last so it covers the picture's edges.
     */
    private void addFameToImage(Bitmap frame, Bitmap bitmap, int frameWidth, int frameHeight) {
        if (frame == null || bitmap == null) {
            return;
        }
        int targetWidth = frame.getWidth();
        int targetHeight = frame.getHeight();

        final Paint mPaint;
        final Canvas mCanvas;
        final Bitmap mTarget;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTarget = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_4444);
        mCanvas = new Canvas(mTarget);

        // scale bitmap to fill inner rectangle
        final int initW = bitmap.getWidth();
        final int initH = bitmap.getHeight();
        float scale = frameWidth * 1.0f / initW * 1.0f;
        float scale2 = frameHeight * 1.0f / initH;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale2);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, initW, initH, matrix, true);
        mCanvas.drawBitmap(bitmap1, targetWidth/2 - bitmap1.getWidth()/2, targetHeight/2 - bitmap1.getHeight()/2, mPaint);

        // draw frame on
        mCanvas.drawBitmap(frame, 0, 0, mPaint);
        addPhotoFilter(mTarget);
    }

    /**
     * Records the bitmap as the current result and shows it; save and share read mResult
     * afterwards.
     */
    private void addPhotoFilter(Bitmap mCurrentBitmap) {
        mResult = mCurrentBitmap;
        mImageView.setImageBitmap(mResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoShareEvent(PhotoShareEvent event){
        if (event == null) return;
        if (event.shareItem == null) return;
        if(event.shareItem.shareType == 101) {
            if (mProgressBar!=null){
                mProgressBar.setVisibility(View.VISIBLE);
            }
            File mSaveEditBitmap = saveEditBitmap(mResult);
            mPresenter.uploadImage(mSaveEditBitmap, "EasyDrawing/myWork");
        }else {
            saveAndShareImg();
        }
    }

    @Subscribe
    public void showConfirmDialog(ExitFragmentPressedEvent event) {
        if (mSourceBitmap==mResult){
            finishActivity();
            return;
        }
        new MaterialDialog.Builder(getContext()).content(R.string.photo_save_question)
                .positiveText(R.string.photo_save_and_exit).negativeText(R.string.photo_exit_without_saving).negativeColor(Color.parseColor("#FFAEA6A7"))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        finishActivity();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (mResult != null) saveEditBitmap(mResult);
                        finishActivity();
                    }
                })
                .build()
                .show();
    }

    /**
     * Creates one directory level under the storage path, names the file from the current time in
     * milliseconds, and writes a JPEG at quality 30. The path is then recorded with
     * SavedWorkManager and an ImageEditSaveEvent is posted so other screens can refresh.
     */
    private File saveEditBitmap(Bitmap mResult) {
        String mStoragePath = StoragePaths.getStoragePath(App.getContext());
        String mDirName = "EasyDrawingV2";
        String savePath = mStoragePath + "/" + mDirName;
        File saveFile = new File(savePath);
        if (!saveFile.exists()) {
            saveFile.mkdir();
        }
        String name =  System.currentTimeMillis() + ".jpg";
        saveFile = new File(saveFile, name);
        FileUtils.saveJpeg(mResult,saveFile.getPath(),30);
        SavedWorkManager.getInstance().saveWork(saveFile.getPath());
        EventProvider.getInstance().post(new ImageEditSaveEvent());
        return saveFile;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * transNY moves a view down from rest by the distance, transPY moves it up by the distance,
     * and transRe brings it back from the offset to rest; each takes 200 ms.
     */
    private void transNY(View view, int distance) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, distance);
        translationY.setDuration(200);
        translationY.start();
    }

    private void transPY(View view, int distance) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -distance);
        translationY.setDuration(200);
        translationY.start();
    }

    private void transRe(View view, int distance) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance, 0);
        translationY.setDuration(200);
        translationY.start();
    }

    @Override
    public void uploadSuccess(String mUrl, String mPath) {
        if (getActivity() == null || !isAdded()) return;
        mProgressBar.setVisibility(View.GONE);
        new FacebookShareHelper().shareDrawLink(getActivity(),mUrl,"EasyDraw","myWork",null);
    }

    @Override
    public void onLoadError() {
        if (getActivity() == null || !isAdded()) return;
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
}
