/*
 * Binds each child invitation entry to a row with a sentence naming the child and the
 * relationship, plus a round avatar. The list is held by reference from its creator, so later
 * changes to it show after a notify call. A row tap reports only the position, and the listener
 * reads the entry from that same list.
 */
package com.teltero.pinknblue.activity.childinvitation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.childinvite.ChildInviteModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChildInvitationAdapter extends RecyclerView.Adapter<ChildInvitationAdapter.ChildInvitationAdapterVH> {

    private Context context;
    /**
     * The same list object the caller passed in; the adapter never copies or modifies it.
     */
    private ArrayList<ChildInviteModel.Datum> data;
    private onChildItemClick listener;

    public ChildInvitationAdapter(Context context, ArrayList<ChildInviteModel.Datum> data, onChildItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChildInvitationAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_child_invite, parent, false);
        return new ChildInvitationAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildInvitationAdapterVH holder, int position) {
        ChildInviteModel.Datum datum = data.get(position);
        holder.tvChildName.setText("You have a invite for child name " + datum.getChildName() + " as a " + datum.getRelationshipType() );
        // The image URL is the stored cloud URL prefix followed by the file name. If loading
        // fails, Glide shows the placeholder, and a null or empty file name sets the placeholder
        // directly.
        if(!TextUtils.isEmpty(datum.getFilename())){
            Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + datum.getFilename()).apply(new RequestOptions().error(R.drawable.ic_user_dummy)).into(holder.sdv);
        }else{
            // Setting the placeholder explicitly clears any avatar left on a recycled holder from
            // an earlier row.
            holder.sdv.setImageResource(R.drawable.ic_user_dummy);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onChildItemClick {
        void OnChildItemClicked(int position);
    }

    public class ChildInvitationAdapterVH extends RecyclerView.ViewHolder{
        TextView tvChildName;
        CircleImageView sdv;

        public ChildInvitationAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tvChildName);
            sdv = itemView.findViewById(R.id.sdv);
            // The click handler is attached once per holder and reads the position at tap time, so
            // it stays right when the holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnChildItemClicked(getAdapterPosition());
                }
            });
        }
    }
}
