/*
 * Runs a timed draw-and-guess game. A shuffled word list is played one round at a time, and each
 * pen lift crops the drawing to its strokes, shrinks it to a 28 by 28 matrix and sends it to the
 * presenter for a prediction. Predictions return through returnAiGuessResults, which shows new
 * guesses, speaks them in English locales, and ends the round when one names the current word,
 * saving and uploading the drawing. A 50 ms Timer drives doSomethingInBack on the UI thread: it
 * counts down the round, raises the wave progress, and either starts the next round after a
 * success or offers a revival ad on timeout. The reward ads for extra time, hints and revival
 * share mRewardDialogType and mVideoListener, and the reward a completed video earns is applied in
 * onResume.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.appsflyer.R;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.IADListener;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.AIGuessDrawingData;
import com.minovex.learn.to.draw.bean.AiGuessGameBean;
import com.minovex.learn.to.draw.bean.ApiImageData;
import com.minovex.learn.to.draw.bean.GuessGameResultBean;
import com.minovex.learn.to.draw.bean.SingleGuessGameBean;
import com.minovex.learn.to.draw.bean.UploadImageBean;
import com.minovex.learn.to.draw.bean.UserGuessGameDrawData;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.event.draw.GameSaveRefreshEvent;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.widget.CircleProgressbar;
import com.minovex.learn.to.draw.widget.WaveProgressView;
import com.minovex.learn.to.draw.widget.drawview.views.DrawView;

import contract.GuessGameView;
import contract.UploadView;

import app.storage.SavedGameManager;

import app.util.BitmapUtils;
import app.util.JsonBodyFactory;
import app.util.LocaleUtils;
import app.util.StoragePaths;
import app.util.StoragePermissions;
import app.util.TimeFormat;
import app.util.ToastUtil;

import analytics.AnalyticsTracker;

import presenter.GuessGamePresenter;
import presenter.ImageUploadPresenter;

import app.jalverix.GuessGameManager;
import app.jalverix.PageIndexer;

import app.network.PrimaryApiClient;

import rxutil.RxSchedulers;

import network.response.ResponseHandler;

import adevents.AdEventLogger;
import adevents.AdsManager;

import app.util2.DimenUtils;
import app.util2.JsonUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, presenter view for example loading and predictions,
 * speech-engine init listener and upload view, so all those callbacks land in the methods below.
 */
