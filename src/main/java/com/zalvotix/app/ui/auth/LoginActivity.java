/*
 * Decides at launch where the member goes: with no network it opens NoConnectionActivity, with a
 * stored auth token it goes straight to HomeActivity, and only otherwise shows the login form. A
 * login posts mobile and password as JSON; a "success" reply saves the session and opens home, and
 * any other outcome stays here with a toast.
 */
package com.zalvotix.app.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import api.ApiClient;

import app.ui.listeners.BaseActivity;

import com.google.gson.JsonObject;
import com.zalvotix.app.GameApp;
import com.zalvotix.app.R;
import com.zalvotix.app.model.LoginResponse;
import com.zalvotix.app.ui.NoConnectionActivity;
import com.zalvotix.app.ui.home.HomeActivity;

import prefs.BettingPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.BettingUtils;

/** The launcher: mobile and password login. Offline it goes to NoConnectionActivity; a stored session goes on to HomeActivity. */
public class LoginActivity extends BaseActivity {

    public BettingPrefs session;
    public EditText mobileInput;
    public EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new BettingPrefs(this);
        // The network check comes before the session check, so an offline launch never reaches
        // home even when a token is stored.
        if (!GameApp.isNetworkAvailable()) {
            startActivity(new Intent(this, NoConnectionActivity.class));
            // Finishing removes this screen from the back stack, and the return skips the layout
            // setup that would otherwise run on a finishing activity.
            finish();
            return;
        }
        if (!session.getAuthToken().isEmpty()) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        mobileInput = findViewById(R.id.mobileInput);
        passwordInput = findViewById(R.id.passwordInput);
        findViewById(R.id.loginButton).setOnClickListener(v -> login());
    }

    private void login() {
        String mobile = BettingUtils.getInputText(mobileInput);
        String password = BettingUtils.getInputText(passwordInput);
        // Blank fields are caught here, before any request is sent.
        if (mobile.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("password", password);
        enqueue(ApiClient.getService().login(body), new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse res = response.body();
                // A null body, such as from an error status with no parsed reply, or any status
                // other than "success" counts as a failed login.
                if (res != null && "success".equals(res.status)) {
                    session.saveSession(res.memberId, res.authToken, res.name, res.mobile);
                    openHome();
                } else {
                    // Shows the server's own message when there is a reply, else the generic
                    // failure text.
                    Toast.makeText(LoginActivity.this, res != null ? res.message : getString(R.string.login_failed),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Reached when the call itself fails, for example with no connection or an
                // unreadable reply.
                Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
