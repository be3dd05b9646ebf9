/*
 * Turns a string endpoint key and a request model into an RxJava Observable<ResponseBody> from
 * APIInterface, runs it, and hands the raw response text to whichever result listener is attached.
 * Each execute method switches on the key to pick the interface method and its arguments; the
 * e-commerce method switches on a separate selector instead. When a call was chosen and the device
 * is online, it is passed to apiCall. apiCall subscribes off the main thread and delivers on the
 * main thread. It stores the subscription in the shared disposable field and routes the body to
 * fragmentBaseListener if set, otherwise to webApiResultListener. An S3 file download, a lazily
 * built progress dialog and centered toasts share the same context and listener, so
 * setWebApiResultListener should be called before requests are started.
 */
package com.teltero.pinknblue.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customloader.CustomProgress;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumCategoryModel;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

public class BaseMvpPresenter implements WebServiceInterface {

    /**
     * Stored at construction and used for toasts and, cast to Activity, for the progress dialog;
     * the execute methods instead use the context passed to each call.
     */
    private Context context;
    /**
     * Set in apiCall's onSubscribe and handed to listeners with every result; each new request
     * overwrites it.
     */
    Disposable disposable;
    /**
     * Checked before webApiResultListener in apiCall: when non-null it receives every success and
     * failure, and the other listener receives none.
     */
    FragmentBaseListener fragmentBaseListener;
    /**
     * Either this presenter or an injected implementation, returned by getBaseMvpView.
     */
    private WebServiceInterface webServiceInterface;
    /**
     * Created lazily by showProgress and reused for the presenter's lifetime, so there is at most
     * one dialog per presenter.
     */
    private CustomProgress customProgress;
    /**
     * Left unset by the WebServiceInterface constructor; read through initailJUser, which covers
     * that case.
     */
    private JUser jUser;
    /**
     * Receives API results when no fragment listener is set, and is called directly by
     * setFileToDownload when a download completes.
     */
    private WebApiResultListener webApiResultListener;

    /**
     * Keeps the supplied user and makes this presenter its own WebServiceInterface, so
     * getBaseMvpView returns this instance.
     */
    public BaseMvpPresenter(Context context, JUser jUser) {
        this.context = context;
        this.jUser = jUser;
        webServiceInterface = this;


    }

    /**
     * Same as the two-argument form, but the user is obtained from JUser.getInstance(context)
     * rather than passed in.
     */
    public BaseMvpPresenter(Context context) {
        this.context = context;
        this.jUser = JUser.getInstance(context);
        webServiceInterface = this;


    }

    /**
     * Routes getBaseMvpView to an external WebServiceInterface; jUser is not assigned here, which
     * is the case initailJUser falls back for.
     */
    public BaseMvpPresenter(Context context, WebServiceInterface webServiceInterface) {
        this.context = context;
        this.webServiceInterface = webServiceInterface;
    }

    public WebServiceInterface getBaseMvpView() {
        return webServiceInterface;
    }

    /**
     * Returns the stored user, or when none was set looks one up through
     * JUser.getInstance(context) on each call without saving it in the field.
     */
    public JUser initailJUser() {
        if (jUser == null) {
            return JUser.getInstance(context);
        }
        return jUser;
    }

