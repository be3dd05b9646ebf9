/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, so that `Retrofit.create`
 * can turn it into a proxy whose methods build and send requests from their annotations. Callers
 * pass the `Authorization` token as a plain string on each call, plus path segments, form fields
 * or a JSON body model. Results come back either as a `Call`, which the caller runs with
 * `execute()` or `enqueue()`, or as an RxJava `Observable`, which sends the request when
 * subscribed. Most endpoints return a raw `ResponseBody` that the caller parses itself; a few
 * return typed models, and those need a converter registered on the Retrofit instance. The
 * interface keeps no state, and no method depends on another having been called first.
 */
package com.teltero.pinknblue.servermanager;

import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightApiModel;
import com.teltero.pinknblue.activity.documentLocker.model.ServerUploadModel;
import com.teltero.pinknblue.servermanager.requestmodel.Attachment;
import com.teltero.pinknblue.servermanager.requestmodel.CreateRemainderModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.cloudmodel.CloudModel;
import com.teltero.pinknblue.servermanager.responsemodel.globalsearch.RfGlobalSearchResult;
import com.teltero.pinknblue.servermanager.responsemodel.rfgets3credential.RfGetS3Credential;
import com.teltero.pinknblue.servermanager.responsemodel.rfnotificationbychild.RfNotificationByChild;
import com.teltero.pinknblue.servermanager.responsemodel.rfotpverification.RfOtpVerification;
import com.teltero.pinknblue.servermanager.responsemodel.tags.RfTag;
import com.teltero.pinknblue.service.services.mysyncadapter.SyncContact;
import com.teltero.pinknblue.service.services.sync.SyncModel;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.WishListAddModel;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Relative paths with no leading slash are appended to the base URL's path, while paths that start
 * with "/" are resolved from the host root and replace any base path. Both styles appear below, so
 * the same-looking resource can land on different URLs if the base URL carries a path. Each method
 * is parsed from its annotations the first time it is invoked.
 */
public interface APIInterface {


    /**
     * Sends no `Authorization` header, and the converter parses the body into `CloudModel`. Java
     * tells this overload apart from the two-argument `getCloudUrl` further down by argument
     * count, and the two hit different endpoints: "image/url" here and "getCloudUrl/{s3Key}"
     * there.
     */
    @GET("image/url")
    Call<CloudModel> getCloudUrl();

    /**
     * The Gson `JsonObject` is written out exactly as the caller built it, so the request's key
     * names are set entirely at the call site. There is no auth header, and the request goes out
     * only when the returned `Observable` is subscribed; each new subscription sends it again.
     */
    @POST("createOTP")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createOtp(@Body JsonObject jsonObject);

    @FormUrlEncoded
    @POST("verifyOTP")
    Observable<ResponseBody> verifyOtp(@Field("phone") String phone,
                                       @Field("country_code") String countryCode,
                                       @Field("otp") String otp);

    /**
     * Returns a `Call`, so it can run synchronously with `execute()` off the main thread. Apart
     * from the path, it is identical to `onContactSync3`: both send the same `SyncModel` type as a
     * JSON body with the caller's token.
     */
    @POST("initialContactSync")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Call<ResponseBody> onContactSync2(@Header("Authorization") String authToken,
                                      @Body SyncModel syncModel);

    /**
     * Shares the request shape of `onContactSync2` and differs only in posting to
     * "updateContactSync" instead of "initialContactSync".
     */
    @POST("updateContactSync")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Call<ResponseBody> onContactSync3(@Header("Authorization") String authToken,
                                      @Body SyncModel syncModel);

    /**
     * Form-encoded registration carrying an `Authorization` header. A null token makes Retrofit
     * leave the header out, and any null field is dropped from the body.
     */
    @FormUrlEncoded
    @POST("registerUser")
    Observable<ResponseBody> loginWithGoogle(@Header("Authorization") String authToken,
                                             @Field("name") String fname,
                                             @Field("last_name") String lname,
                                             @Field("user_id") String user_id,
                                             @Field("email") String email,
                                             @Field("google_image_url") String url,
                                             @Field("google_id") String google_id);


    /**
     * Posts to the same "registerUser" endpoint as `loginWithGoogle` but sends no auth header. The
     * parameter named `access_token` is sent under the `fb_id` form key, and the reply is parsed
     * into `RfOtpVerification` instead of being left raw.
     */
    @FormUrlEncoded()
    @POST("registerUser")
    Call<RfOtpVerification> loginWithFacebook(
            @Field("name") String fname,
            @Field("last_name") String last_name,
            @Field("user_id") String user_id,
            @Field("email") String email,
            @Field("fb_id") String access_token);


    /**
     * Sends the same fields as `createUpdateUserProfileRBWithOutImage` plus `parent_pic`. Because
     * null fields are skipped, passing a null URL here produces the same body as the without-image
     * variant.
     */
    @FormUrlEncoded()
    @POST("updateUserProfile")
    Observable<ResponseBody> createUpdateUserProfileRBWithImage(@Header("Authorization") String authToken,
                                                                @Field("first_name") String fname,
                                                                @Field("last_name") String lName,
                                                                @Field("email") String email,
                                                                @Field("parent_pic") String url);

    /**
     * The request has no `parent_pic` key at all. It matches `createUpdateUserProfile` in URL,
     * fields and return type.
     */
    @FormUrlEncoded()
    @POST("updateUserProfile")
    Observable<ResponseBody> createUpdateUserProfileRBWithOutImage(@Header("Authorization") String authToken,
                                                                   @Field("first_name") String fname,
                                                                   @Field("last_name") String lName,
                                                                   @Field("email") String email);

    /**
     * `Call`-returning, typed twin of `createUpdateUserProfileRBWithImage`. The reply is parsed
     * into `RfOtpVerification`, and a converter failure surfaces through the `Call` rather than as
     * a raw body.
     */
    @FormUrlEncoded()
    @POST("updateUserProfile")
    Call<RfOtpVerification> createUpdateUserProfileManuallyWithImage(@Header("Authorization") String authToken,
                                                                     @Field("first_name") String fname,
                                                                     @Field("last_name") String lName,
                                                                     @Field("email") String email,
                                                                     @Field("parent_pic") String url);

    /**
     * `Call`-returning, typed twin of `createUpdateUserProfileRBWithOutImage`, parsed into
     * `RfOtpVerification`.
     */
    @FormUrlEncoded()
    @POST("updateUserProfile")
    Call<RfOtpVerification> createUpdateUserProfileManuallyWithOutImage(@Header("Authorization") String authToken,
                                                                        @Field("first_name") String fname,
                                                                        @Field("last_name") String lName,
                                                                        @Field("email") String email);

    /**
     * Builds exactly the same request as `createUpdateUserProfileRBWithOutImage`: the same path,
     * header and three form keys.
     */
    @FormUrlEncoded()
    @POST("updateUserProfile")
    Observable<ResponseBody> createUpdateUserProfile(@Header("Authorization") String authToken,
                                                     @Field("first_name") String fname,
                                                     @Field("last_name") String lName,
                                                     @Field("email") String email);

    @POST("v1/child")
    @FormUrlEncoded()
    Observable<ResponseBody> createChildProfile(@Header("Authorization") String authToken,
                                                @Field("first_name") String fname,
                                                @Field("last_name") String last_name,
                                                @Field("child_full_name") String child_full_name,
                                                @Field("child_pic") String url,
                                                @Field("dob") String dob,
                                                @Field("gender_id") String gender_id,
                                                @Field("other_relationship_name") String other_relationship_name,
                                                @Field("relationship_id") String relationship_id,
                                                @Field("location[latitude]") String latitude,
                                                @Field("location[longitude]") String longitude,
                                                @Field("location[address_title]") String location_title,
                                                @Field("location[number]") String number,
                                                @Field("location[street]") String street,
                                                @Field("location[street2]") String street2,
                                                @Field("location[city]") String city,
                                                @Field("location[state]") String state,
                                                @Field("location[country]") String country,
                                                @Field("location[pin]") String pin);


    /**
     * JSON alternative to the form-encoded `createChildProfile` on the same "v1/child" path. Here
     * the whole profile, including any location, comes from however `PostRequestModel` serializes.
     */
    @POST("v1/child")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createChildProfileNew(@Header("Authorization") String authToken,
                                                   @Body PostRequestModel postRequestModel);

    /**
     * The reminder is serialized from `CreateRemainderModel` into the JSON body, and the same POST
     * endpoint serves both adding and updating.
     */
    @POST("reminder")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> reminderAddUpdate(@Header("Authorization") String authToken,
                                               @Body CreateRemainderModel createRemainderModel);

