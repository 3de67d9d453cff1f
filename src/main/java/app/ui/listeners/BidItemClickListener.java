/*
 * Routes a click to one of three jobs by kind, casting target and value to what that kind expects.
 * Kind 1 drops a crossing entry by index, kind 2 launches a Mumbai bet-type screen for a row
 * position, and kind 3 copies the member id. Other kinds do nothing. A target or value of the
 * wrong type for its kind throws ClassCastException on click.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiGamesActivity;

import mumbai.MumbaiGamesAdapter;

/** A click on an item: kind chooses the job, value is the item (position, index or id). */
public final class BidItemClickListener implements View.OnClickListener {

    public final Object value;
    public final int kind;
    public final Object target;

    public BidItemClickListener(Object value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Crossing: the tapped entry leaves the list, and the grid and total are redrawn.
                DelhiCrossingActivity crossing = (DelhiCrossingActivity) target;
                // intValue() selects remove(int), so the entry at that index goes, not an element
                // equal to the Integer. An index past the end of the list throws.
                crossing.crossingEntries.remove(((Integer) value).intValue());
                // The redraw comes after the removal and the total after the redraw, so both
                // reflect the shortened list.
                crossing.renderBets();
                crossing.updateTotal();
                break;
            }
            case 2: {
                // Mumbai bet-type row: its screen, with the market's extras and the motor rows' mode.
                MumbaiGamesActivity games = (MumbaiGamesActivity) ((MumbaiGamesAdapter) target).data;
                int position = (Integer) value;
                // position indexes both betTypeActivities and betTypeModes, so the two arrays must
                // stay aligned row by row.
                Intent intent = new Intent(games, MumbaiGamesActivity.betTypeActivities[position]);
                intent.putExtra("market_id", games.marketId);
                intent.putExtra("market_name", games.marketName);
                intent.putExtra("bettype_status", games.betTypeStatus);
                intent.putExtra("mumin_bid_all", games.minBid);
                intent.putExtra("mumax_bid_ank", games.maxBidAnk);
                intent.putExtra("mumax_bid_jodi", games.maxBidJodi);
                intent.putExtra("mumax_bid_panna", games.maxBidPanna);
                intent.putExtra("mumax_bid_sangam", games.maxBidSangam);
                intent.putExtra("market_closetime", games.closeTime);
                intent.putExtra("mode", MumbaiGamesActivity.betTypeModes[position]);
                games.startActivity(intent);
                break;
            }
            case 3: {
                // Home header: the member id goes to the clipboard.
                Activity home = (Activity) target;
                ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
                // String.valueOf accepts any boxed id, so numeric and text ids both copy as their
                // text.
                clipboard.setPrimaryClip(ClipData.newPlainText("Member ID", String.valueOf(value)));
                Toast.makeText(home, "Member ID copied", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
