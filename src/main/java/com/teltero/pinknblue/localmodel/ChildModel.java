/*
 * Wraps a stored child record for display; it adds a selection flag and reads the name, picture
 * and birth date straight from the record.
 */
package com.teltero.pinknblue.localmodel;

import com.teltero.pinknblue.database.tables.TableChildModel;

public class ChildModel {

    private TableChildModel model;
    public boolean isSelected;

    public ChildModel(TableChildModel model) {
        this.model = model;
    }

    public String getChildName() {
        return model.getChildName();
    }

    public String getChildPic() {
        return model.getChildPic();
    }

    public String dob() {
        return model.dob;
    }

    /**
     * A missing isExpecting value counts as not expecting, so callers never unbox null.
     */
    public boolean isExpecting() {
        if (model.isExpecting == null) {
            return false;
        }

        return model.isExpecting;
    }

    public TableChildModel getChildModel() {
        return model;
    }

}
