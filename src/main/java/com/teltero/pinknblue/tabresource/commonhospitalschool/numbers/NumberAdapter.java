package com.teltero.pinknblue.tabresource.commonhospitalschool.numbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

/**
 * Phone numbers of a hospital or school in the call dialog of the details screens; tapping a row
 * hands its position to the listener, which dials that number. The list is shown as given, not
 * copied.
 */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberVH> {

    private Context context;
    private ArrayList<NumberModel> data;
    /**
     * The listener is called without a null check, so one must be passed in.
     */
    private onNumberItemClick listener;

    public NumberAdapter(Context context, ArrayList<NumberModel> data, onNumberItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NumberVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_number_item, parent, false);
        return new NumberVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberVH holder, int position) {
        // The number text is shown exactly as stored, with no formatting.
        holder.tvNumber.setText(data.get(position).getNumberMo());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onNumberItemClick {
        void OnNumberItemClicked(int position);
    }

    class NumberVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvNumber;

        NumberVH(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            // The whole row is the tap target, not just the number text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) during a pending layout change is not a row, so it is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position is read again at click time, so it matches the row's current place
                // in the list.
                listener.OnNumberItemClicked(getAdapterPosition());
            }
        }
    }
}
