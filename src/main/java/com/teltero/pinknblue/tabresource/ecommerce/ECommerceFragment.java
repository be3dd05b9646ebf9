/*
 * Shows a shop home screen for the selected child: a horizontal strip of top-level categories, the
 * sub-categories of the chosen category, and buttons that open search, cart, see-all and
 * product-list screens. onCreateView calls initView, which loads the children from the local
 * database into listChild, wires the child spinner and lists, and requests the category list. The
 * response arrives in onFragmentApiSuccess, which fills catedata and then requests the
 * sub-categories for selectedCat, which in turn fill subCatData. Picking a child, confirming the
 * "Others" age and gender dialog, or tapping a category resets gender, age or selectedCat and
 * reruns those requests. Three broadcast receivers, registered in onResume and unregistered in
 * onPause, refresh the cart badge, reapply the saved category, or rebuild the whole view.
 */
package com.teltero.pinknblue.tabresource.ecommerce;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.FlairSpinner;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.search.EcommerceSearchActivity;
import com.teltero.pinknblue.tabresource.ecommerce.seeallcategory.CategorySeeAllActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for sub-category taps through a static field on the adapter, for the
 * dialog's close and update buttons, and for BaseFragment's API callbacks. The permission and
 * share callbacks of FragmentBaseListener have empty bodies.
 */
public class ECommerceFragment extends BaseFragment implements ECommerceSubCategoryAdapter.OnECommerceSubCategoryItemCLick, View.OnClickListener, FragmentBaseListener {

    /**
     * Intent action that brRefreshCategory listens for; a broadcast with it reapplies the category
     * index saved in jUser.
     */
    public static String BR_REFRESH_CATEGORY = "br_refresh_category";

