/*
 * Full-screen host for the guessing-game screen, selected by the private FRAGMENT_TAG extra, which
 * only openGuessGameActivity sets from outside this class. It replaces the base manageFragment. On
 * a fresh launch it builds the fragment through getFragment and commits it synchronously; on a
 * restored launch it reuses the fragment the manager already holds. Back presses on the game are
 * turned into an ExitFragmentPressedEvent. A failing onStart finishes the activity instead of
 * letting the exception escape.
 */
package com.minovex.learn.to.draw.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.home.view.fragment.GuessGameFragmentByOnLineBitMap;
import com.safedk.android.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util2.StringUtils;

public class GuessGameActivity extends BaseActivity {
    private String mFragmentTag;
    private static final String FRAGMENT_TAG = "fullscreen_fragment_tag";//主要用于区分fragment类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_layout);
        manageFragment(savedInstanceState, getIntent());
    }

    @Override
    protected Fragment getFragment(Intent intent) {
        if (intent == null) {
            return null;
        }
        mFragmentTag = intent.getStringExtra(FRAGMENT_TAG);
        if (StringUtils.isEmpty(mFragmentTag)) {
            return null;
        }
        switch (mFragmentTag) {
            case "guessGameFragment":
                GuessGameFragmentByOnLineBitMap guessGameFragmentByOnLineBitMap = GuessGameFragmentByOnLineBitMap.newInstance();
                return guessGameFragmentByOnLineBitMap;
            default:
                break;
        }
        return null;
    }

    @Override
    protected void manageFragment(Bundle bundle, Intent intent) {
        // A null or empty bundle is treated as a first launch. commitNow makes the fragment
        // present before onCreate returns.
        if (bundle == null || bundle.isEmpty()) {
            Fragment fragment = getFragment(intent);
            if (fragment == null) {
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fullscreen_content, fragment, fragment.getClass().getSimpleName()).commitNow();
        } else {
            // getFragment is not called on this path, so mFragmentTag is read from the intent here
            // for back handling.
            mFragmentTag = intent == null ? null : intent.getStringExtra(FRAGMENT_TAG);
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            // Only the first fragment in the manager's list is shown; if there is none, nothing is
            // added and the container stays empty.
            if (fragmentList != null && fragmentList.size() > 0) {
                Fragment fragment1 = fragmentList.get(0);
                getSupportFragmentManager().beginTransaction().show(fragment1).commitNow();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(mFragmentTag)) {
            super.onBackPressed();
            return;
        }
        // The event is posted instead of calling super, so the back press alone does not close the
        // activity.
        if (mFragmentTag.equals("guessGameFragment")) {
            EventBus.getDefault().post(new ExitFragmentPressedEvent());
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public static void openGuessGameActivity(Context context) {
        Intent intent = new Intent(context, GuessGameActivity.class);
        intent.putExtra(FRAGMENT_TAG, "guessGameFragment");
        safeStartActivity(context, intent);
    }

    @Override
    protected void onStart() {
        // Any exception thrown by super.onStart is swallowed and the activity finishes. The
        // isFinishing check avoids calling finish a second time.
        try {
            super.onStart();
        } catch (Exception e) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
