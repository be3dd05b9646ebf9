/*
 * Renders each Grade of the list it shares with the activity as a card with a header (name and
 * level) and a collapsible body (course, short and long description, achievements, Book Now). The
 * adapter keeps no open or closed state of its own: each bind reads the grade's isForView flag.
 * Clicks are not acted on here. The holder turns a tap into the current position and calls one of
 * the two listener methods, and the activity then changes the flags and calls
 * notifyDataSetChanged.
 */
package com.teltero.pinknblue.activity.learning.cuemath.viewcourses;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.learning.cuemath.onlinecodeingclasses.achievement.AchievementAdapter;
import com.teltero.pinknblue.servermanager.responsemodel.cuemath.CueMathModel;

import java.util.ArrayList;

/**
 * The grades of one Cuemath package as expandable cards. A grade's isForView flag decides whether
 * its details (course, description, what the child achieves, Book Now) are open; the activity
 * keeps that state.
 */
public class CuemathViewCoursesAdapter extends RecyclerView.Adapter<CuemathViewCoursesAdapter.CuemathViewCoursesVH> {

    private Context context;
    /**
     * The activity's own list, not a copy: changes need a notify call to show.
     */
    private ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade> data;
    /**
     * Must be non-null, since onClick calls it without a check.
     */
    private onCuemathGradeClickListener listener;

    public CuemathViewCoursesAdapter(Context context, ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade> data, onCuemathGradeClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public CuemathViewCoursesVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_cuemath_view_courses, parent, false);
        return new CuemathViewCoursesVH(v);
    }

    @Override
    public void onBindViewHolder(CuemathViewCoursesVH holder, int position) {
        CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade model = data.get(position);

        holder.tvGradeName.setText(model.getName());
        // The level is shown in parentheses, e.g. "(Grade 1-2)"; a grade without one shows none.
        holder.tvGrade.setText(TextUtils.isEmpty(model.getLevel()) ? "" : "(" + model.getLevel() + ")");
        // tvIntroduction shows the grade's course text, and tvSequenceDescription shows its full
        // description.
        holder.tvIntroduction.setText(model.getCourse());
        holder.tvShortDescription.setText(model.getShortDescription());
        holder.tvSequenceDescription.setText(model.getDescription());

        // A grade with a null achievements list gets an empty one, so the nested adapter always
        // receives a list and the title hides.
        ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade.Achivement> achievements =
                model.getGradeAchivements() == null ? new ArrayList<>() : model.getGradeAchivements();
        // A new AchievementAdapter is made on every bind, so a recycled card never shows the
        // previous grade's achievements.
        holder.rvAchievement.setAdapter(new AchievementAdapter(context, achievements));
        holder.tvAchievementTitle.setVisibility(achievements.isEmpty() ? View.GONE : View.VISIBLE);

        // Both states are set on every bind, so a recycled card never keeps another grade's state.
        if (model.isForView()) {
            holder.llShowHide.setVisibility(View.VISIBLE);
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_top);
        } else {
            holder.llShowHide.setVisibility(View.GONE);
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; the activity passes the list it creates when its field is
        // initialized.
        return data.size();
    }

    public interface onCuemathGradeClickListener {
        /**
         * Called for a tap on the card anywhere outside Book Now; the activity opens that grade
         * and closes the others, or closes it if it was open.
         */
        void onCuemathGradeClicked(int position);

        /**
         * Called for Book Now with the same position; the activity chooses the grade's booking
         * page or falls back to the package's page.
         */
        void onCuemathGradeBookNowClicked(int position);
    }

    public class CuemathViewCoursesVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvGradeName, tvGrade, tvIntroduction, tvShortDescription, tvSequenceDescription, tvAchievementTitle;
        LinearLayout llShowHide;
        ImageView ivArrow;
        RecyclerView rvAchievement;
        Button btnBookNow;

        public CuemathViewCoursesVH(View itemView) {
            super(itemView);
            tvGradeName = (TextView) itemView.findViewById(R.id.tvGradeName);
            tvGrade = (TextView) itemView.findViewById(R.id.tvGrade);
            tvIntroduction = (TextView) itemView.findViewById(R.id.tvIntroduction);
            tvShortDescription = (TextView) itemView.findViewById(R.id.tvShortDescription);
            tvSequenceDescription = (TextView) itemView.findViewById(R.id.tvSequenceDescription);
            tvAchievementTitle = (TextView) itemView.findViewById(R.id.tvAchievementTitle);
            llShowHide = (LinearLayout) itemView.findViewById(R.id.llShowHide);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            rvAchievement = (RecyclerView) itemView.findViewById(R.id.rvAchievement);
            btnBookNow = (Button) itemView.findViewById(R.id.btnBookNow);

            // The layout manager is set once per holder rather than on each bind, because holders
            // are reused across grades.
            rvAchievement.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The card's own list does not scroll; the screen's list does.
            rvAchievement.setNestedScrollingEnabled(false);

            btnBookNow.setOnClickListener(this);
            // A tap anywhere else on the card opens or closes it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position at tap time; NO_POSITION means the card is not tied to a list item, so
            // the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // One listener serves both views, so the id decides: the button's id means Book Now,
            // and any other view (the card root) means open or close.
            if (v.getId() == R.id.btnBookNow) {
                listener.onCuemathGradeBookNowClicked(position);
            } else {
                listener.onCuemathGradeClicked(position);
            }
        }
    }
}
