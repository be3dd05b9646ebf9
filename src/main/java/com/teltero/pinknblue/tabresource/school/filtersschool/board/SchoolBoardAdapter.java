/*
 * Shows board names as a single-choice list with one radio button per row. The starting choice is
 * the board index saved in JUserFilters. Tapping a radio button stores its position, reports it to
 * the listener and redraws every row so only that row stays checked.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUserFilters;

import java.util.ArrayList;

public class SchoolBoardAdapter extends RecyclerView.Adapter<SchoolBoardAdapter.SchoolBoardVH> {

    private Context context;
    private ArrayList<BoardModel> data;
    /**
     * Position of the checked row; if it matches no row, every row binds unchecked.
     */
    private int lastSelectedPosition;
    private JUserFilters jUserFilters;

    /**
     * The listener belongs to this adapter instance only.
     */
    private onClickBoardItem listener;

    public SchoolBoardAdapter(Context context, ArrayList<BoardModel> data, onClickBoardItem listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;

        jUserFilters = JUserFilters.getInstance(context);
        lastSelectedPosition = jUserFilters.getSetHBoardLocalIndex();
    }

    @Override
    public SchoolBoardVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolBoardVH(LayoutInflater.from(context)
                .inflate(R.layout.item_board_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(SchoolBoardVH holder, int position) {
        BoardModel model = data.get(position);
        holder.tvBoard.setText(model.getBoardText());

        if (position == jUserFilters.getSetHBoardLocalIndex()) {
            holder.rbBoard.setChecked(true);
        }
        // The checked state is always set from lastSelectedPosition, so a recycled row that was
        // checked gets cleared. After a tap on row 2, only row 2 binds true.
        holder.rbBoard.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SchoolBoardVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBoard;
        RadioButton rbBoard;

        SchoolBoardVH(View itemView) {
            super(itemView);

            tvBoard = itemView.findViewById(R.id.tvBoard);
            rbBoard = itemView.findViewById(R.id.rbBoard);

            rbBoard.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Takes the row's position at tap time, not the one captured at bind.
            lastSelectedPosition = getAdapterPosition();
            listener.OnClickedBoardItem(lastSelectedPosition);
            // A full refresh is needed because the previously checked row must be redrawn
            // unchecked.
            notifyDataSetChanged();
        }
    }

    public interface onClickBoardItem {
        void OnClickedBoardItem(int pos);
    }
}
