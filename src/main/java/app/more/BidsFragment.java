/*
 * Inflates the history tab and gives each of its four buttons a HistoryNavClickListener bound to
 * this fragment. The indexes 0 to 3 tell which history screen that button opens.
 */
package app.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalvotix.app.R;

/** The home's history tab: buttons to the Mumbai bets, Delhi bets, winnings and commission screens. */
public class BidsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_bids, container, false);
        view.findViewById(R.id.mumbaiBetsButton).setOnClickListener(new HistoryNavClickListener(this, 0));
        view.findViewById(R.id.delhiBetsButton).setOnClickListener(new HistoryNavClickListener(this, 1));
        view.findViewById(R.id.winningsButton).setOnClickListener(new HistoryNavClickListener(this, 2));
        view.findViewById(R.id.commissionButton).setOnClickListener(new HistoryNavClickListener(this, 3));
        return view;
    }
}
