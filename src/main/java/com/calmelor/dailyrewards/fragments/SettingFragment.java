/*
 * Wires four rows of the more tab to outside screens. About and privacy open a link through a view
 * intent, rate opens the store page, and invite reuses ReferFragment's share helper. The privacy
 * link comes from the loaded settings when they have one, and from the app's own string otherwise.
 */
package com.calmelor.dailyrewards.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calmelor.dailyrewards.R;
import com.prinenix.spintowin.models.Config;

/**
 * The more tab: about, privacy policy, rate and share rows.
 */
public class SettingFragment extends Fragment {

    public SettingFragment() {
        // Required empty public constructor
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        view.findViewById(R.id.about).setOnClickListener(v -> openUrl(getString(R.string.about_link)));
        view.findViewById(R.id.privacy).setOnClickListener(v -> {
            Config config = Config.Companion.getConfig();
            // Without a loaded or configured link the app's own policy page is shown.
            openUrl(config == null || config.getPrivacyPolicyUrl().isEmpty() ? getString(R.string.privacy_policy_link) : config.getPrivacyPolicyUrl());
        });
        // The market scheme reaches a store app. When no activity handles it, startActivity throws
        // ActivityNotFoundException and the same page is opened over http instead.
        view.findViewById(R.id.rate).setOnClickListener(v -> {
            try {
                openUrl("market://details?id=" + requireActivity().getPackageName());
            } catch (ActivityNotFoundException e) {
                openUrl("http://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            }
        });
        view.findViewById(R.id.txtinvite).setOnClickListener(v -> ReferFragment.shareApp(requireActivity()));
        return view;
    }

    /**
     * There is no handler check here. A url nothing can open throws from startActivity, and the
     * rate row relies on that to reach its fallback.
     */
    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
