package watchers;

import android.view.View;
import android.widget.RadioGroup;

import com.zalvotix.app.ui.betting.mumbai.MumbaiHalfSangamActivity;

/** Shows the open or the close section of the Half Sangam screen, as the mode radio says. */
public final class MumbaiHalfSangamModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MumbaiHalfSangamActivity activity;
    public final int kind;

    public MumbaiHalfSangamModeListener(MumbaiHalfSangamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the open button rather than checkedId, so a change on either radio always leaves
        // exactly one of the two layouts visible.
        boolean open = activity.openModeButton.isChecked();
        activity.openLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        activity.closeLayout.setVisibility(open ? View.GONE : View.VISIBLE);
    }
}
