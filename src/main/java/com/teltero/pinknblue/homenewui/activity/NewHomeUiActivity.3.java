package com.teltero.pinknblue.homenewui.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;

public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CustomChildAdapter.OnChildItemClickListener, NotificationByChildDialogFragment.OnNotificationClickListener, NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins {

    private ImageView ivClose;
    ImageView homeImageVw;
    LinearLayout searchImageVw;
    ImageView notificationImgVw;

    ImageView momentImageVw;
    ImageView ecomImageVw;
    ImageView menuIconImgVw;
    LinearLayout childParentRelLay;
    LinearLayout container;

    private LinearLayout uploadMomentLinLay, createReminderLinLay;

    private RelativeLayout parentAnimationViewRelLay, mainViewRelLay;
    private LinearLayout blackTopBarLinLay, bgLinLay;
    private boolean isOnHome = false;

    /**
     * All are loaded in initCreateMoment; before it runs they are null.
     */
    private Animation startRotateAnim, showPicker, hidePicker, momentShowPicker, momentHidePicker,
            reminderShowPicker, reminderHidePicker, startReverseRotateAnim;

    /**
     * All three callbacks are empty, so the reverse rotation does nothing when it ends.
     */
    private Animation.AnimationListener reverseRotateAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Must run after homeImageVw, searchImageVw, notificationImgVw, momentImageVw, ecomImageVw,
     * menuIconImgVw and childParentRelLay are assigned, since the click handlers use them
     * directly.
     */
    public void initCreateMoment() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        mainViewRelLay = (RelativeLayout) findViewById(R.id.mainViewRelLay);
        blackTopBarLinLay = (LinearLayout) findViewById(R.id.blackTopBarLinLay);
        parentAnimationViewRelLay = (RelativeLayout) findViewById(R.id.parentAnimationViewRelLay);
        bgLinLay = (LinearLayout) findViewById(R.id.bgLinLay);
        ivClose.setOnClickListener(this);

        uploadMomentLinLay = (LinearLayout) findViewById(R.id.uploadMomentLinLay);
        createReminderLinLay = (LinearLayout) findViewById(R.id.createReminderLinLay);

        findViewById(R.id.btnSetReminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.container).setVisibility(View.VISIBLE);
                homeImageVw.setVisibility(View.VISIBLE);
                childParentRelLay.setVisibility(View.VISIBLE);
                // Search and notification icons are restored only when isOnHome is set; on other
                // screens they stay as they were.
                if (isOnHome) {
                    searchImageVw.setVisibility(View.VISIBLE);
                    notificationImgVw.setVisibility(View.VISIBLE);
                }
                momentImageVw.setVisibility(View.VISIBLE);
                ecomImageVw.setVisibility(View.VISIBLE);
                menuIconImgVw.setVisibility(View.VISIBLE);
                // The hide animation runs only if the popup is visible, so tapping a button while
                // it is hidden does not replay the slide-down or the reverse rotation.
                if (parentAnimationViewRelLay.getVisibility() == View.VISIBLE) {
                    blackTopBarLinLay.setVisibility(View.GONE);
                    parentAnimationViewRelLay.startAnimation(hidePicker);
                    ivClose.startAnimation(startReverseRotateAnim);
                }

                // The tag is logged only while a connection is detected; the reminder screen opens
                // either way.
                if(Utility.checkInternetConnection(NewHomeUiActivity.this)){
                    GoogleTagManager.logTag("ADD_REMINDER",null);
                }
                // Request code 0 is the value onActivityResult will get for this launch.
                startActivityForResult(new Intent(NewHomeUiActivity.this, CreateReminderActivity.class), 0);
            }
        });

        findViewById(R.id.btnUploadMoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.container).setVisibility(View.VISIBLE);
                homeImageVw.setVisibility(View.VISIBLE);
                if (isOnHome) {
                    searchImageVw.setVisibility(View.VISIBLE);
                    notificationImgVw.setVisibility(View.VISIBLE);
                }
                childParentRelLay.setVisibility(View.VISIBLE);
                momentImageVw.setVisibility(View.VISIBLE);
                ecomImageVw.setVisibility(View.VISIBLE);
                menuIconImgVw.setVisibility(View.VISIBLE);
                if (parentAnimationViewRelLay.getVisibility() == View.VISIBLE) {
                    blackTopBarLinLay.setVisibility(View.GONE);
                    parentAnimationViewRelLay.startAnimation(hidePicker);
                    ivClose.startAnimation(startReverseRotateAnim);
                }
                // With no default child the popup still closes, but nothing further happens. A
                // dummy child goes to validationForHypotheticalChild instead of the storage
                // permission check for the gallery.
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy())
                        validationForHypotheticalChild();
                    else
                        checkReadWriteStoragePermission("GALLERY");
                }
            }
        });

        // Hide the popup instantly until it is first shown
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        parentAnimationViewRelLay.startAnimation(alphaAnimation);

        // Show and hide share animListener, which has to tell the two apart by the Animation it is
        // given.
        showPicker = AnimationUtils.loadAnimation(this, R.anim.create_popup_slide_up);
        hidePicker = AnimationUtils.loadAnimation(this, R.anim.create_popup_slide_down);
        showPicker.setAnimationListener(animListener);
        hidePicker.setAnimationListener(animListener);

        momentShowPicker = AnimationUtils.loadAnimation(this, R.anim.moment_slide_up);
        momentHidePicker = AnimationUtils.loadAnimation(this, R.anim.moment_slide_down);
        momentShowPicker.setAnimationListener(momentAnimListener);
        momentHidePicker.setAnimationListener(momentAnimListener);

        reminderShowPicker = AnimationUtils.loadAnimation(this, R.anim.reminder_slide_up);
        reminderHidePicker = AnimationUtils.loadAnimation(this, R.anim.reminder_slide_down);
        reminderShowPicker.setAnimationListener(reminderAnimListener);
        reminderHidePicker.setAnimationListener(reminderAnimListener);

        startRotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        startRotateAnim.setAnimationListener(rotateAnimListener);
        startReverseRotateAnim = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        startReverseRotateAnim.setAnimationListener(reverseRotateAnimListener);

        // Replaces the listener set on ivClose earlier in this method, so this lambda is the one
        // that handles taps. The GONE check toggles the popup: from GONE it rotates the icon and
        // slides the popup up; otherwise it slides it down and reverses the rotation. A popup
        // hidden with INVISIBLE would take the hide branch.
        ivClose.setOnClickListener(view -> {
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            homeImageVw.setVisibility(View.VISIBLE);
            childParentRelLay.setVisibility(View.VISIBLE);
            momentImageVw.setVisibility(View.VISIBLE);
            ecomImageVw.setVisibility(View.VISIBLE);
            searchImageVw.setVisibility(View.VISIBLE);
            notificationImgVw.setVisibility(View.VISIBLE);
            menuIconImgVw.setVisibility(View.VISIBLE);
            // Unlike the reminder and moment buttons, this path shows the search and notification
            // icons even when isOnHome is false.
            if (parentAnimationViewRelLay.getVisibility() == View.GONE) {
                ivClose.startAnimation(startRotateAnim);
                parentAnimationViewRelLay.startAnimation(showPicker);
                parentAnimationViewRelLay.setVisibility(View.VISIBLE);
            } else {
                // The popup is not set to GONE here; hidePicker only starts, and animListener is
                // attached to it, so any switch back to GONE for the next toggle relies on that
                // listener.
                blackTopBarLinLay.setVisibility(View.GONE);
                parentAnimationViewRelLay.startAnimation(hidePicker);
                ivClose.startAnimation(startReverseRotateAnim);
            }
        });
    }


}
