package com.teltero.pinknblue.tabresource.school.filtersschool;

import android.widget.RadioButton;

/**
 * The rb array starts empty here, so getSelectedText returns null until it is set.
 */
public class RadioModel {

    private String value;
    private RadioButton[] rb = new RadioButton[0];

    public RadioModel(String value) {
        this.value = value;
    }

    /**
     * Returns the text of the last checked button, or null when none is checked.
     */
    public String getSelectedText() {
        String selectedText = null;

        for (RadioButton button : rb) {
            if (button.isChecked()) {
                selectedText = button.getText().toString();

            }
        }

        return selectedText;
    }

}
