package com.minovex.learn.to.draw.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.home.view.fragment.GuessGameSaveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.storage.SavedGameManager;
import app.util.StoragePaths;

/** The guess-game tab: saved drawings from greenDAO and the rankings button. */
@RunWith(RobolectricTestRunner.class)
public class GuessGameLobbyTest {

    private AppCompatActivity openLobby() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GuessGameSaveFragment.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void savedDrawingsComeFromTheDatabase() throws IOException {
        File dir = new File(StoragePaths.getStoragePath(App.getContext()) + "/EasyDrawingV2/MyDraw");
        dir.mkdirs();
        File drawing = new File(dir, "apple.jpg");
        new FileOutputStream(drawing).close();
        // A won round saves (time, file, word, word, shown name); a gone file drops its record.
        SavedGameManager.getInstance().saveWork("1000", drawing.getPath(), "apple", "apple", "Apple");
        SavedGameManager.getInstance().saveWork("2000", new File(dir, "gone.jpg").getPath(), "gone", "gone", "Gone");

        AppCompatActivity activity = openLobby();
        RecyclerView grid = activity.findViewById(R.id.rv_sticker);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2400);
        // The header row and the one drawing whose file exists.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(1, SavedGameManager.getInstance().loadAll().size());
        assertEquals("Lv.1", ((TextView) activity.findViewById(R.id.tv_left)).getText().toString());
    }

    @Test
    public void rankingsAskALoggedOutUserToSignIn() {
        AppCompatActivity activity = openLobby();
        activity.findViewById(R.id.fab_rankings).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginDialog.class.getName(), started.getComponent().getClassName());
        assertEquals(200, started.getIntExtra(LoginDialog.LOGIN_FROM, 0));
    }
}
