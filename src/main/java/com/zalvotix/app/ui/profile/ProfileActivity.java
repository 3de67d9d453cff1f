/*
 * Builds the profile screen. It first fills the name, phone, email, member id and wallet balance
 * from the stored session, then asks the server for the profile and hands the reply to
 * ProfileLoadCallback. Clicks are routed by integer code: ProfileClickListener gets codes 0 to 4
 * for the text buttons, the cards and the edit-password button. CardViewClickListener gets a card
 * view with code 0 or 1 for two of the edit buttons. If any of the four required views is missing,
 * the screen ends before any request or listener is set up.
 */
package com.zalvotix.app.ui.profile;

import util.BettingUtils;

import api.ApiClient;

import app.ui.listeners.BaseActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import profilehandlers.CardViewClickListener;
import profilehandlers.ProfileClickListener;
import profilehandlers.ProfileLoadCallback;

import com.zalvotix.app.R;
import com.zalvotix.app.model.ProfileResponse;
import com.google.gson.JsonObject;

import prefs.BettingPrefs;

public class ProfileActivity extends BaseActivity {

    public BettingPrefs session;

    public TextView tvName, tvBalance;
    public EditText etMobile, etEmail, etAccount, etPassword;
    /**
     * This field is not assigned in this class and starts as null.
     */
    public ProfileResponse.ProfileData profileData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        session = new BettingPrefs(this);
        setupToolbar();

        tvName    = findViewById(R.id.tv_fullName);
        etMobile    = findViewById(R.id.et_mobile);
        etEmail   = findViewById(R.id.et_email);
        etAccount = findViewById(R.id.et_bank);
        etPassword    = findViewById(R.id.et_password);
        tvBalance = findViewById(R.id.tv_balance);

        TextView btnLogout        = findViewById(R.id.btn_logout);
        TextView btnChangePassword = findViewById(R.id.tv_change_password);
        TextView btnBankDetails    = findViewById(R.id.tv_bank_R_1);
        TextView btnUPIDetails     = findViewById(R.id.tv_bank_R_2);

        Button btnPasswordCardEdit = findViewById(R.id.btn_edit_name);
        Button btnEditPassword      = findViewById(R.id.btn_edit_password);
        Button btnBankCardEdit = findViewById(R.id.btn_edit_upi);
        CardView passwordCard = findViewById(R.id.card_cl);
        CardView bankCard = findViewById(R.id.cardAccount);
        CardView upiCard = findViewById(R.id.cardEdit);

        // Only these four views are required. etAccount, etPassword and every button and card are
        // optional and are null-checked before use. If any of the four is missing, the screen
        // shows a toast, finishes and returns, so no fetch is sent and no listener is attached.
        if (tvName == null || etMobile == null || etEmail == null || tvBalance == null) {
            Toast.makeText(this, "Error loading profile UI", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 🔹 SHARED PREF DATA USE KARO
        tvName.setText( session.getUserName());
        etMobile.setText(session.getUserPhone());
        etEmail.setText(session.getEmail());

        if (etAccount != null) {
            // The member id is shown through String.valueOf, whatever number the session holds.
            etAccount.setText(String.valueOf(session.getMemberId()));
        }
        if (etPassword != null) {
            // The stored password is never put into the field. The field always shows the fixed
            // mask.
            etPassword.setText("****");
        }

        // The balance is joined to the prefix by string concatenation. A balance whose string form
        // is 250 shows as "Balance: ₹250".
        tvBalance.setText("Balance: ₹" + session.getWalletBalance());

        // API call only if activity is still active
        if (!isFinishing() && !isDestroyed()) {
            JsonObject body = new JsonObject();
            BettingUtils.addMemberId(session, body, "member_id");
            body.addProperty("auth_token", session.getAuthToken());
            enqueue(ApiClient.getService().fetchProfile(body),
                    new ProfileLoadCallback(this)
            );
        }

        // One listener instance is shared by the text button and the card, so tapping either one
        // sends the same code.
        ProfileClickListener openChangePassword = new ProfileClickListener(this, 0);
        if (btnChangePassword != null) btnChangePassword.setOnClickListener(openChangePassword);
        if (passwordCard != null) passwordCard.setOnClickListener(openChangePassword);

        ProfileClickListener openBankDetails = new ProfileClickListener(this, 1);
        if (btnBankDetails != null) btnBankDetails.setOnClickListener(openBankDetails);
        if (bankCard != null) bankCard.setOnClickListener(openBankDetails);

        ProfileClickListener openUpiDetails = new ProfileClickListener(this, 2);
        if (btnUPIDetails != null) btnUPIDetails.setOnClickListener(openUpiDetails);
        if (upiCard != null) upiCard.setOnClickListener(openUpiDetails);

        ProfileClickListener confirmLogout = new ProfileClickListener(this, 3);
        if (btnLogout != null) btnLogout.setOnClickListener(confirmLogout);

        // The edit button gets the password card view itself, along with code 0, and not this
        // activity.
        if (btnPasswordCardEdit != null) {
            btnPasswordCardEdit.setOnClickListener(new CardViewClickListener(passwordCard, 0));
        }

        // Code 4 is attached only to the btn_edit_password button.
        ProfileClickListener openPasswordEdit = new ProfileClickListener(this, 4);
        if (btnEditPassword != null) btnEditPassword.setOnClickListener(openPasswordEdit);

        // The btn_edit_upi button is bound to bankCard with code 1. The UPI card gets no
        // edit-button listener here.
        if (btnBankCardEdit != null) {
            btnBankCardEdit.setOnClickListener(new CardViewClickListener(bankCard, 1));
        }
    }
}
