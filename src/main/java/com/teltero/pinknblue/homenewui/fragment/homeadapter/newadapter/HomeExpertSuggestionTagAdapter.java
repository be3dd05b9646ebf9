/*
 * Binds a list of expert-suggestion tags whose look follows each DisplayExpertSuggestionTag's
 * selected flag. A selected tag gets the selected background, white text and the selected icon.
 * Any other tag gets the unselected background, color_555555 text and the unselected icon. The
 * adapter never changes the flag itself: a tap only forwards the row position and mainPosition to
 * the static newHomeFragments listener on HomeParentAdapters. A row therefore changes its look
 * only after its model is updated and the adapter is notified.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayExpertSuggestionTag;

import java.util.ArrayList;

public class HomeExpertSuggestionTagAdapter extends RecyclerView.Adapter<HomeExpertSuggestionTagAdapter.HomeExpertSuggestionAdapterVH> {

    private Context context;
    private ArrayList<DisplayExpertSuggestionTag> data;
    private JUser jUser;

    public HomeExpertSuggestionTagAdapter(Context context, ArrayList<DisplayExpertSuggestionTag> data) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public HomeExpertSuggestionAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_blog_expert_suggestion_tag, parent, false);
        return new HomeExpertSuggestionAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeExpertSuggestionAdapterVH holder, int position) {

        DisplayExpertSuggestionTag model = data.get(position);

        holder.tvTag.setText(model.getName());

        // Both branches set the background, the text colour and the visibility of both icons. A
        // recycled holder would otherwise keep the look of the row it showed before.
        if (model.isSelected()) {
            holder.llESTag.setBackgroundResource(R.drawable.bg_es_selected);
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            // Only the icon for the current state gets its drawable and is shown. The other icon
            // is hidden rather than cleared.
            holder.ivTagSelected.setBackgroundResource(R.drawable.ic_es_selected);
            holder.ivTagSelected.setVisibility(View.VISIBLE);
            holder.ivTagUnselected.setVisibility(View.GONE);

        } else {
            holder.llESTag.setBackgroundResource(R.drawable.bg_es_unselected);
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.color_555555));
            holder.ivTagUnselected.setBackgroundResource(R.drawable.ic_es_unselected);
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
        TextView tvTag;
        ImageView ivTagSelected, ivTagUnselected;

        public HomeExpertSuggestionAdapterVH(@NonNull View itemView) {
            super(itemView);
            llESTag = itemView.findViewById(R.id.llESTag);
            ivTagSelected = itemView.findViewById(R.id.ivTagSelected);
            ivTagUnselected = itemView.findViewById(R.id.ivTagUnselected);
            tvTag = itemView.findViewById(R.id.tvTag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Returns early on NO_POSITION, so a tap during a layout change or after the
                    // row's removal does not index the list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    HomeParentAdapters.newHomeFragments.OnVideoBlogExpertSuggestionTagClicked(position, data.get(position).getMainPosition());
                }
            });
        }

    }

    /**
     * The callback takes the tapped row's position and mainPosition, matching the call made from
     * the row's click listener.
     */
    public interface onVideoBlogExpertSuggestionTagClick {
        void OnVideoBlogExpertSuggestionTagClicked(int position, int mainPosition);
    }
}
