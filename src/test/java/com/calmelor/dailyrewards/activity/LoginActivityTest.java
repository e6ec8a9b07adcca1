/*
 * Exercises the login form under Robolectric with a default Config loaded before each launch.
 * Empty fields must get errors, and a valid login must save the user to both the spin module's
 * stores and the daily-rewards store. Daily limits must reset only when the stored day differs
 * from today. The next screen depends on the module setting and on whether a UPI handler is
 * installed. Process-wide statics are reset after every test.
 */
package com.calmelor.dailyrewards.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.TestUtil;
import com.calmelor.dailyrewards.utils.Constant;
import com.prinenix.spintowin.activities.MainActivity;
import com.prinenix.spintowin.models.Config;
import com.prinenix.spintowin.utils.SpinToWinConstants;
import com.prinenix.spintowin.utils.StoreUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;
    private EditText name, number;

    @Before
    public void setUp() {
        // LoginActivity reads the loaded settings, so a default Config is set before the activity
        // is built.
        Config.Companion.setConfig(new Config());
        activity = Robolectric.setupActivity(LoginActivity.class);
        name = activity.findViewById(R.id.edt_email);
        number = activity.findViewById(R.id.edt_mobile);
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
    }

    /**
     * Fields keep their text between calls, so each call sets both of them before clicking.
     */
    private void login(String userName, String mobile) {
        name.setText(userName);
        number.setText(mobile);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void eachEmptyFieldGetsItsOwnError() {
        login("", "9876543210");
        assertEquals(activity.getString(R.string.enter_name), name.getError().toString());
        // A lone space must count as empty, so the input is expected to be trimmed.
        login("Asha", " ");
        assertEquals(activity.getString(R.string.enter_ph_number), number.getError().toString());
        // A five-digit number must start nothing, though no error text is asserted for it.
        login("Asha", "98765");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void validLoginStoresUserAndOpensTabs() {
        login("Asha", "9876543210");
        assertEquals(BottomNavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StoreUserData user = new StoreUserData(activity);
        assertEquals("9876543210", user.getString("phone_number"));
        assertEquals("Asha", user.getString("name_user"));
        assertEquals("LoggedIn", SpinToWinConstants.getString(activity, "user_first_time"));
        // The spin count is read from Constant's daily-rewards file, not from StoreUserData, which
        // uses the same key for something else.
        assertEquals("45", Constant.getString(activity, "spin_count"));
        // Login records today as the last reset day.
        assertEquals(Constant.checkDate(), Constant.getDate(activity));
    }

    @Test
    public void dailyLimitsResetOnlyOnAnotherDay() {
        // With today already stored, login must keep the spin count of 3 untouched.
        Constant.storeDate(activity);
        Constant.setString(activity, "spin_count", "3");
        login("Asha", "9876543210");
        assertEquals("3", Constant.getString(activity, "spin_count"));

        // One less than today's number counts as a different day to the comparison, which is
        // enough to trigger the reset.
        activity.getSharedPreferences("daily_rewards", Context.MODE_PRIVATE).edit().putInt("stored_date", Constant.checkDate() - 1).apply();
        // The first scratch count is emptied too, so the reset must refill both limits.
        Constant.setString(activity, "first_scratch_count", "0");
        login("Asha", "9876543210");
        assertEquals("45", Constant.getString(activity, "spin_count"));
        assertEquals("60", Constant.getString(activity, "first_scratch_count"));
        assertEquals(Constant.checkDate(), Constant.getDate(activity));
    }

    @Test
    public void spinModuleOpensWhenSelectedAndUpiAppInstalled() {
        // Module 1 alone is not enough: without a UPI handler, login still opens the tabs.
        Config.Companion.getConfig().setModuleSelection(1);
        login("Asha", "9876543210");
        assertEquals(BottomNavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestUtil.installUpiApp();
        // A new activity is launched after the handler is installed, so its fields and intent
        // queue start empty.
        activity = Robolectric.setupActivity(LoginActivity.class);
        name = activity.findViewById(R.id.edt_email);
        number = activity.findViewById(R.id.edt_mobile);
        login("Asha", "9876543210");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
