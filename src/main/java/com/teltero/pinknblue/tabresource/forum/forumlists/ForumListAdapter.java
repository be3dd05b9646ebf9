/*
 * Binds a list of forum posts to RecyclerView rows and reports row taps to the hosting context.
 * The constructor keeps the caller's list and casts the context to OnForumListCallback.
 * onCreateViewHolder inflates a row, and ForumListVH looks up its child views once.
 * onBindViewHolder then fills them from the Datum at that position on every bind: counts, author
 * line, dates, the author picture, and a seen-by strip. The strip's labels and up to three avatars
 * depend on the view count and on how many last-seen pictures the item holds. A tap on a row calls
 * the callback with the holder's adapter position.
 */
package com.teltero.pinknblue.tabresource.forum.forumlists;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ForumListAdapter extends RecyclerView.Adapter<ForumListAdapter.ForumListVH> {

    Context context;
    OnForumListCallback callback;
    /**
     * The caller's list itself, not a copy. getItemCount and onBindViewHolder read it directly, so
     * it must be non-null, and changes the caller makes show only after the adapter is notified.
     */
    ArrayList<ForumModelList.Datum> data;

    public ForumListAdapter(Context context, ArrayList<ForumModelList.Datum> data) {
        this.context = context;
        this.data = data;
        // The context must implement OnForumListCallback, or this cast throws ClassCastException.
        // Each instance keeps the callback of its own context.
        this.callback = (OnForumListCallback) context;
    }

    @NonNull
    @Override
    public ForumListVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the layout params from the XML apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_forum_item_new, viewGroup, false);
        return new ForumListVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ForumListVH myView, int i) {
        ForumModelList.Datum datum = data.get(i);
        // The getters turn Integer counts into strings, so a count missing from the data shows as
        // the text "null".
        myView.tvViewCount.setText(datum.getNoOfViews());
        myView.tvCommentCount.setText(datum.getNoOfComments());
        myView.tvLikeCount.setText(datum.getNoOfLikes());
        myView.tvTopic.setText(datum.getTopic());
        if (datum.getFullName()==null){
            myView.tvFullName.setText("By : "+datum.getChildName() + "'s " + Utils.getRelationshipType(datum.getRelationshipId()));
        }else {
            myView.tvFullName.setText("By : "+ datum.getFullName());
        }
        myView.tvDate.setText(Utils.getForumDateFormatted(datum.getCreatedAt()));

        if (datum.isLiked()) {
            myView.ivLike.setImageResource(R.drawable.ic_like_forum_pink);
        } else {
            myView.ivLike.setImageResource(R.drawable.ic_like_forum_pink);
        }

        String last_comment_date = datum.getLastCommentDate();
        // A last-comment date that is null, empty or the literal text "null" clears and hides the
        // label, so a reused row never keeps another item's date. Otherwise the date is formatted
        // with the pattern hh.mm a dd/MM/yyyy: a 12-hour time with dots, an AM/PM marker, then
        // day/month/year.
        if (last_comment_date == null || TextUtils.isEmpty(last_comment_date) || last_comment_date.equals("null")) {
            myView.tvLastCommentDate.setText("");
            myView.tvLastCommentDate.setVisibility(View.GONE);
        } else {
            myView.tvLastCommentDate.setVisibility(View.VISIBLE);
            myView.tvLastCommentDate.setText("Last comment on " + JUtils.utcToIst(last_comment_date, "hh.mm a dd/MM/yyyy"));
        }

        // Glide loads the author picture into the circular image and shows ic_user_d_forum if
        // loading fails.
        Glide.with(context).load(datum.getProfilePath()).apply(new RequestOptions().error(R.drawable.ic_user_d_forum)).into(myView.ivUserImage);
        // The seen-by strip appears only when a last viewer is named, using the same null, empty
        // and "null" test as above. Its labels then depend on the view count, which is parsed with
        // Integer.parseInt, so a missing view count (given as "null") throws
        // NumberFormatException.
        if (datum.getLastSeenBy() != null && !TextUtils.isEmpty(datum.getLastSeenBy()) && !datum.getLastSeenBy().equals("null")) {
            myView.tvCommentUserName.setVisibility(View.VISIBLE);
            myView.tvCommentViewCount.setVisibility(View.GONE);


            // With no views, the name, the others count and the seen-by label are all hidden.
            if (Integer.parseInt(datum.getNoOfViews()) == 0) {
                myView.tvCommentUserName.setVisibility(View.GONE);
                myView.tvCommentViewCount.setVisibility(View.GONE);
                myView.tvSeenBy.setVisibility(View.GONE);
                myView.tvCommentUserName.setText(datum.getLastSeenBy());
                if (!TextUtils.equals(datum.getNoOfViews(), "0")) {

                    myView.tvCommentViewCount.setText(" & " + datum.getNoOfViews() + " Others");
                }

            } else if (Integer.parseInt(datum.getNoOfViews()) == 1) {

                // Exactly one view: the name and seen-by label show, while the others count stays
                // hidden.
                myView.tvCommentUserName.setVisibility(View.VISIBLE);
                myView.tvSeenBy.setVisibility(View.VISIBLE);
                myView.tvCommentViewCount.setVisibility(View.GONE);

                // Only the first space-separated word of the viewer's name is shown, so "A B"
                // shows "A"; a name without spaces is shown whole.
                if (datum.getLastSeenBy().contains(" ")) {
                    String[] lastSeenBy = datum.getLastSeenBy().split(" ");
                    myView.tvCommentUserName.setText(lastSeenBy[0]);
                } else {
                    myView.tvCommentUserName.setText(datum.getLastSeenBy());
                }
                if (!TextUtils.equals(datum.getNoOfViews(), "0")) {
                    myView.tvCommentViewCount.setText(" & " + datum.getNoOfViews() + " Others");
                }

            } else if (Integer.parseInt(datum.getNoOfViews()) > 1) {
                myView.tvCommentUserName.setVisibility(View.VISIBLE);
                myView.tvSeenBy.setVisibility(View.VISIBLE);
                myView.tvCommentViewCount.setVisibility(View.VISIBLE);
                if (datum.getLastSeenBy().contains(" ")) {
                    String[] lastSeenBy = datum.getLastSeenBy().split(" ");
                    myView.tvCommentUserName.setText(lastSeenBy[0]);
                } else {
                    myView.tvCommentUserName.setText(datum.getLastSeenBy());
                }
                if (!TextUtils.equals(datum.getNoOfViews(), "0")) {
                    // The last viewer is named separately, so the others count is views minus one;
                    // 5 views give " & 4 Others".
                    int othersCount = Integer.parseInt(datum.getNoOfViews()) - 1;
                    myView.tvCommentViewCount.setText(" & " + othersCount + " Others");
                }

            }

            // Avatars fill from the right: three pictures use sdv1 to sdv3, two use sdv2 and sdv3,
            // and one uses sdv3 alone, with the unused slots hidden. An empty list, or one with
            // more than three entries, changes none of the three views.
            if (datum.getLastSeenProfilePics().size() == 3) {
                myView.sdv1.setVisibility(View.VISIBLE);
                myView.sdv2.setVisibility(View.VISIBLE);
                myView.sdv3.setVisibility(View.VISIBLE);
                // Each avatar that fails to load falls back to ic_user_dummy.
                Glide.with(context).load(datum.getLastSeenProfilePics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(myView.sdv1);
                Glide.with(context).load(datum.getLastSeenProfilePics().get(1)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(myView.sdv2);
                Glide.with(context).load(datum.getLastSeenProfilePics().get(2)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(myView.sdv3);
            } else if (datum.getLastSeenProfilePics().size() == 2) {
                myView.sdv1.setVisibility(View.GONE);
                myView.sdv2.setVisibility(View.VISIBLE);
                myView.sdv3.setVisibility(View.VISIBLE);
                Glide.with(context).load(datum.getLastSeenProfilePics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(myView.sdv2);
                Glide.with(context).load(datum.getLastSeenProfilePics().get(1)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(myView.sdv3);
            } else if (datum.getLastSeenProfilePics().size() == 1) {
                myView.sdv1.setVisibility(View.GONE);
                myView.sdv2.setVisibility(View.GONE);
                myView.sdv3.setVisibility(View.VISIBLE);
                Glide.with(context).load(datum.getLastSeenProfilePics().get(0)).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(myView.sdv3);
            }
        } else {
            // Without a last viewer every seen-by view is hidden explicitly, because holders are
            // reused and could still show a previous item's strip.
            myView.sdv1.setVisibility(View.GONE);
            myView.sdv2.setVisibility(View.GONE);
            myView.sdv3.setVisibility(View.GONE);
            myView.tvCommentUserName.setVisibility(View.GONE);
            myView.tvSeenBy.setVisibility(View.GONE);
            myView.tvCommentViewCount.setVisibility(View.GONE);
        }

        // This size() call runs for every item, whether or not a last viewer is named.
        // getLastSeenProfilePics() must therefore return a non-null list for each item, or binding
        // throws NullPointerException.
        int s = datum.getLastSeenProfilePics().size();

    }
    
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Implemented by the context passed to the constructor; it receives the tapped row's adapter
     * position.
     */
    public interface OnForumListCallback {
        void onForumListClicked(int i);
    }

    /**
     * Non-static so onClick can reach the adapter's callback field; it caches each child view once
     * per inflated row.
     */
    public class ForumListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvFullName, tvTopic, tvLikeCount, tvCommentCount, tvViewCount, tvLastCommentDate, tvDate;

        CircleImageView ivUserImage, sdv1, sdv2, sdv3;

        TextView tvCommentUserName, tvCommentViewCount, tvSeenBy;

        LinearLayout llForumContainer, llForumContainerVV;
        ImageView sdvVV;

        ImageView ivLike, sdv, icArt;

        public ForumListVH(@NonNull View itemView) {
            super(itemView);
            // The whole row is the click target, with the holder as its listener.
            itemView.setOnClickListener(this);

            tvFullName = itemView.findViewById(R.id.tvFullName);
            tvTopic = itemView.findViewById(R.id.tvTopic);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            // The view-count field maps to the layout id tvView.
            tvViewCount = itemView.findViewById(R.id.tvView);
            tvLastCommentDate = itemView.findViewById(R.id.tvLastCommentDate);
            tvDate = itemView.findViewById(R.id.tvDate);
            sdv = itemView.findViewById(R.id.iv);
            sdvVV = itemView.findViewById(R.id.ivVV);
            ivLike = itemView.findViewById(R.id.ivLike);
            llForumContainer = itemView.findViewById(R.id.llForumContainer);
            llForumContainerVV = itemView.findViewById(R.id.llForumContainerVV);

            ivUserImage = itemView.findViewById(R.id.ivUserImage);

            tvCommentUserName = itemView.findViewById(R.id.tvCommentUserName);
            tvCommentViewCount = itemView.findViewById(R.id.tvCommentViewCount);
            tvSeenBy = itemView.findViewById(R.id.tvSeenBy);

            sdv1 = itemView.findViewById(R.id.sdv1);
            sdv2 = itemView.findViewById(R.id.sdv2);
            sdv3 = itemView.findViewById(R.id.sdv3);

            icArt = itemView.findViewById(R.id.icArt);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is passed unchecked, so the receiver gets
            // RecyclerView.NO_POSITION (-1) if the row was removed before layout caught up.
            callback.onForumListClicked(getAdapterPosition());
        }
    }

}
