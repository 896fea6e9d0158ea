package com.minovex.learn.to.draw.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ColorEffectOnLine;
import com.minovex.learn.to.draw.event.draw.EffectChangedEvent;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.home.view.fragment.MeFragment;
import com.minovex.learn.to.draw.login.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.storage.FavoriteManager;
import app.storage.OnScreenWorkManager;
import app.storage.SavedWorkManager;

/** The Me tab and MeActivity's pages: My works, the wishlist and settings. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private static MeActivity open(int position) {
        return Robolectric.buildActivity(MeActivity.class,
                new Intent().putExtra(MeActivity.FRAGMENT_POSITION, position)).setup().get();
    }

    private static RecyclerView list(MeActivity activity) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void meTabRowsOpenThePagesAndTheNameFollowsLogin() {
        MeActivity host = open(2);
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();

        int[] rows = {R.id.spv_work, R.id.spv_wish_list, R.id.spv_setting, R.id.spv_gift_code};
        for (int i = 0; i < rows.length; i++) {
            me.getView().findViewById(rows[i]).performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(MeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra(MeActivity.FRAGMENT_POSITION, -1));
            // Each page opens in MeActivity.
            assertNotNull(Robolectric.buildActivity(MeActivity.class, started).setup().get());
        }

        User.getInstance().setName("Ada");
        EventBus.getDefault().post(new LoginSuccessEvent());
        TextView name = me.getView().findViewById(R.id.tv_me_user_name);
        assertEquals("Ada", name.getText().toString());
        EventBus.getDefault().post(new LogoutSuccessEvent());
        assertEquals("", name.getText().toString());
    }

    @Test
    public void myWorksListsASavedWorkAndDeletesIt() throws Exception {
        File line = File.createTempFile("line", ".png");
        File color = File.createTempFile("color", ".png");
        OnScreenWorkManager.getInstance().saveWork(line.getPath(), color.getPath(), "3", "img1", "cat",
                line.getPath(), 2, true);
        MeActivity activity = open(0);
        RecyclerView rv = list(activity);
        assertEquals(2, rv.getAdapter().getItemCount()); // the date header and the work

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.delete).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(line.exists());
        assertFalse(color.exists());
    }

    @Test
    public void wishlistShowsAFavorite() {
        ApiCategoryData data = new ApiCategoryData();
        data.id = "fav1";
        FavoriteManager.getInstance().addFavorite(data);
        MeActivity activity = open(1);
        RecyclerView rv = activity.findViewById(R.id.rec_container);
        ShadowLooper.idleMainLooper();
        assertTrue(rv.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void settingsClearCacheAsksThenClears() {
        MeActivity activity = open(2);
        activity.findViewById(R.id.clean_cache).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0.00B", ((TextView) activity.findViewById(R.id.cache_size)).getText().toString());
    }
    @Test
    public void photoEditorSavesTheEditAsANewWork() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int before = SavedWorkManager.getInstance().loadAll().size();
        MeActivity host = open(2);
        FullScreenActivity.openImageEditActivity(host, photo.getPath(), 0);
        Robolectric.buildActivity(FullScreenActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        EventBus.getDefault().post(new EffectChangedEvent(new ColorEffectOnLine("none", 0, new String[0])));
        EventBus.getDefault().post(new ExitFragmentPressedEvent());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(before + 1, SavedWorkManager.getInstance().loadAll().size());
    }
}
