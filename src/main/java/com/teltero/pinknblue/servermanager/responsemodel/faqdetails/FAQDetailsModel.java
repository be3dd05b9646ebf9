/*
 * Describes a Gson-parsed FAQ response in three nested levels. The top object holds a success flag
 * and a list of Datum categories, and each Datum holds its own metadata plus a loyaltyFaq list of
 * question and answer entries. Each entry in turn carries a Pivot that pairs the category id with
 * the FAQ id and holds an order value. Every getter returns its parsed field unchanged, so none of
 * them sort by that order or filter by status.
 */
package com.teltero.pinknblue.servermanager.responsemodel.faqdetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FAQDetailsModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("id")
        public Integer id;
        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Typed Object, so Gson fills it with whatever JSON value appears, for example null, a
         * string or a map, instead of requiring a string.
         */
        @SerializedName("deleted_at")
        public Object deletedAt;
        @SerializedName("status")
        public Integer status;
        /**
         * Null when the category has no loyalty_faq key.
         */
        @SerializedName("loyalty_faq")
        public ArrayList<LoyaltyFaq> loyaltyFaq = null;

        public Integer getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public Object getDeletedAt() {
            return deletedAt;
        }

        public Integer getStatus() {
            return status;
        }

        public ArrayList<LoyaltyFaq> getLoyaltyFaq() {
            return loyaltyFaq;
        }

        public class LoyaltyFaq {

            @SerializedName("id")
            public Integer id;
            @SerializedName("question")
            public String question;
            @SerializedName("answer")
            public String answer;
            @SerializedName("created_at")
            public String createdAt;
            @SerializedName("updated_at")
            public String updatedAt;
            /**
             * Typed Object for the same reason as the category's deletedAt.
             */
            @SerializedName("deleted_at")
            public Object deletedAt;
            @SerializedName("status")
            public Integer status;
            /**
             * Links this FAQ back to its category and carries the order value for that link.
             */
            @SerializedName("pivot")
            public Pivot pivot;

            public Integer getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public Object getDeletedAt() {
                return deletedAt;
            }

            public Integer getStatus() {
                return status;
            }

            public Pivot getPivot() {
                return pivot;
            }

            public class Pivot {

                @SerializedName("loyalty_faq_category_id")
                public Integer loyaltyFaqCategoryId;
                @SerializedName("loyalty_faq_id")
                public Integer loyaltyFaqId;
                /**
                 * Boxed, so it is null when the key is absent, and nothing in this model sorts by
                 * it.
                 */
                @SerializedName("order")
                public Integer order;
                @SerializedName("created_at")
                public String createdAt;
                @SerializedName("updated_at")
                public String updatedAt;

                public Integer getLoyaltyFaqCategoryId() {
                    return loyaltyFaqCategoryId;
                }

                public Integer getLoyaltyFaqId() {
                    return loyaltyFaqId;
                }

                public Integer getOrder() {
                    return order;
                }

                public String getCreatedAt() {
                    return createdAt;
                }

                public String getUpdatedAt() {
                    return updatedAt;
                }

            }
        }
    }
}
