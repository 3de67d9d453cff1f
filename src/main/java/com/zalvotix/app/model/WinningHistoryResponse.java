package com.zalvotix.app.model;

import java.util.List;

/** The member's wins, all together or per game. */
public class WinningHistoryResponse {
    /**
     * Only the lists the reply carries are set; the others stay null.
     */
    public List<WinItem> allWinning, delhiWinning, mumbaiWinning;

    /** One win (or one bet, in the bet histories). */
    public static class WinItem {
        public String gameName, betNumber, marketName, gameType, transactionAmount, bettingDate;
    }
}
