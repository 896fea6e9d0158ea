/*
 * Shows the result of a scored drawing. newInstance packs the gallery id, image URL, comment,
 * score, teacher name and a notification flag into the arguments. onViewCreated looks up the views
 * in initView and then reads those arguments in initData. initData sends a readGallery request,
 * records an event when the screen was opened from a notification, and fills in the comment,
 * teacher line and rating bar. It then loads two bitmaps in turn, first the figure URL and then
 * the award drawable. addFameToImage combines them into the image shown.
 */
package com.minovex.learn.to.draw.me.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

import app.image.CacheUtil;
import app.image.ImageListener;

import app.network.PrimaryApiClient;

import network.response.ResponseHandler;

import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import logging.Logger2;

import analytics.EventTracker;

import rxutil.RxSchedulers;

public class DisplayRateScoreFragment extends BaseFragment {

    private ImageView displayImg;
    private ProgressBar mProgress;
    private TextView mCommentDesc;
    private TextView mTeacher;
    private BaseRatingBar baseRatingBar;
    /**
     * Taken from the arguments in initData. A missing key reads as false, so no tracking event is
     * sent.
     */
    private boolean mIsFromNotification;
    private View bottomContainer;
    /**
     * Argument keys shared by newInstance, which writes them, and initData, which reads them back.
     * Changing a key in one place without the other silently yields null values.
     */
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_FIGURE = "figure";
    public static final String KEY_SCORE = "score";
    public static final String KEY_TEACHER = "teacher";
    public static final String KEY_GALLERY_ID = "key_gallery_id";
    public static final String KEY_IS_FORM_NOTIFICATION = "key_is_from_notification";

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_display_rate_score, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData writes into the views that initView looks up, so swapping these
        // calls would dereference null fields.
        initView(view);
        initData();
    }

    // Draws the scaled image centred on top of the frame bitmap
    private void addFameToImage(Bitmap src, Bitmap temp, int tempWidth, int tempHeight) {
        // If either bitmap is missing, the image view keeps whatever it showed before.
        if (src == null || temp == null) {
            return;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The output canvas takes the size of src, which is the award bitmap. ARGB_4444 stores
        // each pixel in 16 bits.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        // The scale factor maps the figure to the requested size. For example, a figure 343 px
        // wide with tempWidth 687 gives scaleX of about 2.003.
        float scaleX = tempWidth * 1.0f / (float) temp.getWidth();

        int tempW = temp.getWidth();
        int tempH = temp.getHeight();
        float scaleY = tempHeight * 1.0f / (float) temp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // Produces a filtered, scaled copy that is about tempWidth by tempHeight pixels. The
        // centring below uses the size of this copy, not the original.
        temp = Bitmap.createBitmap(temp, 0, 0, tempW, tempH, matrix, true);
        c.drawBitmap(src, 0, 0, paint);
        // Centres the scaled figure using integer division. On a 1000x1000 award, a 687x687 figure
        // lands at (500-343, 500-343) = (157, 157).
        c.drawBitmap(temp, width / 2 - temp.getWidth() / 2, height / 2 - temp.getHeight() / 2, paint);
        // FIT_XY stretches the composite to fill the square bounds set in initView.
        displayImg.setScaleType(ImageView.ScaleType.FIT_XY);
        displayImg.setImageBitmap(b);
    }


    @SuppressLint("SetTextI18n")
    private void initData() {
        Bundle bundleFromActivity = getArguments();
        if (bundleFromActivity == null) {
            return;
        }
        String comment = bundleFromActivity.getString(KEY_COMMENT);
        String score = bundleFromActivity.getString(KEY_SCORE);
        String figure = bundleFromActivity.getString(KEY_FIGURE);
        String teacher = bundleFromActivity.getString(KEY_TEACHER);
        String gallery_id = bundleFromActivity.getString(KEY_GALLERY_ID);
        mIsFromNotification = bundleFromActivity.getBoolean(KEY_IS_FORM_NOTIFICATION);
        // The gallery id may be null if it was never supplied. The success body is ignored and a
        // failure is only logged, so the rest of the screen fills in whatever happens to this
        // request.
        PrimaryApiClient.getSecondaryApiService().readGallery(gallery_id).compose(RxSchedulers.io()).subscribe(new ResponseHandler<CommonResponse>() {
            @Override
            public void onFailure(@NonNull Throwable error) {
                Logger2.log("readGallery", "onFailure:" + error);
            }

            @Override
            public void onSuccess(@NonNull CommonResponse response) {

            }
        });
        if (mIsFromNotification) {
            EventTracker.track("ScorePushNotification", "Action", "Open");
        }
        // An empty or absent comment leaves the text that the layout defines.
        if (!StringUtils.isEmpty(comment)) {
            mCommentDesc.setText(comment);
        }
        // With no teacher name, the whole bottom container is hidden, not just the label.
        if (StringUtils.isEmpty(teacher)) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            mTeacher.setText(getString(R.string.image_scored_by) + " " + teacher);
        }
        if (!StringUtils.isEmpty(figure)) {
            // The spinner is hidden only in the inner callback, after both bitmaps have arrived.
            mProgress.setVisibility(View.VISIBLE);
            CacheUtil.newImageRequestBuilder(getContext()).loadUrl(figure)
                    .asBitmap()
                    .into(new ImageListener<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            final Bitmap figureBitmap = bitmap;
                            // The award load is nested inside the figure callback so both bitmaps
                            // exist when they are combined. The award becomes the background (src)
                            // and the figure is drawn over it.
                            CacheUtil.newImageRequestBuilder(getContext()).loadResource(R.drawable.award)
                                    .asBitmap()
                                    .into(new ImageListener<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap) {
                                            // 687x687 is a fixed pixel size for the figure,
                                            // whatever the screen density.
                                            addFameToImage(bitmap, figureBitmap, 687, 687);
                                            mProgress.setVisibility(View.GONE);
                                        }
                                    });

                        }
                    });
        }
        // An empty score leaves the rating bar at its layout default. A score that cannot be
        // parsed shows 4.8 instead of failing.
        if (!StringUtils.isEmpty(score)) {
            try {
                float mRate = Float.parseFloat(score);
                baseRatingBar.setRating(mRate);
            } catch (NumberFormatException e) {
                baseRatingBar.setRating(4.8f);
            }
        }

    }

    private void initView(View view) {
        displayImg = ViewUtils.findView(view, R.id.display_img);
        mCommentDesc = ViewUtils.findView(view, R.id.score_desc);
        baseRatingBar = ViewUtils.findView(view, R.id.ratingbar_base);
        mProgress = ViewUtils.findView(view, R.id.progress_view);
        bottomContainer = ViewUtils.findView(view, R.id.bottom_container);
        mTeacher = ViewUtils.findView(view, R.id.tv_teacher);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) displayImg.getLayoutParams();
        // Makes the image a square as wide as the screen less 30 dp. For example, 1080 px at
        // density 3 gives 1080 - 90 = 990 px per side.
        layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 30);
        displayImg.setLayoutParams(layoutParams);
    }

    public static DisplayRateScoreFragment newInstance(String gallery_id, String figure, String comment, String score, String teacher,boolean isFromNotification) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COMMENT, comment);
        bundle.putString(KEY_GALLERY_ID, gallery_id);
        bundle.putString(KEY_FIGURE, figure);
        bundle.putString(KEY_SCORE, score);
        bundle.putString(KEY_TEACHER, teacher);
        bundle.putBoolean(KEY_IS_FORM_NOTIFICATION,isFromNotification);
        DisplayRateScoreFragment fragment = new DisplayRateScoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
