/*
 * Opens one of four history screens from the bids fragment, chosen by the option fixed at
 * construction: 0 for Mumbai betting, 1 for Delhi betting, 2 for winnings, and any other value for
 * commission history.
 */
package app.more;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvotix.app.ui.history.CommissionHistoryActivity;
import com.zalvotix.app.ui.history.DelhiBettingHistoryActivity;
import com.zalvotix.app.ui.history.MumbaiBettingHistoryActivity;
import com.zalvotix.app.ui.history.WinningHistoryActivity;

public final class HistoryNavClickListener implements View.OnClickListener {
    public final int option;
    public final BidsFragment fragment;

    public HistoryNavClickListener(BidsFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int option = this.option;
        // requireContext throws if the fragment is not attached, so a click that reaches a
        // detached fragment fails instead of starting a screen.
        Fragment host = this.fragment;
        switch (option) {
            case 0:
                host.startActivity(new Intent(host.requireContext(), MumbaiBettingHistoryActivity.class));
                break;
            case 1:
                host.startActivity(new Intent(host.requireContext(), DelhiBettingHistoryActivity.class));
                break;
            case 2:
                host.startActivity(new Intent(host.requireContext(), WinningHistoryActivity.class));
                break;
            default:
                host.startActivity(new Intent(host.requireContext(), CommissionHistoryActivity.class));
                break;
        }
    }
}
