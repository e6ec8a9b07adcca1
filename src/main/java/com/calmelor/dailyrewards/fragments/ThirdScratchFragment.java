/*
 * Runs a daily-limited scratch card screen: the first scratch movement picks a random prize of 0
 * to 29 points, and finishing the scratch opens a dialog that banks the prize, lowers the day's
 * remaining count and may show an ad. The remaining count is kept in the preference
 * "third_scratch_count" and mirrored in a label whose number after "=" is parsed back on every
 * scratch, so that label text is shared state. onInit refills the count to the configured limit
 * once the stored day is older than today. Ads come from a Facebook interstitial or an AppLovin
 * rewarded ad, picked by the config's third-scratch selection. Their close and failure callbacks
 * start a short timer that reopens the points dialog, while scratch_count and rewardShow decide
 * when an ad must be watched to unlock the points.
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

import androidx.annotation.NonNull;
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

public class ThirdScratchFragment extends Fragment implements ScratchListener, MaxRewardedAdListener {

    private LinearLayout adLayout;
    private Activity activity;
    private Toolbar toolbar;
    private ScratchCardLayout scratchCardLayout;
    /**
     * points_text shows the current card's prize and is read back as the points string when a
     * dialog opens; scratch_count_textView holds the remaining count after "=".
     */
    private TextView points_text,points_textView,scratch_count_textView;
    private String random_points;
    private InterstitialAd interstitialAd;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private MaxRewardedAd rewardedAd;
    private Config config;
    /**
     * first_time lets onScratchComplete act once per card and scratch_first lets onScratchProgress
     * pick a prize once per card; the dialog button sets both back to true after resetting the
     * card.
     */
    private boolean first_time=true,scratch_first=true;
    /**
     * Counts cards toward the ad cadence: it starts at 1, runAds raises it by one, and runAds sets
     * it back to 1 after showing an ad once it equals the
     * rewarded_and_interstitial_ads_between_count resource.
     */
    private int scratch_count=1;
    private final String TAG="Third Scratch Fragment";
    /**
     * Points credited by the latest dialog button press; set to 0 at each press before crediting.
     */
    private int addedPoints=0;
    /**
     * Remaining count taken at scratch completion, so the dialog rebuilt after the unlock ad
     * decrements from the same value.
     */
    private  int counter_dialog=0;
    /**
     * Alternates at the ad threshold: true makes the next threshold card demand a video before its
     * points, false makes it show an ad when its dialog closes.
     */
    private boolean rewardShow=true;
    /**
     * Blocks repeated taps on the watch-video button until the reward timer finishes and clears
     * it.
     */
    private boolean showRewardedButtonClicked = false;
    /**
     * Set by AppLovin's reward callback or by the Facebook interstitial's dismissal; decides
     * whether the delayed dialog shows the real prize or "no".
     */
    private boolean adWatched = false;
    /**
     * Pending timer made by showAdAndCloseDialog; the ad close and failure callbacks start it, and
     * it sets itself back to null when it finishes.
     */
    private CountDownTimer rewardTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public ThirdScratchFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty arguments bundle; nothing reads arguments.
     */
    public static ThirdScratchFragment newInstance() {
        ThirdScratchFragment fragment = new ThirdScratchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getActivity() != null) {
            // Kept for preferences, dialogs and ad loading; it stays null if the fragment has no
            // activity at this point.
            activity = getActivity();
        }
        View view= inflater.inflate(R.layout.fragment_third_scratch, container, false);

        adLayout=view.findViewById(R.id.banner_container);
        toolbar=view.findViewById(R.id.toolbar);
        points_text=view.findViewById(R.id.textView_points_show);
        scratch_count_textView=view.findViewById(R.id.limit_text);
        scratchCardLayout=view.findViewById(R.id.scratch_view_layout);
        TextView toolbarText;
        View qurekaView = view.findViewById(R.id.Qureka);

        // The fragment itself receives start, progress and completion events from the scratch
        // card.
        scratchCardLayout.setScratchListener( ThirdScratchFragment.this);
        // Cleared for each new view so the watch-video button accepts a first tap again.
        showRewardedButtonClicked = false;
        qurekaView.setOnClickListener(view1 -> openQureka());
        // The toolbar setup casts the host to AppCompatActivity. Any exception skips the rest of
        // the block and can leave points_textView null, which setPointsText tolerates.
        try {
            ( (AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ( (AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
            ( (AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarText=toolbar.findViewById(R.id.toolbarText);
            toolbarText.setText("Gold Scratch");
            points_textView=toolbar.findViewById(R.id.points_text_in_toolbar);

            setPointsText();

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

        } catch (final Exception e) {
            e.printStackTrace();
        }
        // An empty Config is the fallback so the later ad-selection lookups always have an object
        // to call.
        if (Config.Companion.getConfig() != null) {
            config = Config.Companion.getConfig();
        } else {
            config = new Config();
        }
        // Ads are preloaded only when online; otherwise both stay unloaded until a show attempt
        // triggers a load.
        if (Constant.isNetworkAvailable(activity)) {
            loadInterstitial();
            loadApplovin();
        }else{
            Constant.showInternetErrorDialog(activity,getResources().getString(R.string.no_internet_connection));
        }

        // Runs after the label is bound, because onInit writes the remaining count into it.
        onInit();




        return view;
    }

    private void setPointsText() {

        // An empty stored total is shown as "0".
        if (points_textView!=null){
            String points_scored_string= Constant.getString(activity,"user_points");
            if(points_scored_string.equalsIgnoreCase("")){
                points_scored_string="0";
            }
            points_textView.setText(points_scored_string);
        }
    }

    private void onInit() {

        // The stored value is text; an empty string is treated as no value.
        String get_scratch_count_from_preference = Constant.getString(activity, "third_scratch_count");

        // A stored "0" is handled like no value, so a used-up day goes through the date check and
        // can be refilled on a later day.
        if(get_scratch_count_from_preference.equals("0")){
            Log.e("TAG", "onInit: scratch card 0");
            get_scratch_count_from_preference="";
        }

        if(get_scratch_count_from_preference.equals("")){
            Log.e("TAG", "onInit: scratch card empty vala part");
            String today_date=Constant.getString(activity,"today_date");
            Log.e("TAG", "onClick: Current Date" + today_date);

            String last_date = Constant.getString(activity, "last_date_third_scratch");
            Log.e("TAG", "Lat date" + last_date);

            // With no recorded date and a loaded config, this is a first run: the count starts at
            // the configured limit and today becomes the recorded day.
            if(last_date.equals("") &&  (Config.Companion.getConfig()  !=null)){
                Log.e("TAG", "onInit: last date empty part");
                setScratchCount(Config.Companion.getConfig().getThirdScratchLimit());
                Constant.setString(activity, "third_scratch_count", Config.Companion.getConfig().getThirdScratchLimit());
                Constant.setString(activity,"last_date_third_scratch",today_date);

            }else {
                Log.e("TAG", "onInit: last date not empty part");
                // Both dates must be in day-month-year form; either one failing to parse ends in
                // the catch below.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");


                try {
                    Date c_date = sdf.parse(today_date);


                    Date l_date = sdf.parse(last_date);

                    long difference = c_date.getTime() - l_date.getTime();
                    // Rounding makes the result a whole number of days: a last date one day
                    // earlier gives 86,400,000 ms and 1 day, and a 23-hour gap from a clock shift
                    // still rounds to 1.
                    long days = Math.round(difference / (1000.0 * 60 * 60 * 24));
                    Log.e("TAG", "onClick: Days Difference" + days);


                    // Any later day refills the count to the limit and records today; the label
                    // then shows the value read back from the preference.
                    if (days > 0 && (Config.Companion.getConfig() != null)) {
                        Constant.setString(activity, "last_date_third_scratch", today_date);
                        Constant.setString(activity, "third_scratch_count", Config.Companion.getConfig().getThirdScratchLimit());
                        setScratchCount(Constant.getString(activity, "third_scratch_count"));
                        Log.e("TAG", "onClick: today date added to preference" + today_date);

                    } else {

                        // A difference of 0 or fewer days only shows 0 and leaves the stored
                        // values as they are.
                        setScratchCount("0");

                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else{
            Log.e("TAG", "onInit: scracth card in preference part");
            // A non-zero stored count is shown as it is, with no date check.
            setScratchCount(get_scratch_count_from_preference);
        }

    }

    /**
     * onScratchStarted and onScratchComplete split this text at "=" and parse the rest, so the
     * format must keep exactly that shape; a null or empty count leaves the label unchanged.
     */
    private void setScratchCount(String count) {
        if(count!=null && !count.equalsIgnoreCase("")){
            scratch_count_textView.setText("Your Today Scratch Count left = "+count);
        }
    }

    @Override
    public void onScratchComplete() {
        // Once per card: cleared here and set back only by the dialog button, so further
        // completion events for the same card are ignored.
        if(first_time) {
            first_time = false;
            Log.e("onScratch", "Complete");
            Log.e("onScratch", "Complete" + random_points);

            String text = scratch_count_textView.getText().toString();
            // With a limit of 2, "Your Today Scratch Count left = 4" splits into the prefix and "
            // 4", which trims to 4; a label without "=" would fail here.
            String[] parts = text.split("=", 2);
            String count_text = parts[1];

            Log.e(TAG, "onScratchComplete: " + count_text);


            int counter = Integer.parseInt(count_text.trim());
            counter_dialog = Integer.parseInt(count_text.trim());

            // No cards left gives the "chance over" dialog (hasChance 0), which changes no count
            // and credits nothing.
            if (counter <= 0) {
                showDialogPoints(0, "0", counter, true,false);
            } else {

                // At the threshold two cards in a row are affected: the first (rewardShow true)
                // routes to the watch-video dialog, whose path never calls runAds, so
                // scratch_count stays at the threshold; the next card (rewardShow false) passes
                // showAdOnClosing true, so runAds shows an ad and resets scratch_count to 1.
                if (scratch_count == Integer.parseInt(getResources().getString(R.string.rewarded_and_interstitial_ads_between_count))) {

                    if(rewardShow){
                        rewardShow=false;
                        showDialogPoints(1,points_text.getText().toString(),counter,false,false);
                    }else {
                        rewardShow=true;
                        showDialogPoints(1, points_text.getText().toString(), counter, true,true);
                    }


                }

                else {
                    // Below the threshold the prize dialog is shown, and its button passes through
                    // runAds, which raises scratch_count.
                    showDialogPoints(1,points_text.getText().toString(),counter,true,true);

                }


            }
        }
    }

    /**
     * hasChance 1 means a card was played and 0 means none are left; points is a number, "0" or
     * "no" (video not watched); counter is the remaining count before this card. showDialog false
     * swaps in the watch-video dialog, and showAdOnClosing sends the button through runAds.
     */
    private void showDialogPoints(int hasChance, String points, int counter, boolean showDialog, boolean showAdOnClosing) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.watch_media_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);


        ImageView pointsImage=dialog.findViewById(R.id.points_image);

        TextView hooray_text=dialog.findViewById(R.id.hooray_text);
        TextView more_text=dialog.findViewById(R.id.more_text);
        LinearLayout points_layout=dialog.findViewById(R.id.points_layout);
        TextView points_scored=dialog.findViewById(R.id.points_scored);
        TextView title_text_points=dialog.findViewById(R.id.title_text_points);
        TextView points_view=dialog.findViewById(R.id.points);

        AppCompatButton btn_add=dialog.findViewById(R.id.add_btn);
        // When offline, an error dialog is shown instead, the card is reset, and nothing is
        // counted, credited or displayed.
        if(Constant.isNetworkAvailable(activity)) {


            if(hasChance==1) {
                // A prize of zero gets the sad image and a "better luck" message, and the button
                // only confirms.
                if (points.equals("0")) {
                    Log.e("TAG", "showDialogPoints: 0 points");
                    pointsImage.setVisibility(View.VISIBLE);
                    pointsImage.setImageResource(R.drawable.sad);
                    hooray_text.setVisibility(View.VISIBLE);
                    hooray_text.setText(R.string.no_points);
                    more_text.setVisibility(View.GONE);
                    points_layout.setVisibility(View.GONE);
                    title_text_points.setVisibility(View.VISIBLE);
                    title_text_points.setText(getResources().getString(R.string.better_luck));
                    points_view.setVisibility(View.VISIBLE);
                    points_view.setText(points);
                    btn_add.setText(getResources().getString(R.string.okk));
                } else if (points.equals("no")) {
                    Log.e("TAG", "showDialogPoints: rewared cancel");
                    pointsImage.setVisibility(View.VISIBLE);
                    pointsImage.setImageResource(R.drawable.sad);
                    hooray_text.setVisibility(View.GONE);
                    more_text.setVisibility(View.GONE);
                    points_layout.setVisibility(View.GONE);
                    title_text_points.setVisibility(View.VISIBLE);
                    title_text_points.setText(getResources().getString(R.string.not_watch_full_video));
                    points_view.setVisibility(View.VISIBLE);
                    points_view.setText(points);
                    btn_add.setText(getResources().getString(R.string.okk));
                } else {
                    Log.e("TAG", "showDialogPoints: points");
                    pointsImage.setVisibility(View.GONE);
                    hooray_text.setVisibility(View.VISIBLE);
                    hooray_text.setText(R.string.hooray);
                    more_text.setVisibility(View.VISIBLE);
                    points_layout.setVisibility(View.VISIBLE);
                    points_scored.setText("+" + points + " Points");
                    title_text_points.setVisibility(View.GONE);
                    points_view.setVisibility(View.GONE);
                    points_view.setText(points);
                    btn_add.setText(getResources().getString(R.string.add_to_wallet));
                }
            }else {
                Log.e("TAG", "showDialogPoints: chance over");
                pointsImage.setVisibility(View.VISIBLE);
                pointsImage.setImageResource(R.drawable.donee);
                title_text_points.setVisibility(View.VISIBLE);
                title_text_points.setText(getResources().getString(R.string.today_chance_over));
                points_view.setVisibility(View.GONE);
                hooray_text.setVisibility(View.GONE);
                more_text.setVisibility(View.GONE);
                points_layout.setVisibility(View.GONE);
                btn_add.setText(getResources().getString(R.string.okk));
            }
            // The card is reset before any bookkeeping so the next scratch fires progress and
            // completion again.
            btn_add.setOnClickListener(view -> {

                first_time=true;
                scratch_first=true;
                scratchCardLayout.resetScratch();
                addedPoints=0;


                if(hasChance==1) {
                    if (!points.equals("0") && !points.equalsIgnoreCase("no")) {
                        // Example: counter 5 with points "12" stores "4", shows "… = 4" and
                        // credits 12 through Constant.addPoints.
                        int count_of_scratch_card = counter - 1;
                        Constant.setString(activity, "third_scratch_count", String.valueOf(count_of_scratch_card));


                        setScratchCount(Constant.getString(activity, "third_scratch_count"));


                        try {

                            int points_won;
                            // An empty prize credits 0; a prize that fails to parse is only
                            // logged, but the count has already been lowered.
                            if (points.equals("")) {
                                points_won = 0;
                            } else {

                                points_won = Integer.parseInt(points);
                            }

                            addedPoints = points_won;
                            Constant.addPoints(activity, points_won, 0);
                            setPointsText();

                        } catch (NumberFormatException e) {
                            Log.e("TAG", "onScratchComplete: " + e.getMessage());
                        }

                        if (showAdOnClosing) {
                            runAds(hasChance,dialog);
                        }else {
                            dialog.dismiss();
                        }




                    } else {
                        // A zero or "no" result still uses up one card, just without crediting
                        // points.
                        int count_of_scratch_card = counter - 1;
                        Constant.setString(activity, "third_scratch_count", String.valueOf(count_of_scratch_card));


                        setScratchCount(Constant.getString(activity, "third_scratch_count"));


                        if (showAdOnClosing) {
                            runAds(hasChance,dialog);
                        }else {
                            dialog.dismiss();
                        }

                    }
                }else{
                    // The "chance over" dialog just closes; the count is not touched.
                    dialog.dismiss();
                }



            });
        }else {
            Constant.showInternetErrorDialog(activity,getResources().getString(R.string.no_internet_connection));
            first_time=true;
            scratch_first=true;
            scratchCardLayout.resetScratch();
            return;
        }

        try {
            // With showDialog false the dialog built above is never shown; after the unlock ad a
            // new points dialog is built from the prize text. Any exception from showing is
            // swallowed.
            if (showDialog) {
                dialog.show();
            } else {
                showWatchVideoDialog();
            }
        }catch (Exception e) {
        }

    }

    /**
     * A non-cancelable dialog whose only visible button starts the unlock ad; the points dialog
     * returns through showAdAndCloseDialog's timer.
     */
    public void showWatchVideoDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_points_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);


        ImageView pointsImage=dialog.findViewById(R.id.points_image);
        TextView title_text_points=dialog.findViewById(R.id.title_text_points);
        TextView points=dialog.findViewById(R.id.points);

        AppCompatButton btn_add=dialog.findViewById(R.id.add_btn);
        AppCompatButton btn_cancel=dialog.findViewById(R.id.cancel_btn);
        // The cancel button is hidden, so its listener below runs only if the button is shown
        // again.
        btn_cancel.setVisibility(View.GONE);

        pointsImage.setImageResource(R.drawable.watched);
        btn_add.setText("Watch Video (Ad)");
        title_text_points.setText("Watch Full Video");
        points.setText("To Unlock this Reward Points");



        btn_add.setOnClickListener(view -> {
            if (!showRewardedButtonClicked) {
                showRewardedButtonClicked = true;
                showAdAndCloseDialog(dialog);
            }
        });


        // Takes addedPoints back off the stored "user_points" total, sends the new total to
        // PointsService and refreshes the toolbar figure.
        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
            if(addedPoints!=0) {
                String points_scored_string = Constant.getString(activity, "user_points");
                if (points_scored_string.equals("")) {
                    points_scored_string = "0";
                }
                int points_scored_int = Integer.parseInt(points_scored_string);


                points_scored_int -= addedPoints;

                Constant.setString(activity, "user_points", String.valueOf(points_scored_int));

                Intent i = new Intent(activity, PointsService.class);
                i.putExtra("points", Constant.getString(activity, "user_points"));
                activity.startService(i);

                setPointsText();
            }
        });

        dialog.show();
    }

    private void showAdAndCloseDialog(Dialog dialog) {
        // Cleared before showing, so only a reward or dismissal callback from this ad can unlock
        // the prize.
        adWatched = false;
        boolean adShown = false;
        // The Facebook interstitial's show() result decides adShown, while AppLovin's showAd() is
        // counted as shown once the ad reports ready.
        if (config.getThirdScratchAdSelection().equalsIgnoreCase(getString(R.string.fb))) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                adShown = interstitialAd.show();
            } else {
                // With no ready ad, a reload is requested and the timer starts at once, so the
                // user gets the "no" dialog after 1.5 s.
                loadInterstitial();
            }
        }else {
            if (rewardedAd != null && rewardedAd.isReady()) {
                rewardedAd.showAd();
                adShown = true;
            } else {
                loadApplovin();
            }
        }

        // The points follow once the ad is closed; with no ad to watch they don't come.
        rewardTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                rewardTimer = null;
                showRewardedButtonClicked = false;
                dialog.dismiss();
                // Reopens the points dialog with showAdOnClosing false, so its button closes it
                // without running another ad.
                showDialogPoints(1, adWatched ? points_text.getText().toString().trim() : "no", counter_dialog, true,false);

            }
        };
        // When an ad did show, the ad's hidden, dismissed or display-failed callback starts the
        // timer instead.
        if (!adShown) {
            rewardTimer.start();
        }
    }

    public void runAds(int hasChance, Dialog dialog) {
        // At the threshold an ad from the configured network is shown, or reloaded if it isn't
        // ready, and the cadence restarts at 1. With a threshold of 3, say, the counter goes 1, 2,
        // 3 over three presses and the third shows the ad.
        if (scratch_count == Integer.parseInt(getResources().getString(R.string.rewarded_and_interstitial_ads_between_count))) {
            Log.e(TAG, "onReachTarget: " + "interstitial ads showing method");
            if (config.getThirdScratchAdSelection().equalsIgnoreCase(getString(R.string.fb))) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    loadInterstitial();
                }
            } else {
                if (rewardedAd != null && rewardedAd.isReady()) {
                    rewardedAd.showAd();
                } else {
                    loadApplovin();
                }
            }
            scratch_count = 1;

        }
        else{
            scratch_count++;

        }


        // The dialog closes after 1.5 s whether or not an ad was shown.
        CountDownTimer countDownTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();

            }
        };
        countDownTimer.start();

    }

    @Override
    public void onScratchProgress(@NonNull ScratchCardLayout scratchCardLayout, int i) {

        // Only the first progress event of each card picks a prize; points_text keeps it for the
        // completion dialog.
        if (scratch_first) {

            scratch_first = false;
            Log.e(TAG, "onScratchStarted: " + random_points);

            if(Constant.isNetworkAvailable(activity)){



                Random random = new Random();
                // nextInt(30) yields 0 to 29, and a 0 leads to the no-points dialog.
                random_points = String.valueOf(random.nextInt(30));
                if(random_points.equalsIgnoreCase("null")){
                    random_points = "1";

                }

                points_text.setText(random_points);

                Log.e(TAG, "onScratchStarted: " + random_points);
            }else {
                Constant.showInternetErrorDialog(activity,getResources().getString(R.string.no_internet_connection));
            }
        }

    }

    @Override
    public void onScratchStarted() {

        // Re-reads the remaining count from the label at every scratch start.
        String text = scratch_count_textView.getText().toString().trim();
        String[] parts = text.split("=", 2);
        String count_text = parts[1];

        int counter = Integer.parseInt(count_text.trim());

        if (counter <= 0) {
            // Clearing first_time stops onScratchComplete from opening a second dialog for this
            // card.
            first_time = false;
            showDialogPoints(0, "0", 0, true,false);
        }


    }

    @Override
    public void onDestroy() {
        // The pending reward timer is cancelled so it can't reopen a dialog after destruction; an
        // exception such as from an ad that was never loaded is caught and printed.
        try {
            if (rewardTimer != null) {
                rewardTimer.cancel();
            }
            interstitialAd.destroy();
            rewardedAd.destroy();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        super.onDestroy();
    }

    private void openQureka(){
        // Opens the configured URL in a Custom Tab with a blue toolbar.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // set toolbar colors
        int color = ContextCompat.getColor(requireContext(),R.color.blue);
        builder.setToolbarColor(color);

// build custom tabs intent
        CustomTabsIntent customTabsIntent = builder.build();
        // The intent is pinned to the Chrome package.
        customTabsIntent.intent.setPackage("com.android.chrome");
// launch the url
        safedk_CustomTabsIntent_launchUrl(customTabsIntent, requireContext(), Uri.parse(Config.Companion.getConfig().getQurekaUrl()));
    }

    // AppLovin

    private void loadApplovin() {
        // The listener is this fragment, so the AppLovin callbacks below drive the unlock flow.
        rewardedAd = MaxRewardedAd.getInstance(getString(R.string.applovin_reward_ad_unit), activity);
        rewardedAd.setListener(ThirdScratchFragment.this);
        rewardedAd.loadAd();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Marks the unlock as earned before the ad closes, then preloads the next ad.
        adWatched = true;
        rewardedAd.loadAd();
        Log.i(TAG, "applovin user rewarded");
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        Log.i(TAG, "applovin video started");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        Log.i(TAG, "applovin video completed");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i(TAG, "applovin ad loaded");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.i(TAG, "applovin ad displayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing the ad starts any pending reward timer, then preloads the next ad.
        if (rewardTimer != null) {
            rewardTimer.start();
        }
        rewardedAd.loadAd();
        Log.i(TAG, "applovin ad hidden");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.i(TAG, "applovin ad clicked");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(TAG, "applovin ad failed to load " + error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display still starts the pending timer, and since adWatched stays false the
        // flow ends with the "no" dialog.
        if (rewardTimer != null) {
            rewardTimer.start();
        }
        Log.e(TAG, "applovin ad failed to display " + error);
    }


    // Facebook
    public void loadRewardedVideo() {
        // Instantiate a RewardedInterstitialAd object.
        rewardedInterstitialAd = new RewardedInterstitialAd(activity, getString(R.string.fb_reward_placement_id));

        // Each callback only logs, except the close callback, which loads a fresh rewarded
        // interstitial.
        RewardedInterstitialAdListener rewardedInterstitialAdListener = new RewardedInterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Rewarded interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Rewarded interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Rewarded interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded interstitial ad impression logged!");
            }

            @Override
            public void onRewardedInterstitialCompleted() {
                Log.d(TAG, "Rewarded interstitial completed!");
            }

            @Override
            public void onRewardedInterstitialClosed() {
                Log.d(TAG, "Rewarded interstitial ad closed!");
                loadRewardedVideo();
            }
        };
        // Load a new ad.
        rewardedInterstitialAd.loadAd(
                rewardedInterstitialAd.buildLoadAdConfig()
                        .withAdListener(rewardedInterstitialAdListener)
                        .build());

    }

    private void loadInterstitial() {
        // The previous interstitial is destroyed before being replaced, so only one Facebook
        // interstitial is held at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Instantiate an InterstitialAd object.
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
                // Closing the interstitial counts as watching it, which unlocks the real prize in
                // the delayed dialog.
                adWatched = true;
                if (rewardTimer != null) {
                    rewardTimer.start();
                }
                // A new interstitial is requested after each dismissal so one can be ready for the
                // next show.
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

        // Loading is asynchronous; the ready state is checked later through isAdLoaded before
        // showing.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    // Logs the call and skips launching when no URL is given
    public static void safedk_CustomTabsIntent_launchUrl(CustomTabsIntent customTabsIntent,
            Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }
}
