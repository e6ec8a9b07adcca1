package com.calmelor.dailyrewards.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.activity.BottomNavigationActivity;
import com.calmelor.dailyrewards.activity.ReferActivity;
import com.calmelor.dailyrewards.utils.Constant;

/**
 * The home tab: one card per game, each opening ReferActivity with that game's type.
 */
public class HomeFragment extends Fragment {

    /**
     * CARDS and TYPES are parallel arrays: the card at index i opens the game TYPES[i], so both
     * must keep the same length and order.
     */
    private static final int[] CARDS = {R.id.spinCardView, R.id.scratchCardView, R.id.secondScratchCardView, R.id.scratchThirdCardView};
    private static final String[] TYPES = {"spin", "firstScratch", "secondScratch", "thirdScratch"};

    private BottomNavigationActivity activity;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The activity is set here so it is known even before onAttach runs. onAttach then replaces it
     * with the attached context whenever that is a BottomNavigationActivity.
     */
    public static HomeFragment newInstance(BottomNavigationActivity activity) {
        HomeFragment fragment = new HomeFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // After a recreation the fragment comes back through the empty constructor.
        if (context instanceof BottomNavigationActivity) {
            activity = (BottomNavigationActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        for (int i = 0; i < CARDS.length; i++) {
            // The lambda cannot capture i, which changes each pass. The per-pass local type is
            // effectively final, so each card keeps its own game.
            String type = TYPES[i];
            view.findViewById(CARDS[i]).setOnClickListener(v -> Constant.GotoNextActivity(activity, ReferActivity.class, type));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points won in a game show in the toolbar once the user is back.
        activity.setPointsText();
    }
}
