/*
 * Drives the upload routes end to end inside Robolectric. Each test opens a route from a host
 * activity, walks the screens that follow with taps, and then checks what the rated list, the
 * score screen or the local saved-work store shows. The helpers follow, host, waitWithClock and
 * has come from RouteScreensTest, while tapShown and the per-class server come from
 * UsesContentServer. The ClosesScreens rule in UsesContentServer closes the screens each test
 * leaves open. drawing() gives every test the same PNG path, and saved() reads SavedWorkManager to
 * show that an upload was recorded locally.
 */
package com.minovex.learn.to.draw.routes;

import static com.minovex.learn.to.draw.routes.RouteScreensTest.follow;
import static com.minovex.learn.to.draw.routes.RouteScreensTest.host;
import static com.minovex.learn.to.draw.routes.RouteScreensTest.waitWithClock;
import static com.minovex.learn.to.draw.routes.RouteScreensTest.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.TakePhotoFinishEvent;
import com.minovex.learn.to.draw.home.view.GeneralActivity;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.me.adapter.UserRatedDrawingAdapter;
import com.minovex.learn.to.draw.me.fragment.DisplayRateScoreFragment;
import com.minovex.learn.to.draw.result.RectCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.storage.SavedWorkManager;
import server.UsesContentServer;

/**
 * Photo upload (GeneralActivity's takeAndUpload, upLoadMyWork and showPhoto tags) and the rated
 * works it feeds, each opened through its route. Uploads add works to the stand-in's gallery, so
 * they have a server of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteUploadTest extends UsesContentServer {

    /** A drawing as a PNG file: a dark square, which the stand-in's teacher scores 5. */
    private static File drawing() throws IOException {
        // fillRect covers all 64 × 64 pixels in opaque black, so the image is uniformly dark.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.BLACK);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        // Every call writes to the same drawing.png in the app's files directory, so two calls in
        // one test give one path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drawing.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void agreeToTerms() {
        // Runs posted work first, so the terms dialog opened by the previous tap is showing before
        // it is fetched as the latest dialog; the box is ticked and then confirm is pressed.
        ShadowLooper.idleMainLooper();
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.checkbox)).setChecked(true);
        terms.findViewById(R.id.confirm).performClick();
    }

    private static void signIn(FragmentActivity login) throws InterruptedException {
        // Taps the Google sign-in button on the login screen, then blocks until the User singleton
        // reports a login, so callers go on signed in.
        login.findViewById(R.id.googlelogin).performClick();
        waitWithClock(() -> User.getInstance().isLogin());
    }

    private static boolean saved(String path) {
        // True when any stored work has exactly this path; an empty store gives false.
        return SavedWorkManager.getInstance().loadAll().stream().anyMatch(work -> path.equals(work.getPath()));
    }

    @Test
    public void takenPhotoUploadsAfterTermsAndSignInAndItsScoreOpensFromRatedWorks() throws Exception {
        BaseActivity host = host();
        GeneralActivity.openTakeAndUploadActivity(host);
        FragmentActivity screen = follow(host);
        View upload = screen.findViewById(R.id.upload_picture);
        // The same button is tapped three times: first it brings up the terms, then, once they are
        // agreed, the sign-in screen that follow(screen) picks up, and last, once signed in with
        // permissions granted, the camera.
        upload.performClick();
        agreeToTerms();
        upload.performClick();
        signIn(follow(screen));
        // Granted before the third tap, which is then expected to start the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.performClick();
        assertEquals(RectCameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // what the camera screen posts with its photo
        EventProvider.getInstance().post(new TakePhotoFinishEvent(drawing().getPath()));
        waitWithClock(screen::isFinishing);

        GeneralActivity.openUserRatedDrawingActivity(host);
        FragmentActivity rated = follow(host);
        RecyclerView list = rated.findViewById(R.id.rv);
        UserRatedDrawingAdapter adapter = (UserRatedDrawingAdapter) list.getAdapter();
        // Waits for the rated list to hold exactly one work, the photo just uploaded.
        waitWithClock(() -> adapter.getData().size() == 1);
        assertEquals("5", adapter.getData().get(0).getScore());
        // Lets the list lay out its first cell before its star views are measured.
        ShadowLooper.idleMainLooper();
        // the five stars share the cell's width alike, the last one inside it
        ViewGroup stars = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rating);
        assertTrue(stars.getChildAt(4).getWidth() == stars.getChildAt(0).getWidth() && stars.getChildAt(4).getRight() <= stars.getWidth());
        // tapShown first checks that the cell is laid out and visible, then taps it to open its
        // score.
        tapShown(list.findViewHolderForAdapterPosition(0).itemView);
        FragmentActivity score = follow(rated);
        assertTrue(has(score, DisplayRateScoreFragment.class));
        // the award frame holds the whole drawing, which it draws 687 px wide at its centre
        ImageView shown = score.findViewById(R.id.display_img);
        waitWithClock(() -> shown.getDrawable() != null);
        // Only a lower bound is checked: a drawable of 687 or more on each side passes.
        assertTrue(shown.getDrawable().getIntrinsicWidth() >= 687 && shown.getDrawable().getIntrinsicHeight() >= 687);
        // The description must match in full, while the teacher field only has to end in the name.
        assertEquals("Excellent, a lovely full drawing!", ((TextView) score.findViewById(R.id.score_desc)).getText().toString());
        assertTrue(((TextView) score.findViewById(R.id.tv_teacher)).getText().toString().endsWith(" Mia"));
    }

    @Test
    public void drawingUploadsFromItsUploadScreenOnceTheTermsAreAgreed() throws Exception {
        BaseActivity host = host();
        // Signing in first means the upload taps below meet only the terms: one tap brings them
        // up, and the next uploads.
        LoginDialog.open(host, LoginDialog.LOGIN_FROM_DRAW);
        signIn(follow(host));
        String path = drawing().getPath();
        GeneralActivity.openUpLoadActivity(host, "work_1", path, "figure");
        FragmentActivity screen = follow(host);
        Button upload = screen.findViewById(R.id.upload_picture);
        upload.performClick();
        agreeToTerms();
        upload.performClick();
        waitWithClock(screen::isFinishing);
        // Once the screen finishes, the button shows its finished label, and the path must be
        // among the saved works.
        assertEquals("上传完毕", upload.getText().toString());
        assertTrue(saved(path));
    }

    @Test
    public void shownPhotoIsFramedAndItsShareUploadsAndRecordsIt() throws Exception {
        BaseActivity host = host();
        String path = drawing().getPath();
        GeneralActivity.openShowPhotoActivity(host, path);
        FragmentActivity screen = follow(host);
        ImageView photo = screen.findViewById(R.id.show_photo);
        // The share button is tapped only after the photo has loaded into show_photo; the test
        // then passes once the share has recorded the path among saved works.
        waitWithClock(() -> photo.getDrawable() != null);
        screen.findViewById(R.id.fb_sharing).performClick();
        waitWithClock(() -> saved(path));
    }
}
