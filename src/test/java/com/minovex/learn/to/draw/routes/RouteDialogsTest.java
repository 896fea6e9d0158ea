/*
 * Opens dialogs and cross-promotion screens through the entry points the app uses: IntentRouter
 * links, BaseActivity.showDialog tags, the promotion screens' starters and the ad debug screen. It
 * borrows host and follow from RouteScreensTest and tap from DrawingLessonTest. It extends
 * UsesContentServer, whose server gives image URLs and answers the voucher and rating requests.
 * Dialogs are found through ShadowDialog.getLatestDialog or the fragment manager. waitForAnswer is
 * used wherever a result depends on that server or on background work.
 */
package com.minovex.learn.to.draw.routes;

import static com.minovex.learn.to.draw.home.view.fragment.DrawingLessonTest.tap;
import static com.minovex.learn.to.draw.routes.RouteScreensTest.follow;
import static com.minovex.learn.to.draw.routes.RouteScreensTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovex.adsdk.AdTestConfig;
import com.minovex.adsdk.debug.AdDebugActivity;
import com.minovex.adsdk.common.util.LogTxtUtil;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.dialog.RateCourseFragmentDialog;
import com.minovex.learn.to.draw.rate.StarUsDialog;
import com.minovex.learn.to.draw.rate.view.RateUsActivity;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;
import com.minovex.promotion.bean.AppModel;
import com.minovex.promotion.view.AppMarketActivity;
import com.minovex.promotion.view.PromotionSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatActivity;

import adevents.AdsManager;
import app.util.IntentRouter;
import app.util2.PrefsUtils;
import helper.AdContextHelper;
import server.UsesContentServer;

/** The dialogs that open only through their own routes, and the cross-promotion screens. */
@RunWith(RobolectricTestRunner.class)
public class RouteDialogsTest extends UsesContentServer {

