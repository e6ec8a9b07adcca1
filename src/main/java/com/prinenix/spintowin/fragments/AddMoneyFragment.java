package com.prinenix.spintowin.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.prinenix.spintowin.R;
import com.prinenix.spintowin.utils.SpinToWinConstants;
import com.prinenix.spintowin.utils.StoreUserData;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Random;

public class AddMoneyFragment extends Fragment {

    /**
     * Host activity, captured in onCreateView. Every toast, drawable, colour lookup and the
     * payment launch use it, so none of them may run before the view is created.
     */
    private Activity activity;
    private TextInputEditText depositEditText;
    private TextView firstDeposit, secondDeposit, thirdDeposit, fourthDeposit, fifthDeposit, sixthDeposit;
    private TextView firstDiscount, secondDiscount, thirdDiscount, fourthDiscount;
    private TextView textOne, payBtn;
    /**
     * Built in onCreateView and read by onResume and the click handlers. It holds the preset
     * amounts, discount caps, payee details and the last amount sent to payment.
     */
    private StoreUserData storeUserData;

    /**
     * Set only by the pay click, to the trimmed entered text, and only once that text is at most
     * the sixth preset.
     */
    String amount;
    /**
     * Reassigned on every resume to one of the two stored payee IDs, so two visits can pay
     * different IDs.
     */
    String upiId;
    String upiName;
    String upiNote;

    private String TAG = "AddMoneyActivity";
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Request code passed with the payment intent. Because the launch goes through the activity,
     * the result arrives at the activity's onActivityResult with this code, not at this fragment.
     */
    final int UPI_PAYMENT = 0;
    final private String UPI_PACKAGE_NAME = "in.org.npci.upiapp";

    public AddMoneyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onResume in the fragment lifecycle, so activity and storeUserData are ready
        // when onResume reads them.
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        View view = inflater.inflate(R.layout.fragment_add_money, container, false);
        depositEditText = view.findViewById(R.id.deposit_edit_text);
        firstDeposit = view.findViewById(R.id.first_deposit);
        secondDeposit = view.findViewById(R.id.second_deposit);
        thirdDeposit = view.findViewById(R.id.third_deposit);
        fourthDeposit = view.findViewById(R.id.fourth_deposit);
        fifthDeposit = view.findViewById(R.id.fifth_deposit);
        sixthDeposit = view.findViewById(R.id.sixth_deposit);
        firstDiscount = view.findViewById(R.id.first_discount);
        secondDiscount = view.findViewById(R.id.second_discount);
        thirdDiscount = view.findViewById(R.id.third_discount);
        fourthDiscount = view.findViewById(R.id.fourth_discount);
        textOne = view.findViewById(R.id.textOne);
        payBtn = view.findViewById(R.id.pay_btn);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order matters. The preset amounts must be stored first, because the next two calls
        // read them and loadDiscountViews parses them as integers.
        setDepositAmountValues();
        loadTextOnViews();
        loadDiscountViews();

        // Seeds the default payee ID from the first ID only when no default is stored yet. A
        // non-empty default is never overwritten here.
        if (storeUserData.getString(SpinToWinConstants.DEFAULT_UPI_ID) == null || storeUserData.getString(SpinToWinConstants.DEFAULT_UPI_ID).isEmpty()) {
            storeUserData.setString(SpinToWinConstants.DEFAULT_UPI_ID, storeUserData.getString(SpinToWinConstants.FIRST_UPI_ID));
        }

        // A fresh coin flip on each resume picks the payee. There is a one in two chance of the
        // first stored ID and one in two of the second.
        Random rand = new Random();
        if (rand.nextBoolean()) {
            upiId = storeUserData.getString(SpinToWinConstants.FIRST_UPI_ID);
        } else {
            upiId = storeUserData.getString(SpinToWinConstants.SECOND_UPI_ID);
        }
        upiName = storeUserData.getString(SpinToWinConstants.UPI_NAME);
        upiNote = storeUserData.getString(SpinToWinConstants.UPI_NOTE);

