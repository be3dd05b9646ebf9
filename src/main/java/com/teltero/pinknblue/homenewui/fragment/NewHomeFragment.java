package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.activity.reminder.ReminderListActivity;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.featureadapter.FeatureHomeAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;

/**
 * Home fragment of the older home screen (NewHomeUiActivity2). The feed, its paging and every
 * card callback are those of {@link NewHomeFragment2}; this class adds the feature grid of the
 * e-commerce banner card (FeatureHomeAdapter), whose tiles open the app's sections by type. The
 * host implements {@link NewHomeFragment2.OnChildRrfreshFromBroadCast}, reachable here as
 * NewHomeFragment.OnChildRrfreshFromBroadCast.
 */
public class NewHomeFragment extends NewHomeFragment2 implements FeatureHomeAdapter.OnFeatureHomeCategoryItemClickListener {

    public NewHomeFragment() {

    }

    /**
     * Opens the section of a feature tile. "view_more" and "less_more" expand or collapse the
     * grid; trackers, vaccination and the document locker go through the tracker card's checks;
     * hospital, school and forum open their lists; moment switches the host to the moments tab.
     */
    @Override
    public void onFeatureHomeCategoryItemClickedListener(int featurePosition, String type) {
        Activity activity = getActivity();
        // With no attached activity there is nothing to start screens from, so the click is
        // dropped.
        if (activity == null || type == null) {
            return;
        }
        // The host may not implement the callback; then the snackbar and the moments switch are
        // skipped.
        OnChildRrfreshFromBroadCast host = activity instanceof OnChildRrfreshFromBroadCast
                ? (OnChildRrfreshFromBroadCast) activity : null;
        // Every tile needs the network, view_more and less_more included, so an offline tap only
        // shows the snackbar.
        if (!Utility.checkInternetConnection(activity)) {
            if (host != null) {
                host.showSnackBar();
            }
            return;
        }
        switch (type) {
            case "view_more":
            case "less_more":
                // The grid reads the flag when its card is bound again.
                jUser.setViewMore(TextUtils.equals("view_more", type));
                // Saved before the refresh so the rebind reads the new value.
                jUser.save(activity);
                if (homeParentAdapter != null) {
                    homeParentAdapter.notifyDataSetChanged();
                }
                break;
            case "diaper":
            case "vaccination":
            case "health":
            case "locker":
                OnTrackerItemClicked(featurePosition, type);
                break;
            case "hospital":
                OnHospitalSeeAllItemClicked(featurePosition);
                break;
            case "school":
                OnSchoolSeeAllItemClicked(featurePosition);
                break;
            case "forum":
                OnForumSeeAllItemClicked(featurePosition);
                break;
            case "moment":
                if (host != null) {
                    host.onBannerCallBack("MOMENT_LIST");
                }
                break;
            case "blog":
                startActivity(new Intent(activity, BlogActivityActivity.class));
                break;
            case "video":
                startActivity(new Intent(activity, VideoHomeActivity.class));
                break;
            case "reminder":
                startActivity(new Intent(activity, ReminderListActivity.class));
                break;
            case "shopping":
                startActivity(new Intent(activity, ShoppingHomeActivity.class));
                break;
            case "quiz":
                // The quiz needs a real kid's profile.
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        Toast.makeText(activity, "You don't have a valid kid's profile to see the quiz!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(activity, QuizInfoActivity.class));
                    }
                }
                break;
            // Unknown types are ignored.
            default:
                break;
        }
    }
}
