package com.zalvotix.app.model;

import java.util.List;

/** The member's Mumbai bets in the asked date window. */
public class MumbaiBettingHistoryResponse {
    /**
     * Reuses WinItem, so a bet carries the same fields as a win.
     */
    public List<WinningHistoryResponse.WinItem> mumbaiBetting;
}
