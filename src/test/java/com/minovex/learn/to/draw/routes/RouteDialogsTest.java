package com.minovex.learn.to.draw.routes;

import static com.minovex.learn.to.draw.routes.RouteScreensTest.follow;
import static com.minovex.learn.to.draw.routes.RouteScreensTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.appcompat.app.AppCompatActivity;

import app.util.IntentRouter;
import server.UsesContentServer;

/** The dialogs that open only through their own routes, and the cross-promotion screens. */
@RunWith(RobolectricTestRunner.class)
public class RouteDialogsTest extends UsesContentServer {

    @Test
    public void rateUsLinkShowsTheStarsAndALowRatingOpensTheFeedbackForm() {
        BaseActivity host = host();
        IntentRouter.openLink(host, "open://rateUsDialog");
        ShadowLooper.idleMainLooper();
        StarUsDialog stars = (StarUsDialog) host.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull(stars);
        stars.onItemSelected(3);
        FragmentActivity form = follow(host);
        assertTrue(form instanceof RateUsActivity);
        ((EditText) form.findViewById(R.id.et_input)).setText("More animals please");
        form.findViewById(R.id.btn_send).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void showDialogOpensEachTaggedDialog() {
        BaseActivity host = host();
        for (String tag : new String[]{BaseActivity.EXIT_ADS_DIALOG, BaseActivity.SEND_VOUCHER_DIALOG,
                BaseActivity.VERSION_COURSE_LOCK_DIALOG, BaseActivity.VERSION_CHECK_DIALOG}) {
            host.showDialog(tag, "");
            ShadowLooper.idleMainLooper();
            assertTrue(tag, ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void shareTextAndClearCacheLinksShowTheirSheets() {
        BaseActivity host = host();
        IntentRouter.openLink(host, "open://shareText");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sheet_confirm));
        ShadowDialog.getLatestDialog().dismiss();
        IntentRouter.openLink(host, "open://clearCacheDialog");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promotionScreensOpenThroughTheirStarters() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppMarketActivity.open(host, "More apps");
        AppMarketActivity market = (AppMarketActivity) follow(host);
        assertEquals("More apps", market.getSupportActionBar().getTitle());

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
        float[] average = {0};
        sheet.setListener(rating -> average[0] = rating);
        sheet.show(host.getSupportFragmentManager(), "rateCourse");
        ShadowLooper.idleMainLooper();
        Dialog dialog = sheet.getDialog();
        ((BaseRatingBar) dialog.findViewById(R.id.base_rate_bar)).setRating(1);
        dialog.findViewById(R.id.submit).performClick();
        // 12 ratings averaging 4.5, then a 1
        waitForAnswer(() -> average[0] != 0);
        assertEquals(4.2f, average[0], 0.001f);
    }
}