        // The field starts at the minimum preset, so pressing pay without touching anything sends
        // the smallest allowed amount.
        depositEditText.setText(storeUserData.getString("first_deposit_amount"));
        depositEditText.requestFocus();

        // For example, a stored first preset of 57 yields the min_deposit string followed by "
        // 57/-".
        String min_deposit = getString(R.string.min_deposit) + " " + storeUserData.getString("first_deposit_amount") + "/-";
        textOne.setText(min_deposit);

        // Resets the selection to the first preset on every resume, so a preset chosen before
        // leaving the screen is not restored.
        setDefaultDepositUI();
        // The listeners are attached again on every resume. setOnClickListener replaces the
        // earlier listener, so handlers do not pile up.
        firstDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultDepositUI();
            }
        });

        // Each preset handler copies its stored amount into the field, fills its own button with
        // the solid background and white text, and returns the other five to border and black.
        // Only one button looks selected at a time.
        secondDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depositEditText.setText(storeUserData.getString("second_deposit_amount"));

                secondDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_corner_bg));
                secondDeposit.setTextColor(ContextCompat.getColor(activity, R.color.white));

                firstDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                firstDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                thirdDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                thirdDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fourthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fourthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fifthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fifthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                sixthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                sixthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
        });

        // Same pattern as above for the third preset.
        thirdDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depositEditText.setText(storeUserData.getString("third_deposit_amount"));

                thirdDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_corner_bg));
                thirdDeposit.setTextColor(ContextCompat.getColor(activity, R.color.white));

                firstDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                firstDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                secondDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                secondDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fourthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fourthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fifthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fifthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                sixthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                sixthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
        });

        // Same pattern for the fourth preset. The reset order differs from the other handlers, but
        // all five other buttons are still reset.
        fourthDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depositEditText.setText(storeUserData.getString("fourth_deposit_amount"));
                fourthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_corner_bg));
                fourthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.white));

                firstDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                firstDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                thirdDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                thirdDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                secondDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                secondDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fifthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fifthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                sixthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                sixthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
        });

        // Same pattern for the fifth preset.
        fifthDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depositEditText.setText(storeUserData.getString("fifth_deposit_amount"));
                fifthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_corner_bg));
                fifthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.white));

                firstDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                firstDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                thirdDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                thirdDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                secondDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                secondDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fourthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fourthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                sixthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                sixthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
        });

        // Same pattern for the sixth preset, which is also the upper limit checked on pay.
        sixthDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depositEditText.setText(storeUserData.getString("sixth_deposit_amount"));
                sixthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_corner_bg));
                sixthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.white));

                firstDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                firstDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                thirdDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                thirdDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                secondDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                secondDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fifthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fifthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
                fourthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
                fourthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
        });
        // The pay listener is set last, after the field already holds a preset amount.
        init();
    }

    /**
     * Selects the first preset: it puts the first amount in the field, fills the first button and
     * resets the other five. It serves both the initial state and the first button's click.
     */
    private void setDefaultDepositUI() {
        depositEditText.setText(storeUserData.getString("first_deposit_amount"));

        firstDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_corner_bg));
        firstDeposit.setTextColor(ContextCompat.getColor(activity, R.color.white));

        secondDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
        secondDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
        thirdDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
        thirdDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
        fourthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
        fourthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
        fifthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
        fifthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
        sixthDeposit.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_border));
        sixthDeposit.setTextColor(ContextCompat.getColor(activity, R.color.black));
    }

    /**
     * Each preset is generated only when its stored value is null or empty. Once saved, it stays
     * fixed for later visits, and a preset removed from storage is regenerated on its own. The six
     * ranges do not overlap, so the presets always rise from first to sixth.
     */
    private void setDepositAmountValues() {
        Random rand = new Random();
        int first;
        int second;
        int third;
        int fourth;
        int fifth;
        int sixth;
        if (storeUserData.getString("first_deposit_amount") == null || storeUserData.getString("first_deposit_amount").isEmpty()) {
            // nextInt(15) gives 0 to 14, so the first preset is a whole number from 50 to 64
            // inclusive. For example, a draw of 7 gives 57.
            first = rand.nextInt((64 - 50) + 1) + 50;
            storeUserData.setString("first_deposit_amount", Integer.toString(first));
        }
        if (storeUserData.getString("second_deposit_amount") == null || storeUserData.getString("second_deposit_amount").isEmpty()) {
            // nextInt(21) plus 100 gives 100 to 120 inclusive. The later ranges work the same way:
            // 150–170, 200–230, 250–280 and 300–350.
            second = rand.nextInt((120 - 100) + 1) + 100;
            storeUserData.setString("second_deposit_amount", Integer.toString(second));
        }
        if (storeUserData.getString("third_deposit_amount") == null || storeUserData.getString("third_deposit_amount").isEmpty()) {
            third = rand.nextInt((170 - 150) + 1) + 150;
            storeUserData.setString("third_deposit_amount", Integer.toString(third));
        }
        if (storeUserData.getString("fourth_deposit_amount") == null || storeUserData.getString("fourth_deposit_amount").isEmpty()) {
            fourth = rand.nextInt((230 - 200) + 1) + 200;
            storeUserData.setString("fourth_deposit_amount", Integer.toString(fourth));
        }
        if (storeUserData.getString("fifth_deposit_amount") == null || storeUserData.getString("fifth_deposit_amount").isEmpty()) {
            fifth = rand.nextInt((280 - 250) + 1) + 250;
            storeUserData.setString("fifth_deposit_amount", Integer.toString(fifth));
        }
        if (storeUserData.getString("sixth_deposit_amount") == null || storeUserData.getString("sixth_deposit_amount").isEmpty()) {
            sixth = rand.nextInt((350 - 300) + 1) + 300;
            storeUserData.setString("sixth_deposit_amount", Integer.toString(sixth));
        }
    }

    /**
     * Prefixes each stored preset with the rupee sign for its button. For example, 57 is shown as
     * ₹57.
     */
    private void loadTextOnViews() {
        String first = "₹" + storeUserData.getString("first_deposit_amount");
        String second = "₹" + storeUserData.getString("second_deposit_amount");
        String third = "₹" + storeUserData.getString("third_deposit_amount");
        String fourth = "₹" + storeUserData.getString("fourth_deposit_amount");
        String fifth = "₹" + storeUserData.getString("fifth_deposit_amount");
        String sixth = "₹" + storeUserData.getString("sixth_deposit_amount");
        firstDeposit.setText(first);
        secondDeposit.setText(second);
        thirdDeposit.setText(third);
        fourthDeposit.setText(fourth);
        fifthDeposit.setText(fifth);
        sixthDeposit.setText(sixth);
    }

    /**
     * The caps are computed and stored only when the first discount is missing. The other three
     * are rewritten together with it, so they are always derived from the same set of presets.
     */
    private void loadDiscountViews() {
        if (storeUserData.getString("first_discount") == null || storeUserData.getString("first_discount").isEmpty()) {
            // The caps come from the second to fifth presets at 10, 20, 30 and 40 percent,
            // truncated by the int cast. For example, 115 × 0.10 = 11.5 gives 11, and 160 × 0.20
            // gives 32.
            int firstDiscountCap = (int) (Integer.parseInt(storeUserData.getString("second_deposit_amount")) * 0.10);
            int secondDiscountCap = (int) (Integer.parseInt(storeUserData.getString("third_deposit_amount")) * 0.20);
            int thirdDiscountCap = (int) (Integer.parseInt(storeUserData.getString("fourth_deposit_amount")) * 0.30);
            int fourthDiscountCap = (int) (Integer.parseInt(storeUserData.getString("fifth_deposit_amount")) * 0.40);
            storeUserData.setString("first_discount", Integer.toString(firstDiscountCap));
            storeUserData.setString("second_discount", Integer.toString(secondDiscountCap));
            storeUserData.setString("third_discount", Integer.toString(thirdDiscountCap));
            storeUserData.setString("fourth_discount", Integer.toString(fourthDiscountCap));
        }
        // Each line pairs a cap with the preset it came from. For example, with a second preset of
        // 110 and a cap of 11 it reads "get 10% up to (₹11) on ₹110 or above payments".
        String first = "get 10% up to (₹" + storeUserData.getString("first_discount") + ") on ₹" + storeUserData.getString("second_deposit_amount") + " or above payments";
        String second = "get 20% up to (₹" + storeUserData.getString("second_discount") + ") on ₹" + storeUserData.getString("third_deposit_amount") + " or above payments";
        String third = "get 30% up to (₹" + storeUserData.getString("third_discount") + ") on ₹" + storeUserData.getString("fourth_deposit_amount") + " or above payments";
        String fourth = "get 40% up to (₹" + storeUserData.getString("fourth_discount") + ") on ₹" + storeUserData.getString("fifth_deposit_amount") + " or above payments";
        firstDiscount.setText(first);
        secondDiscount.setText(second);
        thirdDiscount.setText(third);
        fourthDiscount.setText(fourth);
    }

    /**
     * Attaches the pay handler. Its checks run in order: connectivity, then an empty field, then
     * the upper and lower limits. Only input that passes all of them reaches payUsingUpi.
     */
    private void init() {
        payBtn.setOnClickListener(view -> {
            // Without a connection nothing is parsed or stored, and only a toast is shown.
            if (SpinToWinConstants.isNetworkAvailable(activity)) {
                // Only emptiness is checked here. Whitespace-only text passes this test and then
                // fails the parse below.
                if (depositEditText.getText() == null || depositEditText.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Amount can't be empty.", Toast.LENGTH_SHORT).show();
                } else {

                    // The entered text and the stored limits go through Integer.parseInt; text
                    // that is not a whole number in int range gets a toast. The upper bound is the
                    // sixth preset and the lower bound is the first, so any whole number in
                    // between, inclusive, reaches payment.
                    try {
                        if (Integer.parseInt(depositEditText.getText().toString().trim()) > Integer.parseInt(storeUserData.getString("sixth_deposit_amount"))) {
                            Toast.makeText(activity, getString(R.string.max_limit), Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(amount = depositEditText.getText().toString().trim()) < Integer.parseInt(storeUserData.getString("first_deposit_amount"))) {
                            Toast.makeText(activity, "Please enter amount greater than minimum limit!", Toast.LENGTH_SHORT).show();
                        } else {
                            // amount was assigned by the else-if test just before this call, so it
                            // holds the trimmed text. upiId, upiName and upiNote hold whatever the
                            // latest onResume loaded.
                            payUsingUpi(amount, upiId, upiName, upiNote);
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, "Please enter a valid amount!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the payment link and launches whichever app handles it. The amount is stored only
     * when such an app exists, so a failed lookup leaves the earlier stored amount in place.
     */
    private void payUsingUpi(String amount, String upiId, String name, String note) {
        // The query keys carry the payee ID, payee name, note, amount, a reference and the
        // currency INR. The reference is the current time in milliseconds, so each attempt gets a
        // different value.
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upiId)
                .appendQueryParameter("pn", name)
                .appendQueryParameter("tn", note)
                .appendQueryParameter("am", amount)
                .appendQueryParameter("tr", String.valueOf(System.currentTimeMillis()))
                .appendQueryParameter("cu", "INR")
                .build();

        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);

        // check if intent resolves
        if (null != upiPayIntent.resolveActivity(activity.getPackageManager())) {
            // The amount and the from_whatsapp flag are saved before launch, so whoever handles
            // the result can read the amount that was sent.
            amount = amount.trim();
            storeUserData.setString("upi_amount", amount);
            storeUserData.setBoolean("from_whatsapp", false);
            // Launches through the host activity with request code 0, so the result is delivered
            // to the activity.
            safedk_Activity_startActivityForResult(activity, upiPayIntent, UPI_PAYMENT);
        } else {
            Toast.makeText(activity, getString(R.string.upi_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static helper that logs the call and then starts the intent for a result on the given
     * activity.
     */
    public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent returns quietly after the log line, with no launch and no error.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

}
