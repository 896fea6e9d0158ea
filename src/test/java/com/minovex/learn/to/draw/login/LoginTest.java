package com.minovex.learn.to.draw.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import java.util.ArrayList;
import java.util.List;

import server.UsesContentServer;

/** Signing in through LoginDialog (Google, Firebase, then the backend) and signing out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UsesContentServer {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(LogoutSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void googleSignInStoresTheUserAndSignOutClearsIt() throws InterruptedException {
        EventBus.getDefault().register(this);
        LoginDialog dialog = Robolectric.buildActivity(LoginDialog.class,
                new Intent().putExtra(LoginDialog.LOGIN_FROM, LoginDialog.LOGIN_FROM_MAIN)).setup().get();
        dialog.findViewById(R.id.googlelogin).performClick();
        waitForAnswer(() -> !events.isEmpty());

        assertTrue(events.get(0) instanceof LoginSuccessEvent);
        assertTrue(User.getInstance().isLogin());
        // The server names a user it does not know after a hash of the token.
        assertTrue(User.getInstance().getName().startsWith("Artist "));
        assertTrue(dialog.isFinishing());

        LoginManager.signOut(null);
        waitForAnswer(() -> events.size() == 2);
        assertTrue(events.get(1) instanceof LogoutSuccessEvent);
        assertFalse(User.getInstance().isLogin());
        assertEquals("", User.getInstance().getName());
        EventBus.getDefault().unregister(this);
    }
}
