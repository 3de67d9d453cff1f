/*
 * Shows referred users in a RecyclerView, binding each ReferralResponse.ReferralUser to a row with
 * name, member id and joining date. The row's text views are found once in onCreateViewHolder,
 * stored on the holder, and reused by every bind.
 */
package app.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.R;
import com.zalvotix.app.model.ReferralResponse;

import java.util.List;

public final class ReferralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept exactly as passed; every element must be a ReferralUser, since onBindViewHolder casts
     * each item.
     */
    public final List items;

    public ReferralAdapter(List list) {
        this.items = list;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReferralViewHolder holder2 = (ReferralViewHolder) holder;
        ReferralResponse.ReferralUser u = (ReferralResponse.ReferralUser) this.items.get(position);

        TextView textView = holder2.nameText;
        String str = u.memberName;
        // Every field is set on each bind, even to a placeholder, so a recycled row never shows
        // the previous user's text. A null name shows "---", a null id shows empty text, and id 42
        // shows "ID: 42".
        textView.setText(str != null ? str : "---");
        String str2 = "";
        if (u.memberId != null) {
            str2 = "ID: " + u.memberId;
        }
        holder2.idText.setText(str2);
        String date = u.joiningDate;
        if (date == null) {
            date = "";
        }
        holder2.dateText.setText(date);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral, parent, false);
        ReferralViewHolder holder = new ReferralViewHolder(view);
        holder.nameText = (TextView) view.findViewById(R.id.ref_name);
        holder.idText = (TextView) view.findViewById(R.id.ref_member_id);
        holder.dateText = (TextView) view.findViewById(R.id.ref_date);
        return holder;
    }
}
