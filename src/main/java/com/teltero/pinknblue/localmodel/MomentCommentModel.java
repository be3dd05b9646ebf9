/*
 * Holds one comment on a moment along with the author's names, picture and date, and formats the
 * picture and date for display.
 */
package com.teltero.pinknblue.localmodel;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;

public class MomentCommentModel {

    boolean isSocial = false;
    private int relationshipId;

    private String firstName;
    private String lastName;
    private String imagePath;
    private String childName;
    private String commentDate;


    public String comment;

    /**
     * Short form for comments with no child details; childName stays null and relationshipId stays
     * zero.
     */
    public MomentCommentModel(String comment, String firstName, String imagePath, String lastName, String commentDate, boolean isSocial) {
        this.comment = comment;
        this.firstName = firstName;
        this.imagePath = imagePath;
        this.lastName = lastName;
        this.commentDate = commentDate;
        this.isSocial = isSocial;
    }

    public MomentCommentModel(String comment, String firstName, String imagePath, String lastName, String commentDate, boolean isSocial, String childName, int relationshipId) {
        this.comment = comment;
        this.firstName = firstName;
        this.imagePath = imagePath;
        this.lastName = lastName;
        this.commentDate = commentDate;
        this.isSocial = isSocial;

        this.childName = childName;
        this.relationshipId = relationshipId;
    }

    public String getImagePath() {
        // An empty picture path or the literal text "null" both give null, so callers test a
        // single value for "no picture".
        if (!TextUtils.isEmpty(imagePath) && !TextUtils.equals("null", imagePath)) return imagePath;
        else return null;
    }

    public String getUserFullName() {
        // Joins the first and last names with one space; a null part is appended as the text
        // "null".
        return firstName + " " + lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCommentDate() {
        // The stored date is converted by JUtils.utcToIst to the "dd MMM yy" pattern on every
        // call; the raw string has no getter.
        return JUtils.utcToIst(commentDate, "dd MMM yy");
    }

    public String getChildName() {
        return childName;
    }

    public int getRelationshipId() {
        return relationshipId;
    }
}
