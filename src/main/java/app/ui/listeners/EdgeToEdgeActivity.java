package app.ui.listeners;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

/** Base of the screens that draw behind the system bars unless isEdgeToEdgeEnabled() says no. */
public abstract class EdgeToEdgeActivity extends AppCompatActivity {

    /**
     * Return false to keep content inside the system bars.
     */
    public boolean isEdgeToEdgeEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With edge-to-edge on, views draw under the status and navigation bars and must apply
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), !isEdgeToEdgeEnabled());
    }
}
