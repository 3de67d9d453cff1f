package stub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvotix.app.ui.auth.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the stub server, launches the app's launcher activity in
 * Robolectric (its host here) and prints what its screen shows. With -Dmobile=... -Dpassword=...
 * it types them into the login form, presses its button and prints the screen that opens.
 * Run through JUnitCore, it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(login);
        String mobile = System.getProperty("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<>();
        collect(login.getWindow().getDecorView(), views);
        List<EditText> fields = new ArrayList<>();
        Button button = null;
        for (View v : views) {
            if (v instanceof EditText) {
                fields.add((EditText) v);
            } else if (v instanceof Button && button == null && v.isShown()) {
                button = (Button) v;
            }
        }
        fields.get(0).setText(mobile);
        fields.get(1).setText(System.getProperty("password", ""));
        button.performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(login).getNextStartedActivity();
            Thread.sleep(50);
        }
        if (next == null) {
            print(login);
            return;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(type, next).setup().get();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        print(opened);
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof TextView && v.isShown()) {
                TextView t = (TextView) v;
                String text = t.getText().toString().trim();
                String hint = t.getHint() == null ? "" : t.getHint().toString();
                String kind = v instanceof EditText ? "[field] " : v instanceof Button ? "[button] " : "";
                if (!text.isEmpty() || !hint.isEmpty()) {
                    System.out.println(kind + (text.isEmpty() ? "(" + hint + ")" : text));
                }
            }
        }
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
