package com.minovex.learn.to.draw.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.util.AbTestUtil;
import com.minovex.abtest.util.AbThreadUtil;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.event.draw.TabChangeEvent;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.widget.ViewPagerFixed;
import com.minovex.learn.to.draw.widget.ahbottomnavigation.AHBottomNavigation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.AbTestFlags;
import app.util2.PrefsUtils;

/** The program's start: App, the privacy consent, the splash, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksConsentThenOpensMainWithThePushExtra_nextLaunchSkipsTheDialog() {
        assertNotNull(App.getInstance());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("hms_extension_msg", "{\"page_open\":\"me\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtils.getBoolean("key_agreed_privacy_policy", false));

        // The tips bar fills in 5.5 s, and no splash ad is ready: MainActivity opens with the extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"page_open\":\"me\"}", next.getStringExtra("hms_extension_msg"));
        assertTrue(splash.isFinishing());

        Dialog shown = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainScreenOpensThePushedTabAndSwitchesByBarAndSwipe() {
        TabListener subscriber = new TabListener();
        List<Integer> tabs = subscriber.tabs;
        EventBus.getDefault().register(subscriber);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("hms_extension_msg", "{\"page_open\":\"me\"}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            ViewPagerFixed pager = main.findViewById(R.id.view_pager);
            AHBottomNavigation bar = main.findViewById(R.id.bottom_navigation);

            assertEquals(4, pager.getAdapter().getCount());
            assertEquals(4, bar.getItemsCount());
            assertEquals(3, pager.getCurrentItem());
            assertEquals(3, bar.getCurrentItem());

            bar.getChildAt(2).performClick();
            assertEquals(2, pager.getCurrentItem());
            pager.setCurrentItem(0);
            assertEquals(0, bar.getCurrentItem());
            assertEquals(Integer.valueOf(TabChangeEvent.TAB_COURSE), tabs.get(tabs.size() - 2));
            assertEquals(Integer.valueOf(TabChangeEvent.TAB_CATEGORY), tabs.get(tabs.size() - 1));

            main.onBackPressed();
            assertFalse(main.isFinishing());
            main.onBackPressed();
            assertTrue(main.isFinishing());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static class TabListener {
        final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void onTab(TabChangeEvent event) {
            tabs.add(event.mCurrentTab);
        }
    }

    @Test
    public void abFlagsComeFromTheLocalConfig() throws Exception {
        AbTestUtil.setGroupId(RuntimeEnvironment.getApplication(), "70");
        PrefsUtils.putBoolean("key_agreed_privacy_policy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AbThreadUtil.getSingleExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        String tags = AbTestManager.getInstance().getAllTag();
        assertTrue(tags.contains("auto_next_"));
        assertEquals(tags.contains("auto_next_a"), AbTestFlags.isAutoNextEnabled());
        assertEquals(tags.contains("drawing_progress_a"), AbTestFlags.isDrawingProgressEnabled());
    }
}
