/*
 * ActiveAndroid model for a child linked to a parent: name, relationship code, ids, coordinates
 * held as strings, gender and expecting flags, picture, date of birth and a dummy marker. The four
 * constructors differ in whether userChildRelId and isExpecting are set, and the two update
 * methods in whether isExpecting is. isExpecting is a nullable Boolean that isExpecting() and
 * gender() treat as false when null. dob is kept as stored and converted between yyyy-MM-dd and
 * dd/MM/yyyy by getChildDate and getChildDateNew, which return their input unchanged when parsing
 * fails; expecting age is counted in months with monthsBetween or in weeks with Joda-Time.
 */
package com.teltero.pinknblue.database.tables;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.teltero.pinknblue.Utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;

@Table(name = "TableChildModel" )
public class TableChildModel extends Model {

	@Column(name = "ChildName")
	public String childName;

	@Column(name = "RelationshipId")
	public String relationshipId;

	@Column(name = "ChildId")
	public String childId;

	@Column(name = "ParentId")
	public String parentId;

	@Column(name = "Latitude")
	public String latitude;
	
	@Column(name = "Longitude")
	public String longitude;
	
	@Column(name = "DefaultChild")
	public boolean defaultChild;
	
	@Column(name = "Male")
	public boolean male;
	
	@Column(name = "ChildPic")
	public String childPic;
	
	@Column(name = "Dob")
	public String dob;
	
	@Column(name = "OtherRelation")
	public String otherRelation;
	
	@Column(name = "UserChildRelId")
	public String userChildRelId;
	
	/**
	 * Stored as an int: constructors and update write 1 for a dummy child and 0 otherwise, and
	 * isDummy tests for 1.
	 */
	@Column(name = "DummyChild")
	public int dummyChild;
	
	/**
	 * Boxed so it can be null; constructors without an isExpecting parameter leave it null.
	 */
	@Column(name = "IsExpecting")
	public Boolean isExpecting;

	public TableChildModel() {
	}

	public TableChildModel(String childName,String relationshipId,
			String childId, String parentId,String latitude,String longitude,boolean male,String childPic,String dob, String otherRelation
			, boolean isDummy) {
		this.childName = childName;
		this.relationshipId = relationshipId;
		this.childId = childId;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.male = male;
		this.childPic = childPic;
		this.dob = dob;
		this.otherRelation = otherRelation;
		this.dummyChild = isDummy ?1:0;
	}

	public TableChildModel(String childName,String relationshipId,
			String childId, String parentId,String latitude,String longitude,boolean male,String childPic,String dob, String otherRelation
			,String userChildRelId, boolean isDummy
			, boolean isExpecting) {
		this.childName = childName;
		this.relationshipId = relationshipId;
		this.childId = childId;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.male = male;
		this.childPic = childPic;
		this.dob = dob;
		this.otherRelation = otherRelation;
		this.userChildRelId = userChildRelId;
		this.dummyChild = isDummy ?1:0;
		this.isExpecting = isExpecting;
	}

	public TableChildModel(String childName,String relationshipId,
			String childId, String parentId,String latitude,String longitude,boolean male,String childPic,String dob, String otherRelation
			,String userChildRelId, boolean isDummy
			) {
		this.childName = childName;
		this.relationshipId = relationshipId;
		this.childId = childId;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.male = male;
		this.childPic = childPic;
		this.dob = dob;
		this.otherRelation = otherRelation;
		this.userChildRelId = userChildRelId;
		this.dummyChild = isDummy ?1:0;
	}
	
	public TableChildModel(String childName,String relationshipId,
			String childId, String parentId,String latitude,String longitude,boolean male,String childPic,String dob, String otherRelation
			, boolean isDummy
			, boolean isExpecting) {
		this.childName = childName;
		this.relationshipId = relationshipId;
		this.childId = childId;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.male = male;
		this.childPic = childPic;
		this.dob = dob;
		this.otherRelation = otherRelation;
		this.dummyChild = isDummy ?1:0;
		this.isExpecting = isExpecting;
	}
	
	public void updateChildName(String name){
		this.childName = name;
	}
	
	/**
	 * Overwrites the columns passed in; isExpecting, defaultChild and userChildRelId keep their
	 * current values.
	 */
	public void update(String childName,String relationshipId,
			String childId, String parentId,String latitude,String longitude,boolean male,String childPic,String dob, String otherRelation
			, boolean isDummy) {
		this.childName = childName;
		this.relationshipId = relationshipId;
		this.childId = childId;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.male = male;
		this.childPic = childPic;
		this.dob = dob;
		this.otherRelation = otherRelation;
		this.userChildRelId = userChildRelId;
		this.dummyChild = isDummy ?1:0;
	}
	
	public void update(String childName,String relationshipId,
			String childId, String parentId,String latitude,String longitude,boolean male,String childPic,String dob, String otherRelation
			, boolean isDummy
			, boolean isExpecting) {
		this.childName = childName;
		this.relationshipId = relationshipId;
		this.childId = childId;
		this.parentId = parentId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.male = male;
		this.childPic = childPic;
		this.dob = dob;
		this.otherRelation = otherRelation;
		this.userChildRelId = userChildRelId;
		this.dummyChild = isDummy ?1:0;
		this.isExpecting = isExpecting;
	}
	
	public boolean isDummy(){
		return (dummyChild == 1);
	}

