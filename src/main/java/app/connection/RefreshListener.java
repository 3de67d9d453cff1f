package app.connection;

/** Receives the config fetch's result: its two URLs and its flag. */
public interface RefreshListener {

    /**
     * OpenUrlTask, given a null URL, shows the server error instead of going on.
     */
    void openUrl(String url, String altUrl, boolean flag);
}
