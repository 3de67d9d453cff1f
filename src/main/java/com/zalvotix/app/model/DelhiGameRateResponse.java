package com.zalvotix.app.model;

/** Holder of the Delhi game-rate row read by GameRatesCallback. */
public class DelhiGameRateResponse {

    /** One Delhi game and its rate per 10 staked. */
    public static class GameRate {
        public String gameName;
        /**
         * The rate is text, so arithmetic needs parsing first.
         */
        public String gameRate;
    }
}
