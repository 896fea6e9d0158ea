/*
 * Hosts many different screens in one activity, choosing the screen from a string tag stored under
 * GENERAL_FRAGMENT_TAG in the launching intent. Each static open method writes that tag and the
 * extras its screen needs, then starts the activity. getFragment reads the same keys back, builds
 * the matching fragment and sets the toolbar title as a side effect. The tag is also kept in
 * mFragmentTag, which onBackPressed checks so that two screens receive back presses as EventBus
 * events instead of the default handling. Keys written by an open method and read in getFragment
 * must stay identical, or the fragment receives null extras.
 */
package com.minovex.learn.to.draw.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.event.draw.MyDrawFragmentOnBackPressEvent;
import com.minovex.learn.to.draw.event.draw.TakeAndUploadOnBackPressEvent;
import com.minovex.learn.to.draw.home.view.fragment.CategoryFragment;
import com.minovex.learn.to.draw.home.view.fragment.CourseFragment;
import com.minovex.learn.to.draw.home.view.fragment.MyLocalDrawFragment;
import com.minovex.learn.to.draw.home.view.fragment.ShowPhotoFragment;
import com.minovex.learn.to.draw.home.view.fragment.TakeAndUploadFragment;
import com.minovex.learn.to.draw.home.view.fragment.UploadFragment;
import com.minovex.learn.to.draw.me.fragment.DisplayRateScoreFragment;
import com.minovex.learn.to.draw.me.fragment.IntegralFragment;
import com.minovex.learn.to.draw.me.fragment.ReminderFragment;
import com.minovex.learn.to.draw.me.fragment.UserDrawRatedFragment;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import app.util2.StringUtils;

public class GeneralActivity extends BaseActivity {

    public static final String GENERAL_FRAGMENT_TAG = "genera_fragment_tag";//主要用于区分fragment类型

