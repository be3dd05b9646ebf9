/*
 * Builds the home screen as a list of sections, each row holding its own horizontal RecyclerView.
 * getItemViewType turns a HomeDisplayModel's type into a view type, which picks the row layout.
 * onBindViewHolder uses the same type to create a child adapter for that section (schools,
 * hospitals, forum, three e-commerce card styles or reminders), fed from the matching list on the
 * model. Every child adapter receives the context cast to Activity, so the context passed in must
 * be an Activity or the cast throws ClassCastException.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.homenewui.activity.DisplayModelDataType;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard1Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard2Adapter;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.ecommercecard2.ECommerceCard3Adapter;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;

import java.util.ArrayList;

public class HomeAdapterMain extends RecyclerView.Adapter<HomeAdapterMain.HomeAdapterMainVH> {
    /**
     * This tag prefixes the line logged through Utils.PnBLog each time a section row is bound.
     */
    private String TAG = "dHomeAdapterMain";
    private ArrayList<HomeDisplayModel> data;
    /**
     * The context is used for inflating layouts and building the child layout managers, and it is
     * cast to Activity for each child adapter.
     */
    private Context context;
    public HomeAdapterMain(Context context, ArrayList<HomeDisplayModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public HomeAdapterMainVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view ;
        // Types 0 to 6 share one layout except type 5, which inflates the ecomm_2 layout; any
        // other type falls back to the shared layout.
        switch (i) {
            case DisplayModelDataType.DISPLAY_TYPE_SCHOOL:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                return new HomeAdapterMainVH(view);
            case DisplayModelDataType.DISPLAY_TYPE_HOSPITAL:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                return new HomeAdapterMainVH(view);
            case DisplayModelDataType.DISPLAY_TYPE_FORUM:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                return new HomeAdapterMainVH(view);
            case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                return new HomeAdapterMainVH(view);
            case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                return new HomeAdapterMainVH(view);
            case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_1:
                // Only the 2_1 card section uses this layout. It still needs an rvCommonHome view,
                // because HomeAdapterMainVH looks that view up for every row.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main_ecomm_2, viewGroup, false);
                return new HomeAdapterMainVH(view);
            case DisplayModelDataType.DISPLAY_TYPE_REMINDER:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
                return new HomeAdapterMainVH(view);

        }
        // This line runs for view type -1 and any unmatched type. Such rows get a holder with
        // rvCommonHome but are left unbound by onBindViewHolder.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_item_rv_home_main, viewGroup, false);
        return new HomeAdapterMainVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapterMainVH holder, int position) {
        // Binding switches on the model's own type, not on the view type. The two agree because
        // getItemViewType returns the type unchanged for the seven handled values.
        HomeDisplayModel homeDisplayModel = data.get(position);
        ECommerceCard2Adapter eCommerceCard2Adapter;
        ECommerceCard1Adapter eCommerceCard1Adapter;
        ECommerceCard3Adapter eCommerceCard3Adapter;
        LinearLayoutManager layoutManager;

        // Null rows and types outside the seven cases bind nothing, so their inner list gets no
        // layout manager or adapter.
        if (homeDisplayModel != null ) {
            switch (homeDisplayModel.getType()) {
                case DisplayModelDataType.DISPLAY_TYPE_SCHOOL:
                    Utils.PnBLog(TAG, " DISPLAY_TYPE_SCHOOL " + homeDisplayModel.getType());
                    // Every bind builds a new horizontal LinearLayoutManager and a new child
                    // adapter. These replace whatever a recycled holder carried, so a row never
                    // shows another section's adapter.
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonHome.setLayoutManager(layoutManager);
                    SchoolAdapterHome schoolAdapterHome = new SchoolAdapterHome((Activity) context,homeDisplayModel.getDataSchool());
                    holder.rvCommonHome.setAdapter(schoolAdapterHome);
                    break;
                case DisplayModelDataType.DISPLAY_TYPE_HOSPITAL:
                    Utils.PnBLog(TAG, " DISPLAY_TYPE_HOSPITAL " + homeDisplayModel.getType());
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonHome.setLayoutManager(layoutManager);
                    HospitalAdapterHome hospitalAdapterHome = new HospitalAdapterHome((Activity) context,homeDisplayModel.getDataHospital());
                    holder.rvCommonHome.setAdapter(hospitalAdapterHome);
                    break;
                case DisplayModelDataType.DISPLAY_TYPE_FORUM:
                    Utils.PnBLog(TAG, " DISPLAY_TYPE_FORUM " + homeDisplayModel.getType());
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonHome.setLayoutManager(layoutManager);
                    ForumAdapterHome forumAdapterHome = new ForumAdapterHome((Activity) context,homeDisplayModel.getDataForum());
                    holder.rvCommonHome.setAdapter(forumAdapterHome);
                    break;
                // The three e-commerce cases all read getECommerceCard; they differ only in the
                // child adapter class (Card3, Card2, Card1). The 2_1 case also differs in its row
                // layout.
                case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_3:
                    Utils.PnBLog(TAG, " DISPLAY_TYPE_E_COMMERCE_CARD_2_3 " + homeDisplayModel.getType());
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonHome.setLayoutManager(layoutManager);
                    eCommerceCard3Adapter = new ECommerceCard3Adapter((Activity) context,homeDisplayModel.getECommerceCard());
                    holder.rvCommonHome.setAdapter(eCommerceCard3Adapter);
                    break;
                case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_2:
                    Utils.PnBLog(TAG, " DISPLAY_TYPE_E_COMMERCE_CARD_2_2 " + homeDisplayModel.getType());
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonHome.setLayoutManager(layoutManager);
                    eCommerceCard2Adapter = new ECommerceCard2Adapter((Activity) context,homeDisplayModel.getECommerceCard());
                    holder.rvCommonHome.setAdapter(eCommerceCard2Adapter);
                    break;
                case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_1:
                    Utils.PnBLog(TAG, " DISPLAY_TYPE_E_COMMERCE_CARD_2_1 " + homeDisplayModel.getType());
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonHome.setLayoutManager(layoutManager);
                    eCommerceCard1Adapter = new ECommerceCard1Adapter((Activity) context,homeDisplayModel.getECommerceCard());
                    holder.rvCommonHome.setAdapter(eCommerceCard1Adapter);
                    break;
                case DisplayModelDataType.DISPLAY_TYPE_REMINDER:
                    Utils.PnBLog(TAG, " DISPLAY_TYPE_REMINDER " + homeDisplayModel.getType());
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.rvCommonHome.setLayoutManager(layoutManager);
                    // Reminders come from getDataReminder and use the same horizontal setup as the
                    // other sections.
                    ReminderAdapter reminderAdapter = new ReminderAdapter((Activity) context,homeDisplayModel.getDataReminder());
                    holder.rvCommonHome.setAdapter(reminderAdapter);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per section model, null entries included.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps types 0 to 6 to themselves; a null row or any other type gives -1, for which
        // onCreateViewHolder uses the shared layout.
        if (data.get(position) == null) {
            return -1;
        }
        switch (data.get(position).getType()){
            case DisplayModelDataType.DISPLAY_TYPE_SCHOOL :
                return DisplayModelDataType.DISPLAY_TYPE_SCHOOL;
            case DisplayModelDataType.DISPLAY_TYPE_HOSPITAL :
                return DisplayModelDataType.DISPLAY_TYPE_HOSPITAL;
            case DisplayModelDataType.DISPLAY_TYPE_FORUM :
                return DisplayModelDataType.DISPLAY_TYPE_FORUM;
            case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_3 :
                return DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_3;
            case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_2 :
                return DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_2;
            case DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_1 :
                return DisplayModelDataType.DISPLAY_TYPE_ECOMMERCE_CARD_2_1;
            case DisplayModelDataType.DISPLAY_TYPE_REMINDER:
                return DisplayModelDataType.DISPLAY_TYPE_REMINDER;
        }
        return -1;
    }

    /**
     * The holder keeps only the inner RecyclerView, and onBindViewHolder sets its layout manager
     * and adapter on every bind.
     */
    public class HomeAdapterMainVH extends RecyclerView.ViewHolder {
        RecyclerView rvCommonHome;
        public HomeAdapterMainVH(@NonNull View view) {
            super(view);
            rvCommonHome = view.findViewById(R.id.rvCommonHome);
        }
    }
}