    @Test
    public void rateUsLinkShowsTheStarsAndALowRatingOpensTheFeedbackForm() {
        BaseActivity host = host();
        IntentRouter.openLink(host, "open://rateUsDialog");
        // Idling lets the link's posted work run, so the StarUsDialog fragment is committed under
        // the tag dialogFragment before the lookup.
        ShadowLooper.idleMainLooper();
        StarUsDialog stars = (StarUsDialog) host.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull(stars);
        // A rating of 3 counts as low, so the dialog starts RateUsActivity, the feedback form,
        // which follow then builds.
        stars.onItemSelected(3);
        FragmentActivity form = follow(host);
        assertTrue(form instanceof RateUsActivity);
        ((EditText) form.findViewById(R.id.et_input)).setText("More animals please");
        // Sending the typed text finishes the form.
        form.findViewById(R.id.btn_send).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void showDialogOpensEachTaggedDialog() {
        BaseActivity host = host();
        // Each tag is shown, checked and dismissed in turn, with an idle after the dismissal, so
        // only one dialog is showing when the next tag is opened.
        for (String tag : new String[]{BaseActivity.EXIT_ADS_DIALOG, BaseActivity.SEND_VOUCHER_DIALOG,
                BaseActivity.VERSION_COURSE_LOCK_DIALOG, BaseActivity.VERSION_CHECK_DIALOG}) {
            host.showDialog(tag, "");
            ShadowLooper.idleMainLooper();
            // The tag is the failure message, so a failed run names the dialog that did not show.
            assertTrue(tag, ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aVoucherTheServerRefusesIsToldToTheUser() throws InterruptedException {
        BaseActivity host = host();
        host.showDialog(BaseActivity.SEND_VOUCHER_DIALOG, "");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_voucher_edittext)).setText("NOSUCH");
        tap(dialog.findViewById(R.id.do_next_button));
        waitForAnswer(() -> host.getString(R.string.voucher_not_applied).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void afterUnlockTheRedPanelTakesATapWhereCancelWas() {
        host().showDialog(BaseActivity.VERSION_COURSE_LOCK_DIALOG, "");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.unLock_button));
        // The 700 ms idle lets the dialog's delayed change after unlock run; if the cancel view
        // still took the tap, the dialog would close and isShowing would be false.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // where Cancel was: the panel now covers it
        tap(dialog.findViewById(R.id.ivDialogCancel));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void shareTextAndClearCacheLinksShowTheirSheets() {
        BaseActivity host = host();
        IntentRouter.openLink(host, "open://shareText");
        // The share sheet is recognised by its confirm view; it is dismissed before the
        // clear-cache link opens its own sheet.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sheet_confirm));
        ShadowDialog.getLatestDialog().dismiss();
        IntentRouter.openLink(host, "open://clearCacheDialog");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promotionScreensOpenThroughTheirStarters() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The title passed to the starter must become the market screen's action bar title.
        AppMarketActivity.open(host, "More apps");
        AppMarketActivity market = (AppMarketActivity) follow(host);
        assertEquals("More apps", market.getSupportActionBar().getTitle());

        // The model's image points at the test server and its url at a market link; the button
        // click must start an intent whose data is exactly that url, and the screen must finish.
        AppModel model = new AppModel();
        model.image = server.baseUrl() + "files/img/img_sun.png";
        model.packageName = "com.example.other";
        model.url = "market://details?id=com.example.other";
        Intent intent = new Intent(host, PromotionSplashActivity.class).putExtra(PromotionSplashActivity.APP_MODEL, model);
        PromotionSplashActivity splash = Robolectric.buildActivity(PromotionSplashActivity.class, intent).setup().get();
        // Without a clickable area the last action button opens the app's store page.
        splash.findViewById(com.minovex.promotion.R.id.f).performClick();
        assertEquals(model.url, shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rateCourseSheetPostsTheStarsAndPassesOnTheNewAverage() throws InterruptedException {
        BaseActivity host = host();
        RateCourseFragmentDialog sheet = RateCourseFragmentDialog.newInstance();
        sheet.setLessonId("lesson_shapes");
        // A one-element array lets the listener lambda store the new average; 0 means no answer
        // yet, which is what waitForAnswer polls on.
        float[] average = {0};
        sheet.setListener(rating -> average[0] = rating);
        sheet.show(host.getSupportFragmentManager(), "rateCourse");
        ShadowLooper.idleMainLooper();
        Dialog dialog = sheet.getDialog();
        // a tap on the first star
        BaseRatingBar stars = dialog.findViewById(R.id.base_rate_bar);
        View first = stars.getChildAt(0);
        // x is the centre of the first star in the bar's own coordinates, and y = 1 lies just
        // inside its top; a DOWN then an UP at that point make a tap on that star.
        float x = first.getLeft() + first.getWidth() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        dialog.findViewById(R.id.submit).performClick();
        // 12 ratings averaging 4.5, then a 1
        waitForAnswer(() -> average[0] != 0);
        // (12 × 4.5 + 1) / 13 = 55 / 13 ≈ 4.23, so with the 0.001 tolerance the average passed on
        // must be rounded to one decimal, 4.2.
        assertEquals(4.2f, average[0], 0.001f);
    }

    @Test
    public void adDebugSwitchesSetTheTestConfigAndTheLogScreenShowsWhatAPlacementDid() throws InterruptedException {
        // a launch after the consent starts the ad SDK (App.initAdSdk)
        PrefsUtils.putBoolean("key_agreed_privacy_policy", true);
        // The context helper is set before AdsManager.init, in the same order the app starts the
        // ad SDK after consent.
        AdContextHelper.initContext(RuntimeEnvironment.getApplication());
        AdsManager.init(RuntimeEnvironment.getApplication());
        AdDebugActivity debug = Robolectric.buildActivity(AdDebugActivity.class).setup().get();
        // Each switch is checked through what it changes: the debug label's text ends with true,
        // logging to text is reported as enabled, and the log button shows.
        debug.findViewById(R.id.debug_sw).performClick();
        assertTrue(((TextView) debug.findViewById(R.id.debug_tv)).getText().toString().endsWith("true"));
        debug.findViewById(R.id.log_sw).performClick();
        assertTrue(AdTestConfig.isLogToTxtEnabled(debug));
        View logButton = debug.findViewById(R.id.log_btn);
        assertEquals(View.VISIBLE, logButton.getVisibility());

        // Waiting on isReady makes sure the placement has loaded before show is called.
        waitForAnswer(() -> AdsManager.isReady("rewardFreeVideo", "Tint", null));
        Thread.sleep(1000); // the SDK shows a placement at most once a second
        AdsManager.show("rewardFreeVideo", "Tint", null, null);
        // The text log is filled asynchronously, so the test waits for adsdk_ad_show before
        // opening the log screen, whose text must name both the event and the placement.
        waitForAnswer(() -> LogTxtUtil.getAllLog().contains("adsdk_ad_show"));
        logButton.performClick();
        String log = ((TextView) follow(debug).findViewById(R.id.log_tv)).getText().toString();
        assertTrue(log, log.contains("adsdk_ad_show") && log.contains("rewardFreeVideo"));
    }
}
