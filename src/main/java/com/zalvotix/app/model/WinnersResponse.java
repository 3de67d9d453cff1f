package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The recent winners shown in the home ticker. */
public class WinnersResponse {

    public List<Winner> winners;

    /** One win: who, which market, how much. */
    public static class Winner {
        @SerializedName("member_name") public String memberName;
        /**
         * Sent as its own field, separate from the member name.
         */
        public String mobile;
        @SerializedName("market_name") public String marketName;
        @SerializedName("winning_amount") public String winningAmount;
    }
}
