/*
 * Shows the stored points total and the redeem rates from the settings, and turns a filled-in
 * redeem form into a deduction from that total. A tap on a payment choice sets which contact field
 * is shown and later read. Redeem then checks the name, that field and the points amount, in that
 * order, before calling Constant.addPoints with a negative amount. The total is re-read from
 * Constant's storage on each resume, so points won on other screens appear when the tab returns.
 */
package com.calmelor.dailyrewards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.activity.BottomNavigationActivity;
import com.calmelor.dailyrewards.utils.Constant;
import com.prinenix.spintowin.models.Config;

/**
 * The wallet tab: shows the points total and the redeem rates, and takes redeem requests paid by
 * PayPal (email) or by Paytm / UPI (number).
 */
public class WalletFragment extends Fragment {

    private TextView pointsText;
    private EditText nameText, emailText, numberText, pointsToRedeem;
    private View emailLayout, numberLayout;
    /**
     * Starts true, so before any choice is made the email field is the one redeem checks. Both
     * number-based choices set it to false and share the number field.
     */
    private boolean emailSelected = true;

    public WalletFragment() {
        // Required empty public constructor
    }

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        pointsText = view.findViewById(R.id.points_textView);
        nameText = view.findViewById(R.id.name_edit_text_redeem);
        emailText = view.findViewById(R.id.email_edit_text_redeem);
        numberText = view.findViewById(R.id.number_edit_text_redeem);
        pointsToRedeem = view.findViewById(R.id.points_edit_text_redeem);
        emailLayout = view.findViewById(R.id.redeem_email_lyt);
        numberLayout = view.findViewById(R.id.redeem_number_lyt);

        // getConfig falls back to a default Config, so these labels are filled even before the
        // settings have loaded.
        Config config = getConfig();
        ((TextView) view.findViewById(R.id.coins_to_currency)).setText(config.getCoinsToCurrency());
        ((TextView) view.findViewById(R.id.coins_to_usd_currency)).setText(config.getCoinsToUsdCurrency());
        ((TextView) view.findViewById(R.id.minimum_redeem_text)).setText(config.getMinimumRedeemPoints());

        view.findViewById(R.id.radio_paypal).setOnClickListener(v -> selectMethod(true));
        // Both number-based methods show the same layout and set the same flag, so the form itself
        // does not record which of the two was picked.
        view.findViewById(R.id.radio_paytm).setOnClickListener(v -> selectMethod(false));
        view.findViewById(R.id.radio_upi).setOnClickListener(v -> selectMethod(false));
        view.findViewById(R.id.redeem_btn).setOnClickListener(v -> redeem());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        pointsText.setText(String.valueOf(getTotal()));
    }

    /**
     * Before the settings are loaded, Config's own defaults apply.
     */
    private Config getConfig() {
        // When no settings are loaded, a new default Config is built on every call; nothing is
        // cached here.
        return Config.Companion.getConfig() != null ? Config.Companion.getConfig() : new Config();
    }

    private int getTotal() {
        String points = Constant.getString(requireActivity(), "user_points");
        // An empty stored value means no points have been saved yet and reads as 0. Any other
        // stored text must parse as an int.
        return points.isEmpty() ? 0 : Integer.parseInt(points);
    }

    private void selectMethod(boolean email) {
        emailSelected = email;
        emailLayout.setVisibility(email ? View.VISIBLE : View.GONE);
        numberLayout.setVisibility(email ? View.GONE : View.VISIBLE);
    }

    private void redeem() {
        // Only the visible payment field is validated. The hidden one may still hold earlier text
        // and is ignored.
        EditText paymentText = emailSelected ? emailText : numberText;
        // Fields are checked in order, and the first blank one gets the error while later ones are
        // left unchecked. Text made only of spaces counts as blank because of the trim.
        for (EditText field : new EditText[]{nameText, paymentText}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.enter_payment_details));
                return;
            }
        }
        int points;
        try {
            // Blank text, non-numeric text, or a number beyond int range fails here with the
            // enter-points error. A negative number parses and is then caught by the minimum
            // check.
            points = Integer.parseInt(pointsToRedeem.getText().toString().trim());
        } catch (NumberFormatException e) {
            pointsToRedeem.setError(getString(R.string.enter_points));
            return;
        }
        int minimum = Integer.parseInt(getConfig().getMinimumPoints());
        int total = getTotal();
        // For example, with a minimum of 100 and a total of 250: 50 fails here, 300 fails the next
        // check, and 250 passes, leaving 0.
        if (points < minimum) {
            pointsToRedeem.setError(getString(R.string.minimum_points) + " " + minimum);
            return;
        }
        if (points > total) {
            pointsToRedeem.setError(getString(R.string.total_availiable_points) + " " + total);
            return;
        }
        // A negative amount makes addPoints subtract. It stores the new total and starts
        // PointsService with it.
        Constant.addPoints(requireActivity(), -points, 0);
        // Uses the total read before the deduction, so the label matches what addPoints stored; in
        // the example, 250 minus 250 shows 0.
        pointsText.setText(String.valueOf(total - points));
        // The toolbar total is refreshed only when the host is the tab activity; other hosts skip
        // this.
        if (getActivity() instanceof BottomNavigationActivity) {
            ((BottomNavigationActivity) getActivity()).setPointsText();
        }
        // After the amount is cleared, a repeated tap fails the number parse instead of redeeming
        // the same amount again.
        pointsToRedeem.setText("");
        Constant.showToastMessage(requireActivity(), getString(R.string.redeem_successfully));
    }
}
