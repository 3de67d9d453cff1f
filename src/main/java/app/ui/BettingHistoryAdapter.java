package app.ui;

import java.util.ArrayList;

/** Bet history rows: the same row and item shape as WinningHistoryAdapter. */
public final class BettingHistoryAdapter extends WinningHistoryAdapter {
    /**
     * The list is raw, so its items must be of the type WinningHistoryAdapter binds.
     */
    public BettingHistoryAdapter(ArrayList items) { super(items); }
}
