/*
 * Runs the app's main screen. onCreate finds the drawer, bottom tabs and header views, fills them
 * from the stored BettingPrefs session, sends server requests whose replies go to HomeCallback,
 * and attaches HomeMenuClickListener instances, each with an integer code, to the drawer items and
 * tabs. The content area is one fragment container that showFragment replaces. refreshHome picks
 * the home fragment from the stored home game and the per-region active flags, and openWalletTab
 * swaps in the wallet. highlightTab and updateRegionLabels keep the bottom bar's colors and labels
 * matched to what is shown. The instance methods depend on the session and view fields that
 * onCreate sets.
 */
package com.zalvotix.app.ui.home;

import util.BettingUtils;

import api.ApiClient;

import app.ui.ActionClickListener;

import app.ui.listeners.BaseActivity;
import app.ui.listeners.BidItemClickListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.LoginRedirectListener;

import fragments.DelhiFragment;
import fragments.DelhiHomeFragment;

import app.home.HomeActionListener;
import app.home.HomeCallback;
import app.home.HomeMenuClickListener;
import app.home.UpdateRunnable;

import wallet.WalletFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.auth.LoginActivity;
import com.google.gson.JsonObject;

import prefs.BettingPrefs;

public class HomeActivity extends BaseActivity {

    public static final int ZERO;

    /**
     * Created at the start of onCreate and read by almost every instance method, so it must be
     * assigned before any other setup runs.
     */
    public BettingPrefs session;
    public TextView topBalance;
    public TextView userName;
    public TextView userPhone;
    public TextView walletBalance;
    public TextView idLabel;
    public TextView idValue;
    public androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public LinearLayout homeTab;
    public LinearLayout walletTab;
    public LinearLayout regionTab;
    public LinearLayout whatsappTab;
    public LinearLayout historyTab;
    public TextView homeLabel;
    public TextView walletLabel;
    public TextView regionLabel;
    public TextView whatsappLabel;
    public TextView historyLabel;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Overwritten in onCreate and refreshHome from session.getHomeGame(), so this initial value
     * only holds until onCreate reaches that point.
     */
    public String region = "delhi";
    /**
     * False until the first onResume, which lets that first call skip the balance request that
     * onCreate has already sent.
     */
    public boolean resumed = false;

    static {
        ZERO = 0;
    }

    /**
     * Apply the given icon color to the icon inside a tab. The WhatsApp icon keeps its own colors.
     */
    public static void tintIcon(LinearLayout tab, int iconId, int color) {
        // A missing tab is ignored, so callers may pass optional tabs such as region or history
        // without checking them first.
        if (tab == null) return;
        ImageView v;

        // This icon id returns before any lookup, so its colors stay as defined in the layout
        // whatever color is passed.
        if (iconId == 2131296760) {
            // WhatsApp icon is left untinted
            return;
        }

        // The icon is looked up inside the tab rather than in the whole window, and a tab without
        // that child is left as it is.
        v = tab.findViewById(iconId);
        if (v != null) {
            v.setColorFilter(color);
        }
    }

    /** Toggle selected / unselected background and icon for a horizontal pair of tabs. */
    public static void styleTabPair(boolean leftSelected, LinearLayout leftTab, LinearLayout rightTab, ImageView leftIcon, ImageView rightIcon) {
        // The two tabs always get opposite backgrounds and icons. With leftSelected true the left
        // tab gets the first background and first icon and the right tab gets the others, and
        // false swaps them.
        int selectedCardBg = 2131165393;
        leftTab.setBackgroundResource(leftSelected
                ? selectedCardBg
                : 2131165394);
        rightTab.setBackgroundResource(leftSelected
                ? 2131165394
                : selectedCardBg);
        leftIcon.setImageResource(leftSelected
                ? 2131165554
                : 2131165555);
        rightIcon.setImageResource(leftSelected
                ? 2131165555
                : 2131165554);
    }

