/*
 * Drives the tab activity under Robolectric. The toolbar must show the stored points, each bottom
 * item must swap its fragment into the container, the wallet item must follow the loaded settings,
 * and back must go through an exit dialog. Config and the cached prefs live for the whole process,
 * so they are reset after every test.
 */
package com.calmelor.dailyrewards.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.TestUtil;
import com.calmelor.dailyrewards.fragments.HomeFragment;
import com.calmelor.dailyrewards.fragments.ReferFragment;
import com.calmelor.dailyrewards.fragments.SettingFragment;
import com.calmelor.dailyrewards.fragments.WalletFragment;
import com.calmelor.dailyrewards.utils.Constant;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinenix.spintowin.models.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationActivityTest {

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
    }

    @Test
    public void eachTabShowsItsFragmentAndToolbarShowsPoints() {
        // Stored before setup so the toolbar already reads it when the activity is created.
        Constant.setString(RuntimeEnvironment.getApplication(), "user_points", "120");
        BottomNavigationActivity activity = Robolectric.setupActivity(BottomNavigationActivity.class);
        assertEquals("120", ((TextView) activity.findViewById(R.id.points_text_in_toolbar)).getText().toString());
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        int[] items = {R.id.invite, R.id.wallet, R.id.more, R.id.home};
        // Menu items and expected fragment classes are paired by index.
        Class<?>[] fragments = {ReferFragment.class, WalletFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Fragment transactions are posted to the main looper, so the looper is run before the
            // container is checked.
            TestUtil.idleFor(100);
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.flFragment).getClass());
        }
    }

    @Test
    public void walletTabHiddenWhenSettingsSaySo() {
        Config config = new Config();
        // Only this flag is changed, and the home item is checked alongside it as a control that
        // stays visible.
        config.setShowWallet(false);
        Config.Companion.setConfig(config);
        BottomNavigationActivity activity = Robolectric.setupActivity(BottomNavigationActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        assertFalse(navigation.getMenu().findItem(R.id.wallet).isVisible());
        assertTrue(navigation.getMenu().findItem(R.id.home).isVisible());
    }

    @Test
    public void backOpensExitDialogWhoseYesFinishes() {
        BottomNavigationActivity activity = Robolectric.setupActivity(BottomNavigationActivity.class);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel must leave the activity running. Only the add button on the next dialog finishes
        // it.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The latest dialog is read again because each back press shows a new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
