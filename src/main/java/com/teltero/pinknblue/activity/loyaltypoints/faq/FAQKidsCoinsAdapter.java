/*
 * Renders each FAQDisplayModel as a row with a title, an answer and an arrow, showing the answer
 * and the up arrow only for selected items. It reads the caller's list by reference, so the caller
 * changes that list and calls notifyDataSetChanged to refresh. Row taps go to the onFAQItemClick
 * listener with the row's adapter position. The adapter never changes selection itself and leaves
 * that to the listener.
 */
package com.teltero.pinknblue.activity.loyaltypoints.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;

import java.util.ArrayList;

public class FAQKidsCoinsAdapter extends RecyclerView.Adapter<FAQKidsCoinsAdapter.FAQKidsCoinsAdapterVH> {

    private Context context;
    /**
     * The same list instance the activity edits; the constructor does not copy it.
     */
    private ArrayList<FAQDisplayModel> data;

    onFAQItemClick listener;

    public FAQKidsCoinsAdapter(Context context, ArrayList<FAQDisplayModel> data, onFAQItemClick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * @param viewGroup supply parent class to generate layout
     * @param i         view type
     * @return returns the view holder class
     */
    @Override
    public FAQKidsCoinsAdapterVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        FAQKidsCoinsAdapterVH rcv;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_kc_faq, viewGroup, false);
        rcv = new FAQKidsCoinsAdapterVH(view);
        return rcv;
    }

    /**
     * @param faqKidsCoinsAdapterVH holds view holder class
     * @param i                     data from position i
     */
    @Override
    public void onBindViewHolder(FAQKidsCoinsAdapterVH faqKidsCoinsAdapterVH, int i) {
        FAQDisplayModel item = data.get(i);

        if (item != null) {
            faqKidsCoinsAdapterVH.tvTitle.setText(item.getTitle());
            faqKidsCoinsAdapterVH.tvDescription.setText(item.getDescription());
            // Both branches set visibility and the arrow because holders are recycled; a row that
            // skipped one would keep the state of the row bound to that holder before.
            if (item.isSelected()) {
                faqKidsCoinsAdapterVH.tvDescription.setVisibility(View.VISIBLE);
                faqKidsCoinsAdapterVH.ivUpDown.setBackgroundResource(R.drawable.ic_poly_up);
            } else {
                faqKidsCoinsAdapterVH.tvDescription.setVisibility(View.GONE);
                faqKidsCoinsAdapterVH.ivUpDown.setBackgroundResource(R.drawable.ic_poly_down);
            }
        }
    }

    /**
     * @return size of the datalist
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * callback for clicks on a faq item
     */
    public interface onFAQItemClick {
        void OnFAQItemClicked(int position);
    }

    public class FAQKidsCoinsAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvDescription;
        ImageView ivUpDown;
        LinearLayout llMain;

        public FAQKidsCoinsAdapterVH(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivUpDown = itemView.findViewById(R.id.ivUpDown);
            llMain = itemView.findViewById(R.id.llMain);
            // The whole llMain row is the tap target, not only the arrow.
            llMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the current adapter position, so the listener indexes the same list the rows
            // were bound from.
            listener.OnFAQItemClicked(getAdapterPosition());
        }
    }
}
