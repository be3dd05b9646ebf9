/*
 * Shows each achievement of a grade from the parsed CueMath response as one row, placing only its
 * title into the tvCourseDetails text view of a single shared layout.
 */
package com.teltero.pinknblue.activity.learning.cuemath.onlinecodeingclasses.achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.cuemath.CueMathModel;

import java.util.ArrayList;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementAdapterVH> {
    /**
     * Held by reference to the caller's list; changes appear after a notify call on this adapter.
     */
    ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade.Achivement> data;
    private Context context;

    public AchievementAdapter(Context context, ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade.Achivement> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public AchievementAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_achievement, parent, false);

        return new AchievementAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(AchievementAdapterVH holder, int position) {
        CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade.Achivement model = data.get(position);

        if (model != null) {
            // Only the title is shown; no other achievement field is bound to the row.
            holder.tvCourseDetails.setText(model.getTitle());

        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size directly, so an empty list shows no rows.
        return data.size();
    }

    public class AchievementAdapterVH extends RecyclerView.ViewHolder {
        TextView tvCourseDetails;

        public AchievementAdapterVH(View itemView) {
            super(itemView);

            tvCourseDetails = itemView.findViewById(R.id.tvCourseDetails);
        }
    }

}
