/*
 * Handles clicks on the pending dashboard's buttons, with the action chosen by the index given at
 * construction. Most indexes open another screen: privacy policy, terms, EMI calculator, currency
 * converter or passport photo. Two indexes open the games screen with extras naming the memory or
 * tic-tac-toe game, and two others load bundled HTML games into the dashboard's own WebView. Index
 * 2 opens support from the stored support link, or else from the stored WhatsApp number. Index 8
 * asks for logout confirmation, and any index above 10 shares a store link.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zalvotix.app.ui.games.GamesActivity;
import com.zalvotix.app.ui.pending.CurrencyConverterActivity;
import com.zalvotix.app.ui.pending.EmiCalculatorActivity;
import com.zalvotix.app.ui.pending.PassportPhotoActivity;
import com.zalvotix.app.ui.pending.PendingDashboardActivity;
import com.zalvotix.app.ui.pending.PrivacyPolicyActivity;
import com.zalvotix.app.ui.pending.StaticTermsActivity;

import androidx.appcompat.app.AlertDialog;

public final class PendingDashboardClickListener implements View.OnClickListener {
    public final int index;
    public final PendingDashboardActivity activity;

    public PendingDashboardClickListener(PendingDashboardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, PrivacyPolicyActivity.class));
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, StaticTermsActivity.class));
                break;
            case 2:
                // The prefs are read directly by key here, so "support_link" and "wa_no" must
                // match the keys the session uses when it stores settings.
                String savedSupport = ((SharedPreferences) this.activity.session.prefs).getString("support_link", "");
                if (savedSupport != null && !savedSupport.trim().isEmpty()) {
                    try {
                        String link = savedSupport;
                        if (link.contains("t.me") || link.contains("telegram")) {
                            String tgLink = link.startsWith("http") ? link : "https://" + link;
                            this.activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(tgLink)));
                        } else {
                        // Ten-digit numbers get the 91 country code
                        String waNum = link.replaceAll("[^0-9]", "");
                        // For example, "98765-43210" strips to ten digits and becomes
                        // "919876543210"; a number of any other length, even an empty one, is used
                        // as it is.
                        if (waNum.length() == 10) waNum = "91" + waNum;
                        try {
                            android.content.Intent wa = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                                android.net.Uri.parse("https://wa.me/" + waNum));
                            // Setting the package sends the link to the WhatsApp app; if that app
                            // is missing, the catch below retries without a package so that any
                            // handler can open it.
                            wa.setPackage("com.whatsapp");
                            this.activity.startActivity(wa);
                        } catch (android.content.ActivityNotFoundException noWa) {
                            this.activity.startActivity(new android.content.Intent(
                                android.content.Intent.ACTION_VIEW,
                                android.net.Uri.parse("https://wa.me/" + waNum)));
                        } }
                    } catch (Exception ignored) {
                        android.widget.Toast.makeText(this.activity, "Support not available", android.widget.Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This stored number is used only when no support link is saved.
                    String savedWa = ((SharedPreferences) this.activity.session.prefs).getString("wa_no", "");
                    if (savedWa == null || savedWa.trim().isEmpty()) {
                        android.widget.Toast.makeText(this.activity, "Support not available", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Clean number
                    String cleaned = savedWa.replaceAll("[^0-9]", "");
                    // This follows the same ten-digit rule as the support-link path, so
                    // "9876543210" becomes "919876543210".
                    if (cleaned.length() == 10) cleaned = "91" + cleaned;
                    try {
                        android.content.Intent wa = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                            android.net.Uri.parse("https://wa.me/" + cleaned));
                        wa.setPackage("com.whatsapp");
                        this.activity.startActivity(wa);
                    } catch (android.content.ActivityNotFoundException ignored) {
                        // If nothing can open the plain link either, the click fails silently with
                        // no toast.
                        try {
                            this.activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                                android.net.Uri.parse("https://wa.me/" + cleaned)));
                        } catch (Exception fallbackFailed) {}
                    }
                }
                break;

            case 3:
                this.activity.startActivity(new Intent(this.activity, EmiCalculatorActivity.class));
                break;
            case 4:
                this.activity.startActivity(new Intent(this.activity, CurrencyConverterActivity.class));
                break;
            case 5:
                this.activity.startActivity(new Intent(this.activity, PassportPhotoActivity.class));
                break;
            case 6:
                Intent memIntent = new Intent(this.activity, GamesActivity.class);
                memIntent.putExtra("game_name", "memory");
                memIntent.putExtra("game_title", "🃏 Memory Card");
                this.activity.startActivity(memIntent);
                break;
            case 7:
                Intent ttIntent = new Intent(this.activity, GamesActivity.class);
                ttIntent.putExtra("game_name", "tictactoe");
                ttIntent.putExtra("game_title", "❌⭕ Tic Tac Toe");
                this.activity.startActivity(ttIntent);
                break;
            case 8:
                AlertDialog.Builder builderLogout = new AlertDialog.Builder(this.activity);
                builderLogout.setTitle("Logout");
                builderLogout.setMessage("Are you sure you want to logout?");
                // With index 1, LogoutDialogClickListener clears the session and goes to login;
                // Cancel only dismisses the dialog.
                builderLogout.setPositiveButton("Logout", new LogoutDialogClickListener(this.activity, 1));
                builderLogout.setNegativeButton("Cancel", null);
                AlertDialog dialogLogout = builderLogout.create();
                dialogLogout.show();
                // Button colours are set after show(), because getButton returns the buttons only
                // once the dialog is shown.
                dialogLogout.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(-16777216);
                dialogLogout.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(-16777216);
                break;
            case 9:
                // The game loads into the dashboard's own WebView rather than opening a new
                // screen.
                this.activity.gameWebView.loadUrl("file:///android_asset/games/typing/index.html");
                break;
            case 10:
                this.activity.gameWebView.loadUrl("file:///android_asset/games/solitaire/index.html");
                break;
            default:
                // The store link is built from this app's own package name, so it follows whatever
                // package the app is installed under.
                String shareLink = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "Check out this app: " + shareLink);
                this.activity.startActivity(Intent.createChooser(intent, "Share App"));
                break;
        }
    }
}
