/*
 * Turns the grouped favorites response into the rows of the favorites screen. callFavoritesApi
 * forwards the request to the base presenter's GET executor, and the result comes back through
 * onSuccess. There the JSON is parsed with the shared Gson converter. For each of seven categories
 * that has a non-empty list, onSuccess appends one HomeDisplayModel section; it holds that
 * category's item models, a title carrying the server's count, and a section type code. Sections
 * are always appended in the order moments, blog, video, product, school, hospital, forum. The
 * section list and the count fields belong to the presenter: each parse clears the list but
 * overwrites only the counts of the categories it finds.
 */
package com.teltero.pinknblue.presenter.favorites;

import android.content.Context;
import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.homenewui.activity.favorite.model.FavoritesModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesBlogModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesProductModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayForum;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayHospital;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplaySchool;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;

import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.util.ArrayList;

public class FavoritesPresenterImpl extends BaseMvpPresenter implements FavoritesContract.FavoritesPresenter, WebApiResultListener {
    private Context context;
    private FavoritesContract.FavoritesView favoritesView;
    /**
     * Per-category totals. They are taken from each category's count value in the response, not
     * from the size of the returned list, and are passed to the view after every successful parse.
     */
    private int countMoment=0;
    private int countVideo=0;
    /**
     * Starts at Java's default of zero, the same value the other counters set explicitly.
     */
    private int countSchool;
    private int countBlog=0;
    private int countForm=0;
    private int countHospital=0;
    private int countEComm=0;
    /**
     * Reused across responses. onSuccess clears and rebuilds it, so the view receives the same
     * list instance each time.
     */
    private ArrayList<HomeDisplayModel> homeDisplayModelArrayList = new ArrayList<>();

