/*
 * Binds each entry of a list of viewers to a row with a name and a round profile picture. The
 * constructor stores the list reference rather than a copy, so the owner changes the list and then
 * calls notifyDataSetChanged. getItemCount and onBindViewHolder both read its current contents.
 */
package com.teltero.pinknblue.tabresource.forum.likeandview.fragmentview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class ForumViewAdapter extends RecyclerView.Adapter<ForumViewAdapterVH> {
    Context context;
    ArrayList<RFViewResponse.Datum> data;

    public ForumViewAdapter(Context context, ArrayList<RFViewResponse.Datum> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ForumViewAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false, so the RecyclerView attaches the
        // row itself and the row's layout params are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.container_view, parent, false);
        return new ForumViewAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ForumViewAdapterVH holder, int position) {
        RFViewResponse.Datum datum = data.get(position);
        holder.tvUserName.setText(datum.getFullName());
        // Glide loads the image from path into the round view; if loading fails, the placeholder
        // user drawable is shown instead.
        Glide.with(context).load(datum.getPath())
                .apply(new RequestOptions().error(R.drawable.ic_user_dummy))
                .into(holder.civProfile);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
