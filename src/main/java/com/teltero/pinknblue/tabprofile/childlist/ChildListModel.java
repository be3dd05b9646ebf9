/*
 * Holds one entry of a child list: a child's id, name, picture, date of birth and relationship,
 * plus an int type and an optional expecting flag. There are three constructors: a full one, a
 * full one that also sets the flag, and one that sets only the relationship fields and type,
 * leaving the child fields null. A static helper reformats the stored birth date for callers that
 * need year-first order.
 */
package com.teltero.pinknblue.tabprofile.childlist;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChildListModel {

  String childId;
  String childName;
  String childPic;
  String dob;
  String relationshipTitle;
  int type;
  String relationShipType;
  /**
   * Boxed so that "not set" is possible; it stays null unless the eight-argument constructor is
   * used.
   */
  Boolean isExpecting;

  public ChildListModel(String childId, String childName, String childPic, String dob, String relationshipTitle, String relationShipType, int type) {
    this.childId = childId;
    this.childName = childName;
    this.childPic = childPic;
    this.dob = dob;
    this.relationshipTitle = relationshipTitle;
    this.relationShipType = relationShipType;
    this.type=type;
  }

  public ChildListModel(String childId, String childName, String childPic, String dob, String relationshipTitle,String relationShipType,int type,boolean isExpecting ) {
    this.childId = childId;
    this.childName = childName;
    this.childPic = childPic;
    this.dob = dob;
    this.relationshipTitle = relationshipTitle;
    this.relationShipType = relationShipType;
    this.type=type;
    this.isExpecting = isExpecting;
  }

  /**
   * Child id, name, picture and dob stay null here, so their getters and getDobAndConvertYYYMMDD
   * return null for such entries.
   */
  public ChildListModel(String relationshipTitle, String relationShipType,int type) {
    this.relationshipTitle = relationshipTitle;
    this.relationShipType = relationShipType;
    this.type=type;

  }

  public String getChildId() {
    return childId;
  }

  public String getChildName() {
    return childName;
  }

  public String getChildPic() {
    return childPic;
  }

  public String getDob() {
    return dob;
  }

  public String getRelationshipTitle() {
    return relationshipTitle;
  }

  public int getType() {
    return type;
  }

  public String getRelationShipType() {
    return relationShipType;
  }

  /**
   * Maps the unset (null) flag to false, so callers never unbox a null.
   */
  public boolean isExpecting() {
    if(isExpecting == null) {
      return  false;
    }
    return isExpecting;
  }



  /**
   * Parses the input as day/month/four-digit-year with slashes and re-emits it as year-month-day
   * with hyphens. Any failure, including a null input, is swallowed and the input is returned as
   * it was, so unparseable text passes through unchanged.
   */
  public static String getChildDateYYYY_MM_DD(String ddmmmmyyy) {
    try {
      SimpleDateFormat sfin = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
      Date parsedDate = sfin.parse(ddmmmmyyy);
      SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      return sf.format(parsedDate);
    } catch (Exception ex) {
      /* do nothing */
    }
    return ddmmmmyyy;
  }

  public String getDobAndConvertYYYMMDD() {
    return  getChildDateYYYY_MM_DD(dob);
  }
}
