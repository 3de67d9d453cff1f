/*
 * Handles the results of the home screen's network calls in one Retrofit callback, with the kind
 * value set at construction choosing which response type each branch reads. On a response, each
 * branch first drops the result if the activity is finishing or destroyed. It then writes what
 * arrived into the activity's session preferences and either updates the matching views or starts
 * the next screen. Failures are also handled per kind: the device check and game settings fail
 * silently, the wallet falls back to the cached balance, and the support request falls back to the
 * cached support link. The class is not generic, so each branch casts the body to the type it
 * expects, and a callback must be enqueued with the kind that matches its call.
 */
package app.home;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvotix.app.model.DeviceCheckResponse;
import com.zalvotix.app.model.GameSettingsResponse;
import com.zalvotix.app.model.SupportLinkResponse;
import com.zalvotix.app.model.WalletResponse;
import com.zalvotix.app.ui.home.HomeActivity;
import com.zalvotix.app.ui.pending.PendingDashboardActivity;

import listeners.BlockedDialogClickListener;
import prefs.BettingPrefs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// kind selects the request: 0 device check, 1 wallet, 2 share settings, 3 game settings, other support link
public final class HomeCallback implements Callback {
    /**
     * Fixed at construction and read by both onResponse and onFailure; negative values also reach
     * the default support-link branch.
     */
    public final int kind;
    /**
     * Every preference, view and helper is reached through this reference, which is why each
     * branch checks isFinishing and isDestroyed before using it.
     */
    public final HomeActivity activity;

