package com.minovex.learn.to.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The linked resources keep the numeric ids that the code holds, and resolve to working resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void numericIdsInTheCodeResolveToTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        // DialogStarUsBinding inflates 2131558551 and looks up 2131363536 in it.
        View root = LayoutInflater.from(app).inflate(2131558551, null);
        assertEquals(R.layout.dialog_star_us, 2131558551);
        assertTrue(root.findViewById(2131363536) instanceof TextView);
        // GuessGameManager maps each word to the string shown for it.
        assertEquals("frog", app.getString(2131886538));
    }
}
