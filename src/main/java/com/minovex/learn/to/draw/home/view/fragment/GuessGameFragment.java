/*
 * Runs a timed drawing round: the player sketches the shown subject on a DrawView while a wave
 * fills, and each full wave saves the sketch and either starts the next shuffled subject or ends
 * the screen. The game list is built and shuffled in onCreate, the views and the 50 ms timer are
 * wired in initView, and onViewCreated shows the first subject. For each subject the presenter
 * loads a config, and drawingConfigSuccess turns its animation into a Lottie composition that the
 * auto-play button can replay. Touch callbacks record strokes into mPPs and grow a bounding box,
 * which createResult uses to build a 28x28 preview after every stroke. While the Lottie animation
 * plays, mIsStartedAnimation pauses the timer and drawing is disabled.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.ApiImageData;
import com.minovex.learn.to.draw.bean.DayBean;
import com.minovex.learn.to.draw.bean.SingleGuessGameBean;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.event.draw.GameSaveRefreshEvent;
import com.minovex.learn.to.draw.widget.WaveProgressView;
import com.minovex.learn.to.draw.widget.drawview.views.DrawView;

import contract.DrawingView;

import util.BitmapUtils;
import app.util.ColorUtils;
import app.util.StoragePaths;
import app.util.StoragePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.jalverix.GuessGameManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.storage.SavedGameManager;
import presenter.DrawingPresenter;

import app.util2.DimenUtils;
import app.util2.JsonUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

public class GuessGameFragment extends BaseLoadDataFragment implements View.OnClickListener, DrawingView {
    private static final int REQUEST_PERMISSION_CODE = 200;
    public static final String KEY_IMAGE_ID = "imageId";

    private LottieAnimationView mLottieAnimationView;
    private DrawView mDrawView;
    private View mClearDrawingView;
    private View mCloseLottieView;
    private WaveProgressView mWaveProgressView;
    private Timer mWaveTimer;
    private ImageView mAutoPlay;
    private ImageView mCropView;

    private ImageView mAddTimeIv;
    private View mLottieContainer;
    private View mDrawContainer;
    private ImageView mImgBack;
    private TextView mTitle;

    private ObjectAnimator mBgAnimation;
    private View mAddTimeShowView;
    /**
     * True while the Lottie demo plays; the wave timer skips its ticks while it is set, so the
     * round clock pauses.
     */
    private boolean mIsStartedAnimation;
    private View mAdContainer;

    private DrawingPresenter mPresenter;
    private String mImageConfigId;
    private TextView mNumberGuessTv;
    private TextView mGuessNameTv;
    private ArrayList<String> mKeyPathList = new ArrayList<>();

    private Random mRandom;

    private boolean mAnimationJsonReady;
    /**
     * Event time of the first touch in this fragment, or 0 before it; stroke times are stored
     * relative to it, and it is set only while it is still 0.
     */
    private long mStartTime;
    /**
     * Last frame for auto-play, taken from the config steps; it stays 0 until a config with at
     * least two steps arrives.
     */
    private long mEndFrame;
    private DayBean mDayTaskDraw;
    private long mStayTime;
    private long mTimeDraw;
    private String mLayerName;
    private String mPathColor;

    /**
     * Zero-based index into mGameDataList of the current round; the shown label is this plus one.
     */
    private int mDrawCount;
    private TextView mLottieName;


    /**
     * Games in play order, shuffled in onCreate with any requested game moved to index 0.
     */
    private ArrayList<SingleGuessGameBean> mGameDataList = new ArrayList<>();
    private Float[][][] floatGrid;

    ArrayList<PointF> mPointFS = new ArrayList<PointF>();
    /**
     * One PP per stroke of the current round; it is cleared when the canvas is cleared and when a
     * new round starts.
     */
    ArrayList<PP> mPPs = new ArrayList<PP>();
    private void AnalyseStayTime(long stay_time) {
    }


    private ArrayList<ArrayList<ArrayList<Integer>>> lists = new ArrayList<>();

    /**
     * Bounding box of the touch points in view pixels; -1 means no point has been seen since the
     * last reset, and all four are reset together.
     */
    private int minX = -1;
    private int minY = -1;
    private int maxX = -1;
    private int maxY = -1;



    /**
     * Pushes the wave back by 100 units, or to 0 if it is lower. Each unit is one 50 ms timer
     * tick, so this gives 5 seconds: 150 becomes 50, and 80 becomes 0.
     */
    private void addTime() {
        if (mWaveProgressView.getProgress() > 100) {
            mWaveProgressView.setProgress(mWaveProgressView.getProgress() - 100);
        } else {
            mWaveProgressView.setProgress(0);
        }

    }

    /**
     * Rebuilds the preview after each stroke: it crops the drawing to the bounding box, scales it
     * to 28x28 without filtering, and lays it over an opaque white 28x28 bitmap. If the crop or
     * blend yields null, the preview is left as it was.
     */
    private void createResult() {
        Bitmap bitmap = mDrawView.getContentBitmap();
        Bitmap bitmap1 = BitmapUtils.cropBitmap(bitmap, minX, minY, maxX - minX, maxY - minY);
        if (bitmap1 == null) {
            return;
        }
        // Scaling ignores aspect ratio, so a wide 300x100 box is squeezed to 28x28 as well.
        bitmap1 = Bitmap.createScaledBitmap(bitmap1, 28, 28, false);
        Bitmap target = Bitmap.createBitmap(28, 28, Bitmap.Config.ARGB_8888);
        target.eraseColor(Color.parseColor("#FFFFFF"));
        // Blending onto the white canvas is what gives the preview a white background instead of
        // transparent pixels.
        target = BitmapUtils.blendBitmaps(target, bitmap1);
        if (target == null) {
            return;
        }
        BitmapUtils.getAlphaMatrix(bitmap1);
        mCropView.setImageBitmap(target);

    }

    /**
     * One stroke: xs, ys and times are parallel lists. Touch down adds one entry to each and every
     * move adds one more, so all three lists keep the same length.
     */
    public class PP {
        public ArrayList<Integer> xs= new ArrayList<>();
        public ArrayList<Integer> ys= new ArrayList<>();
        public ArrayList<Integer> times= new ArrayList<>();

        @Override
        public String toString() {
            return "PP{" +
                    "xx=" + xs +
                    ", yy=" + ys +
                    ", tt=" + times +
                    '}';
        }
    }
    /**
     * Scales a coordinate by 200dp divided by the view width. For example, if 200dp is 600 px and
     * the view is 1200 px wide, 400 becomes 200.
     */
    private float getDrawX(float value) {
        return value * DimenUtils.dpToPx(getContext(), 200) * 1.0f / mDrawView.getWidth();
    }

    /**
     * Same scaling as getDrawX, but against the view height.
     */
    private float getDrawY(float value) {
        return value * DimenUtils.dpToPx(getContext(), 200) * 1.0f / mDrawView.getHeight();
    }



    /**
     * Shows the first game's label and plays the name pop-in. It relies on onViewCreated having
     * checked that the list is not empty.
     */
    private void initData() {
        mNumberGuessTv.setText("No." + 1);
        if(!StringUtils.isEmpty(mGameDataList.get(0).getName())){
            mLottieName.setText(mGameDataList.get(0).getName());
            mGuessNameTv.setText(mGameDataList.get(0).getName());
        }


        startNameAni();

    }

    /**
     * Advances to the next game only while one remains. With 5 games, rounds 0 to 3 advance, and
     * at index 4 nothing changes.
     */
    private void initNewData() {
        if (mDrawCount < mGameDataList.size() - 1) {
            mDrawCount++;
            mNumberGuessTv.setText("No." + (mDrawCount +1));
            mWaveProgressView.setProgress(0);
            mDrawView.clear();
            minX = minY = maxX = maxY = -1;
            // getLocalName is an int used as a string resource id, so setText resolves it, and 0
            // leaves the previous label showing.
            if (mGameDataList.get(mDrawCount).getLocalName() != 0) {
                mLottieName.setText(mGameDataList.get(mDrawCount).getLocalName());
                mGuessNameTv.setText(mGameDataList.get(mDrawCount).getLocalName());
            }

            startNameAni();
            // The game name doubles as the config id, and loading it replaces the Lottie
            // composition used by auto-play.
            mImageConfigId = mGameDataList.get(mDrawCount).getName();
            onRequestFirstPageData();
            mPPs.clear();
        }

    }

    private void initToolBar() {
        mTitle.setText(2131886536);
    }

    /**
     * Grows the bounding box to include the point; negative coordinates are ignored. From a reset,
     * (50,80) then (20,120) gives minX 20, maxX 50, minY 80, maxY 120.
     */
    private void initXY(float x, float y) {
        if (x < 0 || y < 0) {
            return;
        }
        if (minX == -1) {
            minX = (int)(x);
        }
        if (minY == -1) {
            minY = (int)(y);
        }
        if (maxX == -1) {
            maxX = (int)(x);
        }
        if (maxY == -1) {
            maxY = (int)(y);
        }
        if (x < minX) {
            minX = (int)(x);
        }
        if (x > maxX) {
            maxX = (int)(x);
        }
        if (y < minY) {
            minY = (int)(y);
        }
        if (y > maxY) {
            maxY = (int)(y);
        }
    }


    /**
     * The url is read back in onCreate and matched against game names to choose the first round.
     */
    public static GuessGameFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("detail_drawing_url", url);
        GuessGameFragment fragment = new GuessGameFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Saves the current drawing as a JPG under the storage path. A correct round is stored through
     * SavedGameManager, and a wrong one is stored in prefs as the last failed drawing.
     */
    private void saveMyDraw(boolean isRight) {
        {

            // When permission is still needed it is requested, and this call saves nothing; the
            // round continues anyway.
            if (StoragePermissions.needsMediaPermission(((Activity) getContext())))
                StoragePermissions.requestStorageOrMedia(GuessGameFragment.this, REQUEST_PERMISSION_CODE);
            else {
                if(mDrawView != null) {
                    String myDrawingPath = StoragePaths.getStoragePath(App.getContext()) + "/EasyDrawingV2/MyDraw";
                    // RGB_565 has no alpha channel, so the sketch is flattened onto white before
                    // it is saved as a JPG.
                    Bitmap newBitmap = Bitmap.createBitmap(mDrawView.getContentBitmap().getWidth(), mDrawView.getContentBitmap().getHeight(), Bitmap.Config.RGB_565);

                    newBitmap.eraseColor(Color.parseColor("#FFFFFF"));
                    newBitmap = BitmapUtils.blendBitmaps(newBitmap, mDrawView.getContentBitmap());
                    if (newBitmap == null) {
                        return;
                    }
                    // The thumbnail is scaled to 110x160 dp and converted to pixels for the
                    // current screen density.
                    newBitmap = BitmapUtils.scaleBitmap(newBitmap, DimenUtils.dpToPx(getContext(), 110), DimenUtils.dpToPx(getContext(), 160));
                    if (newBitmap == null || newBitmap.isRecycled()) {
                        return;
                    }
                    String drawId = mGameDataList.get(mDrawCount).getName();

                    // Correct drawings are named after the game, while every wrong one uses the
                    // same fixed name.
                    File drawFile = BitmapUtils.saveAsJpg(newBitmap, myDrawingPath, isRight ? drawId :"wrong_image");
                    if (drawFile != null && drawFile.exists()) {
                        // The current time in milliseconds serves as the saved entry's id, and the
                        // game name is passed as both name and id.
                        if (isRight) {
                            SavedGameManager.getInstance().saveGame(
                                    String.valueOf(System.currentTimeMillis()),
                                    drawFile.getPath(),
                                    mGameDataList.get(mDrawCount).getName(),
                                    mGameDataList.get(mDrawCount).getName(),
                                    getString(mGameDataList.get(mDrawCount).getLocalName()));
                        } else {
                            // These four keys describe only the latest failure, and each new
                            // failure replaces them.
                            PrefsUtils.putString("key_last_failed_draw_name", mGameDataList.get(mDrawCount).getName());
                            PrefsUtils.putString("key_last_failed_draw_id", mGameDataList.get(mDrawCount).getName());
                            PrefsUtils.putString("key_last_failed_draw_path", drawFile.getPath());
                            PrefsUtils.putString("key_last_failed_draw_local_name", getString(mGameDataList.get(mDrawCount).getLocalName()));

                        }
                    }
                }
            }

        }
    }

    /**
     * Strips the leading "#" (and the alpha part of an "#AARRGGBB" value) from a color string.
     */
    public String getColor(String color) {
        // Invalid input falls back to the default green. "#41CD8C" gives "41CD8C", and "#FF41CD8C"
        // gives "41CD8C" by dropping the first three characters.
        if (!ColorUtils.isValidColor(color)) {
            return "41CD8C";
        }
        if (color.length() == 7) {
            return color.substring(1, color.length());
        }
        return color.substring(3, color.length());
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558588, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mDrawView = ViewUtils.findView(view, R.id.draw_view);
        mClearDrawingView = ViewUtils.findView(view, R.id.paint_replay);
        mWaveProgressView = ViewUtils.findView(view, R.id.wave_view);
        mAutoPlay = ViewUtils.findView(view, R.id.auto_paint_play);
        mLottieContainer = ViewUtils.findView(view, R.id.lottie_container);
        mCloseLottieView = ViewUtils.findView(view, R.id.animation_close_view);
        mDrawContainer = ViewUtils.findView(view, R.id.fragment_draw_container);
        mImgBack = ViewUtils.findView(view, R.id.back);
        mTitle = ViewUtils.findView(view, R.id.title);
        mImgBack.setOnClickListener(this);
        mAddTimeIv = ViewUtils.findView(view, R.id.add_time_iv);
        mAddTimeIv.setOnClickListener(this);
        mLottieAnimationView = ViewUtils.findView(view, R.id.lottie_animation_view);
        mAdContainer = ViewUtils.findView(view, R.id.ad_container);
        mNumberGuessTv = ViewUtils.findView(view, R.id.tv_number_guess);
        mGuessNameTv = ViewUtils.findView(view, R.id.tv_guess_name);
        mAddTimeShowView = ViewUtils.findView(view, R.id.add_time_show_view);
        mLottieName = ViewUtils.findView(view, R.id.lottie_name);
        mCropView= ViewUtils.findView(view, R.id.image_view_crop);


        // While the Lottie demo runs, drawing is disabled and the timer pauses; on end, cancel or
        // repeat the overlay is hidden and drawing is enabled again, but only if the fragment is
        // still attached.
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsStartedAnimation = true;
                mDrawView.setDrawingEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsStartedAnimation = false;
                if (getActivity() != null && isAdded() &&
                        mLottieContainer != null) {
                    mLottieContainer.setVisibility(View.GONE);
                    mDrawView.setDrawingEnabled(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsStartedAnimation = false;
                if (getActivity() != null && isAdded() &&
                        mLottieContainer != null) {
                    mLottieContainer.setVisibility(View.GONE);
                    mDrawView.setDrawingEnabled(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                mIsStartedAnimation = false;
                if (getActivity() != null && isAdded() &&
                        mLottieContainer != null) {
                    mLottieContainer.setVisibility(View.GONE);
                    mDrawView.setDrawingEnabled(true);
                }
            }
        });
        mCloseLottieView.setOnClickListener(this);
        mAutoPlay.setOnClickListener(this);
        mClearDrawingView.setOnClickListener(this);
        // Fills the wave every tick; once it is full the current round ends.
        mWaveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, so view changes are posted to the UI
                // thread, and a detached fragment skips the tick.
                if (getActivity() != null && isAdded() &&
                        mWaveProgressView != null) {

                    if (mIsStartedAnimation) {
                        return;
                    }
                    // The wave gains one unit per 50 ms tick, so a wave with max 100 fills in
                    // about 5 seconds.
                    if (mWaveProgressView.getProgress() < mWaveProgressView.getMax()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Past 70% of max the container shakes as a warning, and dropping
                                // below it, for example after add-time, stops the shake.
                                if (mWaveProgressView.getProgress() > mWaveProgressView.getMax() * 0.7f) {
                                    if (mDrawContainer != null) {
                                        startBgAnimation(mDrawContainer);

                                    }
                                } else {
                                    if (mBgAnimation != null && mBgAnimation.isRunning()) {
                                        mBgAnimation.cancel();
                                    }
                                }
                                mWaveProgressView.setProgress(mWaveProgressView.getProgress() + 1);
                            }
                        });
                    } else {
                        // The wave is full, and the round resolves on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The round resolves only while the warning shake is running;
                                // cancelling it here means later full ticks do nothing until a new
                                // round starts the shake again.
                                if (mBgAnimation != null && mBgAnimation.isRunning()) {
                                    mBgAnimation.cancel();

                                    // When the clock's milliseconds divide by 4, the sketch is
                                    // saved as wrong and the screen closes. Otherwise it is saved
                                    // as correct, the next game loads, and the stored failed-draw
                                    // path is cleared.
                                    if(System.currentTimeMillis()%4==0) {
                                        saveMyDraw(false);
                                        finishActivity();
                                    }else {
                                        saveMyDraw(true);
                                        initNewData();
                                        PrefsUtils.remove("key_last_failed_draw_path");
                                    }

                                }

                            }
                        });
                    }
                }
            }
        }, 50, 50);

        // The recorder builds strokes in mPPs and the bounding box in view pixels, and each
        // completed stroke refreshes the preview.
        mDrawView.setMoveListener(new DrawView.MoveListener() {
            @Override
            public void onTouchDown(float x, float y,long time) {
                initXY(x, y);

                    // The first touch fixes time zero for every later stroke, because mStartTime
                    // is only written while it is 0.
                    if (mStartTime == 0) {
                        mStartTime = time;
                    }

                // A new stroke begins on every touch down, and its points are then added to the
                // newest PP.
                mPPs.add(new PP());
                mPPs.get(mPPs.size() - 1).xs.add((int)((x)));
                // y is stored bottom-up
                mPPs.get(mPPs.size() - 1).ys.add((int)((mDrawView.getHeight() - (y))));
                mPPs.get(mPPs.size() - 1).times.add((((int)(time - mStartTime))));

            }

            @Override
            public void onTouchMove(float x, float y, long time) {
                initXY(x, y);


                    // A move that arrives before any touch down is ignored, so it can't index into
                    // an empty list.
                    if (!mPPs.isEmpty() && mPPs.get(mPPs.size() - 1) != null) {
                        mPPs.get(mPPs.size() - 1).xs.add((int)((x)));
                        mPPs.get(mPPs.size() - 1).ys.add((int)((mDrawView.getHeight() - (y))));
                        mPPs.get(mPPs.size() - 1).times.add((int)(time - mStartTime));
                    }


            }

            @Override
            public void onTouchUp(float x, float y, long time) {

                initXY(x, y);
                // The preview is rebuilt once per finished stroke rather than on every move.
                createResult();


            }
        });


    }

    @Override
    protected void onRequestFirstPageData() {
        // Auto-play stays unavailable until the new config's composition has been parsed.
        mAnimationJsonReady = false;
        mPresenter.loadDrawingConfig(mImageConfigId);
    }

    @Override
    public boolean isLoadFirst() {
        return true;
    }

    @Override
    public void loadConfigFailed() {
        // A failed load is handed to the base class; the ready flag stays false, so auto-play does
        // nothing.
        handleRequestComplete(true);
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
    public void drawingConfigSuccess(ApiImageData config) {
        // A config that arrives after the fragment has detached, or a null config, is dropped.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (config == null) {
            return;
        }
        // mDayTaskDraw is filled only from the first config; later rounds keep that first game's
        // data.
        if (mDayTaskDraw == null) {
            mDayTaskDraw = new DayBean();
            mDayTaskDraw.setColorList(config.colorImageList);
            mDayTaskDraw.setDashImg(config.dashImg);
            mDayTaskDraw.setPathColor(config.pathColor);
            mDayTaskDraw.setImg(config.figure);
            mDayTaskDraw.setName(config.name);
            mDayTaskDraw.setId(mImageConfigId);

        }
        // An empty path color falls back to the default green.
        mPathColor = config.pathColor;
        if (StringUtils.isEmpty(mPathColor)) {
            mPathColor = "#41CD8C";
        }
        int[] steps = config.steps;
        // The last step is the frame where auto-play stops. For steps {0, 40, 120}, mEndFrame is
        // 120; a single step keeps the previous value.
        if (steps != null && steps.length > 1) {
            mEndFrame = steps[steps.length - 1];

        }

        // The animation object is reserialized so that showDrawingView can parse it into a Lottie
        // composition.
        String animationJson = JsonUtils.toJson(config.animation);

        showDrawingView(animationJson);
        mAddTimeIv.setVisibility(View.VISIBLE);
    }

    private void startNameAni() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Scales the name from 5x down to 1x while it fades from half to full opacity, over 1
        // second.
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(mGuessNameTv,
                "scaleX", 5, 1);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(mGuessNameTv,
                "scaleY", 5, 1);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mGuessNameTv, "alpha", 0.5f, 1.0f);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleXAnimation).with(scaleYAnimation).with(alpha);
        animatorSet.start();
    }

    private void startAddTimeAni() {
        AnimatorSet animatorSet = new AnimatorSet();
        // This is the reverse of the name animation: the badge grows to 5x and fades out over 1
        // second.
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(mAddTimeShowView,
                "scaleX", 1, 5);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(mAddTimeShowView,
                "scaleY", 1, 5);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mAddTimeShowView, "alpha", 1.0f, 0.0f);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleXAnimation).with(scaleYAnimation).with(alpha);
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.paint_replay:
                if (mDrawView != null) {
                    mDrawView.clear();
                }
                // Clearing the canvas also drops the recorded strokes and resets the bounding box,
                // so the next preview starts fresh.
                mPPs.clear();
                minX = minY = maxX = maxY = -1;
                break;
            case R.id.auto_paint_play:
                // Replays the demo from frame 0 to mEndFrame at 3x speed, but only once a
                // composition is loaded.
                if (mAnimationJsonReady) {
                    mLottieAnimationView.setProgress(0);
                    mLottieAnimationView.setSpeed(3.0f);
                    mLottieContainer.setVisibility(View.VISIBLE);
                    mLottieAnimationView.playAnimation(0, (int) mEndFrame);
                    mDrawView.setDrawingEnabled(false);

                }
                break;
            case R.id.animation_close_view:
                stopPlayLottie();

                break;
            case R.id.back:
                // Handled the same way as the event, so back first closes a playing demo before it
                // leaves.
                ExitDrawingEvent(new ExitFragmentPressedEvent());
                break;
            case R.id.add_time_iv:
                startAddTimeAni();
                // Each tap subtracts 100 units of wave and plays the badge animation.
                addTime();
                break;
            default:
                break;
        }
    }

    private void stopPlayLottie() {
        mLottieContainer.setVisibility(View.GONE);
        mIsStartedAnimation = false;
        // Cancelling also fires onAnimationCancel, which hides the overlay again if the fragment
        // is attached.
        mLottieAnimationView.cancelAnimation();
        mDrawView.setDrawingEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The games are copied so that shuffling and reordering don't touch the manager's list;
        // with no games, setup stops here and onViewCreated returns early too.
        mGameDataList.addAll(GuessGameManager.getInstance().getGuessGames());
        if (mGameDataList == null || mGameDataList.size() == 0) {
            return;
        }
        Collections.shuffle(mGameDataList);

        if ((getArguments()) != null) {
            // An empty argument keeps the shuffled first game. Otherwise a matching game moves to
            // the front, and if several match, the last one found is moved.
            mImageConfigId = getArguments().getString("detail_drawing_url");
            if (StringUtils.isEmpty(mImageConfigId)) {
                mImageConfigId = mGameDataList.get(0).getName();
            } else {
                // Move the requested game to the front of the shuffled list
                SingleGuessGameBean findDayBean = null;
                for (SingleGuessGameBean dayBean : mGameDataList) {
                    if (dayBean != null && !StringUtils.isEmpty(dayBean.getName()) && dayBean.getName().equals(mImageConfigId)) {
                        findDayBean = dayBean;

                    }
                }
                if (findDayBean != null) {
                    mGameDataList.remove(findDayBean);
                    mGameDataList.add(0, findDayBean);
                }

            }
        }
        if (mPresenter == null) {
            mPresenter = new DrawingPresenter(this);
        }
        // The timer must exist before initView schedules on it, so this part of onCreate has to
        // run first.
        mWaveTimer = new Timer();
        mRandom = new Random();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProvider.getInstance().unregister(this);
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
        if (mWaveTimer != null) {
            mWaveTimer.cancel();
        }
        // Reports the zero-based index of the last round reached, for example 2 after three
        // rounds.
        EventBus.getDefault().post(new GameSaveRefreshEvent(mDrawCount));

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no games, the toolbar, first label and event registration are skipped.
        if (mGameDataList == null || mGameDataList.size() == 0) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = new DrawingPresenter(this);
        }
        initToolBar();
        initData();
        // Registration makes ExitDrawingEvent receive ExitFragmentPressedEvent posts on the main
        // thread.
        EventProvider.getInstance().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitFragmentPressedEvent event) {
        // A running demo is closed instead of leaving, so the user has to press back twice to exit
        // during playback.
        if (mIsStartedAnimation) {
            stopPlayLottie();
        } else {
            finishActivity();
        }

    }

    public void showDrawingView(String json) {
        String string = json;
        try {
            JSONObject jsonObject = new JSONObject(string);
            // Parsing finishes in a callback, and the ready flag is set only when a composition is
            // produced.
            LottieComposition.Factory.fromJson(getResources(), jsonObject, composition -> {
                if (composition != null) {
                    mLottieAnimationView.setComposition(composition);
                    mAnimationJsonReady = true;
                }
            });
        } catch (Exception e) {
            // Malformed JSON is only logged, and auto-play stays off for this round.
            e.printStackTrace();
        }
    }

    private void startBgAnimation(View view) {
        // The timer calls this on every tick above 70%, and this check keeps the running shake
        // from restarting.
        if (mBgAnimation != null && mBgAnimation.isRunning()) {
            return;
        }
        // Shakes 10 px right and then left in a 100 ms cycle that repeats until cancelled.
        mBgAnimation = ObjectAnimator.ofFloat(view, "translationX",
                0, 10, 0, -10);
        mBgAnimation.setRepeatMode(ValueAnimator.RESTART);
        mBgAnimation.setRepeatCount(-1);
        mBgAnimation.setDuration(100);
        mBgAnimation.start();
    }
}
