/*
 * Mutable record of a chosen child id together with brand and size ids. Every field has a getter
 * and a setter, and no values are checked.
 */
package com.teltero.pinknblue.localmodel;

public class DiaperSelection {

    String selChildId;
    int selBrandId;
    int selSizeId;

    /**
     * The child id is a String while the brand and size ids are ints, so they cannot be mixed up
     * at compile time.
     */
    public DiaperSelection(String selChildId, int selBrandId, int selSizeId) {
        this.selChildId = selChildId;
        this.selBrandId = selBrandId;
        this.selSizeId = selSizeId;
    }

    public String getSelChildId() {
        return selChildId;
    }

    public void setSelChildId(String selChildId) {
        this.selChildId = selChildId;
    }

    public int getSelBrandId() {
        return selBrandId;
    }

    public void setSelBrandId(int selBrandId) {
        this.selBrandId = selBrandId;
    }

    public int getSelSizeId() {
        return selSizeId;
    }

    public void setSelSizeId(int selSizeId) {
        this.selSizeId = selSizeId;
    }


}