    public HomeCallback(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        int kind = this.kind;
        // Starts empty, so the support branch opens support with an empty link when the response
        // lacks one, and the share branch passes an empty link when shareLink is null.
        String supportLink = "";
        HomeActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Ignored while the activity is going away, so no dialog or new screen is started
                // on a dying context.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // An unsuccessful or empty response returns with nothing changed, and any status
                // other than the four matched strings is ignored as well.
                if (response.isSuccessful() && response.body() != null) {
                    String status = ((DeviceCheckResponse) response.body()).status;
                    if ("token_mismatch".equals(status)) {
                        // The server message is used when present; the fixed text is only the
                        // fallback for a null message.
                        String msg = ((DeviceCheckResponse) response.body()).message != null ? ((DeviceCheckResponse) response.body()).message : "Aapka session kisi aur device par login hua. Dobara login karein.";
                        activity.forceLogout(msg);
                    } else if ("inactive".equals(status)) {
                        // The session is cleared before the non-cancelable dialog appears, so the
                        // user is already logged out whatever happens to the dialog.
                        activity.session.clearSession();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("⛔ You Are Blocked");
                        builder.setMessage("Your account has been blocked by the admin.\nPlease contact support.");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new BlockedDialogClickListener(2, this));
                        builder.create().show();
                    } else if ("pending".equals(status)) {
                        // The status is saved as "Pending" before the pending dashboard starts, so
                        // the stored state matches the screen the user lands on.
                        activity.session.setStatus("Pending");
                        Intent intent = new Intent(activity, PendingDashboardActivity.class);
                        intent.setFlags(268468224);
                        activity.startActivity(intent);
                    } else if ("valid".equals(status)) {
                        // A valid token only marks the session Active; no screen change follows.
                        activity.session.setStatus("Active");
                    }
                    break;
                }
                return;
            case 1:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The spinner stops on every response that gets this far, successful or not, so a
                // pull-to-refresh never keeps spinning.
                SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Storage and both balance views change only when the wallet string is non-null;
                // otherwise the views keep their current text. For example, wallet "250" shows "₹
                // 250" in each view.
                if (response.isSuccessful() && response.body() != null && ((WalletResponse) response.body()).wallet != null) {
                    String newBal = ((WalletResponse) response.body()).wallet;
                    activity.session.setWallet(newBal);
                    TextView textView = activity.topBalance;
                    if (textView != null) {
                        textView.setText("₹ " + newBal);
                    }
                    TextView textView2 = activity.walletBalance;
                    if (textView2 != null) {
                        textView2.setText("₹ " + newBal);
                        break;
                    }
                }
                break;
            case 2:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // A failed or empty response shows the same toast as onFailure and shares nothing.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(activity, "Share settings not configured", 0).show();
                    break;
                } else {
                    GameSettingsResponse settings = (GameSettingsResponse) response.body();
                    String shareLink = settings.shareLink;
                    if (shareLink != null) {
                        // Each non-null value is persisted on its own, and the referral screen
                        // later reads share_text and share_link from these keys; a null leaves the
                        // earlier stored value in place.
                        activity.session.prefs.edit().putString("share_link", shareLink).apply();
                    }
                    String shareText = settings.shareText;
                    if (shareText != null) {
                        activity.session.prefs.edit().putString("share_text", shareText).apply();
                    }
                    // Written even when false, so the newest server value always replaces the old
                    // flag.
                    activity.session.prefs.edit().putBoolean("share_append_id", settings.shareAppendId).apply();
                    // Nulls become empty strings here, so shareReferral receives non-null text and
                    // link even when nothing was stored.
                    String str = settings.shareText;
                    if (str == null) {
                        str = "";
                    }
                    String str2 = settings.shareLink;
                    if (str2 != null) {
                        supportLink = str2;
                    }
                    activity.shareReferral(str, supportLink, settings.shareAppendId);
                    break;
                }
            case 3:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    GameSettingsResponse res = (GameSettingsResponse) response.body();
                    BettingPrefs bettingPrefs = activity.session;
                    // Stores the core settings in one call. A non-positive winnersShowMinutes is
                    // replaced by 10, so 0 or -3 becomes 10 while 15 stays 15.
                    bettingPrefs.saveSettings(res.waNo, res.supportLink, res.appName, res.logoUrl, res.marqueNotice, res.delhiActive, res.mumbaiActive, res.homeGame, res.minDeposit, res.maxDeposit, res.minWithdrawl, res.maxWithdrawl, res.withdrawlStartTime, res.withdrawlEndTime, res.shareText, res.shareLink, res.referActive, res.videoUrl, res.showWinners, res.winnersShowMinutes <= 0 ? 10 : res.winnersShowMinutes);
                    List<Integer> quickAmounts = res.quickAmounts;
                    // Both checks test the same list; only a non-empty list is written, so a null
                    // or empty list keeps the quick amounts stored earlier.
                    if (quickAmounts != null && !quickAmounts.isEmpty()) {
                        BettingPrefs bettingPrefs2 = activity.session;
                        List<Integer> quickAmounts2 = res.quickAmounts;
                        if (quickAmounts2 != null && !quickAmounts2.isEmpty()) {
                            // Joins the amounts with commas and no spaces, so [100, 500, 1000] is
                            // stored as "100,500,1000".
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < quickAmounts2.size(); i++) {
                                if (i > 0) {
                                    sb.append(',');
                                }
                                sb.append(quickAmounts2.get(i));
                            }
                            bettingPrefs2.prefs.edit().putString("quick_amounts", sb.toString()).apply();
                        }
                    }
                    activity.session.prefs.edit().putBoolean("share_append_id", res.shareAppendId).apply();
                    BettingPrefs bettingPrefs3 = activity.session;
                    int min = res.minBidAmountSingle;
                    int max = res.maxBidAmountSingle;
                    int minj = res.minBidAmountJodi;
                    int maxj = res.maxBidAmountJodi;
                    // Non-positive limits fall back to 1 for minimums and 200 for maximums; for
                    // example, a min of 0 and a max of 500 store 1 and 500.
                    bettingPrefs3.prefs.edit().putInt("min_bid_amount_single", min > 0 ? min : 1).putInt("max_bid_amount_single", max > 0 ? max : 200).putInt("min_bid_amount_jodi", minj > 0 ? minj : 1).putInt("max_bid_amount_jodi", maxj > 0 ? maxj : 200).apply();
                    BettingPrefs bettingPrefs4 = activity.session;
                    int mumin = res.muminBidAll;
                    int mumax_ank = res.mumaxBidAnk;
                    int mumax_jodi = res.mumaxBidJodi;
                    int mumax_panna = res.mumaxBidPanna;
                    int mumax_sangam = res.mumaxBidSangam;
                    // The same fallback rule applies here: mumin_bid_all defaults to 1 and each
                    // mumax_ key to 200 when the server sends zero or less.
                    bettingPrefs4.prefs.edit().putInt("mumin_bid_all", mumin > 0 ? mumin : 1).putInt("mumax_bid_ank", mumax_ank > 0 ? mumax_ank : 200).putInt("mumax_bid_jodi", mumax_jodi > 0 ? mumax_jodi : 200).putInt("mumax_bid_panna", mumax_panna > 0 ? mumax_panna : 200).putInt("mumax_bid_sangam", mumax_sangam > 0 ? mumax_sangam : 200).apply();
                    BettingPrefs bettingPrefs5 = activity.session;
                    String dIds = res.delhiMarketIds;
                    String mIds = res.mumbaiMarketIds;
                    // Null id strings are stored as empty strings, so both keys are always
                    // overwritten and no earlier market list survives this response.
                    bettingPrefs5.prefs.edit().putString("delhi_market_ids", dIds != null ? dIds : "").putString("mumbai_market_ids", mIds != null ? mIds : "").apply();
                    BettingPrefs bettingPrefs6 = activity.session;
                    boolean ctActive = res.betTimeCappingActive;
                    int ctMin = res.betTimeCappingMinutes;
                    int delhiJodi = res.betTimeCapDelhiJodi;
                    int delhiHaruf = res.betTimeCapDelhiHaruf;
                    int mumbaiAnk = res.betTimeCapMumbaiAnk;
                    int mumbaiJodi = res.betTimeCapMumbaiJodi;
                    // Only the capping minutes get a fallback, 5 when non-positive; the four
                    // per-market caps are stored exactly as received, including 0 or negatives.
                    bettingPrefs6.prefs.edit().putBoolean("bet_time_capping_active", ctActive).putInt("bet_time_capping_minutes", ctMin > 0 ? ctMin : 5).putInt("bet_time_cap_delhi_jodi", delhiJodi).putInt("bet_time_cap_delhi_haruf", delhiHaruf).putInt("bet_time_cap_mumbai_ank", mumbaiAnk).putInt("bet_time_cap_mumbai_jodi", mumbaiJodi).apply();
                    // Sets the settings state to 2 only after every preference write above, then
                    // rebuilds the menus and the home view so they read the new values.
                    activity.session.setSettingsState(2);
                    activity.updateMenuVisibility(res.delhiActive, res.mumbaiActive);
                    activity.refreshHome();
                    break;
                } else {
                    // An unsuccessful or empty settings response leaves all stored settings and
                    // the screen untouched.
                    return;
                }
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // A fresh link is cached for later failures; without one the cached link is not
                // consulted here, and openSupport receives an empty string.
                if (response.isSuccessful() && response.body() != null && ((SupportLinkResponse) response.body()).supportLink != null) {
                    supportLink = ((SupportLinkResponse) response.body()).supportLink;
                    activity.session.prefs.edit().putString("support_link", supportLink).apply();
                }
                HomeActivity.openSupport(activity, supportLink);
                break;
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        int kind = this.kind;
        HomeActivity activity = this.activity;
        switch (kind) {
            // Device-check and game-settings failures are silent, so the current session state and
            // cached settings stay as they are.
            case 0:
            case 3:
                return;
            case 1:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The spinner stops, and both views show the last stored balance, so a network
                // error still leaves a readable figure.
                SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                TextView textView = activity.topBalance;
                if (textView != null) {
                    textView.setText("₹ " + activity.session.getWalletBalance());
                }
                TextView textView2 = activity.walletBalance;
                if (textView2 != null) {
                    textView2.setText("₹ " + activity.session.getWalletBalance());
                    return;
                }
                return;
            case 2:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Toast.makeText(activity, "Share settings not configured", 0).show();
                return;
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Breaking out lets the support case reach the cached-link call after the switch;
                // every other kind has already returned.
                break;
        }
        // falls back to the cached support link
        HomeActivity.openSupport(activity, activity.session.prefs.getString("support_link", ""));
    }
}