    /**
     * `category_id` is a primitive `int`, so it is always sent, even as 0. `topic` and
     * `forum_image` are dropped from the form when they are null.
     */
    @POST("forums")
    @FormUrlEncoded()
    Observable<ResponseBody> createForum(@Header("Authorization") String authToken,
                                         @Field("category_id") int category_id,
                                         @Field("topic") String topic,
                                         @Field("forum_image") String forum_image);

    /**
     * Text-only comment sent as form fields. `sendForumCommentWithMedia` posts to the same
     * "forumComments" path but uses a JSON `Attachment` body.
     */
    @FormUrlEncoded()
    @POST("forumComments")
    Observable<ResponseBody> sendForumComment(@Header("Authorization") String authToken,
                                              @Field("forum_id") int forumId,
                                              @Field("comments") String comments);

    /**
     * JSON-body variant of `sendForumComment`; every comment field, media included, comes from the
     * `Attachment` model.
     */
    @POST("forumComments")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> sendForumCommentWithMedia(@Header("Authorization") String authToken,
                                                       @Body Attachment attachment);

    @GET("getCategoriesForForum/{child_id}")
    Observable<ResponseBody> getForumCategoryList(@Header("Authorization") String authToken,
                                                  @Path("child_id") String child_id);

    /**
     * The category id is placed into the path as a single encoded segment, so a "/" inside it
     * becomes %2F instead of adding a segment.
     */
    @GET("getForumsByCategory/{category_id}")
    Observable<ResponseBody> getForumByCategory(@Header("Authorization") String authToken,
                                                @Path("category_id") String category_id);

    /**
     * Same forum-id path pattern as `getForumLikeList`; only the "view" and "like" segments
     * differ.
     */
    @GET("forum/view/{forum_id}")
    Observable<ResponseBody> getForumViewList(@Header("Authorization") String authToken,
                                              @Path("forum_id") String forum_id);

    /**
     * Lists likes for one forum; the string id fills the last path segment.
     */
    @GET("forum/like/{forum_id}")
    Observable<ResponseBody> getForumLikeList(@Header("Authorization") String authToken,
                                              @Path("forum_id") String forum_id);

    /**
     * The category segment is fixed at 0 in the template, so only `forum_id` varies. Two more
     * methods below hit this exact URL with different return types.
     */
    @GET("getForumsById/category_id/0/forum_id/{forum_id}")
    Observable<ResponseBody> getForumDetailById(@Header("Authorization") String authToken,
                                                @Path("forum_id") String forum_id);


    /**
     * Same request as `getForumDetailById`, but returned as a `Call` with the body parsed into
     * `ForumModelList`.
     */
    @GET("getForumsById/category_id/0/forum_id/{forum_id}")
    Call<ForumModelList> getForumDetailByIdNew(@Header("Authorization") String authToken,
                                               @Path("forum_id") String forum_id);

    /**
     * Identical in URL, parameters and return type to `getForumDetailByIdNew`, so either produces
     * the same request.
     */
    @GET("getForumsById/category_id/0/forum_id/{forum_id}")
    Call<ForumModelList> getForumDetailByIdFromCall(@Header("Authorization") String authToken,
                                                    @Path("forum_id") String forum_id);


    /**
     * Unlike the other forum lookups, the id is an `int`, which is written as its decimal text and
     * cannot be null.
     */
    @GET("getCommentsByForum/{forum_id}")
    Observable<ResponseBody> getForumCommentByTopic(@Header("Authorization") String authToken,
                                                    @Path("forum_id") int forum_id);

    /**
     * Form POST to "userForums" with a primitive `child_id` that is always sent. `setViewCount`,
     * `setViewCountVideo` and `callFavouriteForVideo` post to the same path with three or four of
     * these fields.
     */
    @FormUrlEncoded
    @POST("userForums")
    Observable<ResponseBody> followForumCategoryAndViewCount(@Header("Authorization") String authToken,
                                                             @Field("category_forum_comment_id") String category_forum_comment_id,
                                                             @Field("status") String status,
                                                             @Field("type") String type,
                                                             @Field("child_id") int child_id);


    /**
     * The leading slash resolves "user/login" from the host root, while `doSocialLogin` uses a
     * relative "user/signup". The two only share a prefix when the base URL has no path. No auth
     * header is sent.
     */
    @POST("/user/login")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> doLogin(@Body PostRequestModel postRequestModel);

    /**
     * Sign-up with no `Authorization` header; the body is whatever `PostRequestModel` serializes
     * to.
     */
    @POST("user/signup")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> doSocialLogin(@Body PostRequestModel postRequestModel);

    /**
     * Same request as `doSocialLogin` plus an `Authorization` header. A null token is skipped by
     * Retrofit, which makes the request equal to `doSocialLogin`'s.
     */
    @POST("user/signup")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> doSocialLoginAfterLogout(@Header("Authorization") String authToken,
                                                      @Body PostRequestModel postRequestModel);


    /**
     * Path starts at the host root. The `int` gender and age become decimal segments; for example
     * gender 2 and age 5 give ".../gender/2/age/5". `getECommerceCategory` requests the same URL
     * as an `Observable`.
     */
    @GET("/ecom/category/child/{child_id}/gender/{gender}/age/{age}")
    Call<ResponseBody> getECommerceCategoryForPopup(@Header("Authorization") String authToken,
                                                    @Path("child_id") String child_id,
                                                    @Path("gender") int gender,
                                                    @Path("age") int age);


    /**
     * Takes only the token; the raw brand list comes back for the caller to parse.
     */
    @GET("getBrands")
    Observable<ResponseBody> getDiaperSizeAndBrandFromServer(@Header("Authorization") String authToken);

    /**
     * The child id goes into the path and the diaper entry travels as the JSON body; the body is
     * serialized by the converter.
     */
    @POST("v1/children/{child_id}/diaper-tracker/create")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> addDiaperToServer(@Header("Authorization") String authToken,
                                               @Path("child_id") String child_id,
                                               @Body PostRequestModel postRequestModel);

    /**
     * POST to "claimpoint" sends a JSON claim; `getKidCoinsStatus` issues a GET on the same path.
     */
    @POST("claimpoint")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> claimPoints(@Header("Authorization") String authToken,
                                         @Body PostRequestModel postRequestModel);

    /**
     * JSON POST to "loyaltypoint"; the token in the header identifies the caller.
     */
    @POST("loyaltypoint")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> redeemPoints(@Header("Authorization") String authToken,
                                          @Body PostRequestModel postRequestModel);

    /**
     * Plain GET with only the auth header.
     */
    @GET("claimpoint/checkFBUser")
    Observable<ResponseBody> checkFBUser(@Header("Authorization") String authToken);

    /**
     * Six values fill the template in the order the placeholders appear, and they are matched by
     * name, not by argument position. Each `String` segment is encoded on its own, so a date
     * containing "/" is sent as %2F.
     */
    @GET("v1/children/{child_id}/diaper-tracker/details/date/{date}/month/{monthFrom}/{monthTo}/week/{weekFrom}/{weekTo}")
    Observable<ResponseBody> getDiaperDashBoardList(@Header("Authorization") String authToken,
                                                    @Path("child_id") int child_id,
                                                    @Path("date") String date,
                                                    @Path("monthFrom") String monthFrom,
                                                    @Path("monthTo") String monthTo,
                                                    @Path("weekFrom") String weekFrom,
                                                    @Path("weekTo") String weekTo
                                                    );

    /**
     * Shorter form of the dashboard URL carrying only the child and the date; the month and week
     * ranges are absent.
     */
    @GET("v1/children/{child_id}/diaper-tracker/details/date/{date}")
    Observable<ResponseBody> getDiaperDetails(@Header("Authorization") String authToken,
                                              @Path("child_id") int child_id,
                                              @Path("date") String date);


    /**
     * Relative path "user/favourite/group". `getAllFavouriteList` uses "/user/favourite" from the
     * host root.
     */
    @GET("user/favourite/group")
    Observable<ResponseBody> getFavoritesList(@Header("Authorization") String authToken);

    /**
     * Returns a `Call`, so it can run synchronously. The leading slash makes the path ignore any
     * base-URL path.
     */
    @GET("/user/favourite")
    Call<ResponseBody> getAllFavouriteList(@Header("Authorization") String authToken);

