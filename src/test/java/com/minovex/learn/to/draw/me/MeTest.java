/*
 * Exercises the Me tab of MainActivity and the pages that MeActivity hosts, against the content
 * server that UsesContentServer provides. Pages are reached either by tapping a row on the Me tab
 * and reading the started intent, or directly through the FRAGMENT_POSITION extra. The row loop
 * checks that positions 0 to 3 are My works, the wishlist, settings and the gift code. Most tests
 * first seed shared stores (OnScreenWorkManager, FavoriteManager, PrefsUtils, the database), then
 * tap views and confirm dialogs. They idle the main looper so posted work finishes before they
 * assert. The photo-editor test uses native graphics so it can compare real pixels.
 */
package com.minovex.learn.to.draw.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.dialog.RewardScoreFragmentDialog;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.home.view.GeneralActivity;
import com.minovex.learn.to.draw.widget.ahbottomnavigation.AHBottomNavigation;
import com.minovex.learn.to.draw.login.User;

import org.greenrobot.eventbus.EventBus;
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

import app.drawing.storage.SavedDrawScreenWork;
import app.storage.FavoriteManager;
import app.storage.OnScreenWorkManager;
import app.storage.SavedWorkManager;
import app.util2.PrefsUtils;
import database.DatabaseHelper;
import server.UsesContentServer;

