/*
 * Gson-mapped tag entry of Data.tags. RfMomentDetail reads only its name, for getTags and
 * getTagForEdit, while the ids and timestamps stay as parsed and are null when absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag{

    @SerializedName("resource_type_id")
    @Expose
    public Integer resourceTypeId;
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;
    @SerializedName("resource_id")
    @Expose
    public Integer resourceId;
    @SerializedName("name")
    @Expose
    public String name;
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
