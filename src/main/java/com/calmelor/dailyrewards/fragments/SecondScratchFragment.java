/*
 * Runs a daily-limited scratch card that pays random points, with ads woven into some rounds. On
 * the first scratch movement a value from 0 to 29 is put in a text view; when the card completes,
 * the remaining count is parsed back out of the limit label and showDialogPoints builds the result
 * dialog, whose button decrements the stored count, credits points and may run an ad. onInit sets
 * that count from preferences, resetting it from the config limit when the stored date is older
 * than today. At the round picked by a string resource, rounds alternate between a watch-video
 * gate and an ad after the points dialog. While the gate is open, showAdAndCloseDialog shows a
 * Facebook interstitial or an AppLovin rewarded ad, and a 1.5 s CountDownTimer, started by the ad
 * callbacks or at once if nothing shows, reopens the result dialog with the points or "no".
 */
package com.calmelor.dailyrewards.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.prinenix.spintowin.models.Config;
import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.services.PointsService;
import com.calmelor.dailyrewards.utils.Constant;
import com.safedk.android.utils.Logger;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Implements ScratchListener for the card's start, progress and complete events, and
 * MaxRewardedAdListener so loadApplovin can register this fragment for AppLovin ad events.
 */
public class SecondScratchFragment extends Fragment implements ScratchListener, MaxRewardedAdListener {

    private Activity activity;

    private Toolbar toolbar;

    private ScratchCardLayout scratchCardLayout;

    private Config config;

    private InterstitialAd interstitialAd;

    private RewardedInterstitialAd rewardedInterstitialAd;


    private TextView points_text, points_textView, scratch_count_textView;

    /**
     * Makes onScratchComplete run its flow once per card; set back to true when the dialog button
     * resets the card or when there is no network, and set false by onScratchStarted when no
     * chances are left.
     */
    private boolean first_time = true;

    /**
     * Makes onScratchProgress draw points only once per card; reset together with first_time.
     */
    private boolean scratch_first = true;

    private String random_points;

    /**
     * Rounds since the last ad slot, compared with the rewarded_and_interstitial_ads_between_count
     * resource; with that value at 3, rounds 1 and 2 raise it to 3, round 3 opens the watch-video
     * gate without calling runAds, and round 4 shows an ad after the points dialog and resets it
     * to 1.
     */
    private int scratch_count = 1;

    private final String TAG  = "Second Scratch Fragment";

    private LinearLayout adLayout;

