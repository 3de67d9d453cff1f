/*
 * Runs one of two actions when a dialog button is pressed, picked by the actionId given at
 * construction; the index of the pressed button is ignored.
 */
package app.home;

import com.zalvotix.app.ui.auth.LoginActivity;
import com.zalvotix.app.ui.home.HomeActivity;

// Dialog button handler: action 0 logs out, any other opens the app's Play Store page.
public final class DialogActionListener implements android.content.DialogInterface.OnClickListener{

    private final HomeActivity home;
    private final int actionId;

    public DialogActionListener(HomeActivity home, int actionId ) {
        this.home = home;
        this.actionId = actionId;
    }


    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {

        switch (actionId) {
        case 0:
            // The session is cleared before the login screen starts. NEW_TASK with CLEAR_TASK
            // removes the task's existing screens, so Back cannot return to the home screen.
            home.session.clearSession();
            android.content.Intent i = new android.content.Intent(home, LoginActivity.class);
            i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            home.startActivity(i);
            break;

                default:
                // The market: link opens the store app; if no app handles it,
                // ActivityNotFoundException switches to the web page for the same package.
                try {
                    home.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + home.getPackageName())));
                } catch (android.content.ActivityNotFoundException e) {
                    home.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName())));
                }
        }
    }
}