    /**
     * The page index is a string segment, so the caller chooses its textual form.
     */
    @GET("userFavourite/page_index/{page_index}")
    Observable<ResponseBody> getFavoriteList(@Header("Authorization") String authToken,
                                             @Path("page_index") String page_index);

    /**
     * Same paging shape as `getFavoriteList` but under "user/favourite".
     */
    @GET("user/favourite/page_index/{page_index}")
    Observable<ResponseBody> getFavoriteListOnProfile(@Header("Authorization") String authToken,
                                                      @Path("page_index") String page_index);

    /**
     * Both page and search keyword are path segments, so a keyword with "/" or spaces is
     * percent-encoded into one segment instead of being split.
     */
    @GET("userFavouriteList/page_index/{page_index}/search/{keyword}")
    Observable<ResponseBody> getFavoriteListSeeAll(@Header("Authorization") String authToken,
                                                   @Path("page_index") String page_index,
                                                   @Path("keyword") String keyword);

    /**
     * Despite the GET verb, the call acts on the server through the id and the second segment.
     */
    @GET("unfavourite/{id}/{blog}")
    Observable<ResponseBody> setUnFavorite(@Header("Authorization") String authToken,
                                           @Path("id") String favourite_id,
                                           @Path("blog") String blog);

    /**
     * Single-segment variant of `setUnFavorite` without the second path value.
     */
    @GET("unfavourite/{id}")
    Observable<ResponseBody> setUnVideoFavorite(@Header("Authorization") String authToken,
                                                @Path("id") String favourite_id);


    /**
     * JSON toggle posted to "favourite"; `setSchoolLikeUnLike` posts the same model type to
     * "v1/favourite".
     */
    @POST("favourite")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> setResourceLikeUnLike(@Header("Authorization") String authToken,
                                                   @Body PostRequestModel postRequestModel);

    /**
     * Same body type as `setResourceLikeUnLike`, but under the "v1/" prefix.
     */
    @POST("v1/favourite")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> setSchoolLikeUnLike(@Header("Authorization") String authToken,
                                                 @Body PostRequestModel postRequestModel);


    /**
     * Every field is a `String`, so any null is dropped from the form and the server receives only
     * the keys that were set.
     */
    @FormUrlEncoded
    @POST("register_device")
    Observable<ResponseBody> registerDeviceTokenNew(@Header("Authorization") String authToken,
                                                    @Field("user_id") String user_id,
                                                    @Field("device_token") String device_token,
                                                    @Field("device_unique_id") String device_unique_id,
                                                    @Field("device_type") String device_type,
                                                    @Field("device_model") String device_model,
                                                    @Field("device_os") String device_os,
                                                    @Field("version") String version);

    /**
     * Two form keys, `user_id` and `url`, sent with the caller's token.
     */
    @FormUrlEncoded
    @POST("flipcarttrackurl")
    Observable<ResponseBody> registerFlpkartBDDDetails(@Header("Authorization") String authToken,
                                                       @Field("user_id") String user_id,
                                                       @Field("url") String url);

    /**
     * Token-only GET returning the raw body.
     */
    @GET("learning")
    Observable<ResponseBody> getWHJDataFromServer(@Header("Authorization") String authToken);

    //Home Api call
    @GET("v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}")
    Observable<ResponseBody> getNewHomeDataFromServer(@Header("Authorization") String authToken,
                                                      @Path("child_id") int child_id,
                                                      @Path("gender") String gender,
                                                      @Path("age") String age,
                                                      @Path("lat") float lat,
                                                      @Path("long") float lon);


    /**
     * Both page counters are primitive ints and always present. For example, child 7, page 2 and
     * channel page 0 give "listing/child_id/7/2/0".
     */
    @GET("listing/child_id/{child_id}/{page_index}/{page_index_channel_finished}")
    Observable<ResponseBody> getHomeDataFromServer(@Header("Authorization") String authToken,
                                                   @Path("child_id") int child_id,
                                                   @Path("page_index") int page_index,
                                                   @Path("page_index_channel_finished") int page_index_channel_finished);

    /**
     * Sends the same URL as `getHomeDataFromServer` but returns a `Call`, which can be run with
     * `execute()` on a worker thread instead of being subscribed.
     */
    @GET("listing/child_id/{child_id}/{page_index}/{page_index_channel_finished}")
    Call<ResponseBody> getHomeDataFromServerFromWorkManager(@Header("Authorization") String authToken,
                                                            @Path("child_id") int child_id,
                                                            @Path("page_index") int page_index,
                                                            @Path("page_index_channel_finished") int page_index_channel_finished);

    /**
     * The `int` child id and the string gender and age form the path in that order.
     */
    @GET("shopping/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getShoppingHomeList(@Header("Authorization") String authToken,
                                                 @Path("child_id") int child_id,
                                                 @Path("gender") String gender,
                                                 @Path("age") String age);

    /**
     * The search text is a single path segment; spaces and "/" are percent-encoded, so multi-word
     * queries stay in one segment.
     */
    @GET("shopping/searchshopping/{search}")
    Observable<ResponseBody> getShoppingSearch(@Header("Authorization") String authToken,
                                               @Path("search") String search);

    /**
     * Token-only GET.
     */
    @GET("childcity")
    Observable<ResponseBody> getCityList(@Header("Authorization") String authToken);

    /**
     * The `int` child id is written as its decimal text.
     */
    @GET("parentslist/{child_id}")
    Observable<ResponseBody> getParentsByChildId(@Header("Authorization") String authToken,
                                                 @Path("child_id") int child_id);

    /**
     * The trailing `tag` is a primitive `int`, so it is always present in the path.
     */
    @GET("video/child/{child_id}/gender/{gender}/age/{age}/{tag}")
    Observable<ResponseBody> getHomeVideoList(@Header("Authorization") String authToken,
                                              @Path("child_id") String child_id,
                                              @Path("gender") String gender,
                                              @Path("age") String age,
                                              @Path("tag") int tag);

    /**
     * Same child, gender and age segments as the video list, without a tag.
     */
    @GET("blog/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getHomeBlogList(@Header("Authorization") String authToken,
                                             @Path("child_id") String child_id,
                                             @Path("gender") String gender,
                                             @Path("age") String age);

    /**
     * Unlike `getHomeVideoList`, the gender and age segments follow the child id with no literal
     * "gender/" or "age/" labels.
     */
    @GET("video/trending/child/{child_id}/{gender}/{age}/{tag}")
    Observable<ResponseBody> getVideoListFromTag(@Header("Authorization") String authToken,
                                                 @Path("child_id") String child_id,
                                                 @Path("gender") String gender,
                                                 @Path("age") String age,
                                                 @Path("tag") int tag);


    /**
     * The UUID string fills one encoded segment.
     */
    @GET("invitation/detail/{uuid}")
    Observable<ResponseBody> getInvitationResponseBYUUID(@Header("Authorization") String authToken,
                                                         @Path("uuid") String uuid);


    //Getting User Data
    @GET("userDetail/{user_id}")
    Observable<ResponseBody> getUserDetails(@Header("Authorization") String authToken,
                                            @Path("user_id") String user_id);

    //Getting User Data
    @GET("userDetail/{user_id}")
    Call<ResponseBody> getUserDetailsForPhone(@Header("Authorization") String authToken,
                                              @Path("user_id") String user_id);

    //Getting User Data
    @GET("userDetail/{user_id}")
    Call<ResponseBody> getUserDetailsChatByCall(@Header("Authorization") String authToken,
                                                @Path("user_id") String user_id);

    //Getting User Data
    @GET("getuserdetail/{user_id}")
    Observable<ResponseBody> getUserDetail(@Header("Authorization") String authToken,
                                           @Path("user_id") String user_id);

    /**
     * Two form keys, `phone` and `name`.
     */
    @FormUrlEncoded
    @POST("invitefriends")
    Observable<ResponseBody> inviteFriends(@Header("Authorization") String authToken,
                                           @Field("phone") String phone,
                                           @Field("name") String name);

    /**
     * The mobile number is a string segment, so a leading "+" or leading zeros are kept as typed;
     * "+" is a legal path character and is not encoded.
     */
    @GET("getInvitationListbyMobileNumber/{mobileNumber}")
    Observable<ResponseBody> getInvitationResponse(@Header("Authorization") String authToken,
                                                   @Path("mobileNumber") String mobileNumber);

    /**
     * Token-only GET.
     */
    @GET("reminderslist")
    Observable<ResponseBody> getReminderListFromServer(@Header("Authorization") String authToken);


