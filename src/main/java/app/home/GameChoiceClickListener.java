/*
 * Handles a tap on one card of the home-game picker dialog. It restyles both cards, saves the
 * choice in the session preferences, closes the dialog, reloads the home screen and confirms with
 * a toast. Both cards share the same views and dialog; only choice differs, 0 for Delhi and any
 * other value for Mumbai.
 */
package app.home;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalvotix.app.ui.home.HomeActivity;

// Stores the chosen home game (choice 0 Delhi, otherwise Mumbai) and reloads the home screen.
public final class GameChoiceClickListener implements View.OnClickListener {
    private final HomeActivity home;
    private final int choice;
    private final android.widget.LinearLayout delhiLayout;
    private final android.widget.LinearLayout mumbaiLayout;
    private final ImageView delhiIcon;
    private final ImageView mumbaiIcon;
    /**
     * Dismissed before refreshHome, so the home screen reloads after the picker has closed.
     */
    private final android.app.Dialog dialog;

    public GameChoiceClickListener(HomeActivity home, android.widget.LinearLayout delhiLayout,
            android.widget.LinearLayout mumbaiLayout, ImageView delhiIcon, ImageView mumbaiIcon,
            android.app.Dialog dialog, int choice) {
        this.choice = choice;
        this.home = home;
        this.delhiLayout = delhiLayout;
        this.mumbaiLayout = mumbaiLayout;
        this.delhiIcon = delhiIcon;
        this.mumbaiIcon = mumbaiIcon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (choice) {
            case 0:
                // Styling comes first, then the choice is saved with apply. apply updates the
                // in-memory preferences at once and writes to disk in the background, so reads
                // from the same preferences during refreshHome see the new value.
                HomeActivity.styleTabPair(true, delhiLayout, mumbaiLayout, delhiIcon, mumbaiIcon);
                ((SharedPreferences) home.session.prefs).edit().putString("home_game", "delhi").putBoolean("home_game_user_set", true).apply();
                dialog.dismiss();
                home.refreshHome();
                Toast.makeText(home, "Delhi Game set as home", Toast.LENGTH_SHORT).show();

                break;

            default:
                // Same steps as the Delhi branch, with the Mumbai card highlighted and "mumbai"
                // stored.
                HomeActivity.styleTabPair(false, delhiLayout, mumbaiLayout, delhiIcon, mumbaiIcon);
                ((SharedPreferences) home.session.prefs).edit().putString("home_game", "mumbai").putBoolean("home_game_user_set", true).apply();
                dialog.dismiss();
                home.refreshHome();
                Toast.makeText(home, "Mumbai Game set as home", Toast.LENGTH_SHORT).show();
        }
    }

}
