/*
 * Maps the app's settings reply onto public fields through Gson. Each @SerializedName string is
 * the JSON key, so a Java field can be renamed freely, but the annotation text must keep matching
 * the server's key exactly, spelling included. The class only holds data; the links, texts, region
 * switches, bid limits, bet-time caps and deposit and withdrawal bounds are read by other code.
 */
package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The app's game settings: support and share links, regions, limits, deposit and bet rules. */
public class GameSettingsResponse {

    @SerializedName("share_link") public String shareLink;
    @SerializedName("share_text") public String shareText;
    @SerializedName("wa_no") public String waNo;
    @SerializedName("support_link") public String supportLink;
    @SerializedName("app_name") public String appName;
    @SerializedName("logo_url") public String logoUrl;
    @SerializedName("marque_notice") public String marqueNotice;
    @SerializedName("home_game") public String homeGame;
    /**
     * Times are kept as the raw strings sent, and nothing here parses or checks them.
     */
    @SerializedName("withdrawl_start_time") public String withdrawlStartTime;
    @SerializedName("withdrawl_end_time") public String withdrawlEndTime;
    @SerializedName("video_url") public String videoUrl;
    /**
     * Typed as a single string, not a list, so it arrives exactly as the server sends it.
     */
    @SerializedName("delhi_market_ids") public String delhiMarketIds;
    @SerializedName("mumbai_market_ids") public String mumbaiMarketIds;
    /**
     * When a key is missing from the reply, these booleans stay false and the int fields below
     * stay 0, because Gson only sets fields whose keys are present.
     */
    @SerializedName("share_append_id") public boolean shareAppendId;
    @SerializedName("delhi_active") public boolean delhiActive;
    @SerializedName("mumbai_active") public boolean mumbaiActive;
    @SerializedName("refer_active") public boolean referActive;
    @SerializedName("show_winners") public boolean showWinners;
    @SerializedName("bet_time_capping_active") public boolean betTimeCappingActive;
    @SerializedName("winners_show_minutes") public int winnersShowMinutes;
    @SerializedName("min_bid_amount_single") public int minBidAmountSingle;
    @SerializedName("max_bid_amount_single") public int maxBidAmountSingle;
    @SerializedName("min_bid_amount_jodi") public int minBidAmountJodi;
    @SerializedName("max_bid_amount_jodi") public int maxBidAmountJodi;
    @SerializedName("mumin_bid_all") public int muminBidAll;
    @SerializedName("mumax_bid_ank") public int mumaxBidAnk;
    @SerializedName("mumax_bid_jodi") public int mumaxBidJodi;
    @SerializedName("mumax_bid_panna") public int mumaxBidPanna;
    @SerializedName("mumax_bid_sangam") public int mumaxBidSangam;
    @SerializedName("bet_time_capping_minutes") public int betTimeCappingMinutes;
    @SerializedName("bet_time_cap_delhi_jodi") public int betTimeCapDelhiJodi;
    @SerializedName("bet_time_cap_delhi_haruf") public int betTimeCapDelhiHaruf;
    @SerializedName("bet_time_cap_mumbai_ank") public int betTimeCapMumbaiAnk;
    @SerializedName("bet_time_cap_mumbai_jodi") public int betTimeCapMumbaiJodi;
    @SerializedName("min_deposit") public int minDeposit;
    @SerializedName("max_deposit") public int maxDeposit;
    @SerializedName("min_withdrawl") public int minWithdrawl;
    @SerializedName("max_withdrawl") public int maxWithdrawl;
    /**
     * Null, not an empty list, when the reply has no quick_amounts key; Gson turns each JSON
     * number into an Integer.
     */
    @SerializedName("quick_amounts") public List<Integer> quickAmounts;
}
