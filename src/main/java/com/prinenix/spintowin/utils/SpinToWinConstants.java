/*
 * Holds preference key names plus helpers for user settings and the running balance. The string
 * and boolean setters go through one SharedPrefs instance that is created lazily and writes to the
 * "spintowin" file. updateBalance and its reads use StoreUserData instead, whose file is named
 * from the package. The two paths therefore keep separate files, and a value written through one
 * is not seen by the other.
 */
package com.prinenix.spintowin.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinenix.spintowin.R;
import com.prinenix.spintowin.sharedPrefs.SharedPrefs;

public class SpinToWinConstants {

    public static String UPI_NAME = "UPI_NAME";
    public static String FIRST_UPI_ID = "FIRST_UPI_ID";
    public static String SECOND_UPI_ID = "SECOND_UPI_ID";
    public static String DEFAULT_UPI_ID = "DEFAULT_UPI_ID";
    public static String UPI_NOTE = "UPI_NOTE";
    public static final String SPIN_COUNT = "spin_count";
    public static final String UPI_AMOUNT = "upi_amount";
    public static String GOOGLE_LOGIN = "google_login";
    public static final String USER_BALANCE = "USER_BALANCE";
    public static final String USER_DEPOSIT = "USER_DEPOSIT";
    public static final String SHOW_FB_ADS = "show_fb_ads";
    public static final String NAME_USER = "name_user";
    public static final String TERMS = "terms_and_condition";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String FIRST_DEPOSIT_AMOUNT = "first_deposit_amount";
    public static final String FIRST_DISCOUNT ="first_discount";
    public static final String SECOND_DEPOSIT_AMOUNT = "second_deposit_amount";
    public static final String SECOND_DISCOUNT = "second_discount";
    public static final String THIRD_DEPOSIT_AMOUNT = "third_deposit_amount";
    public static final String THIRD_DISCOUNT = "third_discount";
    public static final String FOURTH_DEPOSIT_AMOUNT = "fourth_deposit_amount";
    public static final String FOURTH_DISCOUNT = "fourth_discount";
    public static final String FIFTH_DEPOSIT_AMOUNT = "fifth_deposit_amount";
    public static final String SIXTH_DEPOSIT_AMOUNT = "sixth_deposit_amount";
    public static final String WHATSAPP_PAID = "whatsapp_paid";
    public static final String USER_FIRST_TIME = "user_first_time";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String FROM_WHATSAPP = "from_whatsapp";

    /**
     * Created from the context passed on the first call and reused for every later call, whatever
     * context those later calls pass.
     */
    private static SharedPrefs prefManager;

    public static void setString(Context context, String strKey, String strValue) {
        if (prefManager == null) {
            prefManager = new SharedPrefs(context);
        }
        prefManager.setString(strKey, strValue);
    }

    public static String getString(Context context, String strKey) {
        if (prefManager == null) {
            prefManager = new SharedPrefs(context);
        }
        return prefManager.getString(strKey);
    }

    public static void setBoolean(Context context, String strKey, boolean value) {
        if (prefManager == null) {
            prefManager = new SharedPrefs(context);
        }
        prefManager.setBoolean(strKey, value);
    }

    /**
     * Adds balance to the stored USER_BALANCE, saves the sum and refreshes the labels. Example: a
     * stored "50" plus a balance of "20" gives 70, which is saved as "70" and shown as "₹70", or
     * as "Coins: 70" when PHONE_NUMBER equals the google_login string resource.
     */
    public static void updateBalance(Activity activity, TextView tvDeposit, TextView tvBalance, String balance) {
        StoreUserData userData = new StoreUserData(activity);
        int totalBalance = 0;
        // A missing balance counts as 0. Stored text that is not an integer makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(userData.getString(USER_BALANCE))) {
            totalBalance = Integer.parseInt(userData.getString(USER_BALANCE));
        }
        // A null or empty balance adds nothing, so the call just rewrites and redisplays the
        // current total.
        if (!TextUtils.isEmpty(balance)) {
            totalBalance += Integer.parseInt(balance);
        }
        userData.setString(USER_BALANCE, String.valueOf(totalBalance));
        // Either view may be null, letting a caller refresh only one label.
        if (tvDeposit != null) {
            // The deposit is shown as stored text with a rupee prefix, and as "₹0.00" when nothing
            // is stored.
            if (!TextUtils.isEmpty(userData.getString(USER_DEPOSIT)))
                tvDeposit.setText("₹" + userData.getString(USER_DEPOSIT));
            else tvDeposit.setText("₹0.00");
        }
        if (tvBalance != null) {
            // StoreUserData returns "" for a missing key, so this comparison cannot hit a null and
            // falls through to the rupee format.
            if(userData.getString(PHONE_NUMBER).equalsIgnoreCase(activity.getString(R.string.google_login)))
                tvBalance.setText("Coins: " + totalBalance);
            else
                tvBalance.setText("₹" + totalBalance);
        }
    }

    /**
     * Returns true only when there is an active network that reports itself connected. No active
     * network yields false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
