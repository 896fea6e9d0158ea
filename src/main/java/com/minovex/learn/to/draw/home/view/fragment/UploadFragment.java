/*
 * Shows a picture inside a phone frame, uploads it and then closes the host screen. newInstance
 * stores a drawing id, a picture path and a figure as arguments; onViewCreated binds the views and
 * then reads those arguments and shows the picture at once. The upload button checks that the
 * terms were accepted and that no upload is running. It then uploads the picture through
 * ImageUploadPresenter, or, when there is no picture, opens RectCameraActivity and uploads the
 * TakePhotoFinishEvent result on its own. The button's text shows the upload state, and a
 * presenter success is followed by a post to PrimaryApiClient before the work is saved and the
 * activity finishes.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.bean.PostImageBean;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ImageEditSaveEvent;
import com.minovex.learn.to.draw.event.draw.JumpToResultActivityEvent;
import com.minovex.learn.to.draw.event.draw.TakePhotoFinishEvent;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.result.RectCameraActivity;

import contract.UploadView;

import app.util.StoragePermissions;
import app.util.FontCache;
import app.util.JsonBodyFactory;

import presenter.ImageUploadPresenter;

import java.io.File;

import app.image.ImageListener;
import app.image.CacheUtil;

import okhttp3.RequestBody;

import analytics.EventTracker;

import app.util2.ScreenUtils;
import app.util2.DimenUtils;
import app.util2.HandlerUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import app.storage.SavedWorkManager;
import app.network.PrimaryApiClient;

import org.greenrobot.eventbus.Subscribe;

import rxutil.RxSchedulers;

import network.response.ResponseHandler;

import logging.Logger2;

 /**
  * No login check guards the upload here, and the upload state lives in the button's text rather
  * than in a progress value.
  */
 public class UploadFragment extends BaseFragment implements UploadView {
  /**
   * Argument keys written by newInstance and read by initData.
   */
  public static final String KEY_DRAW_RESULT_ID = "key_draw_result_id";
  public static final String KEY_PICTURE_PATH = "key_picture_path";
  public static final String KEY_DRAW_FIGURE = "key_draw_figure";
  private static final int REQUEST_PERMISSION_CODE = 301;
  /**
   * True when the camera was opened to get a picture for upload, either from the upload button or
   * after a granted permission request; TakePhotoBack then uploads straight away.
   */
  private boolean isAutoUpload;
  private ImageUploadPresenter mPresenter;
  /**
   * True only after the post to PrimaryApiClient succeeds; it blocks further upload taps.
   */
  private boolean isUpload;
  private Bitmap mSourceBitmap;
  private ImageView photo;
  private String photoPath;
  private ProgressBar progressBar;
  private Button uploadPicture;
  private String drawingId;
  private String mFigure;
  /**
   * Path returned by the presenter's upload, stored in uploadSuccess.
   */
  private String mUpLoadedUrl;

  // Draws bitmap2, scaled by its height to the given size, centred on top of bitmap.
  private void addFameToImage(Bitmap bitmap, Bitmap bitmap2, int width, int height) {
    // Leaves the preview unchanged when the frame or the picture failed to load, for example
    // decodeFile on an unreadable path.
    if (bitmap == null || bitmap2 == null) {
      return;
    }
    final int backgroundWidth = bitmap.getWidth();
    final int backgroundHeight = bitmap.getHeight();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Bitmap resultBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_4444);
    final Canvas resultCanvas = new Canvas(resultBitmap);
    final int sourceBmpWidth = bitmap2.getWidth();
    final int sourceBmpHeight = bitmap2.getHeight();
    final Matrix dstMatrix = new Matrix();
    // Both factors divide by the source height: a 1000x750 picture with width and height 687 is
    // scaled by about 0.916 on both axes, to roughly 916x687, so it keeps its aspect ratio.
    dstMatrix.postScale(width * 1.0f / sourceBmpHeight, height * 1.0f / sourceBmpHeight);
    final Bitmap dstBitmap =
        Bitmap.createBitmap(bitmap2, 0, 0, sourceBmpWidth, sourceBmpHeight, dstMatrix, true);
    resultCanvas.drawBitmap(bitmap, 0f, 0f, paint);
    // Integer centring: on a 1080x1080 frame, a 916x687 picture is drawn at (82, 197), over the
    // frame.
    resultCanvas.drawBitmap(
        dstBitmap,
        (backgroundWidth / 2 - dstBitmap.getWidth() / 2),
        (backgroundHeight / 2 - dstBitmap.getHeight() / 2),
        paint);
    photo.setScaleType(ImageView.ScaleType.FIT_XY);
    photo.setImageBitmap(resultBitmap);
  }

  /**
   * Decodes the picture synchronously, then composes it onto the phone_back frame once CacheUtil
   * delivers it; the progress bar shows in between.
   */
  private void addphoto() {
    if (!StringUtils.isEmpty(photoPath)) {
      uploadPicture.setEnabled(true);
      uploadPicture.setBackgroundResource(R.color.colorAccent);
    }
    if (!StringUtils.isEmpty(photoPath)) {
      progressBar.setVisibility(View.VISIBLE);
      final BitmapFactory.Options options = new BitmapFactory.Options();
      // Reads a quarter of each side, so a 4000x3000 picture becomes 1000x750.
      options.inSampleSize = 4;
      mSourceBitmap = BitmapFactory.decodeFile(photoPath, options);
      CacheUtil.with(getContext())
          .load(R.drawable.phone_back)
          .asBitmap()
          .into(
              new ImageListener<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                  addFameToImage(bitmap, mSourceBitmap, 687, 687);
                  progressBar.setVisibility(View.GONE);
                }
              });
    } else {
      // With no path, container1 is decoded as a placeholder and framed at 686 px.
      progressBar.setVisibility(View.VISIBLE);
      final BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = 3;
      mSourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.container1);
      CacheUtil.with(getContext())
          .load(R.drawable.phone_back)
          .asBitmap()
          .into(
              new ImageListener<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                  addFameToImage(bitmap, mSourceBitmap, 686, 686);
                  progressBar.setVisibility(View.GONE);
                }
              });
    }
  }

  /**
   * Without arguments the preview stays empty and photoPath stays unset, so an upload tap goes to
   * the camera.
   */
  private void initData() {
    final BaseBundle extra = getArguments();
    if (null == extra) {
      return;
    }

    this.photoPath = extra.getString(KEY_PICTURE_PATH);
    this.drawingId = extra.getString(KEY_DRAW_RESULT_ID);
    this.mFigure = extra.getString(KEY_DRAW_FIGURE);

    // Uses the views that initView binds, which is why onViewCreated calls initView first.
    addphoto();
  }

  private void initView(View convertView) {
    final TextView theme = ViewUtils.findView(convertView, R.id.theme);
    theme.setTypeface(FontCache.getRobotoBlackTypeface());
    photo = ViewUtils.findView(convertView, R.id.photo);
    uploadPicture = ViewUtils.findView(convertView, R.id.upload_picture);
    progressBar = ViewUtils.findView(convertView, R.id.progress_circular);
    final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photo.getLayoutParams();
    // A square preview as wide as the screen less 30dp, for example 1080 - 90 = 990 px at density
    // 3.
    lp.width = lp.height = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 30);
    photo.setLayoutParams(lp);

    uploadPicture.setOnClickListener(
        clickedView -> {
          EventTracker.sendEvent("UploadFragment", "Click", "upload");
          if (!PrefsUtils.getBoolean("key_is_user_agree_terms", false)) {
            ((BaseActivity) getActivity()).showDialog("terms_warning_dialog");
            return;
          }

          if (isUpload) {
            return;
          }

          // The button text acts as the in-flight flag: while it shows the label set when an
          // upload starts, taps are ignored. Any other text, including the failure label, allows a
          // retry.
          if (uploadPicture.getText() != null
              && uploadPicture.getText().toString().equals("上传中50%")) {
            return;
          }
          if (!StringUtils.isEmpty(photoPath)) {
            isAutoUpload = false;
            EventTracker.sendEvent("UploadFragment", "Click", "upload");
            // Sets the in-flight label before the upload starts, so a second tap during the upload
            // is dropped.
            uploadPicture.setText("上传中50%");
            final File pathFile = new File(photoPath);
            mPresenter.uploadImage(pathFile, "EasyDrawing/myWork");
          } else {
            if (StoragePermissions.needsStoragePermission(getActivity())) {
              StoragePermissions.requestStorageAndCamera(this, REQUEST_PERMISSION_CODE);
            } else {
              // With no picture yet, the camera opens and TakePhotoBack uploads the result.
              isAutoUpload = true;
              RectCameraActivity.open(getContext(), false);
            }
          }
        });
  }

  /**
   * Stores the three values under the KEY_ constants; initData reads them back once the view
   * exists.
   */
  public static UploadFragment newInstance(String drawingId, String picturePath, String figure) {
    final Bundle bundle = new Bundle();
    final UploadFragment uploadFragment = new UploadFragment();
    bundle.putString(KEY_DRAW_RESULT_ID, drawingId);
    bundle.putString(KEY_PICTURE_PATH, picturePath);
    bundle.putString(KEY_DRAW_FIGURE, figure);
    uploadFragment.setArguments(bundle);
    return uploadFragment;
  }

  /**
   * Ignores an empty path. Otherwise it replaces photoPath, refreshes the preview and, when
   * isAutoUpload is set, starts the upload with the same in-flight label a tap uses.
   */
  @Subscribe
  public void TakePhotoBack(TakePhotoFinishEvent event) {
    String path = event.path;
    if (!StringUtils.isEmpty(path)) {
      this.photoPath = path;
      addphoto();
      if (isAutoUpload) {
        EventTracker.sendEvent("UploadFragment", "Click", "upload");
      uploadPicture.setText("上传中50%");
      final File pathFile = new File(photoPath);
      mPresenter.uploadImage(pathFile, "EasyDrawing/myWork");
      }
    }
  }

  @Override
  public AppCompatActivity getActivityContext() {
    return mActivity;
  }

  @Override
  public boolean isActive() {
    return this.isAdded();
  }

  @Override
  @Nullable
  public View onCreateView(
          LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
  ) {
    return inflater.inflate(R.layout.fragment_upload, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventProvider.getInstance().unregister(this);
  }

  /**
   * Reached from JumpToResultActivityEvent and directly after a successful post; it closes the
   * host activity only while the fragment is attached.
   */
  @Subscribe
  public void onJumpNextActivity(JumpToResultActivityEvent event) {
    PrefsUtils.getBoolean("key_is_should_show_rate_us_dialog_guide", true);
    if (getActivity() == null || !isAdded()) {
      return;
    }
    finishActivity();
  }

  /**
   * The presenter calls this when the file upload fails: it clears isUpload and, after 100 ms,
   * shows the failure label, which lifts the in-flight guard.
   */
  @Override
  public void onLoadError() {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    this.isUpload = false;
    HandlerUtils.postDelayed(
        () -> {
                        if (getActivity() != null) {
                    uploadPicture.setText("上传失败");
                }
            },
            100L);
    Logger2.log("upload", "onLoadError");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
  @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Both the storage and the camera results are needed; a cancelled request returns fewer and is
    // ignored.
    if (grantResults.length < 2) {
      return;
    }

    // 0 is PERMISSION_GRANTED; here the camera result is marked for automatic upload.
    if (requestCode == REQUEST_PERMISSION_CODE && grantResults[0] == 0 && grantResults[1] == 0) {
      this.isAutoUpload = true;
      RectCameraActivity.open(getContext(), false);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.mPresenter = new ImageUploadPresenter(this);
    // Registered before the views so camera results reach TakePhotoBack; onDestroy unregisters.
    EventProvider.getInstance().register(this);
    initView(view);
    // Must follow initView, because addphoto uses the views bound there.
    initData();
  }

  /**
   * Second stage after the presenter uploads the file: posts the returned path with a fixed id to
   * PrimaryApiClient; only that post's success marks the work uploaded.
   */
  @Override
  public void uploadSuccess(String path, String thumb_path) {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    this.mUpLoadedUrl = path;
    Logger2.log("upload", "uploadSuccess");
    final RequestBody body = JsonBodyFactory.toJsonBody(new PostImageBean("5a3cb0d5c105b5000158eeb6", path));
    PrimaryApiClient.getInstance()
        .postImage(body)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ResponseHandler<CommonResponse>() {
          @Override
          public void onSuccess(@NonNull CommonResponse response) {
            if (getActivity() == null || !isAdded()) {
              return;
            }

            // Set before the delays so taps in the 500 ms before closing are ignored.
            isUpload = true;

            // At 100 ms the work is saved, ImageEditSaveEvent is posted and the button shows the
            // done label; at 500 ms onJumpNextActivity closes the screen.
            HandlerUtils.postDelayed(
                () -> {
                              if (getActivity() != null) {
                              SavedWorkManager.getInstance().saveWork(photoPath);
                                  EventProvider.post(new ImageEditSaveEvent());
                          uploadPicture.setText("上传完毕");
                      }
                  },
                  100L);

            HandlerUtils.postDelayed(
                () -> {
                              onJumpNextActivity(new JumpToResultActivityEvent());
                          },
                            500L);
          }

          @Override
          public void onFailure(@NonNull Throwable t) {
            // The failure label lets a tap retry, which uploads the file again from the start.
            isUpload = false;
            HandlerUtils.postDelayed(
                () -> {
                              if (getActivity() != null) {
                              uploadPicture.setText("上传失败");
                          }
                      },
                      100L);
          }
        });
  }
}
