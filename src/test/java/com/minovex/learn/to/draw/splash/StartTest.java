/*
 * Covers the app's start in Robolectric. The tests walk the first launch's privacy consent dialog
 * and its policy link, then the splash progress and tips until the splash hands over to
 * MainActivity with the push extra. They check that the main screen's four tabs stay in step
 * between pager and bar, that A/B flags are read from a local config, and that deep links and push
 * routes open their drawing screens. They also cover the image-cache prompt and the
 * notification-permission request. TabListener gathers tab events from EventBus for the tab test.
 */
package com.minovex.learn.to.draw.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.util.AbTestUtil;
import com.minovex.abtest.util.AbThreadUtil;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.event.draw.TabChangeEvent;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;
import com.minovex.learn.to.draw.home.widget.ViewPagerFixed;
import com.minovex.learn.to.draw.widget.ahbottomnavigation.AHBottomNavigation;
import com.minovex.push.permission.PushPermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.image.CacheUtil;
import app.util.AbTestFlags;
import app.util2.PrefsUtils;

import server.ClosesScreens;

/** The program's start: App, the privacy consent, the splash, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Applies ClosesScreens, which after each test closes every activity still in any stage from
     * resumed down to created, through its Robolectric controller.
     */
    @Rule
    public final ClosesScreens screens = new ClosesScreens();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, to find the link's place
    public void firstLaunchAsksConsentThenOpensMainWithThePushExtra_nextLaunchSkipsTheDialog() {
        assertNotNull(App.getInstance());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("hms_extension_msg", "{\"page_open\":\"me\"}");
        // setup runs the splash through create, start and resume, which here brings up the consent
        // dialog as the latest one.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The message's second mention of the policy is its link: a finger on it opens the policy.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = consent.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // Two characters past the first URLSpan's start, so the touch falls inside the link and
        // not on its boundary: a span starting at offset 40 gives at = 42.
        int at = text.getSpanStart(text.getSpans(0, text.length(), URLSpan.class)[0]) + 2;
        Layout lines = message.getLayout();
        int[] origin = new int[2];
        message.getLocationInWindow(origin);
        // Window coordinates of that character are the view's place in the window plus its text
        // padding plus the character's x in the layout, e.g. 16 + 24 + 130.5 = 170.5.
        float x = origin[0] + message.getTotalPaddingLeft() + lines.getPrimaryHorizontal(at);
        // The line's baseline less 4 px puts the point just above the baseline, within the link's
        // line; e.g. origin 300, padding 20 and baseline 57 give y = 373.
        float y = origin[1] + message.getTotalPaddingTop() + lines.getLineBaseline(lines.getLineForOffset(at)) - 4;
        // A DOWN then an UP at the same point, dispatched from the dialog's decor view, reach the
        // message as a real tap would.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            consent.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        assertEquals("https://legal.example/pp.html", shadowOf(splash).getNextStartedActivity().getDataString());
        // In this dialog the negative button is the one that records agreement: after it the
        // stored flag is true.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtils.getBoolean("key_agreed_privacy_policy", false));

        // The bar fills 100 every 100 ms of its 5500 and the tip follows it: the second of three tips at 2.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ProgressBar bar = splash.findViewById(R.id.splash_bar);
        assertTrue(bar.isShown());
        // 1833 is 5500 ÷ 3 rounded down, the end of the first tip's third of the bar, so any
        // progress past it selects the second tip; 2500 ms at 100 per 100 ms would give 2500.
        assertTrue(bar.getProgress() > 1833);
        assertEquals(splash.getString(R.string.whatnewstitle2), ((TextView) splash.findViewById(R.id.tv_splash_tip)).getText().toString());
        // No splash ad is ready when the wait for it ends at 5 s: MainActivity opens with the extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"page_open\":\"me\"}", next.getStringExtra("hms_extension_msg"));
        assertTrue(splash.isFinishing());

        Dialog shown = ShadowDialog.getLatestDialog();
        // A second launch shows no dialog, so the latest dialog is still the first one, because
        // the agreement is stored.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainScreenOpensThePushedTabAndSwitchesByBarAndSwipe() {
        // Registered before MainActivity is built, so tab events posted during setup are recorded
        // too; unregistered in finally, so a failing assertion doesn't leave it on the default bus
        // for later tests.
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
            // The push extra's page_open "me" selects the last of the four tabs, index 3, in both
            // pager and bar.
            assertEquals(3, pager.getCurrentItem());
            assertEquals(3, bar.getCurrentItem());

            // Tapping the bar's third item moves the pager, and setting the pager then moves the
            // bar, so each follows the other.
            bar.getChildAt(2).performClick();
            assertEquals(2, pager.getCurrentItem());
            pager.setCurrentItem(0);
            assertEquals(0, bar.getCurrentItem());
            // The last two events come from these two switches in order: the switch to item 2
            // gives TAB_COURSE, then the switch to item 0 gives TAB_CATEGORY.
            assertEquals(Integer.valueOf(TabChangeEvent.TAB_COURSE), tabs.get(tabs.size() - 2));
            assertEquals(Integer.valueOf(TabChangeEvent.TAB_CATEGORY), tabs.get(tabs.size() - 1));

            // A first back press keeps main open; a second right after finishes it.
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

    /**
     * The A/B SDK starts once per process; Robolectric keeps a sandbox's statics from test to test, so in a
     * shared sandbox an earlier test's start (another group, another Application) answers here. A distinct
     * instrumentation config gives this test its own sandbox, where the SDK starts from this splash.
     */
    @Test
    @Config(instrumentedPackages = "abtest")
    public void abFlagsComeFromTheLocalConfig() throws Exception {
        // Set before the splash starts the SDK, so the start uses group 70.
        AbTestUtil.setGroupId(RuntimeEnvironment.getApplication(), "70");
        // Stored as agreed, so the splash skips the consent dialog, as on the second launch of the
        // first test.
        PrefsUtils.putBoolean("key_agreed_privacy_policy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits on an empty task queued behind the SDK's work on its executor, then runs what that
        // work posted to the main looper.
        AbThreadUtil.getSingleExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        // group 70 is in both experiments' b groups of assets/abtest/abtest_config.json: the values 1
        assertEquals("auto_next_b,drawing_progress_b", AbTestManager.getInstance().getAllTag());
        assertFalse(AbTestFlags.isAutoNextEnabled());
        assertFalse(AbTestFlags.isDrawingProgressEnabled());
        // read from the config, not picked at random (a random pick is stored)
        assertFalse(PrefsUtils.contains("isAutoNext"));
    }

    @Test
    public void sharedLinkAndPushRoutesOpenTheirDrawingScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // The share link must resolve through the manifest to MainActivity; its imageId becomes
        // DrawingActivity's DETAIL_URL, while starCount is not checked.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-share.example/share/score?imageId=img_sun&starCount=3"));
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link.setClassName(app, target.activityInfo.name)).setup();
        Intent drawing = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DrawingActivity.class.getName(), drawing.getComponent().getClassName());
        assertEquals("img_sun", drawing.getStringExtra(DrawingActivity.DETAIL_URL));

        // newIntent hands push extras to the running main: on_paper opens DrawingPaperActivity
        // with pic_id as DETAIL_URL, and on_screen opens DrawingActivity with FROM set to PUSH.
        main.newIntent(new Intent().putExtra("hms_extension_msg", "{\"page_open\":\"on_paper\",\"pic_id\":\"img_cat\"}"));
        Intent paper = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DrawingPaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("img_cat", paper.getStringExtra(DrawingPaperActivity.DETAIL_URL));

        main.newIntent(new Intent().putExtra("hms_extension_msg", "{\"page_open\":\"on_screen\",\"pic_id\":\"img_cat\"}"));
        Intent screen = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DrawingActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("PUSH", screen.getStringExtra(DrawingActivity.FROM));
    }

    @Test
    public void mainOffersToClearTheImageCacheOnceItGrowsPast30MB() throws Exception {
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "entry"), "rw")) {
            // 31L << 20 is 31 × 1,048,576 = 32,505,856 bytes, 31 MB, past the 30 MB limit;
            // setLength sizes the file without writing its contents.
            file.setLength(31L << 20);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();

        // the size at the prompt is kept: the same cache doesn't ask again
        Robolectric.buildActivity(MainActivity.class).setup();
        // No new dialog appears, so the latest is still the dismissed prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());

        // Confirming resets the stored size to 0, and the folder is then polled every 20 ms for up
        // to 10 s until it is empty.
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0L, PrefsUtils.getLong("key_clean_glide_cache", -1));
        long end = System.currentTimeMillis() + 10_000;
        while (CacheUtil.getFolderSize(cache) > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0L, CacheUtil.getFolderSize(cache));
    }

    @Test
    public void mainClearsNotificationsAndAsksForTheirPermissionAtMostEvery48h() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications with different ids, plus notifications disabled, give main both
        // something to clear and a reason to ask for the permission.
        notifications.notify(1000, new Notification());
        notifications.notify(7, new Notification());
        shadowOf(notifications).setNotificationsEnabled(false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(PushPermissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second main in the same test, with no time passed, starts nothing, since the 48 h
        // interval has not elapsed.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
