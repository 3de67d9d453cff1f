/*
 * Routes clicks from many screens through one View.OnClickListener: the actionId fixed at
 * construction picks a branch in onClick, and target is the object that branch casts and works on.
 * The betting branches read amounts from the screen and check the market close time and the min
 * and max bid. They then build a Gson JsonObject, set a busy flag, disable the submit button and
 * hand the request with a BetResponseCallback to the activity's enqueue. The profile and wallet
 * branches validate text fields the same way before sending member-detail or UTR requests, and the
 * navigation branches only start or finish activities. The retry branch restarts a five-second
 * timer and, when the network is up, runs an ActionRunnable on TaskExecutor.executor. Validation
 * failures in the betting, profile and wallet branches show a short Toast and leave flags and
 * buttons as they were, so the user can correct the input and click again.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.bridge.ResultBridge;

import callback.BetResponseCallback;

import com.zalvotix.app.GameApp;
import com.zalvotix.app.R;
import com.zalvotix.app.ui.NoConnectionActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiFullSangamActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiHalfSangamActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiJodiDigitActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiPannaActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiSingleDigitActivity;
import com.zalvotix.app.ui.games.GamesActivity;
import com.zalvotix.app.ui.home.HomeActivity;
import com.zalvotix.app.ui.more.GameRatesActivity;
import com.zalvotix.app.ui.profile.BankDetailsActivity;
import com.zalvotix.app.ui.profile.ChangePasswordActivity;
import com.zalvotix.app.ui.profile.UpiDetailsActivity;
import com.zalvotix.app.ui.wallet.AddFundActivity;
import com.zalvotix.app.ui.wallet.AddFundQrActivity;
import com.zalvotix.app.ui.wallet.AddFundUtrActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import api.ApiClient;
import api.TaskExecutor;

import task.ActionRunnable;

import util.BettingUtils;

/**
 * Dispatches one click to behaviour chosen by actionId. The target is cast to the type that branch
 * expects, so pairing an id with the wrong target type throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Ids 0 to 14 have branches, and any other value makes a
     * click do nothing.
     */
    public final int actionId;
    /**
     * The object the chosen branch acts on, cast separately in each case. Only id 2 checks for
     * null, where a null target makes the click a no-op.
     */
    public final Object target;

    /**
     * Stores both values as given; target is not checked here, so a mismatch only shows up when
     * the view is clicked.
     */
    public ActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Copied once to a local so every case casts the same reference.
        Object listener = this.target;
        switch (actionId) {

            case 0: {
                ((BaseActivity) listener).onBackPressed();
                break;
            }

            case 1: {
                NoConnectionActivity r = (NoConnectionActivity) listener;
                // The button is disabled before anything else and nothing in this branch enables
                // it again, so a second click cannot start another check while this one is
                // pending.
                r.retryButton.setEnabled(false);
                // Any countdown from an earlier click is cancelled before the new one is stored,
                // so at most one timer started here is live per screen.
                CountDownTimer countDownTimer = r.retryTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 5 * 1000L gives 5000 ms; the L suffix keeps the arithmetic in long.
                long delayMillis = 5 * 1000L;
                // CountDownTimer.start() returns the timer itself, so the running instance is what
                // lands in retryTimer for the next click to cancel.
                r.retryTimer = new RetryCountDownTimer(r, delayMillis).start();
                // Connectivity is checked on the device before any work is queued. When offline,
                // the screen shows its error and no background task starts, though the timer above
                // is already running.
                if (!GameApp.isNetworkAvailable()) {
                    r.showError("no_internet");
                    break;
                } else {
                    // ResultBridge wraps the activity and is handed to the ActionRunnable, which
                    // runs on TaskExecutor.executor rather than on the thread that delivered the
                    // click.
                    ResultBridge resultBridge = new ResultBridge(1, r);
                    ActionRunnable actionRunnable = new ActionRunnable(r, 8, resultBridge);
                    TaskExecutor.executor.execute(actionRunnable);
                    break;
                }
            }

            case 2: {
                // Casting null to Runnable succeeds, so a null target reaches the check below and
                // is ignored. Otherwise the Runnable runs synchronously on the click thread.
                Runnable runnable = (Runnable) listener;
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
            }

            case 3: {
                MumbaiFullSangamActivity r = (MumbaiFullSangamActivity) listener;
                // busy is set just before a request is queued, so while it is true every click on
                // this screen is ignored with no message.
                if (!r.busy) {
                    // The market-close check comes before any field is read, so a closed market is
                    // reported even when every input is empty.
                    if (BaseActivity.isMarketClosed(r.closeTime)) {
                        Toast.makeText(r, "Market is closed. Betting is not allowed.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Both panna texts are trimmed. Each must have at least three characters and,
                    // when the matching allowed list is non-empty, appear in it exactly.
                    String openPanna = r.openPannaInput.getText().toString().trim();
                    String closePanna = r.closePannaInput.getText().toString().trim();
                    String amountText = BettingUtils.getInputText(r.amountInput);
                    if (openPanna.length() < 3) {
                        Toast.makeText(r, "Enter Open Panna (3 digits)", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (!r.openPannaList.isEmpty() && !r.openPannaList.contains(openPanna)) {
                        Toast.makeText(r, "Wrong Open Panna! Enter a valid 3-digit panna.", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (closePanna.length() < 3) {
                        Toast.makeText(r, "Enter Close Panna (3 digits)", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (!r.closePannaList.isEmpty() && !r.closePannaList.contains(closePanna)) {
                        Toast.makeText(r, "Wrong Close Panna! Enter a valid 3-digit panna.", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (amountText.isEmpty()) {
                        Toast.makeText(r, "Enter amount", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        try {
                            // Text that is not a valid long, such as 12a or a value past
                            // Long.MAX_VALUE, throws and lands in the catch that shows Invalid
                            // amount.
                            long amount = Long.parseLong(amountText);
                            if (amount <= 0) {
                                Toast.makeText(r, "Amount must be greater than 0", Toast.LENGTH_SHORT).show();
                            } else {
                                // A maxBid of zero or below is replaced by the sangam default from
                                // pricing. For example, maxBid 0 with a default of 10000 makes the
                                // allowed range minBid to 10000.
                                int maxBid = r.maxBid;
                                if (maxBid <= 0) {
                                    maxBid = r.pricing.getDefaultMaxBidSangam();
                                }
                                // Both bounds are inclusive: with minBid 10 and maxBid 5000, the
                                // amounts 10 and 5000 pass while 9 and 5001 show the range toast.
                                if (amount < r.minBid || amount > ((long) maxBid)) {
                                    Toast.makeText(r, "Bet amount must be between ₹" + r.minBid + " and ₹" + maxBid, Toast.LENGTH_SHORT).show();
                                } else {
                                    // busy and the disabled button are set before the body is
                                    // built, so a second tap during submission is dropped by the
                                    // busy check above.
                                    r.busy = true;
                                    r.submitButton.setEnabled(false);
                                    r.submitButton.setText(r.getString(R.string.submitting));
                                    // market_id goes in as a number, both pannas as strings and
                                    // the amount as a long.
                                    JsonObject body = new JsonObject();
                                    BettingUtils.addMemberId(r.pricing, body, "member_id");
                                    body.addProperty("auth_token", r.pricing.getAuthToken());
                                    body.addProperty("market_id", Integer.valueOf(r.marketId));
                                    body.addProperty("market_name", r.marketName);
                                    body.addProperty("game_name", "Full Sangam");
                                    body.addProperty("mumbai_game_id", 7);
                                    body.addProperty("bet_type", "Close");
                                    body.addProperty("play_type", "Close");
                                    body.addProperty("bet_number_sangam_one", openPanna);
                                    body.addProperty("bet_number_sangam_second", closePanna);
                                    body.addProperty("bet_amount", Long.valueOf(amount));
                                    // Nothing in this branch clears busy or re-enables the button,
                                    // so the screen stays locked until code outside this method
                                    // changes them.
                                    r.enqueue(ApiClient.getService().placeSangamBet(body), new BetResponseCallback(5, r));
                                    break;
                                }
                            }
                        } catch (NumberFormatException unused) {
                            Toast.makeText(r, "Invalid amount", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after a toast from the amount checks or from the catch. No flag
                        // or button has been touched on either path.
                        break;
                    }
                }
                break;
            }

            case 4: {
                MumbaiHalfSangamActivity r = (MumbaiHalfSangamActivity) listener;
                if (!r.busy) {
                    if (BaseActivity.isMarketClosed(r.closeTime)) {
                        Toast.makeText(r, "Market is closed. Betting is not allowed.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Unlike full sangam, the amount is validated before the panna, so amount
                    // errors are reported first.
                    String amountText = BettingUtils.getInputText(r.amountInput);
                    if (amountText.isEmpty()) {
                        Toast.makeText(r, "Enter amount", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        try {
                            long amount = Long.parseLong(amountText);
                            if (amount <= 0) {
                                Toast.makeText(r, "Amount must be greater than 0", Toast.LENGTH_SHORT).show();
                            } else {
                                int maxBid = r.maxBid;
                                if (maxBid <= 0) {
                                    maxBid = r.pricing.getDefaultMaxBidSangam();
                                }
                                if (amount < r.minBid || amount > ((long) maxBid)) {
                                    Toast.makeText(r, "Bet amount must be between ₹" + r.minBid + " and ₹" + maxBid, Toast.LENGTH_SHORT).show();
                                } else {
                                    // selectedDigit stays empty when the spinner has no selection,
                                    // and that empty string is what gets sent as the digit.
                                    String selectedDigit = "";
                                    String playType;
                                    String firstNumber;
                                    String secondNumber;
                                    // The open toggle decides which side is the typed panna. In
                                    // open mode the spinner digit goes to bet_number_sangam_one
                                    // and the panna to bet_number_sangam_second; otherwise the two
                                    // swap and play_type becomes Close.
                                    if (r.openModeButton.isChecked()) {
                                        if (r.openSpinner.getSelectedItem() != null) {
                                            selectedDigit = r.openSpinner.getSelectedItem().toString();
                                        }
                                        secondNumber = r.openInput.getText().toString().trim();
                                        if (secondNumber.length() < 3) {
                                            Toast.makeText(r, "Enter Close Panna (3 digits)", Toast.LENGTH_SHORT).show();
                                            // Leaving the switch here keeps busy false, so the
                                            // user can fix the panna and submit again.
                                            break;
                                        } else if (!r.openList.isEmpty() && !r.openList.contains(secondNumber)) {
                                            Toast.makeText(r, "Wrong Panna! Enter a valid 3-digit panna.", Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                        playType = "Open";
                                        firstNumber = selectedDigit;
                                    } else {
                                        firstNumber = r.closeInput.getText().toString().trim();
                                        if (r.closeSpinner.getSelectedItem() != null) {
                                            selectedDigit = r.closeSpinner.getSelectedItem().toString();
                                        }
                                        if (firstNumber.length() < 3) {
                                            Toast.makeText(r, "Enter Open Panna (3 digits)", Toast.LENGTH_SHORT).show();
                                            break;
                                        } else if (!r.openList.isEmpty() && !r.openList.contains(firstNumber)) {
                                            Toast.makeText(r, "Wrong Panna! Enter a valid 3-digit panna.", Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                        playType = "Close";
                                        secondNumber = selectedDigit;
                                    }
                                    // Reached only after amount and panna both pass. From here the
                                    // flow matches full sangam, with mumbai_game_id 6 and bet_type
                                    // fixed at Close whatever the toggle shows.
                                    r.busy = true;
                                    r.submitButton.setEnabled(false);
                                    r.submitButton.setText(r.getString(R.string.submitting));
                                    JsonObject body = new JsonObject();
                                    BettingUtils.addMemberId(r.pricing, body, "member_id");
                                    body.addProperty("auth_token", r.pricing.getAuthToken());
                                    body.addProperty("market_id", Integer.valueOf(r.marketId));
                                    body.addProperty("market_name", r.marketName);
                                    body.addProperty("game_name", "Half Sangam");
                                    body.addProperty("mumbai_game_id", 6);
                                    body.addProperty("bet_type", "Close");
                                    body.addProperty("play_type", playType);
                                    body.addProperty("bet_number_sangam_one", firstNumber);
                                    body.addProperty("bet_number_sangam_second", secondNumber);
                                    body.addProperty("bet_amount", Long.valueOf(amount));
                                    r.enqueue(ApiClient.getService().placeSangamBet(body), new BetResponseCallback(6, r));
                                    break;
                                }
                            }
                        } catch (NumberFormatException unused) {
                            Toast.makeText(r, "Invalid amount", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                break;
            }

            case 5: {
                MumbaiJodiDigitActivity r = (MumbaiJodiDigitActivity) listener;
                if (!r.busy) {
                    if (BaseActivity.isMarketClosed(r.closeTime)) {
                        Toast.makeText(r, "Market is closed. Betting is not allowed.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The bid ceiling is resolved once before the loop, falling back to the jodi
                    // default when maxBid is zero or below.
                    int maxBid = r.maxBid;
                    if (maxBid <= 0) {
                        maxBid = r.pricing.getDefaultMaxBidJodi();
                    }
                    JsonArray bets = new JsonArray();
                    long total = 0;
                    // Scans the inputs in index order from 0 to 99, so digitInputs must hold at
                    // least 100 fields or the loop throws ArrayIndexOutOfBoundsException.
                    for (int index = 0; index < 100; index++) {
                        String amountText = BettingUtils.getInputText(r.digitInputs[index]);
                        // Only the exact text "0" counts as blank. "00" is parsed to 0 and then
                        // meets the range check. Text that is not a valid long ends the submission
                        // with the "Invalid amount" toast.
                        if (!amountText.isEmpty() && !amountText.equals("0")) {
                            long amount;
                            try {
                                amount = Long.parseLong(amountText);
                            } catch (NumberFormatException unused) {
                                Toast.makeText(r, "Invalid amount", Toast.LENGTH_SHORT).show();
                                // return rather than break leaves onClick at once. Bets gathered
                                // so far are discarded, nothing is sent and busy stays false.
                                return;
                            }
                            if (amount < r.minBid || amount > maxBid) {
                                Toast.makeText(r, "Bet amount must be between ₹" + r.minBid + " and ₹" + maxBid, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // total sums only the accepted amounts: 10 on index 7 and 20 on index
                            // 42 give a total of 30 and two entries in bets.
                            total += amount;
                            JsonObject bet = new JsonObject();
                            // %02d pads the index to two characters, so index 7 is sent as 07 and
                            // 42 as 42.
                            bet.addProperty("number", String.format("%02d", index));
                            bet.addProperty("amount", Long.valueOf(amount));
                            bets.add(bet);
                        }
                    }
                    // When every input is blank or exactly 0 the array is empty, and that is
                    // reported instead of sending a request with no bets.
                    if (bets.size() == 0) {
                        Toast.makeText(r, "Enter at least one amount", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        r.busy = true;
                        r.submitButton.setEnabled(false);
                        r.submitButton.setText(r.getString(R.string.submitting));
                        JsonObject body = new JsonObject();
                        BettingUtils.addMemberId(r.pricing, body, "member_id");
                        body.addProperty("market_id", Integer.valueOf(r.marketId));
                        // totalLotteriesAmount carries the sum built in the loop, alongside the
                        // per-number list under mumbai_betting.
                        body.addProperty("totalLotteriesAmount", Long.valueOf(total));
                        body.addProperty("market_name", r.marketName);
                        body.addProperty("game_name", "Jodi Digit");
                        body.addProperty("mumbai_game_id", 2);
                        body.addProperty("auth_token", r.pricing.getAuthToken());
                        body.addProperty("bet_type", "Close");
                        body.addProperty("play_type", "Open");
                        body.add("mumbai_betting", bets);
                        r.enqueue(ApiClient.getService().placeDigitBet(body), new BetResponseCallback(7, r));
                        break;
                    }
                }
                break;
            }

            case 6: {
                MumbaiPannaActivity r = (MumbaiPannaActivity) listener;
                if (!r.busy) {
                    if (BaseActivity.isMarketClosed(r.closeTime)) {
                        Toast.makeText(r, "Market is closed. Betting is not allowed.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    int maxBid = r.maxBid;
                    // Falls back to the panna default maximum when maxBid is zero or below.
                    if (maxBid <= 0) {
                        maxBid = r.pricing.getDefaultMaxBidPanna();
                    }
                    JsonArray bets = new JsonArray();
                    long total = 0;
                    // Each map key becomes the bet number as is, and bets are added in the map's
                    // iteration order.
                    for (Map.Entry<String, EditText> entry : r.amountInputs.entrySet()) {
                        String amountText = BettingUtils.getInputText(entry.getValue());
                        if (!amountText.isEmpty() && !amountText.equals("0")) {
                            long amount;
                            try {
                                amount = Long.parseLong(amountText);
                            } catch (NumberFormatException unused) {
                                Toast.makeText(r, "Invalid amount", Toast.LENGTH_SHORT).show();
                                // The first bad amount stops the whole submission, and the fields
                                // after it are not read.
                                return;
                            }
                            if (amount < r.minBid || amount > maxBid) {
                                Toast.makeText(r, "Bet amount must be between ₹" + r.minBid + " and ₹" + maxBid, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            total += amount;
                            JsonObject bet = new JsonObject();
                            bet.addProperty("number", entry.getKey());
                            bet.addProperty("amount", Long.valueOf(amount));
                            bets.add(bet);
                        }
                    }
                    if (bets.size() == 0) {
                        Toast.makeText(r, "Enter at least one amount", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // bet_type and play_type both come from the open radio: checked gives
                        // Open, unchecked gives Close.
                        String playType = r.openRadio.isChecked() ? "Open" : "Close";
                        String pannaType = r.pannaType;
                        String gameName;
                        int gameId;
                        // pannaType picks the game name and id: double gives 4, triple gives 5,
                        // and any other text falls to Single Panna with 3. A null pannaType throws
                        // NullPointerException here.
                        if (pannaType.equals("double")) {
                            gameName = "Double Panna";
                            gameId = 4;
                        } else if (pannaType.equals("triple")) {
                            gameName = "Triple Panna";
                            gameId = 5;
                        } else {
                            gameName = "Single Panna";
                            gameId = 3;
                        }
                        r.busy = true;
                        r.submitButton.setEnabled(false);
                        r.submitButton.setText(r.getString(R.string.submitting));
                        JsonObject body = new JsonObject();
                        BettingUtils.addMemberId(r.pricing, body, "member_id");
                        body.addProperty("market_id", Integer.valueOf(r.marketId));
                        body.addProperty("totalLotteriesAmount", Long.valueOf(total));
                        body.addProperty("market_name", r.marketName);
                        body.addProperty("game_name", gameName);
                        body.addProperty("mumbai_game_id", Integer.valueOf(gameId));
                        body.addProperty("auth_token", r.pricing.getAuthToken());
                        body.addProperty("bet_type", playType);
                        body.addProperty("play_type", playType);
                        body.add("mumbai_betting", bets);
                        r.enqueue(ApiClient.getService().placePannaBet(body), new BetResponseCallback(8, r));
                        break;
                    }
                }
                break;
            }

            case 7: {
                MumbaiSingleDigitActivity r = (MumbaiSingleDigitActivity) listener;
                if (!r.busy) {
                    if (BaseActivity.isMarketClosed(r.closeTime)) {
                        Toast.makeText(r, "Market is closed. Betting is not allowed.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    int maxBid = r.maxBid;
                    // Falls back to the ank default maximum when maxBid is zero or below.
                    if (maxBid <= 0) {
                        maxBid = r.pricing.getDefaultMaxBidAnk();
                    }
                    JsonArray bets = new JsonArray();
                    long total = 0;
                    // One input per digit 0 to 9. The digit is sent without padding, so 3 is sent
                    // as 3.
                    for (int digit = 0; digit < 10; digit++) {
                        String amountText = BettingUtils.getInputText(r.digitInputs[digit]);
                        if (!amountText.isEmpty() && !amountText.equals("0")) {
                            long amount;
                            try {
                                amount = Long.parseLong(amountText);
                            } catch (NumberFormatException unused) {
                                Toast.makeText(r, "Invalid amount", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (amount < r.minBid || amount > maxBid) {
                                Toast.makeText(r, "Bet amount must be between ₹" + r.minBid + " and ₹" + maxBid, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            total += amount;
                            JsonObject bet = new JsonObject();
                            bet.addProperty("number", String.valueOf(digit));
                            bet.addProperty("amount", Long.valueOf(amount));
                            bets.add(bet);
                        }
                    }
                    if (bets.size() == 0) {
                        Toast.makeText(r, "Enter at least one amount", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // The same open and close rule as panna. The request goes to
                        // placeDigitBet, as jodi's does, but with mumbai_game_id 1.
                        String playType = r.openRadio.isChecked() ? "Open" : "Close";
                        r.busy = true;
                        r.submitButton.setEnabled(false);
                        r.submitButton.setText(r.getString(R.string.submitting));
                        JsonObject body = new JsonObject();
                        BettingUtils.addMemberId(r.pricing, body, "member_id");
                        body.addProperty("market_id", Integer.valueOf(r.marketId));
                        body.addProperty("totalLotteriesAmount", Long.valueOf(total));
                        body.addProperty("market_name", r.marketName);
                        body.addProperty("game_name", "Single Digit");
                        body.addProperty("mumbai_game_id", 1);
                        body.addProperty("auth_token", r.pricing.getAuthToken());
                        body.addProperty("bet_type", playType);
                        body.addProperty("play_type", playType);
                        body.add("mumbai_betting", bets);
                        r.enqueue(ApiClient.getService().placeDigitBet(body), new BetResponseCallback(9, r));
                        break;
                    }
                }
                break;
            }

            case 8: {
                GamesActivity r = (GamesActivity) listener;
                // Only finishes the screen, so whatever activity sits beneath it in the back stack
                // is shown.
                r.finish();
                break;
            }

            case 9: {
                GameRatesActivity r = (GameRatesActivity) listener;
                // Starts HomeActivity with a plain intent and then finishes this screen, so this
                // screen is no longer in the back stack.
                Intent intent = new Intent(r, HomeActivity.class);
                r.startActivity(intent);
                r.finish();
                break;
            }

            // loading is set just before the request is queued; clicks are ignored while it holds.
            case 10: {
                BankDetailsActivity r = (BankDetailsActivity) listener;
                if (!r.loading) {
                    // A readOnly screen returns without any message, so clicks there have no
                    // visible effect.
                    if (r.readOnly) {
                        return;
                    }

                    // Each field is read only when getText is non-null and is otherwise treated as
                    // empty. The branch name is read too but is not a required field.
                    String holder = r.accountHolderField.getText() != null ? BettingUtils.getInputText(r.accountHolderField) : "";
                    String acc = r.accountNumberField.getText() != null ? BettingUtils.getInputText(r.accountNumberField) : "";
                    String ifsc = r.ifscField.getText() != null ? BettingUtils.getInputText(r.ifscField) : "";
                    String bank = r.bankNameField.getText() != null ? BettingUtils.getInputText(r.bankNameField) : "";
                    String branch = r.branchNameField.getText() != null ? BettingUtils.getInputText(r.branchNameField) : "";

                    // Holder, account number, IFSC and bank are required, and if any is empty the
                    // else branch shows one combined message.
                    if (!holder.isEmpty() && !acc.isEmpty() && !ifsc.isEmpty() && !bank.isEmpty()) {
                        // The account number must be 9 to 18 digits and nothing else: 123456789
                        // passes, while 12345678 and 1234-5678-9 fail.
                        if (!acc.matches("^[0-9]{9,18}$")) {
                            Toast.makeText(r, "Invalid account number (9-18 digits only)", Toast.LENGTH_SHORT).show();
                        } else if (!ifsc.toUpperCase().matches("^[A-Z]{4}0[A-Z0-9]{6}$")) {
                            Toast.makeText(r, "Invalid IFSC code (eg: SBIN0001234)", Toast.LENGTH_SHORT).show();
                        } else if (!holder.matches("^[a-zA-Z ]{1,60}$")) {
                            Toast.makeText(r, "Invalid name — only letters allowed", Toast.LENGTH_SHORT).show();
                        } else {
                            // loading is set only after every check passes, so a rejected form can
                            // be resubmitted right away.
                            r.loading = true;
                            r.submitButton.setEnabled(false);
                            r.submitButton.setText(r.getString(R.string.submitting));
                            JsonObject body = new JsonObject();
                            BettingUtils.addMemberId(r.session, body, "member_id");
                            body.addProperty("auth_token", r.session.getAuthToken());
                            body.addProperty("ac_holder_name", holder);
                            body.addProperty("account_no", acc);
                            body.addProperty("ifsc_code", ifsc.toUpperCase());
                            body.addProperty("bank_name", bank);
                            body.addProperty("branch_name", branch);
                            // The bank, password and wallet branches all call updateMemberDetails;
                            // they differ in the body fields and in the code passed to
                            // BetResponseCallback.
                            r.enqueue(ApiClient.getService().updateMemberDetails(body), new BetResponseCallback(13, r));
                        }
                    } else {
                        Toast.makeText(r, "Fill all required fields", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                break;
            }

            case 11: {
                ChangePasswordActivity r = (ChangePasswordActivity) listener;
                if (!r.loading) {
                    // Each field is read only when getText is non-null, so a null text counts as
                    // empty and fails the first check.
                    String current = r.currentPasswordField.getText() != null ? BettingUtils.getInputText(r.currentPasswordField) : "";
                    String newPass = r.newPasswordField.getText() != null ? BettingUtils.getInputText(r.newPasswordField) : "";
                    String confirm = r.confirmPasswordField.getText() != null ? BettingUtils.getInputText(r.confirmPasswordField) : "";

                    // Checks run in order: any empty field, then a mismatch, then the length, so
                    // only the first failing rule is reported.
                    if (current.isEmpty() || newPass.isEmpty() || confirm.isEmpty()) {
                        Toast.makeText(r, "Fill all fields", Toast.LENGTH_SHORT).show();
                    } else if (!newPass.equals(confirm)) {
                        Toast.makeText(r, "Passwords do not match", Toast.LENGTH_SHORT).show();
                    } else if (newPass.length() < 6) {
                        Toast.makeText(r, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                    } else {
                        r.loading = true;
                        r.submitButton.setEnabled(false);
                        r.submitButton.setText(r.getString(R.string.submitting));
                        JsonObject body = new JsonObject();
                        BettingUtils.addMemberId(r.session, body, "member_id");
                        body.addProperty("auth_token", r.session.getAuthToken());
                        // The current password is sent as old_password and the new one as
                        // member_password. The confirmation is only compared here and is not sent.
                        body.addProperty("old_password", current);
                        body.addProperty("member_password", newPass);
                        r.enqueue(ApiClient.getService().updateMemberDetails(body), new BetResponseCallback(14, r));
                    }
                }
                break;
            }

            case 12: {
                UpiDetailsActivity r = (UpiDetailsActivity) listener;
                // The form is ignored while saved or loaded is true. saved is set below before the
                // request, so repeat clicks after a valid submit do nothing.
                if (!r.saved && !r.loaded) {
                    // The three wallet values are read from paytmField, googlePayField and
                    // phonePeField, in that order, and sent under the paytm, google pay and
                    // phonepe keys.
                    String paytm = r.paytmField.getText() != null ? BettingUtils.getInputText(r.paytmField) : "";
                    String gpay = r.googlePayField.getText() != null ? BettingUtils.getInputText(r.googlePayField) : "";
                    String phonepe = r.phonePeField.getText() != null ? BettingUtils.getInputText(r.phonePeField) : "";

                    // At least one of the three values must be non-empty. Empty ones are skipped
                    // by the checks but still sent as empty strings.
                    if (paytm.isEmpty() && gpay.isEmpty() && phonepe.isEmpty()) {
                        Toast.makeText(r, "Enter at least one UPI / mobile number", Toast.LENGTH_SHORT).show();
                    } else {
                        // Pairs each value with its display label so a failure toast can name the
                        // field.
                        String[][] fieldPairs = {
                                {"Paytm", paytm},
                                {"Google Pay", gpay},
                                {"PhonePe", phonepe}
                        };
                        boolean valid = true;
                        for (String[] pair : fieldPairs) {
                            String name = pair[0];
                            String value = pair[1];
                            if (value.isEmpty()) continue;
                            // Rules run per value in order: longer than 50 characters, then a
                            // space or one of < > ', then the format check. The first failure ends
                            // the loop and the later values are not checked.
                            if (value.length() > 50) {
                                Toast.makeText(r, name + ": Too long (max 50 chars)", Toast.LENGTH_SHORT).show();
                                valid = false;
                                break;
                            }
                            if (value.contains(" ") || value.contains("<") || value.contains(">") || value.contains("'")) {
                                Toast.makeText(r, name + ": Invalid characters", Toast.LENGTH_SHORT).show();
                                valid = false;
                                break;
                            }
                            boolean isPhone = value.matches("^[6-9][0-9]{9}$");
                            boolean isUpi = value.matches("^[a-zA-Z0-9._\\-]+@[a-zA-Z0-9]+$");
                            if (!isPhone && !isUpi) {
                                Toast.makeText(r, name + ": Enter 10-digit mobile or valid UPI ID (eg: number@paytm)", Toast.LENGTH_SHORT).show();
                                valid = false;
                                break;
                            }
                        }
                        // Reached with valid still true only when every non-empty value passed all
                        // three rules.
                        if (valid) {
                            r.saved = true;
                            r.submitButton.setEnabled(false);
                            r.submitButton.setText(r.getString(R.string.submitting));
                            JsonObject body = new JsonObject();
                            BettingUtils.addMemberId(r.session, body, "member_id");
                            body.addProperty("auth_token", r.session.getAuthToken());
                            body.addProperty("paytm_no", paytm);
                            body.addProperty("google_pay_no", gpay);
                            body.addProperty("phone_pay_no", phonepe);
                            r.enqueue(ApiClient.getService().updateMemberDetails(body), new BetResponseCallback(15, r));
                        }
                    }
                    break;
                }
                break;
            }

            case 13: {
                AddFundActivity r = (AddFundActivity) listener;
                // This branch has no busy flag, so each valid click starts another
                // AddFundQrActivity.
                String amountStr = r.amountInput.getText() != null
                        ? BettingUtils.getInputText(r.amountInput) : "";

                if (amountStr.isEmpty()) {
                    Toast.makeText(r, "Amount दर्ज करें", Toast.LENGTH_SHORT).show();
                    break;
                }

                long amount;
                // A non-numeric entry or a value past Long.MAX_VALUE shows Invalid amount and
                // stops here.
                try { amount = Long.parseLong(amountStr); }
                catch (NumberFormatException e) {
                    Toast.makeText(r, "Invalid amount", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The range is inclusive on both ends and taken from the activity: with minAmount
                // 100 and maxAmount 50000, 100 passes and 99 fails.
                if (amount < r.minAmount || amount > r.maxAmount) {
                    Toast.makeText(r,
                            "Amount ₹" + r.minAmount + " – ₹" + r.maxAmount + " के बीच होना चाहिए",
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent intent = new Intent(r, AddFundQrActivity.class);
                // The next screen gets the text as returned by getInputText, not the parsed long,
                // so an entry of 0500 is checked as 500 but passed on as 0500.
                intent.putExtra("amount", amountStr);
                r.startActivity(intent);
                break;
            }

            case 14: {
                AddFundUtrActivity r = (AddFundUtrActivity) listener;
                // A null view and a null text are both read as empty, so either one leads to the
                // matching empty-value toast below.
                String utr = r.utrInput != null && r.utrInput.getText() != null
                        ? BettingUtils.getInputText(r.utrInput) : "";
                String amount = r.amountInput != null && r.amountInput.getText() != null
                        ? BettingUtils.getInputText(r.amountInput) : "";

                // UTR is checked before amount. Neither is parsed or checked for format, and the
                // amount goes into the body as a string.
                if (utr.isEmpty()) {
                    Toast.makeText(r, "Enter UTR number", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (amount.isEmpty()) {
                    Toast.makeText(r, "Enter amount", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Only the button is disabled here; this branch has no separate busy flag, and a
                // null button is skipped.
                if (r.submitButton != null) r.submitButton.setEnabled(false);

                JsonObject body = new JsonObject();
                BettingUtils.addMemberId(r.session, body, "member_id");
                body.addProperty("auth_token", r.session.getAuthToken());
                body.addProperty("amount", amount);
                body.addProperty("utr", utr);
                // The request goes to submitUtr, and its response is handled by a
                // BetResponseCallback created with code 17 and this activity.
                r.enqueue(ApiClient.getService().submitUtr(body), new BetResponseCallback(17, r));
                break;
            }
        }
    }
}
