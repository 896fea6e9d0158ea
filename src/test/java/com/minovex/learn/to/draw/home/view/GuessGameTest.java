package com.minovex.learn.to.draw.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.SingleGuessGameBean;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.adapter.GameSaveAdapter;
import com.minovex.learn.to.draw.home.adapter.GuessGalleryAdapter;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.widget.WaveProgressView;
import com.minovex.learn.to.draw.widget.drawview.views.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.jalverix.GuessGameManager;
import app.storage.SavedGameManager;
import app.util2.PrefsUtils;
import server.UsesContentServer;

/** Guess game rounds from the lobby's start button against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuessGameTest extends UsesContentServer {

    /** Runs the main looper (bounded: the round's timer never lets it idle) until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            run(20);
        }
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private MainActivity lobby;
    private ActivityController<GuessGameActivity> game;

    /** A touch where the window shows the point (x, y) of the view. */
    private static void touch(Activity activity, View view, long down, long at, int action, float x, float y) {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        activity.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(down, at, action, origin[0] + x, origin[1] + y, 0));
    }

    /** A tap on the middle of a control the user sees. */
    public static void tap(Activity activity, View view) {
        assertTrue(view.isShown());
        long t = SystemClock.uptimeMillis();
        touch(activity, view, t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(activity, view, t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        // a press held a moment turns into the click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main screen's game tab, chosen in the bottom bar. */
    private void openLobby() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        lobby = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tap(lobby, ((ViewGroup) lobby.findViewById(R.id.bottom_navigation)).getChildAt(1));
        // drops what the main screen opened by itself
        shadowOf(lobby).clearNextStartedActivities();
    }

    private GuessGameActivity openGame() throws InterruptedException {
        openLobby();
        // MainActivity refreshes the words; the server's 12 words replace the asset's.
        waitFor(() -> GuessGameManager.getInstance().getGuessGames().size() == 12);
        // the small start button, or the big one while nothing is saved
        View start = lobby.findViewById(R.id.iv_start);
        tap(lobby, start.isShown() ? start : lobby.findViewById(R.id.iv_start_big));
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        game = Robolectric.buildActivity(GuessGameActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return game.get();
    }

    /** A finger along the points (in the middle 0.8 of the view's square), touch events every 0.02, as a drag reports them. */
    private static void stroke(Activity activity, DrawView view, double[][] points) {
        List<double[]> path = new ArrayList<>();
        path.add(points[0]);
        for (int i = 1; i < points.length; i++) {
            int steps = (int) Math.ceil(Math.hypot(points[i][0] - points[i - 1][0], points[i][1] - points[i - 1][1]) / 0.02);
            for (int k = 1; k <= steps; k++) {
                path.add(new double[]{points[i - 1][0] + (points[i][0] - points[i - 1][0]) * k / steps,
                        points[i - 1][1] + (points[i][1] - points[i - 1][1]) * k / steps});
            }
        }
        float side = 0.8f * Math.min(view.getWidth(), view.getHeight());
        float left = (view.getWidth() - side) / 2;
        float top = (view.getHeight() - side) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.size(); i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(activity, view, t, t + i * 10, action,
                    (float) (left + side * path.get(i)[0]), (float) (top + side * path.get(i)[1]));
        }
    }

    /** The round's word, found from its shown name. */
    private static String currentWord(Activity activity) {
        String shown = ((TextView) activity.findViewById(R.id.tv_guess_name)).getText().toString();
        for (SingleGuessGameBean bean : GuessGameManager.getInstance().getGuessGames()) {
            if (activity.getString(bean.getLocalName()).equals(shown)) {
                return bean.getName();
            }
        }
        throw new AssertionError("no word shown as " + shown);
    }

    /** Draws the word's strokes as the stand-in keeps them; the last one after the 1.5 s upload pause, unless already won. */
    private static void drawWord(Activity activity, String word) throws Exception {
        JsonObject game = JsonParser.parseString(new String(Files.readAllBytes(
                new File("stubs/server/data/game.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        DrawView view = activity.findViewById(R.id.draw_view);
        for (JsonElement w : game.getAsJsonArray("words")) {
            if (!w.getAsJsonObject().get("name").getAsString().equals(word)) {
                continue;
            }
            JsonArray strokes = w.getAsJsonObject().getAsJsonArray("strokes");
            for (int s = 0; s < strokes.size(); s++) {
                if (s == strokes.size() - 1 && s > 0) {
                    // The app posts a drawing at most every 1.5 s (wall clock); the first strokes may already win.
                    Thread.sleep(1600);
                    TextView result = activity.findViewById(R.id.result_tv);
                    waitFor(() -> result.getText().length() > 0);
                    if (result.getText().toString().startsWith(activity.getString(R.string.guess_answer_prefix))) {
                        return;
                    }
                }
                JsonArray points = strokes.get(s).getAsJsonArray();
                double[][] stroke = new double[points.size()][];
                for (int i = 0; i < points.size(); i++) {
                    stroke[i] = new double[]{points.get(i).getAsJsonArray().get(0).getAsDouble(),
                            points.get(i).getAsJsonArray().get(1).getAsDouble()};
                }
                stroke(activity, view, stroke);
            }
        }
    }

    private static String http(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int sketchCount(String word) throws IOException {
        return JsonParser.parseString(http("GET", "easydrawing/v1/sketch?name=" + word, null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("paging").get("total").getAsInt();
    }

    @Test
    public void aStrokeIsPostedAndTheGuessesShow() throws Exception {
        GuessGameActivity activity = openGame();
        DrawView drawView = activity.findViewById(R.id.draw_view);
        double[][] circle = new double[37][];
        for (int a = 0; a <= 360; a += 10) {
            double r = Math.toRadians(a);
            circle[a / 10] = new double[]{0.5 + 0.3 * Math.cos(r), 0.5 + 0.3 * Math.sin(r)};
        }
        stroke(activity, drawView, circle);
        TextView result = activity.findViewById(R.id.result_tv);
        waitFor(() -> result.getText().length() > 0);
        // the stand-in recognizes the drawn circle among its guesses (or its guesses hit the word)
        String text = result.getText().toString();
        assertTrue(text, text.contains("ircle") || text.startsWith(activity.getString(R.string.guess_answer_prefix)));
    }

    @Test
    public void aMatchWinsTheRoundAndLeavingPostsTheGameAndRefreshesTheLobby() throws Exception {
        User.getInstance().setUid("player_1");
        GuessGameActivity activity = openGame();
        String word = currentWord(activity);
        drawWord(activity, word);
        TextView result = activity.findViewById(R.id.result_tv);
        String won = activity.getString(R.string.guess_answer_prefix);
        waitFor(() -> result.getText().toString().startsWith(won));

        File thumbnail = new File(app.util.StoragePaths.getStoragePath(activity) + "/EasyDrawingV2/MyDraw/" + word + ".jpg");
        assertTrue(thumbnail.exists());
        assertEquals(word, SavedGameManager.getInstance().loadAll().get(0).getHistorySteps());
        // the upload lands, and 2 s after the win the next round starts
        run(2500);
        assertEquals("No.2", ((TextView) activity.findViewById(R.id.tv_number_guess)).getText().toString());

        tap(activity, activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        game.pause().stop().destroy();
        // the lobby shows the rounds passed and the new drawing (after its header)
        assertEquals("1", ((TextView) lobby.findViewById(R.id.tv_guess_count)).getText().toString());
        assertEquals(2, ((RecyclerView) lobby.findViewById(R.id.rv_sticker)).getAdapter().getItemCount());
        // /gameEnd put the uploaded drawing into the word's gallery, beside the word's own sketch
        waitFor(() -> {
            try {
                return sketchCount(word) == 2;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void winningTheLastOfTheTwelveWordsEndsTheGame() throws Exception {
        GuessGameActivity activity = openGame();
        TextView result = activity.findViewById(R.id.result_tv);
        String won = activity.getString(R.string.guess_answer_prefix);
        for (int round = 1; round <= 12; round++) {
            assertEquals("No." + round, ((TextView) activity.findViewById(R.id.tv_number_guess)).getText().toString());
            drawWord(activity, currentWord(activity));
            waitFor(() -> result.getText().toString().startsWith(won));
            // 2 s after a win the next round starts, or after the last one the game ends
            run(2500);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHintPlaysTheExampleAndAddTimeGivesFiveSeconds() throws Exception {
        GuessGameActivity activity = openGame();
        View hint = activity.findViewById(R.id.auto_paint_play);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        run(500);
        // frames come with the clock, so the example still plays after the tap
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        tap(activity, hint);
        View example = activity.findViewById(R.id.lottie_container);
        assertEquals(View.VISIBLE, example.getVisibility());
        // the one free view is used up
        assertEquals("", ((TextView) activity.findViewById(R.id.see_lottie_times_tv)).getText().toString());
        tap(activity, activity.findViewById(R.id.animation_close_view));
        assertEquals(View.GONE, example.getVisibility());

        TextView time = activity.findViewById(R.id.time_view);
        waitFor(() -> time.getText().toString().equals("00:19"));
        tap(activity, activity.findViewById(R.id.add_time_iv));
        assertEquals("00:24", time.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.add_time_times_tv)).getText().toString());
    }

    @Test
    public void aRoundThatRunsOutSavesTheWrongDrawingAndEndsTheGame() throws Exception {
        GuessGameActivity activity = openGame();
        stroke(activity, activity.findViewById(R.id.draw_view), new double[][]{{0.2, 0.2}, {0.5, 0.6}, {0.8, 0.3}});
        TextView result = activity.findViewById(R.id.result_tv);
        waitFor(() -> result.getText().length() > 0);
        // A stroke that happens to be guessed as the word wins that round; then the next one runs out.
        if (result.getText().toString().startsWith(activity.getString(R.string.guess_answer_prefix))) {
            waitFor(() -> result.getText().length() == 0);
        }
        String word = currentWord(activity);
        WaveProgressView wave = activity.findViewById(R.id.wave_view);
        wave.setProgress(wave.getMax() - 3);
        // The timeout is handled while the shake that starts past 70 % still runs; Robolectric ends infinite
        // animations after one repeat, so they are slowed down to outlast the last ticks.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1000f));
        View offer = activity.findViewById(R.id.reward_dialog);
        waitFor(() -> activity.isFinishing() || offer.getVisibility() == View.VISIBLE);
        // With a revival video loaded (the ad SDK runs once per process) the offer shows first; giving it up
        // ends the game the same way.
        if (offer.getVisibility() == View.VISIBLE) {
            tap(activity, activity.findViewById(R.id.skip_view));
        }
        assertTrue(activity.isFinishing());
        File wrong = new File(app.util.StoragePaths.getStoragePath(activity) + "/EasyDrawingV2/MyDraw/wrong_image.jpg");
        assertTrue(wrong.exists());
        assertEquals(wrong.getPath(), PrefsUtils.getString("key_last_failed_draw_path"));
        assertEquals(word, PrefsUtils.getString("key_last_failed_draw_name"));
    }

    @Test
    public void aSavedDrawingOpensItsWordsGalleryPagedByTwenty() throws Exception {
        // 21 recognized drawings of the word, posted as finished games post them
        JsonArray rounds = new JsonArray();
        for (int i = 0; i < 21; i++) {
            JsonObject round = new JsonObject();
            round.addProperty("name", "fish");
            round.addProperty("recognized", true);
            round.addProperty("imgUrl", server.baseUrl() + "sketches/fish.png");
            rounds.add(round);
        }
        JsonObject game = new JsonObject();
        game.add("competition", rounds);
        http("POST", "easydrawing/v1/gameEnd", game.toString());
        int total = sketchCount("fish");

        File drawing = new File(app.util.StoragePaths.getStoragePath(RuntimeEnvironment.getApplication()) + "/EasyDrawingV2/MyDraw/fish.jpg");
        drawing.getParentFile().mkdirs();
        new FileOutputStream(drawing).close();
        SavedGameManager.getInstance().saveWork("1000", drawing.getPath(), "fish", "fish", "Fish");
        openLobby();
        RecyclerView saved = lobby.findViewById(R.id.rv_sticker);
        // other tests' rounds may stand before it: the fish drawing's row, scrolled to
        GameSaveAdapter games = (GameSaveAdapter) saved.getAdapter();
        int row = games.getHeaderLayoutCount();
        while (!"fish".equals(games.getData().get(row - games.getHeaderLayoutCount()).getHistorySteps())) {
            row++;
        }
        saved.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        tap(lobby, saved.findViewHolderForAdapterPosition(row).itemView);
        Activity gallery = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(lobby).getNextStartedActivity())
                .setup().get();

        RecyclerView grid = gallery.findViewById(R.id.gallery_detail_item_color_recycle);
        GuessGalleryAdapter adapter = (GuessGalleryAdapter) grid.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        // the first page, then the loading footer
        assertEquals(21, adapter.getItemCount());
        // the user drags the list up until its end shows
        for (int drag = 0; drag < 5 && adapter.getData().size() < total; drag++) {
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i <= 10; i++) {
                touch(gallery, grid, t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP
                        : MotionEvent.ACTION_MOVE, grid.getWidth() / 2f, grid.getHeight() - 10 - i * (grid.getHeight() - 20) / 10f);
            }
            run(500);
        }
        waitFor(() -> adapter.getData().size() == total);
    }
}
