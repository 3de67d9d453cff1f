package app.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;
import app.bridge.ResultBridge;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvotix.app.R;
import com.zalvotix.app.model.YouTubeLinkResponse;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;
import util.Checks;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdapter extends RecyclerAdapter {
    public final List items;
    public final ResultBridge listener;

    public VideoAdapter(ArrayList arrayList, ResultBridge homeActivity) {
        this.items = arrayList;
        this.listener = homeActivity;
    }

    @Override // recycler.RecyclerAdapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // recycler.RecyclerAdapter
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        VideoViewHolder holder2 = (VideoViewHolder) holder;
        YouTubeLinkResponse.Video item = (YouTubeLinkResponse.Video) this.items.get(position);
        TextView textView = holder2.title;
        String str = item.title;
        // A null title is shown as empty text instead of the title left over from a recycled row.
        if (str == null) {
            str = "";
        }
        textView.setText(str);

        View view = holder2.itemView;
        Context context = view.getContext();
        // Fails at once when the row's context is null, before any image load starts.
        Checks.notNull("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).", context);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.a(context).l.b(context).q(item.thumbnail).r(2131165552)).h()).c()).into(holder2.thumbnail);

        // The listener is replaced on every bind so the click carries this row's current item, not
        // the item of an earlier, recycled position.
        view.setOnClickListener(new ActionClickListener(this, 2, item));
    }

    @Override // recycler.RecyclerAdapter
    public final RecyclerHolder onCreateViewHolder(RecyclerView parent, int type) {
        // The views are found once per holder and reused on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        holder.thumbnail = (ImageView) view.findViewById(R.id.videoThumbnail);
        holder.title = (TextView) view.findViewById(R.id.videoTitle);
        return holder;
    }
}
