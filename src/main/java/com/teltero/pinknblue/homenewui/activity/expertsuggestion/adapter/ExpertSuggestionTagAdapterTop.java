/*
 * Shows a list of tag chips in a RecyclerView, styling each chip by its item's selected flag, and
 * reports taps to a listener as adapter positions. The adapter never changes the selection itself.
 * It only reads isSelected while binding, so whoever handles the tap has to update the flags and
 * notify the adapter before a chip's look changes.
 */
package com.teltero.pinknblue.homenewui.activity.expertsuggestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayExpertSuggestionTag;

import java.util.ArrayList;

public class ExpertSuggestionTagAdapterTop extends RecyclerView.Adapter<ExpertSuggestionTagAdapterTop.HomeExpertSuggestionAdapterVH> {
    private Context context;
    onVideoBlogExpertSuggestionTagClick listener;
    private ArrayList<DisplayExpertSuggestionTag> data;
    private JUser jUser;

    /**
     * The caller's list is held by reference, so changes to it show up only after a notify call
     * followed by rebinding.
     */
    public ExpertSuggestionTagAdapterTop(Context context, ArrayList<DisplayExpertSuggestionTag> data, onVideoBlogExpertSuggestionTagClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        jUser = JUser.getInstance(context);
    }

    @Override
    public HomeExpertSuggestionAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_blog_expert_suggestion_tag, parent, false);
        return new HomeExpertSuggestionAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(HomeExpertSuggestionAdapterVH holder, int position) {
        DisplayExpertSuggestionTag item = data.get(position);

        holder.tvTag.setText(item.getName());

        // Each branch sets the background, text colour and both icons' visibility. A recycled
        // holder therefore never keeps part of the other state's styling.
        if (item.isSelected()) {
            holder.llESTag.setBackgroundResource(R.drawable.bg_es_selected);
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            holder.ivTagSelected.setBackgroundResource(R.drawable.ic_es_selected);
            // The selected icon is shown and the unselected one hidden, so exactly one icon is
            // visible per chip.
            holder.ivTagSelected.setVisibility(View.VISIBLE);
            holder.ivTagUnselected.setVisibility(View.GONE);
        } else {
            holder.llESTag.setBackgroundResource(R.drawable.bg_es_unselected);
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.color_555555));
            holder.ivTagUnselected.setBackgroundResource(R.drawable.ic_es_unselected);
            // The unselected branch mirrors the selected one with its own drawables and a grey
            // text colour.
            holder.ivTagUnselected.setVisibility(View.VISIBLE);
            holder.ivTagSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HomeExpertSuggestionAdapterVH extends RecyclerView.ViewHolder {
        LinearLayout llESTag;
        ImageView ivTagSelected;
        ImageView ivTagUnselected;
        TextView tvTag;

        public HomeExpertSuggestionAdapterVH(View itemView) {
            super(itemView);

            // Views are looked up once when the holder is created and reused on every later bind.
            llESTag = itemView.findViewById(R.id.llESTag);
            ivTagSelected = itemView.findViewById(R.id.ivTagSelected);
            ivTagUnselected = itemView.findViewById(R.id.ivTagUnselected);
            tvTag = itemView.findViewById(R.id.tvTag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows moves and can be
                    // RecyclerView.NO_POSITION for a row being removed. The receiver should check
                    // for that before indexing the list.
                    listener.OnVideoBlogExpertSuggestionTagClicked(getAdapterPosition());
                }
            });
        }
    }

    public interface onVideoBlogExpertSuggestionTagClick {
        void OnVideoBlogExpertSuggestionTagClicked(int pos);
    }
}
