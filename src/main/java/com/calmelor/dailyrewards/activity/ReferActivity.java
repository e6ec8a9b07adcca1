package com.calmelor.dailyrewards.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.fragments.FirstScratchFragment;
import com.calmelor.dailyrewards.fragments.SecondScratchFragment;
import com.calmelor.dailyrewards.fragments.SpinningWheelFragment;
import com.calmelor.dailyrewards.fragments.ThirdScratchFragment;
import com.calmelor.dailyrewards.utils.Constant;

/**
 * Shows one game fragment chosen by the "type" extra.
 */
public class ReferActivity extends AppCompatActivity {

    private ReferActivity activity;
    private String TAG = "ReferActivity";
    private Fragment fragment;
    private String type;
    private final String rewardPointsForSurvey = "200";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);

        activity = ReferActivity.this;
        type = getIntent().getStringExtra("type");
        // A missing extra shows a toast. An unknown type leaves fragment null, so nothing is placed
        // and the screen stays empty.
        if (type != null) {
            switch (type) {
                case "firstScratch":
                    fragment = FirstScratchFragment.newInstance();
                    openFragment();
                    break;
                case "secondScratch":
                    fragment = SecondScratchFragment.newInstance();
                    openFragment();
                    break;
                case "thirdScratch":
                    fragment = ThirdScratchFragment.newInstance();
                    openFragment();
                    break;
                case "spin":
                    fragment = SpinningWheelFragment.newInstance(this);
                    openFragment();
                    break;
            }
        } else {
            Constant.showToastMessage(activity, "Something Went Wrong...");
        }
    }

    private void openFragment() {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_refer, fragment).commit();
        }
    }

    /**
     * Calls finish after the default back handling so the activity closes even if the default
     * handling has already begun finishing it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