    private Activity activity;
    private View view;
    private boolean isForBack;
    TextView tvCategoryName;
    RecyclerView rv;
    ECommerceCategoryAdapter cateAdapter;
    RadioGroup rgGender;
    RadioButton rbBoy, rbGirl;
    AlertDialog agSelectDialog;
    AppCompatSpinner ageSpinner;
    JUser jUser;
    /**
     * Children read from TableChildModel plus one trailing empty model for the "Others" choice. It
     * is cleared and refilled in place rather than reassigned, because adapterChild holds this
     * same list reference.
     */
    private final List<TableChildModel> listChild = new ArrayList<>();
    private ChildListAdapter adapterChild;
    FlairSpinner spinChildList;
    boolean isForOther;
    /**
     * gender 0 means none chosen, and the dialog's radio group sets 4 for boy and 5 for girl. age
     * -1 means none chosen. selectedCat -1 means no category picked yet and becomes 0 on the first
     * child selection.
     */
    int gender = 0, age = -1, selectedCat = -1;
    /**
     * Index 0 is a hint entry that the spinner disables, and index n holds age n-1. For example,
     * position 4 holds "3", which the age listener parses to age 3.
     */
    String[] ages = {"Select Age", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"};
    LinearLayout llContainer;
    /**
     * Top-level categories. onFragmentApiSuccess replaces this field with the response's list, and
     * cateAdapter reads the field on every bind, so the strip always shows the latest list.
     */
    List<RfECommerceCategory.ECommerceCaModel> catedata = new ArrayList<>();
    ECommerceSubCategoryAdapter subCategoryAdapter;
    RecyclerView ecomSubCatList;
    /**
     * Sub-categories shared by reference with subCategoryAdapter. It is therefore only cleared and
     * refilled, never reassigned, so the adapter keeps seeing the current data.
     */
    ArrayList<RfECommerceCategory.ECommerceCaModel> subCatData = new ArrayList<>();
    LinearLayout llSeeAll;
    TextView tvNoProduct;
    /**
     * Set to the fragment instance in each onCreateView and returned by geteCommerceActivity. It
     * is null until the first view is created.
     */
    static ECommerceFragment eCommerceActivity;
    ImageView searchTool, cartTool;
    String childId;
    boolean isMale;
    ImageView moreTool;
    TextView tvUnreadCount;
    String categoryName;
    TextView seeAllText;
    ImageView showCats;
    LinearLayout noCats;
    /**
     * Id of the category whose sub-categories are shown. It is sent as "subcatid" to the see-all
     * screen and updated both in selectedCatAt and when a sub-category response arrives.
     */
    int activeCategory = -1;


    /**
     * Stores isForBack in the arguments bundle; initView reads it back to decide whether the back
     * button is visible.
     */
    public static ECommerceFragment getInstance(boolean isForBack) {
        ECommerceFragment fragment = new ECommerceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForBack", isForBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here: initView must run before listChild is indexed, because its call
        // to getChildListFromDB fills the list. The saved selected-child position must then fall
        // inside listChild, which always holds at least the trailing "Others" entry.
        View view = inflater.inflate(R.layout.activity_e_commerce_home, container, false);
        activity = getActivity();
        this.view = view;
        setOnFragmentListener(this);

        jUser = JUser.getInstance(activity);
        initView(view);

        isMale = listChild.get(JUser.getInstance(activity).getSelectedChildPosition()).isMale();
        childId = listChild.get(JUser.getInstance(activity).getSelectedChildPosition()).childId;
        searchTool = view.findViewById(R.id.imgBtnSearch);
        searchTool.setVisibility(View.VISIBLE);
        noCats = view.findViewById(R.id.nocats);
        tvUnreadCount = view.findViewById(R.id.tvUnreadCount);
        moreTool = view.findViewById(R.id.imgBtnMore);
        showCats = view.findViewById(R.id.showcats);
        seeAllText = view.findViewById(R.id.ecomSeeAll);

        // Publishes this instance through the static field once its views exist.
        eCommerceActivity = this;

        //Moretool
        moreTool.setVisibility(View.GONE);
        // The more button is hidden just above, but it still gets a listener that opens the menu
        // once categories have loaded.
        moreTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more, cart, search and see-all buttons act only after the category response
                // has filled catedata; before that, a tap does nothing.
                if (catedata.size() > 0) {
                    if (catedata != null) {
                        Utils.showMoreMenu(view, (AppCompatActivity) activity, 0);
                    }
                }
            }
        });
        //CartTool
        cartTool = view.findViewById(R.id.imgBtnCart);

        // Opens the cart screen once categories are present.
        cartTool.setOnClickListener(v -> {
            if (catedata.size() > 0) {
                if (catedata != null) {
                    Intent intent = new Intent(activity, KartListActivity.class);
                    startActivity(intent);
                }
            }


        });
        showCats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens search with an empty query, category id 0 and the current gender and age filters.
        // The selected child's id is parsed with Integer.parseInt, which throws
        // NumberFormatException when that id is null or not numeric text.
        searchTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (catedata.size() > 0) {
                    if (catedata != null) {
                        Intent intent = new Intent(activity, EcommerceSearchActivity.class);
                        intent.putExtra(EcommerceSearchActivity.ISCOMINGFROM, "e_comm_home");
                        intent.putExtra(ProductListActivity.COMING_FROM, "search");
                        intent.putExtra("searchText", "");
                        intent.putExtra(ProductListActivity.catid, 0);
                        intent.putExtra("genderid", gender);
                        intent.putExtra("age", age);
                        intent.putExtra("isFromECommHome", true);
                        int childPos = JUser.getInstance(activity).getSelectedChildPosition();
                        String childId = listChild.get(childPos).childId;
                        intent.putExtra(ProductListActivity.childid, Integer.parseInt(childId));
                        startActivity(intent);
                    }
                }
            }
        });

        // Shows the badge from the count stored in jUser before any cart broadcast arrives.
        setOrShowCartCount();

        return view;
    }

    /**
     * Takes activity from getActivity only when the field is still unset, then reloads jUser from
     * that activity.
     */
    private void initilizeActivity() {
        if (activity == null) {
            activity = getActivity();
        }
        jUser = JUser.getInstance(activity);
    }

    /**
     * Reads the count from jUser on every call. For example, a count of 3 shows the badge with the
     * text "3", while 0 or a negative count hides it.
     */
    public void setOrShowCartCount() {
        if (jUser.getCartCount() > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText("" + jUser.getCartCount());
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the instance most recently stored in onCreateView, or null before any view has been
     * created.
     */
    public static ECommerceFragment geteCommerceActivity() {
        return eCommerceActivity;
    }

    /**
     * Returns the current list object. onFragmentApiSuccess replaces catedata on each category
     * response, so a caller that keeps an older reference will not see later lists.
     */
    public List<RfECommerceCategory.ECommerceCaModel> getEcomCats() {
        return catedata;
    }

    public ECommerceCategoryAdapter getECommerceCategoryAdapter() {
        return cateAdapter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receivers registered in onResume are unregistered here, so each is registered once
        // while the fragment is resumed. IllegalArgumentException, which the system throws when a
        // receiver was never registered, is swallowed here.
        try {
            if (brCartCount != null)
                activity.unregisterReceiver(brCartCount);
            if (brRefreshCategory != null) {
                activity.unregisterReceiver(brRefreshCategory);
            }
            if (brRefreshChildThroughBroadcast != null)
                activity.unregisterReceiver(brRefreshChildThroughBroadcast);
        } catch (IllegalArgumentException e) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The adapter's listener is static and shared, so it is pointed back at this instance on
        // every resume. It is pointed here again after each sub-category response.
        ECommerceSubCategoryAdapter.listener = this;
        // The cart count may have changed on another screen while the receivers were off.
        setOrShowCartCount();
        // The receivers are registered on every resume and unregistered in onPause. An
        // IllegalArgumentException from the system is swallowed here.
        try {
            if (brCartCount != null) {
                activity.registerReceiver(brCartCount, new IntentFilter(KartListActivity.BR_CART_COUNT));
            }
            if (brRefreshCategory != null) {
                activity.registerReceiver(brRefreshCategory, new IntentFilter(BR_REFRESH_CATEGORY));
            }
            if (brRefreshChildThroughBroadcast != null)
                activity.registerReceiver(brRefreshChildThroughBroadcast, new IntentFilter("broadcast_silent_push"));
        } catch (IllegalArgumentException e) {
        }
        // The superclass call runs after the receivers are registered and the badge is refreshed.
        super.onResume();
    }

    // Alert dialog for getting gender and age of child for other product set
    void showAGSelectDialog() {
        // The dialog is not cancelable, so it closes only through the close or update buttons
        // handled in onClick. Each call inflates a fresh layout and rebinds rbBoy, rbGirl,
        // ageSpinner and rgGender to the new views.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        agSelectDialog = builder.create();
        View agSelectView = getLayoutInflater().inflate(R.layout.ecom_get_for_selection, null);
        Button closeBtn = agSelectView.findViewById(R.id.closeecom);
        Button updateBtn = agSelectView.findViewById(R.id.updateecom);
        rbBoy = agSelectView.findViewById(R.id.rbBoy);
        rbGirl = agSelectView.findViewById(R.id.rbGirl);
        ageSpinner = agSelectView.findViewById(R.id.agesel);
        rgGender = agSelectView.findViewById(R.id.rg);
        // Each check sets the gender code (4 or 5), highlights the chosen label, and saves the
        // boy/girl flag to jUser at once, even if the dialog is later closed without pressing
        // update.
        rgGender.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbBoy) {
                gender = 4;
                rbBoy.setTextColor(getResources().getColor(R.color.color_F10070));
                rbGirl.setTextColor(Color.BLACK);
                jUser.setGender(true);
                jUser.save(activity);
            } else {
                gender = 5;
                rbGirl.setTextColor(getResources().getColor(R.color.color_F10070));
                rbBoy.setTextColor(Color.BLACK);
                jUser.setGender(false);
                jUser.save(activity);
            }
        });
        // Initializing an ArrayAdapter
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(activity, R.layout.spinner_item, ages) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // Greys out the hint row and draws all other rows in the normal text colour.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                    tv.setClickable(false);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.tv_black));
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        ageSpinner.setAdapter(spinnerArrayAdapter);
        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 resets age to -1, and the update button rejects that value. Any other
                // position parses the shown text, so position 1 gives age 0.
                if (position != 0) {
                    String userAge = (String) parent.getItemAtPosition(position);
                    age = Integer.parseInt(userAge);
                } else {
                    age = -1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Gives close a white fill with a grey border and update a pink fill with a matching
        // border, both through Utils.makeRoundCorner.
        closeBtn.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
        updateBtn.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));
        closeBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        agSelectDialog.setView(agSelectView);
        // The dialog window gets a white rounded background, replacing the default frame, before
        // show is called.
        agSelectDialog.getWindow().setBackgroundDrawable(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 10, 1, Color.parseColor("#FFFFFF")));
        agSelectDialog.show();
    }

    /**
     * Builds the child spinner, the category strip, the sub-category list and the see-all row, and
     * ends by requesting categories. brRefreshChildThroughBroadcast calls it again on the same
     * root view, which creates new adapters and listeners each time and doubles the spinner's size
     * again.
     */
    private void initView(final View view) {
        isForBack = getArguments().getBoolean("isForBack");
        ImageButton ibBack = view.findViewById(R.id.ibBack);
        ibBack.setVisibility(View.GONE);
        if (isForBack) {
            ibBack.setVisibility(View.VISIBLE);
        }
        ibBack.setOnClickListener(v -> {
            activity.finish();
        });
        // The child list must be filled before adapterChild is created and before the saved
        // position is selected below.
        getChildListFromDB();
        spinChildList = view.findViewById(R.id.spinChildList);
        spinChildList.setPopupBackgroundResource(R.drawable.rounded_shadow_child_list);
        spinChildList.setDropDownVerticalOffset(Utils.getDptoPx(4));
        // Before the drop-down opens, clearing the "Others" entry's DOB makes its label fall back
        // to the prompt text. Returning false lets the touch go on to open the spinner.
        spinChildList.setOnTouchListener((view1, motionEvent) -> {

            listChild.get(listChild.size() - 1).setJustDOB(null);

            return false;
        });
        spinChildList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An entry with a null child id is the "Others" entry, so the age and gender
                // dialog opens. A real child clears both filters, reorders the stored children
                // through childSelectedAt, and requests that child's categories.
                TableChildModel temp = listChild.get(position);
                if (temp.getChildId() == null) {
                    isForOther = true;
                    gender = 0;
                    age = -1;
                    showAGSelectDialog();
                } else {
                    age = -1;
                    gender = 0;
                    childId = temp.getChildId();
                    childSelectedAt(position);
                    getCategoryList();
                }
                // On the first selection only, the category index starts at 0 and is saved to
                // jUser.
                if (selectedCat == -1) {
                    selectedCat = 0;
                    jUser.setSetCategorySelection(selectedCat);
                    jUser.save(activity);
                }

                // The strip can be scrolled only after a category list has arrived.
                if (catedata.size() > 0) {
                    rv.scrollToPosition(selectedCat);
                }
                if (adapterChild != null)
                    adapterChild.notifyDataSetChanged();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapterChild = new ChildListAdapter(listChild, activity);
        spinChildList.setAdapter(adapterChild);
        // Restores the child position saved in jUser.
        spinChildList.setSelection(JUser.getInstance(activity).getSelectedChildPosition());
        ViewGroup.LayoutParams layoutParams = spinChildList.getLayoutParams();
        // Each call doubles the spinner's current layout width and height; for example, 100 by 40
        // pixels becomes 200 by 80.
        layoutParams.width += layoutParams.width;
        layoutParams.height += layoutParams.height;
        spinChildList.setLayoutParams(layoutParams);

        ImageView ivArrowDown = view.findViewById(R.id.ivArrowDown);

        // Tapping the arrow opens the spinner as if the spinner itself were tapped.
        ivArrowDown.setOnClickListener(v -> spinChildList.performClick());

        rv = view.findViewById(R.id.rv);

        rv.setHasFixedSize(true);
        LinearLayoutManager linearManager = new LinearLayoutManager(activity);
        // A one-row horizontal staggered grid holds the category strip, and linearManager gives
        // the sub-category list a vertical layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);

        cateAdapter = new ECommerceCategoryAdapter(activity);
        // The sub-category adapter receives subCatData by reference, which is why that list is
        // only cleared and refilled.
        subCategoryAdapter = new ECommerceSubCategoryAdapter(activity, subCatData, this, 0, false);

        rv.setAdapter(cateAdapter);
        tvCategoryName = view.findViewById(R.id.tvCategoryName);
        llContainer = view.findViewById(R.id.llContainer);
        ecomSubCatList = view.findViewById(R.id.ecom_sub_cat_list);
        ecomSubCatList.setLayoutManager(linearManager);
        ecomSubCatList.setAdapter(subCategoryAdapter);
        llSeeAll = view.findViewById(R.id.llSeeAll);
        tvNoProduct = view.findViewById(R.id.tvNoProduct);
        // for See All Act
        llSeeAll.setOnClickListener(v -> {
            if (catedata.size() > 0) {
                if (catedata != null) {
                    Intent intent = new Intent(activity, CategorySeeAllActivity.class);
                    intent.putExtra("subcatid", "" + activeCategory);
                    intent.putExtra("childid", listChild.get(JUser.getInstance(activity).getSelectedChildPosition()).childId);
                    intent.putExtra("genderid", gender);
                    intent.putExtra("age", age);
                    intent.putExtra(CategorySeeAllActivity.CATEGORY_NAME, categoryName);
                    startActivity(intent);
                }
            }

        });
        // The request's result is handled in onFragmentApiSuccess under the category endpoint
        // name.
        getCategoryList();
    }

    /**
     * Reorders the stored children, then after 500 ms passes index 0 to the home activity, if one
     * exists, and reloads listChild from the database.
     */
    void childSelectedAt(int childPosition) {
        updateListOperation(childPosition);
        new Handler().postDelayed(() -> {
            if (NewHomeUiActivity.getNewHomeActivity() != null) {
                NewHomeUiActivity.getNewHomeActivity().selectedChild(0, true);
            }
            // The reload clears listChild and refills it in place, so adapterChild's shared
            // reference sees the new order.
            activity.runOnUiThread(() -> {
                listChild.clear();
                getChildListFromDB();
            });


        }, 500);
    }

    /**
     * Rewrites TableChildModel so that the child at oldPosition is written first. The selected
     * child goes into the emptied temp table, is deleted from the main table, and is followed in
     * the temp table by the remaining children. The main table is then emptied and refilled from
     * the temp table in the order the select returns.
     */
    private void updateListOperation(int oldPosition) {

        // Emptying the temp table first ensures it holds only the rows from this reorder.
        new Delete().from(TableChildModelTemp.class).execute();

        new TableChildModelTemp(listChild.get(oldPosition).getChildName(), listChild.get(oldPosition).relationshipId, listChild.get(oldPosition).getChildId(),
                listChild.get(oldPosition).getParentId(), listChild.get(oldPosition).getLatitude(), listChild.get(oldPosition).getLongitude(), listChild.get(oldPosition).isMale(),
                listChild.get(oldPosition).getChildPic(), listChild.get(oldPosition).dob, listChild.get(oldPosition).getOtherRelation(), listChild.get(oldPosition).getUserChildRelId(),
                listChild.get(oldPosition).isDummy(), listChild.get(oldPosition).isExpecting()).save();

        // Removing the selected child here keeps the copy loop below from writing it to the temp
        // table a second time.
        new Delete().from(TableChildModel.class).where("ChildId =?", listChild.get(oldPosition).childId).execute();

        List<TableChildModel> listFirst = new Select().from(TableChildModel.class).execute();

        for (int i = 0; i < listFirst.size(); i++) {
            new TableChildModelTemp(listFirst.get(i).getChildName(), listFirst.get(i).relationshipId, listFirst.get(i).getChildId(),
                    listFirst.get(i).getParentId(), listFirst.get(i).getLatitude(), listFirst.get(i).getLongitude(), listFirst.get(i).isMale(),
                    listFirst.get(i).getChildPic(), listFirst.get(i).dob, listFirst.get(i).getOtherRelation(), listFirst.get(i).getUserChildRelId(),
                    listFirst.get(i).isDummy(), listFirst.get(i).isExpecting()).save();
        }

        // Every row now exists in the temp table, so the main table can be emptied before it is
        // rebuilt.
        new Delete().from(TableChildModel.class).execute();

        List<TableChildModelTemp> listSecond = new Select().from(TableChildModelTemp.class).execute();

        for (int i = 0; i < listSecond.size(); i++) {
            new TableChildModel(listSecond.get(i).getChildName(), listSecond.get(i).relationshipId, listSecond.get(i).getChildId(),
                    listSecond.get(i).getParentId(), listSecond.get(i).getLatitude(), listSecond.get(i).getLongitude(), listSecond.get(i).isMale(),
                    listSecond.get(i).getChildPic(), listSecond.get(i).dob, listSecond.get(i).getOtherRelation(), listSecond.get(i).getUserChildRelId(),
                    listSecond.get(i).isDummy(), listSecond.get(i).isExpecting()).save();
        }
    }

    /**
     * Opens the product list for subCatData at position, starting at page 0 and passing the
     * current filters. The selected child's id must be numeric text, or Integer.parseInt throws.
     */
    void launchProductList(int position) {
        RfECommerceCategory.ECommerceCaModel rfECommerceCaModel = subCatData.get(position);
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra(ProductListActivity.catname, rfECommerceCaModel.categoryName);
        intent.putExtra(ProductListActivity.catid, rfECommerceCaModel.id);
        int childPos = JUser.getInstance(activity).getSelectedChildPosition();
        String childId = listChild.get(childPos).childId;
        intent.putExtra(ProductListActivity.childid, Integer.parseInt(childId));
        intent.putExtra("genderid", gender);
        intent.putExtra("age", age);
        intent.putExtra(ProductListActivity.pageindex, 0);
        startActivity(intent);
    }

    /**
     * Reads every TableChildModel row, and the entry appended after them has a null child id,
     * which the spinner listener and adapter treat as "Others". listChild is cleared and refilled
     * in place rather than reassigned.
     */
    public void getChildListFromDB() {
        List list = new Select().from(TableChildModel.class).execute();
        // trailing empty entry stands for the "Others" option
        list.add(new TableChildModel());
        listChild.clear();
        listChild.addAll(list);
    }

    /**
     * Makes the child at position the App default and saves that position to jUser.
     */
    public void selectedChild(int position) {
        App.setDefaultChild(listChild.get(position));
        jUser.setSelectedChildPosition(position);
        jUser.save(activity);
    }

    //Category Adapter
    public class ECommerceCategoryAdapter extends RecyclerView.Adapter<ECommerceCategoryVH> {
        private Context context;
        GradientDrawable pinkDrawable, greenStroke;

        ECommerceCategoryAdapter(Context context) {
            this.context = context;
            // Both drawables are read from resources once, when the adapter is created.
            pinkDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_home_circle_child_view_pink);
            greenStroke = (GradientDrawable) getResources().getDrawable(R.drawable.bg_home_circle_child_view_orange);
        }

        @Override
        public ECommerceCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_e_commerce_category_item, parent, false);
            return new ECommerceCategoryVH(view);
        }

        @Override
        public void onBindViewHolder(ECommerceCategoryVH holder, int position) {

            // Brings the item above its neighbours and resets its elevation to 0 on each bind.
            holder.llParentMain.bringToFront();
            ViewCompat.setTranslationZ(holder.llParentMain, 0);


            // The image path is appended to jUser's cloud URL. An empty path skips loading and
            // only sets the selection ring.
            if (catedata.get(position).image.length() > 0) {

                // The two load branches differ only in the ring drawn on success: orange for the
                // selected position and pink for the others.
                if (selectedCat == position) {
                    Picasso.with(context)
                            .load(JUser.getInstance(activity).getCloudUrl() + catedata.get(position).image)
                            .error(R.drawable.ic_border_bg)
                            .into(holder.catimage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_orange_sel);
                                    holder.catimage.setBackgroundResource(0);
                                    holder.innerImage.setVisibility(View.GONE);
                                    holder.isImageLoaded = true;
                                }

                                @Override
                                public void onError() {
                                    holder.innerImage.setVisibility(View.VISIBLE);
                                    holder.catimage.setPadding(0, 0, 0, 0);
                                    holder.isImageLoaded = false;
                                    // selectedCat is read when the callback runs, not when the
                                    // item was bound, so a selection change made during the load
                                    // decides the ring.
                                    if (selectedCat == position) {
                                        holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_transparent_sel);
                                    } else {
                                        holder.llimagemain.setBackgroundResource(0);
                                    }
                                }
                            });
                } else {
                    Picasso.with(context)
                            .load(JUser.getInstance(activity).getCloudUrl() + catedata.get(position).image)
                            .error(R.drawable.ic_border_bg)
                            .into(holder.catimage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_pink_sel);
                                    holder.catimage.setBackgroundResource(0);
                                    holder.innerImage.setVisibility(View.GONE);
                                    holder.isImageLoaded = true;
                                }

                                @Override
                                public void onError() {
                                    holder.innerImage.setVisibility(View.VISIBLE);
                                    holder.catimage.setPadding(0, 0, 0, 0);
                                    holder.isImageLoaded = false;
                                    if (selectedCat == position) {
                                        holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_transparent_sel);
                                    } else {
                                        holder.llimagemain.setBackgroundResource(0);
                                    }
                                }
                            });
                }

            } else {
                if (selectedCat == position) {
                    holder.llimagemain.setBackgroundResource(R.drawable.bg_home_circle_child_view_transparent_sel);
                } else {
                    holder.llimagemain.setBackgroundResource(0);
                }

            }

            // The click selects the position captured at bind time.
            holder.llParentMain.setOnClickListener(v -> {
                selectedCatAt(position);
            });

        }

        @Override
        public int getItemCount() {
            return catedata.size();
        }
    }

    /**
     * Holds one strip item's views. isImageLoaded records whether the last image load succeeded.
     */
    class ECommerceCategoryVH extends RecyclerView.ViewHolder {
        SimpleDraweeView catimage;
        LinearLayout llParentMain;
        View catLineView;
        RelativeLayout llimagemain;
        CircleImageView innerImage;
        boolean isImageLoaded = false;

        ECommerceCategoryVH(View itemView) {
            super(itemView);
            catimage = itemView.findViewById(R.id.catimage);
            llParentMain = itemView.findViewById(R.id.llParentMain);
            llimagemain = itemView.findViewById(R.id.llimagemain);
            catLineView = view.findViewById(R.id.cat_line_view);
            innerImage = itemView.findViewById(R.id.innercircle);
        }
    }

    /**
     * Supplies rows for the child spinner; getItem always returns null and getItemId always
     * returns 0, so rows are built only from data in getView.
     */
    private class ChildListAdapter extends BaseAdapter {
        private List<TableChildModel> data;
        private Context context;

        ChildListAdapter(List<TableChildModel> data, Context context) {
            // Keeps the caller's list reference, which is listChild, so in-place refills show up
            // after notifyDataSetChanged.
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_child_list_video, null);
            TextView tvChild = convertView.findViewById(R.id.tv);
            View vView = convertView.findViewById(R.id.vView);
            vView.setVisibility(View.VISIBLE);
            TableChildModel temp = data.get(position);
            // For the "Others" entry, an empty DOB shows the prompt. Otherwise the DOB holds the
            // age from the dialog; for example, DOB "3" with gender 5 shows "  3  yrs old, Girl",
            // and only gender 4 shows "Boy".
            if (temp.getChildId() == null) {
                if (temp.getDob() == null || temp.getDob().length() == 0) {
                    tvChild.setText("Others (Select age & gender)");
                } else if (temp.getDob() != null && temp.getDob().length() > 0) {
                    String gend;
                    if (gender == 4) {
                        gend = "Boy";
                    } else {
                        gend = "Girl";
                    }
                    tvChild.setText("  " + temp.getDob() + "  yrs old, " + gend);
                }
            } else {
                tvChild.setText(data.get(position).getChildName());
            }
            return convertView;
        }


    }

    /**
     * Shows progress, sets the header to the category's name, and requests sub-categories with the
     * current child, gender, age and category id. position must be a valid index into catedata and
     * travels in CommonValueModel so the response handler can look up the same category.
     */
    void getSubCategories(int position) {
        showProgress(false, true, true);
        tvCategoryName.setText(catedata.get(position).categoryName);

        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(activity).getHeader();
        getRequestModel.childId = childId;
        getRequestModel.genderInt = gender;
        getRequestModel.ageInt = age;
        getRequestModel.categoryId = Integer.toString(catedata.get(position).id);

        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;


        getApiCall(activity, "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}", getRequestModel, commonValueModel);
    }

    /**
     * categoryApiCheck false marks a normal load, so the success handler requests sub-categories
     * and logs a visited-category event.
     */
    private void getCategoryList() {
        showProgress(false, true, true);

        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(activity).getHeader();
        getRequestModel.childId = childId;
        getRequestModel.genderInt = gender;
        getRequestModel.ageInt = age;

        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.categoryApiCheck = false;


        getApiCall(activity, "/ecom/category/child/{child_id}/gender/{gender}/age/{age}", getRequestModel, commonValueModel);
    }

    /**
     * Uses the same endpoint as getCategoryList, but categoryApiCheck true makes the success
     * handler scroll the strip to the start and skip the analytics event.
     */
    private void getCategoryListForOtherChild() {
        showProgress(false, true, true);

        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(activity).getHeader();
        getRequestModel.childId = childId;
        getRequestModel.genderInt = gender;
        getRequestModel.ageInt = age;

        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.categoryApiCheck = true;
        getApiCall(activity, "/ecom/category/child/{child_id}/gender/{gender}/age/{age}", getRequestModel, commonValueModel);
    }

    @Override
    public void onECommerceSubCategoryItemClicked(int position, View view) {
        launchProductList(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeecom) {
            if (isForOther) {
                spinChildList.setSelection(JUser.getInstance(activity).getSelectedChildPosition());
                isForOther = false;

            }
            gender = 0;
            age = -1;
            getCategoryList();
            if (agSelectDialog != null) {
                if (agSelectDialog.isShowing()) {
                    agSelectDialog.dismiss();
                }
            }
        } else if (id == R.id.updateecom) {
            if (gender == 0) {
                Toast.makeText(activity, "Please select gender", Toast.LENGTH_SHORT).show();
                return;
            }
            if (age == -1) {
                Toast.makeText(activity, "Please select age", Toast.LENGTH_SHORT).show();
                return;
            }
            if (agSelectDialog != null) {
                if (agSelectDialog.isShowing()) {
                    agSelectDialog.dismiss();
                }
            }

            // The strip and sub-category list are emptied at once, so old results do not show
            // while the new request is pending.
            catedata.clear();
            subCatData.clear();
            cateAdapter.notifyDataSetChanged();
            subCategoryAdapter.notifyDataSetChanged();

            // The age is stored as the "Others" entry's DOB, which the spinner row then shows as
            // its age and gender label.
            listChild.get(listChild.size() - 1).setDob(String.valueOf(age));
            adapterChild.notifyDataSetChanged();
            getCategoryListForOtherChild();
            // After 300 ms, the strip scrolls to selectedCat, but only if the category response
            // has arrived by then.
            new Handler().postDelayed(() -> {
                if (catedata.size() > 0) {
                    rv.scrollToPosition(selectedCat);
                }
            }, 300);

        }
    }

    /**
     * This callback and the permission callbacks below have empty bodies, so the fragment takes no
     * action for them.
     */
    @Override
    public void onShareImageUri(Uri uri) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String featureName) {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String featureName) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String featureName) {

    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String featureName) {

    }

    /**
     * Dismisses progress and disposes the call first, then dispatches on apiName. The case labels
     * must match the endpoint strings used in the request methods exactly.
     */
    @Override
    public void onFragmentApiSuccess(String result, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        dismissProgress(false);
        disposable.dispose();

        switch (apiName) {
            case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                RfECommerceCategory rpCategory = APIClient.getGsonAsConvert().fromJson(result, RfECommerceCategory.class);
                if (rpCategory.isSuccess() && result != null) {
                    //cate api success
                    catedata.clear();
                    // The field is replaced by the response's list, and the adapter reads the
                    // field, so no copy is needed. When the list is empty, only the strip is
                    // refreshed and no sub-category request is made.
                    catedata = rpCategory.getCategoryData();
                    // A successful response with no categories only refreshes the strip.
                    if (catedata.isEmpty()) {
                        cateAdapter.notifyDataSetChanged();
                        break;
                    }
                    // An index left over from a longer list is reset. For example, selectedCat 5
                    // with 3 categories becomes 0.
                    if (selectedCat >= catedata.size()) {
                        selectedCat = 0;
                    }
                    // The header and categoryName take the first category's name even when
                    // selectedCat points elsewhere.
                    tvCategoryName.setText(catedata.get(0).categoryName);
                    categoryName = catedata.get(0).categoryName;
                    seeAllText.setText("See all");
                    cateAdapter.notifyDataSetChanged();
                    if (commonValueModel.categoryApiCheck) {
                        rv.scrollToPosition(0);
                        // A negative index, meaning nothing selected yet, is replaced by 0 before
                        // the sub-category request.
                        getSubCategories(selectedCat < 0 ? 0 : selectedCat);
                    } else {
                        getSubCategories(selectedCat < 0 ? 0 : selectedCat);
                        Bundle bundle = new Bundle();
                        bundle.putString("category", categoryName);
                        Utils.logEvent("ECOM_VISITED_CATEGORY", "ECOM_VISITED_CATEGORY", bundle);
                    }
                }
                break;

            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                RfECommerceCategory rpSubCategory = APIClient.getGsonAsConvert().fromJson(result, RfECommerceCategory.class);
                // activeCategory is taken from the position sent with the request.
                activeCategory = catedata.get(commonValueModel.position).id;
                if (rpSubCategory.isSuccess() && rpSubCategory != null) {
                    //cate api success
                    noCats.setVisibility(View.GONE);
                    llContainer.setVisibility(View.VISIBLE);

                    subCatData.clear();
                    // The first sub-category in the response, when present, is dropped before display.
                    if (rpSubCategory.getCategoryData().size() > 0) {
                        // After this removal, a response of 5 items shows 4 and a response of 1
                        // shows none.
                        rpSubCategory.getCategoryData().remove(0);
                    }

                    // The count passed is the smaller of the remaining list size and 3; for
                    // example, 4 remaining passes 3 and 2 remaining passes 2.
                    if (rpSubCategory.getCategoryData().size() >= 3) {
                        subCategoryAdapter.setCatsDataSize(3);
                    } else {
                        subCategoryAdapter.setCatsDataSize(rpSubCategory.getCategoryData().size());
                    }
                    subCatData.addAll(rpSubCategory.getCategoryData());
                    if (subCatData.size() > 0) {
                        ecomSubCatList.setVisibility(View.VISIBLE);
                        llSeeAll.setVisibility(View.VISIBLE);
                        tvNoProduct.setVisibility(View.GONE);
                    } else {
                        ecomSubCatList.setVisibility(View.GONE);
                        llSeeAll.setVisibility(View.GONE);
                        tvNoProduct.setVisibility(View.VISIBLE);

                    }
                } else {
                    //Show no data
                    noCats.setVisibility(View.VISIBLE);
                    llContainer.setVisibility(View.GONE);
                    llSeeAll.setVisibility(View.GONE);
                    ecomSubCatList.setVisibility(View.GONE);
                    tvNoProduct.setVisibility(View.VISIBLE);
                    subCategoryAdapter.setCatsDataSize(0);
                    subCatData.clear();
                }
                // The adapter is refreshed on both branches, and the static listener is pointed
                // back at this fragment.
                subCategoryAdapter.notifyDataSetChanged();
                ECommerceSubCategoryAdapter.listener = ECommerceFragment.this;
                break;
        }
    }

    /**
     * Dismisses progress and disposes the call. No failure case changes any view, so the previous
     * data stays on screen.
     */
    @Override
    public void onFragmentApiFailure(String result, String apiName, Disposable disposable) {
        dismissProgress(false);
        disposable.dispose();

        switch (apiName) {

            case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                break;
        }

    }

    /**
     * Saves the tapped index to jUser, updates the header, categoryName and activeCategory, logs a
     * visited-category event, redraws the strip, then requests that category's sub-categories.
     * position must be a valid index into catedata.
     */
    void selectedCatAt(int position) {
        selectedCat = position;
        jUser.setSetCategorySelection(selectedCat);
        jUser.save(activity);
        tvCategoryName.setText(catedata.get(position).categoryName);
        Bundle bundle = new Bundle();
        bundle.putString("category", catedata.get(position).categoryName);
        Utils.logEvent("ECOM_VISITED_CATEGORY", "ECOM_VISITED_CATEGORY", bundle);
        categoryName = catedata.get(position).categoryName;
        seeAllText.setText(getResources().getString(R.string.see_all_small));
        activeCategory = catedata.get(position).id;

        // runOnUiThread runs the refresh at once when the caller is already on the UI thread.
        activity.runOnUiThread(() -> cateAdapter.notifyDataSetChanged());
        getSubCategories(selectedCat);
    }


    // Broadcast receiver to update cart item count.
    private BroadcastReceiver brCartCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count is re-read from jUser rather than from the intent, so the sender must save
            // the count before broadcasting.
            setOrShowCartCount();
        }
    };

    private BroadcastReceiver brRefreshCategory = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is ignored until a category list has loaded.
            if (catedata.size() > 0) {
                // The saved category index falls back to 0 when it is not smaller than
                // catedata.size().
                selectedCat = jUser.getSetCategorySelection();
                if (selectedCat >= catedata.size()) {
                    selectedCat = 0;
                }
                // The strip scrolls to the restored index, the header and categoryName follow it,
                // and the strip is redrawn before that category's sub-categories are requested.
                rv.scrollToPosition(selectedCat);
                tvCategoryName.setText(catedata.get(selectedCat).categoryName);
                categoryName = tvCategoryName.getText().toString().trim();
                activity.runOnUiThread(() -> {
                    cateAdapter.notifyDataSetChanged();
                });
                getSubCategories(selectedCat < 0 ? 0 : selectedCat);
            }
        }
    };

    private BroadcastReceiver brRefreshChildThroughBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the whole screen on the "broadcast_silent_push" action by rerunning
            // initView on the stored root view. This reloads children from the database, creates
            // new adapters, doubles the spinner size again and requests categories.
            ECommerceFragment.this.initView(view);
        }
    };
}
