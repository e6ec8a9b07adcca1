/*
 * Follows the launcher intent through every activity it leads to. Each hop builds the activity
 * named by the intent's component and runs it through setup. It then advances the main looper
 * until that activity starts another one, finishes, or runs out of time, and prints the texts
 * visible on it. The last screen is drawn into a bitmap and saved as a PNG. The local config
 * server runs for the whole walk and is stopped even when a step throws.
 */
package com.calmelor.dailyrewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric launches the manifest's launcher intent with the config
 * server stand-in running, follows the activities that start, prints each screen reached and
 * writes a PNG of the last one (-Dscreenshot.file, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = ConfigServer.start(0);
        // Set before the first activity is built, so the splash fetches its settings from the
        // local server.
        System.setProperty(AndroidNetworking.BASE_URL_PROPERTY, server.baseUrl());
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = null;
            while (intent != null) {
                // The component's class name is loaded from the test classpath and narrowed to
                // Activity; asSubclass throws if the named class is not an activity.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = null;
                // Wait up to 10 s for the screen to move on (the splash fetches its settings).
                for (int i = 0; i < 100 && intent == null && !activity.isFinishing(); i++) {
                    // Idling moves Robolectric's clock forward and runs the tasks now due. The
                    // real sleep gives background threads, such as network calls, time to post
                    // their results.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(100);
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                // Covers an activity that was already finishing right after setup: the wait loop
                // never runs in that case, so this is the only read of the intent it started.
                if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
                System.out.println("screen " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
            }
            View root = activity.getWindow().getDecorView();
            // A decor view that was never laid out has zero size and would give an invalid bitmap,
            // so 320 by 480 is used as the floor.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 320), Math.max(root.getHeight(), 480), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot.file", "target/start.png"));
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot -> " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // isShown is false for any view under a hidden parent, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) return out;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A TextView with no text is listed by its hint in brackets, so an empty form field
            // still shows up in the printout.
            if (text.length() > 0) out.add(text.toString());
            else if (hint != null) out.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
