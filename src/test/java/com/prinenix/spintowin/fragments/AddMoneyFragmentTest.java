/*
 * Opens the add-money form from MainActivity and checks how the deposit field is bounded and paid.
 * The bounds come from preset amounts found in StoreUserData once the activity is set up. Amounts
 * above the sixth preset or below the first are refused with toasts, and so is a fractional
 * amount. The third preset starts a UPI payment intent for that amount, and a success result
 * credits the amount plus second_discount to USER_DEPOSIT.
 */
package com.prinenix.spintowin.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.calmelor.dailyrewards.TestUtil;
import com.prinenix.spintowin.R;
import com.prinenix.spintowin.activities.MainActivity;
import com.prinenix.spintowin.utils.StoreUserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyFragmentTest {

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
    }

    @Test
    public void depositIsBoundedByPresetsThenPaidByUpiAndCreditedWithTierDiscount() {
        TestUtil.installUpiApp();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        StoreUserData user = new StoreUserData(activity);
        // Written after setup, so the deposit of 5 matters only to the final credit: 5 + third +
        // discount.
        user.setString("USER_DEPOSIT", "5");
        activity.findViewById(R.id.addMoney).performClick();
        TestUtil.idleFor(100);
        EditText deposit = activity.findViewById(R.id.deposit_edit_text);
        // The preset keys are read only after setup, when they already hold values; parsing throws
        // if any of them is missing.
        int first = Integer.parseInt(user.getString("first_deposit_amount"));
        int third = Integer.parseInt(user.getString("third_deposit_amount"));
        int sixth = Integer.parseInt(user.getString("sixth_deposit_amount"));
        int discount = Integer.parseInt(user.getString("second_discount"));

        deposit.setText(String.valueOf(sixth + 1));
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals(activity.getString(R.string.max_limit), ShadowToast.getTextOfLatestToast());
        deposit.setText(String.valueOf(first - 1));
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals("Please enter amount greater than minimum limit!", ShadowToast.getTextOfLatestToast());
        // A decimal amount such as 60.5 is refused as invalid rather than rounded.
        deposit.setText("60.5");
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals("Please enter a valid amount!", ShadowToast.getTextOfLatestToast());

        deposit.setText(String.valueOf(third));
        activity.findViewById(R.id.pay_btn).performClick();
        IntentForResult upi = shadowOf(activity).getNextStartedActivityForResult();
        Uri uri = upi.intent.getData();
        assertEquals("upi", uri.getScheme());
        assertEquals(String.valueOf(third), uri.getQueryParameter("am"));
        // The response string mimics a payment app's success reply, which is what triggers the
        // credit.
        shadowOf(activity).receiveResult(upi.intent, Activity.RESULT_OK, new Intent().putExtra("response", "Status=success&txnRef=1"));
        assertEquals(String.valueOf(5 + third + discount), user.getString("USER_DEPOSIT"));
    }
}
