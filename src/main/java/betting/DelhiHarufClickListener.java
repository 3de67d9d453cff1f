/*
 * Handles taps on the Delhi Haruf betting screen. Action 0 submits bets, and actions 1, 2 and any
 * other value open the Jodi, Crossing and Copy-Paste screens. Submitting checks the busy flag and
 * the market time, then walks digits 0-9. For each digit it reads the andar and bahar fields,
 * checks the amount against the minimum and the maximum, and adds it to one of two JSON arrays.
 * The first invalid amount stops the whole submission with a toast, so nothing partial is sent. If
 * any bet was collected, the screen is marked busy and the request is enqueued.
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

public final class DelhiHarufClickListener implements View.OnClickListener {
    /**
     * 0 submits; 1, 2 and any other value only navigate.
     */
    public final int action;
    public final DelhiHarufBettingActivity activity;

    public DelhiHarufClickListener(DelhiHarufBettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        int currentAction = this.action;
        DelhiHarufBettingActivity delhiHarufBettingActivity = this.activity;
        switch (currentAction) {
            case 0:
                // Once a request has been queued, busy is set, so further taps do nothing instead
                // of sending the same bets again.
                if (!delhiHarufBettingActivity.busy) {
                    // The market-closed check runs before any field is read, so a closed market
                    // rejects even an empty or invalid form.
                    if (BaseActivity.isMarketClosed(delhiHarufBettingActivity.marketTime)) {
                        Toast.makeText(delhiHarufBettingActivity, "Market is closed. Bets not accepted.", 1).show();
                        break;
                    } else {
                        // A per-screen maximum of zero or less falls back to the settings value.
                        // For example, maxSingleBid 0 with a settings limit of 5000 caps each
                        // amount at 5000.
                        int configuredMax = delhiHarufBettingActivity.maxSingleBid;
                        if (configuredMax <= 0) {
                            configuredMax = delhiHarufBettingActivity.settings.getMaxSingleBid();
                        }
                        int maxBid = configuredMax;
                        JsonArray andarBets = new JsonArray();
                        JsonArray baharBets = new JsonArray();
                        long total = 0;
                        int digit = 0;
                        // Digit indexes andarInputs and baharInputs together, so both arrays must
                        // hold at least ten fields.
                        while (digit < 10) {
                            String andarText = BettingUtils.getInputText(delhiHarufBettingActivity.andarInputs[digit]);
                            // Empty fields and the exact text "0" are skipped, not rejected. "00"
                            // does not equal "0", so it parses to 0 and then fails the range check
                            // whenever minBid is above 0.
                            if (!andarText.isEmpty() && !andarText.equals("0")) {
                                long andarAmount;
                                try {
                                    andarAmount = Long.parseLong(andarText);
                                } catch (NumberFormatException unused) {
                                    Toast.makeText(delhiHarufBettingActivity, "Invalid amount", 0).show();
                                    return;
                                }
                                // Both bounds are inclusive. With minBid 10 and maxBid 5000, the
                                // amounts 10 and 5000 pass and 9 is rejected.
                                if (andarAmount >= delhiHarufBettingActivity.minBid && andarAmount <= maxBid) {
                                    total += andarAmount;
                                    JsonObject andarBet = new JsonObject();
                                    // The digit is sent as a string and the amount as a number.
                                    andarBet.addProperty("LottryNumber_andar", String.valueOf(digit));
                                    andarBet.addProperty("Lottryamount_andar", Long.valueOf(andarAmount));
                                    andarBets.add(andarBet);
                                } else {
                                    Toast.makeText(delhiHarufBettingActivity, "Bet amount must be between ₹" + delhiHarufBettingActivity.minBid + " and ₹" + maxBid, 0).show();
                                    // Returning here drops every bet collected so far, including
                                    // andar bets for lower digits.
                                    return;
                                }
                            }
                            String baharText = BettingUtils.getInputText(delhiHarufBettingActivity.baharInputs[digit]);
                            if (!baharText.isEmpty() && !baharText.equals("0")) {
                                long baharAmount;
                                try {
                                    baharAmount = Long.parseLong(baharText);
                                } catch (NumberFormatException unused) {
                                    Toast.makeText(delhiHarufBettingActivity, "Invalid amount", 0).show();
                                    return;
                                }
                                if (baharAmount >= delhiHarufBettingActivity.minBid && baharAmount <= maxBid) {
                                    total += baharAmount;
                                    JsonObject baharBet = new JsonObject();
                                    baharBet.addProperty("LottryNumber_bahar", String.valueOf(digit));
                                    baharBet.addProperty("Lottryamount_bahar", Long.valueOf(baharAmount));
                                    baharBets.add(baharBet);
                                } else {
                                    Toast.makeText(delhiHarufBettingActivity, "Bet amount must be between ₹" + delhiHarufBettingActivity.minBid + " and ₹" + maxBid, 0).show();
                                    return;
                                }
                            }
                            digit++;
                        }
                        // One bet on either side is enough to submit.
                        if (andarBets.size() != 0 || baharBets.size() != 0) {
                            // busy is set and the button disabled before the request is enqueued,
                            // so another tap while it is pending is ignored.
                            delhiHarufBettingActivity.busy = true;
                            delhiHarufBettingActivity.btnSubmit.setEnabled(false);
                            delhiHarufBettingActivity.btnSubmit.setText(delhiHarufBettingActivity.getString(2131820774));
                            JsonObject requestBody = new JsonObject();
                            BettingUtils.addMemberId(delhiHarufBettingActivity.settings, requestBody, "Memberid");
                            requestBody.addProperty("market_id", Integer.valueOf(delhiHarufBettingActivity.marketId));
                            // Sum of every accepted amount on both sides. For example, andar 2 at
                            // 50 and bahar 7 at 100 send 150.
                            requestBody.addProperty("totalLotteriesAmount", Long.valueOf(total));
                            requestBody.addProperty("MarketName", delhiHarufBettingActivity.marketName);
                            requestBody.addProperty("auth_token", delhiHarufBettingActivity.settings.getAuthToken());
                            requestBody.add("Lottries_andar", andarBets);
                            requestBody.add("Lottries_bahar", baharBets);
                            // The response goes to a BetResponseCallback built with 3 and this
                            // screen.
                            delhiHarufBettingActivity.enqueue(ApiClient.getService().placeHarufBet(requestBody), new BetResponseCallback(3, delhiHarufBettingActivity));
                            break;
                        } else {
                            Toast.makeText(delhiHarufBettingActivity, "Enter at least one amount", 0).show();
                            break;
                        }
                    }
                } else {
                    // A tap while busy does nothing.
                    return;
                }
            case 1: {
                // Navigation needs no checks and does not look at the busy flag.
                delhiHarufBettingActivity.openActivity(DelhiJodiBettingActivity.class);
                return;
            }
            case 2: {
                delhiHarufBettingActivity.openActivity(DelhiCrossingActivity.class);
                return;
            }
            default: {
                delhiHarufBettingActivity.openActivity(DelhiCopyPasteActivity.class);
                return;
            }
        }
    }
}
