/*
 * Binds forum entries of type ForumDetailsListModel.Data to the rows of a RecyclerView.
 * onCreateViewHolder inflates one row layout and wraps it in a ForumDetailsListVH.
 * onBindViewHolder then fills in the counts, topic, author, dates, like icon, avatar and a "seen
 * by" strip for the item at the given position. Row taps reach the caller through
 * OnForumItemClick: the constructor stores the listener in a static field, and the view holder
 * reads that field.
 */
package com.teltero.pinknblue.presentation.favorite.forumdetailslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUtils;

import java.util.ArrayList;

public class ForumDetailsListAdapter extends RecyclerView.Adapter<ForumDetailsListVH>{

    /**
     * Kept by reference, not copied, so getItemCount and each bind see whatever the caller's list
     * holds at that moment.
     */
    ArrayList<ForumDetailsListModel.Data> data;
    private  Context context;

    public interface OnForumItemClick{
         void onForumItemClicked(int position);
    }
    /**
     * Static, so it is shared by every view holder; each new adapter replaces the listener, and
     * holders from earlier adapters report to the replacement too.
     */
    public static OnForumItemClick listener;


    public ForumDetailsListAdapter(Context context, ArrayList<ForumDetailsListModel.Data> data, OnForumItemClick listener){
        this.context = context;
        this.data = data;
        ForumDetailsListAdapter.listener = listener;
    }


