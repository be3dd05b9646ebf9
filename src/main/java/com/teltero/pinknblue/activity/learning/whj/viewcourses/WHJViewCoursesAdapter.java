/*
 * Lists the grades of a package in a RecyclerView as one expandable card per grade, all built from
 * a single layout. onBindViewHolder copies the grade's name, level, course and description into
 * the card. It shows or hides the detail section from the grade's isForView flag and swaps the
 * arrow icon to match. Clicks on the detailed-curriculum link, the book-now button or anywhere
 * else on the card go to onGradeItemClickListener with the row position. The adapter never changes
 * isForView itself, so a card only opens or closes when the caller updates the flag and the row is
 * bound again.
 */
package com.teltero.pinknblue.activity.learning.whj.viewcourses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import java.util.ArrayList;

public class WHJViewCoursesAdapter extends RecyclerView.Adapter<WHJViewCoursesAdapter.WHJViewCoursesAdapterVH> {

    private Context context;
    /**
     * Held by reference rather than copied, so changes the caller makes to this list or its grades
     * show up on the next bind.
     */
    private ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Grade> data;
    public onGradeItemClickListener listener;

    public WHJViewCoursesAdapter(Context context, ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Grade> gradeArrayList, onGradeItemClickListener listener) {
        this.context = context;
        this.data = gradeArrayList;
        this.listener = listener;
    }

    @Override
    public WHJViewCoursesAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_view_courses,parent,false);
        return new WHJViewCoursesAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(WHJViewCoursesAdapterVH holder, int position) {

        LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Grade model = data.get(position);

        holder.tvGradeName.setText(model.getName());
        // The level is wrapped in parentheses, e.g. level 2 shows as "(2)".
        holder.tvGrade.setText("("+model.getLevel()+")");
        holder.tvIntroduction.setText(model.getCourse());
        holder.tvSequenceDescription.setText(model.getDescription());

        // Both branches set visibility and icon, so a recycled holder never keeps another grade's
        // expanded state.
        if(model.isForView()){
            holder.llShowHide.setVisibility(View.VISIBLE);
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_top);
        }else {
            holder.llShowHide.setVisibility(View.GONE);
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onGradeItemClickListener{
        void OnGradeItemClickedListener(int position);
        void OnGradeViewDetailedCurriculumClickedListener(int position);
        void OnGradeBookNowClickedListener(int position);
    }

    public class WHJViewCoursesAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvGradeName, tvGrade, tvIntroduction,
                tvSequenceDescription,tvViewDetailedCurriculum;
        LinearLayout llShowHide;
        ImageView ivArrow;
        Button btnBookNow;
        public WHJViewCoursesAdapterVH(View itemView) {
            super(itemView);

            tvGradeName = (TextView)itemView.findViewById(R.id.tvGradeName);
            tvGrade = (TextView)itemView.findViewById(R.id.tvGrade);
            tvIntroduction = (TextView)itemView.findViewById(R.id.tvIntroduction);
            tvSequenceDescription = (TextView)itemView.findViewById(R.id.tvSequenceDescription);
            tvViewDetailedCurriculum = (TextView)itemView.findViewById(R.id.tvViewDetailedCurriculum);
            btnBookNow = (Button)itemView.findViewById(R.id.btnBookNow);
            llShowHide = (LinearLayout)itemView.findViewById(R.id.llShowHide);
            ivArrow = (ImageView)itemView.findViewById(R.id.ivArrow);

            tvViewDetailedCurriculum.setOnClickListener(this);
            // The whole card is clickable, but clicks on the link and the button land on their own
            // listeners, so only card clicks reach the default branch below.
            itemView.setOnClickListener(this);
            btnBookNow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tvViewDetailedCurriculum:
                    listener.OnGradeViewDetailedCurriculumClickedListener(getAdapterPosition());
                    break;
                case R.id.btnBookNow:
                    listener.OnGradeBookNowClickedListener(getAdapterPosition());
                    break;
                // Any click that is not on the link or the button, which in practice means the
                // card itself, counts as a grade item click.
                default:
                    listener.OnGradeItemClickedListener(getAdapterPosition());
            }
        }
    }
}
