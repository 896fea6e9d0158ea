/*
 * Checks the Home and Courses content of the home screen under Robolectric, against the server
 * whose address the base class holds. host() attaches a fragment to a plain BaseActivity. item()
 * and slide() idle the looper and return laid-out grid rows or banner pages. choose() taps a tile,
 * then a button in the dialog it opens, and returns the activity started. Each test waits with
 * waitForAnswer for the asynchronous loads, then checks category tabs, grid marks, paging, banner
 * targets, course countdowns, lesson images, recovery from an unparseable cache entry and offline
 * behaviour.
 */
package com.minovex.learn.to.draw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.home.view.CourseDetailListActivity;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.home.view.fragment.CategoryFragment;
import com.minovex.learn.to.draw.home.view.fragment.CourseFragment;
import com.minovex.learn.to.draw.home.view.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.network.ServerHost;
import app.util.CacheStore;
import server.UsesContentServer;

/** The Home and Courses tabs against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest extends UsesContentServer {

    /**
     * commitNow adds the fragment synchronously into the content frame, so its views can be found
     * as soon as this returns.
     */
    private static BaseActivity host(Fragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static View item(RecyclerView list, int position) {
        // Idling first lets a pending layout finish; findViewHolderForAdapterPosition yields null
        // for unbound positions, and reading itemView would then throw.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The banner's slide at position, turned to as the user swipes to it. */
    private static View slide(ViewPager slides, int position) {
        // The jump has no animation. The shown page is the child whose left edge equals the
        // pager's scroll offset, because child order need not match adapter order; with 320px
        // pages and no margin, position 2 gives scrollX 640 and the child at left 640.
        slides.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < slides.getChildCount(); i++) {
            if (slides.getChildAt(i).getLeft() == slides.getScrollX()) return slides.getChildAt(i);
        }
        throw new AssertionError("no slide at " + position);
    }

    private static List<String> tabTitles(SlidingTabLayout tabs) {
        // The strip's first child is the row holding one TextView per tab, read in display order.
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static Intent choose(BaseActivity activity, RecyclerView grid, int position, int button) {
        // The tile tap opens the mode dialog; the chosen button in the latest dialog starts an
        // activity, which is taken from the shadow's queue of started intents.
        tapShown(item(grid, position));
        tapShown(ShadowDialog.getLatestDialog().findViewById(button));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsTheServersCategoriesAsTabs() throws InterruptedException {
        BaseActivity activity = host(HomeFragment.newInstance());
        SlidingTabLayout tabs = activity.findViewById(R.id.sliding_tab_layout);
        // Four titles appear only once the category list has arrived; the exact order checked next
        // follows the server response.
        waitForAnswer(() -> tabTitles(tabs).size() == 4);
        assertEquals(List.of("Sky", "Nature", "Home", "Doodles"), tabTitles(tabs));
        // The list is kept for the next start.
        assertNotNull(CacheStore.getInstance(activity).getString("key_save_category_list"));
    }

    @Test
    public void categoryGridShowsMarksAndATapOffersTheThreeModes() throws InterruptedException {
        BaseActivity activity = host(CategoryFragment.newInstance("cat_nature", 1));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitForAnswer(() -> grid.getAdapter().getItemCount() == 4);
        // img_tree, img_apple (new), img_fish (hot), img_sun (hot): nothing locked.
        View apple = item(grid, 1);
        assertEquals("New", ((TextView) apple.findViewById(R.id.label_icon)).getText().toString());
        assertEquals(View.GONE, apple.findViewById(R.id.vip_icon).getVisibility());
        assertEquals(View.VISIBLE, apple.findViewById(R.id.favorite_icon).getVisibility());

        // The screen button leads to DrawingActivity and the paper button to DrawingPaperActivity,
        // each carrying the tapped image's id.
        Intent screen = choose(activity, grid, 1, R.id.screen_button);
        assertEquals(DrawingActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("img_apple", screen.getStringExtra(DrawingActivity.DETAIL_URL));
        Intent paper = choose(activity, grid, 2, R.id.paper_button);
        assertEquals(DrawingPaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("img_fish", paper.getStringExtra(DrawingPaperActivity.DETAIL_URL));
        // The dialog keeps its coloring button hidden.
        tapShown(item(grid, 3));
        // On the last tile the dialog leaves the coloring choice hidden, so only the two modes
        // checked above can be picked.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.pattern_button).getVisibility());
    }

    @Test
    public void categoryGridLoadsTheNextPageAtTheEndAndMarksTheLockedImage() throws InterruptedException {
        BaseActivity activity = host(CategoryFragment.newInstance("cat_doodles", 1));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitForAnswer(() -> grid.getAdapter().getItemCount() == 17); // a page of 16 and the loading footer
        // Position 1 carries the lock and position 0 does not, so the vip icon is set per item.
        View locked = item(grid, 1);
        assertTrue(locked.findViewById(R.id.vip_icon).isShown());
        assertEquals(View.GONE, item(grid, 0).findViewById(R.id.vip_icon).getVisibility());
        // A locked image still opens; the lock only marks it.
        Intent screen = choose(activity, grid, 1, R.id.screen_button);
        assertEquals("img_doodle_2", screen.getStringExtra(DrawingActivity.DETAIL_URL));

        // The user scrolls to the end, drags the list with the loading footer in view and lets go: the next page comes.
        grid.scrollToPosition(16);
        ShadowLooper.idleMainLooper();
        assertTrue(item(grid, 16).getGlobalVisibleRect(new Rect()));
        long t = SystemClock.uptimeMillis();
        int x = grid.getWidth() / 2;
        // Pressing at three quarters of the height and releasing at half drags the content up by a
        // quarter of the list's height while the footer is visible.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, grid.getHeight() * 3 / 4, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, grid.getHeight() / 2, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, grid.getHeight() / 2, 0));
        // The count grows past 17 only once the next page has been appended to the grid.
        waitForAnswer(() -> grid.getAdapter().getItemCount() == 19);
    }

    @Test
    public void bannerOpensTheCoursesTheLinkedCategoryAndADrawing() throws InterruptedException {
        BaseActivity activity = host(HomeFragment.newInstance());
        ViewPager slides = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // The adapter is set only after the banner data loads, so it is null-checked before its
        // count is read.
        waitForAnswer(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 4);
        // Slides keep the server's order: two drawings, the courses, the linked category.
        tapShown(slide(slides, 2));
        // The courses slide starts an activity whose fragment-tag extra names the course fragment.
        assertEquals("courseFragment", shadowOf(activity).getNextStartedActivity().getStringExtra("fullscreen_fragment_tag"));

        tapShown(slide(slides, 3));
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The category slide's intent is used to build a real FullScreenActivity, which must show
        // the linked category's title and load its first page plus footer.
        FullScreenActivity category = Robolectric.buildActivity(FullScreenActivity.class, link).setup().get();
        assertEquals("Doodles", ((Toolbar) category.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = category.findViewById(R.id.recycler_view);
        waitForAnswer(() -> grid.getAdapter().getItemCount() == 17);

        // A drawing slide opens the same mode dialog as a grid tile.
        tapShown(slide(slides, 0));
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.screen_button));
        Intent drawing = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawingActivity.class.getName(), drawing.getComponent().getClassName());
        assertEquals("img_house", drawing.getStringExtra(DrawingActivity.DETAIL_URL));
    }

    @Test
    public void coursesTabListsLessonsAndALessonShowsItsImages() throws InterruptedException {
        BaseActivity activity = host(CourseFragment.newInstance(false));
        RecyclerView courses = activity.findViewById(R.id.rv_course);
        // Only the first two rows are read, so at least two are enough.
        waitForAnswer(() -> courses.getAdapter().getItemCount() >= 2);
        View first = item(courses, 0);
        assertEquals("First shapes", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The second lesson opens in a minute: a reminder card with a ticking countdown.
        View second = item(courses, 1);
        // The second lesson, not yet open, shows the reminder text in place of a name.
        assertEquals(activity.getString(R.string.all_available_in_reminder_date),
                ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // Each second the card's text counts down to the opening; a tap only tells when it opens.
        courses.scrollToPosition(1);
        Supplier<String> countdown = () -> ((TextView) item(courses, 1).findViewById(R.id.tv_desc)).getText().toString();
        // The first wait is for an HH:MM:SS shape, the second for a change. With zero-padded
        // fields, comparing strings orders them like times, so 00:00:59 after 00:01:00 compares
        // smaller and shows the timer went down.
        waitForAnswer(() -> countdown.get().matches("\\d\\d:\\d\\d:\\d\\d"));
        String before = countdown.get();
        waitForAnswer(() -> !countdown.get().equals(before));
        assertTrue(countdown.get().compareTo(before) < 0);
        // Joining the unopened lesson only shows the reminder as a toast and starts nothing.
        tapShown(item(courses, 1).findViewById(R.id.btn_join));
        assertEquals(activity.getString(R.string.all_available_in_reminder_date), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapShown(item(courses, 0).findViewById(R.id.btn_join));
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        // The detail activity is built from this intent, so it loads the lesson named by this id.
        assertEquals("lesson_shapes", lesson.getStringExtra(CourseDetailListActivity.KEY_COURSE_LESSON_ID));
        CourseDetailListActivity detail = Robolectric.buildActivity(CourseDetailListActivity.class, lesson).setup().get();
        RecyclerView images = detail.findViewById(R.id.rv_category_detail_new);
        waitForAnswer(() -> images.getAdapter().getItemCount() == 3);
        tapShown(item(images, 0));
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.screen_button));
        Intent drawing = shadowOf(detail).getNextStartedActivity();
        assertEquals("img_star", drawing.getStringExtra(DrawingActivity.DETAIL_URL));
    }

    @Test
    public void aLessonWithAnUnreadableCachedPageStillShowsTheServersImages() throws InterruptedException {
        // the lesson's first page was cached half-written, so it does not parse
        CacheStore.getInstance(RuntimeEnvironment.getApplication()).putString("key_save_courselesson_shapes",
                "{\"imageList\":[{\"id\":\"img_st");
        BaseActivity activity = host(CourseFragment.newInstance(false));
        RecyclerView courses = activity.findViewById(R.id.rv_course);
        waitForAnswer(() -> courses.getAdapter().getItemCount() >= 2);
        tapShown(item(courses, 0).findViewById(R.id.btn_join));
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        CourseDetailListActivity detail = Robolectric.buildActivity(CourseDetailListActivity.class, lesson).setup().get();
        RecyclerView images = detail.findViewById(R.id.rv_category_detail_new);
        waitForAnswer(() -> images.getAdapter().getItemCount() == 3);
    }

    @Test
    public void offlineShowsTheCachedListElseTheRetryState() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, and the server host is pointed at an address that does not answer, so
        // every fetch in this test fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:1/");
        try {
            BaseActivity empty = host(HomeFragment.newInstance());
            View retry = empty.findViewById(R.id.status_text);
            // With no cache and no connection, the status text becomes visible as the retry state.
            waitForAnswer(() -> retry.getVisibility() == View.VISIBLE);

            CacheStore.getInstance(empty).putString("key_save_category_list",
                    "{\"categoryList\":[{\"id\":\"cat_sky\",\"name\":\"Sky\"}]}");
            HomeFragment home = HomeFragment.newInstance();
            BaseActivity cached = host(home);
            SlidingTabLayout tabs = cached.findViewById(R.id.sliding_tab_layout);
            // Read without waiting: the cached category list is shown as soon as the fragment is
            // hosted.
            assertEquals(List.of("Sky"), tabTitles(tabs));
            // The sleep and idle give the failing network call time to report back, so the check
            // below sees the state after the failure.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            // The home screen's own retry text, not the one of the category page inside it.
            ViewGroup root = (ViewGroup) home.getView();
            // The fragment root's last child is its own status text, which must stay hidden while
            // the cached tabs are shown.
            assertEquals(R.id.status_text, root.getChildAt(root.getChildCount() - 1).getId());
            assertEquals(View.GONE, root.getChildAt(root.getChildCount() - 1).getVisibility());
        } finally {
            // Restoring the server address in finally lets later tests reach the server even when
            // an assertion above fails.
            System.setProperty(ServerHost.PROPERTY, server.baseUrl());
        }
    }
}
