/*
 * Holds the parsed JSON response for a home screen as a tree of plain Gson-mapped objects. A
 * top-level success flag and message wrap a list of Data sections. Each section carries a title
 * and type plus optional payloads such as banners, reminders, moments, offers, forum threads,
 * videos, shopping items, partners, categories, coin data and expert content. Each @SerializedName
 * ties a field to its JSON key, so renaming a Java field leaves parsing unchanged, while changing
 * an annotation string changes which key is read. Gson fills the fields and callers read them
 * through getters, several of which replace a missing value with a default.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenModel {

/**
 * Boxed Boolean, so an absent "success" key leaves it null; isSuccess returns that null as is, and
 * unboxing it in a condition throws NullPointerException.
 */
@SerializedName("success")
public Boolean success;
@SerializedName("message")
public String message;
@SerializedName("data")
public List<Data> data = null;

public List<Data> getData() {
return data;
}

public Boolean isSuccess() {
return success;
}

public String getMessage() {
return message;
}

/**
 * One home screen section, identified by title and type, with many optional payload fields. A key
 * missing from the section's JSON leaves its field null, so a consumer must null-check the payload
 * it expects except where a getter below supplies a default.
 */
public class Data {

@SerializedName("title")
public String title;
@SerializedName("type")
public String type;
@SerializedName("banner")
public Banner banner;
@SerializedName("record")
public ArrayList<Record> record = null;
@SerializedName("reminder")
public ArrayList<Reminder> reminder = null;
@SerializedName("moment")
public ArrayList<Moment> moment = null;
/**
 * Filled from the JSON key "offer", not "offersForYou"; the element type is the lower-case inner
 * class offer.
 */
@SerializedName("offer")
public ArrayList<offer> offersForYou = null;
/**
 * Read as a plain string from the "quiz" key; Gson does not build a Quiz object for this field.
 */
@SerializedName("quiz")
public String quiz = null;
@SerializedName("forum")
public ArrayList<Forum> forum = null;
@SerializedName("video")
public ArrayList<Video> video = null;

/**
 * category and shopping are declared as List while the other collection payloads are ArrayList, so
 * their getters return the interface type.
 */
@SerializedName("category")
public List<Category> category = null;
@SerializedName("shopping")
public List<Shopping> shopping = null;

/**
 * These strings and the integers that follow are read straight from the section object itself
 * rather than from a nested list.
 */
@SerializedName("add_relative")
public String addRelative;
@SerializedName("ask_question")
public String askQuestion;
@SerializedName("create_reminder")
public String createReminder;
@SerializedName("sharing_app")
public String sharingApp;
@SerializedName("points")
public Integer points;
@SerializedName("category_id")
public Integer categoryId;
@SerializedName("invitation_count")
public Integer invitationCount;

@SerializedName("point_to_rupees")
public Integer pointToRupees;
@SerializedName("rupees_value")
public Integer rupeesValue;
@SerializedName("available_points")
public Integer availablePoints;

/**
 * Four separate texts read from keys kidcoine_text through kidcoine_text3; only the last has a
 * getter that turns null into an empty string.
 */
@SerializedName("kidcoine_text")
public String kidcoineText;
@SerializedName("kidcoine_text1")
public String kidcoineText1;
@SerializedName("kidcoine_text2")
public String kidcoineText2;
@SerializedName("kidcoine_text3")
public String kidcoineText3;

@SerializedName("brand")
public ArrayList<Brand> brand = null;

@SerializedName("partners")
public ArrayList<Partner> partners = null;

/**
 * Each HomeCategory entry carries its own nested partner object, separate from the top-level
 * partners list.
 */
@SerializedName("homeCategory")
public ArrayList<HomeCategory> homeCategory = null;

/**
 * A single object, not a list, read from the camel-case key "kidscoinData", unlike the snake_case
 * keys used elsewhere.
 */
@SerializedName("kidscoinData")
public KidscoinData kidscoinData;


@SerializedName("expert")
public ArrayList<Expert> expert = null;

public ArrayList<Expert> getExpert() {
return expert;
}

public Integer getPointToRupees() {
return pointToRupees;
}

public Integer getRupeesValue() {
return rupeesValue;
}

public Integer getAvailablePoints() {
return availablePoints;
}

public String getKidcoineText() {
return kidcoineText;
}

/**
 * Setters here and further down let callers overwrite parsed values after deserialization; Gson
 * writes the fields directly by reflection and does not call them.
 */
public void setTitle(String title) {
this.title = title;
}

public String getKidcoineText1() {
return kidcoineText1;
}

public void setKidcoineText1(String kidcoineText1) {
this.kidcoineText1 = kidcoineText1;
}

public String getKidcoineText2() {
return kidcoineText2;
}

public void setKidcoineText2(String kidcoineText2) {
this.kidcoineText2 = kidcoineText2;
}

public String getKidcoineText3() {
// Returns an empty string instead of null, so the text can be shown or concatenated without a
// check; an empty string from JSON comes back unchanged.
return kidcoineText3==null?"":kidcoineText3;
}

public Integer getInvitationCount() {
// A missing count reads as 0: an absent "invitation_count" key gives 0 rather than null, so
// unboxing and arithmetic do not throw.
return invitationCount==null?0:invitationCount;
}

public String getTitle() {
return title;
}

public String getType() {
return type;
}

public Banner getBanner() {
return banner;
}


public ArrayList<Record> getRecord() {
// A null list is replaced by a new empty ArrayList on every call and is not stored in the field,
// so items added to that returned list are lost. A parsed list is returned itself, so changes to
// it persist.
return record==null?new ArrayList<>():record;
}


public ArrayList<Reminder> getReminder() {
// Unlike getRecord, this and the other list getters return null when their key is absent.
return reminder;
}


public ArrayList<Moment> getMoment() {
return moment;
}

public ArrayList<offer> getOffersForYou() {
return offersForYou;
}

public String getQuiz() {
return quiz;
}

public ArrayList<Forum> getForum() {
return forum;
}

public ArrayList<Video> getVideo() {
return video;
}

public ArrayList<Partner> getPartners() {
return partners;
}

public String getAddRelative() {
return addRelative;
}

public String getCreateReminder() {
return createReminder;
}

public String getAskQuestion() {
return askQuestion;
}

public String getSharingApp() {
return sharingApp;
}

public Integer getPoints() {
// Absent points read as 0; getCategoryId below follows the same null-to-zero rule.
return points==null?0:points;
}

public Integer getCategoryId() {
return categoryId==null?0:categoryId;
}

public List<Category> getCategory() {
return category;
}

public List<Shopping> getShopping() {
return shopping;
}

public ArrayList<Brand> getBrand() {
return brand;
}

public ArrayList<HomeCategory> getHomeCategory() {
return homeCategory;
}

public KidscoinData getKidscoinData() {
return kidscoinData;
}

/**
 * Banner payload holding two independent lists, gallery and feature, either of which is null if
 * its key is missing.
 */
public class Banner {

@SerializedName("gallery")
public ArrayList<Gallery> gallery = null;
@SerializedName("feature")
public ArrayList<Feature> feature = null;

public ArrayList<Gallery> getGallery() {
return gallery;
}

public ArrayList<Feature> getFeature() {
return feature;
}

/**
 * One feature entry with name, type, text and url; getUrl is its only getter that substitutes an
 * empty string for null.
 */
public class Feature {

@SerializedName("name")
public String name;
@SerializedName("type")
public String type;
@SerializedName("text")
public String text;

@SerializedName("url")
public String url;

public void setName(String name) {
this.name = name;
}

public void setType(String type) {
this.type = type;
}

public String getName() {
return name;
}

public String getType() {
return type;
}

public String getUrl() {
return url==null?"":url;
}

public String getText() {
return text;
}
}


/**
 * Gallery image entry. getResourceId gives 0 when resource_id is missing, while id is returned as
 * parsed and may be null.
 */
public class Gallery {

@SerializedName("id")
public Integer id;
@SerializedName("banner_type")
public String bannerType;
@SerializedName("resource_id")
public Integer resourceId;
@SerializedName("path")
public String path;
@SerializedName("url")
public String url;

public String getPath() {
return path;
}

public String getBannerType() {
return bannerType;
}

public Integer getResourceId() {
return resourceId==null?0:resourceId;
}

public Integer getId() {
return id;
}

public String getUrl() {
return url;
}

}
}

/**
 * Offer tile within the "offer" list. Its category_id is returned as parsed with no default,
 * unlike Data.getCategoryId, which yields 0 for null.
 */
public class offer {

@SerializedName("offers_id")
public Integer offersId;

@SerializedName("offer_type")
public String offerType;
@SerializedName("category_id")
public Integer categoryId;
@SerializedName("name")
public String name;
@SerializedName("image")
public String image;

/**
 * Kept as the raw string from filter_options; nothing here splits or parses it.
 */
@SerializedName("filter_options")
public String filterOptions;

public String getFilterOptions() {
return filterOptions;
}

public Integer getOffersId() {
return offersId;
}

public String getOfferType() {
return offerType;
}

public Integer getCategoryId() {
return categoryId;
}

public String getName() {
return name;
}

public String getImage() {
return image;
}

}

/**
 * Tracker entry. The JSON key "name" fills the field called title, which getTrackerTitle returns.
 */
public class Record {

@SerializedName("name")
public String title;
@SerializedName("type")
public String type;

String titleRecord;

public String getTrackerTitle() {
return title;
}

public String getTrackerType() {
return type;
}

public String getTitleRecord() {
return titleRecord;
}

public void setTitleRecord(String titleRecord) {
this.titleRecord = titleRecord;
}
}

/**
 * Reminder item. The JSON "id" key fills reminderId, and dates such as created_at and
 * reminder_date stay unparsed strings.
 */
public class Reminder {

@SerializedName("id")
public Integer reminderId;
@SerializedName("child_id")
public Integer childId;
@SerializedName("user_id")
public Integer userId;
@SerializedName("title")
public String title;
@SerializedName("description")
public String description;
@SerializedName("reminder_notify_user")
public ArrayList<ReminderNotifyUser> reminderNotifyUser = null;
@SerializedName("created_at")
public String createdAt;
@SerializedName("updated_at")
public String updatedAt;
@SerializedName("reminder_date")
public String reminderDate;

public String getTitle() {
return title;
}

/**
 * Declared to return Object though the field is Integer, so callers get the boxed value or null
 * and must cast or use equals rather than compare numbers directly.
 */
public Object getChildId() {
return childId;
}

public String getReminderDate() {
return reminderDate;
}

public String getCreatedAt() {
return createdAt;
}

public String getUpdatedAt() {
return updatedAt;
}

public Integer getUserId() {
return userId;
}

public ArrayList<ReminderNotifyUser> getReminderNotifyUser() {
return reminderNotifyUser;
}

public Integer getReminderId() {
return reminderId;
}

public String getDescription() {
return description;
}


/**
 * One recipient of a reminder, keyed by phone and country code. is_notified and is_read are held
 * as Integer rather than Boolean, so callers compare numeric values and must handle null when a
 * key is missing.
 */
public class ReminderNotifyUser {

@SerializedName("id")
public Integer id;
@SerializedName("reminder_id")
public Integer reminderId;
@SerializedName("phone")
public String phone;
@SerializedName("country_code")
public String countryCode;
@SerializedName("is_notified")
public Integer isNotified;
@SerializedName("is_read")
public Integer isRead;
@SerializedName("created_at")
public String createdAt;
@SerializedName("updated_at")
public String updatedAt;

public Integer getId() {
return id;
}

public String getCreatedAt() {
return createdAt;
}

public String getUpdatedAt() {
return updatedAt;
}

public Integer getReminderId() {
return reminderId;
}

public String getPhone() {
return phone;
}

public Integer getIsNotified() {
return isNotified;
}

public Integer getIsRead() {
return isRead;
}

public String getCountryCode() {
return countryCode;
}

}
}

/**
 * Moment entry holding an id and a list of images; the list is null when multiple_images is
 * absent.
 */
public class Moment {

@SerializedName("id")
public Integer id;
@SerializedName("multiple_images")
public ArrayList<MultipleImage> multipleImages = null;

public Integer getId() {
return id;
}

public ArrayList<MultipleImage> getMultipleImages() {
return multipleImages;
}


/**
 * Image inside a moment. height and width are boxed and may be null, so a caller computing a ratio
 * such as width 1080 over height 720 must check both first. type is an Integer here, unlike the
 * string type fields elsewhere.
 */
public class MultipleImage {

@SerializedName("id")
public Integer id;
@SerializedName("height")
public Integer height;
@SerializedName("width")
public Integer width;
@SerializedName("thumbnail_path")
public String thumbnailPath;
@SerializedName("type")
public Integer type;
@SerializedName("path")
public String path;

public Integer getId() {
return id;
}

public Integer getHeight() {
return height;
}

public Integer getWidth() {
return width;
}

public String getThumbnailPath() {
return thumbnailPath;
}

public Integer getType() {
return type;
}

public String getPath() {
return path;
}

}
}


/**
 * Holds only an image string.
 */
public class Quiz {

@SerializedName("image")
public String image;

}

/**
 * Forum thread summary. Counts such as like_count and view_count are returned as parsed and may be
 * null, and last_seen_profile_pics is a list of strings that is null when absent.
 */
public class Forum {

@SerializedName("id")
public Integer id;
@SerializedName("name")
public String name;
@SerializedName("created_at")
public String createdAt;
@SerializedName("category_id")
public Integer categoryId;
@SerializedName("category_name")
public String categoryName;
@SerializedName("created_user")
public String createdUser;
@SerializedName("last_seen_by")
public String lastSeenBy;
@SerializedName("like_count")
public Integer likeCount;
@SerializedName("comment_count")
public Integer commentCount;
@SerializedName("view_count")
public Integer viewCount;
@SerializedName("last_comment_date")
public String lastCommentDate;
@SerializedName("last_seen_profile_pics")
public List<String> lastSeenProfilePics = null;
@SerializedName("profile_path")
public String profilePath;

public Integer getCommentCount() {
return commentCount;
}

public String getLastSeenBy() {
return lastSeenBy;
}

public Integer getLikeCount() {
return likeCount;
}

public String getCategoryName() {
return categoryName;
}

public String getCreatedUser() {
return createdUser;
}

public String getCreatedAt() {
return createdAt;
}

public List<String> getLastSeenProfilePics() {
return lastSeenProfilePics;
}

public String getProfilePath() {
return profilePath;
}

public Integer getCategoryId() {
return categoryId;
}

public String getLastCommentDate() {
return lastCommentDate;
}

public String getName() {
return name;
}

public Integer getId() {
return id;
}

public Integer getViewCount() {
return viewCount;
}


}

/**
 * Video entry. is_youtube, is_update_yes and front_show are integer flags returned without
 * defaults, and age_from and age_to may each be null.
 */
public class Video {
@SerializedName("id")
public Integer id;
@SerializedName("name")
public String name;

@SerializedName("description")
public String description;
@SerializedName("duration")
public String duration;
@SerializedName("age_from")
public Integer ageFrom;
@SerializedName("age_to")
public Integer ageTo;
@SerializedName("language_id")
public Integer languageId;
@SerializedName("gender_id")
public Integer genderId;
@SerializedName("category_ids")
public String categoryIds;
@SerializedName("url")
public String url;
@SerializedName("is_youtube")
public Integer isYoutube;
@SerializedName("channel_id")
public Integer channelId;
@SerializedName("created_at")
public String createdAt;
@SerializedName("updated_at")
public String updatedAt;
@SerializedName("view_count")
public Integer viewCount;
@SerializedName("like_count")
public Integer likeCount;
/**
 * Typed Object, so Gson keeps whatever JSON value arrives: a string stays a String, a number
 * becomes a Double, a nested object becomes a map, and null stays null. The same holds for
 * error_log and the Object fields in Brand and Expert.
 */
@SerializedName("deleted_at")
public Object deletedAt;
@SerializedName("error_log")
public Object errorLog;
@SerializedName("is_update_yes")
public Integer isUpdateYes;
@SerializedName("validate_date")
public String validateDate;
@SerializedName("view_position")
public Integer viewPosition;
@SerializedName("website_url")
public String websiteUrl;
@SerializedName("front_show")
public Integer frontShow;

public Integer getId() {
return id;
}

public String getName() {
return name;
}

public String getWebsiteUrl() {
return websiteUrl;
}

public String getDescription() {
return description;
}

public String getDuration() {
return duration;
}

public Integer getAgeFrom() {
return ageFrom;
}

public Integer getAgeTo() {
return ageTo;
}

public Integer getLanguageId() {
return languageId;
}

public Integer getGenderId() {
return genderId;
}

public String getCategoryIds() {
return categoryIds;
}

public String getUrl() {
return url;
}

public Integer getIsYoutube() {
return isYoutube;
}

public Integer getChannelId() {
return channelId;
}

public String getCreatedAt() {
return createdAt;
}

public String getUpdatedAt() {
return updatedAt;
}

public Integer getViewCount() {
return viewCount;
}

public Integer getLikeCount() {
return likeCount;
}

public Object getDeletedAt() {
return deletedAt;
}

public Object getErrorLog() {
return errorLog;
}

public Integer getIsUpdateYes() {
return isUpdateYes;
}

public String getValidateDate() {
return validateDate;
}

public Integer getViewPosition() {
return viewPosition;
}

public Integer getFrontShow() {
return frontShow;
}
}

/**
 * Category with id, name, image and description, each returned exactly as parsed.
 */
public class Category {

@SerializedName("id")
public Integer id;
@SerializedName("name")
public String name;
@SerializedName("image")
public String image;
@SerializedName("description")
public String description;

public String getName() {
return name;
}

public Integer getId() {
return id;
}

public String getImage() {
return image;
}

public String getDescription() {
return description;
}

}

/**
 * Shopping item. Its id is a String although most other ids are Integer, so comparing it with a
 * numeric id needs a conversion. price and mrp_price are boxed Integers that may be null.
 */
public class Shopping {


@SerializedName("id")
public String id;
@SerializedName("name")
public String name;
@SerializedName("price")
public Integer price;
@SerializedName("mrp_price")
public Integer mrpPrice;
@SerializedName("vendor_id")
public Integer vendorId;
@SerializedName("large_image")
public String largeImage;
@SerializedName("path")
public String path;
@SerializedName("url")
public String url;
@SerializedName("brand")
public String brand;

public String getPath() {
return path;
}

public Integer getPrice() {
return price;
}


public Integer getVendorId() {
return vendorId;
}

public String getName() {
return name;
}

public String getLargeImage() {
return largeImage;
}

public Integer getMrpPrice() {
return mrpPrice;
}

public String getId() {
return id;
}

public String getBrand() {
return brand;
}

public String getUrl() {
return url;
}

}

/**
 * Partner entry; OurPartner inside HomeCategory reads the same set of keys into a separate class.
 */
public class Partner {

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
@SerializedName("order")
public Integer order;
@SerializedName("created_at")
public String createdAt;
@SerializedName("updated_at")
public String updatedAt;
@SerializedName("affiliate_id")
public String affiliateId;
@SerializedName("search_url")
public String searchUrl;
@SerializedName("homepage_image")
public String homepageImage;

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

public String getAffiliateId() {
return affiliateId;
}

public String getSearchUrl() {
return searchUrl;
}

public String getHomepageImage() {
return homepageImage;
}

}

/**
 * Brand entry whose timestamps are Object-typed and whose image getter returns an empty string for
 * null.
 */
public class Brand {

@SerializedName("id")
public Integer id;
@SerializedName("brand_name")
public String brandName;
@SerializedName("image")
public String image;
@SerializedName("show")
public Integer show;
@SerializedName("created_at")
public Object createdAt;
@SerializedName("updated_at")
public Object updatedAt;
@SerializedName("deleted_at")
public Object deletedAt;

public Integer getId() {
return id;
}

public String getBrandName() {
return brandName;
}

public Integer getShow() {
return show;
}

public Object getCreatedAt() {
return createdAt;
}

public Object getUpdatedAt() {
return updatedAt;
}

public Object getDeletedAt() {
return deletedAt;
}

public String getImage() {
return image==null?"":image;
}

}

/**
 * Home category tile. partner_id and age arrive as strings, and the nested our_partner object is
 * parsed into OurPartner, which is null when the key is absent.
 */
public class HomeCategory {

@SerializedName("id")
public Integer id;
@SerializedName("category_name")
public String categoryName;
@SerializedName("image")
public String image;
@SerializedName("partner_id")
public String partnerId;
@SerializedName("order")
public Integer order;
@SerializedName("created_at")
public String createdAt;
@SerializedName("updated_at")
public String updatedAt;
@SerializedName("age")
public String age;
@SerializedName("gender_id")
public Integer genderId;
@SerializedName("url")
public String url;
@SerializedName("display")
public Integer display;
@SerializedName("show_home")
public Integer showHome;
@SerializedName("home_page_order")
public Integer homePageOrder;
@SerializedName("our_partner")
public OurPartner ourPartner;

public Integer getId() {
return id;
}

public String getImage() {
return image;
}

public String getCategoryName() {
return categoryName;
}

public String getPartnerId() {
return partnerId;
}

public Integer getGenderId() {
return genderId;
}

public String getAge() {
return age;
}

public Integer getDisplay() {
return display;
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

public Integer getShowHome() {
return showHome;
}

public Integer getHomePageOrder() {
return homePageOrder;
}

public OurPartner getOurPartner() {
return ourPartner;
}


/**
 * Reads the same keys as Partner but is its own inner class, so a change to one does not carry
 * over to the other.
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
@SerializedName("order")
public Integer order;
@SerializedName("created_at")
public String createdAt;
@SerializedName("updated_at")
public String updatedAt;
@SerializedName("affiliate_id")
public String affiliateId;
@SerializedName("search_url")
public String searchUrl;
@SerializedName("homepage_image")
public String homepageImage;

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

public String getAffiliateId() {
return affiliateId;
}

public String getSearchUrl() {
return searchUrl;
}

public String getHomepageImage() {
return homepageImage;
}

}

}

/**
 * Single object of image names, texts and urls read from the kidscoinData key; every getter
 * returns its field as parsed, with no defaults.
 */
public class KidscoinData
{
    @SerializedName("id")
    public Integer id;

    @SerializedName("online_image")
    public String onlineImage;

    @SerializedName("kis_coine_image")
    public String kisCoineImage;

    @SerializedName("online_card_url")
    public String onlineCardUrl;

    @SerializedName("marking_text")
    public String markingText;

    @SerializedName("baloon_seprate_image")
    public String baloonSeprateImage;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("ourpartner_bg1")
    public String ourpartnerBg1;

    @SerializedName("ourpartner_bg2")
    public String ourpartnerBg2;

    @SerializedName("kidcoin_home_text")
    public String kidcoinHomeText;

    @SerializedName("bag_image")
    public String bagImage;

    @SerializedName("cart_image")
    public String cartImage;

    @SerializedName("home_category_title")
    public String homeCategoryTitle;

    public Integer getId() {
        return id;
    }

    public String getOnlineImage() {
        return onlineImage;
    }

    public String getKisCoineImage() {
        return kisCoineImage;
    }

    public String getOnlineCardUrl() {
        return onlineCardUrl;
    }

    public String getMarkingText() {
        return markingText;
    }

    public String getBaloonSeprateImage() {
        return baloonSeprateImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getOurpartnerBg1() {
        return ourpartnerBg1;
    }

    public String getOurpartnerBg2() {
        return ourpartnerBg2;
    }

    public String getKidcoinHomeText() {
        return kidcoinHomeText;
    }

    public String getBagImage() {
        return bagImage;
    }

    public String getCartImage() {
        return cartImage;
    }

    public String getHomeCategoryTitle() {
        return homeCategoryTitle;
    }
}

/**
 * Expert content item with many optional fields; a few getters turn null into a default, and
 * getType classifies the item from duration alone.
 */
public class Expert {

@SerializedName("id")
public Integer id;
@SerializedName("channel_id")
public Integer channelId;
@SerializedName("category_id")
public Integer categoryId;
@SerializedName("name")
public String name;
@SerializedName("slug")
public String slug;
@SerializedName("image")
public String image;
@SerializedName("content")
public String content;
/**
 * The "expert" key inside each expert object fills this Integer, read through getExpert; it is
 * distinct from the outer list field of the same name.
 */
@SerializedName("expert")
public Integer expert;
@SerializedName("author")
public String author;
@SerializedName("view_count")
public Integer viewCount;
@SerializedName("like_count")
public Integer likeCount;
@SerializedName("url")
public String url;
@SerializedName("keyword")
public String keyword;
@SerializedName("tags")
public String tags;
@SerializedName("duration")
public String duration;
@SerializedName("date")
public String date;
@SerializedName("description")
public String description;
@SerializedName("image_name")
public String imageName;
@SerializedName("language_id")
public Integer languageId;
@SerializedName("gender_id")
public Integer genderId;
@SerializedName("age_from")
public Integer ageFrom;
@SerializedName("age_to")
public Integer ageTo;
@SerializedName("created_at")
public String createdAt;
@SerializedName("updated_at")
public String updatedAt;
@SerializedName("deleted_at")
public Object deletedAt;
@SerializedName("published_at")
public Object publishedAt;
@SerializedName("image_name_detail")
public String imageNameDetail;
@SerializedName("image_name_recent")
public String imageNameRecent;
@SerializedName("category_name")
public String categoryName;
@SerializedName("category_ids")
public String categoryIds;
@SerializedName("meta_tag")
public Object metaTag;
@SerializedName("meta_description")
public Object metaDescription;
@SerializedName("website_url")
public String websiteUrl;
@SerializedName("is_youtube")
public Integer isYoutube;
@SerializedName("error_log")
public Object errorLog;
@SerializedName("is_update_yes")
public Integer isUpdateYes;
@SerializedName("validate_date")
public String validateDate;
@SerializedName("view_position")
public Integer viewPosition;
@SerializedName("front_show")
public Integer frontShow;

public Integer getId() {
return id;
}

public String getWebsiteUrl() {
return websiteUrl;
}

public String getName() {
return name;
}

public String getUrl() {
return url;
}

public String getDescription() {
return description;
}

public Integer getAgeFrom() {
return ageFrom;
}

public Integer getAgeTo() {
return ageTo;
}

public String getAuthor() {
return author;
}

public String getDate() {
return date;
}


public String getCategoryIds() {
// Null becomes an empty string, so a caller splitting the ids on commas gets one empty element
// rather than a NullPointerException.
return categoryIds==null?"":categoryIds;
}

public Integer getCategoryId() {
return categoryId;
}

public Integer getGenderId() {
return genderId;
}

public String getTags() {
return tags;
}

public String getCreatedAt() {
return createdAt;
}

public String getUpdatedAt() {
return updatedAt;
}

public Integer getViewCount() {
// view_count and like_count both default to 0 when missing, so the counts can be formatted or
// added without null checks.
return viewCount==null?0:viewCount;
}

public Integer getLikeCount() {
return likeCount==null?0:likeCount;
}

public Object getDeletedAt() {
return deletedAt;
}

public String getImage() {
return image;
}

public String getContent() {
return content;
}

public String getImageName() {
return imageName;
}

public Object getPublishedAt() {
return publishedAt;
}

public String getSlug() {
return slug;
}

public String getCategoryName() {
// Returns the literal "test" when category_name is missing, so a null category shows that text
// instead of failing.
return categoryName == null ? "test" : categoryName;
}

public Object getMetaTag() {
return metaTag;
}

public Object getMetaDescription() {
return metaDescription;
}

public String getImageNameDetail() {
return imageNameDetail;
}

public String getImageNameRecent() {
return imageNameRecent;
}

public String getKeyword() {
return keyword;
}

public Integer getExpert() {
return expert;
}

public String getDuration() {
// Returns an empty string for a missing duration, so it cannot tell an absent duration from an
// empty one; getType makes that distinction.
return duration==null?"":duration;
}

// Items without a duration are articles, the rest are videos
public String getType() {
// Checks the raw field, not getDuration, whose empty-string default would hide null. A duration of
// "" from JSON is not null and gives VIDEO, while a missing key gives BLOG.
if (this.duration == null)
return "BLOG";
else
return "VIDEO";
}

public Integer getLanguageId() {
return languageId;
}

public Integer getIsYoutube() {
return isYoutube;
}

public Integer getChannelId() {
return channelId;
}

public Object getErrorLog() {
return errorLog;
}

public Integer getIsUpdateYes() {
return isUpdateYes;
}

public String getValidateDate() {
return validateDate;
}

public Integer getViewPosition() {
return viewPosition;
}

public Integer getFrontShow() {
return frontShow;
}
}

};
}
