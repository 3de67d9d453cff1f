/*
 * Does one of two jobs on whatever thread runs it, picked by actionId. Case 0 fetches the app's
 * store listing with Jsoup, reads the version shown there and records when the check ran. When
 * that version is newer, it posts ActionRunnable mode 11 to the UI thread. Any other action resets
 * ApiClient and shows a toast, so it has to run on the UI thread, as HomeActionListener arranges
 * with runOnUiThread.
 */
package app.home;

import com.zalvotix.app.ui.home.HomeActivity;

import api.ApiClient;

import com.zalvotix.app.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import task.ActionRunnable;

// Action 0 checks the Play Store page for a newer version; any other action
// applies a fetched config on the UI thread.
public final class UpdateRunnable implements Runnable {

    private final HomeActivity home;
    private final int actionId;

    public UpdateRunnable(HomeActivity home, int actionId ) {
        this.home = home;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                try {
                    // connect.get() blocks on network I/O, so case 0 must not run on the main
                    // thread; the timeout of 10000 ms is 10 seconds.
                    Connection connect = Jsoup.connect(home.getString(R.string.store_page_url) + home.getPackageName() + "&hl=en");
                    connect.timeout(10000);
                    connect.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
                    connect.header("Referer", "https://www.google.com");
                    String newVersion = null;
                    // Jsoup's :contains matches without regard to case against a div's whole text,
                    // nested elements included, so enclosing divs match too. The first match in
                    // document order whose parent holds a span inside a span gives the version.
                    for (Element element : connect.get().select("div:contains(Current Version)")) {
                        Element parent = element.parent();
                        if (parent != null) {
                            Element span = parent.selectFirst("span span");
                            if (span != null) {
                                newVersion = span.text().trim();
                                break;
                            }
                        }
                    }
                    ((android.content.SharedPreferences) home.session.prefs).edit().putLong("version_check_timestamp", System.currentTimeMillis()).apply();
                    // The check time is saved even when no version was found, but not when the
                    // fetch threw. A scraped "2.0" ends the check with no prompt; for any other
                    // value, isNewerThanVersion decides.
                    if (newVersion != null && !newVersion.isEmpty()) {
                        boolean isDefaultVersion = newVersion.equals("2.0");

                        if (isDefaultVersion) {
                            return;
                        }

                        if (HomeActivity.isNewerThanVersion(newVersion)) {
                            home.runOnUiThread(new ActionRunnable(home, 11, newVersion));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, from the network or from parsing, is only logged; the user sees
                    // nothing.
                    android.util.Log.e("UpdateCheck", "Failed to check version", e);
                }

                break;

            default:
                ApiClient.reset();
                android.widget.Toast.makeText(home, "Config updated successfully!", android.widget.Toast.LENGTH_SHORT).show();
                break;

        }
    }

}
