/*
 * Hosts many different full-screen fragments in one activity and picks which one by a tag string.
 * Each static open method puts a fixed tag under FRAGMENT_TAG, adds that screen's own extras, and
 * starts the activity. getFragment reads the tag back, switches on it and builds the matching
 * fragment from the extras; an empty or unknown tag returns null. onCreate passes the launch
 * intent to manageFragment, and onNewIntent passes a new intent with no saved state. The tag is
 * also kept in mFragmentTag, which onBackPressed uses to decide whether Back is ignored, turned
 * into an ExitFragmentPressedEvent, or handled by default.
 */
package com.minovex.learn.to.draw.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.CheckAppBean;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.home.view.fragment.CourseFragment;
import com.minovex.learn.to.draw.home.view.fragment.DrawOnScreenGuiderFragment;
import com.minovex.learn.to.draw.home.view.fragment.DrawingGuideFragment;
import com.minovex.learn.to.draw.home.view.fragment.ExitPromoterFragment;
import com.minovex.learn.to.draw.home.view.fragment.GalleryFragment;
import com.minovex.learn.to.draw.home.view.fragment.GuessGalleryFragment;
import com.minovex.learn.to.draw.home.view.fragment.GuessGameFragmentByOnLineBitMap;
import com.minovex.learn.to.draw.home.view.fragment.SingleCategoryFragment;
import com.minovex.learn.to.draw.picture.fragment.ImageDetailFragment;
import com.minovex.learn.to.draw.result.fragment.AdsResultFragment;
import com.minovex.learn.to.draw.result.fragment.DrawOnScreenResultFragment;
import com.minovex.learn.to.draw.result.fragment.ShareResultFragment;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import app.util2.StringUtils;

import logging.Logger2;

public class FullScreenActivity extends BaseActivity {

    /**
     * Extra key for the tag that selects the fragment. The tag strings written by the open methods
     * must match the cases getFragment switches on.
     */
    protected static final String FRAGMENT_TAG = "fullscreen_fragment_tag";

    /**
     * Tag of the requested screen. It is set in onCreate and again in each getFragment call with a
     * non-null intent, and onBackPressed reads it.
     */
    protected String mFragmentTag;

