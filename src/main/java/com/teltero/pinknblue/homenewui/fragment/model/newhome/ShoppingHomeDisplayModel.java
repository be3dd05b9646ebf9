/*
 * Wraps one list of HomeScreenModel.Data.Partner items with a getter and setter; the list is null
 * until set and is stored by reference, never copied.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import java.util.ArrayList;

public class ShoppingHomeDisplayModel {
    public ShoppingHomeDisplayModel() {

    }

    ArrayList<HomeScreenModel.Data.Partner> partnerArrayList;

    public ArrayList<HomeScreenModel.Data.Partner> getPartnerArrayList() {
        return partnerArrayList;
    }

    public void setPartnerArrayList(ArrayList<HomeScreenModel.Data.Partner> partnerArrayList) {
        this.partnerArrayList = partnerArrayList;
    }

}
