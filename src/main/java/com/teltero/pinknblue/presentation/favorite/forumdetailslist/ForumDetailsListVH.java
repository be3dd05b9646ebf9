/*
 * Holds references to one forum row's views, looked up once in the constructor so the adapter can
 * rebind the row without searching the view tree again. The holder registers itself as the row's
 * click handler. It forwards each tap, as the adapter position, to the static listener that
 * ForumDetailsListAdapter sets in its constructor.
 */
package com.teltero.pinknblue.presentation.favorite.forumdetailslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumDetailsListVH extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView tvFullName,tvTopic,tvLikeCount,tvCommentCount,tvViewCount,tvLastCommentDate,tvDate;
    ImageView sdv, sdvVV;
    ImageView ivLike;
    LinearLayout llForumContainer,llForumContainerVV;

    CircleImageView ivUserImage;
    TextView tvCommentUserName,tvSeenBy,tvCommentViewCount;
    CircleImageView sdv1,sdv2,sdv3;
    ImageView icArt;

    public ForumDetailsListVH(View itemView) {
        super(itemView);


        // Makes the whole row the click target, so a tap anywhere in it reaches onClick.
        itemView.setOnClickListener(this);

        tvFullName      = (TextView)    itemView.findViewById(R.id.tvFullName);

        tvTopic         = (TextView)    itemView.findViewById(R.id.tvTopic);
        tvLikeCount     = (TextView)    itemView.findViewById(R.id.tvLikeCount);
        tvCommentCount  = (TextView)    itemView.findViewById(R.id.tvCommentCount);
        tvViewCount     = (TextView)    itemView.findViewById(R.id.tvView);
        tvLastCommentDate     = (TextView)    itemView.findViewById(R.id.tvLastCommentDate);
        tvDate          = (TextView)    itemView.findViewById(R.id.tvDate);

        sdv             = (ImageView)    itemView.findViewById(R.id.iv);
        sdvVV           = (ImageView)    itemView.findViewById(R.id.ivVV);
        ivLike          = (ImageView)    itemView.findViewById(R.id.ivLike);

        llForumContainer    = (LinearLayout)    itemView.findViewById(R.id.llForumContainer);
        llForumContainerVV        = (LinearLayout)    itemView.findViewById(R.id.llForumContainerVV);


        ivUserImage = (CircleImageView)         itemView.findViewById(R.id.ivUserImage);
        tvCommentUserName = (TextView) itemView.findViewById(R.id.tvCommentUserName);
        tvSeenBy = (TextView) itemView.findViewById(R.id.tvSeenBy);
        tvCommentViewCount = (TextView) itemView.findViewById(R.id.tvCommentViewCount);
        sdv1 = (CircleImageView) itemView.findViewById(R.id.sdv1);
        sdv2 = (CircleImageView) itemView.findViewById(R.id.sdv2);
        sdv3 = (CircleImageView) itemView.findViewById(R.id.sdv3);

        // The generic findViewById infers the return type from the field, so no cast is needed
        // here.
        icArt= itemView.findViewById(R.id.icArt);
    }

    @Override
    public void onClick(View view) {
        // Reads the listener at tap time, so it goes to the most recently constructed adapter's
        // listener; RecyclerView reports NO_POSITION if the holder is not bound to an item.
        ForumDetailsListAdapter.listener.onForumItemClicked(getAdapterPosition());
    }
}
