/*
 * Drives LoginDialog under Robolectric through a Google sign-in and then a sign-out, and checks
 * the User singleton after each. The test registers itself on the default EventBus, and its two
 * subscriber methods append each login or logout event to a shared list in arrival order. After
 * each tap the test waits until that list grows, then reads the login event at index 0 and the
 * logout event at index 1. Between the two steps a fresh dialog is opened, because a dialog reads
 * the stored login state when it is created.
 */
package com.minovex.learn.to.draw.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.UsesContentServer;

/** Signing in through LoginDialog (Google, Firebase, then the backend) and signing out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UsesContentServer {

    /**
     * Filled only by the two subscribers, in arrival order; any extra event posted before the
     * login would shift the indexes the assertions read.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(LogoutSuccessEvent event) {
        events.add(event);
    }

    /**
     * Starts the dialog with the main-screen origin extra, runs it through create, start and
     * resume, then idles the main looper so work it posted has run before views are inspected.
     */
    private static LoginDialog open() {
        LoginDialog dialog = Robolectric.buildActivity(LoginDialog.class,
                new Intent().putExtra(LoginDialog.LOGIN_FROM, LoginDialog.LOGIN_FROM_MAIN)).setup().get();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void googleSignInStoresTheUserAndSignOutClearsIt() throws InterruptedException {
        // Registration must come before the tap, or the success event is posted with no subscriber
        // and the waits below never see the list change.
        EventBus.getDefault().register(this);
        LoginDialog dialog = open();
        // Signed out: the sign-in rows, no sign-out button.
        assertFalse(dialog.findViewById(R.id.log_out_view).isShown());
        tapShown(dialog.findViewById(R.id.googlelogin));
        // The condition becomes true once either subscriber has added an event, so the next line
        // still has to check that it was a login.
        waitForAnswer(() -> !events.isEmpty());

        assertTrue(events.get(0) instanceof LoginSuccessEvent);
        // The dialog has already written the signed-in state into the User singleton, which the
        // second dialog reads when it opens.
        assertTrue(User.getInstance().isLogin());
        // The server names a user it does not know after a hash of the token.
        assertTrue(User.getInstance().getName().startsWith("Artist "));
        assertTrue(dialog.isFinishing());

        // Signed in, the same dialog offers only the sign-out button.
        LoginDialog again = open();
        // Opened after sign-in, the dialog hides the Google row, so the state it read at creation
        // decides which rows it shows.
        assertFalse(again.findViewById(R.id.googlelogin).isShown());
        tapShown(again.findViewById(R.id.log_out_view));
        // Waits for a second entry, since the login event from the first step is still in the
        // list.
        waitForAnswer(() -> events.size() == 2);
        assertTrue(events.get(1) instanceof LogoutSuccessEvent);
        assertFalse(User.getInstance().isLogin());
        assertEquals("", User.getInstance().getName());
        assertTrue(again.isFinishing());
        // Stops the shared default bus from calling this instance in later tests.
        EventBus.getDefault().unregister(this);
    }
}
