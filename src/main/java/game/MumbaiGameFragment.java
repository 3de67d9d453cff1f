package game;

import androidx.fragment.app.Fragment;

import fragments.MarketsFragment;

/** The region tab when home is Mumbai: the Delhi markets. */
public final class MumbaiGameFragment extends MarketsFragment {

    public MumbaiGameFragment() {
        super("delhi", 0);
    }

    public static Fragment newInstance(boolean interactive) {
        return withArgs(new MumbaiGameFragment(), interactive);
    }
}
