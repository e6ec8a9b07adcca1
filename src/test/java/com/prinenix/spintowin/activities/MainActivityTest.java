/*
 * Exercises the spin-to-win MainActivity, with user values written through StoreUserData before
 * each activity starts. It covers the drawer items, the paid support contact made through a UPI
 * payment intent, spins that charge the deposit and credit winnings, and the add-money path when
 * the deposit is too low. Drawer items are run through the menu's identifier actions. Payment
 * results are fed back with receiveResult, carrying a success response as a payment app would
 * return it.
 */
package com.prinenix.spintowin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calmelor.dailyrewards.TestUtil;
import com.google.android.material.navigation.NavigationView;
import com.prinenix.spintowin.R;
import com.prinenix.spintowin.fragments.AddMoneyFragment;
import com.prinenix.spintowin.utils.SpinToWinConstants;
import com.prinenix.spintowin.utils.StoreUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built on the application context; values set through it before setupActivity are the ones
     * the activity is expected to read.
     */
    private StoreUserData user;

    @Before
    public void setUp() {
        user = new StoreUserData(RuntimeEnvironment.getApplication());
        // The spin and winner sounds are registered with TestUtil before any activity plays them.
        TestUtil.registerSounds(R.raw.spin_sound, R.raw.winner);
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
    }

    /**
     * performIdentifierAction runs the item's action as a tap would, without opening the drawer.
     */
    private void tap(MainActivity activity, int itemId) {
        NavigationView navView = activity.findViewById(R.id.navView);
        navView.getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * The support item first asks for confirmation. Its positive button leads to the payment,
     * whose intent is started for a result and returned here.
     */
    private Intent payWhatsAppFee(MainActivity activity) {
        tap(activity, R.id.nav_btn_whatsapp_support);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idleFor(100);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void whatsAppPayNamesPayeeFromUpiName() {
        TestUtil.installUpiApp();
        user.setString(SpinToWinConstants.UPI_NAME, "Spin Shop");
        user.setString(SpinToWinConstants.UPI_NOTE, "Support fee");
        // Both UPI ids hold the same value, so the pa check holds whichever id the activity picks.
        user.setString(SpinToWinConstants.FIRST_UPI_ID, "shop@upi");
        user.setString(SpinToWinConstants.SECOND_UPI_ID, "shop@upi");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Uri uri = payWhatsAppFee(activity).getData();
        assertEquals("upi", uri.getScheme());
        assertEquals("shop@upi", uri.getQueryParameter("pa"));
        assertEquals("Spin Shop", uri.getQueryParameter("pn"));
        assertEquals("Support fee", uri.getQueryParameter("tn"));
        // The amount comes from the second_deposit string resource, not from a stored value.
        assertEquals(activity.getString(R.string.second_deposit), uri.getQueryParameter("am"));
    }

    @Test
    public void paidWhatsAppFeeBeforeAnyDepositTiersIsCreditedWithoutDiscount() {
        TestUtil.installUpiApp();
        user.setString("USER_DEPOSIT", "20");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent upi = payWhatsAppFee(activity);
        // A success status counts the fee as a deposit: the total becomes 20 plus the fee, with no
        // tier discount added. It also sets the paid flag and shows the support toast.
        shadowOf(activity).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", "Status=success&txnRef=1"));
        int fee = Integer.parseInt(activity.getString(R.string.second_deposit));
        assertEquals(String.valueOf(20 + fee), user.getString("USER_DEPOSIT"));
        assertTrue(user.getBoolean("whatsapp_paid"));
        assertEquals(activity.getString(R.string.whatsapp_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinWithDepositChargesTenAndShowsWin() {
        user.setString("USER_DEPOSIT", "50");
        user.setString("USER_BALANCE", "30");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.spinBtn).performClick();
        // Ten is taken from the deposit of 50 at the click itself, before the spin finishes.
        assertEquals("40", user.getString("USER_DEPOSIT"));
        TestUtil.idleFor(5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After the spin, the win dialog names 100 and the balance rises from 30 to 130.
        assertEquals("Congrats!! you have won 100", ((TextView) dialog.findViewById(R.id.text1)).getText().toString());
        assertEquals("130", user.getString("USER_BALANCE"));
    }

    @Test
    public void spinWithoutMoneyOffersAddMoney() {
        // A deposit of 5 is below the ten a spin takes, so the click offers adding money instead.
        // Accepting swaps the spin layout for AddMoneyFragment and charges nothing.
        user.setString("spin_count", "5");
        user.setString("USER_DEPOSIT", "5");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.spinBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idleFor(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof AddMoneyFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.spin_layout).getVisibility());
        assertEquals("5", user.getString("USER_DEPOSIT"));
    }

    @Test
    public void drawerItemsOpenWalletLinksAndShare() {
        // The policy and terms links are read from these stored values and opened with
        // ACTION_VIEW; rate opens the store page for this package, and share sends share_text.
        user.setString("privacy_policy", "https://spin.example/privacy");
        user.setString("terms_and_condition", "https://spin.example/terms");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, R.id.nav_wallet);
        assertEquals(RedeemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.nav_policy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://spin.example/privacy", privacy.getDataString());
        tap(activity, R.id.nav_terms);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://spin.example/terms", terms.getDataString());
        tap(activity, R.id.nav_rate);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(activity, R.id.nav_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_text)));
    }

    @Test
    public void drawerExitShowsDialogWhoseYesFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, R.id.nav_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exit_text), ((TextView) dialog.findViewById(R.id.title_text_points)).getText().toString());
        // The activity must stay open until the dialog's add_btn confirms the exit.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.add_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