    /**
     * Paged by a string index; `getNotificationByChildListDirect` sends the same URL.
     */
    @GET("notificationByChild/{page_index}")
    Observable<ResponseBody> getNotificationByChildList(@Header("Authorization") String authToken,
                                                        @Path("page_index") String page_index);

    /**
     * Same request as `getNotificationByChildList`, returned as a `Call` and parsed into
     * `RfNotificationByChild`.
     */
    @GET("notificationByChild/{page_index}")
    Call<RfNotificationByChild> getNotificationByChildListDirect(@Header("Authorization") String authToken,
                                                                 @Path("page_index") String page_index);

    /**
     * The child id is embedded after the literal "child_id/" segment.
     */
    @GET("reminderByChild/child_id/{child_id}")
    Observable<ResponseBody> getReminderList(@Header("Authorization") String authToken,
                                             @Path("child_id") String child_id);

    /**
     * Search uses a form POST, not a GET; the primitive `page_index` is always sent, while a null
     * `search` is dropped.
     */
    @FormUrlEncoded
    @POST("searchForums")
    Observable<ResponseBody> getForumSeeAll(@Header("Authorization") String authToken,
                                            @Field("page_index") int page_index,
                                            @Field("search") String search);

    /**
     * Paged forum favourites; the index is sent as the caller's string.
     */
    @GET("forumFavourite/page_index/{page_index}")
    Observable<ResponseBody> getForumFavouriteList(@Header("Authorization") String authToken,
                                                   @Path("page_index") String page_index);

    /**
     * Four methods post to "searchAll" with different field sets. This one sends only `search` and
     * `child_id` and parses the reply into `RfGlobalSearchResult`.
     */
    @FormUrlEncoded
    @POST("searchAll")
    Call<RfGlobalSearchResult> getGlobalSearchResultOnSearch(
            @Header("Authorization") String authToken,
            @Field("search") String search,
            @Field("child_id") String child_id);

    /**
     * Adds latitude, longitude and gender to the search form. Any of them left null is dropped,
     * which can reduce the request to the plain search body.
     */
    @FormUrlEncoded
    @POST("searchAll")
    Call<RfGlobalSearchResult> getGlobalSearchResultOnSearchWithoutSignUp(
            @Header("Authorization") String authToken,
            @Field("search") String search,
            @Field("child_id") String child_id,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("gender_id") String gender_id
    );

    /**
     * Same form as `getGlobalSearchResultOnSearch`, but the raw body is delivered through an
     * `Observable`.
     */
    @FormUrlEncoded
    @POST("searchAll")
    Observable<ResponseBody> getGlobalSearchResultWithKeyword(
            @Header("Authorization") String authToken,
            @Field("search") String search,
            @Field("child_id") String child_id);

    /**
     * The boolean `is_home` is written as "true" or "false" and, being primitive, is always
     * present; no `search` key is sent.
     */
    @FormUrlEncoded
    @POST("searchAll")
    Observable<ResponseBody> getGlobalSearchResultHome(
            @Header("Authorization") String authToken,
            @Field("is_home") boolean is_home,
            @Field("child_id") String child_id);

    /**
     * Token-only GET.
     */
    @GET("learningpartner")
    Observable<ResponseBody> getLearningPartner(@Header("Authorization") String authToken);

    /**
     * The user id fills the path; `onSetNotificationSettings` writes to the same resource name by
     * POST.
     */
    @GET("notificationSettings/{user_id}")
    Observable<ResponseBody> getPushNotificationSettings(@Header("Authorization") String authToken,
                                                         @Path("user_id") String user_id);

    /**
     * Five string fields; any null value is omitted, so the server sees only the settings the
     * caller filled in.
     */
    @FormUrlEncoded
    @POST("notificationSettings")
    Observable<ResponseBody> onSetNotificationSettings(@Header("Authorization") String authToken,
                                                       @Field("user_id") String user_id,
                                                       @Field("tone_name") String tone_name,
                                                       @Field("tone_url") String tone_url,
                                                       @Field("vibration") String vibration,
                                                       @Field("resources_type_id") String resources_type_id);

    /**
     * Fetches one reminder by id; `deleteReminder` uses "reminder/{id}", a different path prefix.
     */
    @GET("reminderDetail/{id}")
    Observable<ResponseBody> getEditReminderData(@Header("Authorization") String authToken,
                                                 @Path("id") String id);

    /**
     * A DELETE carrying no body; the id in the path selects the reminder.
     */
    @DELETE("reminder/{id}")
    Observable<ResponseBody> deleteReminder(@Header("Authorization") String authToken,
                                            @Path("id") String id);

    /**
     * A GET that changes server state through the id in the path. `updateReadStatusOnNotification`
     * sends the same URL as a `Call`.
     */
    @GET("updateNotificationAsRead/{id}")
    Observable<ResponseBody> updateReadStatus(@Header("Authorization") String authToken,
                                              @Path("id") String id);

    /**
     * `Call` twin of `updateReadStatus`, usable with a synchronous `execute()`.
     */
    @GET("updateNotificationAsRead/{id}")
    Call<ResponseBody> updateReadStatusOnNotification(@Header("Authorization") String authToken,
                                                      @Path("id") String id);

    /**
     * The path segment is the literal "child_detail" followed by the id.
     */
    @GET("child_detail/{child_id}")
    Observable<ResponseBody> getChildDetail(@Header("Authorization") String authToken,
                                            @Path("child_id") String child_id);

    /**
     * The mobile number is sent as one path segment.
     */
    @GET("invited/user/{mobileNo}")
    Observable<ResponseBody> getChildInviteList(@Header("Authorization") String authToken,
                                                @Path("mobileNo") String mobileNo);

    /**
     * Form keys `user_id` and `jabber_id`; `sendJabberIdByCall` builds the same request.
     */
    @FormUrlEncoded
    @POST("updateJabberId")
    Observable<ResponseBody> sendJabberId(@Header("Authorization") String authToken,
                                          @Field("user_id") String user_id,
                                          @Field("jabber_id") String jabber_id);

    /**
     * Same request as `sendJabberId`, returned as a `Call`.
     */
    @FormUrlEncoded
    @POST("updateJabberId")
    Call<ResponseBody> sendJabberIdByCall(@Header("Authorization") String authToken,
                                          @Field("user_id") String user_id,
                                          @Field("jabber_id") String jabber_id);

    /**
     * Only `invitation_id` is sent; `rejectInvitation` has the same shape.
     */
    @FormUrlEncoded
    @POST("acceptInvitation")
    Observable<ResponseBody> acceptInvitation(@Header("Authorization") String authToken,
                                              @Field("invitation_id") String invitation_id);

    /**
     * Mirrors `acceptInvitation`, posting to "rejectInvitation".
     */
    @FormUrlEncoded
    @POST("rejectInvitation")
    Observable<ResponseBody> rejectInvitation(@Header("Authorization") String authToken,
                                              @Field("invitation_id") String invitation_id);

    /**
     * DELETE with the relation id as a primitive `int` path segment and no body.
     */
    @DELETE("removeParents/{user_child_rel_id}")
    Observable<ResponseBody> removeParent(@Header("Authorization") String authToken,
                                          @Path("user_child_rel_id") int user_child_rel_id);

    /**
     * The mobile number is a `long` because a ten-digit number such as 9876543210 exceeds int's
     * maximum of 2147483647. It is sent as its decimal text, and the primitive `relationship_id`
     * is always present.
     */
    @FormUrlEncoded
    @POST("invitation")
    Observable<ResponseBody> sendInvitationToParent(@Header("Authorization") String authToken,
                                                    @Field("name") String name,
                                                    @Field("mobile_number") long mobileNumber,
                                                    @Field("child_ids") String child_ids,
                                                    @Field("relationship_id") int relationship_id,
                                                    @Field("email") String email,
                                                    @Field("other_relationship") String other_relationship);

    /**
     * JSON alternative to `sendInvitationToParent` on the same "invitation" path, with all values
     * taken from `PostRequestModel`.
     */
    @POST("invitation")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> sendInvitationToParentJsonRequest(@Header("Authorization") String authToken,
                                                               @Body PostRequestModel postRequestModel);


    /**
     * Leading slash resolves from the host root, as does `getQuizWinnerList`.
     */
    @GET("/getQuizList")
    Observable<ResponseBody> getQuizList(@Header("Authorization") String authToken);

    /**
     * Host-root path, token only.
     */
    @GET("/getQuizWinners")
    Observable<ResponseBody> getQuizWinnerList(@Header("Authorization") String authToken);


