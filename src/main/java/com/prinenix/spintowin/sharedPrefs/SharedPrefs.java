/*
 * Wraps the private "spintowin" preferences file with string and boolean accessors. One Editor is
 * obtained in the constructor and reused for every write, and each write is committed
 * asynchronously with apply.
 */
package com.prinenix.spintowin.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    // Shared Preferences reference
    private final SharedPreferences pref;

    // Editor reference for Shared preferences
    private final SharedPreferences.Editor editor;

    // Shared pref file name
    private static final String PREF_NAME = "spintowin";

    // Constructor
    public SharedPrefs(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }


    public void setString(String strKey, String strValue) {
        editor.putString(strKey, strValue);
        editor.apply();
    }

    public String getString(String strKey) {
        // A missing key yields an empty string instead of null, so callers can test for emptiness
        // without a null check.
        if (pref.contains(strKey)) return pref.getString(strKey, null);
        else return "";
    }

    public void setBoolean(String strKey, boolean value) {
        editor.putBoolean(strKey, value);
        editor.apply();
    }

    public boolean getBoolean(String strKey) {
        if (pref.contains(strKey)) return pref.getBoolean(strKey, false);
        else return false;
    }
}
