/*
 * Holds the shopping home response as Gson parses it: a coin balance, a success flag, a message
 * and a list of sections. Each DatumMain section has a title, a type, two background values and
 * its own list of DataChid items, and an item may in turn carry a FeatureBrand and an OurPartner
 * object. Keys are mapped by @SerializedName alone, with no @Expose, so these fields all take part
 * in default Gson parsing. Only the coin count and an item's discount get a default of 0 when
 * missing; the other getters return the parsed value, which may be null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.shoppinghome;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShoppingServerModel {

    /**
     * Boxed so an absent key can be told apart from zero; read it through getKidCoins, which turns
     * null into 0.
     */
    @SerializedName("kid_coins")
    public Integer kidCoins;
    /**
     * Stays null when the response has no data key; getData returns that null as it is.
     */
    @SerializedName("data")
    public ArrayList<DatumMain> data = null;
    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;

    public Integer getKidCoins() {
        return kidCoins == null ? 0 : kidCoins;
    }

    public ArrayList<DatumMain> getData() {
        return data;
    }

    /**
     * Returns the boxed value, so it is null when success is absent, and a caller writing if
     * (model.isSuccess()) then gets a NullPointerException from unboxing.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * ShoppingServerModel; building one outside parsing needs model.new DatumMain().
     */
    public class DatumMain {

        @SerializedName("title")
        public String title;
        /**
         * Kept as a raw string; nothing in this class interprets it.
         */
        @SerializedName("type")
        public String type;
        @SerializedName("ourpartner_bg1")
        public String ourpartnerBg1;
        @SerializedName("ourpartner_bg2")
        public String ourpartnerBg2;
        /**
         * Items of this section. The key name data repeats the top-level one but maps to DataChid
         * entries here, and the list is null if the key is absent.
         */
        @SerializedName("data")
        public ArrayList<DataChid> data = null;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getOurpartnerBg1() {
            return ourpartnerBg1;
        }

        public String getOurpartnerBg2() {
            return ourpartnerBg2;
        }

        public ArrayList<DataChid> getData() {
            return data;
        }

        /**
         * Inner class of DatumMain, so an instance needs an enclosing section, as in section.new
         * DataChid(). Its fields cover partner, featured brand, category, online card and coin
         * screen values, and any field whose key an item lacks stays null.
         */
        public class DataChid {

            @SerializedName("id")
            public Integer id;
            @SerializedName("name")
            public String name;
            @SerializedName("our_partners_image")
            public String ourPartnersImage;
            @SerializedName("feature_brand_image")
            public String featureBrandImage;
            @SerializedName("category_image")
            public String categoryImage;
            @SerializedName("image")
            public String image;
            @SerializedName("url")
            public String url;
            @SerializedName("order")
            public Integer order;
            @SerializedName("brand_id")
            public Integer brandId;
            @SerializedName("display")
            public Integer display;
            @SerializedName("discount_type")
            public String discountType;
            /**
             * Boxed; getDiscount maps a missing value to 0, so an item with no discount key reads
             * the same as one with discount 0.
             */
            @SerializedName("discount")
            public Integer discount;
            @SerializedName("marking_text")
            public String markingText;
            @SerializedName("online_image")
            public String onlineImage;
            @SerializedName("kis_coine_image")
            public String kisCoineImage;
            @SerializedName("kis_coine_screen")
            public String kisCoineScreen;
            @SerializedName("online_card_url")
            public String onlineCardUrl;
            @SerializedName("baloon_seprate_image")
            public String baloonSeprateImage;
            @SerializedName("gender_id")
            public Integer genderId;
            /**
             * Kept as a string, not a number, so any range or format inside it is left for callers
             * to parse.
             */
            @SerializedName("age")
            public String age;
            /**
             * A string here, while the nested OurPartner object types its id as Integer, so
             * comparing the two needs a conversion.
             */
            @SerializedName("partner_id")
            public String partnerId;
            /**
             * Nested object, null when the item has no feature_brand key; getFeatureBrand returns
             * it unchecked.
             */
            @SerializedName("feature_brand")
            public FeatureBrand featureBrand;
            @SerializedName("our_partner")
            public OurPartner ourPartner;
            @SerializedName("created_at")
            public String createdAt;
            @SerializedName("updated_at")
            public String updatedAt;
            @SerializedName("category_name")
            public String categoryName;

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public Integer getGenderId() {
                return genderId;
            }

            public String getAge() {
                return age;
            }

            public String getUrl() {
                return url;
            }

            public Integer getOrder() {
                return order;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            /**
             * Declared to return Object although the field is a String, so callers get a String
             * only after a cast.
             */
            public Object getUpdatedAt() {
                return updatedAt;
            }

            public String getName() {
                return name;
            }

            public String getOurPartnersImage() {
                return ourPartnersImage;
            }

            public String getFeatureBrandImage() {
                return featureBrandImage;
            }

            public String getCategoryImage() {
                return categoryImage;
            }

            public Integer getBrandId() {
                return brandId;
            }

            public Integer getDisplay() {
                return display;
            }

            public String getDiscountType() {
                return discountType;
            }

            /**
             * Example: a discount of 15 returns 15, and a missing or JSON null discount returns 0
             * instead of null.
             */
            public Integer getDiscount() {
                return discount == null ? 0 : discount;
            }

            public OurPartner getOurPartner() {
                return ourPartner;
            }

            public String getMarkingText() {
                return markingText;
            }

            public String getOnlineImage() {
                return onlineImage;
            }

            public String getKisCoineImage() {
                return kisCoineImage;
            }

            public String getKisCoineScreen() {
                return kisCoineScreen;
            }

            public String getOnlineCardUrl() {
                return onlineCardUrl;
            }

            public String getBaloonSeprateImage() {
                return baloonSeprateImage;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public FeatureBrand getFeatureBrand() {
                return featureBrand;
            }

            public String getCategoryName() {
                return categoryName;
            }

            /**
             * Inner class of DataChid holding the partner record attached to an item: its id,
             * name, images, url and order, each null if absent.
             */
            public class OurPartner {

                @SerializedName("id")
                public Integer id;
                @SerializedName("name")
                public String name;
                @SerializedName("our_partners_image")
                public String ourPartnersImage;
                @SerializedName("feature_brand_image")
                public String featureBrandImage;
                @SerializedName("category_image")
                public String categoryImage;
                @SerializedName("url")
                public String url;
                /**
                 * Boxed, so a missing order is null, and unboxing it without a null check throws.
                 */
                @SerializedName("order")
                public Integer order;
                @SerializedName("created_at")
                public String createdAt;
                @SerializedName("updated_at")
                public String updatedAt;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getOurPartnersImage() {
                    return ourPartnersImage;
                }

                public String getFeatureBrandImage() {
                    return featureBrandImage;
                }

                public String getCategoryImage() {
                    return categoryImage;
                }

                public String getUrl() {
                    return url;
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

            /**
             * Inner class of DataChid for the featured brand attached to an item; fields left out
             * of the JSON stay null.
             */
            public class FeatureBrand {

                @SerializedName("id")
                public Integer id;
                @SerializedName("name")
                public String name;
                @SerializedName("image")
                public String image;
                @SerializedName("order")
                public Integer order;
                @SerializedName("created_at")
                public String createdAt;
                @SerializedName("updated_at")
                public String updatedAt;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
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
