/*
 * Uploads a proof of payment: the picker lets the member choose any image, and upload reads the
 * chosen content into memory and posts it as a multipart request with the member id, token and
 * amount. The upload button is disabled while that request is in flight and enabled again on
 * either outcome. The server's message, when present, is shown as a toast, and a successful upload
 * returns to the home wallet tab.
 */
package com.zalvotix.app.ui.wallet;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import api.ApiClient;

import app.bridge.ResultBridge;
import app.ui.listeners.BaseActivity;

import callback.BetResponseCallback;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import prefs.BettingPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Payment screenshot upload: the member picks an image and sends it with the amount. */
public class AddFundScreenshotActivity extends BaseActivity {

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * AndroidX requires; GetContent hands the chosen content to ResultBridge 4.
     */
    public final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultBridge(4, this));

    public Uri selectedUri;
    public ImageView imageView;
    public View placeholder;
    public Button uploadButton;
    public String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_screenshot);
        setupToolbar();
        amount = getIntent().getStringExtra("amount");
        ((TextView) findViewById(R.id.screenshotAmountText)).setText("₹" + amount);
        imageView = findViewById(R.id.screenshotImage);
        placeholder = findViewById(R.id.screenshotPlaceholder);
        uploadButton = findViewById(R.id.uploadButton);
        findViewById(R.id.pickButton).setOnClickListener(v -> picker.launch("image/*"));
        uploadButton.setOnClickListener(v -> upload());
    }

    private void upload() {
        byte[] image;
        // The whole image is read into a byte array before anything is sent; try-with-resources
        // closes the stream, and any exception while opening or reading stops here with a toast,
        // with no request queued.
        try (InputStream in = getContentResolver().openInputStream(selectedUri)) {
            image = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (Exception e) {
            Toast.makeText(this, "Could not read image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled only once the bytes are in hand, so a read failure never leaves the button
        // switched off.
        uploadButton.setEnabled(false);
        BettingPrefs session = new BettingPrefs(this);
        MediaType text = MediaType.parse("text/plain");
        enqueue(ApiClient.getService().uploadScreenshot(
                RequestBody.create(String.valueOf(session.getMemberId()), text),
                RequestBody.create(session.getAuthToken(), text),
                RequestBody.create(amount, text),
                MultipartBody.Part.createFormData("image", "screenshot.png",
                        RequestBody.create(image, MediaType.parse("image/*")))),
                new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        uploadButton.setEnabled(true);
                        // The body is null on an error status, which falls back to the generic
                        // failure text.
                        JsonObject body = response.body();
                        Toast.makeText(AddFundScreenshotActivity.this, body != null && body.has("message")
                                ? body.get("message").getAsString() : "Upload failed", Toast.LENGTH_SHORT).show();
                        // A taken upload goes back to the home's wallet tab, where it shows as pending.
                        if (BetResponseCallback.succeeded(response)) {
                            openHomeWalletTab();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        uploadButton.setEnabled(true);
                        Toast.makeText(AddFundScreenshotActivity.this, "Upload failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
