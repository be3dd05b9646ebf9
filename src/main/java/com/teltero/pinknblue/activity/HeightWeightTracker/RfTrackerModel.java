/*
 * Keeps one shared instance and, through getCategory, supplies a fixed set of four feature cards,
 * each with a drawable resource id, a title, a description and an int type code.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker;

import com.teltero.pinknblue.R;

public class RfTrackerModel {
    private static RfTrackerModel rfTrackerModel;


    private RfTrackerModel() {}


    /**
     * Created on the first call and returned unchanged on every later call; the private
     * constructor leaves this as the only way to get an instance.
     */
    public static RfTrackerModel getInstance() {
        if(rfTrackerModel == null) {
            rfTrackerModel = new RfTrackerModel();
        }
        return rfTrackerModel;

    }

    public  static  class Datum {

        /**
         * Holds a drawable resource id, as the values getCategory passes show.
         */
        int imageUrl;
        String title;
        String description;
        private int type;

        public Datum(int imageUrl, String title, String description, int type) {
            this.imageUrl=imageUrl;
            this.title=title;
            this.description=description;
            this.type=type;
        }

        public int getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Builds a new array on every call, so changes to one returned array do not carry into the
     * next; the type codes run 1, 11, 12, 13 in that order.
     */
    public Datum [] getCategory(){
        Datum[] dataObjects ={

                new Datum(R.drawable.ic_locker_reco, "Document Locker","Go Paperless! Now upload, store, manage & share your little one's docs with your partner.",1),
                new Datum(R.drawable.ic_height_info, "Height & Weight Tracker","Track your little one's height, weight with age & keep up with his growth!",11),
                new Datum(R.drawable.ic_vaccin_info, "Vaccination Tracker","Forget manual reminders! Update our Vaccination Tracker & never miss an appointment",12),
                new Datum(R.drawable.ic_diaper_info, "Diaper Tracker","Poo more? Pee less?Care more for your little one with our detailed Diaper Tracker!",13)};
        return  dataObjects;
    }

}
