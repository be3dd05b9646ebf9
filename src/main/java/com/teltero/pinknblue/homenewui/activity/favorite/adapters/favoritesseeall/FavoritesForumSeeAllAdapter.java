/*
 * Lists favorited forum posts on a see-all screen, one card per ForumDetailsListModel.Data.
 * Binding writes a byline with the author and formatted creation date, the view, comment and like
 * counts, the category and the title. The holder wires four tap targets: the whole row, the
 * favorite icon, the share icon and the comment icon. Each forwards the adapter position, read at
 * tap time, to the listener passed to the constructor.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.presentation.favorite.forumdetailslist.ForumDetailsListModel;

import java.util.ArrayList;

public class FavoritesForumSeeAllAdapter extends RecyclerView.Adapter<FavoritesForumSeeAllAdapter.FaBlogSeeAllAdapterVH> {

    /**
     * One callback per tap target; taps on the favorite icon arrive as onUnFavoritesItemClicked.
     * Each callback gets only a position, so the receiver has to look the item up in a list in the
     * same order as this one.
     */
    public interface OnForumItemClick {

        void onItemClicked(int position);
        void onUnFavoritesItemClicked(int position);
        void onShareForumItemClicked(int position);
        void onCommentItemClicked(int position);

    }

    private Context context;
    private OnForumItemClick listener;
    /**
     * List held by reference, not copied, so positions passed to the listener index this same
     * sequence.
     */
    private ArrayList<ForumDetailsListModel.Data> data;

    public FavoritesForumSeeAllAdapter(Context context,
                                       ArrayList<ForumDetailsListModel.Data> data,
                                       OnForumItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fav_forum_see_all, parent, false);
        FaBlogSeeAllAdapterVH holder = new FaBlogSeeAllAdapterVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FaBlogSeeAllAdapterVH holder, int position) {
        ForumDetailsListModel.Data datum = data.get(position);
        // Builds a byline such as "By <user> on <date>". The date text is produced by
        // Utils.getForumDateFormatted from the raw created_at value.
        holder.createdByTxt.setText("By "+datum.getCreated_user()+" on " + Utils.getForumDateFormatted(datum.getCreated_at()));
        // View and like counts go through the model's suffix helpers, which are given the raw
        // counts from the same model.
        holder.forumViewCountTxt.setText(datum.getViewCountsWithSuffix(datum.getView_count()));
        // Concatenating with an empty string turns the count into text, so it shows unformatted.
        // It also means setText is not handed a number that could be read as a string resource id.
        holder.forumCommentCountTxt.setText(""+datum.getComment_count());
        holder.favForumCountTxt.setText(datum.getLikeCountsWithSuffix(datum.getLike_count()));
        // The category is trimmed, so getCategoryName must not return null here.
        holder.categoryNameTxt.setText(""+datum.getCategoryName().trim());
        holder.titleTxt.setText(datum.getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder {

        TextView createdByTxt,titleTxt,categoryNameTxt,
                favForumCountTxt,forumViewCountTxt,forumCommentCountTxt;
        ImageView forumShareImg,favoritesImg,commentImg;
        FaBlogSeeAllAdapterVH(View itemView) {
            super(itemView);

            createdByTxt = itemView.findViewById(R.id.createdByTxt);
            titleTxt = itemView.findViewById(R.id.titleTxt);
            categoryNameTxt = itemView.findViewById(R.id.categoryNameTxt);
            favoritesImg = itemView.findViewById(R.id.favoritesImg);
            forumShareImg = itemView.findViewById(R.id.forumShareImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            favForumCountTxt = itemView.findViewById(R.id.favForumCountTxt);
            forumViewCountTxt = itemView.findViewById(R.id.forumViewCountTxt);
            forumCommentCountTxt = itemView.findViewById(R.id.forumCommentCountTxt);

            // Listeners are attached once per holder and read the position at tap time. A null
            // listener turns every tap into a no-op.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClicked(getAdapterPosition());
            });

            favoritesImg.setOnClickListener(v -> {
                if (listener != null)
                    listener.onUnFavoritesItemClicked(getAdapterPosition());
            });

            forumShareImg.setOnClickListener(v -> {
                if (listener != null)
                    listener.onShareForumItemClicked(getAdapterPosition());
            });

            commentImg.setOnClickListener(v -> {
                if (listener != null)
                    listener.onCommentItemClicked(getAdapterPosition());
            });
        }
    }
}
