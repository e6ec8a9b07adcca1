/*
 * Runs a daily spin-the-wheel game. The spin button starts a CountDownTimer that turns the wheel
 * image on each tick, slows it once it passes a target angle, and maps the final angle to a prize.
 * The number of spins left today is kept in preferences through Constant and shown in a label;
 * onInit refills it from Config when the stored spin date is at least a day older than
 * "today_date". After a spin, spinCompleted reads the count back from that label, and
 * showDialogPoints shows a result dialog whose button takes one spin off the count, credits points
 * and calls runAds. runAds shows either a Facebook interstitial or an AppLovin rewarded ad, both
 * preloaded when the view is created and reloaded after use.
 */
package com.calmelor.dailyrewards.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prinenix.spintowin.models.Config;
import com.calmelor.dailyrewards.App;
import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.activity.ReferActivity;
import com.calmelor.dailyrewards.utils.Constant;
import com.safedk.android.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class SpinningWheelFragment extends Fragment implements MaxRewardedAdListener {

    /**
     * Context for preferences, dialogs and ads; set by the constructor and replaced in onAttach,
     * so once attached it is always the host activity.
     */
    private Activity activity;

    private ImageView ivWheel,spinBorder;
    private Button btnSpin;
    /**
     * Prize picked by checkFinalReward, either a number string or "lose"; read later inside
     * spinCompleted's delayed timer.
     */
    private String pointsWin = "250";
    /**
     * Angle after which the wheel starts slowing; each spin sets it to the current rotation plus
     * 1200 degrees, i.e. three and a third turns past where the wheel stopped.
     */
    private float maxRotation = 0;
    /**
     * Degrees added per tick. It starts at 15 and drops by 0.06 per tick past maxRotation until it
     * is at most 1: 15 - 234 * 0.06 = 0.96, so the slowdown takes 234 ticks.
     */
    private float rotationValue = 15;
    private Toolbar toolbar;
    private TextView points_textView;
    private Dialog dialog;
    private InterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;
    private TextView spin_count_textView;
    /**
     * Ticks elapsed in the current spin; the border image flips every 20 ticks and spin_tick
     * records which image is showing.
     */
    private int spin_tick_count = 0;

    private boolean spin_tick = false;

    /**
     * Extra ticks the wheel keeps turning at its slowest step before the spin ends; set to 10..158
     * for each spin.
     */
    private int randomFinish = 0;
    /**
     * Holds the latest timer, either the spin itself or the post-spin delay, so onDestroy can
     * cancel whichever is running.
     */
    private CountDownTimer countDownTimer;

    public SpinningWheelFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the activity for use before onAttach runs.
     */
    public SpinningWheelFragment(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the context passed in is an Activity; any other context would throw a
        // ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Creates the fragment with an empty argument bundle; the activity reaches it only through the
     * constructor.
     */
    public static SpinningWheelFragment newInstance(ReferActivity activity) {
        SpinningWheelFragment fragment = new SpinningWheelFragment(activity);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_spinning_wheel, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        // Both ads start loading as the view is built, so one may be ready when the first result
        // dialog closes.
        loadInterstitial();
        loadApplovin();
        // Toolbar setup assumes an AppCompatActivity host with an action bar; any failure is
        // printed and the rest of the view is still set up, leaving points_textView possibly null,
        // which setPointsText tolerates.
        try {

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView toolbarText = toolbar.findViewById(R.id.toolbarText);
            toolbarText.setText(getString(R.string.spin_title));
            points_textView = toolbar.findViewById(R.id.points_text_in_toolbar);
            setPointsText();


            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back arrow behaves like the system back button.
                    getActivity().onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        btnSpin = view.findViewById(R.id.btnSpin);
        ivWheel = view.findViewById(R.id.ivWheel);

        spinBorder = view.findViewById(R.id.spin_border);
        View qureka = view.findViewById(R.id.Qureka);
        spin_count_textView = view.findViewById(R.id.limit_text);

        // One Random serves every spin started from this view.
        Random r = new Random();
        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQureka();
            }
        });

        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until the spin timer's onFinish re-enables it, so spins cannot
                // overlap.
                btnSpin.setEnabled(false);

                // randomNumber is 10..29, making totalTime 350..1015 and the timer length
                // totalTime * 11, i.e. 3850..11165 ms.
                int randomNumber = 10 + r.nextInt(20);
                int totalTime = randomNumber * 35;
                maxRotation = ivWheel.getRotation() + 1200;
                rotationValue = 15;
                spin_tick_count = 0;
                spin_tick = false;


                // Chosen before the timer starts, so each spin has its own slow tail length.
                randomFinish = 10 + r.nextInt(149);
                // Ticks are requested every 1 ms; the spin ends when the timer expires or, sooner,
                // when randomFinish runs out after the slowdown.
                countDownTimer = new CountDownTimer(totalTime * 11, 1) {
                    @Override
                    public void onTick(long l) {

                        // The new angle uses the step from before this tick's slowdown check, so
                        // the reduced step first applies on the next tick.
                        float rotationAmount = ivWheel.getRotation() + rotationValue;
                        if (ivWheel.getRotation() > maxRotation && rotationValue > 1) {
                            rotationValue = rotationValue - 0.06f;
                        }
                        ivWheel.setRotation(rotationAmount);

                        // Tick 0 shows the lit border, tick 20 the normal one, and so on, making
                        // the lights blink.
                        if (spin_tick_count % 20 == 0) {
                            if (!spin_tick) {
                                // set Light image
                                spinBorder.setImageResource(R.drawable.spin_border_lights);
                                spin_tick = true;
                            } else {
                                //set normal
                                spinBorder.setImageResource(R.drawable.spin_border);
                                spin_tick = false;
                            }

                        }

                        spin_tick_count++;
                        // Only after the step has fallen to 1 or less does randomFinish count
                        // down; when it reaches 1, onFinish is called directly to end the spin
                        // early.
                        if (rotationValue <= 1) {

                            if (randomFinish > 1) {
                                randomFinish--;
                            } else {
                                onFinish();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                        // Rotation only grows, so the remainder is in 0..360; e.g. 1935 % 360 =
                        // 135, which checkFinalReward maps to "30".
                        float finalRotation = ivWheel.getRotation() % 360;

                        checkFinalReward(finalRotation);
                        btnSpin.setEnabled(true);
                        spinBorder.setImageResource(R.drawable.spin_border);
                        // Cancelling matters when onFinish was called from onTick; otherwise the
                        // timer would keep ticking and call onFinish again when it expires.
                        cancel();
                    }
                }.start();
            }
        });

        onInit();
        return view;
    }


    @Override
    public void onDestroy() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            interstitialAd.destroy();
            rewardedAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


    /**
     * Shows today's remaining spins, refilling the stored count to Config's spin limit when no
     * spin date is stored yet or the stored date is at least a day before "today_date".
     */
    private void onInit() {
        String spin_count = Constant.getString(activity, "spin_count");

        // A stored "0" is treated like an empty value, so a new day can refill an exhausted count;
        // on the same day the label ends up showing 0.
        if (spin_count.equals("0")) {
            Log.e("TAG", "onInit: spin card 0");
            spin_count = "";
        }

        if (spin_count.equals("")) {
            Log.e("TAG", "onInit: spin card empty vala part");
            String current_date = Constant.getString(activity, "today_date");
            Log.e("TAG", "onClick: Current Date" + current_date);

            String last_date = Constant.getString(activity, "last_date_spin");

            Log.e("TAG", "Lat date" + last_date);
            if (last_date.equals("") && Config.Companion.getConfig()!=null) {
                Log.e("TAG", "onInit: last date empty part");
                setSpinCount(Config.Companion.getConfig().getSpinLimit());
                Constant.setString(activity, "spin_count", Config.Companion.getConfig().getSpinLimit());
                Constant.setString(activity, "last_date_spin", current_date);
            } else {
                Log.e("TAG", "onInit: last date not empty part");
                // Both dates use day-month-year; e.g. "05-03-2024" minus "04-03-2024" is
                // 86,400,000 ms, one day. Rounding keeps 23- or 25-hour daylight-saving days
                // counting as 1.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date date1 = sdf.parse(current_date);
                    Date date2 = sdf.parse(last_date);

                    long difference = date1.getTime() - date2.getTime();
                    long days = Math.round(difference / (1000.0 * 60 * 60 * 24));
                    Log.e("TAG", "onClick: Days Difference" + days);

                    if (days > 0 && Config.Companion.getConfig()!=null) {
                        Constant.setString(activity, "last_date_spin", current_date);
                        Constant.setString(activity, "spin_count", Config.Companion.getConfig().getSpinLimit());
                        setSpinCount(Constant.getString(activity, "spin_count"));
                        Log.e("TAG", "onClick: today date added to preference" + current_date);
                    } else {
                        // Same day, or a stored date later than today: the label shows 0 and
                        // preferences are left unchanged.
                        setSpinCount("0");
                    }
                } catch (ParseException e) {
                    // If either date fails to parse, no count is shown and the label keeps its
                    // layout text.
                    e.printStackTrace();
                }

            }

        } else {
            Log.e("TAG", "onInit: scracth card in preference part");
            setSpinCount(spin_count);
        }
    }

    /**
     * The label must keep the form "... = N", because spinCompleted reads the count from the text
     * after "="; a null or empty count leaves the previous text.
     */
    private void setSpinCount(String spin_count) {
        if (spin_count != null && !spin_count.equalsIgnoreCase("")) {
            spin_count_textView.setText("Your Today Spin Count left = " + spin_count);
        }
    }


    /**
     * Splits the circle into twelve 30-degree sectors; each upper bound belongs to the lower
     * sector, so exactly 30 gives "50" and exactly 60 gives "20". Every matched sector ends in
     * spinCompleted.
     */
    private void checkFinalReward(float finalRotation) {

        if (finalRotation >= 0 && finalRotation <= 30) {
            pointsWin = "50";
            spinCompleted();

        } else if (finalRotation > 30 && finalRotation <= 60) {

            pointsWin = "20";
            spinCompleted();

        } else if (finalRotation > 60 && finalRotation <= 90) {

            pointsWin = "100";
            spinCompleted();

        } else if (finalRotation > 90 && finalRotation <= 120) {

            pointsWin = "70";
            spinCompleted();

        } else if (finalRotation > 120 && finalRotation <= 150) {

            pointsWin = "30";
            spinCompleted();

        } else if (finalRotation > 150 && finalRotation <= 180) {

            pointsWin = "90";
            spinCompleted();

        } else if (finalRotation > 180 && finalRotation <= 210) {

            pointsWin = "lose";
            spinCompleted();

        } else if (finalRotation > 210 && finalRotation <= 240) {

            pointsWin = "10";
            spinCompleted();

        } else if (finalRotation > 240 && finalRotation <= 270) {

            pointsWin = "110";
            spinCompleted();

        } else if (finalRotation > 270 && finalRotation <= 300) {

            pointsWin = "80";
            spinCompleted();

        } else if (finalRotation > 300 && finalRotation <= 330) {

            pointsWin = "40";
            spinCompleted();

        } else if (finalRotation > 330 && finalRotation <= 360) {

            pointsWin = "60";
            spinCompleted();

        }
    }

    private void spinCompleted() {

        // The remaining count is taken from the label, not from preferences; e.g. "Your Today Spin
        // Count left = 3" gives 3. This requires setSpinCount to have written the label, or
        // parts[1] is missing.
        String text = spin_count_textView.getText().toString();
        String[] parts = text.split("=", 2);
        String count_text = parts[1];
        Log.e(App.TAG, "onScratchComplete: " +count_text);
        final int counter = Integer.parseInt(count_text.trim());

        // Waits 500 ms before the dialog; stored in countDownTimer so onDestroy can cancel it.
        countDownTimer = new CountDownTimer(500, 500) {

            public void onTick(long millisUntilFinished) {


            }

            public void onFinish() {

                // With no spins left the spin is not counted (hasChance 0); a "lose" sector is
                // passed on as "0" points.
                if (counter <= 0) {
                    showDialogPoints(0, "0",  counter);
                } else {
                    if (pointsWin.equalsIgnoreCase("lose")) {
                        showDialogPoints(1, "0",  counter);
                    } else {
                        showDialogPoints(1, pointsWin,  counter);
                    }
                }
            }
        }.start();

    }

    /**
     * Builds the non-cancelable result dialog, so add_btn is the only way out. hasChance 1 means
     * this spin counts. Without a network connection an error dialog is shown instead and nothing
     * is counted or credited.
     */
    private void showDialogPoints(int hasChance, String points, int counter) {

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.watch_media_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        final ImageView points_image = dialog.findViewById(R.id.points_image);
        final TextView hooray_text = dialog.findViewById(R.id.hooray_text);
        final TextView more_text = dialog.findViewById(R.id.more_text);
        final LinearLayout points_layout = dialog.findViewById(R.id.points_layout);
        final TextView points_scored = dialog.findViewById(R.id.points_scored);
        final TextView title_text_points = dialog.findViewById(R.id.title_text_points);
        final TextView points_view = dialog.findViewById(R.id.points);
        AppCompatButton add_btn = dialog.findViewById(R.id.add_btn);

        // This check runs when the result appears, not when the button is pressed.
        if (Constant.isNetworkAvailable(activity)) {

            if (hasChance == 1) {


                if (points.equals("0")) {
                    Log.e("TAG", "showDialogPoints: 0 points");
                    points_image.setVisibility(View.VISIBLE);
                    points_image.setImageResource(R.drawable.sad);
                    hooray_text.setVisibility(View.VISIBLE);
                    hooray_text.setText(R.string.no_points);
                    more_text.setVisibility(View.GONE);
                    points_layout.setVisibility(View.GONE);
                    title_text_points.setVisibility(View.VISIBLE);
                    title_text_points.setText(getResources().getString(R.string.better_luck));
                    points_view.setVisibility(View.VISIBLE);
                    points_view.setText(points);
                    add_btn.setText(getResources().getString(R.string.okk));


                } else {
                    Log.e("TAG", "showDialogPoints: points");
                    points_image.setVisibility(View.GONE);
                    hooray_text.setVisibility(View.VISIBLE);
                    hooray_text.setText(R.string.hooray);
                    more_text.setVisibility(View.VISIBLE);
                    points_layout.setVisibility(View.VISIBLE);
                    points_scored.setText("+" + points + " Points");
                    title_text_points.setVisibility(View.GONE);
                    points_view.setVisibility(View.GONE);
                    add_btn.setText(getString(R.string.add_to_wallet));

                }


            } else {
                Log.e("TAG", "showDialogPoints: chance over");
                points_image.setVisibility(View.VISIBLE);
                points_image.setImageResource(R.drawable.donee);
                hooray_text.setVisibility(View.GONE);
                more_text.setVisibility(View.GONE);
                points_layout.setVisibility(View.GONE);
                title_text_points.setVisibility(View.VISIBLE);
                title_text_points.setText(getResources().getString(R.string.today_chance_over));
                points_view.setVisibility(View.GONE);
                add_btn.setText(getResources().getString(R.string.okk));
            }

            add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both counted branches store counter - 1 as the new spin count and refresh
                    // the label before runAds; only the winning branch also adds points and
                    // refreshes the toolbar total.
                    if (hasChance == 1) {
                        if (points.equals("0") || points.equalsIgnoreCase("no")) {
                            String countMinus = String.valueOf(counter - 1);
                            Constant.setString(activity, "spin_count", countMinus);

                            setSpinCount(Constant.getString(activity, "spin_count"));

                            runAds();

                        } else {
                            String countMinus = String.valueOf(counter - 1);
                            Constant.setString(activity, "spin_count", countMinus);

                            setSpinCount(Constant.getString(activity, "spin_count"));
                            try {
                                // Points arrive here only as the numeric strings from
                                // checkFinalReward; the NumberFormatException catch logs any other
                                // value instead of crashing, and the spin is still counted.
                                int points_won = points.equals("") ? 0 : Integer.parseInt(points);
                                Constant.addPoints(activity, points_won, 0);
                                setPointsText();
                            } catch (NumberFormatException e) {
                                Log.e("TAG", "onSpinComplete: " + e.getMessage());
                            }
                            runAds();

                        }

                    } else {
                        //close the spin section or window here
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                }
            });
        } else {
            Constant.showInternetErrorDialog(activity, getResources().getString(R.string.no_internet_connection));
            return;
        }

        try {
            // Dialog.show throws if the activity's window is gone; the exception is printed
            // instead of crashing the app.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the ad network by comparing Config's spin ad selection with the "fb" string; anything
     * else uses AppLovin. If the chosen ad is not ready, a load starts and no ad shows this time.
     * The dialog closes 1.5 s later, or at once when there is no config.
     */
    private void runAds() {

        if (Config.Companion.getConfig()!=null) {

            String ad_selection = Config.Companion.getConfig().getSpinAdSelection();
            if (ad_selection.equalsIgnoreCase(getString(R.string.fb))) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    loadInterstitial();
                }
            } else {
                if (rewardedAd.isReady()) {
                    rewardedAd.showAd();
                } else {
                    rewardedAd.loadAd();
                }
            }
            new CountDownTimer(1500, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }
            }.start();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        }


    }

    /**
     * Shows the stored point total in the toolbar, with an empty value shown as "0"; does nothing
     * if the toolbar setup failed.
     */
    private void setPointsText() {
        if (points_textView != null) {
            String points_from_pref = Constant.getString(activity, "user_points");
            if (points_from_pref.equalsIgnoreCase("")) {
                points_from_pref = "0";
            }
            points_textView.setText(points_from_pref);
        }
    }

    /**
     * Opens the URL from Config in a Chrome custom tab with the app's blue toolbar; setting the
     * package limits it to Chrome.
     */
    private void openQureka() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.blue));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");

        safedk_CustomTabsIntent_launchUrl(customTabsIntent, requireContext(), Uri.parse(Config.Companion.getConfig().getQurekaUrl()));

    }
    /**
     * Destroys any previous interstitial before replacing it, then loads a new one with a listener
     * that reloads after each dismissal.
     */
    private void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(activity, getString(R.string.fb_inter_placement_id));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(App.TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(App.TAG, "Interstitial ad dismissed.");
                // Reloading here means the next runAds can show an ad without waiting.
                loadInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(App.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(App.TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(App.TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(App.TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    /**
     * Gets the AppLovin rewarded ad for the configured unit, registers this fragment as its
     * listener and starts the first load.
     */
    private void loadApplovin() {
        rewardedAd = MaxRewardedAd.getInstance( getString(R.string.applovin_reward_ad_unit),activity );
        rewardedAd.setListener( this );
        rewardedAd.loadAd();
    }
    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // Starts loading the next rewarded ad as soon as a reward is granted; no points are added
        // here.
        rewardedAd.loadAd();
        // Rewarded ad was displayed and user should receive the reward
        Log.i(App.TAG,"applovin user rewarded");
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        Log.i(App.TAG,"applovin video started");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        Log.i(App.TAG,"applovin video completed");
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.i(App.TAG,"applovin ad loaded");
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.i(App.TAG,"applovin ad displayed");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Reloads after the ad closes so the next runAds call finds one ready.
        rewardedAd.loadAd();
        Log.i(App.TAG,"applovin ad hidden");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.i(App.TAG,"applovin ad clicked");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.e(App.TAG,"applovin ad failed to load "+error);

    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.e(App.TAG,"applovin ad failed to display "+error);

    }

    /**
     * Logs the call, skips a null URI, and otherwise launches the custom tab.
     */
    public static void safedk_CustomTabsIntent_launchUrl(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }
}
