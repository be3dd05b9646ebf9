/*
 * Mutable bag of public fields that carries parameters and screen state between callers: paging
 * values, selected ids, user and login details, search and loading flags, and even live TextView
 * and ImageView references for a like count. Nothing in the class reads or checks these fields.
 * Every field starts at the Java default (0, false or null) unless it has an explicit initializer.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

import android.widget.ImageView;
import android.widget.TextView;

import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightApiModel;
import com.teltero.pinknblue.localmodel.MomentModel;

import java.util.ArrayList;

public class CommonValueModel {
    /*Parameter*/
    public int page;
    public String catId;
    public String productId;
    public String childId;
    public String selChildId;
    public int selBrandId;
    public int selSizeId;
    public String first_name;
    public String last_name;
    public String email;
    public String mobile;

    public boolean categoryApiCheck = false;

    public String bucketName;
    public String apiValidationCheck;
    public boolean isFromResend;
    public int mainPosition;
    /*Intent Parameter*/
    public MomentModel momentModel;
    public TextView tvLikeCount;
    public ImageView ivLike;
    public int position;
    public boolean isWishList;
    public String callFor;
    public String typeDL;

    public String loginType = null;
    public String google_id;
    public String fb_id;
    public String email_address;
    public String mobile_no;
    public String user_image;

    public String phone;
    public String password;
    /**
     * Boxed Boolean, so null can stand for "not set", distinct from true and false; isForHeader
     * below works the same way.
     */
    public Boolean isFromVerify = null;
    public boolean isForPagination = false;
    public String searchText;
    public boolean isFromLoading;
    public Boolean isForHeader;
    public boolean isForClear;
    public int profileStatus;
    /*pagination*/
    public int pageIndexChannelFinished = 0;
    public boolean isShowProgress = false;
    public int quantity;
    /*for popup_products*/
    public boolean isForPopup;

    /*height-weight*/
    public ArrayList<HeightWeightApiModel> height_weight_records = new ArrayList<>();
    /*fetch height-weight*/
    public boolean isFetchAllHeightWeightData = false;

}