    /**
     * Open the support chat: if {@code link} is a Telegram link, open it with a VIEW intent;
     * otherwise treat it as a WhatsApp phone number and open WhatsApp.
     * If {@code link} is empty, fall back to the stored WhatsApp number.
     */
    public static void openSupport(HomeActivity activity, String link) {
        // A null, empty or blank link falls back to the number stored under wa_no in the session's
        // SharedPreferences.
        if (link == null || link.trim().isEmpty()) {
            // fallback to WhatsApp contact
            SharedPreferences shared = (SharedPreferences) activity.session.prefs;
            String waNumber = shared.getString("wa_no", "");
            if (waNumber == null || waNumber.trim().isEmpty()) {
                Toast.makeText(activity, "Support not available", 0).show();
                return;
            }
            // Only digits are kept, and a result of exactly ten digits gets the prefix 91. For
            // example "(012) 345-6789" becomes "0123456789", then "910123456789", while an
            // eleven-digit result is used unchanged.
            String cleanedWa = waNumber.replaceAll("[^0-9]", "");
            if (cleanedWa.length() == 10) {
                cleanedWa = "91" + cleanedWa;
            }

            try {
                // The WhatsApp package is tried first. If it is not installed, the same wa.me link
                // is started without a package so that any app able to view it can open it.
                Intent waIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + cleanedWa));
                waIntent.setPackage("com.whatsapp");
                activity.startActivity(waIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + cleanedWa)));
                } catch (Exception ex) {
                    Toast.makeText(activity, "Could not open WhatsApp", 0).show();
                }
            }
            return;
        }

        try {
            // Telegram links
            if (link.contains("t.me") || link.contains("telegram")) {
                String url = link.startsWith("http") ? link : "https://" + link;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            // Otherwise assume phone
            String cleaned = link.replaceAll("[^0-9]", "");
            if (cleaned.length() == 10) {
                cleaned = "91" + cleaned;
            }
            try {
                Intent waIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + cleaned));
                waIntent.setPackage("com.whatsapp");
                activity.startActivity(waIntent);
            } catch (ActivityNotFoundException e) {
                // Unlike the stored-number path, a failure here has no inner catch, so it reaches
                // the outer catch and shows the "Support link not available" toast.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + cleaned)));
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Support link not available", 0).show();
        }
    }

    /**
     * Compares dot-separated numeric parts against the fixed current version "2.0", part by part,
     * with missing parts counted as 0. "2.1" returns true at the second part (1 > 0), "2.0.1"
     * returns true at the third, and "2" or "2.0" returns false because all parts are equal.
     */
    public static boolean isNewerThanVersion(String serverVersion) {
        try {
            String[] serverParts = serverVersion.split("\\.");
            String[] currentParts = "2.0".split("\\.");

            int maxLength = Math.max(serverParts.length, currentParts.length);
            for (int i = 0; i < maxLength; i++) {
                // Non-digits are stripped from each part, so "1b" reads as 1. A part with no
                // digits at all becomes an empty string, parseInt throws, and the catch below
                // makes the whole result false.
                int serverNum = i < serverParts.length ? Integer.parseInt(serverParts[i].replaceAll("[^0-9]", "")) : 0;
                int currentNum = i < currentParts.length ? Integer.parseInt(currentParts[i].replaceAll("[^0-9]", "")) : 0;

                if (serverNum > currentNum) return true;
                if (serverNum < currentNum) return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(2131492909);

        session = new BettingPrefs(this);
        drawerLayout = findViewById(2131296517);

        // Get tab references and verify they exist
        homeTab = findViewById(2131296750);
        regionTab = findViewById(2131296762);
        walletTab = findViewById(2131296753);
        whatsappTab = findViewById(2131296759);
        historyTab = findViewById(2131296756);

        // Home, wallet and WhatsApp tabs are required and the activity closes without them. Region
        // and history tabs are optional and are null-checked wherever they are used.
        if (homeTab == null || walletTab == null || whatsappTab == null) {
            Toast.makeText(this, "Error loading navigation menu", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Get text views for tabs
        homeLabel = homeTab.findViewById(2131296752);
        if (regionTab != null) {
            regionLabel = regionTab.findViewById(2131296764);
        }
        walletLabel = walletTab.findViewById(2131296755);
        whatsappLabel = whatsappTab.findViewById(2131296761);

        // Wire history tab label
        if (historyTab != null) {
            historyLabel = historyTab.findViewById(2131296758);
        }

        // The three required labels are checked as a group, and highlightTab relies on this by
        // returning early when any of them is null.
        if (homeLabel == null || walletLabel == null || whatsappLabel == null) {
            Toast.makeText(this, "Error loading navigation labels", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        View contentMain = findViewById(2131296928);
        // The content area gets top, left and right padding from the system bar insets but no
        // bottom padding, because the bottom inset is handled by the navigation container below.
        ViewCompat.setOnApplyWindowInsetsListener(contentMain, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, 0);
            return insets;
        });

        // Window insets for the bottom navigation
        View navContainer = findViewById(2131296770);
        View bottomNav = findViewById(2131296351);
        // The listener is registered on the bottom navigation view but pads the separate container
        // view, adding the navigation bar height below it while keeping its other padding.
        ViewCompat.setOnApplyWindowInsetsListener(bottomNav, (v, insets) -> {
            navContainer.setPadding(navContainer.getPaddingLeft(), navContainer.getPaddingTop(), navContainer.getPaddingRight(),
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
            return insets;
        });

        idLabel = findViewById(2131297001);
        idValue = findViewById(2131297002);
        topBalance = findViewById(2131297082);
        ImageButton menuButton = (ImageButton) findViewById(2131296390);
        userName = (TextView) findViewById(2131297015);
        userPhone = (TextView) findViewById(2131297014);
        walletBalance = (TextView) findViewById(2131297013);

        // Start the background animation if present
        View drawerHeader = findViewById(2131296514);
        // The header background starts animating only if it is an AnimationDrawable, so a static
        // background is left alone.
        if (drawerHeader != null && drawerHeader.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) drawerHeader.getBackground()).start();
        }

        String storedName = session.getUserName();
        String storedPhone = session.getUserPhone();
        int storedMemberId = session.getMemberId();
        // Stored name and phone replace the layout text only when they are non-empty, so the
        // layout's default text stays for a missing value.
        if (storedName != null && !storedName.isEmpty()) {
            userName.setText(storedName);
        }
        if (storedPhone != null && !storedPhone.isEmpty()) {
            userPhone.setText(storedPhone);
        }
        if (walletBalance != null) {
            walletBalance.setText("₹ " + session.getWalletBalance());
        }

        // Show member ID directly on label
        if (storedMemberId > 0) {
            if (idLabel != null) idLabel.setText("ID:");

            if (idValue != null) {
                idValue.setText(String.valueOf(storedMemberId));
            }

            View idContainer = findViewById(2131296373);
            if (idContainer != null) {
                idContainer.setOnClickListener(new BidItemClickListener(storedMemberId, 3, this));
            }
        } else {
            // No member ID: split the localized text into label and value
            String localizedId = getString(2131820578);
            if (localizedId != null && !localizedId.isEmpty()) {
                int spaceIdx = localizedId.indexOf(' ');

                String label;
                String id;
                // A space at index 0 does not count, so a string starting with a space goes to the
                // leading-letters branch instead.
                if (spaceIdx > 0) {
                    label = localizedId.substring(0, spaceIdx);
                    id = localizedId.substring(spaceIdx + 1);
                } else {
                    int letterCount = 0;
                    for (int i = 0; i < localizedId.length() && Character.isLetter(localizedId.charAt(i)); i++) {
                        letterCount++;
                    }

                    if (letterCount > 0) {
                        label = localizedId.substring(0, letterCount);
                        id = localizedId.substring(letterCount);
                    } else {
                        label = localizedId;
                        id = "";
                    }
                }

                if (idLabel != null) {
                    idLabel.setText(label);
                }
                if (idValue != null) {
                    idValue.setText(id);
                }
            }
        }


        swipeRefresh = findViewById(2131296934);
        // Pull-to-refresh is handled by HomeActionListener. showFragment turns it off for the
        // wallet and both home fragment types.
        swipeRefresh.setOnRefreshListener(new HomeActionListener(this));

        // Pull live wallet balance from server on first open
        refreshBalance();

        JsonObject requestParams = new JsonObject();
        BettingUtils.addMemberId(this.session, requestParams, "member_id");
        requestParams.addProperty("auth_token", this.session.getAuthToken());
        // The device check sends member_id and auth_token, and its reply is routed to HomeCallback
        // with code 0, distinct from the codes used for the wallet and settings requests.
        enqueue(ApiClient.getService().checkDevice(requestParams), new HomeCallback(this, 0));

        // Navigation setup
        menuButton.setOnClickListener(new HomeMenuClickListener(this, 2));

        // Left drawer (hamburger) -> items
        LinearLayout walletItem = findViewById(2131296414);
        walletItem.setOnClickListener(new HomeMenuClickListener(this, 3));

        View closeItem = findViewById(2131296368);
        closeItem.setOnClickListener(new HomeMenuClickListener(this, 4));

        View homeItem = findViewById(2131296515);
        homeItem.setOnClickListener(new HomeMenuClickListener(this, 8));

        View profileItem = findViewById(2131296520);
        profileItem.setOnClickListener(new HomeMenuClickListener(this, 12));

        View upiItem = findViewById(2131296525);
        upiItem.setOnClickListener(new HomeMenuClickListener(this, 13));

        View bankItem = findViewById(2131296511);
        bankItem.setOnClickListener(new HomeMenuClickListener(this, 14));

        View shareItem = findViewById(2131296522);
        shareItem.setOnClickListener(new HomeMenuClickListener(this, 15));

        View videoItem = findViewById(2131296526);
        videoItem.setOnClickListener(new HomeMenuClickListener(this, 16));

        View delhiResultsItem = findViewById(2131296512);
        delhiResultsItem.setOnClickListener(new HomeMenuClickListener(this, 17));
        findViewById(R.id.drawerMumbaiResults).setOnClickListener(new HomeMenuClickListener(this, 21));

        // This drawer item is hidden
        View noticeItem = findViewById(2131296519);
        if (noticeItem != null) {
            noticeItem.setVisibility(View.GONE);
        }

        View gameRatesItem = findViewById(2131296513);
        gameRatesItem.setOnClickListener(new HomeMenuClickListener(this, 18));

        View termsItem = findViewById(2131296523);
        termsItem.setOnClickListener(new HomeMenuClickListener(this, 19));

        View rateAppItem = findViewById(2131296524);
        rateAppItem.setOnClickListener(new HomeMenuClickListener(this, 20));

        findViewById(2131296516).setOnClickListener(new HomeMenuClickListener(this, 9));
        findViewById(2131296518).setOnClickListener(new HomeMenuClickListener(this, 10));
        findViewById(2131296521).setOnClickListener(new HomeMenuClickListener(this, 11));

        SharedPreferences prefs = (SharedPreferences) this.session.prefs;
        // Both region flags default to true when never stored, so the region tab and home-game
        // drawer item are shown until the server sets a flag.
        updateMenuVisibility(prefs.getBoolean("delhi_active", true), prefs.getBoolean("mumbai_active", true));

        // The game settings load runs only when the settings state is not 2 (loaded).
        if (!session.hasSettingsState(2)) {
            enqueue(ApiClient.getService().getGameSettings(), new HomeCallback(this, 3));
        }

        region = session.getHomeGame();
        // Home is built only on a fresh start. On recreation the fragment manager restores the
        // fragment that was shown, and replacing it here would discard it.
        if (savedInstanceState == null) {
            try {
                refreshHome();
            } catch (Exception e) {
                Toast.makeText(this, "Error loading home: " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

        // Bottom nav clicks
        homeTab.setOnClickListener(new HomeMenuClickListener(this, 5));
        if (regionTab != null) {
            regionTab.setOnClickListener(new HomeMenuClickListener(this, 6));
        }
        walletTab.setOnClickListener(new HomeMenuClickListener(this, 7));

        whatsappTab.setOnClickListener(new HomeMenuClickListener(this, 0));

        if (historyTab != null) {
            historyTab.setOnClickListener(new HomeMenuClickListener(this, 1));
        }

        // This runs after refreshHome, so a request for the wallet replaces the home fragment that
        // was just shown and moves the highlight to the wallet tab.
        if ("wallet".equals(getIntent().getStringExtra("open_tab"))) {
            openWalletTab();
        }

        long cachedAt = ((SharedPreferences) session.prefs).getLong("version_check_timestamp", 0L);
        // The check runs on a background thread at most once per 24 hours (86,400,000 ms). A
        // missing timestamp reads as 0, so the first launch always runs it.
        if (System.currentTimeMillis() - cachedAt > 86400000L) {
            new Thread(new UpdateRunnable(this, 0)).start();
        }
    }

    /**
     * Rereads the home game from the session on each call, so a region switch stored elsewhere
     * takes effect here.
     */
    public final void refreshHome() {
        this.region = this.session.getHomeGame();
        SharedPreferences p = (SharedPreferences) this.session.prefs;
        boolean delhiActive = p.getBoolean("delhi_active", true);
        boolean mumbaiActive = p.getBoolean("mumbai_active", true);

        boolean wantMumbai = "mumbai".equalsIgnoreCase(region);
        Fragment frag;
        // An inactive region falls back to the other one when that one is active. With "mumbai"
        // requested, mumbai inactive and delhi active, this gives DelhiFragment. Any other home
        // game value with delhi inactive and mumbai active gives DelhiHomeFragment. In every other
        // case, including both regions inactive, the requested region decides.
        if (wantMumbai && !mumbaiActive && delhiActive) {
            frag = DelhiFragment.newInstance(true);
        } else if (!wantMumbai && !delhiActive && mumbaiActive) {
            frag = DelhiHomeFragment.newInstance(true);
        } else {
            frag = wantMumbai ? DelhiHomeFragment.newInstance(true) : DelhiFragment.newInstance(true);
        }
        showFragment(frag);
        highlightTab(homeTab);
        updateRegionLabels();
    }

    public final void updateRegionLabels() {
        // Without a region tab or its label nothing changes, not even the home label.
        if (regionTab == null || regionLabel == null) return;
        // Any value other than "mumbai" in any letter case, including null, counts as Delhi. The
        // region tab then offers "Kalyan" while home reads "Delhi", and the texts swap for mumbai.
        boolean isDelhi = !"mumbai".equalsIgnoreCase(session.getHomeGame());
        regionLabel.setText(isDelhi ? "Kalyan" : "Delhi");
        if (homeLabel != null) homeLabel.setText(isDelhi ? "Delhi" : "Kalyan");
        ImageView regionIcon = regionTab.findViewById(2131296763);
        if (regionIcon != null) {
            regionIcon.setImageResource(isDelhi ? 2131165545 : 2131165523);
        }
    }

    /** Show a dialog when session expires, then redirect to login. */
    @Override
    public final void showSessionExpired(String message) {
        // Clear session
        session.clearSession();

        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK makes login the only activity in the task, so back cannot
        // return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);

        // Create custom dialog
        android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131492952);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The dialog is 82% of the screen width, truncated to whole pixels. For example, 1080
            // px gives 885 px.
            int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.82);
            dialog.getWindow().setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // With cancelling disabled, the OK button's LoginRedirectListener is the only way out of
        // the dialog.
        dialog.setCancelable(false);

        // Set message
        TextView messageText = dialog.findViewById(2131297038);
        if (messageText != null) {
            messageText.setText(message);
        }

        // OK button
        View okButton = dialog.findViewById(2131296393);
        okButton.setOnClickListener(new LoginRedirectListener(this, dialog, intent, 2));

        dialog.show();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see its extras instead of those from
        // the original launch.
        setIntent(intent);
        String openTab = intent.getStringExtra("open_tab");
        if ("wallet".equals(openTab)) {
            openWalletTab();
        }
    }

    @Override
    public final void onBackPressed() {
        // If the side drawer is open, close it instead of showing the dialog.
        // Back first closes an open start drawer. The exit dialog appears only when the drawer is
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers(); // close drawer
            return;
        }

        // Built the same way as the session dialog, with the same 82% width and no title.
        android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131492949);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
            int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.82);
            dialog.getWindow().setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Prevent the dialog from being dismissed by tapping outside or hitting back
        dialog.setCancelable(false);

        // Of the three buttons, two go to DialogDismissListener with codes 1 and 2, and the middle
        // one goes to ActionClickListener with this activity.
        dialog.findViewById(2131296378).setOnClickListener(new DialogDismissListener(dialog, 1));

        dialog.findViewById(2131296380).setOnClickListener(new ActionClickListener(this, 1, dialog));

        dialog.findViewById(2131296379).setOnClickListener(new DialogDismissListener(dialog, 2));

        dialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already requested the balance. Every later
        // resume, such as a return from another screen, requests it again.
        if (resumed) {
            // not the first time — refresh balance
            refreshBalance();
        }
        resumed = true;
    }

    /**
     * The region tab and the home-game drawer entry are shown only when both regions are active.
     * Labels are refreshed only when a region tab exists.
     */
    public final void updateMenuVisibility(boolean delhi, boolean mumbai) {
        // Both flags must be true to show either view. One inactive region hides both the drawer
        // entry and the region tab.
        View homeGameItem = findViewById(2131296516);
        if (homeGameItem != null) {
            homeGameItem.setVisibility((delhi && mumbai) ? View.VISIBLE : View.GONE);
        }

        if (regionTab != null) {
            regionTab.setVisibility((delhi && mumbai) ? View.VISIBLE : View.GONE);
            // Labels are refreshed right after the visibility change so a shown tab never displays
            // stale region text.
            updateRegionLabels();
        }
    }

    /**
     * shareText and webLink must be non-null, because the emptiness check runs outside the try.
     * The member ID line is added only when appendId is true and shareText is not empty. With an
     * empty shareText, only the link is shared. A failure to start the chooser is ignored.
     */
    public final void shareReferral(String shareText, String webLink, boolean appendId) {
        if (shareText.isEmpty() && webLink.isEmpty()) {
            Toast.makeText(this, "Share settings not configured", Toast.LENGTH_SHORT).show();
            return;
        }

        String memberId = String.valueOf(session.getMemberId());
        String fullText;
        // With shareText "Join", webLink "L", appendId true and member ID 42, the text is "Join",
        // a blank line, a fixed code label followed by 42, then "L" on its own line. With appendId
        // false it is "Join", a blank line, then "L".
        if (!shareText.isEmpty()) {
            if (appendId) {
                fullText = shareText + "\n\nमेरा रेफर कोड: " + memberId + "\n" + webLink;
            } else {
                fullText = shareText + "\n\n" + webLink;
            }
        } else {
            fullText = webLink;
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", fullText);
            // The chooser lets the user pick the target app, and an exception while starting it is
            // dropped without any message.
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception ignored) {}
    }


    /** Show the stored wallet balance and request the live balance from the server. */
    public final void refreshBalance() {
        // Both balance views show the cached value right away and are null-checked separately,
        // because either may be absent from the layout.
        if (topBalance != null)
            topBalance.setText("₹ " + session.getWalletBalance());
        if (walletBalance != null)
            walletBalance.setText("₹ " + session.getWalletBalance());
        JsonObject params = new JsonObject();
        BettingUtils.addMemberId(session, params, "member_id");
        params.addProperty("auth_token", session.getAuthToken());
        // The wallet reply is routed to HomeCallback with code 1.
        enqueue(ApiClient.getService().fetchWallet(params), new HomeCallback(this, 1));
    }

    public final void showFragment(Fragment fragment) {
        try {
            if (swipeRefresh != null) {
                // The two home fragment types and the wallet fragment turn pull-to-refresh off,
                // and any other fragment turns it back on.
                boolean isStaticHeader =
                        fragment instanceof WalletFragment
                        || fragment instanceof DelhiFragment
                        || fragment instanceof DelhiHomeFragment;
                swipeRefresh.setEnabled(!isStaticHeader);
            }

            // commitAllowingStateLoss lets the swap go ahead after the activity has saved its
            // state, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction().replace(2131296592, fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            Toast.makeText(this, "Error loading fragment: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public final void openWalletTab() {
        // Highlight wallet tab and show WalletFragment
        highlightTab(walletTab);
        refreshBalance();
        showFragment(new WalletFragment());
    }

    /**
     * Tabs are matched by reference in a fixed order; a tab that matches none highlights home.
     */
    public final void highlightTab(LinearLayout selected) {
        // Handle null validation
        if (homeLabel == null || walletLabel == null || whatsappLabel == null) {
            return; // Views not initialized yet
        }

        // Unselected label color
        int normal = ContextCompat.getColor(this, 2131034185);
        // Selected label color
        int sel = ContextCompat.getColor(this, 2131034175);
        int homeHl = Color.parseColor("#E65100");
        int regionHl = Color.parseColor("#7B1FA2");
        int walHl = Color.parseColor("#2E7D32");
        int waHl = Color.parseColor("#25D366");

        // Reset labels to normal first
        homeLabel.setTextColor(normal);
        if (regionLabel != null) regionLabel.setTextColor(normal);
        walletLabel.setTextColor(normal);
        whatsappLabel.setTextColor(normal);
        if (historyLabel != null) historyLabel.setTextColor(normal);

        // Tint icons with their tab colors
        tintIcon(homeTab, 2131296751, homeHl);
        if (regionTab != null) tintIcon(regionTab, 2131296763, regionHl);
        tintIcon(walletTab, 2131296754, walHl);
        if (historyTab != null) tintIcon(historyTab, 2131296757, Color.parseColor("#D32F2F"));
        if (whatsappTab != null) tintIcon(whatsappTab, 2131296760, waHl);

        // Matching uses reference equality with the fields, so only the exact tab views set in
        // onCreate can select a branch.
        if (selected == regionTab && regionLabel != null) {
            regionLabel.setTextColor(sel);
            tintIcon(regionTab, 2131296763, regionHl);
        } else if (selected == walletTab) {
            walletLabel.setTextColor(sel);
            tintIcon(walletTab, 2131296754, walHl);
        } else if (selected == historyTab) {
            if (historyLabel != null) historyLabel.setTextColor(sel);
            tintIcon(historyTab, 2131296757, Color.parseColor("#D32F2F"));
        } else if (selected == whatsappTab) {
            whatsappLabel.setTextColor(sel);
            if (whatsappTab != null) tintIcon(whatsappTab, 2131296760, waHl);
        } else {
            homeLabel.setTextColor(sel);
            tintIcon(homeTab, 2131296751, homeHl);
        }
    }
}
