/*
 * Gson-mapped child entry of a record, listed in Data.momentChild and returned by
 * RfMomentDetail.getChilds. Each field is boxed or text, so a missing key leaves null, and dob and
 * the timestamps stay raw strings.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MomentChild {

    @SerializedName("resource_id")
    @Expose
    public Integer resourceId;
    @SerializedName("child_id")
    @Expose
    public Integer childId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("id")
    @Expose
    public Integer id;
}
