/*
 * Stores typed user values in a private preferences file named after the package, with dots
 * replaced by underscores and lowercased, so com.prinenix.spintowin becomes
 * com_prinenix_spintowin. The constructor sets the static APP_KEY, which all instances share. Each
 * accessor fetches the preferences by that name before reading or writing, and writes use apply.
 * Missing keys read back as "", false, 0, or null for doubles.
 */
package com.prinenix.spintowin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreUserData {
	private SharedPreferences pref = null;
	private Context context;
	public static String APP_KEY;

	public StoreUserData(Context context) {
		this.context = context;
		Pattern pattern = Pattern.compile("\\.");
		Matcher matcher = pattern.matcher(context.getPackageName());
		// This static is overwritten by every construction, but for one package it always gets the
		// same value.
		APP_KEY = matcher.replaceAll("_").toLowerCase();
	}

	public void setString(String strKey, String strValue) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(strKey, strValue);
		editor.apply();
	}

	public String getString(String strKey) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		return pref.getString(strKey, "");
	}

	/**
	 * Doubles are stored as strings: 2.5 is saved as "2.5" and parsed back by getDouble.
	 */
	public void setDouble(String strKey, double value) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(strKey, String.valueOf(value));
		editor.apply();
	}

	public Double getDouble(String strKey) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		// The length check avoids parseDouble on an empty string. A key holding non-numeric text
		// still throws.
		if (pref.getString(strKey, "").length() > 0)
			return Double.parseDouble(pref.getString(strKey, ""));
		else
			return null;
	}

	public void setBoolean(String strKey, boolean value) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(strKey, value);
		editor.apply();
	}

	public boolean getBoolean(String strKey) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		return pref.getBoolean(strKey, false);
	}

	public void setInt(String strKey, int value) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(strKey, value);
		editor.apply();
	}

	public int getInt(String strKey) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		return pref.getInt(strKey, 0);
	}

	public boolean is_exist(String strKey) {
		pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		return pref.contains(strKey);
	}

	/**
	 * Uses the context passed in rather than the field, and removes every key in the APP_KEY file.
	 */
	public void clearData(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
		preferences.edit().clear().apply();
	}
}
