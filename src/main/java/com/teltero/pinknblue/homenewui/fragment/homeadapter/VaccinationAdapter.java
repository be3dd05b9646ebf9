/*
 * Shows vaccination reminder cards, each with a title and a remind-me button, all in one layout.
 * When the list holds more than one card, each card is given the device width less 55 as its
 * width. Taps on the card or on the button are throttled per holder and sent to the static
 * HomeParentAdapter.newHomeFragment, which gets either the position alone or the position with the
 * date and main position.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayVaccinationModel;

import java.util.ArrayList;

public class VaccinationAdapter extends RecyclerView.Adapter<VaccinationAdapter.CommentVH> {

    private ArrayList<DisplayVaccinationModel> data;
    private Activity activity;
    private JUser jUser;
    public onItemClickListener listener;

    public VaccinationAdapter(Activity activity, ArrayList<DisplayVaccinationModel> data) {
        this.activity = activity;
        this.data = data;
        jUser = JUser.getInstance(activity);
    }

    public interface onItemClickListener {
        void onVaccinationItemClick(int position);

        void onVaccinationRemindMeClick(int position, String date, int main_position);
    }

    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(activity)
                .inflate(R.layout.adapter_item_vaccination, parent, false);
        return new CommentVH(convertView);
    }

    @Override
    public void onBindViewHolder(CommentVH holder, int position) {
        DisplayVaccinationModel vaccinationModel = data.get(position);
        holder.titleTxt.setText(vaccinationModel.getTitle());

        holder.titleTxt.setText(vaccinationModel.getTitle());

        // The width comes from JUser.getDeviceWidth() minus 55, and a single card keeps the
        // layout's own width. Any exception while resizing is swallowed, which leaves the layout's
        // width in place.
        if (data != null && data.size() > 0) {
            try {
                if (data.size() > 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(jUser.getDeviceWidth() - 55, LinearLayout.LayoutParams.MATCH_PARENT);
                    holder.llMainVaccination.setLayoutParams(layoutParams);
                }
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class CommentVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private long mLastClickTime = 0;
        TextView titleTxt;
        Button remindMeLaterBtn;
        LinearLayout llMainVaccination;

        /**
         * Both the button and the whole card use this holder as their listener; onClick tells them
         * apart by view id.
         */
        CommentVH(View view) {
            super(view);
            titleTxt = view.findViewById(R.id.titleTxt);
            remindMeLaterBtn = view.findViewById(R.id.remindMeLaterBtn);
            llMainVaccination = view.findViewById(R.id.llMainVaccination);
            remindMeLaterBtn.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps that come less than 2000 ms after the last accepted one on this holder are
            // ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (view.getId()) {
                // The remind-me button reports the position, the model's date and its main
                // position; a tap anywhere else on the card reports only the position.
                case R.id.remindMeLaterBtn:
                    HomeParentAdapter.newHomeFragment.onVaccinationRemindMeClick(getAdapterPosition(),
                            data.get(getAdapterPosition()).getDate(), data.get(getAdapterPosition()).getMainPosition());
                    break;

                default:
                    HomeParentAdapter.newHomeFragment.onVaccinationItemClick(getAdapterPosition());
                    break;
            }
        }
    }
}
