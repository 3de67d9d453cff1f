/*
 * Lists videos in a RecyclerView, where each row shows a YouTubeLinkResponse.Video title and a
 * thumbnail loaded by Glide. A tap on a row goes to ActionClickListener with this adapter, action
 * 2 and that video. The ResultBridge passed in is kept as the listener field.
 */
package app.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;
import app.bridge.ResultBridge;

import com.bumptech.glide.Glide;
import com.zalvotix.app.R;
import com.zalvotix.app.model.YouTubeLinkResponse;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed; every element must be a YouTubeLinkResponse.Video, because onBindViewHolder
     * casts each item.
     */
    public final List items;
    public final ResultBridge listener;

    public VideoAdapter(ArrayList arrayList, ResultBridge homeActivity) {
        this.items = arrayList;
        this.listener = homeActivity;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder holder2 = (VideoViewHolder) holder;
        YouTubeLinkResponse.Video item = (YouTubeLinkResponse.Video) this.items.get(position);
        TextView textView = holder2.title;
        String str = item.title;
        if (str == null) {
            str = "";
        }
        // A null title becomes empty text, so a recycled row never keeps an earlier title.
        textView.setText(str);

        View view = holder2.itemView;
        Context context = view.getContext();
        // The load is tied to the row's context with a placeholder resource, and dontAnimate shows
        // the image without a transition.
        Glide.with(context).load(item.thumbnail).placeholder(2131165552).centerCrop().dontAnimate().into(holder2.thumbnail);

        // A new listener is set on every bind, so a recycled row always opens the video it
        // currently shows.
        view.setOnClickListener(new ActionClickListener(this, 2, item));
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        holder.thumbnail = (ImageView) view.findViewById(R.id.videoThumbnail);
        holder.title = (TextView) view.findViewById(R.id.videoTitle);
        return holder;
    }
}
