/*
 * Each profile link gets its own instance with an index, and onClick switches on it. The bank link
 * copies the loaded profile's bank fields into intent extras when profileData is set, and without
 * it opens the form with no extras. Log out asks for confirmation first, and only the positive
 * button clears the session and restarts at login.
 */
package profilehandlers;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalvotix.app.model.ProfileResponse;
import com.zalvotix.app.ui.auth.LoginActivity;
import com.zalvotix.app.ui.profile.BankDetailsActivity;
import com.zalvotix.app.ui.profile.ChangePasswordActivity;
import com.zalvotix.app.ui.profile.ProfileActivity;
import com.zalvotix.app.ui.profile.UpiDetailsActivity;

/** The profile screen's links: 0 and 4 change password, 1 bank details, 2 UPI details, 3 log out. */
public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int index;

    public ProfileClickListener(ProfileActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity a = activity;
        // Index 0, index 4 and any other unlisted value fall through to the change-password
        // screen.
        switch (index) {
            case 1:
                Intent bank = new Intent(a, BankDetailsActivity.class);
                // ProfileLoadCallback sets profileData once fetchProfile answers; until then it
                // may be null, and the form opens without the extras.
                ProfileResponse.ProfileData d = a.profileData;
                if (d != null) {
                    bank.putExtra("ac_holder_name", d.acHolderName);
                    bank.putExtra("account_no", d.accountNo);
                    bank.putExtra("ifsc_code", d.ifscCode);
                    bank.putExtra("bank_name", d.bankName);
                    bank.putExtra("branch_name", d.branchName);
                }
                a.startActivity(bank);
                break;
            case 2:
                a.startActivity(new Intent(a, UpiDetailsActivity.class));
                break;
            case 3:
                new AlertDialog.Builder(a)
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Logout", (dialog, which) -> {
                            a.session.clearSession();
                            Intent login = new Intent(a, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK drops the whole back stack, so the back
                            // button cannot return to the signed-out profile.
                            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            a.startActivity(login);
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
            default:
                a.startActivity(new Intent(a, ChangePasswordActivity.class));
                break;
        }
    }
}
