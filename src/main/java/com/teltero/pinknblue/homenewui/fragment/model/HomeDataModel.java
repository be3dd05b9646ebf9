/*
 * Holds the home screen feed response as Gson maps it from JSON, then turns its raw lists into
 * HomeDisplayModel cards whose integer type tells the card kind, such as 14 for forums, 4 for blog
 * categories, 15 for trending blogs, 8 to 10 for shop groups, 11 for videos and 1 for
 * vaccinations. Each builder method reads the deserialized lists and fills one of the public
 * display lists, which callers read afterwards. Moment cards depend on shared state:
 * addMomenetToLocal, also run by getMomentFrameSize and getCardSize, fills
 * localMomentDataModelList, and momentCardCalculation then drains it, so the fill must come first.
 * getCardSize counts the trending blog card from trendingBlogModelArrayList, so its result depends
 * on whether setTrendingBlogDataModel has run.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import android.util.Log;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayECommerceCard;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayForum;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayTrendingBlogModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayVaccinationModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeDataModel
{
    @SerializedName("page_index_channel_finished")
    private Integer pageIndexChannelFinished;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    @SerializedName("vaccination")
    private List<VaccinationDataModel> vaccinationList = null;
    @SerializedName("tip_of_the_day")
    TipOfTheDay tipOfTheDay;
    @SerializedName("reminder")
    private List<RemainderDataModel> reminderList = null;
    @SerializedName("blog")
    private List<BlogListModel> blogList = null;
    @SerializedName("blog_trending")
    private List<TrendingBlogDataModel> blogTrendingList = null;
    @SerializedName("moment")
    private List<MomentDataModel> momentList = null;
    @SerializedName("tracker")
    private List<TrackerDataModel> trackerList = null;
    @SerializedName("hospital")
    private List<HospitalDataModel> hospitalList = null;
    @SerializedName("school")
    private List<SchoolDataModel> schoolList = null;
    @SerializedName("forum")
    private List<ForumDataModel> forumList = null;
    @SerializedName("card_position")
    private List<CardPositionModel> cardPositionList = null;

    @Expose
    @SerializedName("video_trending")
    private List<TrendingVideoDataModel> trendingVideo = null;

    /**
     * Each inner list is one shop group; setECommerceData turns each group into one card, with the
     * group's first item acting as its header.
     */
    @Expose
    @SerializedName("ecom")
    private List<List<ECommerceDataModel>> eCommerceDataModel = null;

    @Expose
    @SerializedName("ecom_banner")
    private ECommerceBannerDataModel eCommerceBanner;

    @Expose
    @SerializedName("video")
    private List<VideoListModel> videoList = null;

    /**
     * Output lists filled by the builder methods and read by the screen; the forum, vaccination,
     * blog and e-commerce builders clear theirs first, while the moment, trending blog and video
     * builders append to theirs.
     */
    public ArrayList<HomeDisplayModel> forumDisplayModelArrayList = new ArrayList<>();
    /**
     * Working list of moments that have media; rebuilt by addMomenetToLocal and emptied by
     * momentCardCalculation.
     */
    ArrayList<MomentDataModel> localMomentDataModelList = new ArrayList<>();
    public ArrayList<HomeDisplayModel> momentDisplayModelArrayList = new ArrayList<>();
    public ArrayList<HomeDisplayModel> vaccinationDisplayModelArrayList = new ArrayList<>();
    public ArrayList<HomeDisplayModel> blogDisplayModelArrayList = new ArrayList<>();
    public ArrayList<HomeDisplayModel> trendingBlogModelArrayList = new ArrayList<>();
    public ArrayList<HomeDisplayModel> eCommerceModelArrayList = new ArrayList<>();
    public ArrayList<HomeDisplayModel> videoDisplayModelArrayList = new ArrayList<>();



    public Integer getPageIndexChannelFinished() {
        return pageIndexChannelFinished;
    }

    public void setPageIndexChannelFinished(Integer pageIndexChannelFinished) {
        this.pageIndexChannelFinished = pageIndexChannelFinished;
    }

    /**
     * @return The vaccinationList
     */

    public List<VaccinationDataModel> getVaccinationList() {
        return vaccinationList;
    }


    public TipOfTheDay getTipOfTheDay() {
        return tipOfTheDay;
    }

    /**
     * @return The reminderList
     */
    public List<RemainderDataModel> getReminderList() {
        return reminderList;
    }


    /**
     * @return The momentList
     */
    public List<MomentDataModel> getMomentList() {
        return momentList;
    }


    /**
     * @return The trackerList
     */
    public List<TrackerDataModel> getTrackerList() {
        return trackerList;
    }


    /**
     * @return The hospitalList
     */
    public List<HospitalDataModel> getHospitalList() {
        return hospitalList;
    }


    /**
     * @return The schoolList
     */
    public List<SchoolDataModel> getSchoolList() {
        return schoolList;
    }


    /**
     * @return The forumList
     */
    public List<ForumDataModel> getForumList() {
        return forumList;
    }

    public List<CardPositionModel> getCardPositionList() {
        return cardPositionList;
    }


    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }


    /**
     * Adds one for each non-empty single-card section (vaccination, tip, reminder, trending blog
     * display list, school, hospital, trending video, banner) to the counts of blog categories,
     * moment frames, forum frames, video categories and shop groups. Example: with only a banner,
     * 2 blog categories, 3 moments with media and 25 forums, the result is 1 + 2 + 3 + 3 = 9.
     * Calling it also rebuilds localMomentDataModelList through getMomentFrameSize.
     */
    public int getCardSize()
    {
        int k = 0;
        int vaccination = (vaccinationList != null && vaccinationList.size() > 0) ? 1 : 0;
        int toodDay = (tipOfTheDay != null) ? 1 : 0;
        int reminder = (reminderList != null && reminderList.size() > 0) ? 1 : 0;
        int trending = (trendingBlogModelArrayList != null && trendingBlogModelArrayList.size() > 0) ? 1 : 0;
        int school = (schoolList != null && schoolList.size() > 0) ? 1 : 0;
        int hospital = (hospitalList != null && hospitalList.size() > 0) ? 1 : 0;
        int tracker = (trackerList != null) ? trackerList.size() : 0;
        int trendingVideo = (this.trendingVideo != null && this.trendingVideo.size() > 0) ? 1 : 0;
        int eCommerceBanner = (this.eCommerceBanner == null) ? 0 : 1;

        return k + eCommerceBanner + vaccination + toodDay + reminder + getBlogSize() + getMomentFrameSize() +trending
                 +trendingVideo+school + hospital   + getForumFrameSize() + getVideoSize() + getEcomSize();
    }


    /**
     * Returns the number of shop groups, 0 when the list is null or empty; each group becomes one
     * card in setECommerceData.
     */
    public int getEcomSize(){
        return eCommerceDataModel != null && eCommerceDataModel.size() > 0 ? eCommerceDataModel.size() : 0;
    }

    /**
     * Counts video categories, not individual videos; 0 when the list is null or empty.
     */
    public int getVideoSize()
    {
        return videoList != null && videoList.size() > 0 ? videoList.size() : 0;
    }


    /**
     * Counts blog categories in blogList, 0 when it is null or empty.
     */
    public int getBlogSize()
    {
        return blogList != null && blogList.size() > 0 ? blogList.size() : 0;

    }

    /**
     * Refreshes localMomentDataModelList and returns its size, since each moment gets its own
     * frame; one moment and larger counts both reduce to the list size, and no moment with media
     * gives 0.
     */
    public int getMomentFrameSize() {
        int k = 0;
        addMomenetToLocal();
        if (localMomentDataModelList.size() > 0) {
            if (localMomentDataModelList.size() > 1) {
                int i = localMomentDataModelList.size();
                // one moment per frame
                k = i / 1;
            } else {
                k = 1;
            }
        }

        return k;
    }

    /**
     * Forums are shown ten per frame, so this is the ceiling of size / 10: 25 forums give two full
     * tens plus a remainder, hence 3; 1 to 10 forums give 1; null or empty gives 0.
     */
    public int getForumFrameSize() {
        int k = 0;
        if (forumList != null && forumList.size() > 0) {
            if (forumList.size() > 10) {
                k = forumList.size() / 10;
                if (forumList.size() % 10 != 0) {
                    k++;
                }
            } else {
                k = 1;
            }
        }
        return k;

    }


    /**
     * Rebuilds forumDisplayModelArrayList by slicing a copy of forumList into frames. Each pass
     * takes the first ten while at least ten remain, otherwise all remaining when three or more
     * remain; a remainder of one or two forms no card and is left unused. Example: 25 forums give
     * cards of 10, 10 and 5, while 22 forums give two cards of 10 from the three passes.
     */
    public void forumCardCalcalution()
    {
        forumDisplayModelArrayList.clear();
        if (forumList != null) {
            // Works on a copy so that removing consumed entries leaves forumList itself unchanged.
            ArrayList<ForumDataModel> forumDataModelArrayList = new ArrayList<>();
            forumDataModelArrayList.addAll(forumList);
            int j = getForumFrameSize();
            if (j != 0) {

                for (int k = 0; k < j; k++) {
                    ArrayList<Integer> positionList = new ArrayList<>();
                    positionList.clear();
                    if (forumDataModelArrayList.size() >= 10) {
                        // Indices are queued from high to low so each removal below does not shift
                        // the positions still waiting to be removed.
                        for (int ii = 9; ii >= 0; ii--) {
                            positionList.add(ii);
                        }
                        forumDisplayModelArrayList.add(setForumDataModel(10, forumDataModelArrayList));
                    } else if (forumDataModelArrayList.size() >= 3) {
                        for (int i = forumDataModelArrayList.size() - 1; i >= 0; i--) {
                            positionList.add(i);
                        }
                        forumDisplayModelArrayList.add(setForumDataModel(forumDataModelArrayList.size(), forumDataModelArrayList));
                    }
                    // The int cast selects List.remove(int index); passing the Integer would call
                    // remove(Object) and look for an equal element instead of removing by
                    // position.
                    for (Integer i : positionList) {
                        forumDataModelArrayList.remove((int) i);
                    }
                }

            }
        }
    }

    /**
     * Builds one type 14 forum card from the first forumPosition entries, so forumPosition must
     * not exceed the list size. Ids, counts and dates become strings by concatenation. A ten-entry
     * card gets an extra type 1 entry with no forum data after the items. A null or empty list
     * yields a type 14 card with no entries.
     */
    public HomeDisplayModel setForumDataModel(int forumPosition, List<ForumDataModel> forumDataModelArrayList) {
        HomeDisplayModel hm = new HomeDisplayModel();
        ArrayList<DisplayForum> displayForumArrayList = new ArrayList<>();
        if (forumDataModelArrayList != null && forumDataModelArrayList.size() > 0) {
            for (int i = 0; i < forumPosition; i++) {
                DisplayForum forum = new DisplayForum();
                forum.setType(0);
                forum.setId(forumDataModelArrayList.get(i).getId() + "");
                forum.setCategoryId(forumDataModelArrayList.get(i).getCategoryId() + "");
                forum.setCategoryName(forumDataModelArrayList.get(i).getCategoryName());
                forum.setTitle(forumDataModelArrayList.get(i).getName());
                forum.setCreatedBy(forumDataModelArrayList.get(i).getCreatedUser());
                forum.setViewCount(forumDataModelArrayList.get(i).getViewCount() + "");
                forum.setCommentCount(forumDataModelArrayList.get(i).getCommentCount() + "");
                forum.setCreatedAtDate(forumDataModelArrayList.get(i).getCreatedAt() + "");
                forum.setLastSeenBy(forumDataModelArrayList.get(i).getLastSeenBy() + "");
                forum.setProfilePath(forumDataModelArrayList.get(i).getProfilePath());
                forum.setLikeCount(forumDataModelArrayList.get(i).getLikeCount());
                forum.setLikeForum(forumDataModelArrayList.get(i).isLikeForum());
                // Colours depend on the position within this card, so the first forum of every
                // frame gets the same colour pair.
                forum.setRandomBG(JUtils.getColorSequenceForum(i));
                forum.setRandomTextColor(JUtils.getTextColorSequenceForum(i));
                forum.setLastSeenProfilePics(forumDataModelArrayList.get(i).getLastSeenProfilePics());
                displayForumArrayList.add(forum);
            }
            if (forumPosition > 9) {
                DisplayForum forum = new DisplayForum();
                forum.setType(1);
                displayForumArrayList.add(forum);
            }
        }
        hm.setType(14);
        hm.setDataForum(displayForumArrayList);
        return hm;
    }


    /**
     * Keeps only moments whose getMultipleMedias list is non-null and non-empty; clearing first
     * makes repeated calls, such as from getCardSize, rebuild the list rather than grow it.
     */
    public void addMomenetToLocal()
    {
        localMomentDataModelList.clear();
        if (momentList != null && momentList.size() > 0)
        {
            for (MomentDataModel momentDataModel : momentList)
            {
                if (momentDataModel.getMultipleMedias() != null && momentDataModel.getMultipleMedias().size() > 0)
                {
                    localMomentDataModelList.add(momentDataModel);
                }
            }
        }
    }


    /**
     * Turns each moment in localMomentDataModelList into its own card, taking index 0 and then
     * removing it, so after all passes the list is empty. The list must be filled beforehand
     * through addMomenetToLocal or getMomentFrameSize, and momentDisplayModelArrayList is appended
     * to, not cleared.
     */
    public void momentCardCalculation()
    {
        if (localMomentDataModelList.size() > 0)
        {
            // The pass count is taken before the loop because each pass shrinks the list by one.
            int j = localMomentDataModelList.size();
            if (j != 0)
            {

                for (int k = 0; k < j; k++)
                {
                    ArrayList<Integer> positionList = new ArrayList<>();
                    positionList.clear();
                    if (localMomentDataModelList.size() >= 1)
                    {

                        for (int i = 0; i < 1; i++) {
                            positionList.add(i);
                        }

                        momentDisplayModelArrayList.add(setMomentDataModel(1, localMomentDataModelList));
                    }
                    for (int i : positionList)
                    {
                        // i is already an int here, so remove(int) removes by index.
                        localMomentDataModelList.remove(i);
                    }
                }
            }
        }
    }


    /**
     * Groups moments nine per card, or all remaining when three to eight are left, removing each
     * consumed group from high index to low. One or two leftovers form no card and stay in
     * localMomentDataModelList, and the remaining passes then change nothing. Example: 20 moments
     * give cards of 9 and 9, leaving 2 in the list.
     */
    public void momentCardCalculation1() {

        if (localMomentDataModelList.size() > 0) {
            int j = localMomentDataModelList.size();
            if (j != 0) {

                for (int k = 0; k < j; k++) {
                    ArrayList<Integer> positionList = new ArrayList<>();
                    positionList.clear();
                    if (localMomentDataModelList.size() >= 9) {
                        for (int ii = 8; ii >= 0; ii--) {
                            positionList.add(ii);
                        }

                        momentDisplayModelArrayList.add(setMomentDataModel(9, localMomentDataModelList));
                    } else if (localMomentDataModelList.size() >= 3) {
                        for (int i = localMomentDataModelList.size() - 1; i >= 0; i--) {
                            positionList.add(i);
                        }

                        momentDisplayModelArrayList.add(setMomentDataModel(localMomentDataModelList.size(), localMomentDataModelList));
                    }
                    for (int i : positionList) {
                        localMomentDataModelList.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Builds one moment card from the first momentPosition entries; each gets its favourite flag
     * from Utils.setFavouriteItemFromLocal with its id as text and the kind "moment", and its
     * media copied into a new ArrayList. The card type is the frame count of the last entry
     * processed, which for the single-moment cards from momentCardCalculation is that moment's own
     * value. A null or empty list returns a card with neither type nor moments set.
     */
    public HomeDisplayModel setMomentDataModel(int momentPosition, List<MomentDataModel> momentDataModelArrayList) {
        HomeDisplayModel hm = new HomeDisplayModel();
        ArrayList<DisplayFavoritesMomentModel> displayFavoritesMomentModelArrayList = new ArrayList<>();

        int type = 0;

        if (momentDataModelArrayList != null && momentDataModelArrayList.size() > 0)
        {
            for (int i = 0; i < momentPosition; i++)
            {
                DisplayFavoritesMomentModel model = new DisplayFavoritesMomentModel();
                ArrayList<MultipleMedia> multipleMediaArrayList = new ArrayList<>();

                model.setFavourite(Utils.setFavouriteItemFromLocal(momentDataModelArrayList.get(i).getMomentId()+"","moment"));

                model.setTitle(momentDataModelArrayList.get(i).name);
                model.setMomentDate(momentDataModelArrayList.get(i).getMomentDate());
                model.setUserImage(momentDataModelArrayList.get(i).getProfileImage());
                model.setMomentId(momentDataModelArrayList.get(i).getMomentId());
                model.setUserId(momentDataModelArrayList.get(i).getUserId());
                model.setCommentCount(momentDataModelArrayList.get(i).getCommentCount());
                model.setLikeCount(momentDataModelArrayList.get(i).getLikeCount());
                model.setDescription(momentDataModelArrayList.get(i).getDescription());
                model.setCreatedByUser(momentDataModelArrayList.get(i).getCreatedBy());
                multipleMediaArrayList.addAll(momentDataModelArrayList.get(i).getMediaList());
                model.setMediaArrayList(multipleMediaArrayList);
                type = momentDataModelArrayList.get(i).getMomentNoOfFrame();
                displayFavoritesMomentModelArrayList.add(model);
            }

            hm.setType(type);
            hm.setDisplayMoment(displayFavoritesMomentModelArrayList);
        }

        return hm;
    }


    /**
     * Builds one type 1 vaccination card only when at least one entry passes checkCurrentDate; if
     * none does, the map stays empty and nothing is added. When one does, every entry, not only
     * the current ones, is grouped by getLongDate in a TreeMap, so groups come out in the key's
     * natural ascending order. jUser must be non-null whenever a group exists, since its
     * remind-me-later map is read for each group.
     */
    public void vacinationCardCalcalution(JUser jUser)
    {
        vaccinationDisplayModelArrayList.clear();

        ArrayList<DisplayVaccinationModel> displayVaccinationModelArrayList = new ArrayList<>();

        Map map = new TreeMap();

        boolean bl = false;
        if (vaccinationList != null)
        {
            for (VaccinationDataModel vc: vaccinationList)
            {
                if(vc.checkCurrentDate())
                {
                    bl = true;
                }
            }
        }

        if (vaccinationList != null && vaccinationList.size() > 0)
        {
            for (VaccinationDataModel vaccinationDataModel: vaccinationList)
            {
                // bl is the same for every entry, so this loop either groups the whole list or
                // none of it.
                if(bl)
                {
                    // The raw map needs casts; each value is the ArrayList created in the else
                    // branch for that date.
                    if(map.get(vaccinationDataModel.getLongDate()) != null)
                    {
                            ((ArrayList<VaccinationDataModel>) map.get(vaccinationDataModel.getLongDate())).add(vaccinationDataModel);
                    } else {
                        ArrayList<VaccinationDataModel> arrayList = new ArrayList<>();
                        arrayList.add(vaccinationDataModel);
                        map.put(vaccinationDataModel.getLongDate(), arrayList);
                    }
                }
            }

            // Example: A and B sharing a date and C on a later one give groups [A, B] and [C] with
            // titles "A, B" and "C"; each group's date is taken from its first entry.
            for (Object o : map.entrySet())
            {
                Map.Entry map1 = (Map.Entry) o;
                DisplayVaccinationModel displayVaccinationModel = new DisplayVaccinationModel();
                displayVaccinationModel.setVaccinationDataModelArrayList((ArrayList<VaccinationDataModel>) map1.getValue());
                displayVaccinationModel.setDate(((ArrayList<VaccinationDataModel>) map1.getValue()).get(0).getVaccinationDate());
                String title = "";
                for (VaccinationDataModel vc: (ArrayList<VaccinationDataModel>) map1.getValue()) {
                    if (title.length() == 0)
                        title = vc.getVaccineName();
                    else title += ", " + vc.getVaccineName();
                }
                displayVaccinationModel.setTitle(title);
                // A group is hidden when any key of the user's remind-me-later map occurs as a
                // substring of its first entry's vaccination date string.
                boolean check = false;
                if (jUser.hashMapVaccRemindMeLater != null && jUser.hashMapVaccRemindMeLater.size() > 0)
                {
                    for (Map.Entry<String, Boolean> entry : jUser.hashMapVaccRemindMeLater.entrySet())
                    {
                        if(((ArrayList<VaccinationDataModel>) map1.getValue()).get(0).getVaccinationDate().contains(entry.getKey()))
                        {
                            check = true;
                        }
                    }
                }
               if (!check) {
                   displayVaccinationModelArrayList.add(displayVaccinationModel);
               }
            }
            // One card is added when any date group exists, even if every group is hidden. It
            // holds displayVaccinationModelArrayList, so it refers to all the groups that were
            // accepted.
            if (!map.isEmpty()) {
                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                homeDisplayModel.setType(1);
                homeDisplayModel.setDisplayVaccinationModels(displayVaccinationModelArrayList);
                vaccinationDisplayModelArrayList.add(homeDisplayModel);
            }
        }

    }


    public List<BlogListModel> getBlog()
    {
        return blogList;
    }

    public void setBlog(List<BlogListModel> blog)
    {
        this.blogList = blog;
    }

    /**
     * Rebuilds blogDisplayModelArrayList with one type 4 card per blog category that holds at
     * least three posts; smaller categories are skipped. blogList must be non-null, as its size is
     * read directly. The post objects are changed in place and reused inside the card.
     */
    public void setBlogDataModel()
    {
        blogDisplayModelArrayList.clear();
        if (blogList.size() > 0) {
            for (int i = 0; i < blogList.size(); i++) {

                if(blogList.get(i).getData().size() >= 3) {
                    HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                    ArrayList<BlogDataModel> blogDataModels = new ArrayList<>();

                    for (BlogDataModel blogDataModel : blogList.get(i).getData()) {
                        // Colours come from the category index i, so every post in one card shares
                        // one colour pair and the next category gets the next pair.
                        blogDataModel.setRandomBG(JUtils.getColorSequenceBlog(i));
                        blogDataModel.setRandomTextColor(JUtils.getTextColorSequenceBlog(i));
                        blogDataModel.setType(0);
                        blogDataModels.add(blogDataModel);
                    }

                    // Categories with ten or more posts get a trailing type 1 entry carrying only
                    // the category id and name.
                    if (blogList.get(i).getData().size() > 9) {
                        BlogDataModel bl = new BlogDataModel();
                        bl.setCategoryId(blogList.get(i).getCategoryId() + "");
                        bl.setCategoryName(blogList.get(i).getName());
                        bl.setType(1);
                        blogDataModels.add(bl);
                    }
                    homeDisplayModel.setType(4);
                    homeDisplayModel.setDisplayBlogModels(blogDataModels);
                    blogDisplayModelArrayList.add(homeDisplayModel);
                }
            }
        }

    }

    /**
     * Wraps every trending blog into a single type 15 card and appends it; blogTrendingList must
     * be non-null, and an empty list still adds a card with no items. Because the output list is
     * not cleared, each call adds another card, and getCardSize counts the section as one card
     * once any exists.
     */
    public void setTrendingBlogDataModel()
    {


        HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
        ArrayList<DisplayTrendingBlogModel> displayTrendingBlogModels = new ArrayList<>();

        for (int i = 0; i < blogTrendingList.size(); i++)
        {
            DisplayTrendingBlogModel trendingBlogModel = new DisplayTrendingBlogModel();
            trendingBlogModel.setWebsiteUrl(blogTrendingList.get(i).getWebsiteUrl());
            trendingBlogModel.setId(blogTrendingList.get(i).getId()+ "");
            trendingBlogModel.setName(blogTrendingList.get(i).getName()+ "");
            trendingBlogModel.setBlogImage(blogTrendingList.get(i).getImage()+ "");
            // Unlike setBlogDataModel, colours here follow each item's own index, so neighbouring
            // items differ.
            trendingBlogModel.setRandomBG(JUtils.getColorSequenceBlog(i));
            trendingBlogModel.setRandomTextColor(JUtils.getTextColorSequenceBlog(i));
            trendingBlogModel.setType(0);
            displayTrendingBlogModels.add(trendingBlogModel);
        }

        // Ten or more items add a trailing type 1 entry with no data.
        if (blogTrendingList.size() > 9) {
            DisplayTrendingBlogModel trd = new DisplayTrendingBlogModel();
            trd.setType(1);
            displayTrendingBlogModels.add(trd);
        }
        homeDisplayModel.setType(15);
        homeDisplayModel.setDisplayTrendingBlogModels(displayTrendingBlogModels);
        trendingBlogModelArrayList.add(homeDisplayModel);
    }

    public List<TrendingBlogDataModel> getBlogTrendingList() {
        return blogTrendingList;
    }

    public void setBlogTrendingList(List<TrendingBlogDataModel> blogTrendingList) {
        this.blogTrendingList = blogTrendingList;
    }


    public List<TrendingVideoDataModel> getTrendingVideo() {
        return trendingVideo;
    }

    public void setTrendingVideo(List<TrendingVideoDataModel> trendingVideo) {
        this.trendingVideo = trendingVideo;
    }

    public List<List<ECommerceDataModel>> getEcommerceDataModel() {
        return eCommerceDataModel;
    }

    public void setEcommerceDataModel(List<List<ECommerceDataModel>> ecommerceDataModel) {
        this.eCommerceDataModel = ecommerceDataModel;
    }

    /**
     * Rebuilds eCommerceModelArrayList with one card per shop group. The first item of a group is
     * its header (type 0) and supplies the card title, later items are type 1, and every item
     * records the first item's id as its super category id and gets an image path of the user's
     * cloud URL followed by its image name. eCommerceDataModel must be non-null; an empty group
     * still adds a card with an empty title and no items.
     */
    public void setECommerceData(JUser user)
    {
        eCommerceModelArrayList.clear();
        int count = 0;
        int type = 0;
        ArrayList<DisplayECommerceCard> mEcomList;
            for (int i = 0; i < eCommerceDataModel.size(); i++) {
                mEcomList = new ArrayList<>();
                HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                String title = "";

                for (int j = 0; j < eCommerceDataModel.get(i).size(); j++) {
                    DisplayECommerceCard eCommerceCard = new DisplayECommerceCard();
                    if (j == 0) {
                        title = eCommerceDataModel.get(i).get(j).getName();
                        eCommerceCard.setType(0);
                        eCommerceCard.setTitle(eCommerceDataModel.get(i).get(j).getName());
                        eCommerceCard.setId(eCommerceDataModel.get(i).get(j).getId() + "");
                        eCommerceCard.setImagePath(user.getCloudUrl() + eCommerceDataModel.get(i).get(j).getImage());

                    } else {
                        eCommerceCard.setType(1);
                        eCommerceCard.setTitle(eCommerceDataModel.get(i).get(j).getName());
                        eCommerceCard.setId(eCommerceDataModel.get(i).get(j).getId() + "");
                        eCommerceCard.setImagePath(user.getCloudUrl() + eCommerceDataModel.get(i).get(j).getImage());
                    }
                    eCommerceCard.setSuperCategoryId(eCommerceDataModel.get(i).get(0).getId() + "");
                    mEcomList.add(eCommerceCard);
                }

            // count cycles 0, 1, 2, so card types rotate 8, 9, 10 across groups: four groups give
            // types 8, 9, 10 and 8.
            switch (count) {

                case 0:
                    type = 8;
                    homeDisplayModel.setType(type);
                    homeDisplayModel.setECommerceCard(mEcomList);
                    homeDisplayModel.setECommerceTitle(title);
                    eCommerceModelArrayList.add(homeDisplayModel);
                    break;
                case 1:
                    type = 9;
                    homeDisplayModel.setType(type);
                    homeDisplayModel.setECommerceTitle(title);
                    homeDisplayModel.setECommerceCard(mEcomList);
                    eCommerceModelArrayList.add(homeDisplayModel);
                    break;
                case 2:
                    type = 10;
                    homeDisplayModel.setType(type);
                    homeDisplayModel.setECommerceTitle(title);
                    homeDisplayModel.setECommerceCard(mEcomList);
                    eCommerceModelArrayList.add(homeDisplayModel);
                    break;
            }
            if (count == 2) {
                count = 0;
            } else {
                count++;
            }
        }
    }



    public ECommerceBannerDataModel getECommerceBanner() {
        return eCommerceBanner;
    }

    public void setECommerceBanner(ECommerceBannerDataModel eCommerceBanner) {
        this.eCommerceBanner = eCommerceBanner;
    }


    public List<VideoListModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListModel> videoList) {
        this.videoList = videoList;
    }

    /**
     * Appends video cards per category without clearing videoDisplayModelArrayList first;
     * videoList must be non-null. Categories with more than ten videos become one double card
     * split into two rows, those with three to ten a single row, and those with fewer than three
     * no card; all cards get type 11 and the videos are changed in place.
     */
    public void setVideoDataModel()
    {

        if (videoList.size() > 0)
        {
            for (int i = 0; i < videoList.size(); i++) {
                Log.d("VideoSize", "------videoList size------------" + videoList.get(i).getData().size());

                if (videoList.get(i).getData().size() > 10)
                {
                    ArrayList<VideoDataModel> mVideoList1 = new ArrayList<>();
                    ArrayList<VideoDataModel> mVideoList2 = new ArrayList<>();
                    // For an even count the first row takes indices 0 to half - 1; for an odd
                    // count it takes 0 to half, so it gets the extra video. Example: 11 videos
                    // give half 5, putting indices 0 to 5 (six) in the first row and 6 to 10
                    // (five) in the second; 12 videos give six and six.
                    int mod = videoList.get(i).getData().size() % 2;
                    int half = videoList.get(i).getData().size() / 2;
                    HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                    boolean checkChannelAndCategory = false;
                    for (VideoDataModel model : videoList.get(i).getData()) {
                        if (mod == 0) {
                            if (videoList.get(i).getData().indexOf(model) <= half - 1) {
                                Log.d("VideoSize", "even first model " + videoList.get(i).getData().indexOf(model) + "");
                                // The channel-or-category flag is only recomputed for first-row
                                // items; second-row items reuse the value left by the last
                                // first-row item.
                                checkChannelAndCategory = videoList.get(i).checkChannelAndCategory();
                                model.setCheckChannelCategory(checkChannelAndCategory);
                                model.setVideoThumbnail(getThumbnails(model.getWebsiteUrl()));
                                model.setFavourite(Utils.setFavouriteItemFromLocal(model.getId() + "","video"));
                                mVideoList1.add(model);
                            } else {
                                model.setCheckChannelCategory(checkChannelAndCategory);
                                model.setVideoThumbnail(getThumbnails(model.getWebsiteUrl()));
                                model.setFavourite(Utils.setFavouriteItemFromLocal(model.getId() + "","video"));
                                mVideoList2.add(model);
                                Log.d("VideoSize", "even second model " + videoList.get(i).getData().indexOf(model) + "");
                            }
                        } else {
                            if (videoList.get(i).getData().indexOf(model) <= half) {
                                checkChannelAndCategory = videoList.get(i).checkChannelAndCategory();
                                model.setCheckChannelCategory(checkChannelAndCategory);
                                model.setVideoThumbnail(getThumbnails(model.getWebsiteUrl()));
                                model.setFavourite(Utils.setFavouriteItemFromLocal(model.getId() + "","video"));
                                mVideoList1.add(model);
                                Log.d("VideoSize", "odd first model " + videoList.get(i).getData().indexOf(model) + "");
                            } else {
                                model.setCheckChannelCategory(checkChannelAndCategory);
                                model.setVideoThumbnail(getThumbnails(model.getWebsiteUrl()));
                                model.setFavourite(Utils.setFavouriteItemFromLocal(model.getId() + "","video"));
                                mVideoList2.add(model);
                                Log.d("VideoSize", "odd second model " + videoList.get(i).getData().indexOf(model) + "");
                            }
                        }
                    }


                    // Twenty or more videos add one trailing entry, the same object in both rows,
                    // whose category id is the category's or the channel's depending on the flag.
                    if (videoList.get(i).getData().size() > 19) {
                        VideoDataModel bl = new VideoDataModel();
                        if (checkChannelAndCategory) {
                            bl.setCategoryId(videoList.get(i).getCategoryId() + "");
                        } else {
                            bl.setCategoryId(videoList.get(i).getChannelId() + "");
                        }
                        bl.setCategoryName(videoList.get(i).getName());
                        bl.setCheckChannelCategory(checkChannelAndCategory);
                        mVideoList1.add(bl);
                        mVideoList2.add(bl);
                    }
                    homeDisplayModel.setDoubleCard(true);
                    homeDisplayModel.setType(11);
                    homeDisplayModel.setDoubleCard1VideoModel(mVideoList1);
                    homeDisplayModel.setDoubleCard2VideoModel(mVideoList2);
                    videoDisplayModelArrayList.add(homeDisplayModel);
                } else if (videoList.get(i).getData().size() < 11)
                {
                    if (videoList.get(i).getData().size() >= 3)
                    {
                        HomeDisplayModel homeDisplayModel = new HomeDisplayModel();
                        ArrayList<VideoDataModel> videoDataModels = new ArrayList<>();
                        boolean checkChannelAndCategory = false;
                        for (VideoDataModel videoDataModel : videoList.get(i).getData())
                        {
                            videoDataModel.setType(0);
                            videoDataModel.setFavourite(Utils.setFavouriteItemFromLocal(videoDataModel.getId() + "","video"));
                            checkChannelAndCategory = videoList.get(i).checkChannelAndCategory();
                            videoDataModel.setCheckChannelCategory(checkChannelAndCategory);
                            try {
                                // Builds the same thumbnail address as getThumbnails, but on a
                                // MalformedURLException leaves the thumbnail unset instead of
                                // empty.
                                videoDataModel.setVideoThumbnail("http://img.youtube.com/vi/" + Utility.extractYoutubeId(videoDataModel.getWebsiteUrl()) + "/mqdefault.jpg");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            videoDataModels.add(videoDataModel);

                        }

                        // Only exactly ten videos reach here, adding a trailing type 1 entry that
                        // points at the category or the channel.
                        if (videoList.get(i).getData().size() > 9) {
                            VideoDataModel videoDataModel = new VideoDataModel();
                            if (checkChannelAndCategory) {
                                videoDataModel.setCategoryId(videoList.get(i).getCategoryId() + "");
                            } else {
                                videoDataModel.setCategoryId(videoList.get(i).getChannelId() + "");
                            }
                            videoDataModel.setCategoryName(videoList.get(i).getName());
                            videoDataModel.setCheckChannelCategory(checkChannelAndCategory);
                            videoDataModel.setType(1);
                            videoDataModels.add(videoDataModel);
                        }
                        homeDisplayModel.setDoubleCard(false);
                        homeDisplayModel.setType(11);
                        homeDisplayModel.setVideoDataModels(videoDataModels);
                        videoDisplayModelArrayList.add(homeDisplayModel);


                    }
                }
            }
        }
    }

    /**
     * Returns the YouTube medium-quality thumbnail address for the video id that
     * Utility.extractYoutubeId finds in url, or an empty string when that call throws
     * MalformedURLException.
     */
    public String getThumbnails(String url) {
        String imgUrl = "";
        try {
            imgUrl = "http://img.youtube.com/vi/" + Utility.extractYoutubeId(url) + "/mqdefault.jpg";

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return imgUrl;
    }

    /**
     * Tip text mapped from the JSON key name; getCardSize counts one card whenever this object is
     * present, whatever its text.
     */
    public class TipOfTheDay {

        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }
    }

}
