/*
 * Pairs an int type with a list of package entries from LearningModelLatest, exposed through plain
 * getters and setters with no logic of its own.
 */
package com.teltero.pinknblue.activity.learning.vadantu;

import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import java.util.ArrayList;

public class VedantuOfferDisplayModel {
    int type;
    ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package > packageArrayList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package> getPackageArrayList() {
        return packageArrayList;
    }

    public void setPackageArrayList(ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package> packageArrayList) {
        this.packageArrayList = packageArrayList;
    }
}
