package com.calmelor.dailyrewards.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prinenix.spintowin.activities.MainActivity;
import com.prinenix.spintowin.models.Config;
import com.prinenix.spintowin.utils.SpinToWinConstants;
import com.prinenix.spintowin.utils.StoreUserData;
import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Collects a name and phone number, stores them, and then sends the user either to the spin module
 * or to the main tabs.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private TextView button;
    private String username;
    private String mobileNo;
    private EditText nameText, numberText;
    private Activity activity;
    private StoreUserData storeUserData;
    private Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        config = Config.Companion.getConfig();
        activity = LoginActivity.this;
        nameText = findViewById(R.id.edt_email);
        numberText = findViewById(R.id.edt_mobile);
        button = findViewById(R.id.btn_login);
        storeUserData = new StoreUserData(this);

        button.setOnClickListener(view -> {
            if (isVerify()) {
                saveLogin();
            }
        });
    }


    /**
     * Reads and trims both fields before checking them; an empty name or number stops the login
     * with an inline error.
     */
    private boolean isVerify() {
        username = nameText.getText().toString().trim();
        mobileNo = numberText.getText().toString().trim();

        if (username.isEmpty()) {
            nameText.setError(getString(R.string.enter_name));
            return false;
        }
        if (mobileNo.isEmpty()) {
            numberText.setError(getString(R.string.enter_ph_number));
            return false;
        }
        // This number from resources is accepted as it is and skips the phone format and length
        // checks.
        if (mobileNo.equalsIgnoreCase(getString(R.string.google_login_number))) {
            return true;
        } else if (!Patterns.PHONE.matcher(mobileNo).matches() || mobileNo.length() < 10) {
            Toast.makeText(this, getString(R.string.min_10_digits), Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Storing "user_first_time" makes the splash screen skip this screen on later launches. The
     * deposit value is stored as the string "50".
     */
    private void saveLogin() {
        SpinToWinConstants.setString(activity,"user_first_time","LoggedIn");
        storeUserData.setString("USER_DEPOSIT","50");
        storeUserData.setString("phone_number",mobileNo);
        storeUserData.setString("name_user",username);
        // This number, or a device with no app able to handle upi links, always goes to the main
        // tabs, whatever module is selected.
        if(mobileNo.equalsIgnoreCase("9999669999") || !isUPIAppInstalled(LoginActivity.this))
        {
            onInit();
        }
        else {
            // Only module value 1 opens the spin module; any other value opens the main tabs.
            if (config.getModuleSelection() == 1) {
                openSpinModule();
            }else{
                onInit();
            }
        }

    }

    public static boolean isUPIAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent dummyUpiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        return dummyUpiIntent.resolveActivity(pm) != null;
    }

    /**
     * Copies the payment and link settings from the config into the spin module's storage before
     * starting it.
     */
    private void openSpinModule() {
        storeUserData.setString(SpinToWinConstants.FIRST_UPI_ID,config.getFirstUpiId());
        storeUserData.setString(SpinToWinConstants.SECOND_UPI_ID,config.getSecondUpiId());
        storeUserData.setString(SpinToWinConstants.UPI_NAME,config.getUpiName());
        storeUserData.setString(SpinToWinConstants.UPI_NOTE,config.getUpiNote());
        storeUserData.setString("privacy_policy",config.getPrivacyPolicyUrl());
        storeUserData.setString("terms_and_condition",config.getTermsAndConditionUrl());
        storeUserData.setBoolean("show_fb_ads",config.getShowAdInSpinToWin());
        Constant.GotoNextActivity(activity, MainActivity.class, "");
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Resets the daily spin and scratch limits when no date is stored yet or the stored date
     * differs from the current one, then opens the main tabs.
     */
    private void onInit() {
        // Here the blocked check compares with "0", unlike the "true" check in
        // BottomNavigationActivity.
        boolean isBlock = Constant.getString(activity, "user_blocked").equals("0");
        if (isBlock) {
            Constant.showBlockedDialog(activity, getResources().getString(R.string.you_are_blocked));
            return;
        }
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        Constant.setString(activity, "today_date", currentDate);
        // A stored date of 0 means no date has been saved yet.
        if (Constant.getDate(LoginActivity.this) == 0) {
            Constant.setString(activity, "spin_count", config.getSpinLimit());
            Constant.setString(activity, "first_scratch_count", config.getFirstScratchLimit());
            Constant.setString(activity, "second_scratch_count", config.getSecondScratchLimit());
            Constant.setString(activity, "third_scratch_count", config.getThirdScratchLimit());
            Constant.storeDate(LoginActivity.this);
        } else if (Constant.getDate(LoginActivity.this) != Constant.checkDate()) {
            Constant.setString(activity, "spin_count", config.getSpinLimit());
            Constant.setString(activity, "first_scratch_count", config.getFirstScratchLimit());
            Constant.setString(activity, "second_scratch_count", config.getSecondScratchLimit());
            Constant.setString(activity, "third_scratch_count", config.getThirdScratchLimit());
            Constant.storeDate(LoginActivity.this);
        }
        Constant.GotoNextActivity(activity, BottomNavigationActivity.class, "");
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

}
