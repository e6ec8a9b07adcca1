package com.calmelor.dailyrewards.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.prinenix.spintowin.models.Config;
import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.fragments.HomeFragment;
import com.calmelor.dailyrewards.fragments.ReferFragment;
import com.calmelor.dailyrewards.fragments.SettingFragment;
import com.calmelor.dailyrewards.fragments.WalletFragment;
import com.calmelor.dailyrewards.utils.Constant;

/**
 * Hosts the four main tabs in one container and shows the toolbar points; back presses always go
 * through an exit dialog instead of closing directly.
 */
public class BottomNavigationActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener {

    private HomeFragment homeFragment;
    private ReferFragment referFragment;
    private WalletFragment walletFragment;
    private SettingFragment settingFragment;
    private BottomNavigationView bottomNavigationView;
    private TextView points_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Any failure while wiring the toolbar is only logged, so points_textView can stay null;
        // setPointsText checks for that.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            TextView toolbarText = toolbar.findViewById(R.id.toolbarText);
            toolbarText.setText(getResources().getString(R.string.app_name));
            points_textView = toolbar.findViewById(R.id.points_text_in_toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragments are created once and reused, so switching tabs swaps the same instances
        // rather than building new ones.
        homeFragment = HomeFragment.newInstance(this);
        referFragment = ReferFragment.newInstance();
        walletFragment = WalletFragment.newInstance();
        settingFragment = SettingFragment.newInstance();
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnItemSelectedListener(this);
        // Runs after the listener is set so the selection fires onNavigationItemSelected and the
        // home fragment is placed into the container.
        bottomNavigationView.setSelectedItemId(R.id.home);
        // Runs after the initial selection, so only the wallet menu item is hidden and the home
        // tab stays selected.
        hideWallet();
    }

    /**
     * Each known tab replaces the container content; returning false for any other id leaves the
     * selection unchanged.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, homeFragment).commit();
                return true;
            case R.id.invite:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, referFragment).commit();
                return true;
            case R.id.wallet:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, walletFragment).commit();
                return true;
            case R.id.more:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, settingFragment).commit();
                return true;
        }
        return false;
    }

    /**
     * With no loaded config the wallet tab stays visible; it is hidden only when the config says
     * not to show it.
     */
    private void hideWallet() {
        if (Config.Companion.getConfig() != null) {
            if (!Config.Companion.getConfig().getShowWallet()) {
                bottomNavigationView.getMenu().findItem(R.id.wallet).setVisible(false);
            }
        }
    }

    /**
     * Called from onResume, which follows onCreate, so the blocked check and the points text
     * reflect values stored while another screen was open.
     */
    private void checkBlockedAndShowPoints() {
        checkIsBlocked();
        setPointsText();
    }

    public void setPointsText() {
        if (points_textView != null) {
            String points = Constant.getString(BottomNavigationActivity.this, "user_points");
            // An empty stored value is shown as "0" instead of a blank label.
            if (points.equalsIgnoreCase("")) {
                points = "0";
            }
            points_textView.setText(points);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkBlockedAndShowPoints();
    }

    /**
     * The default back behaviour is replaced; the activity finishes only through the dialog's yes
     * button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void checkIsBlocked() {
        // Only the exact string "true" counts as blocked here.
        boolean isBlocked = Constant.getString(BottomNavigationActivity.this, "user_blocked").equals("true");
        if (isBlocked) {
            Constant.showBlockedDialog(BottomNavigationActivity.this, getResources().getString(R.string.you_are_blocked));
        }
    }

    /**
     * Reuses the points dialog layout: the points line is hidden and the two buttons become no and
     * yes.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_points_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so touching outside or pressing back does not dismiss it; one of the
        // buttons must be used.
        dialog.setCancelable(false);

        ImageView imageView = dialog.findViewById(R.id.points_image);
        TextView title_text_points = dialog.findViewById(R.id.title_text_points);
        TextView points = dialog.findViewById(R.id.points);
        AppCompatButton cancel_btn = dialog.findViewById(R.id.cancel_btn);
        AppCompatButton add_btn = dialog.findViewById(R.id.add_btn);

        imageView.setImageResource(R.drawable.ic_error);
        title_text_points.setText(getResources().getString(R.string.exit_text));
        points.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.VISIBLE);
        cancel_btn.setText(getResources().getString(R.string.no));
        add_btn.setText(getResources().getString(R.string.yes));

        cancel_btn.setOnClickListener(v -> dialog.dismiss());
        add_btn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }
}
