/*
 * Lets the user take a photo, shows it inside a phone frame, uploads it and then closes the host
 * screen. A tap on the preview or on the upload button passes permission and login checks before
 * RectCameraActivity opens. The photo path comes back through a TakePhotoFinishEvent on the event
 * bus, which rebuilds the preview and, when the upload button opened the camera, starts the upload
 * at once. ImageUploadPresenter uploads the file and calls uploadSuccess or onLoadError. A success
 * is then posted to PrimaryApiClient, and only that second success marks the work uploaded, saves
 * it and finishes the activity.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.appcompat.app.AppCompatActivity;

import com.dd.CircularProgressButton;
import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.bean.PostImageBean;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ImageEditSaveEvent;
import com.minovex.learn.to.draw.event.draw.JumpToResultActivityEvent;
import com.minovex.learn.to.draw.event.draw.TakeAndUploadOnBackPressEvent;
import com.minovex.learn.to.draw.event.draw.TakePhotoFinishEvent;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.result.RectCameraActivity;

import contract.UploadView;

import app.util.StoragePermissions;
import app.util.FontCache;
import app.util.JsonBodyFactory;

import presenter.ImageUploadPresenter;

import app.image.ImageListener;
import app.image.CacheUtil;

import app.storage.SavedWorkManager;
import app.network.PrimaryApiClient;

import app.util2.ScreenUtils;
import app.util2.DimenUtils;
import app.util2.HandlerUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import java.io.File;

import okhttp3.RequestBody;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import org.greenrobot.eventbus.Subscribe;

import rxutil.RxSchedulers;

import network.response.ResponseHandler;

import logging.Logger2;

/**
 * Implements UploadView so the ImageUploadPresenter built in onViewCreated can report upload
 * results back to this fragment.
 */
public class TakeAndUploadFragment extends BaseFragment implements UploadView {
  /**
   * Request code for both permission requests; onRequestPermissionsResult opens the camera only
   * for this code.
   */
  private static final int REQUEST_PERMISSION_CODE = 301;
  /**
   * Set when the upload button opened the camera because there was no photo yet, so TakePhotoBack
   * uploads the new photo without a second tap.
   */
  private boolean isAutoUpload;
  /**
   * Becomes true only after the post to PrimaryApiClient succeeds; it blocks further upload taps
   * and lets a back press leave without the exit dialog.
   */
  private boolean isUpload;
  private ImageUploadPresenter mPresenter;
  private Bitmap mSourceBitmap;
  /**
   * Built on the first back press that needs it and reused after that; onDestroy dismisses it if
   * it is still showing.
   */
  private MaterialDialog mExitDialog;
  private ImageView photo;
  /**
   * Path of the latest captured photo; while it is empty there is nothing to upload, and addphoto
   * shows the placeholder drawable.
   */
  private String photoPath;
  private ProgressBar progressBar;
  private CircularProgressButton uploadPicture;

