/*
 * Opens a drawing paper screen that hosts a DrawingFragment, created with a detail URL and both
 * boolean flags set to false. When getUri returns no Uri, the URL comes from the DETAIL_URL extra
 * that openDrawPaperActivity sets. When the Uri's last path segment is "drawing", the URL comes
 * from the query parameter of the same name. The fragment is kept in mFragment so
 * onSaveInstanceState can store it, and Back posts an ExitDrawActivityEvent rather than finishing.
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
import com.minovex.learn.to.draw.home.view.fragment.DrawingFragment;
import com.safedk.android.utils.Logger;

import app.util.MiscUtils;

import app.util2.StringUtils;

public class DrawingPaperActivity extends BaseActivity {

    public static final String DETAIL_URL = "detail_drawing_url";
    public static final String FROM = "from";

    private String mDetailUrl;

    /**
     * Fragment from the last getFragment call. A Uri whose last segment is not "drawing" leaves it
     * as it was, which is null on first creation.
     */
    private Fragment mFragment;

    /**
     * A null context returns without starting anything; only the detail URL is passed.
     */
    public static void openDrawPaperActivity(Context context, String detailUrl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DrawingPaperActivity.class);
        intent.putExtra(DETAIL_URL, detailUrl);
        startActivitySafely(context, intent);
    }

    @Override
    protected Fragment getFragment(Intent intent) {
        if (intent == null) {
            finish();
            return null;
        }
        Uri uri = getUri(intent);
        if (uri == null) {
            mDetailUrl = intent.getStringExtra(DETAIL_URL);
            mFragment = DrawingFragment.newInstance(mDetailUrl, false, false);
        } else {
            // Holds the Uri's last path segment, not its host, so any Uri whose path ends in
            // "drawing" matches.
            String host = uri.getLastPathSegment();
            if (!StringUtils.isEmpty(host)) {
                switch (host) {
                    case "drawing":
                        // The query parameter uses the extra's key, so both launch paths read the
                        // detail URL under the same name.
                        mDetailUrl = uri.getQueryParameter(DETAIL_URL);
                        mFragment = DrawingFragment.newInstance(mDetailUrl, false, false);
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
        // Only a fragment that is added gets saved, under the simple name of the Fragment class.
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
