/*
 * Serves as one Retrofit callback for Delhi and Mumbai bets, profile updates, UTR deposits,
 * referral share, terms and videos. kind picks the branch and target is cast to the screen that
 * kind expects, so a mismatched pair throws ClassCastException. Bet, profile and UTR answers are
 * JsonObjects read through succeeded and message. Each failure branch releases the same screen
 * state as its success branch. Calls made through ApiClient's service arrive on the main thread,
 * so the handlers update views directly. Kinds not listed do nothing.
 */
package callback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.zalvotix.app.R;
import com.zalvotix.app.model.GameSettingsResponse;
import com.zalvotix.app.model.TermsResponse;
import com.zalvotix.app.model.YouTubeLinkResponse;
import com.zalvotix.app.ui.betting.delhi.DelhiCopyPasteActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiHarufBettingActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiJodiBettingActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiFullSangamActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiHalfSangamActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiJodiDigitActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiPannaActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiSingleDigitActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiSpDpTpActivity;
import com.zalvotix.app.ui.more.ReferralActivity;
import com.zalvotix.app.ui.more.TermsActivity;
import com.zalvotix.app.ui.more.WatchVideoActivity;
import com.zalvotix.app.ui.profile.BankDetailsActivity;
import com.zalvotix.app.ui.profile.ChangePasswordActivity;
import com.zalvotix.app.ui.profile.UpiDetailsActivity;
import com.zalvotix.app.ui.wallet.AddFundUtrActivity;

import java.util.List;

