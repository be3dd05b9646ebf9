/*
 * Keeps one record per child in the ActiveAndroid table TableChildModelTemp, with each public
 * field mapped to a column by its @Column name. It also formats the stored birth date for display.
 * The constructors and update fill the same core fields, and the longer constructors also set
 * userChildRelId, the dummy flag and the expecting flag. The birth date is kept as a string:
 * getDob, getDobChildList and getChildDate turn a yyyy-MM-dd value into dd/MM/yyyy, while
 * getJustDOB and setJustDOB read and write the raw string.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Table(name = "TableChildModelTemp")
public class TableChildModelTemp extends Model {

    @Column(name = "ChildName")
    public String childName;
    @Column(name = "RelationshipId")
    public String relationshipId;
    @Column(name = "ChildId")
    public String childId;
    @Column(name = "ParentId")
    public String parentId;
    @Column(name = "OtherRelation")
    public String otherRelation;
    @Column(name = "Latitude")
    public String latitude;
    @Column(name = "Longitude")
    public String longitude;
    @Column(name = "Male")
    public boolean male;
    @Column(name = "ChildPic")
    public String childPic;
    @Column(name = "Dob")
    public String dob;
    @Column(name = "UserChildRelId")
    public String userChildRelId;
    /**
     * Stored as 1 or 0 rather than as a boolean. The constructors map true to 1, and isDummy tests
     * for exactly 1, so any other stored value reads as not a dummy.
     */
    @Column(name = "DummyChild")
    public int dummyChild;
    @Column(name = "DefaultChild")
    public boolean defaultChild;
    /**
     * Boxed so that a row can hold null. The constructors without an isExpecting argument leave it
     * null, and isExpecting() reads null as false.
     */
    @Column(name = "IsExpecting")
    public Boolean isExpecting;

    /**
     * No-argument constructor that the ORM uses to build instances from stored rows; every field
     * keeps its default.
     */
    public TableChildModelTemp() {
    }

    /**
     * Sets only the core fields, so userChildRelId stays null, dummyChild stays 0 and isExpecting
     * stays null. The profileId argument goes into relationshipId and loginId goes into parentId.
     */
    public TableChildModelTemp(String childName, String profileId, String childId, String loginId, String latitude, String longitude, boolean male, String childPic, String childDob, String otherRelationshipName) {
        this.childName = childName;
        this.relationshipId = profileId;
        this.childId = childId;
        this.parentId = loginId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.male = male;
        this.childPic = childPic;
        this.dob = childDob;
        this.otherRelation = otherRelationshipName;


    }

    public TableChildModelTemp(String childName, String profileId, String childId, String loginId, String latitude, String longitude, boolean male, String childPic, String childDob, String otherRelationshipName, String userChildRelId, boolean dummyChild) {
        this.childName = childName;
        this.relationshipId = profileId;
        this.childId = childId;
        this.parentId = loginId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.male = male;
        this.childPic = childPic;
        this.dob = childDob;
        this.otherRelation = otherRelationshipName;
        this.userChildRelId = userChildRelId;
        // true becomes 1 and false becomes 0, which matches the test in isDummy.
        this.dummyChild = dummyChild ? 1 : 0;
    }

    public TableChildModelTemp(String childName, String profileId, String childId, String loginId, String latitude, String longitude, boolean male, String childPic, String childDob, String otherRelationshipName, String userChildRelId, boolean dummyChild, boolean isExpecting) {
        this.childName = childName;
        this.relationshipId = profileId;
        this.childId = childId;
        this.parentId = loginId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.male = male;
        this.childPic = childPic;
        this.dob = childDob;
        this.otherRelation = otherRelationshipName;
        this.userChildRelId = userChildRelId;
        this.dummyChild = dummyChild ? 1 : 0;
        this.isExpecting = isExpecting;
    }

    /**
     * Overwrites the same core fields as the shortest constructor and leaves dummyChild,
     * defaultChild and isExpecting as they were. The table changes only when the model is saved.
     */
    public void update(String childName, String profileId, String childId, String loginId, String latitude, String longitude, boolean male, String childPic, String childDob, String otherRelationshipName) {
        this.childName = childName;
        this.relationshipId = profileId;
        this.childId = childId;
        this.parentId = loginId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.male = male;
        this.childPic = childPic;
        this.dob = childDob;
        this.otherRelation = otherRelationshipName;
        this.userChildRelId = userChildRelId;

    }

    public boolean isDummy() {
        return dummyChild == 1;
    }

    public String getParentId() {
        return this.parentId;
    }

    public boolean isDefaultChild() {
        return defaultChild;
    }

    public void setDefaultChild(boolean defaultChild) {
        this.defaultChild = defaultChild;
    }

    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    /**
     * Formats the stored date for display. A null date yields "". The numeric check can overwrite
     * the stored dob with "0" as a side effect; a date string skips it.
     */
    public String getDob() {
        // non-positive numeric values are normalised to "0"
        try {
            // Example: "-3" parses to -3 and is replaced by "0", "5" stays "5", and "2020-03-05"
            // throws NumberFormatException and is left as it is.
            if (dob != null && dob.length() > 0) {
                int month = Integer.parseInt(dob);
                if (month <= 0)
                    dob = "0";
            }
        } catch (NumberFormatException e) {
            // dob holds a date string, not a numeric placeholder
        }

        // Only null returns "". An empty string goes on to getChildDate, which fails to parse it
        // and returns "".
        if (dob == null) {
            return "";
        } else {
            // Example: "2020-03-05" comes back as "05/03/2020", while "0" does not match
            // yyyy-MM-dd and comes back as "0".
            return getChildDate(dob);
        }
    }

    /**
     * Skips the numeric check and the null guard that getDob applies. A null dob reaches the
     * parser, the exception is caught, and null is returned.
     */
    public String getDobChildList() {
        return getChildDate(dob);
    }

    /**
     * Parses with yyyy-MM-dd and reformats with dd/MM/yyyy, both in the default locale. New
     * formatter instances are made on each call, so no SimpleDateFormat is shared between callers.
     * A null input is returned as null.
     */
    public static String getChildDate(String childDate) {
        String stringDate = childDate;
        try {
            Date dateObj = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(childDate);
            stringDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(dateObj);
        } catch (Exception e) {
            // unparseable dates are returned unchanged
        }

        return stringDate;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getChildPic() {
        return childPic;
    }

    public void setChildPic(String childPic) {
        this.childPic = childPic;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getChildName() {
        return childName;
    }

    public String getRelationshipType() {
        String relation;
        // relationshipId must hold a decimal integer. For null or any other text, parseInt throws
        // NumberFormatException, and nothing here catches it.
        int relationIntegerValue = Integer.parseInt(this.relationshipId);
        switch (relationIntegerValue) {
            case 7:
                relation = "Father";
                break;
            case 8:
                relation = "Mother";
                break;
            case 9:
                relation = "Grand Father";
                break;
            case 10:
                relation = "Grand Mother";
                break;
            case 11:
                relation = "Doctor";
                break;
            case 36:
                relation = "Teacher";
                break;
            // Any id without its own case, such as 12, maps to "Other".
            default:
                relation = "Other";
                break;
        }
        return relation;
    }

    public String getChildId() {
        return childId;
    }

    public String getOtherRelation() {
        return otherRelation;
    }

    public String getUserChildRelId() {
        return userChildRelId;
    }

    public boolean isExpecting() {
        if (isExpecting == null) {
            return false;
        } else {
            return isExpecting;
        }
    }

    public void setExpecting(boolean expecting) {
        isExpecting = expecting;
    }

    /**
     * Returns the stored string as it is, without the normalisation or formatting that getDob
     * applies.
     */
    public String getJustDOB() {
        return dob;
    }

    public void setJustDOB(String lastUpdatedDob) {
        this.dob = lastUpdatedDob;
    }
}
