package com.teltero.pinknblue.tabresource.commonhospitalschool.numbers;

/**
 * One phone number of a hospital or school, as listed in the call dialog of the details screens.
 */
public class NumberModel {

    /**
     * Held as text, so a leading zero or a plus sign stays.
     */
    private String numberMo;

    public NumberModel(String numberMo) {
        this.numberMo = numberMo;
    }

    public String getNumberMo() {
        return numberMo;
    }
}