import profilehandlers.BankDetailsLoadCallback;
import profilehandlers.UpiDetailsLoadCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit callback for many screens: the kind chooses which screen's result handling runs,
 * and the target is cast to the screen that kind expects.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BetResponseCallback implements Callback {

    // Kinds are 3-4 Delhi bets, 5-9 and 18 Mumbai bets, 10 referral share, 11 terms, 12 videos,
    // 13-15 profile forms and 17 UTR deposit.
    public final int kind;
    public final Object target;

    public BetResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 10:
                referralShare((ReferralActivity) target,
                        response.isSuccessful() ? (GameSettingsResponse) response.body() : null);
                break;
            case 11: {
                // Terms: the progress goes and the terms image loads.
                TermsActivity r = (TermsActivity) target;
                TermsResponse body = (TermsResponse) response.body();
                r.progressBar.setVisibility(View.GONE);
                // With no image URL, the spinner just stays hidden and nothing is loaded.
                if (response.isSuccessful() && body != null && body.termsImage != null) {
                    Glide.with(r).load(body.termsImage).into(r.termsImage);
                }
                break;
            }
            case 12: {
                YouTubeLinkResponse body = (YouTubeLinkResponse) response.body();
                showVideos((WatchVideoActivity) target,
                        response.isSuccessful() && body != null ? body.videos : null);
                break;
            }
            case 13:
            case 14:
            case 15:
                // Retrofit gives a null body for an error status, so the fallback shows the code.
                // For example, a 500 with no JSON reads "Update failed (500)".
                profileSaved(target, succeeded(response), message(response, "Update failed (" + response.code() + ")"));
                break;
            case 3:
            case 4:
                delhiBetResult(target, succeeded(response), message(response, "Bet not placed (" + response.code() + ")"));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 18:
                // kind is passed along because mumbaiBetResult picks the screen class from it, not
                // from the target's type.
                mumbaiBetResult(kind, target, succeeded(response), message(response, "Bet not placed (" + response.code() + ")"));
                break;
            case 17: {
                // UTR deposit request: the server's message, and the button is usable again; a
                // taken request goes back to the home's wallet tab, where it shows as pending.
                AddFundUtrActivity r = (AddFundUtrActivity) target;
                // The toast shows the server's message on any answer, or "Request failed" when the
                // answer has none.
                Toast.makeText(r, message(response, "Request failed"), Toast.LENGTH_SHORT).show();
                if (r.submitButton != null) r.submitButton.setEnabled(true);
                // The toast and the re-enabled button come first, so they happen whether or not
                // the wallet tab opens.
                if (succeeded(response)) r.openHomeWalletTab();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // t.getMessage() may be null, which prints as "null" in the composed texts.
        switch (kind) {
            case 10:
                referralShare((ReferralActivity) target, null);
                break;
            case 11:
                ((TermsActivity) target).progressBar.setVisibility(View.GONE);
                break;
            case 12:
                showVideos((WatchVideoActivity) target, null);
                break;
            case 13:
            case 14:
            case 15:
                profileSaved(target, false, "Update failed: " + t.getMessage());
                break;
            case 3:
            case 4:
                delhiBetResult(target, false, "Bet not placed: " + t.getMessage());
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 18:
                mumbaiBetResult(kind, target, false, "Bet not placed: " + t.getMessage());
                break;
            case 17: {
                AddFundUtrActivity r = (AddFundUtrActivity) target;
                Toast.makeText(r, "Request failed", Toast.LENGTH_SHORT).show();
                if (r.submitButton != null) r.submitButton.setEnabled(true);
                break;
            }
            default:
                break;
        }
    }

    /** Whether the JsonObject answer says status "success". */
    public static boolean succeeded(Response response) {
        JsonObject body = (JsonObject) response.body();
        // This is true only when status equals "success" exactly, case included. A null body or a
        // missing key gives false, so any error status counts as failure.
        return body != null && body.has("status") && "success".equals(body.get("status").getAsString());
    }

    /** The JsonObject answer's message, or the fallback when it has none. */
    private static String message(Response response, String fallback) {
        JsonObject body = (JsonObject) response.body();
        // has() checks only the key. getAsString turns a JSON number into its digits, so a numeric
        // message still shows.
        return body != null && body.has("message") ? body.get("message").getAsString() : fallback;
    }

    /**
     * Mumbai bet result (kinds 5-9 and 18): the message, the busy flag cleared, the submit button freed
     * with its label, and on success the screen's inputs cleared.
     */
    private static void mumbaiBetResult(int kind, Object target, boolean ok, String message) {
        // The toast comes before the per-screen reset, and target must be a Context for it.
        Toast.makeText((Context) target, message, Toast.LENGTH_LONG).show();
        Button submit;
        // The default branch takes kind 18, the SP/DP/TP screen. Every branch assigns submit, so
        // it is set once the switch ends.
        switch (kind) {
            case 5: {
                MumbaiFullSangamActivity r = (MumbaiFullSangamActivity) target;
                r.busy = false;
                submit = r.submitButton;
                if (ok) {
                    r.openPannaInput.setText("");
                    r.closePannaInput.setText("");
                    r.amountInput.setText("");
                }
                break;
            }
            case 6: {
                MumbaiHalfSangamActivity r = (MumbaiHalfSangamActivity) target;
                r.busy = false;
                submit = r.submitButton;
                if (ok) {
                    r.openInput.setText("");
                    r.closeInput.setText("");
                    r.amountInput.setText("");
                }
                break;
            }
            case 7: {
                MumbaiJodiDigitActivity r = (MumbaiJodiDigitActivity) target;
                r.busy = false;
                submit = r.submitButton;
                // With ok in the loop condition, the loop runs zero times on failure and the
                // entered digits stay for a retry.
                for (int n = 0; ok && n < r.digitInputs.length; n++) {
                    r.digitInputs[n].setText("");
                }
                break;
            }
            case 8: {
                MumbaiPannaActivity r = (MumbaiPannaActivity) target;
                r.busy = false;
                submit = r.submitButton;
                if (ok) {
                    // Every amount field in the map is cleared, whichever panna it belongs to.
                    for (EditText input : r.amountInputs.values()) {
                        input.setText("");
                    }
                }
                break;
            }
            case 9: {
                MumbaiSingleDigitActivity r = (MumbaiSingleDigitActivity) target;
                r.busy = false;
                submit = r.submitButton;
                for (int n = 0; ok && n < r.digitInputs.length; n++) {
                    r.digitInputs[n].setText("");
                }
                break;
            }
            default: {
                MumbaiSpDpTpActivity r = (MumbaiSpDpTpActivity) target;
                r.busy = false;
                submit = r.submitButton;
                if (ok) {
                    r.digitInput.setText("");
                    r.amountInput.setText("");
                }
                break;
            }
        }
        // This runs on both outcomes and puts the button back to enabled with the
        // R.string.mumbai_submit label.
        submit.setEnabled(true);
        submit.setText(R.string.mumbai_submit);
    }

    /**
     * Kind 10: the share settings ReferralActivity fetched are stored and shared, as HomeCallback
     * kind 2 does for the home screen; settings is null when the request failed.
     */
    private static void referralShare(ReferralActivity r, GameSettingsResponse settings) {
        // The answer can arrive after the screen has closed. It is then dropped before prefs are
        // written or a share starts.
        if (r.isFinishing() || r.isDestroyed()) {
            return;
        }
        if (settings == null) {
            Toast.makeText(r, "Share settings not configured", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = r.session.prefs.edit();
        // Only a non-null link or text overwrites the stored one, so a reply lacking one keeps the
        // old stored value. shareAppendId is written every time.
        if (settings.shareLink != null) editor.putString("share_link", settings.shareLink);
        if (settings.shareText != null) editor.putString("share_text", settings.shareText);
        editor.putBoolean("share_append_id", settings.shareAppendId).apply();
        // A missing field is shared as "", not as the previously stored value.
        r.shareReferral(settings.shareText != null ? settings.shareText : "", settings.shareLink != null ? settings.shareLink : "", settings.shareAppendId);
    }

    /** Kind 12: the videos fill the grid in place, or the empty view shows (videos null on failure). */
    private static void showVideos(WatchVideoActivity r, List videos) {
        r.loadingBar.setVisibility(View.GONE);
        // The list is cleared before refilling, so a repeated load replaces it rather than
        // appending to it.
        r.videos.clear();
        if (videos != null) r.videos.addAll(videos);
        r.videoAdapter.notifyDataSetChanged();
        // The list and the empty view swap visibility on the final size, so a successful but empty
        // answer also shows the empty view.
        r.videosList.setVisibility(r.videos.isEmpty() ? View.GONE : View.VISIBLE);
        r.emptyView.setVisibility(r.videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Kinds 13-15: a bank, password or UPI update answered. The message shows and the form is
     * released; on success the bank and UPI forms lock and the password screen closes.
     */
    private static void profileSaved(Object target, boolean ok, String message) {
        Toast.makeText((Context) target, message, Toast.LENGTH_LONG).show();
        // Each of the three screens must hold a view with id submitButton. It gets the
        // profile_submit label back and is re-enabled on either outcome.
        Button submit = ((Activity) target).findViewById(R.id.submitButton);
        submit.setText(R.string.profile_submit);
        submit.setEnabled(true);
        // Any target that is neither the bank screen nor the password screen is taken as the UPI
        // screen.
        if (target instanceof BankDetailsActivity) {
            ((BankDetailsActivity) target).loading = false;
            // On success, BankDetailsLoadCallback's static lock locks the bank form.
            if (ok) BankDetailsLoadCallback.lock((BankDetailsActivity) target);
        } else if (target instanceof ChangePasswordActivity) {
            ((ChangePasswordActivity) target).loading = false;
            // The password screen closes only on success. On failure it stays open, and this code
            // does not clear its input.
            if (ok) ((ChangePasswordActivity) target).finish();
        } else {
            ((UpiDetailsActivity) target).saved = ok;
            if (ok) UpiDetailsLoadCallback.lock((UpiDetailsActivity) target);
        }
    }

    /**
     * Delhi bet result (kinds 3 and 4): the message, the submit button freed and its label restored,
     * and on success the screen's inputs cleared.
     */
    private static void delhiBetResult(Object target, boolean ok, String message) {
        Activity activity = (Activity) target;
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // All four Delhi screens must hold a view with id btnSubmit.
        Button submit = activity.findViewById(R.id.btnSubmit);
        submit.setEnabled(true);
        submit.setText(R.string.delhi_submit);
        if (target instanceof DelhiHarufBettingActivity) {
            DelhiHarufBettingActivity haruf = (DelhiHarufBettingActivity) target;
            haruf.busy = false;
            // The haruf arrays must hold at least 10 inputs each and the jodi array at least 100.
            // ok in both loop conditions skips clearing on failure.
            for (int d = 0; ok && d < 10; d++) {
                haruf.andarInputs[d].setText("");
                haruf.baharInputs[d].setText("");
            }
        } else if (target instanceof DelhiJodiBettingActivity) {
            DelhiJodiBettingActivity jodi = (DelhiJodiBettingActivity) target;
            jodi.busy = false;
            for (int n = 0; ok && n < 100; n++) {
                jodi.jodiInputs[n].setText("");
            }
        } else if (target instanceof DelhiCrossingActivity) {
            DelhiCrossingActivity crossing = (DelhiCrossingActivity) target;
            crossing.busy = false;
            if (ok) {
                // performClick runs the Clear button's own handler, so crossing entries are
                // cleared by the same code as a user's tap.
                crossing.btnClear.performClick();
            }
        } else {
            // Any other target is taken as the copy-paste screen.
            DelhiCopyPasteActivity copyPaste = (DelhiCopyPasteActivity) target;
            copyPaste.busy = false;
            if (ok) {
                copyPaste.etNumbers.setText("");
                copyPaste.etAmount.setText("");
            }
        }
    }
}
