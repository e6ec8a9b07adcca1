/*
 * Plays the spinning wheel and the three scratch cards that ReferActivity hosts, choosing the game
 * through the "type" extra. Each test drives the screen as a user would: it scratches the view,
 * taps dialog buttons and idles the clock. Play limits are string entries saved through Constant,
 * and the toolbar shows the running points total. Each test checks which dialog the game ends
 * with. Every test starts with an empty Config and a fixed today_date, and calls
 * TestUtil.resetStatics afterwards, so counts and last-played dates written inside a test are
 * judged against that same day.
 */
package com.calmelor.dailyrewards.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.TestUtil;
import com.calmelor.dailyrewards.activity.ReferActivity;
import com.calmelor.dailyrewards.utils.Constant;
import com.google.gson.Gson;
import com.prinenix.spintowin.models.Config;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The games that ReferActivity hosts, played as a user does. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * These three arrays and SCRATCH_FRAGMENTS line up by index, so entry i of each describes one
     * card: its type extra, its remaining-count key, its last-played-date key and the fragment
     * class that must host it.
     */
    private static final String[] SCRATCH_TYPES = {"firstScratch", "secondScratch", "thirdScratch"};
    private static final String[] SCRATCH_COUNTS = {"first_scratch_count", "second_scratch_count", "third_scratch_count"};
    private static final String[] SCRATCH_DATES = {"last_date_first_scratch", "last_date_second_scratch", "last_date_third_scratch"};
    private static final Class<?>[] SCRATCH_FRAGMENTS = {FirstScratchFragment.class, SecondScratchFragment.class, ThirdScratchFragment.class};
    /** The wheel's 30 degree sectors, clockwise from 0. */
    private static final String[] SECTORS = {"50", "20", "100", "70", "30", "90", "0", "10", "110", "80", "40", "60"};

    /**
     * An empty Config gives each test default settings, and the stored today_date is the value
     * tests copy into a last-played key to mean "played today".
     */
    @Before
    public void setUp() {
        Config.Companion.setConfig(new Config());
        Constant.setString(RuntimeEnvironment.getApplication(), "today_date", "12-12-2026");
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
    }

    /**
     * Returns the activity already taken through setup; tests that later pause or destroy it use
     * controller instead, to keep the lifecycle handle.
     */
    private static ReferActivity open(String type) {
        return controller(type).get();
    }

    private static ActivityController<ReferActivity> controller(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ReferActivity.class, intent).setup();
    }

    /**
     * Offline means no active network at all (null), not a disconnected one; online installs a
     * connected Wi-Fi network.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Scratches the card and returns the dialog it ends with. */
    private static Dialog scratchCard(ReferActivity activity) {
        TestUtil.scratch(activity.findViewById(R.id.scratch_view_layout));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The add_btn label tells which kind of end dialog a scratch produced, for example the "Watch
     * Video (Ad)" offer.
     */
    private static String buttonText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.add_btn)).getText().toString();
    }

    private static int toolbarPoints(ReferActivity activity) {
        return Integer.parseInt(((TextView) activity.findViewById(R.id.points_text_in_toolbar)).getText().toString());
    }

    /**
     * Asserts the newest dialog is still showing, so a title is only read from a dialog that is on
     * screen.
     */
    private static String titleOfLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.title_text_points)).getText().toString();
    }

    @Test
    public void scratchCardsAwardTheirPointsAndCountDown() {
        // With a count of 5, every card type must award the points it reveals and leave 4 plays.
        for (int i = 0; i < SCRATCH_TYPES.length; i++) {
            Constant.setString(RuntimeEnvironment.getApplication(), SCRATCH_COUNTS[i], "5");
            ReferActivity activity = open(SCRATCH_TYPES[i]);
            assertEquals(SCRATCH_FRAGMENTS[i], activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_refer).getClass());
            int before = toolbarPoints(activity);

            TestUtil.scratch(activity.findViewById(R.id.scratch_view_layout));
            int points = Integer.parseInt(((TextView) activity.findViewById(R.id.textView_points_show)).getText().toString());
            // The revealed points for any card lie from 0 to 29.
            assertTrue(points >= 0 && points < 30);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Points are added only when the dialog's button is pressed, so the toolbar afterwards
            // must equal the total before plus the revealed points.
            dialog.findViewById(R.id.add_btn).performClick();

            assertEquals(before + points, toolbarPoints(activity));
            assertEquals("4", Constant.getString(activity, SCRATCH_COUNTS[i]));
            TestUtil.idleFor(2000);
        }
    }

    @Test
    public void unwatchedAdGivesNoPointsAndAdsComeEveryThirdScratch() {
        for (int i = 0; i < SCRATCH_TYPES.length; i++) {
            Constant.setString(RuntimeEnvironment.getApplication(), SCRATCH_COUNTS[i], "10");
            ActivityController<ReferActivity> controller = controller(SCRATCH_TYPES[i]);
            ReferActivity activity = controller.get();
            // The first two scratches must end with ordinary reward dialogs; the third is the ad
            // turn.
            for (int scratch = 1; scratch <= 2; scratch++) {
                scratchCard(activity).findViewById(R.id.add_btn).performClick();
                TestUtil.idleFor(2000);
            }
            int before = toolbarPoints(activity);
            Dialog watch = scratchCard(activity);
            assertEquals("Watch Video (Ad)", buttonText(watch));
            watch.findViewById(R.id.add_btn).performClick();
            TestUtil.idleFor(2000);
            assertEquals(activity.getString(R.string.not_watch_full_video), titleOfLatestDialog());
            ShadowDialog.getLatestDialog().findViewById(R.id.add_btn).performClick();
            assertEquals(before, toolbarPoints(activity));
            // Three scratches used three plays, 10 - 3 = 7, so the unrewarded ad turn still counts
            // as a play.
            assertEquals("7", Constant.getString(activity, SCRATCH_COUNTS[i]));

            // Scratches four to six must not offer an ad; a seventh is played, and then the
            // activity is torn down through pause, stop and destroy.
            for (int scratch = 4; scratch <= 6; scratch++) {
                Dialog dialog = scratchCard(activity);
                assertNotEquals("Watch Video (Ad)", buttonText(dialog));
                dialog.findViewById(R.id.add_btn).performClick();
                TestUtil.idleFor(2000);
            }
            scratchCard(activity).findViewById(R.id.add_btn).performClick();
            controller.pause().stop().destroy();
            TestUtil.idleFor(2000);
        }
    }

    /**
     * Offline and with no Config, a scratch may only show dialogs that have no add_btn, so nothing
     * can be claimed.
     */
    @Test
    public void scratchScreenOpenedOfflineWithoutSettingsWorksOnceOnline() {
        for (int i = 0; i < SCRATCH_TYPES.length; i++) {
            Config.Companion.setConfig(null);
            Constant.setString(RuntimeEnvironment.getApplication(), SCRATCH_COUNTS[i], "5");
            setOnline(false);
            ReferActivity activity = open(SCRATCH_TYPES[i]);
            TestUtil.scratch(activity.findViewById(R.id.scratch_view_layout));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertTrue(!dialog.isShowing() || dialog.findViewById(R.id.add_btn) == null);
            }
            setOnline(true);
            // Once online, four scratches are played, and the third needs its unwatched-ad dialog
            // dismissed. The count falls 5 - 4 = 1, which shows the offline scratch used no play.
            for (int scratch = 1; scratch <= 4; scratch++) {
                scratchCard(activity).findViewById(R.id.add_btn).performClick();
                TestUtil.idleFor(2000);
                if (scratch == 3) {
                    assertEquals(activity.getString(R.string.not_watch_full_video), titleOfLatestDialog());
                    ShadowDialog.getLatestDialog().findViewById(R.id.add_btn).performClick();
                }
            }
            assertEquals("1", Constant.getString(activity, SCRATCH_COUNTS[i]));
            // Clearing the recorded dialogs keeps the next card's offline check from seeing this
            // card's dialogs.
            ShadowDialog.reset();
        }
    }

    @Test
    public void scratchWithNoneLeftShowsChanceOver() {
        for (int i = 0; i < SCRATCH_TYPES.length; i++) {
            // Zero plays, with a last date equal to today_date, must give the chance-over dialog
            // on scratch.
            Constant.setString(RuntimeEnvironment.getApplication(), SCRATCH_COUNTS[i], "0");
            Constant.setString(RuntimeEnvironment.getApplication(), SCRATCH_DATES[i], "12-12-2026");
            ReferActivity activity = open(SCRATCH_TYPES[i]);
            TestUtil.scratch(activity.findViewById(R.id.scratch_view_layout));
            assertEquals(activity.getString(R.string.today_chance_over), titleOfLatestDialog());
        }
    }

    @Test
    public void quizOpensTheConfiguredPage() {
        // The quiz URL comes from Config, and each of the four game screens must open it.
        Config.Companion.setConfig(new Gson().fromJson("{\"qureka_url\": \"https://quiz.example/\"}", Config.class));
        for (String type : new String[]{"spin", "firstScratch", "secondScratch", "thirdScratch"}) {
            ReferActivity activity = open(type);
            activity.findViewById(R.id.Qureka).performClick();
            assertEquals("https://quiz.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void wheelAwardsTheSectorItStopsOnAndCountsDown() {
        Constant.setString(RuntimeEnvironment.getApplication(), "spin_count", "5");
        ReferActivity activity = open("spin");
        assertEquals(SpinningWheelFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_refer).getClass());
        activity.findViewById(R.id.btnSpin).performClick();
        TestUtil.idleFor(15000);

        // Rotation modulo 360 maps to its 30 degree sector as ceil(rotation / 30) - 1. For 95 this
        // is ceil(3.17) - 1 = 3, sector "70". For 0 it is -1, which is clamped to 0.
        float rotation = activity.findViewById(R.id.ivWheel).getRotation() % 360;
        String sector = SECTORS[Math.max(0, (int) Math.ceil(rotation / 30) - 1)];
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The "0" sector has its own better-luck dialog instead of a points line.
        if (sector.equals("0")) {
            assertEquals(activity.getString(R.string.better_luck), titleOfLatestDialog());
        } else {
            assertEquals("+" + sector + " Points", ((TextView) dialog.findViewById(R.id.points_scored)).getText().toString());
        }
        dialog.findViewById(R.id.add_btn).performClick();
        // The toolbar must equal the sector alone, so the total starts at 0 here, and one spin
        // leaves 4 of 5.
        assertEquals(Integer.parseInt(sector), toolbarPoints(activity));
        assertEquals("4", Constant.getString(activity, "spin_count"));
    }

    @Test
    public void wheelStoppingJustPastASectorEdgeStillPays() throws Exception {
        Constant.setString(RuntimeEnvironment.getApplication(), "spin_count", "5");
        ReferActivity activity = open("spin");
        // checkFinalReward is private, so reflection calls it with an exact angle. For 30.05 the
        // formula gives ceil(1.0017) - 1 = 1, the "20" sector, just past the edge at 30.
        Method checkFinalReward = SpinningWheelFragment.class.getDeclaredMethod("checkFinalReward", float.class);
        checkFinalReward.setAccessible(true);
        checkFinalReward.invoke(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_refer), 30.05f);
        TestUtil.idleFor(1000);
        assertEquals("+20 Points", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.points_scored)).getText().toString());
    }

    @Test
    public void wheelSurvivesRecreationLeavingMidSpinAndSpinningOffline() {
        Constant.setString(RuntimeEnvironment.getApplication(), "spin_count", "5");
        // recreate rebuilds the activity before the spin. Destroying it mid-spin and then idling
        // for the whole spin checks that nothing throws once the screen is gone.
        ActivityController<ReferActivity> controller = controller("spin").recreate();
        controller.get().findViewById(R.id.btnSpin).performClick();
        controller.pause().stop().destroy();
        TestUtil.idleFor(15000);

        ReferActivity activity = open("spin");
        // Offline, a spin must end without a claim button and must leave btnSpin enabled for
        // another try.
        setOnline(false);
        activity.findViewById(R.id.btnSpin).performClick();
        TestUtil.idleFor(15000);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.add_btn));
        assertTrue(activity.findViewById(R.id.btnSpin).isEnabled());
    }

    @Test
    public void wheelWithNoSpinsLeftShowsChanceOver() {
        // As with the scratch cards, zero spins with last_date_spin equal to today_date must end
        // in the chance-over dialog.
        Constant.setString(RuntimeEnvironment.getApplication(), "spin_count", "0");
        Constant.setString(RuntimeEnvironment.getApplication(), "last_date_spin", "12-12-2026");
        ReferActivity activity = open("spin");
        activity.findViewById(R.id.btnSpin).performClick();
        TestUtil.idleFor(15000);
        assertEquals(activity.getString(R.string.today_chance_over), titleOfLatestDialog());
    }
}