    /**
     * The CheckAppBean is stored as a Serializable extra under "tar_package_name", and getFragment
     * casts it back.
     */
    public static void openExitPromoterFragment(final Context context,
            CheckAppBean checkAppBean) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "exitPromoterFragment");
        intent.putExtra("tar_package_name", checkAppBean);
        startActivitySafely(context, intent);

    }

    /**
     * getFragment passes the three strings on to AdsResultFragment in the same order: photo path,
     * draw figure, uploaded URL.
     */
    public static void openAdsResultActivity(Context context, String photoPath, String drawFigure,
            String uploadedUrl) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "adsResultFragment");
        intent.putExtra("key_photo_path", photoPath);
        intent.putExtra("key_draw_figure", drawFigure);
        intent.putExtra("key_uploaded_url", uploadedUrl);
        startActivitySafely(context, intent);
    }

    /**
     * star is stored as an int extra; getFragment reads it with -1 as the default when it is
     * absent.
     */
    public static void openDrawOnScreenResultActivity(Context context, String drawPath,
            String colorPath, String imageId, String imageFrom, int star, String name,
            String colorImage) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "drawOnScreenResultFragment");
        intent.putExtra("key_draw_path", drawPath);
        intent.putExtra("key_color_path", colorPath);
        intent.putExtra("key_image_id", imageId);
        intent.putExtra("key_image_from", imageFrom);
        intent.putExtra("key_star", star);
        intent.putExtra("key_name", name);
        intent.putExtra("key_color_image", colorImage);
        startActivitySafely(context, intent);
    }

    /**
     * 打开引导屏幕界面
     */
    public static void openDrawOnScreenGuideActivity(Context context) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "drawOnScreenGuideFragment");
        startActivitySafely(context, intent);
    }

    public static void openDrawingGuideFragment(Context context) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "drawingGuideFragment");
        startActivitySafely(context, intent);
    }

    public static void openGalleryFragment(Context context) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "galleryFragment");
        startActivitySafely(context, intent);
    }

    /**
     * imageurl is stored under "key_image_name" and, when non-empty, later also becomes the
     * toolbar title.
     */
    public static void openGuessGalleryActivity(Context context, String imageurl,
            String imageId, String currentlocationdetailpath) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "guessGalleryFragment");
        intent.putExtra("key_image_name", imageurl);
        intent.putExtra("key_image_id", imageId);
        intent.putExtra("key_local_path", currentlocationdetailpath);
        startActivitySafely(context, intent);
    }

    public static void openGuessGameActivity(Context context, String imageurl) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "guessGameFragment");
        intent.putExtra("imageId", imageurl);
        startActivitySafely(context, intent);
    }

    /**
     * An empty or missing key makes getFragment return null, so no image detail fragment is built;
     * position defaults to 0.
     */
    public static void openImageEditActivity(Context context, String key, int position) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "imageEditFragment");
        intent.putExtra("picture_key", key);
        intent.putExtra("picture_position", position);
        startActivitySafely(context, intent);
    }

    public static void openShareActivity(Context context) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "resultPhotoShareFragment");
        startActivitySafely(context, intent);
    }

    /**
     * 打开Course Activity
     */
    public static void openCourseActivity(Context context) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "courseFragment");
        startActivitySafely(context, intent);
    }

    /**
     * The category list fragment always gets 1 as its second argument, whatever the caller passes.
     */
    public static void openSingleCategoryActivity(Context context, String listUrl, String title) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(FRAGMENT_TAG, "categorydetail");
        intent.putExtra("key_category_list_url", listUrl);
        intent.putExtra("key_category_name", title);
        startActivitySafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // Clears the window background so nothing is drawn beneath the layout.
        getWindow().setBackgroundDrawable(null);
        // Taken from the launch intent here, separately from getFragment, so onBackPressed has
        // this launch's tag.
        mFragmentTag = getIntent().getStringExtra(FRAGMENT_TAG);
        manageFragment(savedInstanceState, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to a running instance goes through manageFragment with null saved
        // state.
        manageFragment(null, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // 启动失败时直接finish
        try {
            // Any exception from super.onStart is caught and not rethrown; finish is called only
            // when the activity is not already finishing.
            super.onStart();
        } catch (Exception e) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected Fragment getFragment(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Overwritten from whichever intent is passed, even when no fragment results, so
        // onBackPressed follows the tag of the last intent given here.
        mFragmentTag = intent.getStringExtra(FRAGMENT_TAG);
        Logger2.debug("test", "mFragmentTag: " + mFragmentTag);
        if (StringUtils.isEmpty(mFragmentTag)) {
            return null;
        }
        // Tags without extras map straight to a no-argument factory; the other cases read the
        // extras that their open method wrote under the same key strings.
        switch (mFragmentTag) {
            case "drawingGuideFragment":
                return DrawingGuideFragment.newInstance();
            case "drawOnScreenGuideFragment":
                return DrawOnScreenGuiderFragment.newInstance();
            case "guessGameFragment":
                return GuessGameFragmentByOnLineBitMap.newInstance();
            case "resultPhotoShareFragment":
                return ShareResultFragment.newInstance();
            case "imageEditFragment": {
                String key = intent.getStringExtra("picture_key");
                int position = intent.getIntExtra("picture_position", 0);
                if (StringUtils.isEmpty(key)) {
                    return null;
                }
                return ImageDetailFragment.newInstance(key, position);
            }

            case "guessGalleryFragment": {
                String imageurl = intent.getStringExtra("key_image_name");
                String currentlocationdetailpath = intent.getStringExtra("key_local_path");
                String imageId = intent.getStringExtra("key_image_id");
                // The image name becomes the toolbar title only when non-empty; the fragment is
                // built either way, with null for any missing extra.
                if (!StringUtils.isEmpty(imageurl)) {
                    setToolBarTitle(imageurl);
                }
                return GuessGalleryFragment
                        .newInstance(imageurl, currentlocationdetailpath, imageId);
            }

            case "drawOnScreenResultFragment": {
                String drawPath = intent.getStringExtra("key_draw_path");
                String colorPath = intent.getStringExtra("key_color_path");
                String imageId = intent.getStringExtra("key_image_id");
                String imageFrom = intent.getStringExtra("key_image_from");
                String name = intent.getStringExtra("key_name");
                String colorImage = intent.getStringExtra("key_color_image");
                // -1 marks a missing star value; the string extras stay null when absent.
                int star = intent.getIntExtra("key_star", -1);
                return DrawOnScreenResultFragment
                        .newInstance(drawPath, colorPath, imageId, imageFrom, star, name,
                                colorImage);
            }
            case "adsResultFragment": {
                String photoPath = intent.getStringExtra("key_photo_path");
                String drawFigurePath = intent.getStringExtra("key_draw_figure");
                String uploadedPath = intent.getStringExtra("key_uploaded_url");
                return AdsResultFragment.newInstance(photoPath, drawFigurePath, uploadedPath);
            }
            case "exitPromoterFragment": {
                // getSerializableExtra returns null when the extra is missing, and the cast passes
                // null through, so ExitPromoterFragment can receive null.
                CheckAppBean checkAppBean = (CheckAppBean) intent
                        .getSerializableExtra("tar_package_name");

                return ExitPromoterFragment.newInstance(checkAppBean);
            }

            case "galleryFragment":
                return GalleryFragment.newInstance();
            case "categorydetail": {

                String listUrl = intent.getStringExtra("key_category_list_url");
                String name = intent.getStringExtra("key_category_name");

                // The second argument is a fixed 1. For example, openSingleCategoryActivity(ctx,
                // url, "Animals") leads to newInstance(url, 1, "Animals").
                return SingleCategoryFragment.newInstance(listUrl, 1, name);
            }

            case "courseFragment":
                return CourseFragment.newInstance(true);
            // Any tag not listed above, including one written by no open method, produces no
            // fragment.
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // An empty tag, as from a launch without FRAGMENT_TAG, falls back to the default Back
        // behavior.
        if (StringUtils.isEmpty(mFragmentTag)) {
            super.onBackPressed();
        } else {
            //1. 不处理返回事件
            if (mFragmentTag.equals("drawOnScreenGuideFragment")) {
                return;
                //2.自定义处理返回事件
            } else if (mFragmentTag.equals("exitPromoterFragment") || mFragmentTag
                    .equals("imageEditFragment") || mFragmentTag.equals("guessGameFragment")
                    || mFragmentTag.equals("drawingGuideFragment") || mFragmentTag
                    .equals("resultPhotoShareFragment") || mFragmentTag
                    .equals("drawOnScreenResultFragment")) {
                EventBus.getDefault().post(new ExitFragmentPressedEvent());
                //3.默认的逻辑 finish
            } else {
                // Every other tag, such as galleryFragment, courseFragment or categorydetail, uses
                // the default Back handling.
                super.onBackPressed();
            }
        }
    }

    /**
     * Logs a fixed debug line, then starts the intent; a null intent stops after the log.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
