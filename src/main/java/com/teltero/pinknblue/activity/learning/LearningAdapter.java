/*
 * Renders LearningActivity's rows: type 0 as a ViewPager carousel with a linked TabLayout, type 1
 * as a two-column grid of tiles. getItemViewType supplies each row's type, onCreateViewHolder
 * inflates the matching layout, and the holder looks up only the views that layout has. Binding
 * records the row index on every item and creates a fresh child adapter for that row. The banner
 * row's back view calls the activity through the static learningActivity reference that the
 * constructor sets.
 */
package com.teltero.pinknblue.activity.learning;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.learning.adapter.LearningChildAdapter;
import com.teltero.pinknblue.activity.learning.adapter.SlidingBannerLearningAdapter;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class LearningAdapter extends RecyclerView.Adapter {
    private ArrayList<LearningModel> data;
    private Context context;
    public LearningAdapter(Context context, ArrayList<LearningModel> data, LearningActivity learningActivity) {
        this.context=context;
        this.data=data;
        // The field is static, so each new adapter overwrites it and every holder calls whichever
        // activity was passed last.
        LearningAdapter.learningActivity=learningActivity;
    }
    public static LearningActivity learningActivity;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataObjectHolder dataObjectHolder=null;
        // viewType comes from getItemViewType; only 0 and 1 build a holder, and any other value
        // returns null.
        switch (viewType){
            case 0:
                dataObjectHolder=new DataObjectHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_learning_banner, parent, false),viewType);
                break;
            case 1:
                dataObjectHolder=new DataObjectHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_learning, parent, false),viewType);
                break;
        }
        return dataObjectHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataObjectHolder){
            LearningModel model=data.get(position);
            // Read from the same model as getItemViewType, so the holder bound here was built with
            // the views this case uses.
            int type=data.get(position).getType();
            switch (type){
                case 0:
                    if (model.getPackageArrayList()!=null && model.getPackageArrayList().size()>0){
                        for (LearningModelLatest.Datum.ScreenDatum screenDatum:model.getPackageArrayList()){
                            // Records this row's index on each item before the list is handed to
                            // the banner adapter.
                            screenDatum.setMainPosition(position);
                        }
                        SlidingBannerLearningAdapter slidingBannerLearningAdapter=new SlidingBannerLearningAdapter((Activity)context,model.getPackageArrayList());
                        ((DataObjectHolder)holder).viewPager.setAdapter(slidingBannerLearningAdapter);
                        ((DataObjectHolder)holder).tabLayout.setupWithViewPager(((DataObjectHolder)holder).viewPager,true);
                    }
                    break;
                case 1:
                    // Two spans lay tiles out two per line, so five tiles fill three lines with
                    // one tile on the last; the layout manager and child adapter are recreated on
                    // every bind.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
                    ((DataObjectHolder)holder).rvMain.setLayoutManager(gridLayoutManager);
                    // No null or empty check here, unlike the banner case; the activity only adds
                    // type 1 rows whose list is non-empty.
                    for (LearningModelLatest.Datum.ScreenDatum screenDatum:model.getPackageArrayList()){
                        screenDatum.setMainPosition(position);
                    }
                    LearningChildAdapter learningChildAdapter=new LearningChildAdapter((Activity) context,model.getPackageArrayList());
                    ((DataObjectHolder)holder).rvMain.setAdapter(learningChildAdapter);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to 100, which no case in onCreateViewHolder handles.
        return data.get(position)!= null ? data.get(position).getType() : 100;
    }
    /**
     * Only the fields for the holder's own type are looked up; those for the other type stay null.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        RecyclerView rvMain;
        ViewPager viewPager;
        LinearLayout llBack;
        View view;
        TabLayout tabLayout;
        public DataObjectHolder(View itemView,int type) {
            super(itemView);
            this.view=itemView;
            switch (type){
                case 0:
                    llBack =view.findViewById(R.id.llBack);
                    viewPager=view.findViewById( R.id.viewPager );
                    tabLayout=view.findViewById(R.id.tab_layout);
                    llBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            learningActivity.OnBackItemCLickedListener();
                        }
                    });
                    break;
                case 1:
                    rvMain = view.findViewById(R.id.rvMain);
                    break;
            }
        }
    }
    /**
     * Implemented by LearningActivity so the banner row's back view can close it.
     */
    public interface onBackItemClick{
        void OnBackItemCLickedListener();
    }
}
