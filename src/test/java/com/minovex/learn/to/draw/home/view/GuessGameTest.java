package com.minovex.learn.to.draw.home.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.widget.drawview.views.DrawView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.jalverix.GuessGameManager;
import app.network.ServerHost;
import server.Server;

/** A guess game round from GuessGameActivity's route against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuessGameTest {

    private static Server server;

    @BeforeClass
    public static void startServer() {
        server = Server.start(0);
        System.setProperty(ServerHost.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private GuessGameActivity openGame() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // MainActivity refreshes the words; the server's 12 words replace the asset's.
        GuessGameManager.getInstance().refreshConfig();
        waitFor(() -> GuessGameManager.getInstance().getGuessGames().size() == 12);
        Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
        GuessGameActivity.openGuessGameActivity(lobby);
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        return Robolectric.buildActivity(GuessGameActivity.class, intent).setup().get();
    }

    @Test
    public void aStrokeIsPostedAndTheGuessesShow() throws Exception {
        GuessGameActivity activity = openGame();
        DrawView drawView = activity.findViewById(R.id.draw_view);
        drawView.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int a = 10; a <= 360; a += 10) {
            double r = Math.toRadians(a);
            drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + a, MotionEvent.ACTION_MOVE,
                    (float) (200 + 100 * Math.cos(r)), (float) (200 + 100 * Math.sin(r)), 0));
        }
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, 200, 0));
        TextView result = activity.findViewById(R.id.result_tv);
        waitFor(() -> result.getText().length() > 0);
        // the stand-in recognizes the drawn circle among its guesses
        assertTrue(result.getText().toString(), result.getText().toString().contains("ircle"));
    }
}
