/*
 * Binds the adult feature items of VaccinationTerm to RecyclerView rows, using the adult row
 * layout, with a Glide-loaded image, a title and a description in each row. It reads the list its
 * owner fills, so new items appear only after the owner calls notifyDataSetChanged.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.vaccineterm.VaccinationTerm;

import java.util.ArrayList;

public class VaccinationTermsAdapterAdult extends RecyclerView.Adapter<VaccinationTermsAdapterAdult.VaccinationTermsAdapterVH> {

    private Context context;
    private JUser jUser;
    /**
     * The same list object the adult activity appends to. It is not copied, so getItemCount
     * follows its current size.
     */
    private ArrayList<VaccinationTerm.Adult.FeatureListAdult> data;

    public VaccinationTermsAdapterAdult(Context context, ArrayList<VaccinationTerm.Adult.FeatureListAdult> data) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public VaccinationTermsAdapterAdult.VaccinationTermsAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.adapter_vaccine_term_adult, parent, false);
        return new VaccinationTermsAdapterAdult.VaccinationTermsAdapterVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VaccinationTermsAdapterAdult.VaccinationTermsAdapterVH holder, int position) {
        VaccinationTerm.Adult.FeatureListAdult element = data.get(position);
        // Null items are skipped, which leaves a recycled row showing its previous content.
        if (element != null) {
            // The address is the cloud prefix plus the item's relative path, joined with no
            // separator; DiskCacheStrategy.ALL keeps both the fetched and the decoded image on
            // disk.
            Glide.with(context).load(jUser.getCloudUrl() + element.getUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivImage);
            holder.tvTitle.setText(element.getTitle());
            holder.tvDescription.setText(element.getDescription());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VaccinationTermsAdapterVH extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvTitle, tvDescription;

        /**
         * The three views are found once, when the holder is made, and reused on every bind.
         */
        public VaccinationTermsAdapterVH(View v) {
            super(v);

            ivImage = (ImageView) v.findViewById(R.id.ivImage);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvDescription = (TextView) v.findViewById(R.id.tvDescription);
        }
    }
}
