/*
 * Routes taps from the home screen's tab bar and navigation drawer to one action on HomeActivity,
 * picked by a fixed actionId. Actions switch fragments, open or close the drawer, start other
 * screens, show a game picker or a logout confirmation, fetch data through ApiClient with a
 * HomeCallback, or run a background task on TaskExecutor. Several actions wrap their work in
 * try/catch and show a toast instead of crashing.
 */
package app.home;

import api.ApiClient;
import api.TaskExecutor;

import game.DelhiGameFragment;
import game.MumbaiGameFragment;

import app.ui.listeners.DialogDismissListener;

import app.more.BidsFragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.home.HomeActivity;
import com.zalvotix.app.ui.more.GameRatesActivity;
import com.zalvotix.app.ui.more.TermsActivity;
import com.zalvotix.app.ui.more.WatchVideoActivity;
import com.zalvotix.app.ui.profile.BankDetailsActivity;
import com.zalvotix.app.ui.profile.ProfileActivity;
import com.zalvotix.app.ui.profile.UpiDetailsActivity;
import com.zalvotix.app.ui.result.DelhiResultActivity;
import com.zalvotix.app.ui.result.MumbaiResultActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import task.ActionRunnable;

// Click handler for HomeActivity's tabs and drawer menu; actionId selects the item.
public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Host screen whose views, session and helpers every branch uses.
     */
    private final HomeActivity home;
    /**
     * This selects the branch in onClick. Values 0 to 19 and 21 are handled, and any other value opens
     * the app's store page.
     */
    private final int actionId;

    public HomeMenuClickListener(HomeActivity home, int actionId) {
        this.home = home;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        // Case 21 sits between 17 and 18; switch matching does not depend on the order of the
        // cases, so its position has no effect.
        switch (actionId) {
            case 0:
                try {
                    // Only exceptions thrown while building or enqueuing the request reach this
                    // catch; the reply itself is handled by HomeCallback with mode 4.
                    home.enqueue(ApiClient.getService().getSupport(), new HomeCallback(home, 4));
                } catch (Exception e) {
                    android.widget.Toast.makeText(home, "Error opening support", android.widget.Toast.LENGTH_SHORT).show();
                }

                break;
            case 1:
                try {
                    // The history tab is highlighted before the fragment is swapped; an exception
                    // from either step shows a toast.
                    home.highlightTab(home.historyTab);
                    home.showFragment(new BidsFragment());
                } catch (Exception e) {
                    android.widget.Toast.makeText(home, "Error loading bids", android.widget.Toast.LENGTH_SHORT).show();
                }

                break;
            case 2:
                home.drawerLayout.openDrawer(GravityCompat.START);

                break;
            case 3:
                // Actions 3 and 7 both open the wallet tab; only 7 catches errors.
                home.openWalletTab();

                break;
            case 4:
                home.drawerLayout.closeDrawers();

                break;
            case 5:
                try {
                    home.refreshHome();
                } catch (Exception e) {
                    android.widget.Toast.makeText(home, "Error loading home", android.widget.Toast.LENGTH_SHORT).show();
                }

                break;
            case 6:
                // The stored home game is read again on each tap. "mumbai" in any letter case
                // shows the Mumbai fragment; any other value, null included, shows the Delhi
                // fragment.
                home.region = home.session.getHomeGame();
                home.showFragment("mumbai".equalsIgnoreCase(home.region) ? MumbaiGameFragment.newInstance(true) : DelhiGameFragment.newInstance(true));
                home.highlightTab(home.regionTab);

                break;
            case 7:
                try {
                    home.openWalletTab();
                } catch (Exception e) {
                    android.widget.Toast.makeText(home, "Error loading wallet", android.widget.Toast.LENGTH_SHORT).show();
                }

                break;
            case 8:
                // Like action 5, but it also closes the drawer and has no try/catch.
                home.refreshHome();
                home.drawerLayout.closeDrawers();

                break;
            case 9:
                home.drawerLayout.closeDrawers();
                // Delhi is preselected unless the stored game is "mumbai".
                final boolean[] delhiSelected = {!"mumbai".equalsIgnoreCase(home.session.getHomeGame())};
                final android.app.Dialog dialog = new android.app.Dialog(home);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.bottomsheet_game_selector);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                    // The picker takes 86% of the screen width, truncated to whole pixels: a
                    // screen 1080 px wide gives 928 px. The transparent background lets the
                    // layout's own shape show.
                    int width = (int) (home.getResources().getDisplayMetrics().widthPixels * 0.86);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                dialog.setCancelable(true);
                final android.widget.LinearLayout delhiLayout = dialog.findViewById(R.id.delhiCard2);
                final android.widget.LinearLayout mumbaiLayout = dialog.findViewById(R.id.mumbaiCard2);
                final ImageView delhiIcon = dialog.findViewById(R.id.homeIconDelhi1);
                final ImageView mumbaiIcon = dialog.findViewById(R.id.homeIconMumbai1);
                // Both card listeners are built on the same views and dialog and differ only in
                // choice 0 or 1, so either tap restyles the pair and closes the dialog.
                HomeActivity.styleTabPair(delhiSelected[0], delhiLayout, mumbaiLayout, delhiIcon, mumbaiIcon);
                delhiLayout.setOnClickListener(new GameChoiceClickListener(home, delhiLayout, mumbaiLayout, delhiIcon, mumbaiIcon, dialog, 0));
                mumbaiLayout.setOnClickListener(new GameChoiceClickListener(home, delhiLayout, mumbaiLayout, delhiIcon, mumbaiIcon, dialog, 1));
                View dialogCancel = dialog.findViewById(R.id.cancelButton);
                dialogCancel.setOnClickListener(new DialogDismissListener(dialog, 3));

                dialog.show();

                break;

            case 10:
                home.drawerLayout.closeDrawers();
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(home);
                builder.setTitle("Logout");
                builder.setMessage("Are you sure you want to logout?");
                // Action 0 of DialogActionListener clears the session and opens the login screen;
                // the Cancel button has no listener and only closes the dialog.
                builder.setPositiveButton("Logout", new DialogActionListener(home, 0));
                builder.setNegativeButton("Cancel", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // getButton returns the buttons only after show() has created them, which is why
                // the text colours are set after show.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

                break;

            case 11:
                home.drawerLayout.closeDrawers();
                android.widget.Toast.makeText(home, "Fetching latest config...", android.widget.Toast.LENGTH_SHORT).show();
                // This listener's openUrl posts the config update back onto the UI thread.
                HomeActionListener updateListener = new HomeActionListener(home);
                // The task runs on TaskExecutor's executor, not on the UI thread.
                Runnable runnable = new ActionRunnable(home, 8, updateListener);
                TaskExecutor.executor.execute(runnable);

                break;
            case 12:
                // Actions 12 to 19 and 21 start their screen first and then close the drawer.
                android.content.Intent open = new android.content.Intent(home, ProfileActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();

                break;
            case 13:
                open = new android.content.Intent(home, UpiDetailsActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();

                break;
            case 14:
                open = new android.content.Intent(home, BankDetailsActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();

                break;
            case 15:
                home.drawerLayout.closeDrawers();
                // Both keys default to an empty string, so neither value is null. If either is
                // set, the referral is shared at once, with share_append_id defaulting to true. If
                // both are empty, the game settings are fetched and HomeCallback mode 2 handles
                // the reply.
                String shareText = ((android.content.SharedPreferences) home.session.prefs).getString("share_text", "");
                String shareLink = ((android.content.SharedPreferences) home.session.prefs).getString("share_link", "");
                if (!shareText.isEmpty() || !shareLink.isEmpty()) {
                    boolean appendId = ((android.content.SharedPreferences) home.session.prefs).getBoolean("share_append_id", true);
                    home.shareReferral(shareText, shareLink, appendId);
                } else {
                    android.widget.Toast.makeText(home, "Loading...", android.widget.Toast.LENGTH_SHORT).show();
                    home.enqueue(ApiClient.getService().getGameSettings(), new HomeCallback(home, 2));
                }

                break;
            case 16:
                open = new android.content.Intent(home, WatchVideoActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();

                break;
            case 17:
                open = new android.content.Intent(home, DelhiResultActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();

                break;
            case 21:
                open = new android.content.Intent(home, MumbaiResultActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();

                break;
            case 18:
                open = new android.content.Intent(home, GameRatesActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();

                break;
            case 19:
                open = new android.content.Intent(home, TermsActivity.class);
                home.startActivity(open);
                home.drawerLayout.closeDrawers();
                break;
            default:
                // Reached by 20 and by every other unhandled id. If the store app cannot take the
                // market: link, the web address for the same package is tried; any other exception
                // from the first launch shows a toast.
                home.drawerLayout.closeDrawers();
                try {
                    String packageName = home.getPackageName();
                    home.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException e) {
                    String packageName = home.getPackageName();
                    home.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception e) {
                    android.widget.Toast.makeText(home, "Unable to open Play Store", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
