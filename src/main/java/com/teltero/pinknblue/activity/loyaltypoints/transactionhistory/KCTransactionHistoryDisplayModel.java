package com.teltero.pinknblue.activity.loyaltypoints.transactionhistory;

/**
 * One kids coins transaction as listed in the history: the activity it came from, the points, the
 * status ("Earned", "Redeem" or "Expired") and, for a redemption, whether the request is still
 * under review (0) or done.
 */
public class KCTransactionHistoryDisplayModel {
    /**
     * Nullable, unlike redemptionRequestStatus, because ids from the server may be missing.
     */
    private Integer id;
    private Integer userId;
    private Integer activityId;
    private String activityName;
    private String loyaltyPoint;
    private String operationType;
    private String reason;
    private String status;
    /**
     * May be null. Read it through getExpiryTime, which turns null into an empty string.
     */
    private String expiryTime;
    /**
     * A primitive, so a row whose setter is never called also reads 0, the under-review value.
     */
    private int redemptionRequestStatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public void setLoyaltyPoint(String loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Date and time shown on the row, "yyyy-MM-dd HH:mm:ss"; the screen fills it with the time the
     * transaction was made. Never null, so callers can split it.
     */
    public String getExpiryTime() {
        return expiryTime == null ? "" : expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
     * 0 means the redemption is under review. Any other value means it is done.
     */
    public int getRedemptionRequestStatus() {
        return redemptionRequestStatus;
    }

    /**
     * A null status is stored as 0, the value for a request under review.
     */
    public void setRedemptionRequestStatus(Integer redemptionRequestStatus) {
        this.redemptionRequestStatus = redemptionRequestStatus == null ? 0 : redemptionRequestStatus;
    }
}
