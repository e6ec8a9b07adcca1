package com.calmelor.dailyrewards;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prinenix.spintowin.models.Config;
import com.prinenix.spintowin.utils.SpinToWinConstants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Host parts and looper steps the tests share. */
public final class TestUtil {

    private TestUtil() {}

    /** Process-wide state of the app that outlives a test: the loaded settings and the cached prefs. */
    public static void resetStatics() throws ReflectiveOperationException {
        // Config is held statically, so one test's settings would otherwise carry into the next.
        Config.Companion.setConfig(null);
        // The name must match the spin module's private field. If it is renamed there, this throws
        // NoSuchFieldException.
        Field prefs = SpinToWinConstants.class.getDeclaredField("prefManager");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work done on background threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms looper time plus 50 ms real sleep, about 10 s before failing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idleFor(50);
            Thread.sleep(50);
        }
        // Checked once more so that a condition met in the last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** A UPI payment app on the device: it answers upi:// links. */
    public static void installUpiApp() {
        ComponentName upiApp = new ComponentName("in.upi.app", "in.upi.app.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(upiApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(upiApp, filter);
    }

    /** Media decoding is the host's: tell Robolectric's MediaPlayer about the raw sounds. */
    public static void registerSounds(int... rawIds) {
        for (int id : rawIds) {
            String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id;
            // Each sound gets a 500 ms duration and no preparation delay. Robolectric's
            // MediaPlayer rejects a data source it has no info for.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** A finger dragged row by row over the whole view. */
    public static void scratch(View view) {
        // Every event shares one downTime, so together they form a single gesture.
        long down = SystemClock.uptimeMillis();
        int w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows and columns run 0 to 16 inclusive, 17 points each, so both edges are reached. Odd
        // rows run right to left to keep the path unbroken. With w = 320, column 4 is x = 80 on
        // even rows and 240 on odd ones.
        for (int row = 0; row <= 16; row++) {
            for (int col = 0; col <= 16; col++) {
                int x = row % 2 == 0 ? col * w / 16 : w - col * w / 16;
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x, row * h / 16, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, w, h, 0));
    }
}
