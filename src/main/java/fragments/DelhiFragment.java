package fragments;

import androidx.fragment.app.Fragment;

/** The Delhi home page: the Delhi markets, banners, winners. */
public final class DelhiFragment extends MarketsFragment {

    public DelhiFragment() {
        // Delhi markets; a nonzero pagerKind (1) adds the banners, the referral button and the
        // winners.
        super("delhi", 1);
    }

    public static Fragment newInstance(boolean interactive) {
        return withArgs(new DelhiFragment(), interactive);
    }
}