/** The Me tab and its pages: My works, the wishlist, settings, the guide and the gift-code page. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends UsesContentServer {

    /**
     * The position picks which page MeActivity shows, using the same index the Me-tab rows put in
     * their intents.
     */
    private static MeActivity open(int position) {
        return Robolectric.buildActivity(MeActivity.class,
                new Intent().putExtra(MeActivity.FRAGMENT_POSITION, position)).setup().get();
    }

    /** The main screen with the Me tab chosen on the bottom bar. */
    private static MainActivity meTab() {
        // Only after setup has laid out the activity does the bottom bar have children to tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab at child index 3 must be selected before the Me-tab row views can be tapped.
        tapShown(((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getChildAt(3));
        return main;
    }

    @Test
    public void meTabRowsOpenThePagesAndTheNameFollowsLogin() {
        MainActivity host = meTab();

        // The order matters: the loop expects the intent from row i to carry page index i.
        int[] rows = {R.id.spv_work, R.id.spv_wish_list, R.id.spv_setting, R.id.spv_gift_code};
        for (int i = 0; i < rows.length; i++) {
            tapShown(host.findViewById(rows[i]));
            // Taking the next started intent removes it from the shadow's queue, so each pass sees
            // only the intent from its own tap.
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(MeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra(MeActivity.FRAGMENT_POSITION, -1));
            // Each page opens in MeActivity (closed again, so its page stops listening for events).
            Robolectric.buildActivity(MeActivity.class, started).setup().destroy();
        }

        // The name is set before the event is posted, because the tab reads it from the singleton
        // when the event arrives.
        User.getInstance().setName("Ada");
        EventBus.getDefault().post(new LoginSuccessEvent());
        TextView name = host.findViewById(R.id.tv_me_user_name);
        // There is no looper idle between the post and this check, so the tab must update its text
        // while the post call runs.
        assertEquals("Ada", name.getText().toString());
        EventBus.getDefault().post(new LogoutSuccessEvent());
        // After logout the tab is expected to show an empty name rather than keep the old one.
        assertEquals("", name.getText().toString());
    }

    @Test
    public void guideRowWalksTheGuideStepsThenCloses() {
        MainActivity host = meTab();
        tapShown(host.findViewById(R.id.spv_guider));
        // The latest dialog is the guide that the row tap just showed.
        MaterialDialog guide = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView title = (TextView) guide.findViewById(R.id.title);
        Button next = (Button) guide.findViewById(R.id.button);
        assertEquals(host.getString(R.string.guide_content_1), title.getText().toString());
        // Four steps: drag, scale and the two coloring steps; the last button finishes.
        for (int i = 0; i < 3; i++) {
            tapShown(next);
        }
        // After three taps the same title and button views hold the final step's text, so the
        // dialog reuses its views instead of replacing them.
        assertEquals(host.getString(R.string.guide_content_3), title.getText().toString());
        assertEquals(host.getString(R.string.guide_button_finish), next.getText().toString());
        // A fourth tap on the button, now labelled finish, dismisses the dialog.
        tapShown(next);
        assertFalse(guide.isShowing());
    }

    @Test
    public void giftCodeShareAddsTwoWishlistSlotsAndShowsTheReward() {
        // The Me tab's gift-code page (MeActivity asks for no share item) lists only the pack.
        ActivityController<MeActivity> gift = Robolectric.buildActivity(MeActivity.class,
                new Intent().putExtra(MeActivity.FRAGMENT_POSITION, 3)).setup();
        // This page has one item, and it is destroyed before the next page is built.
        assertEquals(1, ((RecyclerView) gift.get().findViewById(R.id.rec_container)).getAdapter().getItemCount());
        gift.destroy();
        // The page with the share item: GeneralActivity's integralFragment tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class)
                .putExtra(GeneralActivity.GENERAL_FRAGMENT_TAG, "integralFragment").putExtra("is_show_ad_icon", true);
        GeneralActivity page = Robolectric.buildActivity(GeneralActivity.class, intent).setup().get();
        RecyclerView items = page.findViewById(R.id.rec_container);
        // With the share item the list has two entries, and the share item sits at adapter
        // position 0.
        assertEquals(2, items.getAdapter().getItemCount());
        // The count is read first so the check below does not depend on what earlier tests stored;
        // for example, a starting value of 5 must become 7.
        int slots = PrefsUtils.getInt("key_user_reward_wishlist_count", 0);

        // Idling lets the RecyclerView lay out, so the view holder at position 0 exists.
        ShadowLooper.idleMainLooper();
        tapShown(items.findViewHolderForAdapterPosition(0).itemView); // share (the stand-in reports it done)
        ShadowLooper.idleMainLooper();
        assertEquals(slots + 2, PrefsUtils.getInt("key_user_reward_wishlist_count", 0));
        // Besides the two slots, the share result shows the reward dialog under the
        // "dialogFragment" tag.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("dialogFragment") instanceof RewardScoreFragmentDialog);
    }

    @Test
    public void myWorksListsASavedWorkAndDeletesIt() throws Exception {
        // Real temp files are used so the test can check afterwards that deletion removed them
        // from disk.
        File line = File.createTempFile("line", ".png");
        File color = File.createTempFile("color", ".png");
        OnScreenWorkManager.getInstance().saveWork(line.getPath(), color.getPath(), "3", "img1", "cat",
                line.getPath(), 2, true);
        MeActivity activity = open(0);
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount()); // the date header and the work

        tapShown(activity.findViewById(R.id.action_edit)); // the toolbar's Select
        // Idling lets selection mode take effect before an item is tapped.
        ShadowLooper.idleMainLooper();
        // Position 1 is the work itself, since position 0 is its date header.
        tapShown(rv.findViewHolderForAdapterPosition(1).itemView);
        tapShown(activity.findViewById(R.id.delete));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Nothing is deleted until the confirmation dialog's positive button is pressed.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // With its only work gone, the date header is dropped as well, leaving zero items.
        assertEquals(0, rv.getAdapter().getItemCount());
        // Deleting the work also deletes its line and colour image files.
        assertFalse(line.exists());
        assertFalse(color.exists());
    }

    @Test
    public void myWorksListsAWorkDatedPastFewMonthsAfterANewOne() throws Exception {
        File line = File.createTempFile("line", ".png");
        File color = File.createTempFile("color", ".png");
        // a work stored with the placeholder date instead of its time, and a new one
        DatabaseHelper.getInstance().getSavedDrawScreenWorkDao().insert(new SavedDrawScreenWork("Past few months",
                line.getPath(), "cat", "imgOld", line.getPath(), "2", color.getPath(), "3"));
        OnScreenWorkManager.getInstance().saveWork(line.getPath(), color.getPath(), "3", "imgNew", "cat",
                line.getPath(), 2, true);
        OnScreenWorkManager.getInstance().loadCache(); // read in as the app does at start
        RecyclerView rv = open(0).findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount()); // one date header and both works
        // Both works are removed so later tests do not list them.
        OnScreenWorkManager.getInstance().deleteByImageId("imgOld");
        OnScreenWorkManager.getInstance().deleteByImageId("imgNew");
    }

    @Test
    public void aWorkDeletedInMyWorksIsNoLongerFound() throws Exception {
        File line = File.createTempFile("line", ".png");
        // One temp file serves as both the line and colour image.
        OnScreenWorkManager.getInstance().saveWork(line.getPath(), line.getPath(), "3", "img2", "cat",
                line.getPath(), 2, true);
        MeActivity activity = open(0);
        RecyclerView rv = activity.findViewById(R.id.rv);
        tapShown(activity.findViewById(R.id.action_edit));
        ShadowLooper.idleMainLooper();
        tapShown(rv.findViewHolderForAdapterPosition(1).itemView);
        tapShown(activity.findViewById(R.id.delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The check goes to the manager rather than the list, so it covers the stored data as well
        // as the view.
        assertNull(OnScreenWorkManager.getInstance().findByImageId("img2"));
    }

    @Test
    public void wishlistShowsAFavoriteAndItsRemovalAsksFirst() {
        // Only the id is set, which is enough for the favorite to be added and later looked up.
        ApiCategoryData data = new ApiCategoryData();
        data.id = "fav1";
        FavoriteManager.getInstance().addFavorite(data);
        MeActivity activity = open(1);
        RecyclerView rv = activity.findViewById(R.id.rec_container);
        ShadowLooper.idleMainLooper();
        // At least one item, not exactly one, so other stored favorites do not fail the test.
        assertTrue(rv.getAdapter().getItemCount() >= 1);

        // The tap goes on the heart view inside the first item, not on the item itself.
        tapShown(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fav_view));
        ShadowLooper.idleMainLooper();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        CheckBox again = ask.findViewById(R.id.checkbox_favorite);
        // The expected text is an English literal, so the test relies on the default locale's
        // strings.
        assertEquals("Don't ask me again", again.getText().toString());
        // Ticking the box is what stores the preference checked at the end.
        tapShown(again);
        tapShown(ask.findViewById(R.id.confirm));
        assertFalse(FavoriteManager.getInstance().containsId("fav1"));
        assertTrue(PrefsUtils.getBoolean("key_is_not_show_cancel_favorite_again", false));
    }

    @Test
    public void settingsClearCacheAsksThenClears() {
        MeActivity activity = open(2);
        tapShown(activity.findViewById(R.id.clean_cache));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Once the cache has been cleared and the looper idled, the size label is expected to read
        // "0.00B".
        assertEquals("0.00B", ((TextView) activity.findViewById(R.id.cache_size)).getText().toString());
    }
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoEditorAppliesAnEffectAndAFrameAndSavesThePhotoInTheFrame() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 40 by 40 bitmap filled with a single colour, so any change at the centre pixel shows
        // that an effect was drawn.
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF3F51B5);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The count is read before editing so the save can be checked as exactly one more.
        int before = SavedWorkManager.getInstance().loadAll().size();
        MeActivity host = open(2);
        FullScreenActivity.openImageEditActivity(host, photo.getPath(), 0);
        // openImageEditActivity only records an intent on the host, so the editor is built from
        // that recorded intent.
        FullScreenActivity editor = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ImageView image = editor.findViewById(R.id.imageView);
        RecyclerView strip = editor.findViewById(R.id.rv_filmstrip);

        // the first effect with a texture, which comes from the content host
        editor.findViewById(R.id.photo_effect).performClick();
        ShadowLooper.idleMainLooper();
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Pixel (20, 20) is the centre of the 40 by 40 photo, and the wait ends once its colour
        // differs from the fill.
        waitForAnswer(() -> shown(image).getPixel(20, 20) != 0xFF3F51B5);
        int effected = shown(image).getPixel(20, 20);

        // the first built-in frame: its border goes round the photo, whose middle shows through
        editor.findViewById(R.id.photo_frame).performClick();
        ShadowLooper.idleMainLooper();
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The change in width of the shown bitmap is the signal that the frame was applied.
        waitForAnswer(() -> shown(image).getWidth() == 864);
        int border = shown(image).getPixel(5, 5);
        // (432, 432) is the centre of the 864-wide result and must keep the effect colour; the
        // corner pixel (5, 5) belongs to the opaque border, which must differ from it.
        assertTrue(near(effected, shown(image).getPixel(432, 432)) && !near(effected, border) && Color.alpha(border) == 255);

        editor.findViewById(R.id.next).performClick();
        TextView save = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
        assertEquals("Save and exit", save.getText().toString());
        save.performClick();
        // The test takes index 0 of the loaded list as the photo just saved.
        assertEquals(before + 1, SavedWorkManager.getInstance().loadAll().size());
        Bitmap saved = BitmapFactory.decodeFile(SavedWorkManager.getInstance().loadAll().get(0).getPath());
        assertEquals(864, saved.getWidth());
        // The file on disk keeps the framed width and both the centre and border colours, within
        // the tolerance of near.
        assertTrue(near(effected, saved.getPixel(432, 432)) && near(border, saved.getPixel(5, 5)));
    }

    private static Bitmap shown(ImageView image) {
        // This works only while the ImageView holds a BitmapDrawable; any other drawable would
        // throw a ClassCastException.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** The same colour within the loss of the saved JPEG. */
    private static boolean near(int a, int b) {
        // Alpha is ignored and the three channel differences are summed; for example, (100, 100,
        // 100) and (120, 110, 95) give 20 + 10 + 5 = 35, which is under 60 and so counts as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }
}
