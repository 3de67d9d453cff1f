package game;

import androidx.fragment.app.Fragment;

import fragments.MarketsFragment;

/** The region tab when home is Delhi: the Mumbai (Kalyan) markets. */
public final class DelhiGameFragment extends MarketsFragment {

    public DelhiGameFragment() {
        super("mumbai", 0);
    }

    public static Fragment newInstance(boolean interactive) {
        return withArgs(new DelhiGameFragment(), interactive);
    }
}
