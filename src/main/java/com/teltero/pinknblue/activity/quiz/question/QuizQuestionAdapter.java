/*
 * Shows a quiz question's answer options in a RecyclerView and colours each option by its answer
 * state. Each Answer supplies its own view type, which picks a list or grid row layout. Binding
 * sets the option text and background from the selected, right and right-wrong flags. A tap on a
 * row hands its adapter position to the caller's listener. The list is held by reference, so the
 * caller changes the Answer flags and then notifies the adapter to repaint.
 */
package com.teltero.pinknblue.activity.quiz.question;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.activity.quiz.model.QuizQuestionAnswerModel;

import java.util.ArrayList;

public class QuizQuestionAdapter extends RecyclerView.Adapter<QuizQuestionAdapter.QuizQuestionAdapterVH> {

    private Context context;
    private String TAG = "dQuizQuestionAdapter";

    /**
     * Same list object the caller passed in, so changes the caller makes are seen here after a
     * notify call.
     */
    private ArrayList<QuizQuestionAnswerModel.Answer> data;

    private OnQuizOptionClickListener listener;

    public QuizQuestionAdapter(Context context, ArrayList<QuizQuestionAnswerModel.Answer> data, OnQuizOptionClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public QuizQuestionAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.quiz_adapter_item_text, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.quiz_adapter_item_text_grid, parent, false);
                break;
        }
        return new QuizQuestionAdapterVH(view, viewType);
    }

    @Override
    public void onBindViewHolder(QuizQuestionAdapterVH holder, int position) {
        QuizQuestionAnswerModel.Answer answer = data.get(position);

        holder.tvOption.setText(answer.getAnswer());


        // There are four outcomes. A picked right answer gets the right background and a picked
        // wrong one gets the wrong background. An unpicked option flagged by isRightWrong also
        // gets the right background, so the correct answer shows beside a wrong pick. Anything
        // else gets the plain option background.
        if(answer.isSelected()) {
            if(answer.isRight()) {
                holder.llAnswer.setBackgroundResource(R.drawable.bg_option_right);
                holder.tvOption.setTextColor(context.getResources().getColor(R.color.color_F5F4F4));
            }
            else {
                holder.llAnswer.setBackgroundResource(R.drawable.bg_option_wrong);
                holder.tvOption.setTextColor(context.getResources().getColor(R.color.color_F9F9F9));
            }
        }
        else {
            if (answer.isRightWrong()) {
                holder.llAnswer.setBackgroundResource(R.drawable.bg_option_right);
                holder.tvOption.setTextColor(context.getResources().getColor(R.color.color_F5F4F4));
            }
            else {
                // Text colour goes back to the layout's own colour, so a recycled holder does not
                // keep the colour of the last row bound to it.
                holder.llAnswer.setBackgroundResource(R.drawable.bg_option);
                holder.tvOption.setTextColor(holder.defaultTextColors);
            }
        }

        Utils.PnBLog(TAG, " answer.getRightShow() :  "+answer.getRightShow());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each answer carries its own layout choice, so one question can mix list rows and grid
        // rows.
        return data.get(position).getSetViewType();
    }

    public class QuizQuestionAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvOption;
        LinearLayout llAnswer;
        ColorStateList defaultTextColors;

        public QuizQuestionAdapterVH(View itemView, int viewType) {
            super(itemView);
            // Both layouts expose tvOption and llAnswer under the same ids, so the two cases bind
            // identically.
            switch (viewType) {
                case 0:
                    tvOption = (TextView) itemView.findViewById(R.id.tvOption);
                    llAnswer = (LinearLayout) itemView.findViewById(R.id.llAnswer);
                    llAnswer.setOnClickListener(this);
                    break;

                case 1:
                    tvOption = (TextView) itemView.findViewById(R.id.tvOption);
                    llAnswer = (LinearLayout) itemView.findViewById(R.id.llAnswer);
                    llAnswer.setOnClickListener(this);
                    break;
            }
            // Read once, before any bind changes the colour, so it keeps the colour the inflated
            // layout defined.
            defaultTextColors = tvOption.getTextColors();
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it follows the row even after items above it
            // shift.
            listener.onQuizOptionClickedListener(getAdapterPosition());
        }
    }

    public interface OnQuizOptionClickListener {
        void onQuizOptionClickedListener(int position);
    }
}
