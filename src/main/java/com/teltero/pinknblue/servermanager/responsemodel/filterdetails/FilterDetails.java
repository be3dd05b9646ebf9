/*
 * Gson-mapped response with a success flag, a message and a data object that holds one id plus
 * nested filter and sort settings. Gson fills each field from the snake_case key named in
 * @SerializedName, and @Expose only matters when the Gson instance is built to skip fields without
 * it. Data, SortOptions and FilterOptions are inner rather than static classes, so creating one by
 * hand needs an instance of the enclosing class. The getters hand back the parsed values
 * unchanged.
 */
package com.teltero.pinknblue.servermanager.responsemodel.filterdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterDetails {
    @SerializedName("success")
    @Expose
    public Boolean success = null;

    public class Data {
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("filter_options")
        @Expose
        public FilterOptions filterOptions;
        @SerializedName("sort_options")
        @Expose
        public SortOptions sortOptions;

        public Integer getId() {
            return id;
        }

        public com.teltero.pinknblue.servermanager.responsemodel.filterdetails.FilterDetails.Data.FilterOptions getFilterOptions() {
            return filterOptions;
        }

        public FilterDetails.Data.SortOptions getSortOptions() {
            return sortOptions;
        }

        public class SortOptions {
            @SerializedName("sort_by")
            @Expose
            public String sortBy;
            @SerializedName("sort_order")
            @Expose
            public String sortOrder;

            public SortOptions() {
            }

            public String getSortBy() {
                return sortBy;
            }

            public String getSortOrder() {
                return sortOrder;
            }
        }

        public class FilterOptions {
            @SerializedName("discount")
            @Expose
            public Integer discount;
            @SerializedName("is_stock")
            @Expose
            public Boolean isStock;

            public FilterOptions() {
            }

            public Integer getDiscount() {
                return discount;
            }

            /**
             * Returns the is_stock value, which is null rather than false when the key is missing.
             */
            public Boolean getStock() {
                return isStock;
            }
        }
    }

    @SerializedName("data")
    @Expose
    public com.teltero.pinknblue.servermanager.responsemodel.filterdetails.FilterDetails.Data data;
    @SerializedName("message")
    @Expose
    public String message;

    public com.teltero.pinknblue.servermanager.responsemodel.filterdetails.FilterDetails.Data getData() {
        return data;
    }

    public Boolean isSuccess() {
        return success;
    }



    public String getMessage() {
        return message;
    }


}
