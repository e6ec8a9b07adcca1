/*
 * Drives each tab of BottomNavigationActivity's bottom bar and checks which intent a tap starts,
 * or how the wallet total changes. Every test begins with a stored user_points of 20000 and an
 * activity already set up. showTab selects a tab and returns the view of the fragment placed in
 * flFragment. clickAndGetStarted taps a view and returns the intent that tap started, failing if
 * there was none.
 */
package com.calmelor.dailyrewards.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.TestUtil;
import com.calmelor.dailyrewards.activity.BottomNavigationActivity;
import com.calmelor.dailyrewards.activity.ReferActivity;
import com.calmelor.dailyrewards.utils.Constant;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.prinenix.spintowin.models.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home, invite, wallet and more tabs of BottomNavigationActivity. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Rebuilt in setUp for every test after user_points is stored, so the wallet and toolbar start
     * at 20000.
     */
    private BottomNavigationActivity activity;

    @Before
    public void setUp() {
        Constant.setString(RuntimeEnvironment.getApplication(), "user_points", "20000");
        activity = Robolectric.setupActivity(BottomNavigationActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
    }

    /**
     * The short idle runs before the lookup, because the tab's fragment must be attached with a
     * view; requireView throws otherwise.
     */
    private View showTab(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        TestUtil.idleFor(100);
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragment).requireView();
    }

    private Intent clickAndGetStarted(View tab, int id) {
        tab.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by this tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void homeCardsOpenTheirGames() {
        View home = showTab(R.id.home);
        // cards and types line up by index: the i-th card must start ReferActivity with the i-th
        // type extra.
        int[] cards = {R.id.spinCardView, R.id.scratchCardView, R.id.secondScratchCardView, R.id.scratchThirdCardView};
        String[] types = {"spin", "firstScratch", "secondScratch", "thirdScratch"};
        for (int i = 0; i < cards.length; i++) {
            Intent intent = clickAndGetStarted(home, cards[i]);
            assertEquals(ReferActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }

    @Test
    public void inviteSharesTheShareText() {
        Intent intent = clickAndGetStarted(showTab(R.id.invite), R.id.txtinvite);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_text)));
    }

    @Test
    public void walletRedeemChecksFieldsAndLimitsThenLowersTotal() {
        View wallet = showTab(R.id.wallet);
        assertEquals("20000", ((TextView) wallet.findViewById(R.id.points_textView)).getText().toString());
        EditText name = wallet.findViewById(R.id.name_edit_text_redeem);
        EditText number = wallet.findViewById(R.id.number_edit_text_redeem);
        EditText points = wallet.findViewById(R.id.points_edit_text_redeem);
        View redeem = wallet.findViewById(R.id.redeem_btn);

        // Checks run in field order. An empty name is flagged first; then, with UPI chosen, the
        // email row is hidden and the empty number is flagged.
        redeem.performClick();
        assertNotNull(name.getError());
        name.setText("Asha");
        wallet.findViewById(R.id.radio_upi).performClick();
        assertEquals(View.GONE, wallet.findViewById(R.id.redeem_email_lyt).getVisibility());
        redeem.performClick();
        assertNotNull(number.getError());
        number.setText("asha@upi");
        // Empty, 14999 and 20001 are all refused with the total unchanged, bounding a redeem
        // between 15000 and the 20000 balance. Clearing the error first makes each refusal set it
        // anew.
        for (String refused : new String[]{"", "14999", "20001"}) {
            points.setText(refused);
            points.setError(null);
            redeem.performClick();
            assertNotNull(points.getError());
            assertEquals("20000", Constant.getString(activity, "user_points"));
        }
        // Redeeming 15000 from 20000 leaves 5000, both stored and shown in the toolbar.
        points.setText("15000");
        redeem.performClick();
        assertEquals("5000", Constant.getString(activity, "user_points"));
        assertEquals("5000", ((TextView) activity.findViewById(R.id.points_text_in_toolbar)).getText().toString());
    }

    @Test
    public void moreRowsStartTheirIntents() {
        View more = showTab(R.id.more);
        assertEquals(activity.getString(R.string.about_link), clickAndGetStarted(more, R.id.about).getDataString());
        assertEquals(activity.getString(R.string.privacy_policy_link), clickAndGetStarted(more, R.id.privacy).getDataString());
        // The privacy row uses the link string until Config carries privacy_policy_url, which then
        // takes precedence.
        Config.Companion.setConfig(new Gson().fromJson("{\"privacy_policy_url\": \"https://policy.example/mine\"}", Config.class));
        assertEquals("https://policy.example/mine", clickAndGetStarted(more, R.id.privacy).getDataString());
        assertEquals("market://details?id=" + activity.getPackageName(), clickAndGetStarted(more, R.id.rate).getDataString());
        assertEquals(Intent.ACTION_SEND, clickAndGetStarted(more, R.id.txtinvite).getAction());
    }
}
