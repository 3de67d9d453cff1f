package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.auth.LoginActivity;
import com.zalvotix.app.ui.home.HomeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import prefs.BettingPrefs;
import retrofit2.Call;
import retrofit2.Callback;

/** Base of the app's screens: keeps their calls (cancelled on destroy), the toolbar and the session end. */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This list is unsynchronized, so enqueue and onDestroy must both run on the main thread.
     * Finished calls stay listed until destroy.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    /** Enqueues call; it is cancelled when this screen is destroyed. */
    public <T> void enqueue(Call<T> call, Callback<T> callback) {
        calls.add(call);
        call.enqueue(callback);
    }

    @Override
    protected void onDestroy() {
        // A cancelled call still reports onFailure later on the main thread, so callbacks that
        // touch views must check the screen is alive.
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        super.onDestroy();
    }

    /** The layout's toolbar, whose back arrow goes back. */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription("Back");
        toolbar.setNavigationOnClickListener(new ActionClickListener(0, this));
    }

    /** True when today's time is at or past closeTime ("hh:mm a" or "HH:mm"); false when it is not a time. */
    public static boolean isMarketClosed(String closeTime) {
        // "hh:mm a" is tried first. "09:30 PM" gives 21:30, while "21:30" fails that pattern and
        // matches "HH:mm".
        for (String pattern : new String[] {"hh:mm a", "HH:mm"}) {
            try {
                Calendar close = Calendar.getInstance();
                // A null closeTime throws here, and nothing catches it.
                close.setTime(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(closeTime.trim()));
                Calendar now = Calendar.getInstance();
                // Only minutes of the day count; the parsed date is ignored. With a close of 1290
                // (21:30), 21:45 gives 1305 and is closed, but 00:10 gives 10 and is open.
                int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                return minutes >= close.get(Calendar.HOUR_OF_DAY) * 60 + close.get(Calendar.MINUTE);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return false;
    }

    /** Ends the session and goes back to login, telling why. */
    public void showSessionExpired(String message) {
        new BettingPrefs(this).clearSession();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops every screen, so back cannot return into the ended
        // session.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /** Back to the running home on its wallet tab, closing the screens above it. */
    public void openHomeWalletTab() {
        // A home already on the stack gets the extra through onNewIntent instead of being created
        // again.
        startActivity(new Intent(this, HomeActivity.class).putExtra("open_tab", "wallet")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void forceLogout(String message) {
        showSessionExpired(message);
    }
}
