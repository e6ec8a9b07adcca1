/*
 * Drives RedeemActivity's withdraw form by filling the number and amount fields and tapping
 * redeemNow. Each test stores USER_BALANCE first. The number is validated before the balance, and
 * only an accepted redeem hides payment_layout and shows paidSuccess.
 */
package com.prinenix.spintowin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.calmelor.dailyrewards.TestUtil;
import com.prinenix.spintowin.R;
import com.prinenix.spintowin.utils.StoreUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

    private StoreUserData user;

    @Before
    public void setUp() {
        user = new StoreUserData(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
    }

    /**
     * Fills both fields before tapping, so every call validates the current pair.
     */
    private void redeem(RedeemActivity activity, String number, String amount) {
        ((EditText) activity.findViewById(R.id.redeemWalletAddress)).setText(number);
        ((EditText) activity.findViewById(R.id.txt_amount)).setText(amount);
        activity.findViewById(R.id.redeemNow).performClick();
    }

    @Test
    public void redeemRefusesMissingOrShortNumberAndLowBalance() {
        user.setString("USER_BALANCE", "450");
        RedeemActivity activity = Robolectric.setupActivity(RedeemActivity.class);
        EditText number = activity.findViewById(R.id.redeemWalletAddress);
        redeem(activity, "", "100");
        // An empty number gets one message and a five-digit number another. Neither reaches the
        // balance check, since no toast appears.
        assertEquals("Please Enter Your Number", number.getError().toString());
        redeem(activity, "98765", "100");
        assertEquals("Number is not valid", number.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A ten-digit number passes, but a balance of 450 is refused even for an amount of 100,
        // and the form stays on screen.
        redeem(activity, "9876543210", "100");
        assertEquals(activity.getString(R.string.less_money_to_withdraw), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payment_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.paidSuccess).getVisibility());
    }

    @Test
    public void redeemWithEnoughBalanceShowsPaidSuccess() {
        // With 600 stored, an amount of 500 goes through.
        user.setString("USER_BALANCE", "600");
        RedeemActivity activity = Robolectric.setupActivity(RedeemActivity.class);
        redeem(activity, "9876543210", "500");
        assertEquals(View.GONE, activity.findViewById(R.id.payment_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paidSuccess).getVisibility());
    }
}
