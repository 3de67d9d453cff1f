package app.refresh;

/** Told to show (reload) a screen's content. */
public interface UpdateListener {
    /**
     * Takes no data, so the implementing screen fetches or redraws its content itself.
     */
    void showContent();
}
