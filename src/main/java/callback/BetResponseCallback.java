package callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit callback for many screens: the kind chooses which screen's result handling runs,
 * and the target is cast to the screen that kind expects.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BetResponseCallback implements Callback {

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
                referralShare((com.zalvotix.app.ui.more.ReferralActivity) target,
                        response.isSuccessful() ? (com.zalvotix.app.model.GameSettingsResponse) response.body() : null);
                break;
            case 11: {
                // Terms: the progress goes and the terms image loads.
                com.zalvotix.app.ui.more.TermsActivity r = (com.zalvotix.app.ui.more.TermsActivity) target;
                com.zalvotix.app.model.TermsResponse body = (com.zalvotix.app.model.TermsResponse) response.body();
                r.progressBar.setVisibility(android.view.View.GONE);
                if (response.isSuccessful() && body != null && body.termsImage != null) {
                    com.bumptech.glide.Glide.with(r).load(body.termsImage).into(r.termsImage);
                }
                break;
            }
            case 12: {
                com.zalvotix.app.model.YouTubeLinkResponse body = (com.zalvotix.app.model.YouTubeLinkResponse) response.body();
                showVideos((com.zalvotix.app.ui.more.WatchVideoActivity) target,
                        response.isSuccessful() && body != null ? body.videos : null);
                break;
            }
            case 13:
            case 14:
            case 15: {
                com.google.gson.JsonObject body = (com.google.gson.JsonObject) response.body();
                profileSaved(target,
                        body != null && body.has("status") && "success".equals(body.get("status").getAsString()),
                        body != null && body.has("message") ? body.get("message").getAsString() : "Update failed (" + response.code() + ")");
                break;
            }
            case 3:
            case 4: {
                com.google.gson.JsonObject body = (com.google.gson.JsonObject) response.body();
                delhiBetResult(target,
                        body != null && body.has("status") && "success".equals(body.get("status").getAsString()),
                        body != null && body.has("message") ? body.get("message").getAsString() : "Bet not placed (" + response.code() + ")");
                break;
            }
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 18: {
                com.google.gson.JsonObject body = (com.google.gson.JsonObject) response.body();
                mumbaiBetResult(kind, target,
                        body != null && body.has("status") && "success".equals(body.get("status").getAsString()),
                        body != null && body.has("message") ? body.get("message").getAsString() : "Bet not placed (" + response.code() + ")");
                break;
            }
            case 17: {
                // UTR deposit request: the server's message, and the button is usable again.
                com.zalvotix.app.ui.wallet.AddFundUtrActivity r = (com.zalvotix.app.ui.wallet.AddFundUtrActivity) target;
                com.google.gson.JsonObject body = (com.google.gson.JsonObject) response.body();
                android.widget.Toast.makeText(r, body != null && body.has("message") ? body.get("message").getAsString()
                        : "Request failed", android.widget.Toast.LENGTH_SHORT).show();
                if (r.submitButton != null) r.submitButton.setEnabled(true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 10:
                referralShare((com.zalvotix.app.ui.more.ReferralActivity) target, null);
                break;
            case 11:
                ((com.zalvotix.app.ui.more.TermsActivity) target).progressBar.setVisibility(android.view.View.GONE);
                break;
            case 12:
                showVideos((com.zalvotix.app.ui.more.WatchVideoActivity) target, null);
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
                com.zalvotix.app.ui.wallet.AddFundUtrActivity r = (com.zalvotix.app.ui.wallet.AddFundUtrActivity) target;
                android.widget.Toast.makeText(r, "Request failed", android.widget.Toast.LENGTH_SHORT).show();
                if (r.submitButton != null) r.submitButton.setEnabled(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Mumbai bet result (kinds 5-9 and 18): the message, the busy flag cleared, the submit button freed
     * with its label, and on success the screen's inputs cleared.
     */
    private static void mumbaiBetResult(int kind, Object target, boolean ok, String message) {
        android.widget.Toast.makeText((android.content.Context) target, message, android.widget.Toast.LENGTH_LONG).show();
        android.widget.Button submit;
        switch (kind) {
            case 5: {
                com.zalvotix.app.ui.betting.mumbai.MumbaiFullSangamActivity r = (com.zalvotix.app.ui.betting.mumbai.MumbaiFullSangamActivity) target;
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
                com.zalvotix.app.ui.betting.mumbai.MumbaiHalfSangamActivity r = (com.zalvotix.app.ui.betting.mumbai.MumbaiHalfSangamActivity) target;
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
                com.zalvotix.app.ui.betting.mumbai.MumbaiJodiDigitActivity r = (com.zalvotix.app.ui.betting.mumbai.MumbaiJodiDigitActivity) target;
                r.busy = false;
                submit = r.submitButton;
                for (int n = 0; ok && n < r.digitInputs.length; n++) {
                    r.digitInputs[n].setText("");
                }
                break;
            }
            case 8: {
                com.zalvotix.app.ui.betting.mumbai.MumbaiPannaActivity r = (com.zalvotix.app.ui.betting.mumbai.MumbaiPannaActivity) target;
                r.busy = false;
                submit = r.submitButton;
                if (ok) {
                    for (android.widget.EditText input : r.amountInputs.values()) {
                        input.setText("");
                    }
                }
                break;
            }
            case 9: {
                com.zalvotix.app.ui.betting.mumbai.MumbaiSingleDigitActivity r = (com.zalvotix.app.ui.betting.mumbai.MumbaiSingleDigitActivity) target;
                r.busy = false;
                submit = r.submitButton;
                for (int n = 0; ok && n < r.digitInputs.length; n++) {
                    r.digitInputs[n].setText("");
                }
                break;
            }
            default: {
                com.zalvotix.app.ui.betting.mumbai.MumbaiSpDpTpActivity r = (com.zalvotix.app.ui.betting.mumbai.MumbaiSpDpTpActivity) target;
                r.busy = false;
                submit = r.submitButton;
                if (ok) {
                    r.digitInput.setText("");
                    r.amountInput.setText("");
                }
                break;
            }
        }
        submit.setEnabled(true);
        submit.setText(com.zalvotix.app.R.string.mumbai_submit);
    }

    /**
     * Kind 10: the share settings ReferralActivity fetched are stored and shared, as HomeCallback
     * kind 2 does for the home screen; s is null when the request failed.
     */
    private static void referralShare(com.zalvotix.app.ui.more.ReferralActivity r, com.zalvotix.app.model.GameSettingsResponse s) {
        if (r.isFinishing() || r.isDestroyed()) {
            return;
        }
        if (s == null) {
            android.widget.Toast.makeText(r, "Share settings not configured", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        android.content.SharedPreferences.Editor e = r.session.prefs.edit();
        if (s.shareLink != null) e.putString("share_link", s.shareLink);
        if (s.shareText != null) e.putString("share_text", s.shareText);
        e.putBoolean("share_append_id", s.shareAppendId).apply();
        r.shareReferral(s.shareText != null ? s.shareText : "", s.shareLink != null ? s.shareLink : "", s.shareAppendId);
    }

    /** Kind 12: the videos fill the grid in place, or the empty view shows (videos null on failure). */
    private static void showVideos(com.zalvotix.app.ui.more.WatchVideoActivity r, java.util.List videos) {
        r.loadingBar.setVisibility(android.view.View.GONE);
        r.videos.clear();
        if (videos != null) r.videos.addAll(videos);
        r.videoAdapter.notifyDataSetChanged();
        r.videosList.setVisibility(r.videos.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        r.emptyView.setVisibility(r.videos.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Kinds 13-15: a bank, password or UPI update answered. The message shows and the form is
     * released; on success the bank and UPI forms lock and the password screen closes.
     */
    private static void profileSaved(Object target, boolean ok, String message) {
        android.widget.Toast.makeText((android.content.Context) target, message, android.widget.Toast.LENGTH_LONG).show();
        if (target instanceof com.zalvotix.app.ui.profile.BankDetailsActivity) {
            com.zalvotix.app.ui.profile.BankDetailsActivity r = (com.zalvotix.app.ui.profile.BankDetailsActivity) target;
            r.loaded = false;
            r.readOnly = ok;
            r.submitButton.setText(com.zalvotix.app.R.string.profile_submit);
            r.submitButton.setEnabled(!ok);
            if (ok) {
                r.detailsLayout.setVisibility(android.view.View.VISIBLE);
                r.accountHolderField.setEnabled(false);
                r.accountNumberField.setEnabled(false);
                r.ifscField.setEnabled(false);
                r.bankNameField.setEnabled(false);
                r.branchNameField.setEnabled(false);
            }
        } else if (target instanceof com.zalvotix.app.ui.profile.ChangePasswordActivity) {
            com.zalvotix.app.ui.profile.ChangePasswordActivity r = (com.zalvotix.app.ui.profile.ChangePasswordActivity) target;
            r.loading = false;
            r.submitButton.setText(com.zalvotix.app.R.string.profile_submit);
            r.submitButton.setEnabled(true);
            if (ok) r.finish();
        } else {
            com.zalvotix.app.ui.profile.UpiDetailsActivity r = (com.zalvotix.app.ui.profile.UpiDetailsActivity) target;
            r.saved = ok;
            r.submitButton.setText(com.zalvotix.app.R.string.profile_submit);
            r.submitButton.setEnabled(!ok);
            if (ok) {
                r.detailsLayout.setVisibility(android.view.View.VISIBLE);
                r.upiIdField.setEnabled(false);
                r.accountHolderField.setEnabled(false);
                r.confirmUpiField.setEnabled(false);
            }
        }
    }

    /**
     * Delhi bet result (kinds 3 and 4): the message, the submit button freed and its label restored,
     * and on success the screen's inputs cleared.
     */
    private static void delhiBetResult(Object target, boolean ok, String message) {
        android.app.Activity activity = (android.app.Activity) target;
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_LONG).show();
        android.widget.Button submit = activity.findViewById(com.zalvotix.app.R.id.btnSubmit);
        submit.setEnabled(true);
        submit.setText(com.zalvotix.app.R.string.delhi_submit);
        if (target instanceof com.zalvotix.app.ui.betting.delhi.DelhiHarufBettingActivity) {
            com.zalvotix.app.ui.betting.delhi.DelhiHarufBettingActivity haruf =
                    (com.zalvotix.app.ui.betting.delhi.DelhiHarufBettingActivity) target;
            haruf.ready = false;
            for (int d = 0; ok && d < 10; d++) {
                haruf.digits0[d].setText("");
                haruf.digits1[d].setText("");
            }
        } else if (target instanceof com.zalvotix.app.ui.betting.delhi.DelhiJodiBettingActivity) {
            com.zalvotix.app.ui.betting.delhi.DelhiJodiBettingActivity jodi =
                    (com.zalvotix.app.ui.betting.delhi.DelhiJodiBettingActivity) target;
            jodi.ready = false;
            for (int n = 0; ok && n < 100; n++) {
                jodi.jodiInputs[n].setText("");
            }
        } else if (target instanceof com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity) {
            com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity crossing =
                    (com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity) target;
            crossing.ready = false;
            if (ok) {
                crossing.btnClear.performClick();
            }
        } else {
            com.zalvotix.app.ui.betting.delhi.DelhiCopyPasteActivity copyPaste =
                    (com.zalvotix.app.ui.betting.delhi.DelhiCopyPasteActivity) target;
            copyPaste.ready = false;
            if (ok) {
                copyPaste.etNumbers.setText("");
                copyPaste.etAmount.setText("");
            }
        }
    }
}
