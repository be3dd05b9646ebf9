/*
 * Holds one comment attachment row and forwards taps on its flComment frame to the listener stored
 * statically in CommentDetailsAdapter, passing the row's current adapter position.
 */
package com.teltero.pinknblue.tabresource.forum.conversation.commentdetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

public class CommentDetailsVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    FrameLayout flComment;
    ImageView ivComment, ivVideo;

    public CommentDetailsVH(@NonNull final View itemView) {
        super(itemView);

        ivComment   = itemView.findViewById(R.id.ivComment);
        ivVideo     = itemView.findViewById(R.id.ivVideo);
        flComment   = itemView.findViewById(R.id.flComment);

        flComment.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Only flComment has this holder as its click listener, so the id check passes for every
        // click that gets here.
        if(v.getId() == R.id.flComment)
        CommentDetailsAdapter.listener.OnCommentItemClicked(getAdapterPosition());
    }
}
