/*
 * Drives the main screen's guess-game tab under Robolectric. lobby() builds MainActivity, taps the
 * second bottom-bar item and returns the view of the GuessGameSaveFragment found among the
 * activity's fragments. openLobby() does the same after granting the media permissions. Tests seed
 * saved work and failed-word preferences, then tap the start, share and rankings buttons and check
 * the grid, the permission flow, the share chooser and the sign-in-gated leaderboard. The main
 * field is set by lobby() and read by every later tap and shadow call, so lobby() must run first
 * in each test.
 */
package com.minovex.learn.to.draw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.minovex.learn.to.draw.home.view.GuessGameTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.ApiUserScoreBean;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.home.adapter.LeaderboardAdapter;
import com.minovex.learn.to.draw.home.view.GuessGameActivity;
import com.minovex.learn.to.draw.home.view.fragment.GuessGameSaveFragment;
import com.minovex.learn.to.draw.login.LoginManager;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.widget.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.storage.SavedGameManager;
import app.util.StoragePaths;
import app.util2.PrefsUtils;
import server.UsesContentServer;

/** The guess-game tab of the main screen: saved drawings, the last failed word, share and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class GuessGameLobbyTest extends UsesContentServer {

    /**
     * Replaced on each lobby() call; taps, started-activity checks and string lookups later in a
     * test all go through this instance.
     */
    private MainActivity main;

    /** Opens the main screen and its second tab from the bottom bar, media access held; answers the lobby's view. */
    private View openLobby() {
        // Granted before the activity is built, so the lobby starts with media access already
        // held; the start-button test calls lobby() directly to go through the request flow
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return lobby();
    }

    private View lobby() {
        // setup() runs create, start and resume; idling the main looper then lets posted work
        // finish before the bottom bar is tapped.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Child index 1 of the navigation bar is the second tab; tapping it is what adds the
        // guess-game fragment looked up below.
        tap(main, ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getChildAt(1));
        // drops what the main screen opened by itself
        shadowOf(main).clearNextStartedActivities();
        // findFirst().get() throws if no GuessGameSaveFragment is attached, so a missing tab fails
        // here rather than as a null view later.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuessGameSaveFragment).findFirst().get().getView();
    }

    @Test
    public void savedDrawingsFollowTheLastFailedWord() throws IOException {
        // The folder sits under the app's storage path; mkdirs creates it on the fresh test
        // filesystem.
        File dir = new File(StoragePaths.getStoragePath(App.getContext()) + "/EasyDrawingV2/MyDraw");
        dir.mkdirs();
        File drawing = new File(dir, "apple.jpg");
        // An empty file is enough, since only the file's existence decides whether its record
        // survives loading.
        new FileOutputStream(drawing).close();
        // A won round saves (time, file, word, word, shown name); a gone file drops its record.
        SavedGameManager.getInstance().saveWork("1000", drawing.getPath(), "apple", "apple", "Apple");
        // gone.jpg is never written, so this record is the one expected to be dropped.
        SavedGameManager.getInstance().saveWork("2000", new File(dir, "gone.jpg").getPath(), "gone", "gone", "Gone");
        // What a timed-out round stores (GuessGameFragmentByOnLineBitMap.saveMyDraw).
        PrefsUtils.putString("key_last_failed_draw_name", "cat");
        PrefsUtils.putString("key_last_failed_draw_local_name", "Cat");
        PrefsUtils.putString("key_last_failed_draw_id", "cat");
        // This image file is never created either, yet the failed word is still expected as a
        // tile.
        PrefsUtils.putString("key_last_failed_draw_path", new File(dir, "wrong_image.jpg").getPath());

        View lobby = openLobby();
        RecyclerView grid = lobby.findViewById(R.id.rv_sticker);
        // The header row, the failed word first (not complete), then the one drawing whose file exists.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Two records were saved and loadAll now returns one, so opening the lobby removed the
        // missing file's record from storage, not only from the grid.
        assertEquals(1, SavedGameManager.getInstance().loadAll().size());
        View failed = grid.findViewHolderForAdapterPosition(1).itemView;
        // The label is compared with the app's string resource for the word, not with the raw
        // value written to the preferences.
        assertEquals(main.getString(R.string.guess_word_cat), ((TextView) failed.findViewById(R.id.tv_steps)).getText().toString());
        assertEquals(main.getString(R.string.guess_word_apple), ((TextView) grid.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_steps)).getText().toString());
        assertEquals("Lv.1", ((TextView) lobby.findViewById(R.id.tv_left)).getText().toString());
    }

    @Test
    public void aNewUserWithoutMediaAccessTapsTheShownStartAndTheGrantOpensTheGame() {
        // No media permission is held here, so the big start button first shows an explaining
        // dialog.
        View start = lobby().findViewById(R.id.iv_start_big);
        tap(main, start);
        // Accepting the dialog makes the activity request the permission; idling lets the request
        // be recorded before it is read.
        tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not answer permission requests by itself, so the test grants them and
        // calls back with the recorded request code; a granted result must start
        // GuessGameActivity.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(GuessGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppLink() {
        View lobby = openLobby();
        tap(main, lobby.findViewById(R.id.fab_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the store details path for the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=drawing.lessons.sketch.how.to.draw.portrait"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rankingsAskALoggedOutUserToSignInThenListTheLeaderboard() throws InterruptedException {
        View rankings = openLobby().findViewById(R.id.fab_rankings);
        tap(main, rankings);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginDialog.class.getName(), started.getComponent().getClassName());
        // 200 is the LOGIN_FROM value the rankings button sends; the default 0 would mean the
        // extra is absent.
        assertEquals(200, started.getIntExtra(LoginDialog.LOGIN_FROM, 0));

        // The login screen is built from the started intent so it gets the same extras;
        // waitForAnswer then polls until the User singleton reports a login.
        FragmentActivity login = Robolectric.buildActivity(LoginDialog.class, started).setup().get();
        login.findViewById(R.id.googlelogin).performClick();
        waitForAnswer(() -> User.getInstance().isLogin());
        try {
            // Now logged in, the same button opens the leaderboard dialog instead of the login
            // screen.
            tap(main, rankings);
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = dialog.findViewById(R.id.score_recycle);
            waitForAnswer(() -> list.getAdapter().getItemCount() > 0);
            // The stand-in's four players, best level first; the new user ranks after them.
            List<ApiUserScoreBean> rows = ((LeaderboardAdapter) list.getAdapter()).getData();
            assertEquals(4, rows.size());
            assertEquals("Anna", rows.get(0).getName());
            // at 320dp Anna's three-digit count leaves her time whole on one line
            ShadowLooper.idleMainLooper();
            // With a line count of 1, the time text did not wrap in the first row.
            assertEquals(1, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cost_time)).getLineCount());
            // Four ranked players ahead place the current user fifth.
            assertEquals("5", ((TextView) dialog.findViewById(R.id.my_position)).getText().toString());
            assertEquals(User.getInstance().getName(), ((TextView) dialog.findViewById(R.id.my_name)).getText().toString());
        } finally {
            // Signing out in finally keeps the logged-in state of the User singleton from reaching
            // other tests, even when an assertion above fails.
            LoginManager.signOut(null);
            waitForAnswer(() -> !User.getInstance().isLogin());
        }
    }
}
