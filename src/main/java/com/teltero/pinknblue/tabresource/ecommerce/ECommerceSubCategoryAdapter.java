/*
 * Binds a list of e-commerce category models to RecyclerView rows, each showing a name, an image
 * loaded with Picasso and a gradient background. The constructor stores the data, the row count
 * and the mode flag, then builds six gradient drawables that rows share by position modulo six.
 * The mode flag and dataSize together pick the row layout in onCreateViewHolder, and the height,
 * margins, text size and corner radius in onBindViewHolder. Row clicks reach the caller through
 * the static listener field, which ECommerceSubCategoryVH reads directly.
 */
package com.teltero.pinknblue.tabresource.ecommerce;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter util to display E Commerce Sub Categories
 */

public class ECommerceSubCategoryAdapter extends RecyclerView.Adapter<ECommerceSubCategoryVH> {

    private ArrayList<RfECommerceCategory.ECommerceCaModel> data;
    private Context context;
    /**
     * Number of rows to show: any value above zero overrides data.size() in getItemCount, while
     * the default -1 or zero shows the whole list.
     */
    private int dataSize = -1;
    /**
     * Static so the view holder can call it without an adapter reference; all adapter instances
     * share this one field.
     */
    static OnECommerceSubCategoryItemCLick listener;
    private boolean isFormSeeAll;
    /**
     * Number of gradient drawables; positions wrap around it, so position 7 uses drawable 1.
     */
    private int stockLimit = 6;
    private GradientDrawable[] gds = new GradientDrawable[stockLimit];
    /**
     * Consumed in pairs as gradient start and end colours by createDrawables: drawable i takes
     * entries 2i and 2i+1, so drawable 2 uses entries 4 and 5.
     */
    private int[] bColos = {
            Color.parseColor("#FF667EEA"), Color.parseColor("#FF764BA2"),
            Color.parseColor("#FF00ECBC"), Color.parseColor("#FF007ADF"),
            Color.parseColor("#FFF09836"), Color.parseColor("#FFF0365A"),
            Color.parseColor("#FF27C4FA"), Color.parseColor("#FF1192F2"),
            Color.parseColor("#FFB4EC51"), Color.parseColor("#FF429321"),
            Color.parseColor("#FF945BB3"), Color.parseColor("#FF4F4097"),
            Color.parseColor("#FF00ECBC"), Color.parseColor("#FF0B8793")
    };

    // OnECommerceSubCategoryItemCLick is the callback interface with it's only function {@link OnECommerceSubCategoryItemCLick#onECommerceSubCategoryItemClicked}
    public interface OnECommerceSubCategoryItemCLick {
        void onECommerceSubCategoryItemClicked(int position, View view);
    }

    /**
     * ECommerceSubCategoryAdapter constructor takes reference of
     *
     * @param context  paramter
     * @param data     parameter
     * @param listener listener callback to activity
     * @param size     to be shown data size
     * @param isHome   to decide next steps column size
     */
    public ECommerceSubCategoryAdapter(Context context, ArrayList<RfECommerceCategory.ECommerceCaModel> data, OnECommerceSubCategoryItemCLick listener, int size, boolean isHome) {
        this.context = context;
        this.data = data;
        this.isFormSeeAll = isHome;
        // Writes the static field, so constructing a new adapter also changes the listener that
        // holders of earlier adapters call.
        this.listener = listener;
        this.dataSize = size;
        createDrawables();
    }

    public void setECommerceSubCategoryItemCLickListener(OnECommerceSubCategoryItemCLick listner) {
        this.listener = listner;
    }

    /**
     * The new count is used only when RecyclerView next asks getItemCount, and it affects the
     * layout choice only for holders created afterwards.
     */
    public void setCatsDataSize(int catsDataSize) {
        dataSize = catsDataSize;
    }


