/*
 * Drives paper mode end to end under Robolectric. openLesson repeats the user's path from the
 * Nature category grid, through the item dialog's paper button, into DrawingPaperActivity, and
 * each test then taps the shown controls. The first test checks that the step counter moves and is
 * stored in preferences. The second follows the last step through the share-result screen to a
 * camera capture whose JPEG ends up in saved work. The third checks that the Lottie guide, the
 * grid, the colored result and the share link answer their buttons. waitForAnswer and tapShown are
 * inherited from the superclass.
 */
package com.minovex.learn.to.draw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.home.view.fragment.CategoryFragment;
import com.minovex.learn.to.draw.result.RectCameraActivity;
import com.minovex.learn.to.draw.result.fragment.ShareResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.storage.SavedWorkManager;
import app.util.CameraManager;
import app.util2.PrefsUtils;
import server.UsesContentServer;

/** Paper mode, opened as the category grid opens it, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaperModeTest extends UsesContentServer {

    /** Taps img_sun (steps 0, 24, 48, 72) in the Nature grid, chooses paper and waits for its first step. */
    private static ActivityController<DrawingPaperActivity> openLesson() throws InterruptedException {
        // The category fragment needs a host, and a bare BaseActivity set up to resumed is enough.
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        BaseActivity grid = Robolectric.buildActivity(BaseActivity.class).setup().get();
        grid.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CategoryFragment.newInstance("cat_nature", 1)).commitNow();
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // Rows are bound only after the grid's data arrives, so the holder at adapter position 3
        // is polled for; reading it at once could give null and fail the tap.
        waitForAnswer(() -> list.findViewHolderForAdapterPosition(3) != null);
        tapShown(list.findViewHolderForAdapterPosition(3).itemView);
        // Tapping the row opens a dialog, and its paper_button starts paper mode. Robolectric
        // records that start instead of launching it.
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.paper_button));
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // The recorded intent is replayed into a new controller, so the lesson gets exactly the
        // extras the grid supplied.
        ActivityController<DrawingPaperActivity> controller = Robolectric.buildActivity(DrawingPaperActivity.class, intent).setup();
        TextView label = controller.get().findViewById(R.id.paper_steps);
        // The label reads current/total. "1/3" means the content has loaded and the first step
        // shows, so callers can start tapping as soon as this returns.
        waitForAnswer(() -> "1/3".equals(label.getText().toString()));
        return controller;
    }

    /**
     * Reads the step counter as text, e.g. "2/3" after one tap on next from the first step.
     */
    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.paper_steps)).getText().toString();
    }

    @Test
    public void nextAndPreviousWalkTheStepsAndTheStepIsRemembered() throws Exception {
        ActivityController<DrawingPaperActivity> controller = openLesson();
        DrawingPaperActivity activity = controller.get();
        // Two taps on next from 1/3 reach 3/3, and one tap on previous then returns to 2/3.
        tapShown(activity.findViewById(R.id.paper_next_container));
        tapShown(activity.findViewById(R.id.paper_next_container));
        assertEquals("3/3", label(activity));
        tapShown(activity.findViewById(R.id.paper_pre_container));
        assertEquals("2/3", label(activity));

        // Back must finish the activity. The stored step is asserted only after pause, stop and
        // destroy have run, so it is the value left once teardown has finished, here 2, the step
        // shown when leaving.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(2, PrefsUtils.getInt("key_last_drawing_step", 0));

        // The second launch carries only DETAIL_URL = img_sun and none of the grid's intent, yet
        // it must open at 2/3. The stored step is what brings it back there.
        ActivityController<DrawingPaperActivity> again = Robolectric.buildActivity(DrawingPaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawingPaperActivity.class)
                        .putExtra(DrawingPaperActivity.DETAIL_URL, "img_sun")).setup();
        waitForAnswer(() -> "2/3".equals(label(again.get())));
        again.pause().stop().destroy();
    }

    @Test
    public void afterTheLastStepThePaperPhotoIsTakenAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DrawingPaperActivity> lesson = openLesson();
        // 1/3 -> 3/3, then the colored result, then the share-result screen
        for (int i = 0; i < 4; i++) {
            tapShown(lesson.get().findViewById(R.id.paper_next_container));
        }
        // After the fourth next the activity has started the share screen. Its intent is checked
        // to target FullScreenActivity and is then reused to build that screen.
        Intent share = shadowOf(lesson.get()).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), share.getComponent().getClassName());
        lesson.pause().stop().destroy();

        // The permissions are granted before the result screen is created, so the photo path meets
        // no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<FullScreenActivity> result = Robolectric.buildActivity(FullScreenActivity.class, share).setup();
        // The share intent must put ShareResultFragment first in FullScreenActivity's fragment
        // list.
        assertTrue(result.get().getSupportFragmentManager().getFragments().get(0) instanceof ShareResultFragment);
        tapShown(result.get().findViewById(R.id.btn_to_photo));
        Intent camera = shadowOf(result.get()).getNextStartedActivity();
        assertEquals(RectCameraActivity.class.getName(), camera.getComponent().getClassName());

        ActivityController<RectCameraActivity> cameraScreen = Robolectric.buildActivity(RectCameraActivity.class, camera).setup();
        // The preview's SurfaceView is the first child of the surface_view container. Robolectric
        // gives it a fake holder that never fires its callbacks by itself.
        SurfaceView surface = (SurfaceView) ((ViewGroup) cameraScreen.get().findViewById(R.id.surface_view)).getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        // Each registered callback is told the surface is 300x400, as the system would report a
        // ready surface, so the preview can start.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(holder, 0, 300, 400);
        }
        tapShown(cameraScreen.get().findViewById(R.id.btn_capture));
        // The camera is held in CameraManager's private mCamera and is read by reflection to reach
        // its Robolectric shadow.
        Field field = CameraManager.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera device = (Camera) field.get(CameraManager.getInstance());
        Camera.Size size = device.getParameters().getPreviewSize();
        // One preview frame is fed with 1.5 bytes per pixel, the size of a YUV 4:2:0 frame. For
        // example, a 640x480 preview gives 640*480*3/2 = 460800 bytes. Taking the size from the
        // camera's own preview size keeps the buffer length consistent with it.
        shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // The camera screen finishes once the captured frame has been handled, and that may happen
        // after the callback returns, so the wait polls.
        waitForAnswer(() -> cameraScreen.get().isFinishing());
        cameraScreen.pause().stop().destroy();

        // The captured photo's path is read from KEY_SAVE_LOCAL_PATH. The empty default makes the
        // next check fail if nothing was stored.
        String photo = PrefsUtils.getString(ShareResultFragment.KEY_SAVE_LOCAL_PATH, "");
        assertTrue(photo.endsWith(".jpg") && photo.contains("/EasyDrawingV2/") && new File(photo).length() > 0);
        // back_to_save must record the photo as the first entry of SavedWorkManager's list and
        // close the result screen.
        tapShown(result.get().findViewById(R.id.back_to_save));
        assertEquals(photo, SavedWorkManager.getInstance().loadAll().get(0).getPath());
        assertTrue(result.get().isFinishing());
        result.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridPathColorColoredResultAndShareLinkToggle() throws Exception {
        DrawingPaperActivity activity = openLesson().get();
        LottieAnimationView lottie = activity.findViewById(R.id.paper_lottie);
        int orange = Color.parseColor("#FF9800");
        // img_sun's config gives pathColor #FF9800: the step being drawn shows in it, the others in black.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds of looper time let the guide animation reach its frame. The pixel comes from
        // a 512x512 render of that frame, so its coordinates are in animation space.
        assertEquals(orange, frame(lottie).getPixel(356, 256));
        // After next, the first step's stroke turns black and the new step, sampled further right
        // at 421,256, takes the path color.
        tapShown(activity.findViewById(R.id.paper_next_container));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Bitmap second = frame(lottie);
        assertEquals(Color.BLACK, second.getPixel(356, 256));
        assertEquals(orange, second.getPixel(421, 256));

        ImageView grid = activity.findViewById(R.id.img_grid);
        ImageView gridButton = activity.findViewById(R.id.iv_show_grid);
        // Two rounds toggle the grid whatever state it starts in. The overlay's drawable flips
        // between null and set. The button icon becomes ic_no_grid when the grid was shown before
        // the tap and ic_grid otherwise.
        for (int i = 0; i < 2; i++) {
            boolean shown = grid.getDrawable() != null;
            tapShown(gridButton);
            assertEquals(!shown, grid.getDrawable() != null);
            assertEquals(shown ? R.drawable.ic_no_grid : R.drawable.ic_grid, shadowOf(gridButton.getDrawable()).getCreatedFromResId());
        }

        // past the last step the colored result can be shown and hidden
        tapShown(activity.findViewById(R.id.paper_next_container));
        // Two more nexts pass the last step. They reveal the colored-result button while the
        // colored image itself is still GONE.
        tapShown(activity.findViewById(R.id.paper_next_container));
        ImageView colored = activity.findViewById(R.id.colorful_img);
        ImageView coloredButton = activity.findViewById(R.id.view_colorful);
        assertEquals(View.VISIBLE, coloredButton.getVisibility());
        assertEquals(View.GONE, colored.getVisibility());
        // The first tap shows colorful_img and switches the button icon to ic_colorful_pre, and
        // the second tap hides the image again.
        tapShown(coloredButton);
        assertEquals(View.VISIBLE, colored.getVisibility());
        assertEquals(R.drawable.ic_colorful_pre, shadowOf(coloredButton.getDrawable()).getCreatedFromResId());
        tapShown(coloredButton);
        assertEquals(View.GONE, colored.getVisibility());

        // Share starts a chooser, and the link is read from the wrapped EXTRA_INTENT's EXTRA_TEXT.
        // The referrer in it is percent-encoded, so it has to match character for character.
        tapShown(activity.findViewById(R.id.paper_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("https://play.google.com/store/apps/details?id=drawing.lessons.sketch.how.to.draw.portrait"
                + "&referrer=utm_source%3DShareIcon%26utm_medium%3DshareIcon", text);
    }

    /** The animation's current frame, drawn at its own size (512 x 512). */
    private static Bitmap frame(LottieAnimationView view) {
        // A fixed 512x512 ARGB bitmap is the canvas, so the pixel coordinates asserted above do
        // not depend on the view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        view.getDrawable().draw(new Canvas(bitmap));
        return bitmap;
    }
}
