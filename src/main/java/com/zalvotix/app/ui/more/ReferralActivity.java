/*
 * Shows the member's referral code and a list of referrals, and shares an invite message. onCreate
 * reads the saved code from BettingPrefs and wires three buttons to ReferralClickListener variants
 * 0, 1 and 2. It then posts the member id to the referral endpoint, and ReferralCallback, holding
 * this activity, gets the response. shareReferral builds the text that goes out through the system
 * share chooser.
 */
package com.zalvotix.app.ui.more;

import api.ApiClient;

import app.ui.listeners.BaseActivity;

import app.more.ReferralClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.more.ReferralCallback;

import prefs.BettingPrefs;

public class ReferralActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    public BettingPrefs session;
    public TextView referralCodeText, referralTotalText, referralEmptyText;
    public RecyclerView referralsList;
    public LinearLayout shareLayout;
    public ImageView qrImage;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492923);
        session = new BettingPrefs(this);
        setupToolbar();
        referralCodeText = (TextView) findViewById(2131297058);
        referralTotalText = findViewById(2131297073);
        referralEmptyText = findViewById(2131297018);
        referralsList = (RecyclerView) findViewById(2131296861);
        shareLayout = (LinearLayout) findViewById(2131296685);
        qrImage = (ImageView) findViewById(2131296652);
        referralsList.setLayoutManager(new LinearLayoutManager(this));
        // The stored code is shown only when one is saved; otherwise the text view keeps the text
        // the layout gives it.
        if (session.prefs.getString("referral_code", null) != null)
            referralCodeText.setText(session.prefs.getString("referral_code", null));
        findViewById(2131296372).setOnClickListener(new ReferralClickListener(this, 0));
        findViewById(2131296405).setOnClickListener(new ReferralClickListener(this, 1));
        findViewById(2131296413).setOnClickListener(new ReferralClickListener(this, 2));
        JsonObject body = new JsonObject();
        // The request body is a JSON object whose only field is member_id, taken from the session.
        body.addProperty("member_id", session.getMemberId());
        enqueue(
                ApiClient.getService().getReferralData(body),
                new ReferralCallback(this)
        );
    }

    /**
     * Both strings must be non-null, since isEmpty is called on each. With message "Join" and link
     * L, append true gives "Join", a blank line, the code line, then L. Append false gives "Join",
     * a blank line, then L. An empty message sends L alone, and two empty strings stop with a
     * toast.
     */
    public final void shareReferral(String shareMessage, String inviteLink, boolean append) {
        if (shareMessage.isEmpty() && inviteLink.isEmpty()) {
            Toast.makeText(this, "Share settings not configured", 0).show();
            return;
        }
        // The code written into the message is the member id from the session, not the
        // referral_code value shown on screen.
        String code = String.valueOf(session.getMemberId());
        String finalMessage;
        if (!shareMessage.isEmpty()) {
            if (append)
                finalMessage = shareMessage + "\n\nमेरा रेफर कोड: " + code + "\n" + inviteLink;
            else
                finalMessage = shareMessage + "\n\n" + inviteLink;
        } else
            finalMessage = inviteLink;
        // Any exception from building or launching the chooser is caught and ignored, so the user
        // gets no message when sharing cannot start.
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", finalMessage);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception ignored) {
        }
    }
}