public class GuessGameFragmentByOnLineBitMap extends BaseLoadDataFragment implements View.OnClickListener,
  GuessGameView, TextToSpeech.OnInitListener, UploadView {

  public static final String KEY_IMAGE_ID = "imageId";
  /**
   * Minimum gap in milliseconds between two prediction requests; pen lifts that come sooner send
   * nothing.
   */
  private static final int MIN_DURATION_OF_UP_DATA = 1500;
  /**
   * Time per round in milliseconds; every round starts mTime here and extra time is capped at it.
   */
  private static final long ONE_TIMES_TIME = 25 * 1000;
  private static final int REQUEST_PERMISSION_CODE = 200;
  private static final int REWARD_FOR_ADD_TIME = 10;
  private static final int REWARD_FOR_EXAMPLE = 12;
  private static final int REWARD_FOR_FAILED = 11;
  private static final int REWARD_FOR_NO = 0;
  /**
   * Extra-time uses granted by one completed video for the add-time reward.
   */
  private static final int WATCH_VIDEO_ADD_TIMES = 3;
  /**
   * Reward earned by a completed video, set by RewardedVideoListener and consumed in onResume,
   * which resets it to -1; any value other than the three reward types falls to the default case
   * there.
   */
  private int getRewardType;
  private TextView mTimeView;
  private ViewGroup mAdContainer;
  private ImageView mAddTimeIv;
  private View mAddTimeShowView;
  private TextView mAddTimeTimesTv;
  private boolean mAnimationJsonReady;
  private ImageView mAutoPlay;
  private ObjectAnimator mBgAnimation;
  private View mClearDrawingView;
  private CircleProgressbar mWatchVideoIv;
  private ImageView mCropView;
  private View mDrawContainer;
  private DrawView mDrawView;
  private ImageView mImgBack;
  private TextView mTitle;
  private LottieAnimationView mLottieAnimationView;
  private View mLottieContainer;
  private TextView mLottieName;
  private TextView mNumberGuessTv;
  private TextView mResultTv;
  private TextView mSeeLottieTimesTv;
  private WaveProgressView mWaveProgressView;
  private Timer mWaveTimer;
  private GuessGamePresenter mPresenter;
  private ArrayList<SingleGuessGameBean> mGameDataList = new ArrayList<>();
  private String mImageConfigId;
  private int mRewardDialogType;
  /**
   * Time left in the current round in ms, lowered by 50 per timer tick and raised by 5000 per
   * extra-time use.
   */
  private long mTime = ONE_TIMES_TIME;
  private TextView mGuessNameTv;
  /**
   * One entry per drawing recognised while logged in, sent as the game summary in onDestroy;
   * uploadSuccess fills in each image URL by name.
   */
  private ArrayList<UploadImageBean> mUpImageList = new ArrayList<>();
  private ImageUploadPresenter mUploadPresenter;
  private int mUserGetRewardAddTimes;
  /**
   * Time of the last prediction request, the base for the MIN_DURATION_OF_UP_DATA throttle.
   */
  private long mUpDataTime;
  /**
   * Guess names already announced this round, so sayItOut lists each only once; cleared on
   * success.
   */
  private ArrayList<String> mResults = new ArrayList<>();
  /**
   * Bounding box of the current drawing in view coordinates, where -1 means no point yet; initXY
   * grows it and resetEdge clears it.
   */
  private int minX = -1, minY = -1, maxX = -1, maxY = -1;
  /**
   * Sum of time used over recognised rounds, ONE_TIMES_TIME minus the time left in each.
   */
  private long mTotalTime;
  /**
   * Index in mGameDataList of the current round, which is also the number of rounds before it.
   */
  private int mDrawCount;
  private View mRewardDialog;
  /**
   * Extra-time uses in the current round only; initNewData resets it, unlike mUserAddTimes.
   */
  private int mFailedAddTimes;
  private TextView mRewardDialogTitle;
  private TextView mRewardDialogCount;
  private TextView mTimesOrSheets;
  /**
   * mIsSuccess marks the current word as recognised and mIsPosted marks that the move to the next
   * round is already scheduled; the delayed runnable clears both.
   */
  private boolean mIsSuccess;
  private boolean mIsPosted;
  /**
   * Hint plays left; a new round refills it to 1 only when it has reached 0.
   */
  private int mSeeLottieTimes = 1;
  private TextToSpeech tts;
  private View mCloseLottieView;
  private View mWatchVideoIvContainer;
  private boolean mIsShowVideo;
  private TextView mNotWatchView;
  private TextView mWatchVideoTv;
  private boolean mIsStartedAnimation;
  private boolean mUserGetExample; //提示过，免费两次
  private int mUserAddTimes;//减时间过，免费2次
  private boolean mUsedFailedReward;
  /**
   * Free extra-time uses, raised to 4 in onCreate for no-ads users before initView writes it on
   * the badge.
   */
  private int FREE_ADD_TIMES = 2;
  boolean mFirstPlyaingShowReward = true;//没有广告时 false
  /**
   * Extra-time uses left before a video is needed; each doAddTime takes one.
   */
  private int mCurrentCanUsingCount = FREE_ADD_TIMES;
  /**
   * Show id shared by the extra-time and hint ad placements, created once by sendAdShowTiming and
   * reused for their clicks and shows.
   */
  private String mTingHintAdShowId;
  /**
   * Show id for the revival ad, made fresh each time a round times out.
   */
  private String mRevivalAdShowId;
  private RewardedVideoListener mVideoListener;
  private boolean mUserUsedVideoRewardForFailed;
  /**
   * Rounds skipped by a revival; onDestroy subtracts them from the reported round count.
   */
  private int mRevivalCount;
  /**
   * Timestamp of the first touch, recorded once while still 0.
   */
  private long mStartTime;
  private long mStayTime;

  private void AnalyseStayTime(long statyTime) {
  }

  /**
   * Takes 100 off the wave progress, floored at 0, so the timeout gauge moves back along with the
   * added time; 340 becomes 240 and 60 becomes 0.
   */
  private void addTime() {
    if (mWaveProgressView.getProgress() > 100) {
      mWaveProgressView.setProgress(mWaveProgressView.getProgress() - 100);
    } else {
      mWaveProgressView.setProgress(0);
    }


  }

  /**
   * Called on each pen lift with the box from initXY. The bitmap work runs every time, but a
   * request is sent only when shouldUploadDrawingData allows it.
   */
  private void createResult() {
    Bitmap bitmap = mDrawView.getContentBitmap();
    int left = Math.max(0, minX - 4);
    int top = Math.max(0, minY - 4);
    // Without a content bitmap the right and bottom edges are not clamped to any size.
    int right = bitmap == null ? maxX + 4 : Math.min(bitmap.getWidth(), maxX + 4);
    int bottom = bitmap == null ? maxY + 4 : Math.min(bitmap.getHeight(), maxY + 4);
    int width = right - left;
    int height = bottom - top;

    // The crop reaches 4 px beyond the recorded bounds on each side, within the bitmap. For
    // example, minX 100 and maxX 200 give x 96 and width 108.
    bitmap = BitmapUtils.cropBitmap(bitmap, left,
      top,
      width ,
      height);

    // A null crop ends here without a request.
    if (bitmap == null) {
      return;
    }
    // Padding to a square before scaling to 28 by 28 keeps the strokes' aspect ratio; the false
    // flag scales without filtering.
    bitmap = Bitmap.createScaledBitmap(getCenterBitmap(bitmap), 28,
      28, false);

    // This 28 by 28 matrix from BitmapUtils is the only drawing data the prediction request
    // carries.
    ArrayList<ArrayList<Integer>> imgData = BitmapUtils.getAlphaMatrix(
      bitmap
    );


    Log.v("syc", "up");

    if (shouldUploadDrawingData()) {
      Log.v("syc", "up + save");
      UserGuessGameDrawData userGuessGameDrawData = new UserGuessGameDrawData();
      userGuessGameDrawData.setImg(imgData);
      mPresenter.predictDrawing(userGuessGameDrawData);

      // The throttle clock restarts only when a request is actually sent.
      mUpDataTime = System.currentTimeMillis();
    }
  }

  /**
   * Spends one extra-time use by adding 5 s capped at ONE_TIMES_TIME, so 12000 ms left becomes
   * 17000 and 23000 becomes 25000, and pulls the wave progress back through addTime. Both use
   * counters feed the total duration computed in onDestroy.
   */
  private void doAddTime() {
    mFailedAddTimes++;
    mUserAddTimes++;
    mCurrentCanUsingCount--;
    mTime = mTime + 5 * 1000 < ONE_TIMES_TIME ? mTime + 5 * 1000 : ONE_TIMES_TIME;

    // With no free uses left the badge loses its number, switches background, and the ad trigger
    // is logged once through sendAdShowTiming.
    if (mCurrentCanUsingCount <= 0) {
      mAddTimeTimesTv.setText("");

      mAddTimeTimesTv.setBackgroundResource(2131231338);
      sendAdShowTiming("Tint");
    } else {
      mAddTimeTimesTv.setBackgroundResource(2131231146);

      mAddTimeTimesTv.setText(String.valueOf(mCurrentCanUsingCount));
    }
    showTime();


    startAddTimeAni();
    addTime();

  }

  /**
   * One timer tick, run on the UI thread every 50 ms while no hint animation, ad or reward dialog
   * is showing.
   */
  private void doSomethingInBack() {

    //gameover
    if (mIsSuccess) {
      //success or time out
      if (mIsPosted) {
        return;
      }

      // After a success, the first tick schedules the next round 2000 ms later and sets mIsPosted
      // so later ticks return at once; the runnable also removes the stored failed-drawing path
      // and clears both flags.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // The fragment may have been removed during the 2000 ms delay.
          if (getActivity() == null || !isAdded()) {
            return;
          }
          initNewData();

          PrefsUtils.remove("key_last_failed_draw_path");
          mIsSuccess = false;
          mIsPosted = false;
        }
      }, 2000);
      mIsPosted = true;
      return;
    }


    // While the gauge is below its maximum, each tick takes 50 ms off mTime, floored at 0, and
    // adds 1 to the progress; a full 25000 ms round lasts 500 ticks on the clock.
    if (mWaveProgressView.getProgress() < mWaveProgressView.getMax()) {
      if (mTime - 50 > 0) {
        mTime = mTime - 50;
      } else {
        mTime = 0;
      }

      showTime();


      // Past 70 percent of the maximum the drawing area shakes and the time turns red; with a
      // maximum of 500 that starts at progress 351.
      if (mWaveProgressView.getProgress() > mWaveProgressView.getMax() * 0.7f) {

        if (mDrawContainer != null) {
          startBgAnimation(mDrawContainer);
        }
        mTimeView.setTextColor(Color.RED);

      } else {
        if (mBgAnimation != null && mBgAnimation.isRunning()) {
          mBgAnimation.cancel();
        }
        mTimeView.setTextColor(Color.WHITE);

      }

      mWaveProgressView.setProgress(mWaveProgressView.getProgress() + 1);
      return;
    }

    // At the maximum the shake is still running from the 70 percent mark, and cancelling it makes
    // this branch run once per timeout, since later ticks find it stopped. A ready revival ad
    // opens the reward dialog; otherwise the drawing is saved as a failure and the screen closes.
    if (mBgAnimation != null && mBgAnimation.isRunning()) {
      mBgAnimation.cancel();
      mRevivalAdShowId = AdEventLogger.newShowId();
      AdEventLogger.logTrigger("rewardFreeVideo", "Revival", mRevivalAdShowId,
        AdType.REWARDED);

      boolean isAdLoaded = AdsManager.isReady("rewardFreeVideo",
        "Revival",
        mRevivalAdShowId);
      if (isAdLoaded) {
        showRewardDialog(REWARD_FOR_FAILED);
      } else {
        saveMyDraw(false, mDrawView.getContentBitmap());
        finishActivity();
      }

    }
  }

  /**
   * Puts a non-square bitmap into a new ARGB_4444 square whose side is the longer edge, so 108 by
   * 60 gives 108 by 108; where the drawing sits is up to BitmapUtils. Square input is returned as
   * is.
   */
  private Bitmap getCenterBitmap(Bitmap bitmap) {

    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    if (width > height) {
      Bitmap centerBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_4444);
      centerBitmap = BitmapUtils.overlayWithOptionalBackground(centerBitmap, bitmap, false);
      return centerBitmap;

    } else if (width < height) {
      Bitmap centerBitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_4444);
      centerBitmap = BitmapUtils.overlayWithOptionalBackground(centerBitmap, bitmap, false);
      return centerBitmap;
    } else {
      return bitmap;
    }
  }

  private void hideDialogText() {
    mRewardDialogTitle.setVisibility(View.GONE);
    mTimesOrSheets.setVisibility(View.GONE);
    mRewardDialogCount.setVisibility(View.GONE);
  }

  /**
   * Closing without a reward ends the game when the dialog was the revival offer: the drawing is
   * saved as a failure and the screen closes. With isReward true nothing else happens here,
   * because onResume applies the reward later.
   */
  private void hideRewardDialog(boolean isReward) {
    mWatchVideoIv.cancelCountdown();
    mRewardDialog.setVisibility(View.GONE);
    if (!isReward) {
      if (mRewardDialogType == REWARD_FOR_FAILED) {
        saveMyDraw(false, mDrawView.getContentBitmap());
        finishActivity();
      }
    }
  }

  /**
   * Sets up round 1 from the first shuffled entry; getLocalName is a string resource id, and 0
   * leaves the labels unchanged.
   */
  private void initData() {
    mNumberGuessTv.setText("No.1");
    if (mGameDataList.get(0).getLocalName() != 0) {
      mLottieName.setText(mGameDataList.get(0).getLocalName());
      mGuessNameTv.setText(mGameDataList.get(0).getLocalName());
    }

    showTime();
    startNameAni();

  }

  /**
   * Moves to the next entry. Once mDrawCount reaches the last index the game ends, so with 10
   * entries play ends after round 10.
   */
  private void initNewData() {
    if (mDrawCount >= mGameDataList.size() - 1) {
      finishActivity();
      return;
    }
    mFailedAddTimes = 0;
    // Only an empty hint count is refilled; a larger one carries over to the new round.
    if (mSeeLottieTimes == 0) {
      mSeeLottieTimes = 1;
    }
    mDrawCount++;
    mNumberGuessTv.setText("No." + (mDrawCount + 1));
    mWaveProgressView.setProgress(0);
    mDrawView.clear();
    mTime = ONE_TIMES_TIME;
    if (mGameDataList.get(mDrawCount).getLocalName() != 0) {
      mLottieName.setText(mGameDataList.get(mDrawCount).getLocalName());
      mGuessNameTv.setText(mGameDataList.get(mDrawCount).getLocalName());

    }

    startNameAni();

    // The new word's name keys the example request. onRequestFirstPageData clears
    // mAnimationJsonReady, so hints stay off until drawingConfigSuccess loads the animation and
    // shows the hidden hint button again.
    mImageConfigId = mGameDataList.get(mDrawCount).getName();
    mResultTv.setText("");
    resetEdge();
    mSeeLottieTimesTv.setVisibility(View.GONE);
    mAutoPlay.setVisibility(View.GONE);

    onRequestFirstPageData();
    mSeeLottieTimesTv.setText(String.valueOf(mSeeLottieTimes));
    mSeeLottieTimesTv.setBackgroundResource(2131231146);

  }

  private void initToolBar() {
    mTitle.setText(2131886536);
  }

  /**
   * Grows the bounding box with one touch point and ignores negative coordinates. The first point
   * seeds all four edges, so (50, 80) then (30, 120) gives minX 30, maxX 50, minY 80, maxY 120.
   */
  private void initXY(float x, float y) {
    if (x < 0 || y < 0) {

    } else {
      if (minX == -1) {
        minX = (int) x;
      }
      if (minY == -1) {
        minY = (int) y;
      }
      if (maxX == -1) {
        maxX = (int) x;
      }
      if (maxY == -1) {
        maxY = (int) y;
      }

      if (x < minX) {
        minX = (int) x;
      }

      if (x > maxX) {
        maxX = (int) x;
      }

      if (y < minY) {
        minY = (int) y;
      }
      if (y > maxY) {
        maxY = (int) y;
      }
    }
  }

  /**
   * Arguments are set, even though empty, because onCreate reads the first word into
   * mImageConfigId only when getArguments is not null.
   */
  public static GuessGameFragmentByOnLineBitMap newInstance() {

    Bundle args = new Bundle();

    GuessGameFragmentByOnLineBitMap fragment = new GuessGameFragmentByOnLineBitMap();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Returns to the no-point sentinel after a clear or a new round, so the next crop ignores old
   * strokes.
   */
  private void resetEdge() {
    maxX = -1;
    maxY = -1;
    minX = -1;
    minY = -1;
  }

  /**
   * Saves a 110 by 160 dp copy, flattened onto white, as a JPEG. Nothing is saved without a
   * content bitmap or when the media permission check reports it is still needed.
   */
  private void saveMyDraw(boolean isSuccess, Bitmap currentBitmap) {


    Log.v("syc", "saveMyDraw peission" + StoragePermissions.needsMediaPermission((Activity) getContext()));

    if (StoragePermissions.needsMediaPermission((Activity) getContext())) {
      //没有sdcard读写权限的用户不保存画作
      Log.v("syc", "saveMyDraw return");

      return;

    }

    if (mDrawView == null || mDrawView.getContentBitmap() == null) {
      return;
    }
    Log.v("syc", "bitmap is invalid" + mDrawView.toString() + "---" + mDrawView
      .getContentBitmap()
      .toString
        ());

    Log.v("syc", "bitmap is valid 1");

    String path = StoragePaths.getStoragePath(App.getContext()) + "/EasyDrawingV2/MyDraw";
    Bitmap newBitmap = BitmapUtils
      .scaleBitmap(currentBitmap, DimenUtils.dpToPx(getContext(), 110), DimenUtils.dpToPx(getContext(), 160));
    newBitmap = BitmapUtils.flattenOnWhite(newBitmap);
    if (newBitmap == null || newBitmap.isRecycled()) {
      return;
    }
    Log.v("syc", "bitmap is valid 2");

    String guessName = mGameDataList.get(mDrawCount).getName();
    // A word without a string resource is shown by its own name.
    String localName = mGameDataList.get(mDrawCount).getLocalName() != 0
      ? getString(mGameDataList.get(mDrawCount).getLocalName()) : guessName;

    // A success is named after the word; a failure always gets the same fixed name.
    File file = BitmapUtils.saveAsJpg(newBitmap, path, isSuccess ? guessName : "wrong_image");
    Log.v("syc", "file: " + file.exists());

    if (file.exists()) {

      // A success is recorded as a saved work and uploaded; a failure is kept in preferences as
      // the last failed drawing, with the word name stored as both name and id.
      if (isSuccess) {
        Log.v("syc", "savework  success" + file.getPath());
        SavedGameManager.getInstance()
          .saveWork(String.valueOf(System.currentTimeMillis()), file.getPath(),
            mGameDataList.get(mDrawCount).getName(), mGameDataList.get(mDrawCount).getName(),
            localName);

        startUpLoadImage(file, mGameDataList.get(mDrawCount).getName());
      } else {
        Log.v("syc", "savework  failure" + file.getPath());
        PrefsUtils.putString("key_last_failed_draw_name", mGameDataList.get(mDrawCount).getName());

        PrefsUtils.putString("key_last_failed_draw_local_name", localName);

        PrefsUtils.putString("key_last_failed_draw_id", mGameDataList.get(mDrawCount).getName());
        PrefsUtils.putString("key_last_failed_draw_path", file.getPath());
      }
    }

  }

  /**
   * Builds the guess line from one of five prefixes picked at random, then each prediction whose
   * name is not yet in mResults, shown through its string resource or else by its raw name. Two
   * new mapped names A and B give "prefix A, B". Returns "" when nothing was appended and null
   * when the fragment is detached.
   */
  private String sayItOut(ArrayList<AiGuessGameBean> predictionList) {

    if (getActivity() == null || !isAdded()) {
      return null;
    }
    String[] suggestList = {
      getString(2131886713),
      getString(2131886714),
      getString(2131886715),
      getString(2131886716),
      getString(2131886717)
    };
    String displayString = "";
    displayString = suggestList[new Random().nextInt(5)];
    String defaultText = displayString;

    for (int i = 0; i < predictionList.size(); i++) {
      if (predictionList.get(i) == null) {
        continue;
      }
      if (predictionList.get(i).getName() == null) {
        continue;
      }
      if (mResults.contains(predictionList.get(i).getName())) {
        continue;
      }

      String displayText;
      if (GuessGameManager.getInstance().nameToResId.get(predictionList.get(i).getName())
        == null) {
        displayText = " " + predictionList.get(i).getName();
      } else {
        displayText = getString(GuessGameManager.getInstance().nameToResId
          .get(predictionList.get(i).getName())
          .intValue());
      }

      if (i != predictionList.size() - 1) {
        displayString += " " + displayText + ",";

      } else {
        displayString += " " + displayText;
      }

    }

    // Comparing with the chosen prefix tells whether any name was appended.
    return displayString.equals(defaultText) ? "" : displayString;

  }

  /**
   * Logs the ad trigger once: the first call sets mTingHintAdShowId, and later calls from either
   * the time or the hint button return early.
   */
  private void sendAdShowTiming(String pos) {
    if (!TextUtils.isEmpty(mTingHintAdShowId)) {
      return;
    }
    mTingHintAdShowId = AdEventLogger.newShowId();
    AdEventLogger.logTrigger("rewardFreeVideo", pos, mTingHintAdShowId,
      AdType.REWARDED);

  }

  /**
   * A request needs a presenter, an unfinished round and at least 1500 ms since the last send; a
   * lift 900 ms after it is skipped, one at 1600 ms goes through.
   */
  private boolean shouldUploadDrawingData() {
    if (mPresenter == null) {
      return false;
    }
    if (mIsSuccess || mIsPosted) {
      return false;
    }
    long timeNow = System.currentTimeMillis();
    long duration = timeNow - mUpDataTime;
    if (duration < MIN_DURATION_OF_UP_DATA) {
      return false;
    }

    return true;
  }

  private void showDialogText() {
    mRewardDialogTitle.setVisibility(View.VISIBLE);
    mTimesOrSheets.setVisibility(View.VISIBLE);
    mRewardDialogCount.setVisibility(View.VISIBLE);
  }

  /**
   * Plays the example animation from its start and spends one hint; the listener sets
   * mIsStartedAnimation, which pauses the game timer. The badge shows the count left unless it
   * reached 0 without a video-earned example, where it turns blank and the hint ad trigger is
   * logged once.
   */
  private void showLottieAni() {

    mLottieAnimationView.setProgress(0);

    mLottieContainer.setVisibility(View.VISIBLE);
    mLottieAnimationView.playAnimation();
    mSeeLottieTimes--;
    //number of times of hit

    if (mSeeLottieTimes != 0 || mUserGetExample) {
      mSeeLottieTimesTv.setBackgroundResource(2131231146);
      mSeeLottieTimesTv.setText(String.valueOf(mSeeLottieTimes));
    } else {
      mSeeLottieTimesTv.setText("");
      mSeeLottieTimesTv.setBackgroundResource(2131231338);

      sendAdShowTiming("Hint");

    }
  }

  private void showNativeAd() {

  }

  /**
   * Empty content keeps the previous result text.
   */
  private void showResult(String content) {
    if (StringUtils.isEmpty(content)) {
      return;
    }
    mResultTv.setText(content);
  }

  /**
   * Shows the dialog for one reward type and starts a 15 s countdown on the circle, where reaching
   * 0 counts as declining. Only the revival offer shows the text fields, with mDrawCount as the
   * number of rounds before the current one. While the dialog is visible the game timer does not
   * tick.
   */
  private void showRewardDialog(int rewardType) {

    mRewardDialogType = rewardType;
    mRewardDialog.setVisibility(View.VISIBLE);
    switch (rewardType) {
      case REWARD_FOR_ADD_TIME:
        hideDialogText();
        mWatchVideoTv.setText(2131887512);
        break;

      case REWARD_FOR_FAILED:
        AdEventLogger.logShow("rewardFreeVideo", "Revival", "Revival",
          mRevivalAdShowId, AdType.REWARDED);
        showDialogText();
        mRewardDialogTitle.setText(2131886367);

        mTimesOrSheets.setText(2131887199);
        mRewardDialogCount.setText(String.valueOf(mDrawCount));

        mWatchVideoTv.setText(2131887511);
        break;

      case REWARD_FOR_EXAMPLE:
        hideDialogText();
        mWatchVideoTv.setText(2131887512);
        break;
    }

    if (mRewardDialogType ==REWARD_FOR_FAILED){
      AnalyticsTracker.track("Relife_Alert_Show");
    }

    mWatchVideoIv.setInCircleColor(Color.TRANSPARENT);
    mWatchVideoIv.setProgressLineWidth(30);
    mWatchVideoIv.setOutLineColor(Color.TRANSPARENT);
    mWatchVideoIv.setProgressColor(Color.parseColor("#ff4e4e"));
    mWatchVideoIv.setTimeMillis(15 * 1000);
    mWatchVideoIv.setProgress(100);
    mWatchVideoIv.setCountdownProgressListener(0, new CircleProgressbar.CountdownProgressListener() {
      @Override
      public void onProgress(int what, int progress) {
        if (progress == 0) {
          if (getActivity() == null || !isAdded() || mRewardDialog == null) {
            return;
          }
          AnalyticsTracker.logEventDetailed("Relife_Alert_Close", "Result","Close");
          hideRewardDialog(false);
        }
      }
    });
    mWatchVideoIv.start();
  }

  private void showTime() {
    if (mTimeView != null) {
      mTimeView.setText(TimeFormat.formatDuration(mTime));
    }
  }

  /**
   * QUEUE_FLUSH drops any speech still playing, so only the newest line is heard.
   */
  private void speakOut(String content) {
    if (tts != null) {
      tts.speak(content, TextToSpeech.QUEUE_FLUSH, null);

    }

  }

  /**
   * Enlarges the extra-time marker fivefold while fading it out over 1 s.
   */
  private void startAddTimeAni() {

    AnimatorSet set = new AnimatorSet();

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(mAddTimeShowView, View.SCALE_X, 1.0f, 5.0f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(mAddTimeShowView, View.SCALE_Y, 1.0f, 5.0f);

    ObjectAnimator translationY = ObjectAnimator.ofFloat(mAddTimeShowView, View.ALPHA, 1.0f, 0.0f);

    set.setDuration(1000);
    set.play(scaleX).with(scaleY).with(translationY);
    set.start();

  }

  /**
   * A running shake is left alone so repeated ticks do not restart it; the shake moves the view 10
   * px each way every 100 ms and repeats until cancelled.
   */
  private void startBgAnimation(View view) {

    if (mBgAnimation != null && mBgAnimation.isRunning()) {
      return;
    }

    mBgAnimation = ObjectAnimator
      .ofFloat(view, View.TRANSLATION_X, 0f, 10f, 0f, -10f);
    mBgAnimation.setRepeatMode(ValueAnimator.RESTART);
    mBgAnimation.setRepeatCount(ValueAnimator.INFINITE);
    mBgAnimation.setDuration(100);
    mBgAnimation.start();
  }

  /**
   * The new word label shrinks from five times its size and fades in from half opacity over 1 s.
   */
  private void startNameAni() {

    AnimatorSet set = new AnimatorSet();

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(mGuessNameTv, View.SCALE_X, 5.0f, 1.0f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(mGuessNameTv, View.SCALE_Y, 5.0f, 1.0f);

    ObjectAnimator translationY = ObjectAnimator.ofFloat(mGuessNameTv, View.ALPHA, 0.5f, 1.0f);

    set.setDuration(1000);
    set.play(scaleX).with(scaleY).with(translationY);
    set.start();

  }

  /**
   * Runs only for logged-in users. It adds the time used to mTotalTime, so 10000 ms left adds
   * 15000, and queues the recognised entry with the time left as its duration; uploadSuccess later
   * attaches the URL by name.
   */
  private void startUpLoadImage(File file, String guessName) {
    if (!User.getInstance().isLogin()) {
      return;
    }
    mTotalTime = mTotalTime + ONE_TIMES_TIME - mTime;
    mUploadPresenter.upload(file, "EasyDrawing/myWork", guessName);
    UploadImageBean bean = new UploadImageBean();
    bean.setDuration(mTime);
    bean.setName(guessName);
    bean.setRecognized(true);
    mUpImageList.add(bean);

  }

  private void stopPlayLottie() {
    mLottieContainer.setVisibility(View.GONE);
    mIsStartedAnimation = false;
    mLottieAnimationView.cancelAnimation();
  }

  /**
   * Back handling in order: close a playing hint, then treat an open reward dialog as declined,
   * otherwise close the screen.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void ExitDrawingEvent(ExitFragmentPressedEvent event) {
    if (mIsStartedAnimation) {
      stopPlayLottie();
      return;
    }
    if (mRewardDialog.getVisibility() == View.VISIBLE) {
      AnalyticsTracker.logEventDetailed("Relife_Alert_Close", "Result","GiveUp");
      hideRewardDialog(false);
      return;
    }

    finishActivity();

  }

  @Override
  public void drawingConfigSuccess(final ApiImageData data) {
    // A late response after the fragment is gone is dropped.
    if (getActivity() == null || !isAdded()) {
      return;
    }
    if (data == null) {
      return;
    }
    // The animation is turned back into JSON for Lottie; the button shows at once, but plays wait
    // for mAnimationJsonReady.
    showDrawingView(JsonUtils.toJson(data.animation));
    mAutoPlay.setVisibility(View.VISIBLE);
    mSeeLottieTimesTv.setVisibility(View.VISIBLE);

  }

  @Override
  public AppCompatActivity getActivityContext() {
    return mActivity;
  }

  @Override
  protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(2131558588, container, false);
  }

  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {
    mDrawView = ViewUtils.findView(rootView, 2131362292);
    mClearDrawingView = ViewUtils.findView(rootView, 2131362136);
    mWaveProgressView = ViewUtils.findView(rootView, 2131363595);
    mAutoPlay = ViewUtils.findView(rootView, 2131362025);
    mLottieContainer = ViewUtils.findView(rootView, 2131362729);
    mCloseLottieView = ViewUtils.findView(rootView, 2131362153);
    mDrawContainer = ViewUtils.findView(rootView, 2131362293);
    mImgBack = ViewUtils.findView(rootView, 2131362595);
    mTitle = ViewUtils.findView(rootView, R.id.title);

    mImgBack.setOnClickListener(this);
    mAddTimeIv = ViewUtils.findView(rootView, 2131362559);
    mAddTimeIv.setOnClickListener(this);
    mLottieAnimationView = ViewUtils.findView(rootView, 2131362725);
    mAdContainer = ViewUtils.findView(rootView, com.ironsource.sdk.mediation.R.id.ad_container);
    mNumberGuessTv = ViewUtils.findView(rootView, 2131363070);
    mGuessNameTv = ViewUtils.findView(rootView, 2131362486);
    mAddTimeShowView = ViewUtils.findView(rootView, 2131361927);
    mLottieName = ViewUtils.findView(rootView, 2131362728);

    mAddTimeTimesTv = ViewUtils.findView(rootView, 2131361928);
    mCropView = ViewUtils.findView(rootView, 2131362212);
    mResultTv = ViewUtils.findView(rootView, 2131363209);
    mTimeView = ViewUtils.findView(rootView, 2131362487);
    // Written after onCreate may have raised FREE_ADD_TIMES, so no-ads users see 4.
    mAddTimeTimesTv.setText(String.valueOf(FREE_ADD_TIMES));

    mSeeLottieTimesTv = ViewUtils.findView(rootView, 2131363275);

    mRewardDialog = ViewUtils.findView(rootView, 2131362243);
    mRewardDialogTitle = ViewUtils.findView(rootView, 2131363217);
    mRewardDialogCount = ViewUtils.findView(rootView, 2131363215);
    mTimesOrSheets = ViewUtils.findView(rootView, 2131363216);
    mWatchVideoIv = ViewUtils.findView(rootView, 2131363593);
    mNotWatchView = ViewUtils.findView(rootView, 2131363322);
    mWatchVideoTv = ViewUtils.findView(rootView, 2131363594);
    mWatchVideoIvContainer = ViewUtils.findView(rootView, 2131362667);
    //下划线
    mNotWatchView.getPaint().setFlags(mNotWatchView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

    mSeeLottieTimesTv.setText(String.valueOf(mSeeLottieTimes));

    // Any end, cancel or repeat clears mIsStartedAnimation so the game timer resumes, and hides
    // the container while still attached.
    mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationCancel(Animator animation) {
        mIsStartedAnimation = false;
        if (getActivity() == null || !isAdded() || mLottieContainer == null) {
          return;
        }
        mLottieContainer.setVisibility(View.GONE);

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mIsStartedAnimation = false;
        if (getActivity() == null || !isAdded() || mLottieContainer == null) {
          return;
        }
        mLottieContainer.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        mIsStartedAnimation = false;
        if (getActivity() == null || !isAdded() || mLottieContainer == null) {
          return;
        }
        mLottieContainer.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        mIsStartedAnimation = true;
      }
    });

    mCloseLottieView.setOnClickListener(this);
    mAutoPlay.setOnClickListener(this);
    mClearDrawingView.setOnClickListener(this);
    mNotWatchView.setOnClickListener(this);
    mWatchVideoIvContainer.setOnClickListener(this);

    if (!User.getInstance().isNoAds()) {
      showNativeAd();
    }

    // The Timer from onCreate is reused. Ticks start after 50 ms and repeat every 50 ms on the
    // Timer's own thread, which only checks attachment and the hint animation before moving to the
    // UI thread.
    if (mWaveTimer == null) {
      mWaveTimer = new Timer();
    }

    mWaveTimer.schedule(new TimerTask() {
      @Override
      public void run() {

        if (getActivity() == null || !isAdded() || mWaveProgressView == null) {
          return;
        }

        if (mIsStartedAnimation) {
          return;
        }
        getActivity().runOnUiThread(new Runnable() {
          public void run() {
            // A showing ad or reward dialog pauses the countdown.
            if (mIsShowVideo || mRewardDialog.getVisibility() == View.VISIBLE) {
              return;
            }
            doSomethingInBack();
          }
        });
      }
    }, 50, 50);
    // Every touch point feeds the bounding box, and each pen lift sends the drawing for a
    // prediction.
    mDrawView.setMoveListener(new DrawView.MoveListener() {
      @Override
      public void onDown(float x, float y, long timeStamp) {
        initXY(x, y);
        if (mStartTime == 0) {
          mStartTime = timeStamp;
        }

      }

      @Override
      public void onMove(float x, float y, long timeStamp) {
        initXY(x, y);

      }

      @Override
      public void onUp(float x, float y, long timeStamp) {

        initXY(x, y);
        createResult();
      }
    });

  }

  @Override
  public boolean isActive() {
    return isAdded();
  }

  @Override
  public boolean isLoadFirst() {
    return true;
  }

  @Override
  public void loadConfigFailed() {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    handleRequestComplete(true);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case 2131362559:
        mRewardDialogType = REWARD_FOR_ADD_TIME;
        AdEventLogger.logClick("rewardFreeVideo", "Tint", "Tint",
          mTingHintAdShowId, AdType.REWARDED);
        // With free uses left the click spends one. Otherwise the first click with a ready ad
        // opens the dialog, later ones show the ad directly, and with no ad a toast appears;
        // mFirstPlyaingShowReward is shared with the hint button.
        if (mCurrentCanUsingCount <= 0) {
          if (mFirstPlyaingShowReward && AdsManager.isReady("rewardFreeVideo", "Tint", mTingHintAdShowId)) {
            mFirstPlyaingShowReward = false;
            showRewardDialog(REWARD_FOR_ADD_TIME);

          } else {
            if (!mFirstPlyaingShowReward && AdsManager.isReady("rewardFreeVideo", "Tint", mTingHintAdShowId)) {
              AdsManager.show("rewardFreeVideo", "Tint", mTingHintAdShowId, mVideoListener);
            } else {
              AnalyticsTracker.logEventDetailed("game_time_clk", "Result", "Toast");

              ToastUtils.makeText(getContext(), 2131886970, Toast.LENGTH_SHORT).show();
            }
          }
          return;
        }


        AnalyticsTracker.logEventDetailed("game_time_clk", "Result", "Time");
        doAddTime();
        break;
      case 2131362595:
        AnalyticsTracker.track("game_back_clk");
        ExitDrawingEvent(new ExitFragmentPressedEvent());
        break;
      case 2131362136:
        AnalyticsTracker.track("game_clear_clk");
        // Clearing the canvas also clears the bounding box.
        if (mDrawView != null) {
          mDrawView.clear();
          resetEdge();
        }
        break;

      case 2131362025://紫色的
        mRewardDialogType = REWARD_FOR_EXAMPLE;
        AdEventLogger.logClick("rewardFreeVideo", "Hint", "Hint",
          mTingHintAdShowId, AdType.REWARDED);

        // No-ads users get a play whenever the animation is loaded. Others use free plays first,
        // then the dialog on the first ad offer, then the ad directly, otherwise a toast. Only the
        // direct-ad branch stores the flag in preferences, which onCreate reads next time.
        if (User.getInstance().isNoAds() && mAnimationJsonReady) {
          showLottieAni();
        } else {
          if (mAnimationJsonReady && mSeeLottieTimes > 0) {
            AnalyticsTracker.logEventDetailed("game_tint_clk", "Result", "Tint");
            showLottieAni();
          } else if (mAnimationJsonReady && mFirstPlyaingShowReward && AdsManager
            .isReady("rewardFreeVideo", "Hint", mTingHintAdShowId)) {
            mFirstPlyaingShowReward = false;

            showRewardDialog(REWARD_FOR_EXAMPLE);
          } else if (mAnimationJsonReady && !mFirstPlyaingShowReward && AdsManager
            .isReady("rewardFreeVideo", "Hint", mTingHintAdShowId)) {

            AnalyticsTracker.logEventDetailed("game_tint_clk", "Result", "Ad");
            mFirstPlyaingShowReward = false;
            PrefsUtils.putBoolean("key_game_tint_show_reward_dialog", false);
            AdsManager.show("rewardFreeVideo", "Hint",
              mTingHintAdShowId, mVideoListener);
          } else {
            AnalyticsTracker.logEventDetailed("game_tint_clk", "Result", "Toast");
            ToastUtil.getInstance()
              .showToast(getContext(),
                getContext().getResources().getText(2131886970).toString());
          }
        }
        break;

      case 2131362153:
        stopPlayLottie();
        break;

      case 2131363322:
        // The decline link logs a give-up for the dialog's placement, then closes the dialog as
        // declined.
        switch (mRewardDialogType) {
          case REWARD_FOR_ADD_TIME:
            AdEventLogger.logClick("rewardFreeVideo", "Tint",
              "GiveUp", mTingHintAdShowId, AdType.REWARDED);
            break;
          case REWARD_FOR_EXAMPLE:
            AdEventLogger.logClick("rewardFreeVideo", "Hint",
              "GiveUp", mTingHintAdShowId, AdType.REWARDED);
            break;
          case REWARD_FOR_FAILED:
            AdEventLogger.logClick("rewardFreeVideo", "Revival",
              "GiveUp", mRevivalAdShowId, AdType.REWARDED);
            break;
          default:
            AdEventLogger.logClick("rewardFreeVideo", "Revival",
              "GiveUp", mTingHintAdShowId, AdType.REWARDED);
            break;

        }
        AnalyticsTracker.logEventDetailed("Relife_Alert_Close", "Result","GiveUp");
        hideRewardDialog(false);
        break;
      case 2131362667:
        // Watching starts the ad for the dialog's placement and closes the dialog as rewarded, so
        // no failure handling runs. The reward itself is applied in onResume once the listener
        // reports completion, except that mUserGetExample is set here already.
        switch (mRewardDialogType) {
          case REWARD_FOR_ADD_TIME:
            AdsManager
              .show("rewardFreeVideo", "Tint", mTingHintAdShowId,
                mVideoListener);

            break;
          case REWARD_FOR_EXAMPLE:
            AdsManager
              .show("rewardFreeVideo", "Hint", mTingHintAdShowId,
                mVideoListener);
            mUserGetExample = true;
            break;
          case REWARD_FOR_FAILED:
            AdEventLogger.logClick("rewardFreeVideo", "Revival", "Revival",
              mRevivalAdShowId, AdType.REWARDED);
            AdsManager
              .show("rewardFreeVideo", "Revival", mRevivalAdShowId,
                mVideoListener);
            break;
          default:
            AdsManager
              .show("rewardFreeVideo", "Revival", mTingHintAdShowId,
                mVideoListener);
            break;

        }
        AnalyticsTracker.logEventDetailed("Relife_Alert_Close", "Result","Reward");
        hideRewardDialog(true);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AnalyticsTracker.track("guess_game_show");

    mGameDataList.addAll(GuessGameManager.getInstance().getGuessGames());
    // With no words nothing else is set up, and onViewCreated returns early too.
    if (mGameDataList == null || mGameDataList.size() == 0) {
      return;
    }

    // Shuffles the list between 1 and 4 times.
    int randomRandomly = new Random().nextInt(4) + 1;

    for (int i = 0; i < randomRandomly; i++) {
      Collections.shuffle(mGameDataList);
    }

    if (getArguments() != null) {
      mImageConfigId = mGameDataList.get(0).getName();
    }
    if (mPresenter == null) {
      mPresenter = new GuessGamePresenter(this);
    }
    mWaveTimer = new Timer();

    // No-ads users start with 4 extra-time uses and 3 hints.
    if (User.getInstance().isNoAds()) {
      FREE_ADD_TIMES = 4;
      mSeeLottieTimes = 3;
      mCurrentCanUsingCount = 4;
    }
    // Defaults to true until the hint button's direct-ad branch stores false.
    mFirstPlyaingShowReward = PrefsUtils.getBoolean("key_game_tint_show_reward_dialog", true);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (tts != null) {
      tts.stop();
      tts.shutdown();
    }

    EventProvider.getInstance().unregister(this);
    if (mAdContainer != null) {
      mAdContainer.removeAllViews();
    }
    if (mPresenter != null) {
      mPresenter.cancelRequest();
    }

    if (mWatchVideoIv != null) {
      mWatchVideoIv.cancelCountdown();
    }

    // Cancelling the Timer stops all further ticks.
    if (mWaveTimer != null) {
      mWaveTimer.cancel();
      mWaveTimer = null;
    }

    AdsManager.destroy("rewardFreeVideo");
    // A revival skips a lost round by calling initNewData, so each such round is taken back out of
    // the reported count. The count never goes below 0.
    int drawCount = mDrawCount;
    if (mUserUsedVideoRewardForFailed) {
      if (drawCount - mRevivalCount < 0) {
        drawCount = 0;
      } else {
        drawCount -= mRevivalCount;
      }
    }
    //游戏过的关数通知
    org.greenrobot.eventbus.EventBus.getDefault().post(new GameSaveRefreshEvent(drawCount));
    // The summary is sent only when a drawing was recognised and the user is logged in.
    if (mUpImageList.size() == 0 || !User.getInstance().isLogin()) {
      return;
    }
    GuessGameResultBean uploadImageResultBean = new GuessGameResultBean();
    uploadImageResultBean.setCompetition(mUpImageList);
    PageIndexer.getInstance().refresh();
    // The level is the page count PageIndexer reports after a refresh.
    int game_level = PageIndexer.getInstance().getPageInfo().pageCount;
    uploadImageResultBean.setLevel(game_level);
    uploadImageResultBean.setRound_pass(drawCount);
    // mUserAddTimes counts every extra-time use and mFailedAddTimes only those since the last new
    // round, so each difference adds 5 s; 3 uses in all with 1 in the last round adds 10000 ms.
    uploadImageResultBean.setTotal_duration(mTotalTime
      + 1000 * (mUserAddTimes > mFailedAddTimes ? mUserAddTimes - mFailedAddTimes : 0) * 5);

    RequestBody body = JsonBodyFactory.toJsonBody(uploadImageResultBean);
    // The response is ignored on both success and failure.
    PrimaryApiClient.getSecondaryApiService().postJsonBody(body)
      .compose(RxSchedulers.io())
      .subscribe(new ResponseHandler<CommonResponse>() {

        @Override
        public void onFailure(@NonNull Throwable e) {

        }

        @Override
        public void onSuccess(@NonNull CommonResponse commonResponse) {

        }
      });

  }

  @Override
  public void onInit(int status) {
    // Sets a US English voice; speakOut is called only for English locales.
    if (status == TextToSpeech.SUCCESS) {
      tts.setLanguage(Locale.US);
    }
  }

  @Override
  public void onLoadError() {

  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  protected void onRequestFirstPageData() {
    // Blocks hints until the example animation for mImageConfigId has loaded again.
    mAnimationJsonReady = false;
    mPresenter.loadGuessGameExample(mImageConfigId);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Returning from an ad lands here; a reward is applied once, then getRewardType is reset.
    if (mIsShowVideo) {
      mIsShowVideo = false;
      switch (getRewardType) {
        case REWARD_FOR_ADD_TIME:
          // For example 0 uses become 3, and doAddTime then spends one, leaving 2.
          mCurrentCanUsingCount = mCurrentCanUsingCount + WATCH_VIDEO_ADD_TIMES;
          doAddTime();
          break;

        case REWARD_FOR_FAILED:
          // Counted only when a next round exists, since on the last word initNewData closes the
          // screen.
          if (mDrawCount < mGameDataList.size() - 1) {
            mRevivalCount++;
          }
          initNewData();
          mUserUsedVideoRewardForFailed = true;
          break;

        case REWARD_FOR_EXAMPLE:
          // Refilled to 3, then one play is spent, leaving 2.
          mSeeLottieTimes = 3;
          showLottieAni();
          break;

        default:
          // An ad shown without a completed reward ends a revival offer like a refusal.
          if (mRewardDialogType == REWARD_FOR_FAILED) {
            saveMyDraw(false, mDrawView.getContentBitmap());
            finishActivity();
          }
          break;
      }
      getRewardType = -1;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Needed because initData reads the first entry.
    if (mGameDataList == null || mGameDataList.size() == 0) {
      return;
    }
    if (mPresenter == null) {
      mPresenter = new GuessGamePresenter(this);
    }

    // The engine reports readiness through onInit; onDestroy stops and shuts it down.
    tts = new TextToSpeech(App.getContext(), this);
    initToolBar();
    initData();
    // Subscribes ExitDrawingEvent; onDestroy unregisters.
    EventProvider.getInstance().register(this);

    mLottieContainer.setClickable(true);
    mUploadPresenter = new ImageUploadPresenter(this);
    mVideoListener = new RewardedVideoListener();

    MainActivity.mShouldShowInterAd = true;

  }

  @Override
  public void returnAiGuessResults(final AIGuessDrawingData drawingGuessResult) {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    // Later results for a word already recognised are dropped.
    if (mIsSuccess) {
      return;
    }

    ArrayList<AiGuessGameBean> predictResults = drawingGuessResult.getPrediction();

    String result = sayItOut(predictResults);
    // Nothing new to announce shows "..." instead.
    if (StringUtils.isEmpty(result)) {
      showResult("...");
      return;
    }
    if (LocaleUtils.isEnglishLocale(getActivity())) {
      speakOut(result);
    }
    showResult(result);
    // Walks predictions in order, and the first one naming the current word wins. Names passed
    // before it go into mResults, so later announcements skip them.
    for (int i = 0; i < predictResults.size(); i++) {
      if (predictResults.get(i) == null || predictResults.get(i).getName() == null) {
        continue;
      } else {
        if (mGameDataList.get(mDrawCount).getName().equals(predictResults.get(i).getName())) {
          String guessName = getString(2131886747);
          // As in sayItOut, a word without a string resource is said by its own name.
          Integer resId = GuessGameManager.getInstance().nameToResId.get(predictResults.get(i).getName());
          guessName = guessName + " " + (resId == null ? predictResults.get(i).getName() : getString(resId));
          if (LocaleUtils.isEnglishLocale(getActivity())) {
            speakOut(guessName);
          }
          showResult(guessName);

          // The next timer tick then schedules the next round, and shouldUploadDrawingData stops
          // further requests.
          mIsSuccess = true;

          // Cleared so the next word starts with no announced names.
          mResults.clear();
          Log.v("syc", "判断成功" + mDrawView.getContentBitmap());

          saveMyDraw(true, mDrawView.getContentBitmap());
          break;
        }

        if (!mResults.contains(predictResults.get(i).getName())) {
          mResults.add(predictResults.get(i).getName());
        }
      }
    }
  }

  /**
   * The composition builds asynchronously, and the flag is set only in its callback, so a hint
   * cannot play before it is ready; a null result or exception leaves the flag unchanged.
   */
  public void showDrawingView(String response) {
    try {
      LottieComposition.Factory.fromJsonString(response, (result) -> {
        if (result != null) {
          mLottieAnimationView.setComposition(result);
          mAnimationJsonReady = true;
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void uploadSuccess(String url, String name) {
    // Matches by word name; every entry with that name gets the URL.
    if (StringUtils.isEmpty(name)) {
      return;
    }

    for (UploadImageBean uploadImgBean : mUpImageList) {
      if (uploadImgBean.getName().equals(name)) {
        uploadImgBean.setImgUrl(url);
      }

    }

  }

  /**
   * Marks an ad as showing, which keeps the game timer paused, and on completion records which
   * reward onResume should apply; a hint also plays at once here.
   */
  private class RewardedVideoListener extends IADListener {

    @Override
    public void onADShow(String adId) {
      super.onADShow(adId);
      // Stays set until onResume clears it.
      mIsShowVideo = true;
      if (mRewardDialogType == REWARD_FOR_ADD_TIME) {
      } else if (mRewardDialogType == REWARD_FOR_FAILED) {
      } else if (mRewardDialogType == REWARD_FOR_EXAMPLE) {
      }
    }

    @Override
    public void onRewardedVideoCompleted(String isCompleteWithReward) {

      if (mRewardDialogType == REWARD_FOR_ADD_TIME) {
        mUserGetRewardAddTimes = WATCH_VIDEO_ADD_TIMES;
        getRewardType = REWARD_FOR_ADD_TIME;
      } else if (mRewardDialogType == REWARD_FOR_FAILED) {
        getRewardType = REWARD_FOR_FAILED;
      } else if (mRewardDialogType == REWARD_FOR_EXAMPLE) {
        getRewardType = REWARD_FOR_EXAMPLE;
        showLottieAni();
      }
    }
  }

}