    /**
     * Form POST with the primitive `quiz_id`, returned as a `Call`. `callStartQuiz` sends a JSON
     * body to the same path.
     */
    @FormUrlEncoded
    @POST("startQuiz")
    Call<ResponseBody> startQuiz(@Header("Authorization") String authToken,
                                 @Field("quiz_id") int quiz_id);

    /**
     * JSON variant of `startQuiz` on the same "startQuiz" path.
     */
    @POST("startQuiz")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> callStartQuiz(@Header("Authorization") String authToken,
                                           @Body PostRequestModel postRequestModel);

    /**
     * The answer goes out as a JSON body from `PostRequestModel`.
     */
    @POST("submitAnswer")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> submitQuizAnswer(@Header("Authorization") String authToken,
                                              @Body PostRequestModel postRequestModel);

    /**
     * A form-encoded PUT that uses different keys from `createChildProfile`: `name` and
     * `others_info`, and no `location[street]`. Null fields are dropped, so the caller can send
     * only the values it sets.
     */
    @FormUrlEncoded
    @PUT("v1/child/{child_id}")
    Observable<ResponseBody> updateChild(@Header("Authorization") String authToken,
                                         @Path("child_id") String child_id,
                                         @Field("name") String name,
                                         @Field("child_pic") String url,
                                         @Field("dob") String dob,
                                         @Field("gender_id") String gender_id,
                                         @Field("others_info") String others_info,
                                         @Field("relationship_id") String relationship_id,
                                         @Field("location[latitude]") String latitude,
                                         @Field("location[longitude]") String longitude,
                                         @Field("location[address_title]") String location_title,
                                         @Field("location[number]") String number,
                                         @Field("location[street2]") String street2,
                                         @Field("location[city]") String city,
                                         @Field("location[state]") String state,
                                         @Field("location[country]") String country,
                                         @Field("location[pin]") String pin
    );

    /**
     * JSON PUT on the same path as `updateChild`, with the whole update taken from the body model.
     */
    @PUT("v1/child/{child_id}")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> updateChildNew(@Header("Authorization") String authToken,
                                            @Path("child_id") String child_id,
                                            @Body PostRequestModel postRequestModel);

    /**
     * Token-only GET.
     */
    @GET("loyaltyInfo")
    Observable<ResponseBody> getLoyaltyPoint(@Header("Authorization") String authToken);


    //e-commerce
    @GET("/ecom/item/cart/list/page/{page}")
    Observable<ResponseBody> getCartItems(@Header("Authorization") String authToken,
                                          @Path("page") String page);

    /**
     * Host-root path; the page is a string segment.
     */
    @GET("/ecom/item/wishlist/list/page/{page}")
    Observable<ResponseBody> getWishListItems(@Header("Authorization") String authToken,
                                              @Path("page") String page);

    /**
     * Only the Content-type header is fixed here, with no Accept header; the body is the
     * serialized `WishListAddModel`.
     */
    @Headers("Content-type: application/json")
    @POST("/ecom/item/add")
    Observable<ResponseBody> addToCartOrWishList(@Header("Authorization") String authToken,
                                                 @Body WishListAddModel wishListAddModel);

    /**
     * Host-root path, token only.
     */
    @GET("/ecom/color")
    Observable<ResponseBody> getEcomColors(@Header("Authorization") String authToken);

    /**
     * The `int` id fills the banner detail path from the host root.
     */
    @GET("/banner/detail/{id}")
    Observable<ResponseBody> getFilterForProductList(@Header("Authorization") String authToken,
                                                     @Path("id") int id);

    /**
     * Same URL as `getECommerceCategoryForPopup`, delivered as an `Observable`.
     */
    @GET("/ecom/category/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getECommerceCategory(@Header("Authorization") String authToken,
                                                  @Path("child_id") String child_id,
                                                  @Path("gender") int gender,
                                                  @Path("age") int age);

    /**
     * Adds a string category id after the child, gender and age segments.
     */
    @GET("/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}")
    Observable<ResponseBody> getECommerceSubCategory(@Header("Authorization") String authToken,
                                                     @Path("child_id") String child_id,
                                                     @Path("gender") int gender,
                                                     @Path("age") int age,
                                                     @Path("category_id") String category_id);

    /**
     * Extends `getECommerceSubCategory` with a trailing `int` `banner_id` segment.
     */
    @GET("/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}/banner_id/{banner_id}")
    Observable<ResponseBody> getECommerceSubCategoryWithBanner(@Header("Authorization") String authToken,
                                                               @Path("child_id") String child_id,
                                                               @Path("gender") int gender,
                                                               @Path("age") int age,
                                                               @Path("category_id") String category_id,
                                                               @Path("banner_id") int banner_id);

    /**
     * Relative "ecom/search", unlike the host-root "/ecom/..." paths around it. It only reaches
     * the same prefix when the base URL has no path.
     */
    @POST("ecom/search")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> getECommerceSearchResult(@Header("Authorization") String authToken,
                                                      @Body PostRequestModel postRequestModel);

    /**
     * The body is the serialized `ProductQueryModel`, the same type `getProductList` sends to
     * "/ecom/product/list".
     */
    @POST("ecom/product/offer")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> getProductOfferList(@Header("Authorization") String authToken,
                                                 @Body ProductQueryModel productQueryModel);

    /**
     * Host-root path; the paging and filter values all travel in the `ProductQueryModel` body.
     */
    @POST("/ecom/product/list")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> getProductList(@Header("Authorization") String authToken,
                                            @Body ProductQueryModel productQueryModel);

    /**
     * Product id as a string path segment.
     */
    @GET("/ecom/product/detail/{id}")
    Observable<ResponseBody> getProductItem(@Header("Authorization") String authToken,
                                            @Path("id") String id);

    /**
     * Removal is done with a GET whose path names the product.
     */
    @GET("/ecom/item/cart/remove/{product_id}")
    Observable<ResponseBody> removeFromCartList(@Header("Authorization") String authToken,
                                                @Path("product_id") String product_id);

    /**
     * Same pattern as `removeFromCartList`, for the wishlist.
     */
    @GET("/ecom/item/wishlist/remove/{product_id}")
    Observable<ResponseBody> removeFromWishList(@Header("Authorization") String authToken,
                                                @Path("product_id") String product_id);

    //Transaction Data
    @GET("loyaltypoint/loyaltytransaction")
    Observable<ResponseBody> getTransactionHistory(@Header("Authorization") String authToken);

    /**
     * Same URL as `getLocationForHome`, delivered as an `Observable`.
     */
    @GET("getCity")
    Observable<ResponseBody> getFilterCityList(@Header("Authorization") String authToken);

    /**
     * Returns a `Call` for the "getCity" GET.
     */
    @GET("getCity")
    Call<ResponseBody> getLocationForHome(@Header("Authorization") String authToken);

    /**
     * Host-root path with no auth header.
     */
    @GET("/defaultchildinfo")
    Observable<ResponseBody> getDefaultChild();

    /**
     * The category id is fixed in the path, so the request never varies apart from the token.
     */
    @GET("/v1/categories/19")
    Observable<ResponseBody> getDocumentCategories(@Header("Authorization") String authToken);

    /**
     * The `int` child id fills the path.
     */
    @GET("/v1/children/{child_id}/documents/folders")
    Observable<ResponseBody> getFolderList(@Header("Authorization") String authToken,
                                           @Path("child_id") int child_id);

    /**
     * Narrows `getFolderList` by a trailing `int` category id.
     */
    @GET("/v1/children/{child_id}/documents/folders/category/{category_id}")
    Observable<ResponseBody> getFolderListByCategoryId(@Header("Authorization") String authToken,
                                                       @Path("child_id") int child_id,
                                                       @Path("category_id") int category_id);

    /**
     * Looks up one folder by its `int` id.
     */
    @GET("/v1/documents/folders/{folder_id}")
    Observable<ResponseBody> getFolderListDetails(@Header("Authorization") String authToken,
                                                  @Path("folder_id") int folder_id);

    /**
     * JSON POST; the same path also serves a form-based declaration below.
     */
    @POST("/v1/documents/folders/files")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createDocumentFolder(@Header("Authorization") String authToken,
                                                  @Body PostRequestModel postRequestModel);

    @FormUrlEncoded()
    @POST("/v1/documents/folders/files")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createDocumentFolder1(@Header("Authorization") String authToken,
                                                   @Field("name") String name,
                                                   @Field("child_id") int child_id,
                                                   @Field("category_id") int category_id,
                                                   @Field("description") String description,
                                                   @Body ArrayList<ServerUploadModel> fileModels

    );

