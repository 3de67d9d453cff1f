package app.home;

import com.zalvotix.app.ui.home.HomeActivity;

import update.UpdateListener;

import api.RefreshListener;

// Listener handed to the config fetch task started from HomeActivity's drawer menu.
public final class HomeActionListener implements UpdateListener, RefreshListener {

    private final HomeActivity home;

    public HomeActionListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public final void onStateChanged(String state, String resultDate, boolean isError) {
        HomeActivity home = this.home;
        home.runOnUiThread(new UpdateRunnable(home, 1));
    }

    @Override
    public final void onRefresh() {
        home.refreshBalance();
    }
}
