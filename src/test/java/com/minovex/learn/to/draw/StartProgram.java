/*
 * Finds the launcher activity in the manifest text, starts the content server when its class is
 * present, then walks the app screen by screen. Each pass builds the activity named by the
 * previous screen's started intent and runs the main looper. It answers any consent AlertDialog,
 * runs the looper again and captures the screen. The walk ends after eight screens or when a
 * screen starts nothing. Capturing goes through show, which prints visible texts depth-first via
 * printTexts and draws the window into a PNG.
 */
package com.minovex.learn.to.draw;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric (with the manifest's
 * Application class), follows each activity the program starts, and for each screen prints its visible texts and
 * writes a PNG of it under target/screens/. A dialog that asks for consent is agreed to, as a first user would.
 * Run by `mvn -B test -Dtest=StartProgram`; the content server stand-in is started first when it is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        String manifest = new String(java.nio.file.Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()));
        // Group 1 captures the name of the first activity element whose tag is directly followed
        // by an intent-filter with the MAIN action, so it depends on that exact layout in the
        // manifest.
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter><action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        if (!m.find()) throw new AssertionError("no launcher activity in the manifest");
        // A relative name such as ".Main" gets the package prefix, giving
        // "com.minovex.learn.to.draw.Main".
        String launcher = m.group(1).startsWith(".") ? "com.minovex.learn.to.draw" + m.group(1) : m.group(1);
        Class<?> cls;
        try {
            cls = Class.forName(launcher);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + launcher + " is not yet in the build (README: Not yet in the build).");
            throw new AssertionError("launcher not in the build: " + launcher);
        }
        // Runs before any activity is built, so the first screen already sees api.base.url.
        startServerIfBuilt();
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent();
        next.setClassName("com.minovex.learn.to.draw", cls.getName());
        // next becomes null when a screen starts no activity, which ends the loop early.
        for (int screen = 1; next != null && screen <= 8; screen++) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            // One second of looper time lets a dialog posted during setup appear before it is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(screen + "-" + activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView(), dir);
                // Only AlertDialogs are answered; any other dialog is only captured.
                if (dialog instanceof AlertDialog) {
                    // The consent dialog's one shown button goes on.
                    android.widget.Button positive = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    // The positive button is used when it exists and is visible, else the negative
                    // one.
                    android.widget.Button button = positive != null && positive.getVisibility() == View.VISIBLE
                            ? positive : ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                    System.out.println("  (pressing \"" + button.getText() + "\")");
                    button.performClick();
                }
            }
            // Seven seconds of scheduled main-thread time lets delayed posts, such as a timed move
            // to the next screen, fire before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            // The server's answers come back on other threads: give them time, then lay out what they posted.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
            }
            show(screen + "-" + activity.getClass().getSimpleName(), activity.getWindow().getDecorView(), dir);
            // Robolectric records the intent instead of launching it, so the next pass builds that
            // activity itself.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void startServerIfBuilt() throws Exception {
        try {
            Class<?> server = Class.forName("server.Server");
            // Reflection keeps this class compiling and running when server.Server is absent from
            // the build.
            Object running = server.getMethod("start", int.class).invoke(null, 0);
            String url = (String) running.getClass().getMethod("baseUrl").invoke(running);
            System.setProperty("api.base.url", url);
            System.out.println("Content server stand-in at " + url);
        } catch (ClassNotFoundException e) {
            System.out.println("(the content server stand-in is not yet in the build)");
        }
    }

    private static void show(String name, View root, File dir) throws Exception {
        System.out.println("== Screen " + name);
        printTexts(root);
        // A view that was never laid out has zero size, and createBitmap rejects zero dimensions,
        // so such a screen gets only its texts printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File f = new File(dir, name + ".png");
            try (FileOutputStream o = new FileOutputStream(f)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("  PNG: " + f.getPath());
        }
    }

    private static void printTexts(View v) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so texts print in layout order, parent before
            // children.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