    /**
     * Builds the six left-to-right gradients once per adapter. The corner radius is 10dp in
     * see-all mode and 30dp otherwise, converted to pixels by density and floored; for example,
     * density 2.75 gives 27px or 82px.
     */
    void createDrawables() {
        if (isFormSeeAll) {
            for (int attr = 0; attr < stockLimit; attr++) {
                int subInt = attr * 2;
                gds[attr % stockLimit] = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        Arrays.copyOfRange(bColos, subInt, subInt + 2));
                gds[attr % stockLimit].setCornerRadius((int) Math.floor(Utils.getDisplayMetrics().density * 10));
            }
        } else {
            for (int attr = 0; attr < stockLimit; attr++) {
                int subInt = attr * 2;
                gds[attr % stockLimit] = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        Arrays.copyOfRange(bColos, subInt, subInt + 2));
                gds[attr % stockLimit].setCornerRadius((int) Math.floor(Utils.getDisplayMetrics().density * 30));
            }
        }
    }

    @NonNull
    @Override
    public ECommerceSubCategoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // The grid item layout is used only in see-all mode with more than 8 rows; a count of
        // exactly 8 still gets the list layout.
        if (isFormSeeAll) {
            if (dataSize > 8)
                itemView = LayoutInflater.from(context).inflate(R.layout.ecom_sub_category_list_item_grid, parent, false);
            else
                itemView = LayoutInflater.from(context).inflate(R.layout.ecom_sub_category_list_item, parent, false);

        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.ecom_sub_category_list_item, parent, false);
        }


        return new ECommerceSubCategoryVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ECommerceSubCategoryVH holder, int position) {

        // An empty list skips binding entirely, including the image request below.
        if (data.size() <= 0) return;

        if (isFormSeeAll) {

            // Counts below 8 get 18sp text, while 8 or more fall to the 16sp branch. A count of
            // exactly 8 therefore pairs the list layout with the smaller text.
            if (dataSize < 8) {
                if (data.get(position) != null) {
                    int pXLayoutTopBottom = (int) Math.floor(Utils.getDisplayMetrics().density * 5);
                    int pxLayoutStartEnd = (int) Math.floor(Utils.getDisplayMetrics().density * 5);

                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Math.floor(Utils.getDisplayMetrics().density * 90));
                    lParams.setMargins(pxLayoutStartEnd, pXLayoutTopBottom, pxLayoutStartEnd, pXLayoutTopBottom);
                    holder.itemView.setLayoutParams(lParams);


                    holder.itemText.setTextSize(18);
                    holder.itemText.setText(data.get(position).categoryName);
                    // This changes the shared drawable itself, so every row using the same index
                    // (position % 6) shows the new radius, including rows bound in other branches.
                    gds[position % stockLimit].setCornerRadius((int) Math.floor(Utils.getDisplayMetrics().density * 10));
                    holder.itemView.setBackground(gds[position % stockLimit]);

                    holder.subCatImage.setScaleX(1.2f);
                    holder.subCatImage.setScaleY(1.2f);

                }
            } else {
                // larger sets use a smaller text size
                if (data.get(position) != null) {
                    int pXLayoutTopBottom = (int) Math.floor(Utils.getDisplayMetrics().density * 5);
                    int pxLayoutStartEnd = (int) Math.floor(Utils.getDisplayMetrics().density * 5);

                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Math.floor(Utils.getDisplayMetrics().density * 90));
                    lParams.setMargins(pxLayoutStartEnd, pXLayoutTopBottom, pxLayoutStartEnd, pXLayoutTopBottom);
                    holder.itemView.setLayoutParams(lParams);


                    holder.itemText.setTextSize(16);
                    holder.itemText.setText(data.get(position).categoryName);

                    gds[position % stockLimit].setCornerRadius((int) Math.floor(Utils.getDisplayMetrics().density * 10));
                    holder.itemView.setBackground(gds[position % stockLimit]);

                    holder.subCatImage.setScaleX(1.2f);
                    holder.subCatImage.setScaleY(1.2f);

                }

            }
        } else {
            // In home mode, a count above six gives compact 60dp rows with 20dp side margins. This
            // branch does not set the radius, so the drawable keeps 30dp from createDrawables
            // unless another row has already set it to 10dp.
            if (dataSize > stockLimit) {
                int pXLayoutTopBottom = (int) Math.floor(Utils.getDisplayMetrics().density * 5);
                int pxLayoutStartEnd = (int) Math.floor(Utils.getDisplayMetrics().density * 20);

                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Math.floor(Utils.getDisplayMetrics().density * 60));
                lParams.setMargins(pxLayoutStartEnd, pXLayoutTopBottom, pxLayoutStartEnd, pXLayoutTopBottom);
                holder.itemView.setLayoutParams(lParams);


                holder.itemText.setTextSize(16);
                holder.itemText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.itemText.setText(data.get(position).categoryName);
                holder.itemView.setBackground(gds[position % stockLimit]);
            } else {
                if (data.get(position) != null) {
                    int pXLayoutTopBottom = (int) Math.floor(Utils.getDisplayMetrics().density * 5);
                    int pxLayoutStartEnd = (int) Math.floor(Utils.getDisplayMetrics().density * 5);

                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Math.floor(Utils.getDisplayMetrics().density * 90));
                    lParams.setMargins(pxLayoutStartEnd, pXLayoutTopBottom, pxLayoutStartEnd, pXLayoutTopBottom);
                    holder.itemView.setLayoutParams(lParams);


                    holder.itemText.setTextSize(18);
                    holder.itemText.setText(data.get(position).categoryName);
                    gds[position % stockLimit].setCornerRadius((int) Math.floor(Utils.getDisplayMetrics().density * 10));
                    holder.itemView.setBackground(gds[position % stockLimit]);
                    holder.subCatImage.setScaleX(1.2f);
                    holder.subCatImage.setScaleY(1.2f);
                }
            }

        }

        // The address is the cloud base URL from JUser joined directly to the item's image path;
        // if loading fails, ic_loader_ecomm is shown instead.
        Picasso.with(context).load(JUser.getInstance(context).getCloudUrl() + data.get(position).image)
                .error(R.drawable.ic_loader_ecomm).into(holder.subCatImage);
    }

    @Override
    public int getItemCount() {

        // With dataSize 6 and 20 items, six rows are shown; with -1, all 20 are shown.
        if (dataSize > 0) {
            return dataSize;
        }
        return data.size();
    }
}
