/*
 * Holds a view row's profile image and name views, looked up once when the row is created so each
 * bind can reuse them.
 */
package com.teltero.pinknblue.tabresource.forum.likeandview.fragmentview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumViewAdapterVH extends RecyclerView.ViewHolder {
    CircleImageView civProfile;
    TextView tvUserName;

    public ForumViewAdapterVH(@NonNull View itemView) {
        super(itemView);
        // Both ids must exist in the row layout the adapter inflates, or these fields are null.
        civProfile = (CircleImageView) itemView.findViewById(R.id.civProfile);
        tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
    }
}
