package com.zalvotix.app.model;

import java.util.List;

/** Reply of getGameRates: the Delhi and the Mumbai game rates. */
public class MumbaiGameRateResponse {
    /**
     * Delhi rows reuse the Delhi GameRate type, which has the same two text fields as
     * MumbaiGameRate.
     */
    public List<DelhiGameRateResponse.GameRate> delhiGameRate;
    public List<MumbaiGameRate> mumbaiGameRate;

    /** One Mumbai game and its rate per 10 staked. */
    public static class MumbaiGameRate {
        public String gameName;
        public String gameRate;
    }
}
