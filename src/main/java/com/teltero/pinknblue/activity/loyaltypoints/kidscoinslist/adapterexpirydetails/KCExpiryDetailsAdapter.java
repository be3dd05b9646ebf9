/*
 * Lists upcoming coin expiries, one row per ExpiryInfoDisplayModel, showing the point count with
 * its rupee value and a formatted expiry date. The rupee value is computed at bind time from the
 * row's own conversion rate.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterexpirydetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.ExpiryInfoDisplayModel;

import java.util.ArrayList;

public class KCExpiryDetailsAdapter extends RecyclerView.Adapter<KCExpiryDetailsAdapter.KCEarningInfoAdapterVH> {

    private JUser jUser;
    private Context context;
    private ArrayList<ExpiryInfoDisplayModel> data;
    public KCExpiryDetailsAdapter(Context context, ArrayList<ExpiryInfoDisplayModel> dataVal){
        this.context=context;
        this.data=dataVal;
        jUser=JUser.getInstance(context);
    }
    @NonNull
    @Override
    public KCEarningInfoAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KCEarningInfoAdapterVH(LayoutInflater.from(context).
                inflate(R.layout.adapter_item_kc_upcoming_expiry,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull KCEarningInfoAdapterVH holder, int position) {
        ExpiryInfoDisplayModel data1=data.get(position);
        // Integer division truncates: 250 points at 100 points per rupee gives 2, not 2.5. The
        // guard keeps 0 when either value is zero, so a zero rate never divides.
        int rupeePoints=0;
        if(data1.getActualPoints()!=0 && data1.getPointsToRupees()!=0){
            rupeePoints=data1.getActualPoints()/data1.getPointsToRupees();
        }
        holder.tvPoints.setText(data1.getActualPoints()+" (\u20b9"+rupeePoints+")");
        holder.tvExpiryDate.setText(Utils.
                convertDateIntoExpiry(data1.getExpiryTime()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the two text views of an expiry row, looked up once per inflated view.
     */
    public class KCEarningInfoAdapterVH extends RecyclerView.ViewHolder {
        TextView tvExpiryDate;
        TextView tvPoints;
        public KCEarningInfoAdapterVH(@NonNull View itemView) {
            super(itemView);
            tvExpiryDate=itemView.findViewById(R.id.tvExpiryDate);
            tvPoints=itemView.findViewById(R.id.tvPoints);
        }
    }
}
