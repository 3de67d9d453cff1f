/*
 * Each button of the Crossing screen gets its own instance, and all of them share the activity's
 * crossingEntries, betAmount, busy flag and two inputs. Submit works in two presses. The first,
 * with no entries, validates the inputs, expands them into pairs and renders them. The second,
 * with entries present, checks the market time and sends them all in one jodi request. The busy
 * flag and the disabled button hold off a repeat send while that request is out; its reply goes to
 * a BetResponseCallback of kind 4.
 */
package listeners;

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

import java.util.LinkedHashSet;

/**
 * Click handler for the Crossing screen. Kind 0 clears the entries, 1 submits, 2, 3 and 4 open the
 * Jodi, Haruf and Copy-Paste screens. Submit first turns the digits in etFirst and the amount in
 * etSecond into every two-digit pair of those digits; with entries shown it sends them as jodi
 * bets.
 */
public final class DelhiCrossingClickListener implements View.OnClickListener {
    public final DelhiCrossingActivity activity;
    public final int kind;

    public DelhiCrossingClickListener(DelhiCrossingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DelhiCrossingActivity act = this.activity;
        switch (this.kind) {
            case 0:
                // Resetting betAmount and both inputs along with the entries returns submit to its
                // first, expanding step; renderBets and updateTotal then show the empty list.
                act.crossingEntries.clear();
                act.betAmount = 0;
                act.etFirst.setText("");
                act.etSecond.setText("");
                act.renderBets();
                act.updateTotal();
                return;
            case 1:
                // A request is already out, so the tap is ignored to prevent a second send.
                if (act.busy) {
                    return;
                }
                if (act.crossingEntries.isEmpty()) {
                    String digits = BettingUtils.getInputText(act.etFirst);
                    String amountText = BettingUtils.getInputText(act.etSecond);
                    if (digits.isEmpty() || amountText.isEmpty()) {
                        Toast.makeText(act, "Enter digits and amount", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A positive per-screen maxJodiBid wins; zero or below falls back to the
                    // stored jodi limit, which is 200 when the setting is absent.
                    int maxBid = act.maxJodiBid > 0 ? act.maxJodiBid : act.settings.getMaxJodiBid();
                    long amount;
                    try {
                        amount = Long.parseLong(amountText);
                    } catch (NumberFormatException unused) {
                        Toast.makeText(act, "Invalid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both bounds are inclusive: with minBid 10 and maxBid 200, amounts of 10 and
                    // 200 pass, while 9 and 201 are refused.
                    if (amount < act.minBid || amount > maxBid) {
                        Toast.makeText(act, "Bet amount must be between ₹" + act.minBid + " and ₹" + maxBid, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each digit counts once: "123" gives 11, 12, 13, 21, ... 33.
                    LinkedHashSet<Character> unique = new LinkedHashSet<>();
                    for (char c : digits.toCharArray()) {
                        unique.add(c);
                    }
                    // Pairs follow the order in which digits first appeared, and each digit also
                    // pairs with itself, so n distinct digits give n×n entries: "31" gives 33, 31,
                    // 13, 11.
                    for (char first : unique) {
                        for (char second : unique) {
                            act.crossingEntries.add("" + first + second);
                        }
                    }
                    // One amount applies to every entry; the entries stay until cleared, so the
                    // next submit tap sends them.
                    act.betAmount = amount;
                    act.renderBets();
                    act.updateTotal();
                    return;
                }
                // The market time is checked only on the sending step, so pairs can still be built
                // while the market is closed.
                if (BaseActivity.isMarketClosed(act.marketTime)) {
                    Toast.makeText(act, "Market is closed. Bets not accepted.", Toast.LENGTH_LONG).show();
                    return;
                }
                JsonArray bets = new JsonArray();
                for (String entry : act.crossingEntries) {
                    JsonObject bet = new JsonObject();
                    bet.addProperty("LottryNumber_jodi", entry);
                    bet.addProperty("Lottryamount_jodi", act.betAmount);
                    bets.add(bet);
                }
                act.busy = true;
                act.btnSubmit.setEnabled(false);
                act.btnSubmit.setText(act.getString(2131820774));
                JsonObject requestBody = new JsonObject();
                BettingUtils.addMemberId(act.settings, requestBody, "Memberid");
                requestBody.addProperty("market_id", act.marketId);
                // The total is the entry count times the per-entry amount: 9 pairs at 50 give 450.
                requestBody.addProperty("totalLotteriesAmount", act.crossingEntries.size() * act.betAmount);
                requestBody.addProperty("MarketName", act.marketName);
                requestBody.addProperty("auth_token", act.settings.getAuthToken());
                requestBody.add("Lottries_jodi", bets);
                // The request runs through the activity's enqueue; kind 4 selects how
                // BetResponseCallback treats the reply.
                act.enqueue(ApiClient.getService().placeJodiBet(requestBody), new BetResponseCallback(4, act));
                return;
            case 2:
                act.openActivity(DelhiJodiBettingActivity.class);
                return;
            case 3:
                act.openActivity(DelhiHarufBettingActivity.class);
                return;
            // Kind 4 and any unlisted kind open the Copy-Paste screen.
            default:
                act.openActivity(DelhiCopyPasteActivity.class);
                return;
        }
    }
}
