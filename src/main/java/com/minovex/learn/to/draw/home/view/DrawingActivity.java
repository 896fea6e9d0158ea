/*
 * Opens the step-by-step drawing screen and builds its DrawingScreenFragment from one of two
 * sources. The two open overloads write the same extras, and the second also adds DASH_IMAGE.
 * getFragment reads those extras back when getUri returns no Uri. When a Uri is present, it
 * accepts only one whose last path segment is "drawing", takes the detail URL from the Uri's query
 * and uses defaults for everything else. The built fragment is kept in mFragment so
 * onSaveInstanceState can store it, and Back posts an ExitDrawActivityEvent instead of finishing.
 */
package com.minovex.learn.to.draw.home.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ExitDrawActivityEvent;
import com.minovex.learn.to.draw.home.view.fragment.DrawingScreenFragment;
import com.safedk.android.utils.Logger;

import app.util.MiscUtils;

import app.util2.StringUtils;

public class DrawingActivity extends BaseActivity {

    /**
     * Extra keys written by the open overloads and read by getFragment. DETAIL_URL is also the
     * query parameter name read on the Uri path.
     */
    public static final String DETAIL_URL = "detail_drawing_url";

    public static final String BITMAP_PATH = "bitmap_path";

    public static final String STEP = "step";

    public static final String IS_SHOW_FAVORITE_VIEW = "is_show_favorite_view";

    public static final String IS_SHOW_INTER_AD = "is_show_inter_ad";

    public static final String IS_NEW_DRAW = "is_new_draw";

    public static final String COLOR_PATH = "color_path";

    public static final String FROM = "from";

    public static final String DASH_IMAGE = "dash_image";

    /**
     * Detail URL of the current drawing, taken from the extra or the Uri query each time
     * getFragment builds a fragment.
     */
    private String mDetailUrl;

    /**
     * Last fragment built by getFragment; onSaveInstanceState saves it only once it is added.
     */
    private Fragment mFragment;

    /**
     * A null context returns without starting anything. This overload writes no DASH_IMAGE, so
     * getFragment reads that extra as null.
     */
    public static void open(Context context, String detailUrl, String bitmapPath, int step,
            boolean isNewDraw, String colorPath, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DrawingActivity.class);
        intent.putExtra(DETAIL_URL, detailUrl);
        intent.putExtra(BITMAP_PATH, bitmapPath);
        intent.putExtra(STEP, step);
        intent.putExtra(FROM, from);
        intent.putExtra(IS_NEW_DRAW, isNewDraw);
        intent.putExtra(COLOR_PATH, colorPath);
        startActivitySafely(context, intent);
    }

    /**
     * Writes the same extras as the other overload, plus DASH_IMAGE, which reaches
     * DrawingScreenFragment as its last argument.
     */
    public static void open(Context context, String detailUrl, String bitmapPath, int step,
            boolean isNewDraw, String colorPath, String from, String dashImage) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DrawingActivity.class);
        intent.putExtra(DETAIL_URL, detailUrl);
        intent.putExtra(BITMAP_PATH, bitmapPath);
        intent.putExtra(STEP, step);
        intent.putExtra(FROM, from);
        intent.putExtra(IS_NEW_DRAW, isNewDraw);
        intent.putExtra(COLOR_PATH, colorPath);
        intent.putExtra(DASH_IMAGE, dashImage);
        startActivitySafely(context, intent);
    }

    @Override
    protected Fragment getFragment(Intent intent) {
        // With no intent there is nothing to draw, so the activity finishes and returns no
        // fragment.
        if (intent == null) {
            finish();
            return null;
        }
        Uri uri = getUri(intent);
        if (uri == null) {
            mDetailUrl = intent.getStringExtra(DETAIL_URL);
            String bitmapPath = intent.getStringExtra(BITMAP_PATH);
            // Missing extras fall back to step 0 and isNewDraw true, the same values that the Uri
            // path passes.
            int step = intent.getIntExtra(STEP, 0);
            boolean isNewDraw = intent.getBooleanExtra(IS_NEW_DRAW, true);
            String colorPath = intent.getStringExtra(COLOR_PATH);
            String from = intent.getStringExtra(FROM);
            String dashImage = intent.getStringExtra(DASH_IMAGE);
            mFragment = DrawingScreenFragment
                    .newInstance(mDetailUrl, bitmapPath, colorPath, step, isNewDraw, from,
                            dashImage);
        } else {
            // Only a last path segment of "drawing" builds a fragment. Any other or empty
            // segment leaves mFragment unchanged, which is null on a first call.
            String lastPathSegment = uri.getLastPathSegment();
            if (!StringUtils.isEmpty(lastPathSegment)) {
                switch (lastPathSegment) {
                    case "drawing":
                        mDetailUrl = uri.getQueryParameter(DETAIL_URL);
                        // Only the detail URL comes from the Uri. The bitmap path, color path,
                        // from and dash image are passed as empty strings, where the extras path
                        // gives null, and step is 0 with a new draw.
                        mFragment =
                                DrawingScreenFragment.newInstance(mDetailUrl, "", "", 0, true, "",
                                        "");
                        break;
                }
            }
        }

        return mFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_fragment);
        manageFragment(savedInstanceState, getIntent());
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it only posts ExitDrawActivityEvent, so closing
        // the screen depends on whoever handles that event.
        EventProvider.getInstance().post(new ExitDrawActivityEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MiscUtils.clearInputMethodLeak(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only an added fragment goes into the bundle, because putFragment throws
        // IllegalStateException for a fragment that is not in the manager. It is stored under the
        // simple name of the Fragment class.
        if (mFragment != null && mFragment.isAdded()) {
            getSupportFragmentManager()
                    .putFragment(outState, Fragment.class.getSimpleName(), mFragment);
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