    @Override
    public ForumDetailsListVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent only supplies layout params here; attachToRoot is false because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_forum_item_new, viewGroup, false);
        ForumDetailsListVH viewHolder = new ForumDetailsListVH(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ForumDetailsListVH vh, int i) {
        ForumDetailsListModel.Data d = data.get(i);

        // Concatenating with an empty string turns each count into text, so setText gets a
        // CharSequence rather than an int that it would treat as a resource id.
        vh.tvViewCount.setText(""+d.getView_count());
        vh.tvCommentCount.setText(""+d.getComment_count());
        vh.tvLikeCount.setText(""+d.getLike_count());

        vh.tvTopic.setText(d.getName());

        vh.tvFullName.setText("By : "+d.getCreated_user());
        vh.tvDate.setText(Utils.getForumDateFormatted(d.getCreated_at()));

        // Both branches set an icon so that a recycled row never keeps the previous item's like
        // state.
        if (d.isLiked()) vh.ivLike.setImageResource(R.drawable.ic_like_forum_pink);
        else vh.ivLike.setImageResource(R.drawable.ic_like_forum);

        String lastCommentDate = d.getLast_comment_date();
        // Treats null, the empty string and the literal text "null" alike as no last comment, and
        // hides the line for all three.
        if(lastCommentDate == null || TextUtils.isEmpty(lastCommentDate) || lastCommentDate.equals("null")){
            vh.tvLastCommentDate.setText("");
            vh.tvLastCommentDate.setVisibility(View.GONE);
        }else{
            vh.tvLastCommentDate.setVisibility(View.VISIBLE);
            // Passes the raw date and the display pattern "hh.mm a dd/MM/yyyy" (12-hour time with
            // dots, then day/month/year) to JUtils.utcToIst, and prefixes the result.
            vh.tvLastCommentDate.setText("Last comment on "+ JUtils.utcToIst(lastCommentDate,"hh.mm a dd/MM/yyyy"));
        }

        // If the profile image fails to load, the error drawable is shown in its place.
        Glide.with(context).load(d.getProfile_path()).apply(new RequestOptions().error(R.drawable.ic_user_d_forum)).into(vh.ivUserImage);

        // Uses the same null, empty and "null" test as the comment date; only a real last-seen
        // name turns on the "seen by" strip.
        if(d.getLast_seen_by()!=null && !TextUtils.isEmpty(d.getLast_seen_by()) && !d.getLast_seen_by().equals("null")){
            vh.tvCommentUserName.setVisibility(View.VISIBLE);
            // The view-count branches below then set the visibility of the name, "seen by" and
            // count views for the cases 0, 1 and more than 1.
            vh.tvCommentViewCount.setVisibility(View.GONE);

            // 0 --> hide
            // 1 --> only one tv
            // more--> 2 tv

            if (d.getView_count() == 0){
                vh.tvCommentUserName.setVisibility(View.GONE);
                vh.tvSeenBy.setVisibility(View.GONE);
                vh.tvCommentViewCount.setVisibility(View.GONE);

                vh.tvCommentUserName.setText(d.getLast_seen_by());
                vh.tvCommentViewCount.setText(" & "+d.getView_count()+" Others");
            }
            else if (d.getView_count() == 1) {
                // With one view, only the viewer's name and "seen by" are shown.
                vh.tvCommentUserName.setVisibility(View.VISIBLE);
                vh.tvSeenBy.setVisibility(View.VISIBLE);
                vh.tvCommentViewCount.setVisibility(View.GONE);

                // Only the first space-separated word of the name is shown, e.g. "ab cd" gives
                // "ab".
                if(d.getLast_seen_by().contains(" ")){
                    String[] array = d.getLast_seen_by().split(" ");
                    vh.tvCommentUserName.setText(array[0]);
                }else{
                    vh.tvCommentUserName.setText(d.getLast_seen_by());
                }

                vh.tvCommentViewCount.setText(" & " + d.getView_count() + " Others");
            }
            else if(d.getView_count() > 1){
                vh.tvCommentUserName.setVisibility(View.VISIBLE);
                vh.tvSeenBy.setVisibility(View.VISIBLE);
                vh.tvCommentViewCount.setVisibility(View.VISIBLE);

                if(d.getLast_seen_by().contains(" ")){
                    String[] array = d.getLast_seen_by().split(" ");
                    vh.tvCommentUserName.setText(array[0]);
                }else{
                    vh.tvCommentUserName.setText(d.getLast_seen_by());
                }

                // The named viewer counts as one of the views, so 5 views show the name followed
                // by " & 4 Others".
                int othersCount = d.getView_count() - 1;
                vh.tvCommentViewCount.setText(" & " + othersCount + " Others");
            }



            // Pictures fill from the right: three pictures use sdv1 to sdv3, two use sdv2 and
            // sdv3, and one uses sdv3 alone, with the unused slots hidden.
            if (d.getLast_seen_profile_pics().size()==3){
                vh.sdv1.setVisibility(View.VISIBLE);
                vh.sdv2.setVisibility(View.VISIBLE);
                vh.sdv3.setVisibility(View.VISIBLE);

                Glide.with(context).load(d.getLast_seen_profile_pics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(vh.sdv1);
                Glide.with(context).load(d.getLast_seen_profile_pics().get(1)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(vh.sdv2);
                Glide.with(context).load(d.getLast_seen_profile_pics().get(2)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(vh.sdv3);
            }
            else if(d.getLast_seen_profile_pics().size()==2){
                vh.sdv1.setVisibility(View.GONE);
                vh.sdv2.setVisibility(View.VISIBLE);
                vh.sdv3.setVisibility(View.VISIBLE);

                Glide.with(context).load(d.getLast_seen_profile_pics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(vh.sdv2);
                Glide.with(context).load(d.getLast_seen_profile_pics().get(1)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(vh.sdv3);
            }
            else if(d.getLast_seen_profile_pics().size()==1){
                vh.sdv1.setVisibility(View.GONE);
                vh.sdv2.setVisibility(View.GONE);
                vh.sdv3.setVisibility(View.VISIBLE);

                Glide.with(context).load(d.getLast_seen_profile_pics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(vh.sdv3);
            }

        }else{
            // With no last-seen name, all six "seen by" views are hidden so that a recycled row
            // shows none of them.
            vh.sdv1.setVisibility(View.GONE);
            vh.sdv2.setVisibility(View.GONE);
            vh.sdv3.setVisibility(View.GONE);
            vh.tvCommentUserName.setVisibility(View.GONE);
            vh.tvSeenBy.setVisibility(View.GONE);
            vh.tvCommentViewCount.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