    /**
     * The `ArrayList` is serialized as a JSON array, one element per file. An empty list sends
     * "[]".
     */
    @POST("/v1/documents/files/folder/{folder_id}")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> addFileIntoFolder(@Header("Authorization") String authToken,
                                               @Path("folder_id") int folder_id,
                                               @Body ArrayList<ServerUploadModel> fileModels);

    /**
     * Takes the folder id as a `String`, while `renameFolders` and `getFolderListDetails` use an
     * `int` for the same segment.
     */
    @DELETE("/v1/documents/folders/{folder_id}")
    Observable<ResponseBody> deleteFolders(@Header("Authorization") String authToken,
                                           @Path("folder_id") String folder_id);

    @PUT("/v1/documents/folders/{folder_id}")
    Observable<ResponseBody> renameFolders(@Header("Authorization") String authToken,
                                           @Path("folder_id") int folder_id,
                                           @Body PostRequestModel postRequestModel);

    @HTTP(method = "DELETE", path = "/v1/documents/files", hasBody = true)
    Observable<ResponseBody> deleteFiles(@Header("Authorization") String authToken,
                                         @Body DeleteRequestModel deleteRequestModel);

    /**
     * Renames a file by `int` id with a JSON body; it mirrors `renameFolders`.
     */
    @PUT("/v1/documents/files/{file_id}")
    Observable<ResponseBody> renameFiles(@Header("Authorization") String authToken,
                                         @Path("file_id") int file_id,
                                         @Body PostRequestModel postRequestModel);

    @GET("blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getBlogDetailsList(@Header("Authorization") String authToken,
                                                @Path("category_id") String category_id,
                                                @Path("child_id") String child_id,
                                                @Path("gender") String gender,
                                                @Path("age") String age,
                                                @Query("page") int page);

    /**
     * Path plus a `page` query parameter, the same scheme as `getTrendingVideoList`.
     */
    @GET("blog/trending/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getTrendingBlogList(@Header("Authorization") String authToken,
                                                 @Path("child_id") String child_id,
                                                 @Path("gender") String gender,
                                                 @Path("age") String age,
                                                 @Query("page") int page);

    /**
     * Same shape as `getTrendingBlogList` under "video/"; note the labelled "gender/" and "age/"
     * segments, unlike `getVideoListFromTag`.
     */
    @GET("video/trending/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getTrendingVideoList(@Header("Authorization") String authToken,
                                                  @Path("child_id") String child_id,
                                                  @Path("gender") String gender,
                                                  @Path("age") String age,
                                                  @Query("page") int page);

    /**
     * The page index is an `int` path segment.
     */
    @GET("blog/favourite/page_index/{page_index}")
    Observable<ResponseBody> getFavoriteBlogList(@Header("Authorization") String authToken,
                                                 @Path("page_index") int page_index);

    /**
     * Video counterpart of `getFavoriteBlogList`.
     */
    @GET("video/favourite/page_index/{page_index}")
    Observable<ResponseBody> getFavoriteVideoList(@Header("Authorization") String authToken,
                                                  @Path("page_index") int page_index);

    /**
     * A form POST with six string fields; any left null is omitted from the body.
     */
    @FormUrlEncoded
    @POST("blogByChild")
    Observable<ResponseBody> getBlogSearchResult(@Header("Authorization") String authToken,
                                                 @Field("child_id") String child_id,
                                                 @Field("search") String search,
                                                 @Field("gender") String gender,
                                                 @Field("age_from") String age_from,
                                                 @Field("age_to") String age_to,
                                                 @Field("page_index") String page_index);

    /**
     * Both the resource and its type are encoded path segments.
     */
    @GET("v1/review-list/resource/{resource}/resource_type/{resource_type}")
    Observable<ResponseBody> getReviewList(@Header("Authorization") String authToken,
                                           @Path("resource") String resource,
                                           @Path("resource_type") String resource_type);

    /**
     * Paged through the `page` query parameter.
     */
    @GET("video/channel/list/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getVideoChannelsList(@Header("Authorization") String authToken,
                                                  @Path("child_id") String child_id,
                                                  @Path("gender") String gender,
                                                  @Path("age") String age,
                                                  @Query("page") int page);

    /**
     * No paging parameter; it returns the tag list for the child, gender and age.
     */
    @GET("video/tags/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getVideoTagList(@Header("Authorization") String authToken,
                                             @Path("child_id") String child_id,
                                             @Path("gender") String gender,
                                             @Path("age") String age);

    /**
     * Channel id first, then the child filters, with the page as a query parameter.
     */
    @GET("video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getVideoDetailsList(@Header("Authorization") String authToken,
                                                 @Path("channel_id") String channel_id,
                                                 @Path("child_id") String child_id,
                                                 @Path("gender") String gender,
                                                 @Path("age") String age,
                                                 @Query("page") int page);

    /**
     * Same as `getVideoDetailsList` but keyed by category.
     */
    @GET("video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}")
    Observable<ResponseBody> getVideoDetailsCategoryList(@Header("Authorization") String authToken,
                                                         @Path("category_id") String category_id,
                                                         @Path("child_id") String child_id,
                                                         @Path("gender") String gender,
                                                         @Path("age") String age,
                                                         @Query("page") int page);

    /**
     * `getVideoDetailsById` sends the same URL as a `Call`.
     */
    @GET("video/detail/{id}")
    Observable<ResponseBody> getVideoById(@Header("Authorization") String authToken,
                                          @Path("id") String video_id);

    /**
     * `Call` twin of `getVideoById`.
     */
    @GET("video/detail/{id}")
    Call<ResponseBody> getVideoDetailsById(@Header("Authorization") String authToken,
                                           @Path("id") String video_id);

    /**
     * Child id only, with no gender or age segments.
     */
    @GET("video/category/list/child/{child_id}")
    Observable<ResponseBody> getVideoCategoryList(@Header("Authorization") String authToken,
                                                  @Path("child_id") String child_id);

    /**
     * The id is passed as a string segment after "getCategoriesByResourceId".
     */
    @GET("getCategoriesByResourceId/{id}")
    Observable<ResponseBody> getLanguageFilterListForVideo(@Header("Authorization") String authToken,
                                                           @Path("id") String id);

    /**
     * The `int` parameter `category_id` is sent under the `tags` key and is always present, while
     * the string filters are dropped when null.
     */
    @FormUrlEncoded
    @POST("videoByChild")
    Observable<ResponseBody> getVideoSearchResult(@Header("Authorization") String authToken,
                                                  @Field("child_id") String child_id,
                                                  @Field("search") String search,
                                                  @Field("language_id") String language_id,
                                                  @Field("gender") String gender,
                                                  @Field("age_from") String age_from,
                                                  @Field("age_to") String age_to,
                                                  @Field("page_index") String page_index,
                                                  @Field("tags") int category_id);

    /**
     * Blog counterpart of `getVideoDefaultCategory`; the gender placeholder is named `gender_id`.
     */
    @GET("blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}")
    Observable<ResponseBody> getBlogDefaultCategory(@Header("Authorization") String authToken,
                                                    @Path("child_id") String child_id,
                                                    @Path("gender_id") String gender_id,
                                                    @Path("age") String age);

    /**
     * Same segment layout as `getBlogDefaultCategory`.
     */
    @GET("video/category/list/child/{child_id}/gender/{gender_id}/age/{age}")
    Observable<ResponseBody> getVideoDefaultCategory(@Header("Authorization") String authToken,
                                                     @Path("child_id") String child_id,
                                                     @Path("gender_id") String gender_id,
                                                     @Path("age") String age);

    /**
     * Blog id as a string path segment.
     */
    @GET("blog/detail/{id}")
    Observable<ResponseBody> getBlogById(@Header("Authorization") String authToken,
                                         @Path("id") String blog_id);

    /**
     * Posts to "userForums" without `child_id`; `followForumCategoryAndViewCount` adds that key.
     */
    @FormUrlEncoded()
    @POST("userForums")
    Observable<ResponseBody> setViewCount(@Header("Authorization") String authToken,
                                          @Field("category_forum_comment_id") String category_forum_comment_id,
                                          @Field("status") String status,
                                          @Field("type") String type);

    /**
     * Same form as `setViewCount`, returned as a `Call`.
     */
    @FormUrlEncoded()
    @POST("userForums")
    Call<ResponseBody> setViewCountVideo(@Header("Authorization") String authToken,
                                         @Field("category_forum_comment_id") String category_forum_comment_id,
                                         @Field("status") String status,
                                         @Field("type") String type);