	public String getParentId(){
		return parentId;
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
	 * Returns a string code: male gives "4"; otherwise "6" when isExpecting is true and "5" when
	 * it is false or null.
	 */
	public String gender(){
		if(isExpecting == null){
			return this.male? "4" : "5";
		}else{
			return this.male ? "4" : this.isExpecting? "6" : "5";
		}
	}

	public String getDob() {
		try {
			// A numeric dob at or below zero is normalised to "0" and written back to the field,
			// so later calls and a later save see it: "-3" becomes "0".
			if(dob!=null && dob.length()>0 && Integer.parseInt(dob)<=0){
				dob = "0";
			}
		} catch (NumberFormatException e) {
			// dob holds a date string, not a numeric placeholder
		}
		// Null gives ""; anything else goes through getChildDate, so "0" or any text not parsing
		// as yyyy-MM-dd comes back unchanged.
		return dob==null? "": getChildDate(dob);
	}

	/**
	 * Skips getDob's normalisation and passes null on, so a null dob returns null.
	 */
	public String getDobChildList() {
		return getChildDate(dob);
	}
	
	public String getJustDOB(){
		return dob;
	}

	public void setJustDOB(String dob){
		this.dob = dob;
	}
	
	public String getFormattedDate(){
		return getChildDateNew(dob);
	}

	/**
	 * Inverse of getChildDate. SimpleDateFormat is lenient by default and DateFormat.parse reads
	 * only a leading match, so out-of-range day or month values roll over instead of failing, and
	 * trailing text after the date is ignored.
	 */
	public static String getChildDateNew(String dob){
		try {
			final Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(dob);

			DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			return dateFormat1.format(date);
		} catch (Exception e) {
		}
		// Reached on any exception, a null input included, so the original string is returned as
		// given.
		return dob;
	}

	public static String getChildDate(String dob){
		//yyyy-MM-dd
		try {
			// Same lenient, prefix-only parsing, so a stored value with a time after the date
			// still converts to dd/MM/yyyy.
			final Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dob);

			DateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			return dateFormat1.format(date);
		} catch (Exception e) {
		}
		return dob;
	}
	
	public void setDob(String dob){
		this.dob = dob;
	}

	public String getChildPic() {
		return childPic;
	}

	public void setChildPic(String childPic){
		this.childPic = childPic;
	}
	
	public String getLatitude(){
		return latitude;
	}
	
	public String getLongitude(){
		return longitude;
	}

	public String getChildName() {
		if(childName == null && TextUtils.isEmpty(childName))
			return "";
		return childName;
	}

	public String getRelationshipType() {
		String relation = "";
		// A switch on a null String would throw, so null yields ""; an empty or unrecognised code
		// reaches default and yields "Other".
		if(!(TextUtils.isEmpty(relationshipId) && TextUtils.equals(relationshipId, null))){
			switch (relationshipId) {
			case "7":
				relation = "Father";
				break;
			case "8":
				relation = "Mother";
				break;
			case "9":
				relation = "Grand Father";
				break;
			case "10":
				relation = "Grand Mother";
				break;
			case "11":
				relation = "Doctor";
				break;
			case "36":
				relation = "Teacher";
				break;
			default:
				relation = "Other";
				break;
			}
		}
		return relation;
	}

	public String getChildId(){
		return childId;
	}

	public String getOtherRelation() {
		return otherRelation;
	}
	
	public String getUserChildRelId(){
		return userChildRelId;
	}

	public boolean isExpecting() {
		if(isExpecting == null){
			return false;
		}else{
			return isExpecting;
		}
	}

	public void setExpecting(boolean isExpecting) {
		this.isExpecting = isExpecting;
	}
	
	/**
	 * Parses both dates as yyyy-MM-dd in the default locale and returns the whole months between
	 * them as a string, in either argument order; an unparseable date prints the stack trace and
	 * returns null.
	 */
	public String getExpectingAge(String end_date,String start_date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String defaultAge = null;
		try {
			defaultAge = String.valueOf(monthsBetween(sdf.parse(end_date),sdf.parse(start_date)));
			return defaultAge = String.valueOf(monthsBetween(sdf.parse(end_date),sdf.parse(start_date)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public int getExpectingAgeInWeek(String end_date,String start_date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// DateTime parses ISO-8601 strings such as yyyy-MM-dd and throws IllegalArgumentException
		// on others; weeksBetween counts whole weeks from end_date to start_date, so the result is
		// negative when end_date is later.
		return Weeks.weeksBetween(new DateTime(end_date), new DateTime(start_date)).getWeeks();
	}
	
	public int getExpectingAgeInWeekNew(String end_date){
		// Keeps only the text before the first space, then subtracts nine months; Joda clamps to
		// month end, so the 30th of November gives the 28th or 29th of February.
		LocalDate startDate = new DateTime(end_date.split(" ")[0]).minusMonths(9).toLocalDate();
		// LocalDate.toString gives yyyy-MM-dd, which is passed with Utils' current-date string to
		// Utils.getExpectingAgeInWeek.
		return Utils.getExpectingAgeInWeek(startDate.toString(), Utils.getCurrentDateTimeyyyyMMdd());
	}

	/**
	 * Argument order does not matter, because counting always starts from the earlier date. It
	 * steps one month at a time until it passes the later date, then subtracts one.
	 */
	static int monthsBetween(Date d1, Date d2){
		  Date dTmp;
		  Calendar c2 = Calendar.getInstance();
		  if (d1.before(d2)){
		        c2.setTime(d1); dTmp = d2;
		  } else {
		      c2.setTime(d2); dTmp = d1;
		  }		    
		  int n = 0;
		  while (!c2.getTime().after(dTmp)){
		    // c2 advances in place, so a start on the 31st clamps to a shorter month's last day
		    // and keeps that smaller day afterwards: Jan 31, Feb 28, Mar 28.
		    n++; c2.add(Calendar.MONTH, 1); // add 1 by 1 month
		  }		    
		  // For example, Jan 1 to Mar 15 counts Jan 1, Feb 1 and Mar 1, so n is 3 and the result
		  // is 2. Equal dates give 0.
		  return n-1;
		}
}
