/*
 * Handles taps on the Delhi Jodi betting screen. Action 0 submits, and actions 1, 2 and any other
 * value open the Haruf, Crossing and Copy-Paste screens. Submitting walks the 100 jodi fields in
 * order, skipping empty or "0" fields. It rejects the whole form at the first amount that does not
 * parse or is out of range, and gathers the rest into one JSON array. If any bet remains, it marks
 * the screen busy, disables the button and enqueues the request.
 */
package betting;

import util.BettingUtils;

import callback.BetResponseCallback;

import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import app.ui.listeners.BaseActivity;

import com.zalvotix.app.ui.betting.delhi.DelhiCopyPasteActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiHarufBettingActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiJodiBettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class DelhiJodiClickListener implements View.OnClickListener {
    /**
     * 0 submits; 1, 2 and any other value only navigate.
     */
    public final int action;
    public final DelhiJodiBettingActivity activity;

    public DelhiJodiClickListener(DelhiJodiBettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        int limit;
        int currentAction = this.action;
        DelhiJodiBettingActivity delhiJodiBettingActivity = this.activity;
        switch (currentAction) {
            case 0:
                // Once busy is set, further submit taps do nothing.
                if (!delhiJodiBettingActivity.busy) {
                    // Checked before any field is read, so a closed market rejects every form.
                    if (BaseActivity.isMarketClosed(delhiJodiBettingActivity.marketTime)) {
                        Toast.makeText(delhiJodiBettingActivity, "Market is closed. Bets not accepted.", 1).show();
                        break;
                    } else {
                        // A per-screen Jodi limit of zero or less falls back to the Jodi limit
                        // from settings.
                        int configuredMax = delhiJodiBettingActivity.maxJodiBid;
                        if (configuredMax <= 0) {
                            configuredMax = delhiJodiBettingActivity.settings.getMaxJodiBid();
                        }
                        int maxBid = configuredMax;
                        JsonArray jsonArray = new JsonArray();
                        long total = 0;
                        int jodi = 0;
                        while (true) {
                            // Jodi numbers 00-99 map to jodiInputs indexes 0-99, so the array must
                            // hold 100 fields.
                            if (jodi >= 100) {
                                // limit is always assigned maxBid and copied back each round, so
                                // the cap is the same for all 100 fields.
                                limit = maxBid;
                                break;
                            } else {
                                String amountText = BettingUtils.getInputText(delhiJodiBettingActivity.jodiInputs[jodi]);
                                // Blank and exact "0" fields are skipped. "00" parses to 0 and
                                // meets the range check.
                                if (amountText.isEmpty() || amountText.equals("0")) {
                                    limit = maxBid;
                                } else {
                                    long parseLong;
                                    try {
                                        parseLong = Long.parseLong(amountText);
                                    } catch (NumberFormatException unused) {
                                        Toast.makeText(delhiJodiBettingActivity, "Invalid amount", 0).show();
                                        return;
                                    }
                                    // Both bounds are inclusive. One out-of-range field aborts the
                                    // whole submission, and nothing is sent.
                                    if (parseLong < delhiJodiBettingActivity.minBid || parseLong > maxBid) {
                                        Toast.makeText(delhiJodiBettingActivity, "Bet amount must be between ₹" + delhiJodiBettingActivity.minBid + " and ₹" + maxBid, 0).show();
                                        return;
                                    }
                                    total += parseLong;
                                    JsonObject jsonObject = new JsonObject();
                                    limit = maxBid;
                                    // %02d pads the index to two digits: 7 becomes "07" and 42
                                    // stays "42".
                                    jsonObject.addProperty("LottryNumber_jodi", String.format("%02d", Integer.valueOf(jodi)));
                                    jsonObject.addProperty("Lottryamount_jodi", Long.valueOf(parseLong));
                                    jsonArray.add(jsonObject);
                                }
                                jodi++;
                                maxBid = limit;
                            }
                        }
                        // Needs at least one valid jodi. Otherwise a toast is shown and nothing is
                        // sent.
                        if (jsonArray.size() != 0) {
                            // Set before enqueueing so a second tap while the request is pending
                            // does nothing.
                            delhiJodiBettingActivity.busy = true;
                            delhiJodiBettingActivity.btnSubmit.setEnabled(false);
                            delhiJodiBettingActivity.btnSubmit.setText(delhiJodiBettingActivity.getString(2131820774));
                            JsonObject requestBody = new JsonObject();
                            BettingUtils.addMemberId(delhiJodiBettingActivity.settings, requestBody, "Memberid");
                            requestBody.addProperty("market_id", Integer.valueOf(delhiJodiBettingActivity.marketId));
                            // Sum of all accepted amounts. For example, jodis 07 at 20 and 42 at
                            // 30 send 50.
                            requestBody.addProperty("totalLotteriesAmount", Long.valueOf(total));
                            requestBody.addProperty("MarketName", delhiJodiBettingActivity.marketName);
                            requestBody.addProperty("auth_token", delhiJodiBettingActivity.settings.getAuthToken());
                            requestBody.add("Lottries_jodi", jsonArray);
                            // The response is handled by a BetResponseCallback built with 4 and
                            // this screen.
                            delhiJodiBettingActivity.enqueue(ApiClient.getService().placeJodiBet(requestBody), new BetResponseCallback(4, delhiJodiBettingActivity));
                            break;
                        } else {
                            Toast.makeText(delhiJodiBettingActivity, "Enter at least one amount", 0).show();
                            break;
                        }
                    }
                }
                // Every path of the submit case ends here or returns, so it never falls into the
                // navigation cases.
                break;
            case 1: {
                delhiJodiBettingActivity.openActivity(DelhiHarufBettingActivity.class);
                return;
            }
            case 2: {
                delhiJodiBettingActivity.openActivity(DelhiCrossingActivity.class);
                return;
            }
            default: {
                delhiJodiBettingActivity.openActivity(DelhiCopyPasteActivity.class);
                return;
            }
        }
    }
}
