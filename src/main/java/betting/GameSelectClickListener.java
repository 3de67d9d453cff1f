package betting;

import android.view.View;

import com.zalvotix.app.ui.betting.delhi.DelhiGameSelectActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiHarufBettingActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiJodiBettingActivity;

/**
 * Click handler for the Delhi game chooser. Kinds 0 and 1 open the Jodi screen, 2 and 3 the Haruf
 * screen.
 */
public final class GameSelectClickListener implements View.OnClickListener {
    public final DelhiGameSelectActivity activity;
    public final int kind;

    public GameSelectClickListener(DelhiGameSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kinds below 2 open Jodi; 2, 3 and any larger kind open Haruf.
        activity.openActivity(kind < 2 ? DelhiJodiBettingActivity.class : DelhiHarufBettingActivity.class);
    }
}
