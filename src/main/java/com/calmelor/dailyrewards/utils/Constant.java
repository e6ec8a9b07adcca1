package com.calmelor.dailyrewards.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calmelor.dailyrewards.services.PointsService;
import com.prinenix.spintowin.utils.SpinToWinConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Storage and screen helpers of the daily-rewards part. Values live in a file of their own, apart
 * from the spin module's StoreUserData file, because both use the key "spin_count" for different
 * things.
 */
public class Constant {

    private static final String PREF_NAME = "daily_rewards";
    private static final String STORED_DATE = "stored_date";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", never null, since callers compare and parse the result directly.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * The day of the last limit reset as yyyyMMdd, or 0 when none is stored yet.
     */
    public static int getDate(Context context) {
        return getPrefs(context).getInt(STORED_DATE, 0);
    }

    /**
     * Today as yyyyMMdd, so any other calendar day, in any month or year, differs.
     */
    public static int checkDate() {
        // Locale.US keeps the digits ASCII so parseInt works on every device locale. Eight digits
        // always fit in an int.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    public static void storeDate(Context context) {
        // Always stores today, never a date passed in.
        getPrefs(context).edit().putInt(STORED_DATE, checkDate()).apply();
    }

    public static boolean isNetworkAvailable(Activity activity) {
        // Shares the spin module's check so both parts agree on connectivity.
        return SpinToWinConstants.isNetworkAvailable(activity);
    }

    public static void showInternetErrorDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Not cancelable: the only way on is to close the app.
     */
    public static void showBlockedDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finishAffinity())
                .show();
    }

    /**
     * A non-empty type goes along as the "type" extra, which ReferActivity reads to pick a game.
     */
    public static void GotoNextActivity(Activity activity, Class<?> target, String type) {
        Intent intent = new Intent(activity, target);
        // type must not be null. An empty type starts the target with no "type" extra.
        if (!type.isEmpty()) {
            intent.putExtra("type", type);
        }
        activity.startActivity(intent);
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds to the stored points total and hands the new total to PointsService, as the refund
     * path of the scratch fragments does.
     */
    public static void addPoints(Context context, int points, int flag) {
        // An empty stored value counts as 0. For example, stored "120" with points -50 gives "70".
        // No lower bound is applied here; WalletFragment checks the balance first.
        String stored = getString(context, "user_points");
        int total = (stored.isEmpty() ? 0 : Integer.parseInt(stored)) + points;
        setString(context, "user_points", String.valueOf(total));
        Intent intent = new Intent(context, PointsService.class);
        // The service gets the new total, not the change, so a repeated start with the same total
        // leaves the value unchanged.
        intent.putExtra("points", String.valueOf(total));
        context.startService(intent);
    }
}
