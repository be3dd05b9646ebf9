/*
 * Binds each WinnerListModel to a winner card in a RecyclerView, showing the prize label, one
 * shared quiz date, the winner's name, and a masked phone number and email. The colour of each
 * card's border and voucher background cycles through Constants.QUIZ_TEXT_ARRAY according to the
 * item's position. Rows for a phone number or email are hidden when the winner has none.
 */
package com.teltero.pinknblue.activity.quiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Constants;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.quiz.model.WinnerListModel;

import java.util.ArrayList;

public class WinnerDetailsAdapter extends RecyclerView.Adapter<WinnerDetailsAdapter.WinnerDetailsAdapterVH> {

    private Context context;
    /**
     * The list is held as passed in, and getItemCount reads its size directly.
     */
    private ArrayList<WinnerListModel> data;
    String quizName;
    /**
     * The same date string is shown on every card.
     */
    String quizDate;


    public WinnerDetailsAdapter(Context context, ArrayList<WinnerListModel> data, String quizName, String quizDate) {
        this.context = context;
        this.data = data;
        this.quizName = quizName;
        this.quizDate = quizDate;

    }

    @Override
    public WinnerDetailsAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quiz_adapter_winner_details_item, parent, false);
        return new WinnerDetailsAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(WinnerDetailsAdapterVH holder, int position) {
        WinnerListModel winnerListModel = data.get(position);
        // Cycles the colour every ten cards; for example, position 13 uses index 3.
        // QUIZ_TEXT_ARRAY must therefore hold at least ten colour strings that Color.parseColor
        // accepts.
        int index = position % 10;
        int cl = Color.parseColor(Constants.QUIZ_TEXT_ARRAY[index]);
        Utility.changeBgStrokeColor(holder.rectangleFrameLinLay,cl);
        Utility.setBgColor(holder.voucherBgLinLay,cl);
        holder.quizNameTxt.setText(winnerListModel.getFullTitle());
        holder.quizDateTxt.setText(quizDate);
        holder.userNameTxt.setText(winnerListModel.getUsername());
        // getReplacePhone returns "" for a missing phone, which hides the row.
        if(winnerListModel.getReplacePhone().length()>0){
            holder.phoneNumberTxt.setVisibility(View.VISIBLE);
            holder.phoneNumberTxt.setText(winnerListModel.getReplacePhone());
        }
        else {
            // Visibility is set in both branches because holders are reused, and a row left
            // VISIBLE by an earlier item would otherwise persist.
            holder.phoneNumberTxt.setVisibility(View.GONE);
        }

        if(winnerListModel.getReplaceEmail().length()>0){
            holder.emailIdTxt.setVisibility(View.VISIBLE);
            holder.emailIdTxt.setText(winnerListModel.getReplaceEmail());
            // Emails longer than 20 characters are drawn at 9sp so they fit on the card.
            if(winnerListModel.getReplaceEmail().length()>20){
                holder.emailIdTxt.setTextSize(9);
            }
        }
        else {
            holder.emailIdTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the card's child views once per inflated item, so binding does not have to search
     * the view tree again.
     */
    class WinnerDetailsAdapterVH extends RecyclerView.ViewHolder {
        TextView quizNameTxt, quizDateTxt, userNameTxt, phoneNumberTxt, emailIdTxt;
        LinearLayout rectangleFrameLinLay, voucherBgLinLay;

        WinnerDetailsAdapterVH(View itemView) {
            super(itemView);
            rectangleFrameLinLay = itemView.findViewById(R.id.rectangleFrameLinLay);
            voucherBgLinLay = itemView.findViewById(R.id.voucherBgLinLay);
            quizNameTxt = itemView.findViewById(R.id.quizNameTxt);
            quizDateTxt = itemView.findViewById(R.id.quizDateTxt);
            userNameTxt = itemView.findViewById(R.id.userNameTxt);
            phoneNumberTxt = itemView.findViewById(R.id.phoneNumberTxt);
            emailIdTxt = itemView.findViewById(R.id.emailIdTxt);
        }
    }
}