    /**
     * Handles PUT requests. Only the child-update key is recognised; any other key leaves the
     * observable null, so no request is made and no listener is called. The child fields and the
     * location fields of postRequestModel are passed one by one in the order updateChild takes
     * them.
     */
    @Override
    public void executePutApiCall(Context activity, String apiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {


        try {
            Observable<ResponseBody> responseBodyObservable = null;
            // The API proxy is built from APIClient on every call, using the context passed to
            // this method rather than the stored one.
            APIInterface apiInterface = APIClient.getClient(activity).create(APIInterface.class);

            switch (apiName) {
                case "v1/child/{child_id}":
                    responseBodyObservable = apiInterface.updateChild(postRequestModel.auth,
                            postRequestModel.childId,
                            postRequestModel.name,
                            postRequestModel.childPic,
                            postRequestModel.dob,
                            postRequestModel.genderId,
                            postRequestModel.othersInfo,
                            postRequestModel.relationId,
                            postRequestModel.locationLatitude,
                            postRequestModel.locationLongitude,
                            postRequestModel.locationAddressTitle,
                            postRequestModel.locationNumber,
                            postRequestModel.locationStreet2,
                            postRequestModel.locationCity,
                            postRequestModel.locationState,
                            postRequestModel.locationCountry,
                            postRequestModel.locationPin

                    );


                    break;


            }

            // A null observable means the key matched no case. When offline, only the progress
            // dialog is closed: neither listener hears about the request, so a screen waiting for
            // a result gets no callback.
            if (responseBodyObservable != null) {
                if (Utils.checkInternetConnection(activity)) {
                    apiCall(responseBodyObservable, apiName, commonValueModel);
                } else {
                    dismissProgress(false);
                }

            }
        } catch (Exception e) {
            // Exceptions while building the call, such as the NullPointerException from reading a
            // field of a null model, only close the dialog here; no toast is shown.
            dismissProgress(false);
        }

    }

    /**
     * Handles GET requests by matching apiName against literal endpoint keys. The match is exact
     * and case-sensitive, so the caller must pass the same string with slashes and braces, e.g.
     * "v1/child-list" and not "/v1/child-list". An unmatched key falls to the default branch,
     * leaves the observable null and returns without closing the progress dialog or calling a
     * listener.
     */
    @Override
    public void executeGetApiCall(Context activity, String apiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {

        try {
            Observable<ResponseBody> responseBodyObservable = null;
            // This local user shadows the field and supplies the header for the cases that use
            // jUser.getHeader() instead of getRequestModel.auth (review list and school detail).
            JUser jUser = JUser.getInstance(activity);
            APIInterface apiInterface = APIClient.getClient(activity).create(APIInterface.class);
            // Logs only the endpoint name before dispatch; the request model is not written to the
            // debug log.
            Log.d("JSON", " GETREQUEST" + apiName);
            // A null apiName makes the string switch throw NullPointerException, which the catch
            // below turns into a dismissed dialog and a toast of the exception message.
            switch (apiName) {
                case "getCloudUrl/{s3Key}":

                    responseBodyObservable = apiInterface.getCloudUrl(
                            getRequestModel.auth, getRequestModel.s3Key);

                    break;
                // Cart and wishlist removal are sent through this GET path with only auth and the
                // product id.
                case "/ecom/item/cart/remove/{product_id}":
                    responseBodyObservable = apiInterface.removeFromCartList(
                            getRequestModel.auth, getRequestModel.productId);

                    break;
                case "/ecom/item/wishlist/remove/{product_id}":
                    responseBodyObservable = apiInterface.removeFromWishList(
                            getRequestModel.auth, getRequestModel.productId);

                    break;
                case "/ecom/item/wishlist/list/page/{page}}":
                    responseBodyObservable = apiInterface.getWishListItems(
                            getRequestModel.auth, getRequestModel.pageIndex);

                    break;
                // The model carries several page fields (pageIndex, pageIndexInt, page); each case
                // reads the one its interface method takes, so the caller must fill the field that
                // matches the key it sends.
                case "/ecom/item/cart/list/page/{page}":
                    responseBodyObservable = apiInterface.getCartItems(
                            getRequestModel.auth, getRequestModel.pageIndex);

                    break;
                case "/ecom/color":
                    responseBodyObservable = apiInterface.getEcomColors(
                            getRequestModel.auth);

                    break;

                case "/ecom/order/list/page/{page}":
                    responseBodyObservable = apiInterface.getOrderHistroy(
                            getRequestModel.auth, getRequestModel.page);
                    break;
                case "identity/token/s3":
                    responseBodyObservable = apiInterface.getS3Credential(getRequestModel.auth);
                    break;
                case "getInvitationListbyMobileNumber/{mobileNumber}":

                    responseBodyObservable = apiInterface.getInvitationResponse(getRequestModel.auth, getRequestModel.mobileNo);

                    break;
                // The home blog list passes gender, while the category list below passes genderId
                // and also page; the keys differ only in the category segment, yet send different
                // argument sets.
                case "blog/child/{child_id}/gender/{gender}/age/{age}":

                    responseBodyObservable = apiInterface.getHomeBlogList(getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.gender,
                            getRequestModel.age);

                    break;

                case "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":

                    responseBodyObservable = apiInterface.getBlogDetailsList(getRequestModel.auth,
                            getRequestModel.categoryId,
                            getRequestModel.childId,
                            getRequestModel.genderId,
                            getRequestModel.age,
                            getRequestModel.page);

                    break;

                case "v1/child-list":
                    responseBodyObservable = apiInterface.getChildList(getRequestModel.auth);

                    break;

                case "parentslist/{child_id}":
                    responseBodyObservable = apiInterface.getParentsByChildId(
                            getRequestModel.auth, getRequestModel.childIdInt);

                    break;

                case "invitation/detail/{uuid}":
                    responseBodyObservable = apiInterface.getInvitationResponseBYUUID(
                            getRequestModel.auth, getRequestModel.uuid);

                    break;

                // Uses the header of the locally looked-up user, so whatever is in
                // getRequestModel.auth is not sent for this key.
                case "v1/review-list/resource/{resource}/resource_type/{resource_type}":
                    responseBodyObservable = apiInterface.getReviewList(
                            jUser.getHeader(),
                            getRequestModel.resource,
                            getRequestModel.resourceType);
                    break;

                case "v1/hospital/detail/{id}":

                    responseBodyObservable = apiInterface.getHospitalDetails(getRequestModel.auth, getRequestModel.resourceId);

                    break;

                case "updateNotificationAsRead/{id}":
                    responseBodyObservable = apiInterface.updateReadStatus(
                            getRequestModel.auth,
                            getRequestModel.resourceId);
                    break;

                case "forum/view/{forum_id}":

                    responseBodyObservable = apiInterface.getForumViewList(getRequestModel.auth, getRequestModel.forumId);

                    break;

                case "forum/like/{forum_id}":

                    responseBodyObservable = apiInterface.getForumLikeList(getRequestModel.auth, getRequestModel.forumId);

                    break;

                case "getPnbChatUser":
                    responseBodyObservable = apiInterface.getPnbUser(getRequestModel.auth);
                    break;

                case "video/favourite/page_index/{page_index}":
                    responseBodyObservable = apiInterface.getFavoriteVideoList(
                            getRequestModel.auth,
                            getRequestModel.pageIndexInt
                    );
                    break;

                case "blog/favourite/page_index/{page_index}":
                    responseBodyObservable = apiInterface.getFavoriteBlogList(
                            getRequestModel.auth,
                            getRequestModel.pageIndexInt
                    );
                    break;

                case "user/favourite/group":
                    responseBodyObservable = apiInterface.getFavoritesList(getRequestModel.auth);
                    break;

                case "notificationSettings/{user_id}":
                    responseBodyObservable = apiInterface.getPushNotificationSettings(
                            getRequestModel.auth,
                            getRequestModel.userId
                    );

                    break;

                // This key and "getuserdetail/{user_id}" below differ in case and wording and call
                // different interface methods, so callers must use the exact spelling for the
                // response they expect.
                case "userDetail/{user_id}":

                    responseBodyObservable = apiInterface.getUserDetails(getRequestModel.auth, getRequestModel.userId);

                    break;

                case "getuserdetail/{user_id}":

                    responseBodyObservable = apiInterface.getUserDetail(getRequestModel.auth, getRequestModel.userId);

                    break;

                // For this key the child id is read from getRequestModel.userId, not childId, so
                // the caller puts the child's id in userId.
                case "child_detail/{child_id}":

                    responseBodyObservable = apiInterface.getChildDetail(getRequestModel.auth, getRequestModel.userId);

                    break;

                // Not an endpoint path: getRequestModel.url is passed straight through with no
                // auth argument.
                case "GET_ADDRESS_LOCATION":

                    responseBodyObservable = apiInterface.getAddressFromLatLon(getRequestModel.url);

                    break;
                case " /user/{uuid}/verifyemail":

                    responseBodyObservable = apiInterface.getVerifyEmail(getRequestModel.uuid);

                    break;

                case "reminderDetail/{id}":

                    responseBodyObservable = apiInterface.getEditReminderData(getRequestModel.auth, getRequestModel.id);

                    break;

                case "reminderByChild/child_id/{child_id}":
                    responseBodyObservable = apiInterface.getReminderList(getRequestModel.auth, getRequestModel.childId);
                    break;

                case "getCategoriesByResourceId/{id}":
                    responseBodyObservable = apiInterface.getLanguageFilterListForVideo(
                            getRequestModel.auth,
                            getRequestModel.id);
                    break;

                case "v1/school/get-medium":
                    responseBodyObservable = apiInterface.getSchoolFilterMediumList(getRequestModel.auth);
                    break;

                case "v1/school/get-board":
                    responseBodyObservable = apiInterface.getSchoolFilterBoardList(getRequestModel.auth);
                    break;

                case "getCity":

                    responseBodyObservable = apiInterface.getFilterCityList(getRequestModel.auth);

                    break;

                // The see-all favourites search sends the keyword together with pageIndex.
                case "userFavouriteList/page_index/{page_index}/search/{keyword}":
                    responseBodyObservable = apiInterface.getFavoriteListSeeAll(
                            getRequestModel.auth,
                            getRequestModel.pageIndex,
                            getRequestModel.keyword

                    );
                    break;

                // Three similar favourite keys (userFavourite, user/favourite, userFavouriteList
                // above) each map to their own interface method.
                case "userFavourite/page_index/{page_index}":
                    responseBodyObservable = apiInterface.getFavoriteList(
                            getRequestModel.auth,
                            getRequestModel.pageIndex);
                    break;

                case "user/favourite/page_index/{page_index}":
                    responseBodyObservable = apiInterface.getFavoriteListOnProfile(
                            getRequestModel.auth,
                            getRequestModel.pageIndex);
                    break;

                case "forumFavourite/page_index/{page_index}":
                    responseBodyObservable = apiInterface.getForumFavouriteList(
                            getRequestModel.auth,
                            getRequestModel.pageIndex);
                    break;

                // Hospital and school favourites read the integer page field pageIndexInt.
                case "v1/hospital/favourite/page/{page}":
                    responseBodyObservable = apiInterface.getFavoriteListHospital(
                            getRequestModel.auth,
                            getRequestModel.pageIndexInt);
                    break;

                case "v1/school/favourite/page/{page}":
                    responseBodyObservable = apiInterface.getFavoriteListSchool(
                            getRequestModel.auth,
                            getRequestModel.pageIndexInt);
                    break;



                // Trending blogs pass genderId and page, matching the category list rather than
                // the home list.
                case "blog/trending/child/{child_id}/gender/{gender}/age/{age}":
                    responseBodyObservable = apiInterface.getTrendingBlogList(
                            getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.genderId,
                            getRequestModel.age,
                            getRequestModel.page);
                    break;

                case "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}":
                    responseBodyObservable = apiInterface.getVideoDetailsList(
                            getRequestModel.auth,
                            getRequestModel.channelId,
                            getRequestModel.childId,
                            getRequestModel.genderId,
                            getRequestModel.age,
                            getRequestModel.page);
                    break;

                case "video/category/list/child/{child_id}":
                    responseBodyObservable = apiInterface.getVideoCategoryList(
                            getRequestModel.auth,
                            getRequestModel.childId);
                    break;

                case "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                    responseBodyObservable = apiInterface.getVideoDetailsCategoryList(
                            getRequestModel.auth,
                            getRequestModel.categoryId,
                            getRequestModel.childId,
                            getRequestModel.genderId,
                            getRequestModel.age,
                            getRequestModel.page);
                    break;

                case "notificationByChild/{page_index}":
                    responseBodyObservable = apiInterface.getNotificationByChildList(
                            getRequestModel.auth,
                            getRequestModel.pageIndex);
                    break;

                // Trending videos pass gender, while trending blogs pass genderId, so the caller
                // fills the matching field for each.
                case "video/trending/child/{child_id}/gender/{gender}/age/{age}":
                    responseBodyObservable = apiInterface.getTrendingVideoList(
                            getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.gender,
                            getRequestModel.age,
                            getRequestModel.page);
                    break;

                case "video/channel/list/child/{child_id}/gender/{gender}/age/{age}":
                    responseBodyObservable = apiInterface.getVideoChannelsList(
                            getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.gender,
                            getRequestModel.age,
                            getRequestModel.page);
                    break;

                // The home video list sends tag in place of a page value.
                case "video/child/{child_id}/gender/{gender}/age/{age}/{tag}":
                    responseBodyObservable = apiInterface.getHomeVideoList(
                            getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.gender,
                            getRequestModel.age,
                            getRequestModel.tag);
                    break;

                // The tab segment is filled from getRequestModel.type and the page from pageIndex.
                case "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}":
                    responseBodyObservable = apiInterface.getVaccinationList(
                            getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.type,
                            getRequestModel.pageIndex);
                    break;

                case "v1/categories-ddl":
                    responseBodyObservable = apiInterface.getTagsList(
                            getRequestModel.auth);
                    break;


                case "v1/moments/detail/{moment_id}":
                    responseBodyObservable = apiInterface.getMomentDetail(
                            getRequestModel.auth,
                            getRequestModel.momentId);
                    break;

                // Moment comments read the integer resourceInt field, not resourceId.
                case "v1/commentList/{resource_id}":
                    responseBodyObservable = apiInterface.getMomentCommentList(
                            getRequestModel.auth,
                            getRequestModel.resourceInt);
                    break;

                case "v1/moments/favourite/page/{page}":
                    responseBodyObservable = apiInterface.getFavMoments(
                            getRequestModel.auth,
                            getRequestModel.page);
                    break;

                case "v1/moments/draft":
                    responseBodyObservable = apiInterface.getMomentDraft(
                            getRequestModel.auth);
                    break;

                // Moment deletion is sent through this GET dispatcher; executeDeleteApiCall only
                // knows the reminder key.
                case "v1/moments/delete/{id}":
                    responseBodyObservable = apiInterface.deleteMoment(
                            getRequestModel.auth,
                            getRequestModel.id);
                    break;

                case "v1/categories/hospital":
                    responseBodyObservable = apiInterface.getHospitalCategoryList(
                            getRequestModel.auth);
                    break;

                case "getForumsByCategory/{category_id}":
                    responseBodyObservable = apiInterface.getForumByCategory(
                            getRequestModel.auth,
                            getRequestModel.categoryId);
                    break;

                // The key carries a literal 0 as category id, so only forumId varies for this
                // request.
                case "getForumsById/category_id/0/forum_id/{forum_id}":
                    responseBodyObservable = apiInterface.getForumDetailById(
                            getRequestModel.auth,
                            getRequestModel.forumId);
                    break;

                // Forum comments read forumIdInt, while the detail case above reads forumId.
                case "getCommentsByForum/{forum_id}":
                    responseBodyObservable = apiInterface.getForumCommentByTopic(
                            getRequestModel.auth,
                            getRequestModel.forumIdInt);
                    break;

                case "getCategoriesForForum/{child_id}":
                    responseBodyObservable = apiInterface.getForumCategoryList(
                            getRequestModel.auth,
                            getRequestModel.childId);
                    break;

                // The shorter key calls setUnVideoFavorite with the id alone; the longer key below
                // adds getRequestModel.blog and calls setUnFavorite.
                case "unfavourite/{id}":
                    responseBodyObservable = apiInterface.setUnVideoFavorite(
                            getRequestModel.auth,
                            getRequestModel.id);
                    break;

                case "unfavourite/{id}/{blog}":
                    responseBodyObservable = apiInterface.setUnFavorite(
                            getRequestModel.auth,
                            getRequestModel.id,
                            getRequestModel.blog);
                    break;

                case "v1/school/detail/{id}":
                    responseBodyObservable = apiInterface.getSchoolDetails(
                            jUser.getHeader(),
                            getRequestModel.id);
                    break;

                // E-commerce categories read the integer genderInt and ageInt fields rather than
                // gender and age.
                case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                    responseBodyObservable = apiInterface.getECommerceCategory(
                            getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.genderInt,
                            getRequestModel.ageInt);
                    break;

                case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                    responseBodyObservable = apiInterface.getECommerceSubCategory(
                            getRequestModel.auth,
                            getRequestModel.childId,
                            getRequestModel.genderInt,
                            getRequestModel.ageInt,
                            getRequestModel.categoryId);

                    break;

                case "/ecom/product/detail/{id}":
                    responseBodyObservable = apiInterface.getProductItem(
                            getRequestModel.auth,
                            getRequestModel.id);

                    break;

                default:
                    break;

            }

            // As in the PUT path, the request runs only when a case produced an observable and the
            // device is online.
            if (responseBodyObservable != null) {
                if (Utils.checkInternetConnection(activity)) {
                    apiCall(responseBodyObservable, apiName, commonValueModel);
                } else {
                    dismissProgress(false);
                }

            }
        } catch (Exception e) {
            // Here the failure is also shown to the user as a centered long toast of the exception
            // message.
            dismissProgress(false);
            showLongToast(e.getMessage());
        }

    }

    /**
     * Downloads the S3 object named picKey into the Moments directory under the same name and, on
     * completion, asks the result listener to open a sharing dialog with the key and the
     * category's name. The transfer is asynchronous: the method returns once the listener is
     * attached, so the surrounding try covers only setup and not the callbacks.
     */
    @Override
    public void setFileToDownload(Context context, final String picKey, final ForumCategoryModel forumCategoryModel) {

        try {

            // With isShow false this creates the cancellable dialog if none exists, or reuses one
            // already showing, without displaying it.
            showProgress(false, true, true);

            // The key is used unchanged as the file name: picKey "a.jpg" becomes the directory
            // returned for "/PinknBlu/Moments" followed by "/a.jpg".
            File file = new File(Utils.makeNewDirectoryReturnFile("/PinknBlu/Moments") + "/" + picKey);

            URLEncoder.encode(picKey, "utf-8");
            TransferUtility transferUtility = TransferUtility.builder()
                    .context(context)
                    .s3Client(Utils.getAmazonS3Client())
                    .build();

            // The bucket comes from Utils and the object key is picKey as given; the returned
            // observer reports the transfer's progress.
            TransferObserver observer = transferUtility.download(Utils.getBucketName(), picKey, file);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // States are compared by their name strings; COMPLETED closes the dialog and
                    // then calls webApiResultListener, which must already be set because this runs
                    // after the method has returned.
                    if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                        dismissProgress(false);
                        webApiResultListener.onOpenSharingDialog(picKey, forumCategoryModel.getName());

                    } else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                // Transfer errors only close the dialog; the result listener is not told.
                @Override
                public void onError(int id, Exception ex) {
                    dismissProgress(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*----------------------------- ECOM API's ------------------------------------------------*/
    public void executePostApiCallForECom(Context activity, String apiName, ProductQueryModel postRequestModel, CommonValueModel commonValueModel, String which_one) {
        // Requests an e-commerce product list with the whole ProductQueryModel as body. The
        // endpoint is chosen by which_one, not apiName: "home" and "see_all" both use the offer
        // list, anything else the plain product list. apiName only labels the result handed to the
        // listener. The default branch always assigns, so every call here makes a request when
        // online. The user lookup is outside the try, so an exception from it reaches the caller.
        JUser jUser = JUser.getInstance(activity);
        try {

            APIInterface apiInterface = APIClient.getClient(activity).create(APIInterface.class);
            Observable<ResponseBody> responseBodyObservable = null;

            // A null which_one throws inside the try and ends in a dismissed dialog and a toast.
            switch (which_one) {
                case "home":
                    // Authorisation comes from the looked-up user's header, not from the model.
                    responseBodyObservable = apiInterface.getProductOfferList(jUser.getHeader(),
                            postRequestModel);
                    break;
                case "see_all":
                    responseBodyObservable = apiInterface.getProductOfferList(jUser.getHeader(),
                            postRequestModel);
                    break;
                default:
                    responseBodyObservable = apiInterface.getProductList(jUser.getHeader(),
                            postRequestModel);

                    break;


            }


            if (responseBodyObservable != null) {
                if (Utils.checkInternetConnection(activity)) {
                    apiCall(responseBodyObservable, apiName, commonValueModel);
                } else {
                    dismissProgress(false);
                }

            }
        } catch (Exception e) {
            dismissProgress(false);
            showLongToast(e.getMessage());
        }

    }

    /*----------------------------- End ECOM API's ------------------------------------------------*/

    @Override
    public void executeDeleteApiCall(Context activity, String apiName, DeleteRequestModel deleteRequestModel, CommonValueModel commonValueModel) {
        // Handles DELETE requests; only "reminder/{id}" is recognised, sending
        // deleteRequestModel.auth and id. Any other key makes no request and calls no listener.
        JsonObject rootObject = new JsonObject();
        try {
            Observable<ResponseBody> responseBodyObservable = null;
            APIInterface apiInterface = APIClient.getClient(activity).create(APIInterface.class);

            switch (apiName) {
                case "reminder/{id}":
                    responseBodyObservable = apiInterface.deleteReminder(
                            deleteRequestModel.auth, deleteRequestModel.id);
                    break;

            }

            if (responseBodyObservable != null) {
                if (Utils.checkInternetConnection(activity)) {
                    apiCall(responseBodyObservable, apiName, commonValueModel);
                } else {
                    dismissProgress(false);
                }

            }
        } catch (Exception e) {
            // Failures close the dialog without a toast, as in the PUT path.
            dismissProgress(false);
        }

    }

    /**
     * Handles POST requests for login, OTP, invitations, profile, forum, moment, search,
     * e-commerce and child-creation keys. Like GET, it matches apiName exactly; unlike GET, an
     * unknown key reaches the default branch, which closes the dialog and shows the toast "API
     * post case not handled". Several cases choose between two interface methods based on a model
     * field.
     */
    @Override
    public void executePostApiCall(Context activity, String apiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {

        JsonObject rootObject = new JsonObject();
        // Looked up for hospitalByChild and schoolByChild, which send this user's header instead
        // of postRequestModel.auth.
        JUser jUser = JUser.getInstance(activity);
        try {
            Log.d("JSON", " POSTREQUEST" + apiName);
            APIInterface apiInterface = APIClient.getClient(activity).create(APIInterface.class);
            Observable<ResponseBody> responseBodyObservable = null;

            switch (apiName) {
                // Login and social signup send the whole model as the body, with no separate auth
                // argument.
                case "/user/login":
                    responseBodyObservable = apiInterface.doLogin(postRequestModel);
                    break;
                case "user/signup":
                    responseBodyObservable = apiInterface.doSocialLogin(postRequestModel);
                    break;
                case "acceptInvitation":
                    responseBodyObservable = apiInterface.acceptInvitation(
                            postRequestModel.auth,
                            postRequestModel.invitationId);
                    break;
                case "rejectInvitation":
                    responseBodyObservable = apiInterface.rejectInvitation(
                            postRequestModel.auth,
                            postRequestModel.invitationId);
                    break;
                // The OTP request builds its JSON body by hand from phone and country_code only;
                // no other model field is sent.
                case "createOTP":
                    rootObject.addProperty("phone", postRequestModel.phone);
                    rootObject.addProperty("country_code", postRequestModel.country_code);
                    responseBodyObservable = apiInterface.createOtp(rootObject);
                    break;
                // Verification passes phone, country code and OTP to verifyOtp as separate
                // arguments.
                case "verifyOTP":
                    rootObject.addProperty("phone", postRequestModel.phone);
                    responseBodyObservable = apiInterface.verifyOtp(
                            postRequestModel.phone,
                            postRequestModel.country_code,
                            postRequestModel.otp);
                    break;
                // Google registration passes the profile fields and Google id individually along
                // with auth.
                case "REGISTER_USER_GOOGLE":
                    responseBodyObservable = apiInterface.loginWithGoogle(postRequestModel.auth,
                            postRequestModel.firstName,
                            postRequestModel.lastName,
                            postRequestModel.userId,
                            postRequestModel.email,
                            postRequestModel.googlePicUrl,
                            postRequestModel.googleId
                    );
                    break;
                case "initialContactSync":

                    break;
                case "updateContactSync":

                    break;
                case "REGISTER_USER_FACEBOOK":

                    break;
                case "/ecom/product/list":

                    break;

                case "updateUserProfile":
                    // isForImage selects the variant that also sends parent_pic_key; when false
                    // the profile is updated from names and email only.
                    if (postRequestModel.isForImage) {
                        responseBodyObservable = apiInterface.createUpdateUserProfileRBWithImage(postRequestModel.auth,
                                postRequestModel.firstName,
                                postRequestModel.lastName,
                                postRequestModel.email,
                                postRequestModel.parent_pic_key

                        );
                    } else {
                        responseBodyObservable = apiInterface.createUpdateUserProfileRBWithOutImage(postRequestModel.auth,
                                postRequestModel.firstName,
                                postRequestModel.lastName,
                                postRequestModel.email


                        );
                    }

                    break;
                case "removeParents/{user_child_rel_id}":
                    responseBodyObservable = apiInterface.removeParent(
                            postRequestModel.auth,
                            postRequestModel.parentId);
                    break;
                // Device registration sends user id, token, unique id, type, model, OS and version
                // as separate arguments.
                case "register_device":

                    responseBodyObservable = apiInterface.registerDeviceTokenNew(
                            postRequestModel.auth,
                            postRequestModel.userId,
                            postRequestModel.deviceToken,
                            postRequestModel.deviceUniqueId,
                            postRequestModel.deviceType,
                            postRequestModel.deviceModel,
                            postRequestModel.deviceOs,
                            postRequestModel.version);
                    break;

                // Favourite toggling sends auth plus the whole model as body.
                case "favourite":
                    responseBodyObservable = apiInterface.setResourceLikeUnLike(postRequestModel.auth, postRequestModel);
                    break;

                case "forumComments":
                    // A non-null attachment selects the media upload, which sends only auth and
                    // the attachment; forumId and comment are then not passed separately.
                    if (postRequestModel.attachment != null) {
                        responseBodyObservable = apiInterface.sendForumCommentWithMedia(
                                postRequestModel.auth,
                                postRequestModel.attachment);

                    } else {
                        responseBodyObservable = apiInterface.sendForumComment(
                                postRequestModel.auth,
                                postRequestModel.forumId,
                                postRequestModel.comment);

                    }

                    break;

                case "v1/write-a-review":
                    responseBodyObservable = apiInterface.onWriteAReviewDone(postRequestModel.auth, postRequestModel);
                    break;

                case "invitation":

                    responseBodyObservable = apiInterface.sendInvitationToParent(
                            postRequestModel.auth,
                            postRequestModel.name,
                            postRequestModel.mobileNumber,
                            postRequestModel.childMultiple,
                            postRequestModel.relationIdInt,
                            postRequestModel.email,
                            postRequestModel.otherRelationship);

                    break;

                case "forums":


                    responseBodyObservable = apiInterface.createForum(
                            postRequestModel.auth,
                            postRequestModel.categoryIdInt,
                            postRequestModel.topic,
                            postRequestModel.imageKey);

                    break;

                case "searchForums":
                    responseBodyObservable = apiInterface.getForumSeeAll(
                            postRequestModel.auth,
                            postRequestModel.pageIndexInt,
                            postRequestModel.keyword);
                    break;

                case "userForums":

                    // When childIdInt is set, the request also carries the child id through
                    // followForumCategoryAndViewCount; otherwise setViewCount sends only id,
                    // status and type.
                    if (postRequestModel.childIdInt != null) {
                        responseBodyObservable = apiInterface.followForumCategoryAndViewCount(postRequestModel.auth,
                                postRequestModel.categoryForumCommentId,
                                postRequestModel.status,
                                postRequestModel.type,
                                postRequestModel.childIdInt
                        );
                    } else {
                        responseBodyObservable = apiInterface.setViewCount(postRequestModel.auth,
                                postRequestModel.categoryForumCommentId,
                                postRequestModel.status,
                                postRequestModel.type
                        );
                    }

                    break;

                case "searchAll":

                    // TextUtils.isEmpty treats null and "" alike, so either sends the home search
                    // with isHome; any other keyword, even " ", uses the keyword search.
                    if (TextUtils.isEmpty(postRequestModel.keyword)) {
                        responseBodyObservable = apiInterface.getGlobalSearchResultHome(
                                postRequestModel.auth,
                                postRequestModel.isHome,
                                postRequestModel.childId);
                    } else {
                        responseBodyObservable = apiInterface.getGlobalSearchResultWithKeyword(
                                postRequestModel.auth,
                                postRequestModel.keyword,
                                postRequestModel.childId);
                    }

                    break;

                case "v1/moments/comment":
                    responseBodyObservable = apiInterface.setMomentComment(
                            postRequestModel.auth,postRequestModel);
                    break;

                case "v1/moments/likes":
                    responseBodyObservable = apiInterface.setMomentLikeUnLike(postRequestModel.auth,
                            postRequestModel);
                    break;

                case "invitefriends":
                    responseBodyObservable = apiInterface.inviteFriends(
                            postRequestModel.auth,
                            postRequestModel.phone,
                            postRequestModel.name);
                    break;

                // Blog and video search share child, keyword, gender, age range and pageIndex;
                // video also sends languageId and tag.
                case "blogByChild":
                    responseBodyObservable = apiInterface.getBlogSearchResult(
                            postRequestModel.auth,
                            postRequestModel.childId,
                            postRequestModel.keyword,
                            postRequestModel.gender,
                            postRequestModel.ageFrom,
                            postRequestModel.ageTo,
                            postRequestModel.pageIndex);
                    break;


                case "videoByChild":
                    responseBodyObservable = apiInterface.getVideoSearchResult(
                            postRequestModel.auth,
                            postRequestModel.childId,
                            postRequestModel.keyword,
                            postRequestModel.languageId,
                            postRequestModel.gender,
                            postRequestModel.ageFrom,
                            postRequestModel.ageTo,
                            postRequestModel.pageIndex,
                            postRequestModel.tag);
                    break;

                case "notificationSettings":
                    responseBodyObservable = apiInterface.onSetNotificationSettings(
                            postRequestModel.auth,
                            postRequestModel.userId,
                            postRequestModel.toneName,
                            postRequestModel.toneUrl,
                            postRequestModel.vibration,
                            postRequestModel.resource_type_id
                    );
                    break;

                case "updateChatStatus":
                    responseBodyObservable = apiInterface.updateChatStatus(
                            postRequestModel.auth,
                            postRequestModel.chatStatus
                    );
                    break;

                case "updateJabberId":
                    responseBodyObservable = apiInterface.sendJabberId(
                            postRequestModel.auth,
                            postRequestModel.userId,
                            postRequestModel.jabberId);

                    break;

                // Adding to cart or wishlist sends the nested wishListAddModel as the body.
                case "/ecom/item/add":
                    responseBodyObservable = apiInterface.addToCartOrWishList(
                            postRequestModel.auth, postRequestModel.wishListAddModel);

                    break;

                // Uses the nested productQueryModel and the model's auth, unlike
                // executePostApiCallForECom, which uses the user header.
                case "ecom/product/offer":
                    responseBodyObservable = apiInterface.getProductOfferList(
                            postRequestModel.auth, postRequestModel.productQueryModel);

                    break;

                case "hospitalByChild":

                    responseBodyObservable = apiInterface.getResourceHospitalList(jUser.getHeader(), postRequestModel);
                    break;

                case "schoolByChild":
                    responseBodyObservable = apiInterface.getResourceSchoolList(jUser.getHeader(),
                            postRequestModel);

                    break;

                // is_draft and is_public travel as separate fields, so drafts and published
                // moments use the same key.
                case "v1/moments/create":
                    responseBodyObservable = apiInterface.createMoment(
                            postRequestModel.auth, postRequestModel.is_public,
                            postRequestModel.title,
                            postRequestModel.description,
                            postRequestModel.is_draft,
                            postRequestModel.moment_date,
                            postRequestModel.childId,
                            postRequestModel.resource_id,
                            postRequestModel.category_id,
                            postRequestModel.other_category,
                            postRequestModel.resource_type_id,
                            postRequestModel.moment_image,
                            postRequestModel.deleted_media_ids,
                            postRequestModel.moment_video
                    );

                    break;

                // childId is sent both as its own argument and inside the model passed as body.
                case "v1/children/{child_id}/vaccination-tracker/update":
                    responseBodyObservable = apiInterface.onVaccinationDoseDone(
                            postRequestModel.auth
                            , postRequestModel.childId
                            , postRequestModel);
                    break;

                // Child creation also sends first and last names and locationStreet, which the PUT
                // update path does not pass.
                case "v1/child":

                    responseBodyObservable = apiInterface.createChildProfile(
                            postRequestModel.auth,
                            postRequestModel.first_name,
                            postRequestModel.last_name,
                            postRequestModel.name,
                            postRequestModel.childPic,
                            postRequestModel.dob,
                            postRequestModel.genderId,
                            postRequestModel.othersInfo,
                            postRequestModel.relationId,
                            postRequestModel.locationLatitude,
                            postRequestModel.locationLongitude,
                            postRequestModel.locationAddressTitle,
                            postRequestModel.locationNumber,
                            postRequestModel.locationStreet,
                            postRequestModel.locationStreet2,
                            postRequestModel.locationCity,
                            postRequestModel.locationState,
                            postRequestModel.locationCountry,
                            postRequestModel.locationPin

                    );

                    break;

                // The moment list pages through pageIndex for the given childId.
                case "v1/children/{child_id}/moments/list/page/{page}":
                    responseBodyObservable = apiInterface.getMomentList(
                            postRequestModel.auth,
                            postRequestModel.childId,
                            postRequestModel.pageIndex);
                    break;


                default:
                    dismissProgress(false);
                    showLongToast("API post case not handled");
                    break;

            }


            if (responseBodyObservable != null) {
                if (Utils.checkInternetConnection(activity)) {
                    apiCall(responseBodyObservable, apiName, commonValueModel);
                } else {
                    dismissProgress(false);
                }

            }
        } catch (Exception e) {
            dismissProgress(false);
            showLongToast(e.getMessage());
        }

    }

    /**
     * Sets the listener that apiCall falls back to when fragmentBaseListener is null and that
     * setFileToDownload calls on completion. Only the reference changes, and callbacks read the
     * field when they fire, so requests already in flight report to the new listener.
     */
    @Override
    public void setWebApiResultListener(WebApiResultListener webApiResultListener) {
        this.webApiResultListener = webApiResultListener;
    }

    /**
     * Runs the observable with subscription work on the computation scheduler, callbacks on the
     * Android main thread and disposal on io. The Disposable is stored in the shared field on
     * subscribe, so with overlapping requests it holds the most recent one, and each callback
     * passes the field's current value. Results go to fragmentBaseListener if non-null, else to
     * webApiResultListener, else nowhere.
     */
    private void apiCall(Observable<ResponseBody> responseBodyObservable, String apiName, CommonValueModel commonValueModel) {
        responseBodyObservable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory and consumes it; an
                            // exception here or in a listener is only logged, so no failure
                            // callback follows.
                            String response = responseBody.string();
                            if (fragmentBaseListener != null) {
                                // Fragment listeners take priority; commonValueModel goes back
                                // unchanged so the caller can match the reply to its request.
                                fragmentBaseListener.onFragmentApiSuccess(response, apiName, disposable, commonValueModel);
                            } else if (webApiResultListener != null) {
                                webApiResultListener.onSuccess(response, apiName, disposable, commonValueModel);
                            }

                            onComplete();
                        } catch (Exception e) {
                            showLog("onError", "" + e.toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error becomes the same fixed user-facing message, and the throwable
                        // itself only goes to the debug log; the fragment variant receives no
                        // commonValueModel.
                        if (fragmentBaseListener != null) {
                            fragmentBaseListener.onFragmentApiFailure("Something went wrong, please try again.", apiName, disposable);
                        } else if (webApiResultListener != null) {
                            webApiResultListener.onFailure("Something went wrong, please try again.", apiName, disposable, commonValueModel);
                        }
                        showLog("onError", "" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        showLog("onComplete", "onCompleted");
                    }
                });
    }

    /**
     * Empty hooks for subclasses; apiCall does not call them, so results reach only the listeners.
     */
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {

    }

    /**
     * Empty like onSuccess; overriding it does not receive apiCall failures.
     */
    protected void onFailure(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {

    }

    /**
     * The "" + prefix turns a null value into the text "null" before it reaches Log.d; final, so
     * subclasses cannot change how logging is done.
     */
    public final void showLog(String key, String value) {
        Log.d(key, "" + value);
    }

    /**
     * Keeps one dialog per presenter: returns it unchanged when showing, otherwise creates it on
     * first use and shows it only if isShow. The cancel flags apply only at creation, so later
     * calls with other flags do not change them. Creation casts the stored context to Activity, so
     * a non-Activity context throws ClassCastException.
     */
    public CustomProgress showProgress(Boolean isShow, Boolean isCancellable, Boolean isCancleOnTouchOutSide) {
        if (customProgress != null && customProgress.isShowing()) {
            return customProgress;
        }
        if (customProgress == null) {
            customProgress = new CustomProgress((Activity) context);
            customProgress.setCancelable(isCancellable);
            customProgress.setCanceledOnTouchOutside(isCancleOnTouchOutSide);
        }
        if (isShow) {
            customProgress.showDialog();
        }

        return customProgress;
    }

    /**
     * Hides the dialog when it exists and is showing; when no dialog was created or it is already
     * hidden, nothing happens.
     */
    public void dismissProgress(Boolean isShow) {
        if (customProgress != null) {
            if (customProgress.isShowing()) {
                customProgress.dismissDialog();
            }
        }

        if (isShow) {
            if (customProgress != null) {
                if (customProgress.isShowing()) {
                    customProgress.dismissDialog();
                }
            }

        }

    }

    /**
     * Shows the message centered on screen for Toast.LENGTH_LONG using the stored context; the
     * GET, POST and e-commerce paths use it for exception messages.
     */
    protected final void showLongToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Shows the message centered with the same duration and placement as showLongToast.
     */
    protected final void showShortToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


}