    public static final String KEY_COURSE_LESSONID = "key_course_lessonid";
    public static final String KEY_COURSE_LESSON_COLOR = "key_course_lesson_color";
    public static final String KEY_COURSE_LESSON_NAME = "key_course_lesson_name";
    public static final String KEY_SHOW_PHOTO_PATH = "key_show_photo_path";//查看作品图片的地址
    /**
     * Tag of the current screen, set in onCreate and again in getFragment. When the intent carries
     * no tag it is null or empty, and back presses fall through to the default handling.
     */
    private String mFragmentTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Below API level 22 a separate theme is applied. setTheme has to run before
        // super.onCreate and setContentView so the inflated views use it.
        if (Build.VERSION.SDK_INT < 22) {
            setTheme(R.style.LTDTheme_ActivityNoWallPaper_4_Low);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_layout);
        // Starts with an empty title; screens whose case in getFragment sets no title, such as
        // takeAndUploadFragment, keep it empty.
        setToolBarTitle("");
        // Read here as well as in getFragment, so onBackPressed has the tag even if getFragment is
        // not reached for this launch.
        mFragmentTag = getIntent().getStringExtra(GENERAL_FRAGMENT_TAG);
        manageFragment(savedInstanceState, getIntent());

    }

    /**
     * Returns null for a null intent, an empty tag or an unknown tag, so the caller can get no
     * fragment at all. Because titles are set while choosing, calling this method also changes the
     * visible toolbar title.
     */
    @Override
    protected Fragment getFragment(Intent intent) {
        if (intent == null) {
            return null;
        }
        mFragmentTag = intent.getStringExtra(GENERAL_FRAGMENT_TAG);
        if (StringUtils.isEmpty(mFragmentTag)) {
            return null;
        }
        BaseFragment baseFragment = null;
        switch (mFragmentTag) {
            case "myDrawFragment":
                baseFragment = new MyLocalDrawFragment();
                setToolBarTitle(R.string.title_mydraw);
                break;

            // Shares title_mydraw with myDrawFragment but shows a different fragment.
            case "userratedFragment":
                setToolBarTitle(R.string.title_mydraw);
                baseFragment = UserDrawRatedFragment.newInstance();
                break;

            case "takeAndUploadFragment":
                baseFragment = TakeAndUploadFragment.newInstance();
                break;

            // The extras are read under the keys openUpLoadActivity writes; a missing extra
            // reaches UploadFragment as null.
            case "upLoadMyWorkFragment":
                baseFragment = UploadFragment.newInstance(
                        intent.getStringExtra("key_draw_result_id"),//作品ID
                        intent.getStringExtra("key_picture_path"),//本地图片地址
                        intent.getStringExtra("key_draw_figure"));//画面
                break;

            case "showPhotoFragment":
                baseFragment = ShowPhotoFragment.newInstance(intent.getStringExtra(KEY_SHOW_PHOTO_PATH));
                break;

            case "displayRateScoreFragment":
                // The values are read by key, so the parameter order of
                // openRateScoreDisplayActivity (score before comment) does not matter: the
                // "comment" extra is always passed third and "score" fourth. The notification flag
                // defaults to false when absent.
                baseFragment = DisplayRateScoreFragment.newInstance(intent.getStringExtra("key_gallery_id"),
                        intent.getStringExtra("figure"), intent.getStringExtra("comment"),
                        intent.getStringExtra("score"), intent.getStringExtra("teacher"),
                        intent.getBooleanExtra("key_is_from_notification", false));
                break;

            case "courseFragment":
                setToolBarTitle(R.string.title_course);
                baseFragment = CourseFragment.newInstance(true);
                break;

            case "integralFragment":
                setToolBarTitle(R.string.title_integral);
                // The ad icon flag defaults to false when the extra is missing, and the second
                // argument is always false from this activity.
                baseFragment = IntegralFragment.newInstance(intent.getBooleanExtra("is_show_ad_icon", false), false);
                break;

            case "reminderFragment":
                setToolBarTitle(R.string.title_reminder);
                baseFragment = ReminderFragment.newInstance();
                break;
            case "categorydetail":
                String url = intent.getStringExtra("key_category_list_url");
                String theme = intent.getStringExtra("key_category_name");
                // The category name becomes the title only when non-empty; otherwise the empty
                // title set in onCreate remains.
                if (!StringUtils.isEmpty(theme)) {
                    setToolBarTitle(theme);
                }
                baseFragment = CategoryFragment.newInstance(url, 1);
                break;
            default:
                break;
        }
        return baseFragment;
    }

    /**
     * For takeAndUploadFragment and myDrawFragment the press is posted on the default EventBus and
     * super is not called, so this method itself does not close the activity. Any other tag, or no
     * tag, gets the standard back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(mFragmentTag)) {
            super.onBackPressed();
            return;
        }

        switch (mFragmentTag) {
            case "takeAndUploadFragment":
                EventBus.getDefault().post(new TakeAndUploadOnBackPressEvent());
                break;
            case "myDrawFragment":
                EventBus.getDefault().post(new MyDrawFragmentOnBackPressEvent());
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void homeMenuClick() {
        super.homeMenuClick();
        StringUtils.isEmpty(mFragmentTag);
    }


    //外部调动的方法函数
    public static void openCourseActivity(Context context) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "courseFragment");
        safeStartActivity(context, intent);
    }

    public static void openMyDrawActivity(Context context) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "myDrawFragment");
        safeStartActivity(context, intent);
    }


    public static void openUserRatedDrawingActivity(Context context) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "userratedFragment");
        safeStartActivity(context, intent);
    }

    public static void openUpLoadActivity(Context context, String drawId, String url, String figure) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "upLoadMyWorkFragment");
        intent.putExtra("key_draw_result_id", drawId);
        intent.putExtra("key_picture_path", url);
        intent.putExtra("key_draw_figure", figure);
        safeStartActivity(context, intent);
    }

    public static void openTakeAndUploadActivity(Context context) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "takeAndUploadFragment");
        safeStartActivity(context, intent);
    }

    public static void openShowPhotoActivity(Context context, String principalPicturePath) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(KEY_SHOW_PHOTO_PATH, principalPicturePath);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "showPhotoFragment");
        safeStartActivity(context, intent);
    }

    public static void openRateScoreDisplayActivity(Context context,
                                                    String mGalleryId,
                                                    String figureId,
                                                    String score,
                                                    String comment,
                                                    String teachName,
                                                    boolean isFromNotify//true 来自Notification的界面
    ) {
        Intent intent = new Intent(context, GeneralActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, which
        // Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "displayRateScoreFragment");
        // Concatenating with an empty string always stores a string. A null comment or teacher
        // name arrives as the text "null" rather than as a missing extra.
        intent.putExtra("comment", comment + "");
        intent.putExtra("key_gallery_id", mGalleryId);
        intent.putExtra("figure", figureId);
        intent.putExtra("score", score);
        intent.putExtra("teacher", teachName + "");
        intent.putExtra("key_is_from_notification", isFromNotify);
        safeStartActivity(context, intent);
    }

    public static void openReminderSetting(Context context) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "reminderFragment");
        safeStartActivity(context, intent);
    }

    public static void openSingleCategoryActivity(Context context, String url, String theme) {
        Intent intent = new Intent(context, GeneralActivity.class);
        intent.putExtra(GENERAL_FRAGMENT_TAG, "categorydetail");
        intent.putExtra("key_category_list_url", url);
        intent.putExtra("key_category_name", theme);
        safeStartActivity(context, intent);
    }

    // Logs the call and starts the activity unless the intent is null
    public static void safeStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started. A null context throws once a non-null intent reaches startActivity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