    private MaxRewardedAd rewardedAd;
    /**
     * Points credited in the current round, zeroed on each dialog click, so the watch-video cancel
     * handler can subtract exactly that amount.
     */
    private int addedPoints = 0 ;
    /**
     * Remaining count captured at completion, so the result dialog that the reward timer opens
     * later decrements from the same value.
     */
    private int counter_dialog = 0;
    /**
     * Flips at each ad-slot round: true sends the round to the watch-video gate, false sends it to
     * the dialog followed by an ad.
     */
    private boolean rewardShow = true;
    /**
     * Blocks repeat taps on the watch-video button until the reward timer finishes.
     */
    private boolean showRewardedButtonClicked = false;
    /**
     * Set true by AppLovin onUserRewarded or by a Facebook interstitial dismissal, and read when
     * the reward timer finishes to choose between the points and "no".
     */
    private boolean adWatched = false;
    /**
     * The pending post-ad timer; started from ad callbacks or straight away when no ad could be
     * shown, nulled in its onFinish, and cancelled in onDestroy.
     */
    private CountDownTimer rewardTimer;
    public SecondScratchFragment() {
        // Required empty public constructor

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The argument Bundle is empty and nothing in this class reads it.
     */
    public static SecondScratchFragment newInstance() {
        SecondScratchFragment fragment = new SecondScratchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Views are bound first because setPointsText, the ad loaders and onInit all read the fields
     * set here; onInit runs last since it writes into the limit label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_second_scratch, container, false);

        // The only place activity is set; every preference, dialog and ad call below uses it as
        // its Context.
        if (getActivity() != null)
            activity = getActivity();


        adLayout = view.findViewById(R.id.banner_container);

        toolbar = view.findViewById(R.id.toolbar);
        points_text = view.findViewById(R.id.textView_points_show);
        scratch_count_textView = view.findViewById(R.id.limit_text);
        scratchCardLayout = view.findViewById(R.id.scratch_view_layout);
        View qureka = view.findViewById(R.id.Qureka);
        scratchCardLayout.setScratchListener(this);
        showRewardedButtonClicked = false;
        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQureka();

            }
        });

        // Any failure here, such as a host that is not an AppCompatActivity or a null action bar,
        // is printed and skipped; points_textView may then stay null, which setPointsText checks.
        try {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            TextView title = toolbar.findViewById(R.id.toolbarText);
            title.setText("Silver Scratch");
            points_textView = toolbar.findViewById(R.id.points_text_in_toolbar);
            setPointsText();

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback Config gives showAdAndCloseDialog and runAds an object to read the ad
        // selection from; onInit still checks the companion config itself before resetting counts.
        if (Config.Companion.getConfig() != null) {
            config = Config.Companion.getConfig();
        } else {
            config = new Config();
        }

        // Ads are only requested with a network; otherwise an error dialog shows and neither ad
        // object is created.
        if (Constant.isNetworkAvailable(activity)) {
            loadInterstitial();
            loadApplovin();

        } else {
            Constant.showInternetErrorDialog(activity, getResources().getString(R.string.no_internet_connection));
        }


        onInit();

        return view;

    }

        // points setting
        private void setPointsText() {

            if (points_textView!=null){

                String user_points = Constant.getString(activity, "user_points");
                if(user_points.equalsIgnoreCase(""))
                    user_points = "0";

                points_textView.setText(user_points);
            }

        }

    /**
     * Decides the count shown in the limit label from the "second_scratch_count" and
     * "last_date_second_scratch" preferences, comparing against "today_date".
     */
    private void onInit() {

        String second_scratch_count = Constant.getString(activity, "second_scratch_count");

        // A stored "0" is treated like an empty one, so the date check below can restore the daily
        // limit on a new day; a nonzero stored count skips the date check entirely.
        if (second_scratch_count.equals("0")){
            Log.e("TAG", "onInit: scratch card 0" );
            second_scratch_count = "";
        }

        if (second_scratch_count.equals("")) {
            Log.e("TAG", "onInit: scratch card empty vala part" );
            String today_date = Constant.getString(activity, "today_date");
            Log.e("TAG", "onClick: Current Date" + today_date);
            String last_date = Constant.getString(activity, "last_date_second_scratch");
            Log.e("TAG", "Lat date" + last_date);

            // First run with no stored last date: the config limit becomes today's count and today
            // becomes the last date.
            if (last_date.equals("") && Config.Companion.getConfig()!=null) {
                Log.e("TAG", "onInit: last date empty part" );
                setScratchCount(Config.Companion.getConfig().getSecondScratchLimit());
                Constant.setString(activity,"second_scratch_count", Config.Companion.getConfig().getSecondScratchLimit());
                Constant.setString(activity, "last_date_second_scratch", today_date);


            } else {

                Log.e("TAG", "onInit: last date not empty part" );

                // Both dates must be dd-MM-yyyy strings; on a ParseException the label is not
                // updated.
                SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date date1 = myFormat.parse(today_date);
                    Date date2 = myFormat.parse(last_date);
                    long diff = date1.getTime() - date2.getTime();
                    // Dividing by the milliseconds in a day and rounding keeps a difference of a
                    // few hours off from changing the day count, e.g. 23 hours gives 0.958, which
                    // rounds to 1.
                    long daysDifference=Math.round(diff/(1000.0*60*60*24));
                    Log.e("TAG", "onClick: Days Difference" + daysDifference);
                    // Any later day resets the count to the config limit and stores today; the
                    // same day, or an earlier stored date, shows 0.
                    if (daysDifference > 0 && Config.Companion.getConfig() != null) {

                        Constant.setString(activity, "last_date_second_scratch", today_date);
                        Constant.setString(activity,"second_scratch_count", Config.Companion.getConfig().getSecondScratchLimit());
                        setScratchCount(Constant.getString(activity,"second_scratch_count"));
                        Log.e("TAG", "onClick: today date added to preference" + today_date);

                    } else {
                        setScratchCount("0");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Log.e("TAG", "onInit: scracth card in preference part" );
            // A stored nonzero count is shown as it is, without looking at dates.
            setScratchCount(second_scratch_count);
        }



    }

    // set scratch counts
    private void setScratchCount(String count) {

        if (count != null && !count.equalsIgnoreCase("")) {
                scratch_count_textView.setText("Your Today Scratch Count left = " + count);
        }

    }



    /**
     * Parses the label, e.g. "... left = 3" splits into " 3", which trims to 3, and keeps it in
     * counter_dialog for a later delayed dialog.
     */
    @Override
    public void onScratchComplete() {
        if (first_time) {
            first_time = false;
            Log.e("onScratch", "Complete");
            Log.e("onScratch", "Complete" + random_points);

            String count_text = scratch_count_textView.getText().toString().split("=", 2)[1];
            Log.e(TAG, "onScratchComplete: " + count_text);
            int counter = Integer.parseInt(count_text.trim());
            counter_dialog = Integer.parseInt(count_text.trim());

            // hasChance 0 selects the chance-over layout, whose button only dismisses.
            if (counter<=0){
                // no scratches left for today
                showDialogPoints(0, "0", counter, true,false);

            }else {

                // At the ad-slot round, rewardShow picks between the watch-video gate (showDialog
                // false) and a normal dialog whose click calls runAds.
                if (scratch_count == Integer.parseInt(getResources().getString(R.string.rewarded_and_interstitial_ads_between_count))) {
                    // This check is for showing ads
                    if (rewardShow ){
                        // rewardShow is true: ask for a rewarded video and set it false
                        rewardShow = false;
                        showDialogPoints(1, points_text.getText().toString(), counter, false ,false);
                    }else {
                        // otherwise show the points dialog with ads after closing
                        rewardShow = true;
                        showDialogPoints(1, points_text.getText().toString(), counter, true ,true);

                    }

                } else {
                    showDialogPoints(1, points_text.getText().toString(), counter, true,true);
                }
            }


        }
    }

    /**
     * Builds the result dialog. For hasChance 1 the points string picks one of three layouts: "0"
     * for no points, "no" for an ad not watched, and any other value as points won; hasChance 0
     * gives the chance-over layout. With showDialog false this dialog is not shown and the
     * watch-video dialog opens instead.
     */
    private void showDialogPoints(int hasChance, String points, int counter, boolean showDialog, boolean showAds) {

        final Dialog myDialog = new Dialog(activity);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.watch_media_layout);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setCancelable(false);

        ImageView points_image = myDialog.findViewById(R.id.points_image);
        TextView hooray_text = myDialog.findViewById(R.id.hooray_text);
        TextView more_text = myDialog.findViewById(R.id.more_text);
        LinearLayout points_layout = myDialog.findViewById(R.id.points_layout);
        TextView points_scored = myDialog.findViewById(R.id.points_scored);
        TextView title_text_points = myDialog.findViewById(R.id.title_text_points);
        TextView points_view = myDialog.findViewById(R.id.points);
        AppCompatButton add_btn = myDialog.findViewById(R.id.add_btn);

        // Without a network no dialog opens; the card is reset so the round can be scratched again
        // and the count is left as it was.
        if (Constant.isNetworkAvailable(activity)) {

            // in this condition we set the points count in dialog
            if (hasChance == 1) {

                if (points.equals("0")) {

                    // show dialog if users score 0 point

                    Log.e("TAG", "showDialogPoints: 0 points" );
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



                } else if (points.equals("no") ) {

                    // the rewarded video was not watched in full
                    Log.e("TAG", "showDialogPoints: rewared cancel" );

                    points_image.setVisibility(View.VISIBLE);
                    points_image.setImageResource(R.drawable.sad);
                    hooray_text.setVisibility(View.GONE);
                    more_text.setVisibility(View.GONE);
                    points_layout.setVisibility(View.GONE);
                    title_text_points.setVisibility(View.VISIBLE);
                    title_text_points.setText(getResources().getString(R.string.not_watch_full_video));
                    points_view.setVisibility(View.VISIBLE);
                    points_view.setText(points);
                    add_btn.setText(getResources().getString(R.string.okk));


                } else {
                    Log.e("TAG", "showDialogPoints: points" );
                    // here it is showing points scored

                    points_image.setVisibility(View.GONE);
                    hooray_text.setVisibility(View.VISIBLE);
                    hooray_text.setText(R.string.hooray);
                    more_text.setVisibility(View.VISIBLE);
                    points_layout.setVisibility(View.VISIBLE);
                    points_scored.setText("+" + points + " Points");
                    title_text_points.setVisibility(View.GONE);
                    points_view.setVisibility(View.GONE);
                    points_view.setText(points);
                    add_btn.setText(getResources().getString(R.string.add_to_wallet));
                }

            } else {
                // here showing today chances over Dailog

                Log.e("TAG", "showDialogPoints: chance over" );

                points_image.setVisibility(View.VISIBLE);
                points_image.setImageResource(R.drawable.donee);
                title_text_points.setVisibility(View.VISIBLE);
                title_text_points.setText(getResources().getString(R.string.today_chance_over));
                points_view.setVisibility(View.GONE);
                hooray_text.setVisibility(View.GONE);
                more_text.setVisibility(View.GONE);
                points_layout.setVisibility(View.GONE);
                add_btn.setText(getResources().getString(R.string.okk));

            }


            add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reset the scratch card for the next round
                    first_time = true;
                    scratch_first = true;
                    scratchCardLayout.resetScratch();
                    addedPoints=0;


                    if (hasChance == 1) {
                        // A "0" or "no" result uses up a chance without adding points.
                        if (points.equals("0") || points.equalsIgnoreCase("no")) {

                            // Stores counter minus one, e.g. 3 becomes "2", and re-renders the
                            // label so the next completion parses the new value.
                            Constant.setString(activity,"second_scratch_count", String.valueOf(counter - 1));  // setting new scratch count
                            setScratchCount(Constant.getString(activity,"second_scratch_count"));
                            if (showAds) {
                                runAds(hasChance, myDialog);
                            } else {
                                myDialog.dismiss();
                            }

                        } else {
                            Constant.setString(activity,"second_scratch_count", String.valueOf(counter - 1));  // setting new scratch count
                            setScratchCount(Constant.getString(activity,"second_scratch_count"));

                        try {

                            // An empty points string counts as 0; a non-numeric one is logged and
                            // no points are added, though the count was already decremented.
                            int points_won = 0 ;

                            if (points.equals(""))
                                points_won = 0;
                            else
                                points_won = Integer.parseInt(points);

                            addedPoints=points_won;
                            // Credits the won points, then refreshes the toolbar total from the
                            // "user_points" preference.
                            Constant.addPoints(activity, points_won, 0);
                            // add points to profile here
                            setPointsText();

                        } catch (NumberFormatException error) {
                            Log.e("TAG", "onScratchComplete: " + error.getMessage());
                        }


                            // showAds is true only for rounds that should go through runAds, which
                            // also moves the ad-slot counter.
                            if (showAds) {
                                runAds(hasChance, myDialog);
                            } else {
                                myDialog.dismiss();
                            }
                        }
                    } else {
                        myDialog.dismiss();
                    }
                }
            });

        } else {
            Constant.showInternetErrorDialog(activity, getResources().getString(R.string.no_internet_connection));
            first_time = true;
            scratch_first = true;
            scratchCardLayout.resetScratch();
            return;
        }
        // Any exception thrown while showing the dialog is swallowed.
        try {
               if (showDialog){
                   myDialog.show();
               }else {
                   showWatchVideoDialog();
               }
        } catch (Exception ignored) {

        }
    }

    /**
     * Gate dialog asking the user to watch a video before the points appear; its main button
     * starts showAdAndCloseDialog and its cancel button is hidden.
     */
    public void showWatchVideoDialog(){

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_points_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView points_image = dialog.findViewById(R.id.points_image);
        TextView title_text_points = dialog.findViewById(R.id.title_text_points);
        TextView points_view = dialog.findViewById(R.id.points);
        AppCompatButton add_btn = dialog.findViewById(R.id.add_btn);
        AppCompatButton cancel_btn = dialog.findViewById(R.id.cancel_btn);



            // ask the user to watch a video to unlock the points
            cancel_btn.setVisibility(View.GONE);
            points_image.setImageResource(R.drawable.watched);
            add_btn.setText("Watch Video (Ad)");
            title_text_points.setText("Watch Full Video");
            points_view.setText("To Unlock this Reward Points");

        // clicking this button invoke ads


        add_btn.setOnClickListener(v -> {

            // One tap per ad attempt; the flag is cleared when the reward timer finishes.
            if (!showRewardedButtonClicked){
                showRewardedButtonClicked = true;
                showAdAndCloseDialog(dialog);
            }


        });



        // Subtracts this round's credited points from "user_points", e.g. "120" minus 15 stores
        // "105", then passes the new total to PointsService in the "points" extra.
        cancel_btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (addedPoints!=0){
                String user_points = Constant.getString(activity, "user_points");
                if (user_points.equals("")) {
                    user_points = "0";
                }

                // take back the points added for this scratch
                int final_points = Integer.parseInt(user_points) - addedPoints;

                Constant.setString(activity, "user_points", String.valueOf(final_points));
                Intent intent = new Intent(activity, PointsService.class);

                intent.putExtra("points", Constant.getString(activity, "user_points"));
                activity.startService(intent);
                setPointsText();
            }



        });

        dialog.show();

    }


    /**
     * Shows whichever network the config selects by comparing with the fb string resource. If that
     * network has no ad ready, it starts a new load and the timer runs at once with adWatched
     * false, so the user gets the "no" dialog.
     */
    private void showAdAndCloseDialog(Dialog dialog) {
        adWatched = false;
        boolean adShown = false;
        if (config.getSecondScratchAdSelection().equalsIgnoreCase(getString(R.string.fb))) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                // Facebook's show() returns whether the ad was displayed, so a refused show also
                // starts the timer at once.
                adShown = interstitialAd.show();
            } else {
                loadInterstitial();
            }
        }else {
            if (rewardedAd != null && rewardedAd.isReady()){
                rewardedAd.showAd();
                adShown = true;
            }else {
                loadApplovin();
            }
        }

        // the points follow once the ad is closed; with no ad to watch they don't come
        rewardTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                rewardTimer = null;
                showRewardedButtonClicked = false;
                dialog.dismiss();
                showDialogPoints(1, adWatched ? points_text.getText().toString().trim() : "no", counter_dialog , true , false);
            }
        };
        // When an ad did show, the timer is started later by onAdHidden, onAdDisplayFailed or
        // onInterstitialDismissed.
        if (!adShown) {
            rewardTimer.start();
        }

    }

    /**
     * At the ad-slot round it shows the selected network's ad, or starts a load if none is ready,
     * and resets the round counter to 1; other rounds just add one. The points dialog closes 1.5 s
     * later either way.
     */
    public void runAds(int hasChance, Dialog myDialog) {

        if (scratch_count == Integer.parseInt(getResources().getString(R.string.rewarded_and_interstitial_ads_between_count))) {

            Log.e(TAG, "onReachTarget: interstitial ads showing method");

            if (config.getSecondScratchAdSelection().equalsIgnoreCase(getString(R.string.fb))) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    loadInterstitial();
                }
            }else {
                if (rewardedAd != null && rewardedAd.isReady()){
                    rewardedAd.showAd();
                }else {
                    loadApplovin();
                }
            }
            scratch_count = 1;



        } else {
            scratch_count++;
        }

        // this counter is used for dismiss the dialog after showing ads..

        new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                myDialog.dismiss();
            }
        }.start();

    }

    /**
     * Draws this card's points on the first progress event; nextInt(30) yields 0 to 29, and 0
     * leads to the no-points layout when the card completes.
     */
    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int i) {

        if (scratch_first) {
            scratch_first = false;


            Log.e(TAG, "onScratchStarted: " + random_points);

            // Without a network no new value is drawn and points_text keeps the previous card's
            // points.
            if (Constant.isNetworkAvailable(activity)) {


                // if any error in points then sets the 1 points

                Random random = new Random();
                random_points = String.valueOf(random.nextInt(30));

                if (random_points.equalsIgnoreCase("null"))
                    random_points = "1";

                points_text.setText(random_points);

                Log.e(TAG, "onScratchStarted: " + random_points);


            } else {
                Constant.showInternetErrorDialog(activity, getResources().getString(R.string.no_internet_connection));
            }

        }

    }

    /**
     * Checks the remaining count as soon as scratching begins; at zero it opens the chance-over
     * dialog and clears first_time so completing the card does not open a second one.
     */
    @Override
    public void onScratchStarted() {
        // if yourlimit reached  then we cannt allow to scratch card
        String count_text = scratch_count_textView.getText().toString().trim().split("=", 2)[1].trim();
        int counter = Integer.parseInt(count_text.trim());

        if (counter <= 0) {

            // to show no chances remain dialog
            first_time = false;
            showDialogPoints(0, "0", 0, true,false);

        }

    }

    /**
     * Cancelling the timer stops its onFinish from opening dialogs after the fragment is gone; an
     * ad object that was never created makes destroy throw, and the catch only prints it.
     */
    @Override
    public void onDestroy() {

        try {
            if (rewardTimer != null) {
                rewardTimer.cancel();
            }
            interstitialAd.destroy();
            rewardedAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Opens the config's Qureka URL in a Custom Tab with a blue toolbar, limited to the package
     * set on the intent; this reads the companion config directly, not the fallback held in
     * config.
     */
    private void openQureka() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.blue));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        safedk_CustomTabsIntent_launchUrl(customTabsIntent, requireContext(), Uri.parse(Config.Companion.getConfig().getQurekaUrl()));

    }
    /**
     * Gets the rewarded ad for the unit id in resources, routes its callbacks to this fragment and
     * starts a load.
     */
    private void loadApplovin() {
        rewardedAd = MaxRewardedAd.getInstance(getString(R.string.applovin_reward_ad_unit), activity);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    /**
     * The only AppLovin callback that marks the ad as watched; it also preloads the next ad.
     */
    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        adWatched = true;
        rewardedAd.loadAd();
        Log.i(TAG, "applovin user rewarded");
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        Log.i(TAG, "applovin video started");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        Log.i(TAG, "applovin video completed");
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.i(TAG, "applovin ad loaded");
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Log.i(TAG, "applovin ad displayed");
    }

    /**
     * Closing the ad starts any pending reward timer, which reads adWatched when it finishes, and
     * preloads the next ad.
     */
    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (rewardTimer != null) {
            rewardTimer.start();
        }
        rewardedAd.loadAd();
        Log.i(TAG, "applovin ad hidden");
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Log.i(TAG, "applovin ad clicked");
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Log.e(TAG, "applovin ad failed to load " + maxError);
    }

    /**
     * A display failure still starts the pending timer so the result dialog follows, with "no"
     * unless a reward was already granted.
     */
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        if (rewardTimer != null) {
            rewardTimer.start();
        }
        Log.e(TAG, "applovin ad failed to display " + maxError);
    }


    /**
     * Loads a Facebook rewarded interstitial and loads a new one each time the previous one is
     * closed.
     */
    public void loadRewardedVideo(){
        // Instantiate a RewardedInterstitialAd object.
        rewardedInterstitialAd = new RewardedInterstitialAd(activity, getString(R.string.fb_reward_placement_id));
        // Create a RewardedInterstitialAdListener object.
        RewardedInterstitialAdListener rewardedInterstitialAdListener = new RewardedInterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded interstitial ad failed to load
                Log.e(TAG, "Rewarded interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded interstitial ad clicked
                Log.d(TAG, "Rewarded interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Interstitial ad impression logged
                Log.d(TAG, "Rewarded interstitial ad impression logged!");
            }

            @Override
            public void onRewardedInterstitialCompleted() {
                // Rewarded Interstitial ad completed
                Log.d(TAG, "Rewarded interstitial completed!");
            }

            @Override
            public void onRewardedInterstitialClosed() {
                // Rewarded Interstitial ad closed
                Log.d(TAG, "Rewarded interstitial ad closed!");

                loadRewardedVideo();
            }
        };

        rewardedInterstitialAd.loadAd(
                rewardedInterstitialAd.buildLoadAdConfig()
                        .withAdListener(rewardedInterstitialAdListener)
                        .build());
    }

    /**
     * Destroys any previous interstitial before creating a new one, so only one instance is held
     * in interstitialAd.
     */
    private void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, getString(R.string.fb_inter_placement_id));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // For Facebook, any dismissal counts as a watched ad, then the pending timer
                // starts and a fresh ad loads.
                adWatched = true;
                if (rewardTimer != null) {
                    rewardTimer.start();
                }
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
    /**
     * Logs a fixed message through Logger, then launches the Custom Tab; a null Uri returns
     * without launching.
     */
    public static void safedk_CustomTabsIntent_launchUrl(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }
}
