package com.teltero.pinknblue.tabresource.forum.conversation.doc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

/**
 * Holds one document row; a tap on llMain reports the row's position to the listener of the
 * adapter that created it.
 */
public class DocumentActivityVH extends RecyclerView.ViewHolder {

    TextView tvType, tvName;
    LinearLayout llMain;

    public DocumentActivityVH(@NonNull final View itemView, final DocumentActivityAdapter.onDocumentItemClick listener) {
        super(itemView);
        /*
            Find ID's.
         */
        tvType  = itemView.findViewById(R.id.tvType);
        tvName  = itemView.findViewById(R.id.tvName);

        llMain  = itemView.findViewById(R.id.llMain);
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The position can be NO_POSITION (-1) during a layout change, and the activity
                // uses it as a list index unchecked.
                listener.OnDocumentItemClicked(getAdapterPosition());
            }
        });
    }
}
