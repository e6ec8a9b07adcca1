/*
 * Shares the app through a plain-text send intent that carries the share string and a store link
 * built from this package name. The invite row on this tab uses that helper, and so does the
 * invite row on the settings tab. The helper is a package-private static so both fragments can
 * reach it.
 */
package com.calmelor.dailyrewards.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calmelor.dailyrewards.R;

/**
 * The invite tab: shares the app's text and store link.
 */
public class ReferFragment extends Fragment {

    public ReferFragment() {
        // Required empty public constructor
    }

    public static ReferFragment newInstance() {
        return new ReferFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer, container, false);
        // requireActivity is read at click time, so the share uses whichever activity hosts the
        // fragment when the row is tapped.
        view.findViewById(R.id.txtinvite).setOnClickListener(v -> shareApp(requireActivity()));
        return view;
    }

    static void shareApp(Activity activity) {
        // Any failure is caught and only logged, so the tap simply does nothing. That includes
        // having no app on the device that accepts a text send.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " Download Link =  https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.setType("text/plain");
            activity.startActivity(shareIntent);
        } catch (Exception e) {
            Log.e("TAG", "referApp: " + e.getMessage());
        }
    }
}
