package app.more;

/** One row of the game-rates list: a section header when rate is null, else a game and its rate. */
public final class GameRateItem {
    public final String title;
    /**
     * Null marks a header row, so a binder must check it before showing a rate.
     */
    public final String rate;

    public GameRateItem(String title, String rate) {
        this.title = title;
        this.rate = rate;
    }
}
