/*
 * Robolectric tests open the Delhi and Mumbai result screens against the stub server. They check
 * that one RecyclerView shows the markets and, after a row's "Show Chart" tap, that market's
 * declared results, and that back then returns to the markets. Each switch needs a server reply,
 * so row counts are read through the adapter and waited on. A chart opened straight from intent
 * extras has no list behind it, so back closes the screen.
 */
package com.zalvotix.app.ui.result;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.open;
import static com.zalvotix.app.TestSupport.saveSession;
import static com.zalvotix.app.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The Delhi and Mumbai results lists and their charts against the in-process stub's markets. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    @BeforeClass
    public static void startStub() throws Exception {
        // Nothing is seeded; the expected row counts and titles rely on the markets already in the
        // stub's store.
        StubServer.start();
    }

    private static int rows(RecyclerView list) {
        // Treats a list without an adapter yet as empty, so await can poll before the first reply
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and taps the first row's "Show Chart". */
    private static void showChartOfFirstRow(RecyclerView list) {
        // Without a measure and layout pass the list binds no rows and
        // findViewHolderForAdapterPosition(0) gives null; exact 480x800 specs make the first rows
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionContainer).performClick();
    }

    @Test
    public void delhiResultsOpenAChartAndBackReturnsToTheList() throws Exception {
        DelhiResultActivity a = open(DelhiResultActivity.class);
        // Three rows, one per Delhi market.
        await(() -> rows(a.resultList) == 3);
        showChartOfFirstRow(a.resultList);
        // The same list is reused for the chart, so two rows are the first market's declared
        // results; waiting for the progress bar to hide as well keeps the assertions after the
        // request.
        await(() -> rows(a.resultList) == 2 && a.progressBar.getVisibility() == View.GONE);
        assertTrue(a.showingChart);
        // The title becomes the tapped market's name.
        assertEquals("Gali", a.getSupportActionBar().getTitle().toString());
        // Back while a chart shows reloads the markets instead of finishing.
        a.onBackPressed();
        await(() -> rows(a.resultList) == 3);
        assertFalse(a.showingChart);
        assertFalse(a.isFinishing());
    }

    @Test
    public void homeDrawerOpensMumbaiResultsWhoseChartReturnsToTheList() throws Exception {
        // settings already loaded and the update check done, so the home stays as it opens
        saveSession(101, "token-101", "", "").prefs.edit().putInt("settings_state", 2)
                .putLong("version_check_timestamp", System.currentTimeMillis()).apply();
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.drawerMumbaiResults).performClick();
        // Robolectric only records the started intent; an intent with no extras makes the screen
        // open on the list, and it is opened explicitly below.
        Intent intent = started(home);
        assertEquals(MumbaiResultActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getExtras());
        MumbaiResultActivity a = open(MumbaiResultActivity.class, intent);
        await(() -> rows(a.resultList) == 3);
        showChartOfFirstRow(a.resultList);
        // The first Mumbai market's chart has a single row, and the title changes to its name.
        await(() -> a.showingChart && rows(a.resultList) == 1);
        assertEquals("Sridevi", a.getSupportActionBar().getTitle().toString());
        a.onBackPressed();
        await(() -> !a.showingChart && rows(a.resultList) == 3);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aChartOpenedDirectlyClosesOnBack() throws Exception {
        // These extras ask for market 12's chart directly, skipping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MumbaiResultActivity.class)
                .putExtra("open_chart_direct", true).putExtra("market_id", 12).putExtra("market_name", "Kalyan");
        MumbaiResultActivity a = open(MumbaiResultActivity.class, intent);
        await(() -> rows(a.resultList) == 1);
        a.onBackPressed();
        // No await is needed: with no list to return to, back finishes the screen at once.
        assertTrue(a.isFinishing());
    }
}
