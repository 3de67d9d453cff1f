/*
 * Shows where to pay a deposit: the amount extra is displayed, loadQr fetches the UPI id and QR
 * image, and the two buttons start the UTR or screenshot screen with the same amount extra. A
 * failed or unusable response hides the progress and QR content and shows the error view, whose
 * retry button goes through ResultBridge 5.
 */
package com.zalvotix.app.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiClient;

import app.bridge.ResultBridge;
import app.ui.listeners.BaseActivity;

import com.bumptech.glide.Glide;
import com.zalvotix.app.R;
import com.zalvotix.app.model.QrDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Pay by QR: shows the payment QR and UPI details, then leads on to the UTR or screenshot screens. */
public class AddFundQrActivity extends BaseActivity {

    public View progressBar;
    public View errorView;
    public View qrView;
    public ImageView qrImage;
    public TextView upiText;
    /**
     * The amount as passed in by the previous screen, kept as text; it is shown after a rupee sign
     * and forwarded unchanged to the next screen.
     */
    public String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_qr);
        setupToolbar();
        amount = getIntent().getStringExtra("amount");
        progressBar = findViewById(R.id.qrProgress);
        errorView = findViewById(R.id.qrError);
        qrView = findViewById(R.id.qrContent);
        qrImage = findViewById(R.id.qrImage);
        upiText = findViewById(R.id.upiText);
        ((TextView) findViewById(R.id.qrAmountText)).setText("₹" + amount);
        findViewById(R.id.retryButton).setOnClickListener(v -> new ResultBridge(5, this).showContent());
        findViewById(R.id.utrButton).setOnClickListener(v -> open(AddFundUtrActivity.class));
        findViewById(R.id.screenshotButton).setOnClickListener(v -> open(AddFundScreenshotActivity.class));
        loadQr();
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtra("amount", amount));
    }

    /** Requests the payment details; shows the QR and UPI id, or the error view on failure. */
    public void loadQr() {
        enqueue(ApiClient.getService().getPaymentDetails(), new Callback<QrDetailsResponse>() {
            @Override
            public void onResponse(Call<QrDetailsResponse> call, Response<QrDetailsResponse> response) {
                progressBar.setVisibility(View.GONE);
                // An error status or an empty body is treated as a failure by calling onFailure
                // with a null throwable, so both paths hide the progress and switch to the error
                // view.
                if (response.isSuccessful() && response.body() != null) {
                    upiText.setText(response.body().upiId);
                    // Glide.with the activity ties the image load to this activity's lifecycle, so
                    // the load is dropped if the activity is destroyed first.
                    Glide.with(AddFundQrActivity.this).load(response.body().qrImage).into(qrImage);
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<QrDetailsResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                qrView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }
}
