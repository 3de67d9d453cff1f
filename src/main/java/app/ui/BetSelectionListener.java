package app.ui;

/** Told when a BetListAdapter row is chosen; by default it passes the market's name and id on. */
public interface BetSelectionListener {
    void deliverResult(String name, int id);

    /**
     * Override this to use more of the row than its name and id.
     */
    default void onBetSelected(BetItem item) { deliverResult(item.name, item.id); }
}
