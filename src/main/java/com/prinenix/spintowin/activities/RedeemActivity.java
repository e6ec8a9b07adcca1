/*
 * Shows the stored user balance and lets the user choose Paytm or UPI and enter a number or ID and
 * an amount. The redeem button validates the fields, then either shows a toast or hides the
 * payment layout and shows the success text. A boolean intent extra marks a test login: it shows
 * the balance as coins, hides the label and skips the 500 minimum.
 */
package com.prinenix.spintowin.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prinenix.spintowin.R;
import com.prinenix.spintowin.utils.StoreUserData;

public class RedeemActivity extends AppCompatActivity {

    private TextView redeemBtn;
    private EditText number, amountToRedeem;
    private LinearLayout paytm, upi, paymentLayout;
    private TextView amount, paidSuccess, label;
    private String userBalance = "0";
    private StoreUserData storeUserData;
    /**
     * paytmSelected starts true, so the 10-character check in verify applies until UPI is tapped.
     */
    private boolean paytmSelected = true, testLogin = false;
    private ImageView back;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        context = this;

        storeUserData = new StoreUserData(context);
        // Without the extra, testLogin stays false and the rupee display and minimum apply.
        if (getIntent() != null && getIntent().hasExtra(getString(R.string.test_login))) {
            testLogin = getIntent().getBooleanExtra(getString(R.string.test_login), false);
        }
        // Must run before label, amount and the listeners below are used, because it assigns every
        // view field.
        findViews();

        String balance;
        if (testLogin) {
            label.setVisibility(View.INVISIBLE);
            balance = "Coins: " + storeUserData.getString("USER_BALANCE");
        } else {
            balance = "₹" + storeUserData.getString("USER_BALANCE");
        }
        paymentLayout.setVisibility(View.VISIBLE);
        paidSuccess.setVisibility(View.GONE);

        amount.setText(balance);

        redeemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (verify(amountToRedeem.getText().toString().trim(), number.getText().toString().trim())) {
                    // The minimum is checked against the stored balance, not the entered amount.
                    // Stored "450" without test login gives the toast, while "500" passes. A
                    // non-integer stored value makes parseInt throw NumberFormatException.
                    if (Integer.parseInt(storeUserData.getString("USER_BALANCE")) < 500 && !testLogin) {
                        Toast.makeText(RedeemActivity.this, getString(R.string.less_money_to_withdraw), Toast.LENGTH_SHORT).show();
                    } else {
                        paymentLayout.setVisibility(View.GONE);
                        paidSuccess.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytmSelected = true;
                // Only the hint changes; text already typed is kept and is checked under the new
                // mode.
                number.setHint("Enter your Paytm Number");
            }
        });

        upi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytmSelected = false;
                number.setHint("Enter your UPI ID");
            }
        });

    }

    private void findViews() {
        back = findViewById(R.id.return_back);
        amount = findViewById(R.id.amount);
        redeemBtn = findViewById(R.id.redeemNow);
        number = findViewById(R.id.redeemWalletAddress);
        amountToRedeem = findViewById(R.id.txt_amount);
        paymentLayout = findViewById(R.id.payment_layout);
        paidSuccess = findViewById(R.id.paidSuccess);
        paytm = findViewById(R.id.btn_paytm);
        upi = findViewById(R.id.btn_upi);
        label = findViewById(R.id.label);

    }

    /**
     * Checks run in order: number, then amount, then length. The first failure marks its field and
     * returns false. Under Paytm, "98765" fails with 5 characters, while any non-empty UPI ID
     * passes.
     */
    private boolean verify(String amountText, String numberText) {

        if (numberText.isEmpty()) {
            number.setError("Please Enter Your Number");
            return false;
        }

        if (amountText.isEmpty()) {
            amountToRedeem.setError("Please Enter Amount");
            return false;
        }

        if (paytmSelected) {
            if (numberText.length() < 10) {
                number.setError("Number is not valid");
                return false;
            }
        }

        return true;
    }

}
