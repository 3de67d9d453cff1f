package util;

import android.widget.EditText;

import com.google.gson.JsonObject;

import prefs.BettingPrefs;

/** Small helpers shared by the screens. */
public final class BettingUtils {

    private BettingUtils() {
    }

    /** The trimmed text of an input ("" when it has none). */
    public static String getInputText(EditText input) {
        // A null text gives ""; trimming makes a field holding only spaces count as empty.
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /** Puts the stored member id into body under key. */
    public static void addMemberId(BettingPrefs prefs, JsonObject body, String key) {
        // Sends 0 when no member is stored.
        body.addProperty(key, prefs.getMemberId());
    }
}
