/*
 * Opens a lesson list screen for one course. openCourseListActivity packs the lesson id, color,
 * name, teacher and rating values into intent extras under the KEY_ constants, then starts the
 * activity. onCreate sets the layout, blanks the toolbar title and passes the launch intent to
 * manageFragment. getFragment, which overrides the base class hook, reads the id, color and name
 * back from the same keys and builds a CourseListFragment from the id and color.
 */
package com.minovex.learn.to.draw.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.home.view.fragment.CourseListFragment;
import com.safedk.android.utils.Logger;

import app.util2.StringUtils;

public class CourseDetailListActivity extends BaseActivity {

    /**
     * Holds the CourseListFragment built by the latest getFragment call; each call with a non-null
     * intent reassigns it.
     */
    Fragment fragment;

    /**
     * Extra keys shared by openCourseListActivity, which writes them, and getFragment, which reads
     * them; changing a key string on only one side breaks the hand-off.
     */
    public static final String KEY_COURSE_LESSON_ID = "key_course_lessonid";
    public static final String KEY_COURSE_LESSON_COLOR = "key_course_lesson_color";
    public static final String KEY_COURSE_LESSON_NAME = "key_course_lesson_name";
    public static final String KEY_COURSE_LESSON_TEACHER_NAME
            = "key_course_lesson_teacher_name";
    public static final String KEY_COURSE_LESSON_TEACHER_PHOTO
            = "key_course_lesson_teacher_photo";
    public static final String KEY_COURSE_LESSON_RATING_COUNT
            = "key_course_lesson_rating_count";
    public static final String KEY_COURSE_LESSON_RATING_PERSON_COUNT
            = "key_course_lesson_rating_person_count";

    /**
     * Lets callers start this screen without knowing the keys. ratingCount is stored as a float
     * extra and ratingPersonCount as an int extra, so readers must use getFloatExtra and
     * getIntExtra to get them back.
     */
    public static void openCourseListActivity(
            Context context,
            String lessonName, String lessonId,
            String lessonColor, String teacherName,
            String teacherPicUrl, float ratingCount,
            int ratingPersonCount) {
        Intent intent = new Intent(context, CourseDetailListActivity.class);
        intent.putExtra(KEY_COURSE_LESSON_ID, lessonId);
        intent.putExtra(KEY_COURSE_LESSON_COLOR, lessonColor);
        intent.putExtra(KEY_COURSE_LESSON_NAME, lessonName);
        intent.putExtra(KEY_COURSE_LESSON_TEACHER_NAME, teacherName);
        intent.putExtra(KEY_COURSE_LESSON_TEACHER_PHOTO, teacherPicUrl);
        intent.putExtra(KEY_COURSE_LESSON_RATING_COUNT, ratingCount);
        intent.putExtra(KEY_COURSE_LESSON_RATING_PERSON_COUNT, ratingPersonCount);
        startActivitySafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_list);
        // Cleared first so that a missing or empty lesson name leaves a blank title; getFragment
        // replaces it only when a name is present.
        setToolBarTitle("");
        manageFragment(savedInstanceState, getIntent());
    }

    @Override
    protected Fragment getFragment(Intent intent) {
        // A null intent yields no fragment and leaves both the title and the fragment field
        // unchanged.
        if (intent == null) {
            return null;
        }
        String lessonId = intent.getStringExtra(KEY_COURSE_LESSON_ID);
        String containerIconColor = intent.getStringExtra(KEY_COURSE_LESSON_COLOR);
        String lessonName = intent.getStringExtra(KEY_COURSE_LESSON_NAME);
        intent.getFloatExtra(KEY_COURSE_LESSON_RATING_COUNT, 0);
        if (!StringUtils.isEmpty(lessonName)) {
            setToolBarTitle(lessonName);
        }
        // The third argument is fixed at 0. For example, lesson id "abc" with color "red" gives
        // newInstance("abc", "red", 0).
        fragment = CourseListFragment.newInstance(lessonId, containerIconColor, 0);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Logs a fixed debug line, then starts the intent from the given context; a null intent
     * returns after the log without starting anything.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
