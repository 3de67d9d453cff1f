package fragments;

import androidx.fragment.app.Fragment;

/** The Mumbai (Kalyan) home page: the Mumbai markets, banners, winners. */
public final class DelhiHomeFragment extends MarketsFragment {

    public DelhiHomeFragment() {
        // Lists the "mumbai" markets; a nonzero pagerKind (2) adds the banners, the referral
        // button and the winners.
        super("mumbai", 2);
    }

    public static Fragment newInstance(boolean interactive) {
        return withArgs(new DelhiHomeFragment(), interactive);
    }
}
