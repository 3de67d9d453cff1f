/*
 * Wraps one private SharedPreferences file, "betting_prefs", with typed getters and setters under
 * fixed keys. A login stores the member through saveSession and a settings reply goes through
 * saveSettings. clearSession removes the member, wallet, status and settings-state keys, while
 * home_game, the API address and the game settings stay. Every write uses apply, so it lands in
 * memory at once and reaches disk later. Getters fall back to defaults when a key is absent, for
 * example 0 for ids and deposits, empty text for the session and 200 for the maximum bid limits.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The session and settings store: the signed-in member, the wallet and the server's settings. */
public final class BettingPrefs {

    public final SharedPreferences prefs;

    public BettingPrefs(Context context) {
        prefs = context.getSharedPreferences("betting_prefs", Context.MODE_PRIVATE);
    }

    /** Stores the member a login returned. */
    public void saveSession(int memberId, String authToken, String name, String phone) {
        // All four values go in one edit, so a login replaces the whole stored identity at once.
        prefs.edit().putInt("member_id", memberId).putString("auth_token", authToken)
                .putString("user_name", name).putString("user_phone", phone).apply();
    }

    /** Forgets the signed-in member; the server settings and the API address stay. */
    public void clearSession() {
        prefs.edit().remove("member_id").remove("auth_token").remove("user_name").remove("user_phone")
                .remove("email").remove("wallet").remove("status").remove("settings_state").apply();
    }

    public int getMemberId() {
        // A result of 0 means no member is stored, since that is the default for a missing key.
        return prefs.getInt("member_id", 0);
    }

    public String getAuthToken() {
        return prefs.getString("auth_token", "");
    }

    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    public String getUserPhone() {
        return prefs.getString("user_phone", "");
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public String getWalletBalance() {
        // The balance is kept as text as the server sent it, and reads as "0" before any wallet
        // value is stored.
        return prefs.getString("wallet", "0");
    }

    public void setWallet(String wallet) {
        prefs.edit().putString("wallet", wallet).apply();
    }

    public void setStatus(String status) {
        prefs.edit().putString("status", status).apply();
    }

    /** The home game, "delhi" or "mumbai". */
    public String getHomeGame() {
        return prefs.getString("home_game", "delhi");
    }

    /** The API base URL the config fetch stored, or null. */
    public String getApiBaseUrl() {
        // This returns null, not empty text, when no address is stored.
        return prefs.getString("api_base_url", null);
    }

    public void setApiBaseUrl(String url) {
        prefs.edit().putString("api_base_url", url).apply();
    }

    public void setSettingsState(int state) {
        prefs.edit().putInt("settings_state", state).apply();
    }

    public boolean hasSettingsState(int state) {
        // With nothing stored the comparison is against 0, so hasSettingsState(0) is true on first
        // run and after clearSession.
        return prefs.getInt("settings_state", 0) == state;
    }

    /** Stores the game settings; a home game the member chose is kept. */
    public void saveSettings(String waNo, String supportLink, String appName, String logoUrl, String marqueNotice,
            boolean delhiActive, boolean mumbaiActive, String homeGame, int minDeposit, int maxDeposit,
            int minWithdrawl, int maxWithdrawl, String withdrawlStartTime, String withdrawlEndTime, String shareText,
            String shareLink, boolean referActive, String videoUrl, boolean showWinners, int winnersShowMinutes) {
        SharedPreferences.Editor e = prefs.edit().putString("wa_no", waNo).putString("support_link", supportLink)
                .putString("app_name", appName).putString("logo_url", logoUrl).putString("marque_notice", marqueNotice)
                .putBoolean("delhi_active", delhiActive).putBoolean("mumbai_active", mumbaiActive)
                .putInt("min_deposit", minDeposit).putInt("max_deposit", maxDeposit)
                .putInt("min_withdrawl", minWithdrawl).putInt("max_withdrawl", maxWithdrawl)
                .putString("withdrawl_start_time", withdrawlStartTime).putString("withdrawl_end_time", withdrawlEndTime)
                .putString("share_text", shareText).putString("share_link", shareLink)
                .putBoolean("refer_active", referActive).putString("video_url", videoUrl)
                .putBoolean("show_winners", showWinners).putInt("winners_show_minutes", winnersShowMinutes);
        // Once home_game_user_set is true the server's homeGame is skipped, so the member's choice
        // survives each settings save; until then the server value overwrites the stored one.
        if (!prefs.getBoolean("home_game_user_set", false)) {
            e.putString("home_game", homeGame);
        }
        // One apply writes all the settings together, so readers never see half of an update in
        // memory.
        e.apply();
    }

    public int getMinDeposit() {
        return prefs.getInt("min_deposit", 0);
    }

    public int getMaxDeposit() {
        return prefs.getInt("max_deposit", 0);
    }

    /** Delhi single-digit (haruf) limit. */
    public int getMaxSingleBid() {
        return prefs.getInt("max_bid_amount_single", 200);
    }

    /** Delhi jodi limit. */
    public int getMaxJodiBid() {
        return prefs.getInt("max_bid_amount_jodi", 200);
    }

    /** Delhi jodi minimum. */
    public int getMinJodiBid() {
        // The minimum falls back to 1, unlike the 200 default of the maximum limits.
        return prefs.getInt("min_bid_amount_jodi", 1);
    }

    /** Mumbai single-digit (ank) limit. */
    public int getDefaultMaxBidAnk() {
        return prefs.getInt("mumax_bid_ank", 200);
    }

    public int getDefaultMaxBidJodi() {
        return prefs.getInt("mumax_bid_jodi", 200);
    }

    public int getDefaultMaxBidPanna() {
        return prefs.getInt("mumax_bid_panna", 200);
    }

    public int getDefaultMaxBidSangam() {
        return prefs.getInt("mumax_bid_sangam", 200);
    }
}
