/*
 * Plain data holder for one expiry row; KCExpiryDetailsAdapter reads actualPoints, pointsToRupees
 * and expiryTime to build the points text and the date.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model;

public class ExpiryInfoDisplayModel {
    String loyaltyPoint;
    /**
     * Raw expiry value, formatted for display by Utils.convertDateIntoExpiry.
     */
    String expiryTime;
    int availablePoints;
    /**
     * Points per rupee, used as the divisor; 0 makes the adapter show a rupee value of 0.
     */
    int pointsToRupees;
    /**
     * Shown as the point count and divided by pointsToRupees to get the rupee value.
     */
    int actualPoints;
    int mainPosition;

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public void setLoyaltyPoint(String loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(int availablePoints) {
        this.availablePoints = availablePoints;
    }

    public int getPointsToRupees() {
        return pointsToRupees;
    }

    public void setPointsToRupees(int pointsToRupees) {
        this.pointsToRupees = pointsToRupees;
    }

    public int getActualPoints() {
        return actualPoints;
    }

    public void setActualPoints(int actualPoints) {
        this.actualPoints = actualPoints;
    }
}
