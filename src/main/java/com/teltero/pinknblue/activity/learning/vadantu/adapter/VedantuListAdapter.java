/*
 * Binds VedantuDisplaymodel items into list rows showing the course name and grade title, filling
 * a row only when the item is non-null and its display type is "list". Taps go to
 * OfferForVedantuAdapter.offerForVedantuActivity through OnVedantuListAdapterClicked, passing the
 * holder's current adapter position.
 */
package com.teltero.pinknblue.activity.learning.vadantu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuAdapter;
import com.teltero.pinknblue.activity.learning.vadantu.VedantuDisplaymodel;

import java.util.ArrayList;

public class VedantuListAdapter extends RecyclerView.Adapter<VedantuListAdapter.VedantuSingleAdapterVH> {

    private Context context;
    private JUser jUser;
    private ArrayList<VedantuDisplaymodel> data;

    public VedantuListAdapter(Context context, ArrayList<VedantuDisplaymodel> data) {
        this.context = context;
        this.data = data;
        this.jUser = JUser.getInstance(context);
    }

    @Override
    public VedantuSingleAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_vedantu_list, parent, false);
        return new VedantuSingleAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(VedantuSingleAdapterVH holder, int position) {
        VedantuDisplaymodel item = data.get(position);
        // A null item, or one whose display type is not exactly "list", binds nothing;
        // TextUtils.equals also treats a null type as a mismatch.
        if (item != null && TextUtils.equals("list", item.getDisplayType())) {
            holder.tvCourses.setText(item.getName());
            holder.tvGrade.setText(item.getGradeTitle());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up both text views once per inflated row, so each bind reuses them rather than
     * searching the view tree again.
     */
    public class VedantuSingleAdapterVH extends RecyclerView.ViewHolder {
        TextView tvCourses, tvGrade;

        public VedantuSingleAdapterVH(View itemView) {
            super(itemView);
            tvCourses = itemView.findViewById(R.id.tvCourses);
            tvGrade = itemView.findViewById(R.id.tvGrade);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static activity reference must already be set when a row is tapped,
                    // since this call dereferences it directly and passes the position read at tap
                    // time.
                    OfferForVedantuAdapter.offerForVedantuActivity.OnVedantuListAdapterClicked(getAdapterPosition());
                }
            });
        }
    }

    public interface onVedantuListAdapterClick {
        void OnVedantuListAdapterClicked(int pos);
    }
}
