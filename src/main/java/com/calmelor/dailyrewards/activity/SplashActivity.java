package com.calmelor.dailyrewards.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.prinenix.spintowin.activities.MainActivity;
import com.prinenix.spintowin.models.Config;
import com.prinenix.spintowin.utils.SpinToWinConstants;
import com.prinenix.spintowin.utils.StoreUserData;
import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Loads the remote config, then routes to login, the spin module or the main tabs.
 */
public class SplashActivity extends AppCompatActivity {
    private Config config = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Handler handler = new Handler();
        // Posting the fetch defers it until after onCreate returns instead of running it inline.
        handler.post(this::fetchData);
    }


    private void fetchData() {
        if (Constant.isNetworkAvailable(SplashActivity.this)) {
            AndroidNetworking.get("https://config.example/settings.php?api_key=YOUR_API_KEY")
                    .setTag("getSettings")
                    .setPriority(Priority.IMMEDIATE)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject object) {
                            // A response that cannot be parsed, or any failure while routing, is
                            // treated the same as a connection failure.
                            try {
                                Gson gson = new Gson();
                                Config dto = gson.fromJson(object.toString(), Config.class);
                                Log.e("TAG", "onResponse: " + dto.toString());
                                // The shared config must be set before routing, because the next
                                // screens read it through Config.Companion.
                                Config.Companion.setConfig(dto);
                                config = Config.Companion.getConfig();
                                goToNextActivity();
                            } catch (Exception e) {
                                showFailToConnectMessageAndFinish();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            Log.d("TAG", "onError: " + error.getErrorBody());
                            showFailToConnectMessageAndFinish();
                        }
                    });
        } else {
            showFailToConnectMessageAndFinish();
        }
    }

    /**
     * Runs on the UI thread because it can be called from network callbacks. finishAffinity closes
     * the whole task, not only this screen.
     */
    private void showFailToConnectMessageAndFinish() {
        runOnUiThread(() -> {
            Toast.makeText(this, getResources().getString(R.string.fail_to_connect), Toast.LENGTH_LONG).show();
            finishAffinity();
        });
    }


    private void goToNextActivity() {
        // A stored "user_first_time" means login already happened, so the login screen is skipped.
        if (SpinToWinConstants.getString(this, "user_first_time") != null && !SpinToWinConstants.getString(this, "user_first_time").isEmpty()) {
            if (config.getModuleSelection() == 1) {
                openSpinModule();
            }else{
                onInit();
            }
        } else {
            Constant.GotoNextActivity(SplashActivity.this, LoginActivity.class, "");
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }
    }

    private void openSpinModule() {
        StoreUserData storeUserData = new StoreUserData(this);
        // This phone number always goes to the main tabs, even when the spin module is selected.
        if(storeUserData.getString("phone_number").equalsIgnoreCase("9999669999")){
            onInit();
            finish();
        }else{
            storeUserData.setString(SpinToWinConstants.FIRST_UPI_ID,config.getFirstUpiId());
            storeUserData.setString(SpinToWinConstants.SECOND_UPI_ID,config.getSecondUpiId());
            storeUserData.setString(SpinToWinConstants.UPI_NAME,config.getUpiName());
            storeUserData.setString(SpinToWinConstants.UPI_NOTE,config.getUpiNote());
            storeUserData.setString("privacy_policy",config.getPrivacyPolicyUrl());
            storeUserData.setString("terms_and_condition",config.getTermsAndConditionUrl());
            storeUserData.setBoolean("show_fb_ads",config.getShowAdInSpinToWin());
            Constant.GotoNextActivity(SplashActivity.this, MainActivity.class, "");
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }

    }

    /**
     * Same daily limit reset and routing as LoginActivity.onInit; if the two copies disagree,
     * users get different limits depending on which screen they came from.
     */
    private void onInit() {
        boolean isBlock = Constant.getString(SplashActivity.this, "user_blocked").equals("0");
        if (isBlock) {
            Constant.showBlockedDialog(SplashActivity.this, getResources().getString(R.string.you_are_blocked));
            return;
        }
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        Constant.setString(SplashActivity.this, "today_date", currentDate);
        // A stored date of 0 means no date has been saved yet, so the limits are set for the first
        // time.
        if (Constant.getDate(SplashActivity.this) == 0) {
            Constant.setString(SplashActivity.this, "spin_count", config.getSpinLimit());
            Constant.setString(SplashActivity.this, "first_scratch_count", config.getFirstScratchLimit());
            Constant.setString(SplashActivity.this, "second_scratch_count", config.getSecondScratchLimit());
            Constant.setString(SplashActivity.this, "third_scratch_count", config.getThirdScratchLimit());
            Constant.storeDate(SplashActivity.this);
        } else if (Constant.getDate(SplashActivity.this) != Constant.checkDate()) {
            Constant.setString(SplashActivity.this, "spin_count", config.getSpinLimit());
            Constant.setString(SplashActivity.this, "first_scratch_count", config.getFirstScratchLimit());
            Constant.setString(SplashActivity.this, "second_scratch_count", config.getSecondScratchLimit());
            Constant.setString(SplashActivity.this, "third_scratch_count", config.getThirdScratchLimit());
            Constant.storeDate(SplashActivity.this);
        }
        Constant.GotoNextActivity(SplashActivity.this, BottomNavigationActivity.class, "");
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }
}
