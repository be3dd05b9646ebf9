/*
 * Shows each CuemathDisplayTypeModel as a grid tile with course name, discount and grade text, and
 * passes the tapped tile's course name to the object held in OfferForCuemathAdapter.activity. Each
 * holder finds its three text views once in its constructor, and onBindViewHolder refills them for
 * whatever position the holder is reused at. The adapter keeps a reference to the caller's list,
 * so the item count, binding and click lookups all read that same list.
 */
package com.teltero.pinknblue.activity.learning.cuemath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.learning.cuemath.CuemathDisplayTypeModel;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathAdapter;

import java.util.ArrayList;

public class CueMathGridAdapter extends RecyclerView.Adapter<CueMathGridAdapter.VedantuSingleAdapterVH> {
    private Context  context;
    private ArrayList<CuemathDisplayTypeModel> data;
    private JUser jUser;
    onGridItemClicked listener;


    public CueMathGridAdapter(Context context, ArrayList<CuemathDisplayTypeModel> data) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
    }

    @Override
    public VedantuSingleAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; false leaves attaching the row to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_iten_cuemath_grid, parent, false);
        return new VedantuSingleAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(VedantuSingleAdapterVH holder, int position) {
        CuemathDisplayTypeModel model = data.get(position);
        holder.tvCourses.setText(model.getCourseName());
        holder.tvDiscount.setText(model.getDiscount());
        // The grade text gets a fixed prefix, so a value of 3-5 is shown as Grade 3-5.
        holder.tvGrade.setText("Grade "+model.getGradeBetween());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no tiles.
        return data.size();
    }
    /**
     * Callback type for a grid tap, carrying only the course name.
     */
    public interface onGridItemClicked {
        void OnGridItemClickedListener(String courseName);
    }
    public class VedantuSingleAdapterVH extends RecyclerView.ViewHolder {
        TextView tvCourses,tvGrade,tvDiscount;
        public VedantuSingleAdapterVH(View itemView) {
            super(itemView);
            tvCourses = itemView.findViewById(R.id.tvCourses);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvGrade = itemView.findViewById(R.id.tvGrade);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so
                    // the course name matches the row's current place in the list. Clicks always
                    // go to the static OfferForCuemathAdapter.activity, which must be set before a
                    // tile is tapped.
                    OfferForCuemathAdapter.activity.OnGridItemClickedListener(data.get(getAdapterPosition()).getCourseName());

                }
            });
        }
    }
}
