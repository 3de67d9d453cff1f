package app.home;

import com.zalvotix.app.ui.home.HomeActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.connection.RefreshListener;

// Listener handed to the config fetch task started from HomeActivity's drawer menu, and the home's pull-to-refresh.
public final class HomeActionListener implements RefreshListener, SwipeRefreshLayout.OnRefreshListener {

    private final HomeActivity home;

    public HomeActionListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public final void openUrl(String url, String altUrl, boolean flag) {
        HomeActivity home = this.home;
        home.runOnUiThread(new UpdateRunnable(home, 1));
    }

    @Override
    public final void onRefresh() {
        home.refreshBalance();
    }
}
