/*
 * RecyclerView adapter with two uses, chosen by kind. Kind 0 shows the ten bet types of the Mumbai
 * games screen, using the activity's static name, description, code and colour arrays. Kind 1
 * shows game rates from a list of GameRateItem, where an item with a null rate is a section
 * header. data holds the activity for kind 0 and the list for kind 1, so each method casts it
 * according to kind. In kind 1, getItemViewType and onCreateViewHolder share the same numbering: 0
 * for a header and 1 for a rate row.
 */
package mumbai;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.BidItemClickListener;
import app.more.GameRateItem;
import app.more.HeaderViewHolder;
import app.more.ItemViewHolder;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.betting.mumbai.MumbaiGamesActivity;

import java.util.ArrayList;
import java.util.List;

public final class MumbaiGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the constructors. Changing it afterwards would make the casts of data fail.
     */
    public int kind;
    /**
     * Either a MumbaiGamesActivity or a List of GameRateItem, depending on kind.
     */
    public final Object data;

    public MumbaiGamesAdapter(MumbaiGamesActivity mumbaiGamesActivity) {
        super();
        this.kind = 0;
        this.data = mumbaiGamesActivity;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                String[] names = MumbaiGamesActivity.betTypeNames;
                // The count is fixed at 10, so each static bet-type array must have at least ten
                // entries.
                return 10;
            default:
                // Kind 1 shows one row per list item, headers included.
                return ((List) this.data).size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        int currentKind = this.kind;
        int isHeader = 0;
        switch (currentKind) {
            case 1:
                // View type 0 is a header (null rate) and 1 is a rate row. onCreateViewHolder relies on the same
                // numbering.
                if (((GameRateItem) ((List) this.data).get(position)).rate == null) {
                    isHeader = 1;
                }
                // isHeader ^ 1 flips the flag: a null rate gives type 0 (header), and a set rate
                // gives type 1 (row).
                return isHeader ^ 1;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int isHeader;
        int currentKind = this.kind;
        Object obj = this.data;
        switch (currentKind) {
            case 0:
                GameViewHolder gameViewHolder = (GameViewHolder) holder;
                gameViewHolder.nameText.setText(MumbaiGamesActivity.betTypeNames[position]);
                gameViewHolder.descriptionText.setText(MumbaiGamesActivity.betTypeDescriptions[position]);
                gameViewHolder.codeText.setText(MumbaiGamesActivity.betTypeCodes[position]);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                gradientDrawable.setColor(MumbaiGamesActivity.betTypeColors[position]);
                // A 12dp corner radius converted to pixels, for example 36 px at density 3.0.
                gradientDrawable.setCornerRadius(((MumbaiGamesActivity) obj).getResources().getDisplayMetrics().density * 12.0f);
                gameViewHolder.imageContainer.setBackground(gradientDrawable);
                // A fresh listener is built on every bind, carrying this row's position, 2 and
                // this adapter.
                gameViewHolder.itemView.setOnClickListener(new BidItemClickListener(position, 2, this));
                return;
            default:
                GameRateItem gameRateItem = (GameRateItem) ((List) obj).get(position);
                // Uses the same null-rate test as getItemViewType, so the holder cast below
                // matches the holder that was created.
                if (gameRateItem.rate == null) {
                    isHeader = 1;
                } else {
                    isHeader = 0;
                }
                String str = gameRateItem.title;
                if (isHeader != 0) {
                    ((HeaderViewHolder) holder).titleText.setText(str);
                    return;
                }
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.titleText.setText(str);
                // A rate of "95" displays as "10 ka 95".
                itemViewHolder.rateText.setText("10 ka " + gameRateItem.rate);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        RecyclerView.ViewHolder holder;
        // Kind 0 ignores viewType, since getItemViewType() always returns 0 for it.
        switch (this.kind) {
            case 0:
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131492967, recyclerView, false);
                GameViewHolder gameViewHolder = new GameViewHolder(inflate);
                gameViewHolder.nameText = (TextView) inflate.findViewById(R.id.gameName);
                gameViewHolder.descriptionText = (TextView) inflate.findViewById(R.id.gameDescription);
                gameViewHolder.codeText = (TextView) inflate.findViewById(R.id.gameCode);
                gameViewHolder.imageContainer = (FrameLayout) inflate.findViewById(R.id.gameImageContainer);
                return gameViewHolder;
            default:
                // Type 0 inflates the header layout; any other type inflates the rate-row layout.
                if (viewType == 0) {
                    View headerView = LayoutInflater.from(recyclerView.getContext()).inflate(2131492972, recyclerView, false);
                    HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                    holder = headerViewHolder;
                    headerViewHolder.titleText = (TextView) headerView.findViewById(R.id.tvHeaderTitle);
                } else {
                    View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(2131492964, recyclerView, false);
                    ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
                    holder = itemViewHolder;
                    itemViewHolder.titleText = (TextView) itemView.findViewById(R.id.gameName);
                    itemViewHolder.rateText = (TextView) itemView.findViewById(R.id.rate_value);
                }
                return holder;
        }
    }

    /**
     * Kind 1 rate list. The list is kept directly rather than copied.
     */
    public MumbaiGamesAdapter(ArrayList arrayList) {
        super();
        this.kind = 1;
        this.data = arrayList;
    }

    /**
     * Delegates to the single-argument constructor, and the int argument does not change the
     * result; kind stays 0.
     */
    public MumbaiGamesAdapter(MumbaiGamesActivity mumbaiGamesActivity, int unusedFlag) {
        this(mumbaiGamesActivity);
        this.kind = 0;
    }
}
