/*
 * Shows resource categories in a two-column grid and opens a matching screen when one is tapped.
 * Each time its view is created it resets the saved search filters and facility selection, then
 * copies the category list from the RfResourceCategory singleton into the list the adapter shares.
 * Taps are routed by list position, not by category data. While it is alive it registers itself
 * with the home activity. A result from the forum screen is passed up to the host through
 * OnUpdateChildFromBroadCast.
 */
package com.teltero.pinknblue.tabresource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUserFilters;
import com.teltero.pinknblue.fragment.FlairFragment;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.servermanager.responsemodel.resourcecategory.RfResourceCategory;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.ecommerce.ECommerceActivity;
import com.teltero.pinknblue.tabresource.forum.ForumCategoryActivity;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ResourceCategoryFragment extends FlairFragment implements
    ResourceCategoryAdapter.ItemCallback {

  private ResourceCategoryAdapter adapter;
  /**
   * Shared with the adapter as its backing list; cleared and refilled on each getResourceCategory
   * call.
   */
  private ArrayList<ResourceCategoryModel> alData = new ArrayList<>();
  /**
   * Captured in onCreateView and refilled by initilizeActivity if still null when a result
   * arrives.
   */
  private Activity activity;
  /**
   * The host context, cast in onAttach; it receives the child data returned from the forum screen.
   */
  private OnUpdateChildFromBroadCast listener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the home activity's reference to this fragment. This pairs with the registration in
    // onActivityCreated, so the home activity does not keep a destroyed fragment.
    if(NewHomeUiActivity.getNewHomeActivity()!=null){
      NewHomeUiActivity.getNewHomeActivity().setResourceCategoryFragment(null);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    if(NewHomeUiActivity.getNewHomeActivity()!=null){
      NewHomeUiActivity.getNewHomeActivity().setResourceCategoryFragment(this);
    }
    super.onActivityCreated(savedInstanceState);
  }


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_resource, container, false);
    activity = this.getActivity();
    RecyclerView rv = view.findViewById(R.id.rv);
    rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    // The adapter gets alData itself, so later clear-and-add calls in getResourceCategory appear
    // once notifyDataSetChanged runs.
    adapter = new ResourceCategoryAdapter(getActivity(), alData, this);
    rv.setAdapter(adapter);

    // Reset all filter objects
    JUserFilters filters = JUserFilters.getInstance(getActivity());
    filters.setRating("0");
    filters.setSetRatingLocal("0");


    filters.setLocationHName("");
    filters.setLocationHNameLocal("");
    // The location indexes are reset to -1, while the medium, board and rating indexes are reset
    // to 0.
    filters.setLocationHNameIndex(-1);

    ArrayList<String> strHFacilities = new ArrayList<>();

    // The facility selection lives on the user object, not on the filters, so it is cleared and
    // saved separately.
    JUser user = JUser.getInstance(getActivity());
    strHFacilities.clear();
    user.setFacilitiesId(strHFacilities);
    user.save(getActivity());

    filters.setSetHMediumLocal("");
    filters.setSetHMedium("");
    filters.setSetHMediumLocalIndex(0);

    filters.setSetHBoardLocal("");
    filters.setSetHBoard("");
    filters.setSetHBoardLocalIndex(0);

    filters.setSetHRatingLocal("0");
    filters.setSetHRating("");


    filters.setSetHRatingLocalIndex(0);

    filters.setLocationName("");
    filters.setLocationNameLocal("");
    filters.setLocationNameIndex(-1);
    // Only this save persists the filter resets above; without it they stay in memory only.
    filters.save(getActivity()); // Saving filter data

    // This must run after the adapter is created, because it calls adapter.notifyDataSetChanged.
    getResourceCategory();
    return view;
  }

  private void getResourceCategory() {

    Utils.logEvent("RESOURCE_VIEWED", "RESOURCE_VIEWED", null);

    RfResourceCategory resourceCategory = RfResourceCategory.getInstance();
    RfResourceCategory.Datum[] categoty = resourceCategory.getCategory();
    // Clearing first stops each recreation of the view from appending a second copy of the
    // categories.
    alData.clear();
    // Order is kept as the singleton supplies it, and that order decides which screen each
    // position opens in onItemCallback.
    for (RfResourceCategory.Datum datum : categoty) {

      alData.add(
          new ResourceCategoryModel(datum.getImageUrl(), datum.getName(), datum.getDescription(),
              datum.getResourceType()));
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemCallback(int position) {
    ResourceCategoryModel model = alData.get(position);

    // The switch is on position alone, so positions 0 to 5 always open the same six screens
    // whatever the category's type or image key.
    switch (position) {
      case 0:
        Intent hIntent = new Intent(getActivity(), HospitalReCategoryActivity.class);
        // Integer.parseInt throws NumberFormatException if the resource type is not numeric.
        hIntent.putExtra("resource_type", Integer.parseInt(model.getResourceType()));
        // A type of "0" gives the title "Hospital" and any other value gives "School"; for
        // example, "1" yields "School".
        hIntent.putExtra("title",
            !TextUtils.equals("0", model.getResourceType()) ? "School" : "Hospital");
        Utils.logEvent("HOSPITAL_RESOURCE_VIEW", "HOSPITAL_RESOURCE_VIEW", null);

        startActivity(hIntent);
        break;

      case 1:
        Intent intent = new Intent(getActivity(), SchoolListActivity.class);
        intent.putExtra("resource_type", Integer.parseInt(model.getResourceType()));
        intent.putExtra("title",
            !TextUtils.equals("0", model.getResourceType()) ? "School" : "Hospital");
        intent.putExtra("category_id", "");
        Utils.logEvent("SCHOOL_RESOURCE_VIEW", "SCHOOL_RESOURCE_VIEW", null);
        startActivity(intent);
        break;

      case 2:

        Intent eIntent = new Intent(getActivity(), ECommerceActivity.class);
        Utils.logEvent("ECOM_RESOURCE_VIEW", "ECOM_RESOURCE_VIEW", null);
        startActivity(eIntent);
        break;

      case 3:
        Intent videoIntent = new Intent(getActivity(), VideoHomeActivity.class);
        Utils.logEvent("VIDEO_RESOURCE_VIEW", "VIDEO_RESOURCE_VIEW", null);
        startActivity(videoIntent);
        break;

      case 4:
        Intent intent1 = new Intent(getActivity(), BlogActivityActivity.class);
        Utils.logEvent("BLOG_RESOURCE_VIEW", "BLOG_RESOURCE_VIEW", null);
        startActivity(intent1);
        break;

      case 5:
        GoogleTagManager.logTag("FORUM_RESOURCE_VIEW", null);
        Intent forumIntent = new Intent(getActivity(), ForumCategoryActivity.class);
        // Request code 18 is the one onActivityResult checks, so only this screen's result reaches
        // the listener.
        startActivityForResult(forumIntent, 18);
        break;

      default:
        // Positions past 5 only show a toast.
        Toast.makeText(getActivity(), "Coming soon...", Toast.LENGTH_SHORT).show();
        break;
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context != null) {
      // The host must implement OnUpdateChildFromBroadCast, or this cast throws
      // ClassCastException.
      listener = (OnUpdateChildFromBroadCast) context;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onPause() {
    super.onPause();

  }

  private void initilizeActivity() {
    if (activity == null) {
      activity = this.getActivity();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    initilizeActivity();
    if (requestCode == 18 && resultCode == Activity.RESULT_OK) {

      Intent returnIntent = new Intent();
      // If the "position" extra is missing, 0 is used.
      int childPosition = data.getIntExtra("position", 0);
      String childId = data.getStringExtra("child_id");
      // Marks the host activity's own result as OK with an empty intent, then hands the returned
      // child position and id to the listener.
      activity.setResult(Activity.RESULT_OK, returnIntent);
      listener.onUpdateChildListFromResource(childPosition, childId);

    }
  }

  /**
   * Implemented by the host activity to receive the child position and id coming back from the
   * forum screen.
   */
  public interface OnUpdateChildFromBroadCast {

    void onUpdateChildListFromResource(int position, String childId);

  }
}