  // Draws bitmap2, scaled by its height to the given size, centred on top of bitmap.
  private void addFameToImage(Bitmap bitmap, Bitmap bitmap2, int width, int height) {
    // Either bitmap may be missing, for example when decodeFile cannot read photoPath; the preview
    // is then left as it was.
    if (bitmap == null || bitmap2 == null) {
      return;
    }
    int backgroundWidth = bitmap.getWidth();
    int backgroundHeight = bitmap.getHeight();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap resultBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_4444);
    Canvas resultCanvas = new Canvas(resultBitmap);
    int sourceBmpWidth = bitmap2.getWidth();
    int sourceBmpHeight = bitmap2.getHeight();
    Matrix dstMatrix = new Matrix();
    // Example: a 1000x750 photo with width and height 687 is scaled by 687/750, about 0.916, on
    // both axes, which gives roughly 916x687.
    dstMatrix.postScale(1.0f * width / sourceBmpHeight, 1.0f * height / sourceBmpHeight);
    Bitmap dstBitmap =
        Bitmap.createBitmap(bitmap2, 0, 0, sourceBmpWidth, sourceBmpHeight, dstMatrix, true);
    resultCanvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    // Centres with integer halves: on a 1080x1080 frame, a 916x687 photo lands at x = 540 - 458 =
    // 82 and y = 540 - 343 = 197, drawn over the frame.
    resultCanvas.drawBitmap(
        dstBitmap,
        (backgroundWidth / 2 - dstBitmap.getWidth() / 2),
        (backgroundHeight / 2 - dstBitmap.getHeight() / 2),
        paint);
    photo.setScaleType(ImageView.ScaleType.FIT_XY);
    photo.setImageBitmap(resultBitmap);
  }

  /**
   * Decodes the source image synchronously, then composes it in the callback once CacheUtil
   * delivers the phone_back frame; the progress bar shows until then.
   */
  private void addphoto() {
    if (!StringUtils.isEmpty(photoPath)) {
      uploadPicture.setEnabled(true);
      uploadPicture.setBackgroundResource(R.color.colorAccent);
    }
    if (!StringUtils.isEmpty(photoPath)) {
      progressBar.setVisibility(View.VISIBLE);
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Decodes at a quarter of each side, so a 4000x3000 photo becomes 1000x750.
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
      // With no photo, container1 is framed as a placeholder at 686 px.
      progressBar.setVisibility(View.VISIBLE);
      BitmapFactory.Options options = new BitmapFactory.Options();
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
   * Binds the views and click handlers; it must run before addphoto or TakePhotoBack use photo,
   * uploadPicture or progressBar.
   */
  private void initView(View convertView) {
    TextView theme = ViewUtils.findView(convertView, R.id.theme);
    theme.setTypeface(FontCache.getRobotoBlackTypeface());
    photo = ViewUtils.findView(convertView, R.id.photo);
    uploadPicture = ViewUtils.findView(convertView, R.id.upload_picture);
    progressBar = ViewUtils.findView(convertView, R.id.progress_circular);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photo.getLayoutParams();
    // Makes the preview a square as wide as the screen less 30dp, for example 1080 - 90 = 990 px
    // at density 3.
    lp.width = lp.height = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 30);
    photo.setLayoutParams(lp);
    // Indeterminate mode lets the value 50 set below stand for an upload in flight, which the
    // click handler checks.
    uploadPicture.setIndeterminateProgressMode(true);
    photo.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Asks for storage and camera access first; when access is already granted, the camera
            // opens without setting isAutoUpload, so the result is only previewed.
            if (StoragePermissions.needsStoragePermission((Activity) getContext())) {
              StoragePermissions.requestStorageAndCamera(
                  TakeAndUploadFragment.this, REQUEST_PERMISSION_CODE);
            } else {
              RectCameraActivity.open(getContext(), false);
            }
          }
        });

    uploadPicture.setOnClickListener(
        clickedView -> {
          // The guards run in order: terms accepted, user logged in, not already uploaded, no
          // upload in flight. Any guard that fails ends the tap.
          if (!PrefsUtils.getBoolean("key_is_user_agree_terms", false)) {
            ((BaseActivity) getActivity()).showDialog("terms_warning_dialog");
            return;
          }

          if (!User.getInstance().isLogin()) {
            LoginDialog.open(getContext(), LoginDialog.LOGIN_FROM_DRAW);
            return;
          }

          if (isUpload) {
            return;
          }

          // Taps are ignored while the progress is 50; onLoadError or a failed post sets it to -1,
          // and the button accepts taps again.
          if (uploadPicture.getProgress() == 50) {
            return;
          }

          if (!StringUtils.isEmpty(photoPath)) {
            // A tap with a photo uploads it directly, so no later camera result should upload on
            // its own.
            isAutoUpload = false;
            uploadPicture.setProgress(50);
            File pathFile = new File(photoPath);
            mPresenter.uploadImage(pathFile, "EasyDrawing/myWork");
          } else {
            if (StoragePermissions.needsStoragePermission(getActivity())) {
              StoragePermissions.requestStorageAndCamera(this, REQUEST_PERMISSION_CODE);
            } else {
              // Without a photo, the camera opens and its result is flagged for automatic upload
              // in TakePhotoBack.
              isAutoUpload = true;
              RectCameraActivity.open(getContext(), false);
            }
          }
        });
  }

  public static TakeAndUploadFragment newInstance() {
    return new TakeAndUploadFragment();
  }

  /**
   * Ignores an empty path. Otherwise it replaces photoPath, rebuilds the preview and, when
   * isAutoUpload is set, starts the upload with the same progress marker a tap uses.
   */
  @Subscribe
  public void TakePhotoBack(TakePhotoFinishEvent event) {
    String path = event.path;
    if (!StringUtils.isEmpty(path)) {
      this.photoPath = path;
      uploadPicture.setVisibility(View.VISIBLE);
      addphoto();
      if (this.isAutoUpload) {
        uploadPicture.setProgress(50);
        File pathFile = new File(this.photoPath);
        mPresenter.uploadImage(pathFile, "EasyDrawing/myWork");
      }
    }
  }

  @Override
  public AppCompatActivity getActivityContext() {
    return this.mActivity;
  }

  @Override
  public boolean isActive() {
    return isAdded();
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_take_and_upload, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mExitDialog != null && mExitDialog.isShowing()) {
      mExitDialog.dismiss();
    }
    // Matches the register call in onViewCreated.
    EventProvider.getInstance().unregister(this);
  }

  @Subscribe
  public void onJumpNextActivity(JumpToResultActivityEvent event) {
    finishActivity();
  }

  /**
   * The presenter calls this when the file upload fails; after 100 ms the progress is set to -1,
   * which lifts the in-flight guard.
   */
  @Override
  public void onLoadError() {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    this.isUpload = false;
    HandlerUtils.postDelayed(
        () -> {
          // Checked again because the fragment may have detached during the delay.
          if (getActivity() != null) {
            uploadPicture.setProgress(-1);
          }
        },
        100L);
  }

  @Subscribe
  public void onPressBack(TakeAndUploadOnBackPressEvent event) {
    // Leaves at once when the work is already uploaded or there is no photo; otherwise asks
    // whether to keep the photo that was not uploaded.
    if (this.isUpload || StringUtils.isEmpty(this.photoPath)) {
      onJumpNextActivity(new JumpToResultActivityEvent());
      return;
    }

    if (null == mExitDialog) {
      mExitDialog = new MaterialDialog.Builder(getContext())
              .title(R.string.ET_delete_dialog_hint)
              .titleColor(getResources().getColor(R.color.colorPrimary))
              .contentColor(getResources().getColor(R.color.gray_A))
              .content(R.string.exit_desc)
              .positiveText(R.string.ok)
              .negativeText(R.string.photo_exit_without_saving)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  dialog.dismiss();
                  // The positive button saves the photo as saved work before closing; the negative
                  // button closes without saving.
                  SavedWorkManager.getInstance().saveWork(photoPath);
                  onJumpNextActivity(new JumpToResultActivityEvent());
                }
              })
              .onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  dialog.dismiss();
                  onJumpNextActivity(new JumpToResultActivityEvent());
                }
              })
            .build();

    }

    mExitDialog.show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Both the storage and the camera results are needed; a cancelled request returns fewer and is
    // ignored.
    if (grantResults.length < 2) {
      return;
    }

    // 0 is PERMISSION_GRANTED; isAutoUpload is not set here, so the photo is only previewed.
    if (requestCode == REQUEST_PERMISSION_CODE && grantResults[0] == 0 && grantResults[1] == 0) {
      RectCameraActivity.open(getContext(), false);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.mPresenter = new ImageUploadPresenter(this);
    // Registers for the camera, jump and back-press events; onDestroy unregisters.
    EventProvider.getInstance().register(this);
    initView(view);
  }

  /**
   * Second stage after the presenter's file upload: posts the returned path with a fixed id
   * through PrimaryApiClient.
   */
  @Override
  public void uploadSuccess(String path, String thumb_path) {
    if (getActivity() == null || !isAdded()) {
      return;
    }

    Logger2.log("upload", "uploadSuccess");
    RequestBody body = JsonBodyFactory.toJsonBody(new PostImageBean("5a658d99e410d4000112a495", path));
    PrimaryApiClient.getInstance()
        .postImage(body)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ResponseHandler<CommonResponse>() {
          @Override
          public void onSuccess(@NonNull CommonResponse response) {
            if (getActivity() == null || !isAdded()) {
              return;
            }

            // Set before the delays so any tap or back press in the 500 ms before closing sees the
            // work as uploaded.
            isUpload = true;

            // At 100 ms the work is saved, ImageEditSaveEvent is posted and the progress shows
            // 100; at 500 ms the activity closes.
            HandlerUtils.postDelayed(() -> {
                          if (getActivity() != null) {
                              SavedWorkManager.getInstance().saveWork(photoPath);
                              EventProvider.post(new ImageEditSaveEvent());
                              uploadPicture.setProgress(100);
                          }
                      }, 100L);

            HandlerUtils.postDelayed(() -> {
                              onJumpNextActivity(new JumpToResultActivityEvent());
                      }, 500L);
          }

          @Override
          public void onFailure(@NonNull Throwable t) {
            // The file is already uploaded but the work is not marked; -1 lets a tap retry the
            // whole upload.
            isUpload = false;
            HandlerUtils.postDelayed(() -> {
                          if (getActivity() != null) {
                              uploadPicture.setProgress(-1);
                          }
                      }, 100L);
          }
        });
  }
}
