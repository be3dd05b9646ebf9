/*
 * Declares an empty class with no fields or methods.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

public class CalenderHeightWeightDataModel {
}
