package com.prinenix.spintowin.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;
import com.prinenix.spintowin.R;
import com.prinenix.spintowin.fragments.AddMoneyFragment;
import com.prinenix.spintowin.utils.SpinToWinConstants;
import com.prinenix.spintowin.utils.StoreUserData;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = "MainActivity";
    private int coin = 0;
    private TextView addMoney, withdraw, userBalance, depositBalance, mobileNo, username;
    private RelativeLayout invite, wallet, spinLayout;
    private ImageView spinWheel, menu_btn, spinBtn;
    private View view;
    private FrameLayout frameLayout;
    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private Activity activity;
    private StoreUserData storeUserData;
    private int fragmentAdded = 0;
    private int randomNumber;
    private final int UPI_PAYMENT = 0;
    private boolean testLogin = false;
    private MenuItem home, myWallet, privacy, terms, rate, share, close, whatsappSupport;
    private LinearLayout depositLayout;
    private boolean spinBlocked = false;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        setContentView(R.layout.activity_main);

        storeUserData = new StoreUserData(activity);

        getNotificationPermission();

        storeUserData.setBoolean("from_whatsapp", false);

        addMoney = findViewById(R.id.addMoney);
        withdraw = findViewById(R.id.withdraw);
        view=  findViewById(R.id.view1);
        drawerLayout = findViewById(R.id.drawerLayout);
        menu_btn = findViewById(R.id.menu_btn);
        navView = findViewById(R.id.navView);
        frameLayout = findViewById(R.id.frameLayout);
        invite = findViewById(R.id.invite);
        wallet = findViewById(R.id.wallet);
        spinWheel = findViewById(R.id.spinWheel);
        spinBtn = findViewById(R.id.spinBtn);
        spinLayout = findViewById(R.id.spin_layout);
        userBalance = findViewById(R.id.userBalance);
        depositLayout = findViewById(R.id.depositLayout);
        depositBalance = findViewById(R.id.depositBalance);

        drawerLayout.setScrimColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));

        menu_btn.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));

        navSlider();
        init();

        if (SpinToWinConstants.isNetworkAvailable(activity)) {
            loadInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    private void setFragment(Fragment fragment) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(frameLayout.getId(), fragment);
        fragmentTransaction.commit();
    }

    private void navSlider() {
        View header = navView.getHeaderView(0);
        Menu menu = navView.getMenu();
        mobileNo = header.findViewById(R.id.txt_phone);
        username = header.findViewById(R.id.txt_email);
        mobileNo.setText(storeUserData.getString("phone_number"));
        username.setText(storeUserData.getString("name_user"));

        home = menu.findItem(R.id.nav_home);
        myWallet = menu.findItem(R.id.nav_wallet);
        whatsappSupport = menu.findItem(R.id.nav_btn_whatsapp_support);
        privacy = menu.findItem(R.id.nav_policy);
        terms = menu.findItem(R.id.nav_terms);
        rate = menu.findItem(R.id.nav_rate);
        share = menu.findItem(R.id.nav_share);
        close = menu.findItem(R.id.nav_exit);

        home.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                drawerLayout.closeDrawers();
                return true;
            }
        });

        myWallet.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(activity, RedeemActivity.class);
                intent.putExtra(getString(R.string.test_login), testLogin);
                drawerLayout.closeDrawers();
                safedk_MainActivity_startActivity( MainActivity.this,intent);
                return true;
            }
        });

        whatsappSupport.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    if (!storeUserData.getBoolean("whatsapp_paid")) {
                        String message = "To directly contact with our representative, you have to pay ₹" + getString(R.string.second_deposit) + " as convenience fee.";
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Contact with us");
                        builder.setMessage(message);
                        builder.setPositiveButton("PAY", (dialog, id) -> {

                            String upi_name = storeUserData.getString(SpinToWinConstants.UPI_NAME);
                            String upi_note = storeUserData.getString(SpinToWinConstants.UPI_NOTE);

                            payForWhatsAppSupport(getString(R.string.second_deposit), upi_name, upi_note);

                        });
                        builder.setNegativeButton("CANCEL", (dialog, id) -> dialog.dismiss());
                        builder.show();
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.whatsapp_support), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }
        });

        privacy.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                drawerLayout.closeDrawers();
                String url = storeUserData.getString("privacy_policy");
                if(url.equals("")){
                    url = "https://policy.example/documents/app-policy";
                }
                Intent customTabIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                customTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabIntent.setPackage("com.android.chrome");
                try {
                    safedk_MainActivity_startActivity(MainActivity.this, customTabIntent);
                } catch (ActivityNotFoundException ex) {
                    customTabIntent.setPackage(null);
                    safedk_MainActivity_startActivity(MainActivity.this, customTabIntent);
                }
                return true;
            }
        });
        terms.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                drawerLayout.closeDrawers();
                String url = storeUserData.getString("terms_and_condition");
                if(url.equals("")){
                    url = "https://policy.example/documents/app-policy";
                }
                Intent customTabIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                customTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabIntent.setPackage("com.android.chrome");
                try {
                    safedk_MainActivity_startActivity(MainActivity.this, customTabIntent);
                } catch (ActivityNotFoundException ex) {
                    customTabIntent.setPackage(null);
                    safedk_MainActivity_startActivity(MainActivity.this, customTabIntent);
                }
                return true;
            }
        });

        rate.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    safedk_MainActivity_startActivity(MainActivity.this, myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    safedk_MainActivity_startActivity(MainActivity.this, myAppLinkToMarket);
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });

        share.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + " Download Link =  https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    shareIntent.setType("text/plain");
                    startActivityIntent(activity, shareIntent);
                } catch (Exception e) {
                    Log.e("TAG", "referApp: " + e.getMessage());
                }
                return true;
            }

            public void startActivityIntent(Activity activity, Intent intent){
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if(intent == null)return;
                activity.startActivity(intent);
            }
        });

        close.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showExitDialog();
                return true;
            }
        });
    }

    private void payForWhatsAppSupport(String finalPayAmount, String upi_name, String upi_note) {
        Uri.Builder builder = Uri.parse("upi://pay").buildUpon();

        Random random = new Random();
        String vpa;
        if (random.nextBoolean()) {
            vpa = storeUserData.getString(SpinToWinConstants.FIRST_UPI_ID);
        } else {
            vpa = storeUserData.getString(SpinToWinConstants.SECOND_UPI_ID);
        }

        builder.appendQueryParameter("pa", vpa)
                .appendQueryParameter("pn", upi_name)
                .appendQueryParameter("tn", upi_note)
                .appendQueryParameter("am", finalPayAmount)
                .appendQueryParameter("cu", "INR");
        Uri uri = builder.build();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            storeUserData.setString("upi_amount", getString(R.string.second_deposit));
            storeUserData.setBoolean("from_whatsapp", true);
            safedk_Activity_startActivityForResult(activity,intent, UPI_PAYMENT);
        } else {
            Toast.makeText(activity, "Payment error, please retry!", Toast.LENGTH_SHORT).show();
        }
    }

    private void openWhatsApp() {
        String url = "https://api.whatsapp.com/send?phone=" + "9000000000";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setPackage("com.whatsapp");
        i.setData(Uri.parse(url));
        safedk_MainActivity_startActivity(this, i);
    }

    private void init() {

        setClickListener();
    }

    private void setClickListener() {
        spinBtn.setOnClickListener(this);
        invite.setOnClickListener(this);
        wallet.setOnClickListener(this);
        addMoney.setOnClickListener(this);
        withdraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.spinBtn:
                if (!spinBlocked) {
                    spinBlocked = true;
                    checkBalanceAndSpin();
                }
                break;

            case R.id.addMoney:
                fragmentAdded = 1;
                spinLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                setFragment(new AddMoneyFragment());

                break;

            case R.id.invite:
                break;
            case R.id.wallet:
                break;
            case R.id.withdraw:
                Intent redeemIntent = new Intent(activity , RedeemActivity.class);
                redeemIntent.putExtra(getString(R.string.test_login), testLogin);
                safedk_MainActivity_startActivity( this,redeemIntent);
                break;

        }
    }

    private void spinNow(int number) {

        int sectorsLeft = 15 - number;

        Log.i(TAG, "Spin Count : " + storeUserData.getString("spin_count") + " Random number : " + number);

        RotateAnimation rotateAnimation = new RotateAnimation(0, (360 - (24 * number)), Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration((24 * sectorsLeft) + 1000);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setFillAfter(true);

        spinWheel.setDrawingCacheEnabled(true);

        RotateAnimation spinUpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(activity, R.anim.spinrotate);
        spinUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                spinWheel.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Log.e("value for spin : ", number + "");

                if (player != null) {

                    player.release();
                }

                switch (number) {
                    case 0:
                        coin = 15;
                        break;
                    case 1:
                        coin = 20;
                        break;
                    case 2:
                        coin = -10;
                        break;
                    case 3:
                        coin = 25;
                        break;
                    case 4:
                        coin = 45;
                        break;
                    case 5:

                        coin = 60;
                        break;

                    case 6:

                        coin = 50;
                        break;
                    case 7:
                        coin = 35;
                        break;

                    case 8:
                        coin = 5;

                        break;

                    case 9:
                        coin = 30;
                        break;

                    case 10:
                        coin = 70;

                        break;
                    case 11:
                        coin = 10;
                        break;

                    case 12:
                        coin = 12;

                        break;
                    case 13:
                        coin = 55;
                        break;
                    case 14:

                        coin = 100;

                        break;
                }
                addSpinCoins(String.valueOf(coin));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                Log.d(TAG, "onAnimationRepeat: ");
            }
        });

        spinWheel.startAnimation(spinUpAnimation);
        playMusic();

    }

    private void showCustomDialog() {

        MediaPlayer winPlayer = MediaPlayer.create(getApplicationContext(), R.raw.winner);
        winPlayer.setOnCompletionListener(MediaPlayer::release);
        winPlayer.start();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View dialogView = layoutInflater.inflate(R.layout.other_diolouge, null, false);
        TextView spinMoreButton = dialogView.findViewById(R.id.btn_spin_more);
        TextView messageText = dialogView.findViewById(R.id.text1);

        String message = "Congrats!! you have won " + coin;

        messageText.setText(message);

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        spinMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        builder.setCancelable(false);
        if (spinBlocked) {
            spinBlocked = false;
        }

        if (storeUserData.getBoolean("show_fb_ads")) {
            showFbAd(alertDialog);
        } else {
            alertDialog.show();
        }
    }

    private void showFbAd(AlertDialog alertDialog) {

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();

            new CountDownTimer(1500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    alertDialog.show();
                }

            }.start();


        } else {
            alertDialog.show();
            loadInterstitial();
        }
    }

    private MediaPlayer player;

    private void playMusic() {
        player = MediaPlayer.create(activity, R.raw.spin_sound);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

            }
        });
        player.start();
    }

    private void addSpinCoins(String spinCoin) {

        SpinToWinConstants.updateBalance(activity, depositBalance, userBalance, spinCoin);
        showCustomDialog();
    }

    private void checkBalanceAndSpin() {

        if (storeUserData.getString("spin_count").isEmpty()) {
            spinNow(14);
            randomNumber = 14;
            storeUserData.setString("spin_count", "1");
            int temp = Integer.parseInt(storeUserData.getString("USER_DEPOSIT"));
            temp -= 10;
            storeUserData.setString("USER_DEPOSIT", String.valueOf(temp));
        } else if (storeUserData.getString("spin_count").equals("1")) {
            spinNow(6);
            storeUserData.setString("spin_count", "2");
            int temp = Integer.parseInt(storeUserData.getString("USER_DEPOSIT"));
            temp = temp - 10;
            storeUserData.setString("USER_DEPOSIT", String.valueOf(temp));
        } else if (storeUserData.getString("spin_count").equals("2")) {
            spinNow(10);
            storeUserData.setString("spin_count", "3");
            int temp = Integer.parseInt(storeUserData.getString("USER_DEPOSIT"));
            temp = temp - 10;
            storeUserData.setString("USER_DEPOSIT", String.valueOf(temp));
        } else if (storeUserData.getString("spin_count").equals("3")) {
            spinNow(1);
            storeUserData.setString("spin_count", "4");
            int temp = Integer.parseInt(storeUserData.getString("USER_DEPOSIT"));
            temp = temp - 10;
            storeUserData.setString("USER_DEPOSIT", String.valueOf(temp));
        } else if (storeUserData.getString("spin_count").equals("4")) {
            spinNow(11);
            storeUserData.setString("spin_count", "5");
            int temp = Integer.parseInt(storeUserData.getString("USER_DEPOSIT"));
            temp = temp - 10;
            storeUserData.setString("USER_DEPOSIT", String.valueOf(temp));
        } else if (!TextUtils.isEmpty(storeUserData.getString("USER_DEPOSIT")) && (Integer.parseInt(storeUserData.getString("USER_DEPOSIT")) >= 10)) {
            int temp = Integer.parseInt(storeUserData.getString("USER_DEPOSIT"));
            temp = temp - 10;
            storeUserData.setString("USER_DEPOSIT", String.valueOf(temp));

            if (!TextUtils.isEmpty(storeUserData.getString("USER_BALANCE")) && (Integer.parseInt(storeUserData.getString("USER_BALANCE")) > 450)) {

                randomNumber = 2;
                spinNow(randomNumber);
            } else {
                Random random = new Random();
                randomNumber = random.nextInt(3);
                spinNow(randomNumber);
            }
        } else {
            try {
                spinBlocked = false;
                String message = getString(R.string.not_enough_money);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(R.string.spinwin));
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.add_money), (dialog, id) -> {
                    dialog.dismiss();
                    fragmentAdded = 1;
                    spinLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    setFragment(new AddMoneyFragment());
                });
                builder.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SpinToWinConstants.updateBalance(activity, depositBalance, userBalance, "");
    }

    @Override
    public void onBackPressed() {

        if (fragmentAdded == 1) {
            fragmentAdded = 0;
            spinLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPI_PAYMENT:
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        String response = data.getStringExtra("response");
                        Log.d("UPI", "onActivityResult: " + response);
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(response);
                        upiPaymentDataOperation(dataList);
                    } else {
                        Log.d("UPI", "onActivityResult: " + "Return data is null");
                        //when data is null
                        ArrayList<String> dataList = new ArrayList<>();
                        upiPaymentDataOperation(dataList);
                    }
                } else {
                    //when user simply back without payment
                    Log.d("UPI", "onActivityResult: Result Data is null: " + resultCode + " == " + resultCode);
                    ArrayList<String> dataList = new ArrayList<>();
                    upiPaymentDataOperation(dataList);
                }
                break;
        }
    }

    private void upiPaymentDataOperation(ArrayList<String> data) {
        String str;
        if (!data.isEmpty()) {

            str = data.get(0);

            Log.d("UPIPAY", "upiPaymentDataOperat   ion: " + str);
            if (str == null) str = "discard";
            String status = "";
            String cancelMessage = "";
            String approvalRefNo = "";
            String[] pairs = str.split("&");

            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=");
                if (pair.length >= 2) {
                    if (pair[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = pair[1].toLowerCase();
                    } else if (pair[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || pair[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        approvalRefNo = pair[1];
                    }
                } else {
                    cancelMessage = "Payment cancelled by user.";
                }
            }

            if (status.equals("success")) {
                //Code to handle successful transaction here.
                addPaymentToDeposit();
                changeDepositValues();

                if(storeUserData.getBoolean("from_whatsapp")){
                    Toast.makeText(this, getString(R.string.whatsapp_support), Toast.LENGTH_SHORT).show();
                    storeUserData.setBoolean("whatsapp_paid", true);
                }

                Log.d("UPI", "responseStr: " + approvalRefNo);
            } else if ("Payment cancelled by user.".equals(cancelMessage)) {
                Toast.makeText(activity, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            //when no payment response was received
            Toast.makeText(activity, "Payment Error, Please retry!", Toast.LENGTH_SHORT).show();
        }
    }

    private void addPaymentToDeposit() {

        int amount = Integer.parseInt(storeUserData.getString("upi_amount"));

        if (TextUtils.isEmpty(storeUserData.getString("first_discount"))) {
            // No deposit tiers are stored until Add Money is first opened, so no discount applies.
        }
        else if ((amount >= Integer.parseInt(storeUserData.getString("second_deposit_amount"))) && (amount < Integer.parseInt(storeUserData.getString("third_deposit_amount")))) {
            int discount = Integer.parseInt(storeUserData.getString("first_discount"));
            amount = amount + discount;
        }
        else if ((amount >= Integer.parseInt(storeUserData.getString("third_deposit_amount"))) && (amount < Integer.parseInt(storeUserData.getString("fourth_deposit_amount")))) {
            int discount = Integer.parseInt(storeUserData.getString("second_discount"));
            amount = amount + discount;
        }
        else if ((amount >= Integer.parseInt(storeUserData.getString("fourth_deposit_amount"))) && (amount < Integer.parseInt(storeUserData.getString("fifth_deposit_amount")))) {
            int discount = Integer.parseInt(storeUserData.getString("third_discount"));
            amount = amount + discount;
        }
        else if (amount >= Integer.parseInt(storeUserData.getString("fifth_deposit_amount"))) {
            int discount = Integer.parseInt(storeUserData.getString("fourth_discount"));
            amount = amount + discount;
        }

        String deposit = storeUserData.getString("USER_DEPOSIT");
        String depositAmount;
        if (!TextUtils.isEmpty(deposit)) {
            depositAmount = String.valueOf(Integer.parseInt(deposit) + amount);
        } else {
            depositAmount = Integer.toString(amount);
        }

        storeUserData.setString("USER_DEPOSIT", depositAmount);
        depositBalance.setText(depositAmount);
    }

    private void changeDepositValues() {
        Random random = new Random();

        {
            String firstAmount = Integer.toString(random.nextInt(11) + 50);
            storeUserData.setString("first_deposit_amount", firstAmount);
            String secondAmount = Integer.toString(random.nextInt(21) + 100);
            storeUserData.setString("second_deposit_amount", secondAmount);
            String thirdAmount = Integer.toString(random.nextInt(21) + 150);
            storeUserData.setString("third_deposit_amount", thirdAmount);
            String fourthAmount = Integer.toString(random.nextInt(31) + 200);
            storeUserData.setString("fourth_deposit_amount", fourthAmount);
            String fifthAmount = Integer.toString(random.nextInt(31) + 250);
            storeUserData.setString("fifth_deposit_amount", fifthAmount);
            String sixthAmount = Integer.toString(random.nextInt(51) + 300);
            storeUserData.setString("sixth_deposit_amount", sixthAmount);

            if(storeUserData.getString(SpinToWinConstants.DEFAULT_UPI_ID).equalsIgnoreCase(storeUserData.getString(SpinToWinConstants.FIRST_UPI_ID))){
                storeUserData.setString(SpinToWinConstants.DEFAULT_UPI_ID,storeUserData.getString(SpinToWinConstants.SECOND_UPI_ID));
            }else {
                storeUserData.setString(SpinToWinConstants.DEFAULT_UPI_ID,storeUserData.getString(SpinToWinConstants.FIRST_UPI_ID));
            }

            int firstDiscount = (int) (Integer.parseInt(storeUserData.getString("second_deposit_amount")) * 0.1);
            int secondDiscount = (int) (Integer.parseInt(storeUserData.getString("third_deposit_amount")) * 0.2);
            int thirdDiscount = (int) (Integer.parseInt(storeUserData.getString("fourth_deposit_amount")) * 0.3);
            int fourthDiscount = (int) (Integer.parseInt(storeUserData.getString("fifth_deposit_amount")) * 0.4);

            storeUserData.setString("first_discount", Integer.toString(firstDiscount));
            storeUserData.setString("second_discount", Integer.toString(secondDiscount));
            storeUserData.setString("third_discount", Integer.toString(thirdDiscount));
            storeUserData.setString("fourth_discount", Integer.toString(fourthDiscount));
        }

    }

    private void showExitDialog() {

        {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.show_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);

            ImageView dialog_logo = dialog.findViewById(R.id.points_image);
            TextView title = dialog.findViewById(R.id.title_text_points);
            TextView points = dialog.findViewById(R.id.points);

            AppCompatButton cancel_btn = dialog.findViewById(R.id.cancel_btn);
            AppCompatButton add_btn = dialog.findViewById(R.id.add_btn);

            dialog_logo.setImageResource(R.drawable.icon_exit);

            title.setText(getResources().getString(R.string.exit_text));
            points.setVisibility(View.GONE);
            cancel_btn.setVisibility(View.VISIBLE);

            cancel_btn.setText(getResources().getString(R.string.no));
            add_btn.setText(getResources().getString(R.string.yes));

            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    MainActivity.this.finish();
                }
            });

            dialog.show();
        }
    }

    private void loadInterstitial() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, getString(R.string.fb_inter_placement_id));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                loadInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 112);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent, int requestCode){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null)return;
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safedk_MainActivity_startActivity(MainActivity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/prinenix/spintowin/activities/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        activity.startActivity(intent);
    }

}