    /**
     * Same four keys as `followForumCategoryAndViewCount`, but returned as a `Call`.
     */
    @FormUrlEncoded()
    @POST("userForums")
    Call<ResponseBody> callFavouriteForVideo(@Header("Authorization") String authToken,
                                             @Field("category_forum_comment_id") String category_forum_comment_id,
                                             @Field("status") String status,
                                             @Field("type") String type,
                                             @Field("child_id") int child_id);

    /**
     * Token-only GET.
     */
    @GET("v1/expert-suggestion-category")
    Observable<ResponseBody> getExpertSuggestionCategoryTag(@Header("Authorization") String authToken);

    /**
     * The category id fills the last segment.
     */
    @GET("v1/expert-suggestion/{catID}")
    Observable<ResponseBody> getExpertSuggestion(@Header("Authorization") String authToken,
                                                 @Path("catID") String catId);

    @GET(" /user/{uuid}/verifyemail")
    Observable<ResponseBody> getVerifyEmail(@Path("uuid") String uuid);

    /**
     * The child id goes in the path and the dose update in the JSON body.
     */
    @POST("v1/children/{child_id}/vaccination-tracker/update")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> onVaccinationDoseDone(@Header("Authorization") String authToken,
                                                   @Path("child_id") String childId,
                                                   @Body PostRequestModel postRequestModel);

    /**
     * JSON review body with the caller's token.
     */
    @POST("v1/write-a-review")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> onWriteAReviewDone(@Header("Authorization") String authToken,
                                                @Body PostRequestModel postRequestModel);


    /**
     * Token-only GET; `getFaqRedeemption` differs only in its last segment.
     */
    @GET("getFAQ/all")
    Observable<ResponseBody> getFaq(@Header("Authorization") String authToken);

    /**
     * Same shape as `getFaq`.
     */
    @GET("getFAQ/redeemption")
    Observable<ResponseBody> getFaqRedeemption(@Header("Authorization") String authToken);


    /**
     * Token-only GET.
     */
    @GET("loyaltypoint/getredeemdetails")
    Observable<ResponseBody> getRedeemDetails(@Header("Authorization") String authToken);

    /**
     * Token-only GET.
     */
    @GET("loyaltypoint/getpointcalcultor")
    Observable<ResponseBody> getPointCalculator(@Header("Authorization") String authToken);

    /**
     * A GET on "claimpoint", the same path `claimPoints` uses for its POST.
     */
    @GET("claimpoint")
    Observable<ResponseBody> getKidCoinsStatus(@Header("Authorization") String authToken);

    /**
     * The key is encoded as one path segment, so a key containing "/" is sent with %2F instead of
     * adding segments.
     */
    @GET("getCloudUrl/{s3Key}")
    Observable<ResponseBody> getCloudUrl(@Header("Authorization") String authToken,
                                         @Path("s3Key") String s3Key);

    @GET
    Observable<ResponseBody> getAddressFromLatLon(@Url String Url);

    /**
     * Both kid-coins verification steps send JSON to "claimpoint/..." paths;
     * `verifyOtpForKidCoins` follows with the code.
     */
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    @POST("claimpoint/sendverificationcode")
    Observable<ResponseBody> verifyPhoneForKidCoins(@Header("Authorization") String authToken,
                                                    @Body PostRequestModel postRequestModel);

    /**
     * Posts the verification code as JSON to "claimpoint/verifycode".
     */
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    @POST("claimpoint/verifycode")
    Observable<ResponseBody> verifyOtpForKidCoins(@Header("Authorization") String authToken,
                                                  @Body PostRequestModel postRequestModel);

    /**
     * `getChildListInsideWorkManager` sends the same URL as a `Call`.
     */
    @GET("v1/child-list")
    Observable<ResponseBody> getChildList(@Header("Authorization") String authToken);

    /**
     * `Call` twin of `getChildList`, suited to a synchronous `execute()`.
     */
    @GET("v1/child-list")
    Call<ResponseBody> getChildListInsideWorkManager(@Header("Authorization") String authToken);


    /**
     * Host-root path with no auth header; both values are encoded path segments.
     */
    @GET("/sharing/id/{id}/type/{type}")
    Observable<ResponseBody> getShareUrlResponse(@Path("id") String id,
                                                 @Path("type") String type);

    /**
     * Same URL as `getS3CredentialFromUtils`, but the body is left raw.
     */
    @GET("identity/token/s3")
    Observable<ResponseBody> getS3Credential(@Header("Authorization") String authToken);


    /**
     * The `Call` body is parsed into `RfGetS3Credential`.
     */
    @GET("identity/token/s3")
    Call<RfGetS3Credential> getS3CredentialFromUtils(@Header("Authorization") String authToken);

    /**
     * A different path from the two methods above, and no header at all.
     */
    @GET("getIdentityAndTokenForS3")
    Call<RfGetS3Credential> getS3CredentialFromUtilsWithoutAuth();

    /**
     * `getTagsListFromUtils` requests the same URL, parsed into `RfTag`.
     */
    @GET("v1/categories-ddl")
    Observable<ResponseBody> getTagsList(@Header("Authorization") String authToken);

    /**
     * Typed `Call` version of `getTagsList`.
     */
    @GET("v1/categories-ddl")
    Call<RfTag> getTagsListFromUtils(@Header("Authorization") String authToken);

    @FormUrlEncoded
    @POST("v1/children/{child_id}/moments/list/page/{page}")
    Observable<ResponseBody> getMomentList(@Header("Authorization") String authToken,
                                           @Field("child_id") String token,
                                           @Field("page_index") String page_no);

    /**
     * Child id and page fill the path; the parameter named `token` is the child id.
     */
    @GET("v1/children/{child_id}/moments/list/page/{page}")
    Call<ResponseBody> getMomentListDirect(@Header("Authorization") String authToken,
                                           @Path("child_id") String token,
                                           @Path("page") String page_no);

    /**
     * The resource id is an `int` path segment.
     */
    @GET("v1/commentList/{resource_id}")
    Observable<ResponseBody> getMomentCommentList(@Header("Authorization") String authToken,
                                                  @Path("resource_id") int resource_id);

    /**
     * Sends an `Authorization` header like the others. A null token is skipped by Retrofit, so the
     * request can go out with no header at all.
     */
    @GET("v1/children/{child_id}/moments/list/age/{age}/gender/{gender}/page/{page}")
    Call<ResponseBody> getMomentListDirectWithoutAuth(@Header("Authorization") String authToken,
                                                      @Path("child_id") String token,
                                                      @Path("age") String age,
                                                      @Path("gender") String gender,
                                                      @Path("page") String page);

    /**
     * DELETE with no body; the string id selects the moment.
     */
    @DELETE("v1/moments/delete/{id}")
    Observable<ResponseBody> deleteMoment(@Header("Authorization") String authToken,
                                          @Path("id") String resource_id);

    /**
     * The page is a primitive `int` segment.
     */
    @GET("v1/moments/favourite/page/{page}")
    Observable<ResponseBody> getFavMoments(@Header("Authorization") String authToken,
                                           @Path("page") int page);

    /**
     * `getMomentDraftCall` sends the same URL as a `Call`.
     */
    @GET("v1/moments/draft")
    Observable<ResponseBody> getMomentDraft(@Header("Authorization") String authToken);

    /**
     * `Call` twin of `getMomentDraft`.
     */
    @GET("v1/moments/draft")
    Call<ResponseBody> getMomentDraftCall(@Header("Authorization") String authToken);

    /**
     * The `int` moment id fills the path.
     */
    @GET("v1/moments/detail/{moment_id}")
    Observable<ResponseBody> getMomentDetail(@Header("Authorization") String authToken,
                                             @Path("moment_id") int moment_id);

    /**
     * Thirteen string fields, each dropped when null, so one method covers both drafts and
     * published moments with or without media. The parameter named `token` is sent under
     * `child_id`.
     */
    @FormUrlEncoded
    @POST("v1/moments/create")
    Observable<ResponseBody> createMoment(@Header("Authorization") String authToken,
                                          @Field("is_public") String is_public,
                                          @Field("title") String title,
                                          @Field("description") String description,
                                          @Field("is_draft") String is_draft,
                                          @Field("moment_date") String moment_date,
                                          @Field("child_id") String token,
                                          @Field("resource_id") String resource_id,
                                          @Field("category_id") String category_id,
                                          @Field("other_category") String other_category,
                                          @Field("resource_type_id") String resource_type_id,
                                          @Field("moment_image") String url,
                                          @Field("deleted_media_ids") String deleted_media_ids,
                                          @Field("moment_video") String moment_video);