    /**
     * Both constructors register this presenter as the web API result listener. They then call the
     * view's getBundle and only after that its initView.
     */
    public FavoritesPresenterImpl(Context context, JUser user, FavoritesContract.FavoritesView favoritesView) {
        super(context, user);
        this.context = context;
        this.favoritesView = favoritesView;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesView.getBundle();
        favoritesView.initView();

    }
    /**
     * Same setup without a JUser, using the base presenter's context-only constructor.
     */
    public FavoritesPresenterImpl(Context context, FavoritesContract.FavoritesView favoritesView) {
        super(context);
        this.context = context;
        this.favoritesView = favoritesView;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesView.getBundle();
        favoritesView.initView();

    }


    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposableApiCall, CommonValueModel commonValueModel) {
        // Disposing the subscription and dismissing the dialog happen for every apiName, before
        // the switch is reached.
        if (disposableApiCall != null && !disposableApiCall.isDisposed()) {
            disposableApiCall.dispose();
        }
        favoritesView.dismissProgressDialog();
        switch (apiName) {

            // Only the grouped favorites endpoint is handled, so any other name leaves the view
            // untouched. A null or empty response string skips parsing, and the view is not
            // updated either.
            case "user/favourite/group":
                if (!TextUtils.isEmpty(strServerResponse)) {
                    // The list is cleared before parsing. A successful response with no non-empty
                    // category therefore hands the view an empty list, not the previous sections.
                    homeDisplayModelArrayList.clear();
                    FavoritesModel favoritesResponse = APIClient.getGsonAsConvert().fromJson(strServerResponse, FavoritesModel.class);
                    // If the server reports failure or sends no data, its message is shown as a
                    // long toast and onFavoritesSuccess is not called.
                    if (favoritesResponse.getSuccess() && favoritesResponse.getData() != null) {
                        if (favoritesResponse.getData().getMoment() != null) {
                            // A category gets a section only when its list exists and has at least
                            // one entry. A null or empty list adds nothing and leaves that
                            // category's count field as it was.
                            if (favoritesResponse.getData().getMoment().getMomentList() != null && favoritesResponse.getData().getMoment().getMomentList().size() > 0) {
                                ArrayList<DisplayFavoritesMomentModel> displayFavoritesMomentModelArrayList = new ArrayList<>();
                                // Each response entry becomes one type-0 item, in the order the
                                // server returned them.
                                for (FavoritesModel.MomentList momentList : favoritesResponse.getData().getMoment().getMomentList()) {
                                    DisplayFavoritesMomentModel displayFavoritesMomentModel = new DisplayFavoritesMomentModel();
                                    // Each moment gets its own media list, filled with addAll from
                                    // the response entry. The display model therefore does not
                                    // hold the response's list object.
                                    ArrayList<MultipleMedia> multipleMedia = new ArrayList<>();

                                    displayFavoritesMomentModel.setMomentId(momentList.getId());
                                    displayFavoritesMomentModel.setPublic(momentList.getPublic());
                                    displayFavoritesMomentModel.setLikeCount(momentList.getLikeCount());
                                    displayFavoritesMomentModel.setCommentCount(momentList.getCommentCount());
                                    displayFavoritesMomentModel.setTitle(momentList.getName());
                                    displayFavoritesMomentModel.setCreatedByUser(momentList.getCreatedUser());
                                    // Type 0 marks an ordinary item. The type-1 entries added
                                    // after the loops are the extra entries described in the "see
                                    // more" comments.
                                    displayFavoritesMomentModel.setType(0);
                                    multipleMedia.addAll(momentList.getMultipleMedias());
                                    displayFavoritesMomentModel.setMediaArrayList(multipleMedia);
                                    displayFavoritesMomentModelArrayList.add(displayFavoritesMomentModel);
                                }
                                // "see more" entry when there are more than ten moments
                                if (favoritesResponse.getData().getMoment().getCount() > 10) {
                                    // With a count of 12 and ten moments returned, the section
                                    // holds ten type-0 items and one type-1 entry. With a count of
                                    // 10 it holds only the ten items.
                                    DisplayFavoritesMomentModel displayFavoritesMomentModel = new DisplayFavoritesMomentModel();
                                    displayFavoritesMomentModel.setType(1);
                                    displayFavoritesMomentModelArrayList.add(displayFavoritesMomentModel);
                                }
                                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                                homeDisplayModel.setType(0);
                                // The title shows the server's total, not the list size. A count
                                // of 12 gives "Moments (12)" even when only ten moments came back.
                                homeDisplayModel.setFavoriteTitle("Moments (" + favoritesResponse.getData().getMoment().getCount() + ")");
                                countMoment = favoritesResponse.getData().getMoment().getCount();
                                homeDisplayModel.setDisplayMoment(displayFavoritesMomentModelArrayList);
                                // The moments section is appended first, so when present it always
                                // heads the list.
                                homeDisplayModelArrayList.add(homeDisplayModel);
                            }
                        }
                        // blog bind here
                        if (favoritesResponse.getData().getBlog() != null) {

                            // Unlike moments and products, blogs always get a trailing type-1
                            // entry, whatever the count.
                            if (favoritesResponse.getData().getBlog().getBlogList() != null && favoritesResponse.getData().getBlog().getBlogList().size() > 0) {
                                ArrayList<DisplayFavoritesBlogModel> displayFavoritesBlogModelArrayList = new ArrayList<>();
                                for (FavoritesModel.BlogList blogList : favoritesResponse.getData().getBlog().getBlogList()) {
                                    DisplayFavoritesBlogModel displayFavoritesBlogModel = new DisplayFavoritesBlogModel();
                                    displayFavoritesBlogModel.setName(blogList.getName());
                                    // Numeric fields such as the id, views and likes are turned
                                    // into strings by concatenating with an empty string.
                                    displayFavoritesBlogModel.setId(blogList.getId() + "");
                                    displayFavoritesBlogModel.setType(0);
                                    // The blog's single url value fills both the website URL and
                                    // the URL of the display model.
                                    displayFavoritesBlogModel.setWebsiteUrl(blogList.getUrl());
                                    displayFavoritesBlogModel.setUrl(blogList.getUrl());
                                    displayFavoritesBlogModel.setDescription(blogList.getDescription());
                                    displayFavoritesBlogModel.setPostedDate(blogList.getPostedDate());
                                    displayFavoritesBlogModel.setImage(blogList.getImage());
                                    displayFavoritesBlogModel.setNoOfViews(blogList.getNoOfViews() + "");
                                    displayFavoritesBlogModel.setNoOfLikes(blogList.getNoOfLikes() + "");
                                    displayFavoritesBlogModel.setCreatedAt(blogList.getCreatedAt());
                                    // A background is drawn from JUtils.getRandomBG for each blog
                                    // card separately.
                                    displayFavoritesBlogModel.setRandomBG(JUtils.getRandomBG());
                                    displayFavoritesBlogModelArrayList.add(displayFavoritesBlogModel);
                                }
                                // Appended after the loop, so the type-1 entry is always the last
                                // item in the blog section. Three blogs give a section of four
                                // entries.
                                DisplayFavoritesBlogModel displayFavoritesBlogModel = new DisplayFavoritesBlogModel();
                                displayFavoritesBlogModel.setType(1);
                                displayFavoritesBlogModelArrayList.add(displayFavoritesBlogModel);
                                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                                // Section type 4 identifies the blog section in the combined list.
                                // Each category has its own code: 0, 4, 11, 17, 12, 13 and 14, in
                                // append order.
                                homeDisplayModel.setType(4);
                                homeDisplayModel.setFavoriteTitle("Blog (" + favoritesResponse.getData().getBlog().getCount() + ")");
                                // The blog total is stored for the view's callback, overwriting
                                // any value from an earlier parse.
                                countBlog = favoritesResponse.getData().getBlog().getCount();
                                homeDisplayModel.setDisplayFavoritesBlogModels(displayFavoritesBlogModelArrayList);
                                homeDisplayModelArrayList.add(homeDisplayModel);
                            }
                        }
                        // video bind here
                        if (favoritesResponse.getData().getVideo() != null) {
                            if (favoritesResponse.getData().getVideo().getVideoList() != null && favoritesResponse.getData().getVideo().getVideoList().size() > 0) {
                                ArrayList<DisplayFavoritesVideoModel> displayFavoritesVideoModelArrayList = new ArrayList<>();
                                for (FavoritesModel.VideoList videoList : favoritesResponse.getData().getVideo().getVideoList()) {
                                    DisplayFavoritesVideoModel displayFavoritesVideoModel = new DisplayFavoritesVideoModel();
                                    displayFavoritesVideoModel.setName(videoList.getName());
                                    displayFavoritesVideoModel.setId(videoList.getId() + "");
                                    displayFavoritesVideoModel.setType(0);
                                    // Duration, description and dates are copied as returned. Only
                                    // the id and the view and like counts become strings.
                                    displayFavoritesVideoModel.setDuration(videoList.getDuration());
                                    displayFavoritesVideoModel.setDescription(videoList.getDescription());
                                    displayFavoritesVideoModel.setWebsiteUrl(videoList.getWebsiteUrl());
                                    displayFavoritesVideoModel.setPostedDate(videoList.getPostedDate());
                                    displayFavoritesVideoModel.setNoOfViews(videoList.getNoOfViews() + "");
                                    displayFavoritesVideoModel.setNoOfLikes(videoList.getNoOfLikes() + "");
                                    displayFavoritesVideoModel.setCreatedAt(videoList.getCreatedAt());
                                    try {
                                        // The thumbnail URL is built from the video ID that
                                        // Utility.extractYoutubeId takes from the website URL. If
                                        // that throws MalformedURLException, the stack trace is
                                        // printed, the thumbnail stays unset, and the video is
                                        // still added.
                                        displayFavoritesVideoModel.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(videoList.getWebsiteUrl()) + "/0.jpg");
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    }

                                    displayFavoritesVideoModelArrayList.add(displayFavoritesVideoModel);
                                }
                                // Like blogs, videos always end with a type-1 entry, so two videos
                                // give three entries.
                                DisplayFavoritesVideoModel displayFavoritesVideoModel = new DisplayFavoritesVideoModel();
                                displayFavoritesVideoModel.setType(1);
                                displayFavoritesVideoModelArrayList.add(displayFavoritesVideoModel);
                                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                                // Type 11 identifies the video section. It follows the blog
                                // section whenever both are present.
                                homeDisplayModel.setType(11);
                                homeDisplayModel.setFavoriteTitle("Video (" + favoritesResponse.getData().getVideo().getCount() + ")");
                                countVideo = favoritesResponse.getData().getVideo().getCount();
                                homeDisplayModel.setDisplayFavoritesVideoModels(displayFavoritesVideoModelArrayList);
                                homeDisplayModelArrayList.add(homeDisplayModel);
                            }
                        }
                        // product bind here
                        if (favoritesResponse.getData().getProduct() != null) {
                            if (favoritesResponse.getData().getProduct().getProductList() != null && favoritesResponse.getData().getProduct().getProductList().size() > 0) {
                                ArrayList<DisplayFavoritesProductModel> displayFavoritesProductModelArrayList = new ArrayList<>();
                                for (FavoritesModel.ProductList productList : favoritesResponse.getData().getProduct().getProductList()) {
                                    DisplayFavoritesProductModel displayFavoritesProductModel = new DisplayFavoritesProductModel();
                                    displayFavoritesProductModel.setName(productList.getName());
                                    // Product id, vendor id, quantity, path and price are all
                                    // stored as strings through concatenation.
                                    displayFavoritesProductModel.setProductId(productList.getProductId() + "");
                                    displayFavoritesProductModel.setType(0);
                                    displayFavoritesProductModel.setQuantity(productList.getQuantity() + "");
                                    displayFavoritesProductModel.setCreatedAt(productList.getCreatedAt());
                                    displayFavoritesProductModel.setUrl(productList.getUrl());
                                    displayFavoritesProductModel.setVendorId(productList.getVendorId() + "");
                                    displayFavoritesProductModel.setPath(productList.getPath() + "");
                                    displayFavoritesProductModel.setPrice(productList.getPrice() + "");
                                    displayFavoritesProductModelArrayList.add(displayFavoritesProductModel);
                                }
                                // "see more" entry when there are more than ten products
                                if (favoritesResponse.getData().getProduct().getCount() > 10) {
                                    DisplayFavoritesProductModel displayFavoritesProductModel = new DisplayFavoritesProductModel();
                                    displayFavoritesProductModel.setType(1);
                                    displayFavoritesProductModelArrayList.add(displayFavoritesProductModel);
                                }
                                // Products, like moments, get the trailing type-1 entry only when
                                // the total exceeds ten. For example, a count of 4 gives a section
                                // of just four items.
                                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                                homeDisplayModel.setType(17);
                                homeDisplayModel.setFavoriteTitle("Product (" + favoritesResponse.getData().getProduct().getCount() + ")");
                                // The product total goes into countEComm, which takes the
                                // countEComm position in the view's callback.
                                countEComm = favoritesResponse.getData().getProduct().getCount();
                                homeDisplayModel.setDisplayFavoritesProductModelss(displayFavoritesProductModelArrayList);
                                homeDisplayModelArrayList.add(homeDisplayModel);
                            }
                        }
                        // school bind here

                        if (favoritesResponse.getData().getSchool() != null) {
                            if (favoritesResponse.getData().getSchool().getSchoolList() != null && favoritesResponse.getData().getSchool().getSchoolList().size() > 0) {
                                // Schools, hospitals and forums follow the blog pattern. Every
                                // item is type 0 and one type-1 entry is always appended, so three
                                // schools give a section of four entries.
                                ArrayList<DisplaySchool> displaySchoolArrayList = new ArrayList<DisplaySchool>();
                                for (FavoritesModel.SchoolList schoolList : favoritesResponse.getData().getSchool().getSchoolList()) {
                                    DisplaySchool displaySchool = new DisplaySchool();
                                    displaySchool.setSchoolName(schoolList.getName());
                                    displaySchool.setId(schoolList.getId() + "");
                                    displaySchool.setType(0);
                                    // The facility count and contact number are copied as
                                    // returned, and each school card draws its own background from
                                    // JUtils.getRandomBG.
                                    displaySchool.setFacilities(schoolList.getFacilityCount());
                                    displaySchool.setContactNumber(schoolList.getNumber());
                                    displaySchool.setBoardType(schoolList.getBoardType());
                                    displaySchool.setRandomBG(JUtils.getRandomBG());
                                    displaySchoolArrayList.add(displaySchool);
                                }
                                DisplaySchool displaySchool = new DisplaySchool();
                                displaySchool.setType(1);
                                displaySchoolArrayList.add(displaySchool);
                                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                                // Type 12 identifies the school section. It comes after products
                                // and before hospitals.
                                homeDisplayModel.setType(12);
                                homeDisplayModel.setFavoriteTitle("School (" + favoritesResponse.getData().getSchool().getCount() + ")");
                                countSchool = favoritesResponse.getData().getSchool().getCount();
                                homeDisplayModel.setDataSchool(displaySchoolArrayList);
                                homeDisplayModelArrayList.add(homeDisplayModel);
                            }
                        }
                        // hospital bind here
                        if (favoritesResponse.getData().getHospital() != null) {
                            if (favoritesResponse.getData().getHospital().getHospitalList() != null && favoritesResponse.getData().getHospital().getHospitalList().size() > 0) {
                                ArrayList<DisplayHospital> displayHospitalArrayList = new ArrayList<DisplayHospital>();
                                for (FavoritesModel.HospitalList hospitalList : favoritesResponse.getData().getHospital().getHospitalList()) {
                                    DisplayHospital displayHospital = new DisplayHospital();
                                    displayHospital.setType(0);
                                    displayHospital.setId(hospitalList.getId() + "");
                                    displayHospital.setHospitalName(hospitalList.getName());
                                    displayHospital.setFacilities(hospitalList.getFacilityCount());
                                    // Hospital cards use a separate generator,
                                    // JUtils.getRandomBGHospital, instead of the one used for
                                    // blogs and schools.
                                    displayHospital.setRandomBG(JUtils.getRandomBGHospital());
                                    displayHospital.setContactNumber(hospitalList.getNumber());
                                    displayHospitalArrayList.add(displayHospital);
                                }
                                DisplayHospital displayHospital = new DisplayHospital();
                                displayHospital.setType(1);
                                displayHospitalArrayList.add(displayHospital);
                                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                                homeDisplayModel.setType(13);
                                // The hospital section is titled "Medical Care", followed by the
                                // server's hospital count.
                                homeDisplayModel.setFavoriteTitle("Medical Care (" + favoritesResponse.getData().getHospital().getCount() + ")");
                                countHospital = favoritesResponse.getData().getHospital().getCount();
                                homeDisplayModel.setDataHospital(displayHospitalArrayList);
                                homeDisplayModelArrayList.add(homeDisplayModel);
                            }
                        }
                        // forum bind here
                        if (favoritesResponse.getData().getForum() != null) {
                            if (favoritesResponse.getData().getForum().getForumList() != null && favoritesResponse.getData().getForum().getForumList().size() > 0) {
                                ArrayList<DisplayForum> displayForumArrayList = new ArrayList<DisplayForum>();
                                for (FavoritesModel.ForumList forumlist : favoritesResponse.getData().getForum().getForumList()) {
                                    DisplayForum displayForum = new DisplayForum();
                                    displayForum.setType(0);
                                    displayForum.setId(forumlist.getId() + "");
                                    // The category id and the view, like and comment counts become
                                    // strings. The category name is copied as returned.
                                    displayForum.setCategoryId(forumlist.getCategoryId() + "");
                                    displayForum.setCategoryName(forumlist.getCategoryName());
                                    displayForum.setTitle(forumlist.getName());
                                    displayForum.setCreatedBy(forumlist.getCreatedUser());
                                    displayForum.setViewCount(forumlist.getViewCount() + "");
                                    displayForum.setLikeCount(forumlist.getLikeCount() + "");
                                    displayForum.setCommentCount(forumlist.getCommentCount() + "");
                                    // Forum cards take their background from
                                    // JUtils.getRandomBGForum.
                                    displayForum.setRandomBG(JUtils.getRandomBGForum());
                                    // lastSeenBy is converted to a string, while the profile
                                    // pictures are passed on as returned.
                                    displayForum.setLastSeenBy(forumlist.getLastSeenBy() + "");
                                    displayForum.setLastSeenProfilePics(forumlist.getLastSeenProfilePics());
                                    displayForumArrayList.add(displayForum);

                                }
                                DisplayForum displayForum = new DisplayForum();
                                displayForum.setType(1);
                                displayForumArrayList.add(displayForum);
                                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                                // Type 14 identifies the forum section, which when present is
                                // always appended last.
                                homeDisplayModel.setType(14);
                                homeDisplayModel.setFavoriteTitle("Forum (" + favoritesResponse.getData().getForum().getCount() + ")");
                                // The forum total is stored in countForm, which takes the forum
                                // position in the callback.
                                countForm = favoritesResponse.getData().getForum().getCount();
                                homeDisplayModel.setDataForum(displayForumArrayList);
                                homeDisplayModelArrayList.add(homeDisplayModel);
                            }

                        }

                        // Reached only on a successful response with data, after all seven
                        // categories have been checked, even if none of them added a section.
                        // Counts of categories missing from this response keep their earlier
                        // values.
                        favoritesView.onFavoritesSuccess(homeDisplayModelArrayList, countBlog, countForm, countHospital, countSchool, countEComm, countVideo, countMoment);
                    } else {
                        showLongToast(favoritesResponse.getMessage());
                    }

                }
                break;

        }


    }

    @Override
    public void onFailure(String strError, String apiName, Disposable disposableApiCall, CommonValueModel commonValueModel) {
        // On failure only the error toast is shown and the subscription disposed. The dialog is
        // not dismissed here and the list is not cleared.
        showShortToast(strError);
        if (disposableApiCall != null && !disposableApiCall.isDisposed()) {
            disposableApiCall.dispose();
        }

    }

    @Override
    public void callFavoritesApi(Context context_, String apiName_, GetRequestModel getRequestModel_, CommonValueModel commonValueModel) {
        // The request is forwarded unchanged. This method opens no progress dialog itself,
        // although onSuccess still dismisses the view's dialog.
        executeGetApiCall(context_, apiName_, getRequestModel_, commonValueModel);
    }

    @Override
    public void onOpenSharingDialog(String text, String data) {

    }
}
