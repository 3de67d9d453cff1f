package app.ui.listeners;

import android.view.View;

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
                com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity crossing =
                        (com.zalvotix.app.ui.betting.delhi.DelhiCrossingActivity) target;
                crossing.crossingEntries.remove(((Integer) value).intValue());
                crossing.renderBets();
                crossing.updateTotal();
                break;
            }
            case 2: {
                // Mumbai bet-type row: its screen, with the market's extras and the motor rows' mode.
                com.zalvotix.app.ui.betting.mumbai.MumbaiGamesActivity games =
                        (com.zalvotix.app.ui.betting.mumbai.MumbaiGamesActivity) ((mumbai.MumbaiGamesAdapter) target).data;
                int position = (Integer) value;
                android.content.Intent intent = new android.content.Intent(games,
                        com.zalvotix.app.ui.betting.mumbai.MumbaiGamesActivity.betTypeActivities[position]);
                intent.putExtra("market_id", games.marketId);
                intent.putExtra("market_name", games.marketName);
                intent.putExtra("bettype_status", games.betTypeStatus);
                intent.putExtra("mumin_bid_all", games.minBid);
                intent.putExtra("mumax_bid_ank", games.maxBidAnk);
                intent.putExtra("mumax_bid_jodi", games.maxBidJodi);
                intent.putExtra("mumax_bid_panna", games.maxBidPanna);
                intent.putExtra("mumax_bid_sangam", games.maxBidSangam);
                intent.putExtra("market_closetime", games.closeTime);
                intent.putExtra("mode", com.zalvotix.app.ui.betting.mumbai.MumbaiGamesActivity.betTypeModes[position]);
                games.startActivity(intent);
                break;
            }
            case 3: {
                // Home header: the member id goes to the clipboard.
                android.app.Activity home = (android.app.Activity) target;
                android.content.ClipboardManager clipboard =
                        (android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("Member ID", String.valueOf(value)));
                android.widget.Toast.makeText(home, "Member ID copied", android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