    /**
     * JSON alternative to `createMoment` on the same path.
     */
    @POST("v1/moments/create")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createMomentNew(@Header("Authorization") String authToken,
                                             @Body PostRequestModel postRequestModel);

    /**
     * JSON body with the caller's token.
     */
    @POST("email/send")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> sendEmail(@Header("Authorization") String authToken,
                                       @Body PostRequestModel postRequestModel);

    /**
     * The comment goes out as JSON.
     */
    @POST("v1/moments/comment")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> setMomentComment(@Header("Authorization") String authToken,
                                              @Body PostRequestModel postRequestModel);

    /**
     * The like state is carried in the JSON body.
     */
    @POST("v1/moments/likes")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> setMomentLikeUnLike(@Header("Authorization") String authToken,
                                                 @Body PostRequestModel postRequestModel);

    /**
     * No auth header. `createOtpNewAfterLogout` sends the same body with a token.
     */
    @POST("v1/auth/generate/otp")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createOtpNew(@Body PostRequestModel postRequestModel);

    /**
     * Adds an `Authorization` header to the `createOtpNew` request.
     */
    @POST("v1/auth/generate/otp")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createOtpNewAfterLogout(@Header("Authorization") String authToken,
                                                     @Body PostRequestModel postRequestModel);

    /**
     * Resend with no auth header.
     */
    @POST("v1/auth/resend/otp")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> resendOtp(@Body PostRequestModel postRequestModel);

    /**
     * Resend endpoint with an `Authorization` header; despite the "create" name, the path is
     * "resend".
     */
    @POST("v1/auth/resend/otp")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> createOtpNewForLogout(@Header("Authorization") String authToken,
                                                   @Body PostRequestModel postRequestModel);

    /**
     * Verification without auth. `verifyOtpNewForLogout` adds the header.
     */
    @POST("v1/auth/verify/otp")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> verifyOtpNew(@Body PostRequestModel postRequestModel);

    /**
     * Token-bearing variant of `verifyOtpNew`.
     */
    @POST("v1/auth/verify/otp")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> verifyOtpNewForLogout(@Header("Authorization") String authToken,
                                                   @Body PostRequestModel postRequestModel);

    /**
     * Logout uses a GET carrying only the token.
     */
    @GET("v1/auth/logout")
    Observable<ResponseBody> logout(@Header("Authorization") String authToken);

    /**
     * The new phone data is sent as JSON.
     */
    @POST("user/update/phone")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> updateOtpNew(@Header("Authorization") String authToken,
                                          @Body PostRequestModel postRequestModel);

    //School
    @GET("v1/school/get-board")
    Observable<ResponseBody> getSchoolFilterBoardList(@Header("Authorization") String authToken);

    /**
     * Token-only GET.
     */
    @GET("v1/school/get-medium")
    Observable<ResponseBody> getSchoolFilterMediumList(@Header("Authorization") String authToken);


    /**
     * List filters are sent as a JSON POST body.
     */
    @POST("hospitalByChild")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> getResourceHospitalList(@Header("Authorization") String authToken,
                                                     @Body PostRequestModel postRequestModel);


    /**
     * Same pattern as `getResourceHospitalList`.
     */
    @POST("schoolByChild")
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    Observable<ResponseBody> getResourceSchoolList(@Header("Authorization") String authToken,
                                                   @Body PostRequestModel postRequestModel);

    /**
     * School id as a string path segment.
     */
    @GET("v1/school/detail/{id}")
    Observable<ResponseBody> getSchoolDetails(@Header("Authorization") String authToken,
                                              @Path("id") String schoolId);


    /**
     * Token-only GET.
     */
    @GET("v1/categories/school-facility")
    Observable<ResponseBody> getSchoolFacility(@Header("Authorization") String authToken);

    //Hospital

    @GET("v1/categories/hospital")
    Observable<ResponseBody> getHospitalCategoryList(@Header("Authorization") String authToken);

    /**
     * The parameter named `schoolId` supplies the hospital id segment.
     */
    @GET("v1/hospital/detail/{id}")
    Observable<ResponseBody> getHospitalDetails(@Header("Authorization") String authToken,
                                                @Path("id") String schoolId);

    /**
     * The page is a primitive `int` path segment.
     */
    @GET("v1/hospital/favourite/page/{page}")
    Observable<ResponseBody> getFavoriteListHospital(@Header("Authorization") String authToken,
                                                     @Path("page") int page);

    /**
     * School counterpart of `getFavoriteListHospital`.
     */
    @GET("v1/school/favourite/page/{page}")
    Observable<ResponseBody> getFavoriteListSchool(@Header("Authorization") String authToken,
                                                   @Path("page") int page);

    /**
     * All three segments are strings that are encoded separately.
     */
    @GET("v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}")
    Observable<ResponseBody> getVaccinationList(@Header("Authorization") String authToken,
                                                @Path("child_id") String child_id,
                                                @Path("tab_name") String tab_name,
                                                @Path("page") String page);

    /**
     * Adds location and date-of-birth segments. Java's `long` is a keyword, so the parameter is
     * named `_long` while the placeholder stays "long".
     */
    @GET("v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}")
    Observable<ResponseBody> getVaccinationListWithoutAuth(@Header("Authorization") String authToken,
                                                           @Path("child_id") String child_id,
                                                           @Path("tab") String tab_name,
                                                           @Path("lat") String lat,
                                                           @Path("long") String _long,
                                                           @Path("dob") String dob,
                                                           @Path("page") String page);

    /**
     * Host-root path with the child and vaccination ids.
     */
    @GET("/v1/children/{child_id}/vaccination-tracker/details/{vaccination_id}")
    Observable<ResponseBody> getVaccinationDetails(@Header("Authorization") String authToken,
                                                   @Path("child_id") String child_id,
                                                   @Path("vaccination_id") String vaccination_id);

    /**
     * Uses a date of birth in the path; the token header is still passed.
     */
    @GET("v1/children/{child_id}/vaccination-tracker/without-login-vaccination/dob/{dob}/vaccination_id/{vaccination_id}")
    Observable<ResponseBody> getVaccinationDetailsWithoutAuth(@Header("Authorization") String authToken,
                                                              @Path("child_id") String child_id,
                                                              @Path("dob") String dob,
                                                              @Path("vaccination_id") String vaccination_id);

    /**
     * Token-only GET.
     */
    @GET("vaccination-terms")
    Observable<ResponseBody> getVaccineTermFromServer(@Header("Authorization") String authToken);


    /**
     * The list is serialized as a JSON array, one element per record; an empty list sends "[]".
     */
    @Headers({"Accept: application/json",
            "Content-type: application/json"})
    @POST("/v1/height-weight/create")
    Observable<ResponseBody> submitHeightWeight(@Header("Authorization") String authToken,
                                                @Body ArrayList<HeightWeightApiModel> heightWeightApiModels);


    /**
     * Host-root GET, token only.
     */
    @GET("/v1/height-weight/child-records")
    Observable<ResponseBody> getAllHeightWeightResponse(@Header("Authorization") String authToken);


    /**
     * Host-root GET, token only.
     */
    @GET("/v1/height-weight/sync-dates")
    Observable<ResponseBody> getAllHeightWeightSyncDate(@Header("Authorization") String authToken);


    /**
     * Host-root GET, token only.
     */
    @GET("/v1/height-weight/health-data")
    Observable<ResponseBody> getAllHeightWeightValidationInfo(@Header("Authorization") String authToken);

    //Pnb Chat

    @FormUrlEncoded
    @POST("updateChatStatus")
    Observable<ResponseBody> updateChatStatus(@Header("Authorization") String authToken,
                                              @Field("chat_status") String chat_status);

    /**
     * Raw-body variant; `getPnbUserListForChat` hits the same URL.
     */
    @GET("getPnbChatUser")
    Observable<ResponseBody> getPnbUser(@Header("Authorization") String authToken);


    /**
     * Same URL as `getPnbUser`, returned as a `Call` and parsed into `SyncContact`.
     */
    @GET("getPnbChatUser")
    Call<SyncContact> getPnbUserListForChat(@Header("Authorization") String authToken);




    //Order
    @GET("/ecom/order/list/page/{page}")
    Observable<ResponseBody> getOrderHistroy(@Header("Authorization") String authToken,
                                             @Path("page") int page);



}
