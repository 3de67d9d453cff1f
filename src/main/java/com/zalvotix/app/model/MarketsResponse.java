package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One region's markets for the home lists, and the home banner images. */
public class MarketsResponse {

    public List<Market> markets;
    public List<String> banners;

    /** A market row (name, status, odds = today's result, detail = its times) and what its betting screens need. */
    public static class Market extends app.ui.BetItem {
        @SerializedName("close_time") public String closeTime;
        /**
         * An int, so a missing key reads as 0. The Mumbai betting screen hides Open when its
         * "bettype_status" extra is 0.
         */
        @SerializedName("bettype_status") public int bettypeStatus;
    }
}
