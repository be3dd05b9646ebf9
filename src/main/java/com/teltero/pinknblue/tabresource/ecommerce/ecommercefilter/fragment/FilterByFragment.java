/*
 * Builds a filter panel: six tab labels (price, colour, discount, offers, type, availability) and
 * one container, llContainer, that shows the options of a single tab at a time. A click on a label
 * passes the same index to setFilterColorSelection, which highlights the label, and to
 * setFilterSelection, which swaps that tab's layout into llContainer. Colour choices come from a
 * "/ecom/color" request whose parsed entries collect in pbColors, and the colour tab is opened
 * first. Colour and discount picks are saved on the JUser object so they survive rebinding, while
 * availability and discount values are also pushed to ProductFilterActivity.
 * resetRadioGroupFilterBy undoes the availability, colour and discount display state in one call.
 */
package com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.widget.VerticalRangeSeekBar;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfcolormodel.RfEcomColor;
import com.teltero.pinknblue.tabresource.ecommerce.ecommercefilter.ProductFilterActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FilterByFragment extends BaseFragment implements View.OnClickListener, FragmentBaseListener {

    private ImageView ivPrice, ivColor, ivDiscount, ivOffers, ivType, ivAvailability;
    private TextView tvPrice, tvColor, tvDiscount, tvOffers, tvType, tvAvailability;
    private LinearLayout llContainer, PriceContainer, ColorContainer, DiscountCOntainer, OfferContainer, TypeContainer, AvailabilityContainer;
    /**
     * Cleared by resetSelectedColors and handed out by getSelectedColors; colour picks made in the
     * grid are stored in JUser.colorIdsMap instead.
     */
    private ArrayList<Integer> selectedColors = new ArrayList<>();
    /**
     * -1 means no colour position has been set through setColorSelectedPosition.
     */
    private int colorSelectedPosition = -1;
    /**
     * -1 means no discount row has been tapped; the discount adapter's click listener stores the
     * tapped position here.
     */
    private int discountSelectedPosition = -1;
    /**
     * Percentage parsed from the chosen discount label, for example 70 from "Upto 70 %". It stays
     * -1 until a discount row is checked or restored, and resetRadioGroupFilterBy only refreshes
     * the discount list when it is above 0.
     */
    public int discFilterValue = -1;
    RecyclerView otherFilter, colorFilter;
    OtherFilterGridAdapter otherFilterGridAdapter;
    ColorFilterGridAdapter colorFilterGridAdapter;
    ArrayList<ColorFilterModel> colorFilterModels = new ArrayList<>();
    ArrayList<OtherFilterModel> otherFilterModels = new ArrayList<>();
    /**
     * Colours received from the server, filled by onFragmentApiSuccess and copied into
     * colorFilterModels each time the colour tab is built.
     */
    ArrayList<ColorModelServer> pbColors = new ArrayList<>();
    /**
     * The second whitespace-separated word of each label is parsed as the discount number. For
     * example, "Upto 80 % " splits into "Upto", "80" and "%", because trailing empty strings are
     * dropped, which gives 80. A row's index here is also the position saved on JUser.
     */
    String pbDiscounts[] = {"Upto 90 %", "Upto 80 % ", "Upto 70 %", "Upto 60 %", "Upto 50 %", "Upto 40 %", "Upto 30 %", "Upto 20 %", "Upto 10 %", "Upto 5 %"};
    String pbOffers[] = {"Offer One", "Offer Two", "Offer Three", "Offer Four", "Offer Five", "Offer Six"};
    String pbTypes[] = {"Type One", "Type Two", "Type Three", "Type Four", "Type Five", "Type Six", "Type Seven"};
    String pbAvailability[] = {"Show All", "Remove Out Of Sock "};
    VerticalRangeSeekBar verticalRangeSeekBar;
    RadioButton rbShowAll, rbRemoveOutOfStock;
    RadioGroup rgAvailability;
    /**
     * -1 for no choice, 0 for "show all", 1 for "remove out of stock". It comes from the arguments
     * and is updated by the radio group, which checks the matching button when the availability
     * tab is built.
     */
    private int availability = -1;
    private int discount = -1;
    /**
     * Set by the availability group's listener the first time it fires, so resetRadioGroupFilterBy
     * knows the group has reported a change.
     */
    private boolean isRgAvailabilitySelected = false;
    /**
     * True once the availability tab has been built at least once, which guarantees that
     * rgAvailability and both radio buttons are non-null when resetRadioGroupFilterBy uses them.
     */
    private boolean isInsideAvailability = false;


    /**
     * Stores the initial availability and discount choice as arguments so they are read back in
     * onCreateView. Pass -1 for either when nothing is chosen.
     */
    public static FilterByFragment getInstance(int availability, int discount) {
        Bundle args = new Bundle();
        args.putInt("availability", availability);
        args.putInt("discount", discount);
        FilterByFragment fragment = new FilterByFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_by, container, false);
        initGetBundle();
        setOnFragmentListener(this);
        initView(view);
        return view;
    }

    private void initGetBundle() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to -1, the same value used for "nothing chosen".
            availability = bundle.getInt("availability", -1);
            discount = bundle.getInt("discount", -1);
        }
    }

    /**
     * Looks up the six labels and their indicator images and makes this fragment the click handler
     * for every label. It then requests the colours and opens the colour tab after the delay
     * below.
     */
    private void initView(View view) {
        ivPrice = view.findViewById(R.id.ivPrice);
        ivColor = view.findViewById(R.id.ivColor);
        ivDiscount = view.findViewById(R.id.ivDiscount);
        ivOffers = view.findViewById(R.id.ivOffers);
        ivType = view.findViewById(R.id.ivType);
        ivAvailability = view.findViewById(R.id.ivAvailability);
        tvPrice = view.findViewById(R.id.tvPrice);
        tvColor = view.findViewById(R.id.tvColor);
        tvDiscount = view.findViewById(R.id.tvDiscount);
        tvOffers = view.findViewById(R.id.tvOffers);
        tvType = view.findViewById(R.id.tvType);
        tvAvailability = view.findViewById(R.id.tvAvailability);
        tvPrice.setOnClickListener(this);
        tvColor.setOnClickListener(this);
        tvDiscount.setOnClickListener(this);
        tvOffers.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvAvailability.setOnClickListener(this);
        llContainer = view.findViewById(R.id.llContainer);

        getEcomColors();
        // The colour tab is built after a fixed 500 ms delay so the colour request has a chance to
        // fill pbColors first; a response that arrives later fills the grid again. A fragment
        // closed within the delay builds nothing.
        new Handler().postDelayed(() -> {
            if (!isAdded()) return;
            setFilterSelection(1);
            setFilterColorSelection(1);
        }, 500L);
    }


    /**
     * The permission and share callbacks from FragmentBaseListener need no handling on this
     * screen, so each one is left empty.
     */
    @Override
    public void onReadWriteStoragePermissionAllow(String from) {

    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String from) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String from) {

    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String from) {

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onShareImageUri(Uri uri) {

    }

    @Override
    public void onFragmentApiSuccess(String response, String requestCode, Disposable disposable, CommonValueModel commonValueModel) {
        disposable.dispose();
        switch (requestCode) {
            case "/ecom/color":
                RfEcomColor rfEcomColor = APIClient.getGsonAsConvert().fromJson(response,
                        RfEcomColor.class);
                // Each server id string is parsed to an int. An entry that fails to parse, or null
                // data, stops the loop, and colours added before the failure stay in pbColors.
                try {
                    for (int i = 0; i < rfEcomColor.getData().length; i++) {
                        pbColors.add(new ColorModelServer(rfEcomColor.getData()[i].getDescription(), Integer.parseInt(rfEcomColor.getData()[i].getId())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The colour grid already on screen is rebuilt from the colours just received.
                if (isAdded() && ColorContainer != null && ColorContainer.getParent() != null) {
                    setFilterSelection(1);
                }
                break;
        }
    }

    @Override
    public void onFragmentApiFailure(String response, String requestCode, Disposable disposable) {
        // A failed colour request only releases its subscription. pbColors keeps whatever it
        // already held, which may be nothing, so the colour grid can stay empty.
        disposable.dispose();
    }

    /**
     * One colour entry from the server: the description string later passed to Color.parseColor,
     * and the numeric id saved when the colour is picked.
     */
    class ColorModelServer {
        String description;
        int id;

        public ColorModelServer(String description, int id) {
            this.description = description;
            this.id = id;
        }
    }

    /**
     * Sends the colour request with the user's auth header. The reply arrives asynchronously in
     * onFragmentApiSuccess or onFragmentApiFailure.
     */
    void getEcomColors() {
        final GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(getActivity()).getHeader();
        getApiCall(getActivity(), "/ecom/color", getRequestModel, null);
    }

    @Override
    public void onClick(View v) {
        // Each label maps to a fixed index from 0 to 5, and the same index goes to both the
        // highlight method and the content method so the label and the panel always match.
        switch (v.getId()) {
            case R.id.tvPrice:
                setFilterColorSelection(0);
                setFilterSelection(0);
                break;
            case R.id.tvColor:
                setFilterColorSelection(1);
                setFilterSelection(1);
                break;

            case R.id.tvDiscount:
                setFilterColorSelection(2);
                setFilterSelection(2);
                break;

            case R.id.tvOffers:
                setFilterColorSelection(3);
                setFilterSelection(3);
                break;

            case R.id.tvType:
                setFilterColorSelection(4);
                setFilterSelection(4);
                break;

            case R.id.tvAvailability:
                setFilterColorSelection(5);
                setFilterSelection(5);
                break;

            default:
                break;
        }
    }

    // 0 Price, 1 Color, 2 Discount, 3 Offers, 4 Type, 5 Availability
    private void setFilterSelection(final int position) {
        // Every call discards the previous tab's views and builds fresh ones with a new adapter. A
        // position outside 0 to 5 leaves the container empty.
        llContainer.removeAllViews();
        if (position == 0) {
            PriceContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.container_price_item_ecom, llContainer, false);
            llContainer.addView(PriceContainer);
            verticalRangeSeekBar = llContainer.findViewById(R.id.pricerangebar);
            // The price bar is set to run from 10 to 5000, with 200 passed as the widget's third
            // setting, then styled with a 3 dp line and the two progress colours.
            verticalRangeSeekBar.setRange(10, 5000, 200);
            verticalRangeSeekBar.setLineWidth(Utils.getDptoPx(3));
            verticalRangeSeekBar.setProgressDefaultColor(Color.BLACK);
            verticalRangeSeekBar.setProgressColor(0xFFFF2C7A);


        } else if (position == 1) {
            ColorContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.container_color_item_ecom, llContainer, false);
            // The models are rebuilt from pbColors on each call, so the grid shows only the
            // colours received so far, and none if the request has not answered yet.
            colorFilterModels.clear();
            for (int i = 0; i < pbColors.size(); i++) {
                ColorFilterModel colorFilterModel = new ColorFilterModel();
                colorFilterModel.color = pbColors.get(i).description;
                colorFilterModel.colorId = pbColors.get(i).id;
                colorFilterModels.add(colorFilterModel);
            }
            llContainer.addView(ColorContainer);
            colorFilter = ColorContainer.findViewById(R.id.colorfilter);
            // Colours are laid out three per row in a vertical grid.
            GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
            glm.setOrientation(RecyclerView.VERTICAL);
            colorFilter.setLayoutManager(glm);
            colorFilterGridAdapter = new ColorFilterGridAdapter(getActivity(), colorFilterModels);
            colorFilter.setAdapter(colorFilterGridAdapter);
            colorFilterGridAdapter.notifyDataSetChanged();
        } else if (position == 2) {
            DiscountCOntainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.container_other_item_ecom, llContainer, false);
            // The discount, offer and type tabs all reuse otherFilterModels and the same item
            // layout. Clearing first keeps one tab's rows from showing up in another.
            otherFilterModels.clear();
            for (int i = 0; i < pbDiscounts.length; i++) {
                OtherFilterModel otherFilterModel = new OtherFilterModel();
                otherFilterModel.filterText = pbDiscounts[i];
                otherFilterModel.filterId = i;
                otherFilterModels.add(otherFilterModel);
            }
            llContainer.addView(DiscountCOntainer);
            otherFilter = DiscountCOntainer.findViewById(R.id.colorfilter);
            otherFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Only this adapter is created with the discount flag set, so only discount rows
            // restore, save and report a chosen value.
            otherFilterGridAdapter = new OtherFilterGridAdapter(getActivity(), otherFilterModels, true);
            otherFilter.setAdapter(otherFilterGridAdapter);
            otherFilterGridAdapter.notifyDataSetChanged();
        } else if (position == 3) {
            OfferContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.container_other_item_ecom, llContainer, false);
            otherFilterModels.clear();
            for (int i = 0; i < pbOffers.length; i++) {
                OtherFilterModel otherFilterModel = new OtherFilterModel();
                otherFilterModel.filterText = pbOffers[i];
                otherFilterModel.filterId = i;
                otherFilterModels.add(otherFilterModel);
            }
            llContainer.addView(OfferContainer);
            otherFilter = OfferContainer.findViewById(R.id.colorfilter);
            otherFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
            otherFilterGridAdapter = new OtherFilterGridAdapter(getActivity(), otherFilterModels, false);
            otherFilter.setAdapter(otherFilterGridAdapter);
            otherFilterGridAdapter.notifyDataSetChanged();
        } else if (position == 4) {
            TypeContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.container_other_item_ecom, llContainer, false);
            otherFilterModels.clear();
            for (int i = 0; i < pbTypes.length; i++) {
                OtherFilterModel otherFilterModel = new OtherFilterModel();
                otherFilterModel.filterText = pbTypes[i];
                otherFilterModel.filterId = i;
                otherFilterModels.add(otherFilterModel);
            }
            llContainer.addView(TypeContainer);
            otherFilter = TypeContainer.findViewById(R.id.colorfilter);
            otherFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
            otherFilterGridAdapter = new OtherFilterGridAdapter(getActivity(), otherFilterModels, false);
            otherFilter.setAdapter(otherFilterGridAdapter);
            otherFilterGridAdapter.notifyDataSetChanged();
        } else if (position == 5) {
            AvailabilityContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.container_availability, llContainer, false);
            rgAvailability = AvailabilityContainer.findViewById(R.id.rgAvailability);
            rbShowAll = AvailabilityContainer.findViewById(R.id.rbShowAll);
            rbRemoveOutOfStock = AvailabilityContainer.findViewById(R.id.rbRemoveOutOfStock);
            // Only the saved choice is checked here, before the listener below is attached, so
            // restoring it does not report back to ProductFilterActivity.
            if (availability == 0) {
                rbShowAll.setChecked(true);
            } else if (availability == 1) {
                rbRemoveOutOfStock.setChecked(true);
            }
            isInsideAvailability = true;
            rgAvailability.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each button reports its index (0 for show all, 1 for remove out of stock) to
                    // ProductFilterActivity, keeps it in availability, and swaps the selected and
                    // unselected text colours between the two buttons. Any other id, such as -1
                    // from clearCheck, changes nothing here except the flag below.
                    if (checkedId == R.id.rbShowAll) {
                        ProductFilterActivity.getProductFilterActivity().setAvailabilityFilterSelected(0);
                        availability = 0;
                        rbShowAll.setTextColor(getResources().getColor(R.color.rb_text_selection));
                        rbRemoveOutOfStock.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                    } else if (checkedId == R.id.rbRemoveOutOfStock) {
                        ProductFilterActivity.getProductFilterActivity().setAvailabilityFilterSelected(1);
                        availability = 1;
                        rbShowAll.setTextColor(getResources().getColor(R.color.rb_text_unselection));
                        rbRemoveOutOfStock.setTextColor(getResources().getColor(R.color.rb_text_selection));
                    }
                    if (!isRgAvailabilitySelected)
                        isRgAvailabilitySelected = true;
                }
            });
            llContainer.addView(AvailabilityContainer);
        }
    }

    public ArrayList<Integer> getSelectedColors() {
        return selectedColors;
    }

    public int getColorSelectedPosition() {
        return colorSelectedPosition;
    }

    public void setColorSelectedPosition(int colorSelectedPosition) {
        this.colorSelectedPosition = colorSelectedPosition;
    }

    public int getDiscountSelectedPosition() {
        return discountSelectedPosition;
    }

    public void setDiscountSelectedPosition(int discountSelectedPosition) {
        this.discountSelectedPosition = discountSelectedPosition;
    }

    public void resetSelectedColors() {
        this.selectedColors.clear();
    }

    // Highlights the tab at p: 0 Price, 1 Color, 2 Discount, 3 Offers, 4 Type, 5 Availability
    public void setFilterColorSelection(int p) {
        ivPrice.setVisibility(View.GONE);
        ivColor.setVisibility(View.GONE);
        ivDiscount.setVisibility(View.GONE);
        ivOffers.setVisibility(View.GONE);
        ivType.setVisibility(View.GONE);
        ivAvailability.setVisibility(View.GONE);
        if (p == 0) {
            tvPrice.setTextColor(getResources().getColor(R.color.color_theme_red));
            tvColor.setTextColor(getResources().getColor(R.color.tv_black));
            tvDiscount.setTextColor(getResources().getColor(R.color.tv_black));
            tvOffers.setTextColor(getResources().getColor(R.color.tv_black));
            tvType.setTextColor(getResources().getColor(R.color.tv_black));
            tvAvailability.setTextColor(getResources().getColor(R.color.tv_black));
            tvPrice.setBackgroundResource(R.drawable.bg_shap_price);
            tvColor.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvDiscount.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvOffers.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvType.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvAvailability.setBackgroundResource(R.drawable.bg_shap_price_tran);
            ivPrice.setVisibility(View.VISIBLE);
        } else if (p == 1) {
            tvPrice.setTextColor(getResources().getColor(R.color.tv_black));
            tvColor.setTextColor(getResources().getColor(R.color.color_theme_red));
            tvDiscount.setTextColor(getResources().getColor(R.color.tv_black));
            tvOffers.setTextColor(getResources().getColor(R.color.tv_black));
            tvType.setTextColor(getResources().getColor(R.color.tv_black));
            tvAvailability.setTextColor(getResources().getColor(R.color.tv_black));
            tvPrice.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvColor.setBackgroundResource(R.drawable.bg_shap_price);
            tvDiscount.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvOffers.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvType.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvAvailability.setBackgroundResource(R.drawable.bg_shap_price_tran);
            ivColor.setVisibility(View.VISIBLE);
        } else if (p == 2) {
            tvPrice.setTextColor(getResources().getColor(R.color.tv_black));
            tvColor.setTextColor(getResources().getColor(R.color.tv_black));
            tvDiscount.setTextColor(getResources().getColor(R.color.color_theme_red));
            tvOffers.setTextColor(getResources().getColor(R.color.tv_black));
            tvType.setTextColor(getResources().getColor(R.color.tv_black));
            tvAvailability.setTextColor(getResources().getColor(R.color.tv_black));
            tvPrice.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvColor.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvDiscount.setBackgroundResource(R.drawable.bg_shap_price);
            tvOffers.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvType.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvAvailability.setBackgroundResource(R.drawable.bg_shap_price_tran);
            ivDiscount.setVisibility(View.VISIBLE);

        } else if (p == 3) {
            tvPrice.setTextColor(getResources().getColor(R.color.tv_black));
            tvColor.setTextColor(getResources().getColor(R.color.tv_black));
            tvDiscount.setTextColor(getResources().getColor(R.color.tv_black));
            tvOffers.setTextColor(getResources().getColor(R.color.color_theme_red));
            tvType.setTextColor(getResources().getColor(R.color.tv_black));
            tvAvailability.setTextColor(getResources().getColor(R.color.tv_black));
            tvPrice.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvColor.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvDiscount.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvOffers.setBackgroundResource(R.drawable.bg_shap_price);
            tvType.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvAvailability.setBackgroundResource(R.drawable.bg_shap_price_tran);
            ivOffers.setVisibility(View.VISIBLE);
        } else if (p == 4) {
            tvPrice.setTextColor(getResources().getColor(R.color.tv_black));
            tvColor.setTextColor(getResources().getColor(R.color.tv_black));
            tvDiscount.setTextColor(getResources().getColor(R.color.tv_black));
            tvOffers.setTextColor(getResources().getColor(R.color.tv_black));
            tvType.setTextColor(getResources().getColor(R.color.color_theme_red));
            tvAvailability.setTextColor(getResources().getColor(R.color.tv_black));
            tvPrice.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvColor.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvDiscount.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvOffers.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvType.setBackgroundResource(R.drawable.bg_shap_price);
            tvAvailability.setBackgroundResource(R.drawable.bg_shap_price_tran);
            ivType.setVisibility(View.VISIBLE);
        } else if (p == 5) {
            tvPrice.setTextColor(getResources().getColor(R.color.tv_black));
            tvColor.setTextColor(getResources().getColor(R.color.tv_black));
            tvDiscount.setTextColor(getResources().getColor(R.color.tv_black));
            tvOffers.setTextColor(getResources().getColor(R.color.tv_black));
            tvType.setTextColor(getResources().getColor(R.color.tv_black));
            tvAvailability.setTextColor(getResources().getColor(R.color.color_theme_red));
            tvPrice.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvColor.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvDiscount.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvOffers.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvType.setBackgroundResource(R.drawable.bg_shap_price_tran);
            tvAvailability.setBackgroundResource(R.drawable.bg_shap_price);
            ivAvailability.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid of colour radio buttons that act as checkboxes. The checked state is read from and
     * written to JUser.colorIdsMap, keyed by adapter position, so picks survive rebinds and a
     * rebuilt tab.
     */
    private class ColorFilterGridAdapter extends RecyclerView.Adapter<ColorFilterVH> {
        private Context context;
        private ArrayList<ColorFilterVH> colorFilterVHS = new ArrayList<>();
        private JUser jUser;

        public ColorFilterGridAdapter(Context context, ArrayList<ColorFilterModel> data) {
            this.context = context;
            this.data = data;
            colorFilterVHS.clear();
            jUser = JUser.getInstance(context);
        }

        private ArrayList<ColorFilterModel> data;

        @NonNull
        @Override
        public ColorFilterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.color_filter_item, parent,
                    false);
            ColorFilterVH holder = new ColorFilterVH(view);
            colorFilterVHS.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ColorFilterVH holder, final int position) {
            // The button is tinted with the colour named by the server description, so the
            // description must be a string that Color.parseColor accepts; any other string makes
            // it throw IllegalArgumentException.
            final ColorFilterModel colorFilterModel = data.get(position);
            holder.radioButton.setTag(position);
            int color = Color.parseColor(colorFilterModel.color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.radioButton.setButtonTintList(ColorStateList.valueOf(color));
            // The checked state comes only from whether this position is a key in colorIdsMap. An
            // empty or null map shows every colour unchecked, and the model flag is kept in step
            // so the click listener knows which way to toggle.
            if (jUser.colorIdsMap != null && jUser.colorIdsMap.size() > 0) {
                if (jUser.colorIdsMap.get(position) != null) {
                    data.get(position).setSetChecked(true);
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                    data.get(position).setSetChecked(false);
                }
            } else {
                holder.radioButton.setChecked(false);
                data.get(position).setSetChecked(false);
            }

            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A radio button cannot uncheck itself by being clicked, so a checked entry is
                    // unchecked by hand, and its key is removed and saved. An unchecked entry is
                    // stored as position to colour id, for example position 2 with id 7 becomes
                    // {2=7}, and a second tap removes it again.
                    if (data.get(position).isSetChecked()) {
                        holder.radioButton.setChecked(false);
                        data.get(position).setSetChecked(false);
                        jUser.colorIdsMap.remove(position);
                        jUser.save(context);
                    } else {
                        jUser.colorIdsMap.put(position, data.get(position).colorId);
                        jUser.save(context);
                        data.get(position).setSetChecked(true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Single-choice list shared by the discount, offer and type tabs; only the discount rows read
     * and save the discount choice.
     */
    private class OtherFilterGridAdapter extends RecyclerView.Adapter<OtherFilterVH> {
        private Context context;
        /**
         * Holds every view holder this adapter has created, so the checked-change listener can
         * reach rows other than the one tapped.
         */
        private ArrayList<OtherFilterVH> otherFilterVHS = new ArrayList<>();
        private JUser jUser;
        private boolean discount;

        public OtherFilterGridAdapter(Context context, ArrayList<OtherFilterModel> data, boolean discount) {
            this.context = context;
            this.data = data;
            this.discount = discount;
            jUser = JUser.getInstance(context);
            otherFilterVHS.clear();
        }

        private ArrayList<OtherFilterModel> data;

        @NonNull
        @Override
        public OtherFilterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ecom_other_filter_item, parent,
                    false);
            OtherFilterVH holder = new OtherFilterVH(view);
            otherFilterVHS.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull OtherFilterVH holder, final int position) {
            final OtherFilterModel otherFilterModel = data.get(position);
            holder.radioButton.setTag(position);
            holder.otherFilterText.setText(otherFilterModel.filterText);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FF4E4E4E")));
            // When a discount was saved earlier, its model is marked checked and this row's button
            // follows its own model. On every bind the saved label is parsed and sent to
            // ProductFilterActivity again; for example, a saved index 2 gives "Upto 70 %", then
            // 70. Offer and type rows restore no choice.
            if (discount && jUser.geteCommDiscount() > -1) {
                data.get(jUser.geteCommDiscount()).setSetChecked(true);
                holder.radioButton.setChecked(data.get(position).isSetChecked());
                String[] splitStr = pbDiscounts[jUser.geteCommDiscount()].split("\\s+");
                discFilterValue = Integer.valueOf(splitStr[1]);
                ProductFilterActivity.getProductFilterActivity().setDiscountFilterSelected(Integer.valueOf(splitStr[1]));
            }
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (int i = 0; i < otherFilterVHS.size(); i++) {
                        if (isChecked) {
                            if (buttonView.getTag() != otherFilterVHS.get(i).radioButton.getTag()) {
                                otherFilterVHS.get(i).radioButton.setChecked(false);
                                otherFilterVHS.get(i).otherFilterText.setTextColor(Color.parseColor("#FF4E4E4E"));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    otherFilterVHS.get(i).radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FF4E4E4E")));
                            } else if (discount) {
                                try {
                                    // The discount is looked up by the tapped row's position,
                                    // not by i, which runs over view holders in creation order.
                                    String[] splitStr = pbDiscounts[position].split("\\s+");
                                    discFilterValue = Integer.valueOf(splitStr[1]);
                                    // A label that cannot be split or parsed is ignored, leaving
                                    // the previous discount value in place.
                                    ProductFilterActivity.getProductFilterActivity().setDiscountFilterSelected(Integer.valueOf(splitStr[1]));
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    holder.otherFilterText.setTextColor(Color.parseColor("#FFF10070"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        holder.radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FFF10070")));
                }
            });

            // This click listener runs after the button's checked-change listener has already
            // fired for the same tap. It makes the tapped model the only checked one, so later
            // rebinds show a single choice.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < data.size(); i++)
                        data.get(i).setSetChecked(false);
                    // A chosen discount position is saved on the user object so that the next
                    // bind, and the next opening of this tab, restores it.
                    if (discount) {
                        jUser.seteCommDiscount(position);
                        jUser.save(context);
                        setDiscountSelectedPosition(position);
                    }
                    data.get(position).setSetChecked(true);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Same single-choice pattern as OtherFilterGridAdapter, but with no saved state and no click
     * listener. The matching row's label from pbAvailability is parsed into discFilterValue.
     */
    private class AvailabilityFilterGridAdapter extends RecyclerView.Adapter<AvailabilityFilterVH> {
        private Context context;
        private ArrayList<AvailabilityFilterVH> availabilityFilterVHS = new ArrayList<>();

        public AvailabilityFilterGridAdapter(Context context, ArrayList<AvailabilityFilterModel> data) {
            this.context = context;
            this.data = data;
            availabilityFilterVHS.clear();
        }

        private ArrayList<AvailabilityFilterModel> data;

        @NonNull
        @Override
        public AvailabilityFilterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ecom_other_filter_item, parent,
                    false);
            AvailabilityFilterVH holder = new AvailabilityFilterVH(view);
            availabilityFilterVHS.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull AvailabilityFilterVH holder, final int position) {
            final AvailabilityFilterModel availabilityFilterModel = data.get(position);
            holder.radioButton.setTag(position);
            holder.otherFilterText.setText(availabilityFilterModel.filterText);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FF4E4E4E")));
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Rows are matched by their button tags, so every created row except the
                    // tapped one is unchecked and greyed.
                    for (int i = 0; i < availabilityFilterVHS.size(); i++) {
                        if (isChecked) {
                            if (buttonView.getTag() != availabilityFilterVHS.get(i).radioButton.getTag()) {
                                availabilityFilterVHS.get(i).radioButton.setChecked(false);
                                availabilityFilterVHS.get(i).otherFilterText.setTextColor(Color.parseColor("#FF4E4E4E"));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    availabilityFilterVHS.get(i).radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FF4E4E4E")));
                            } else {
                                String[] splitStr = pbAvailability[i].split("\\s+");
                                discFilterValue = Integer.valueOf(splitStr[1]);
                            }
                        }
                    }
                    holder.otherFilterText.setTextColor(Color.parseColor("#FFF10070"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        holder.radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FFF10070")));
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Holds the single radio button of a colour grid cell; it is tinted with that cell's colour at
     * bind time.
     */
    private class ColorFilterVH extends RecyclerView.ViewHolder {

        public AppCompatRadioButton radioButton;

        public ColorFilterVH(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.colorfilter);
        }
    }

    private class OtherFilterVH extends RecyclerView.ViewHolder {

        public TextView otherFilterText;
        public AppCompatRadioButton radioButton;

        public OtherFilterVH(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.otherfilterradio);
            otherFilterText = itemView.findViewById(R.id.otherfiltertext);
        }
    }

    private class AvailabilityFilterVH extends RecyclerView.ViewHolder {

        public TextView otherFilterText;
        public AppCompatRadioButton radioButton;

        public AvailabilityFilterVH(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.otherfilterradio);
            otherFilterText = itemView.findViewById(R.id.otherfiltertext);
        }
    }

    /**
     * State for one colour cell: the colour string used for the tint, the server id saved when
     * picked, and the checked flag that the click listener toggles.
     */
    public class ColorFilterModel {
        String color;
        int colorId;
        boolean setChecked = false;

        public boolean isSetChecked() {
            return setChecked;
        }

        public void setSetChecked(boolean setChecked) {
            this.setChecked = setChecked;
        }
    }

    /**
     * State for one discount, offer or type row. filterId is the row's index in the source label
     * array, and setChecked marks the single chosen row.
     */
    public class OtherFilterModel {
        String filterText;
        int filterId;
        boolean setChecked;

        public boolean isSetChecked() {
            return setChecked;
        }

        public void setSetChecked(boolean setChecked) {
            this.setChecked = setChecked;
        }
    }

    public class AvailabilityFilterModel {
        String filterText;
        int filterId;
    }

    /**
     * Set only through setCallBack; nothing in this class calls it.
     */
    private AvailabilityBySelection callBack;

    public interface AvailabilityBySelection {
        void onAvailabilityBySelectionListener(int position);
    }

    public interface FilterBySelectionType {
        int DISCOUNT = 1;
        int AVAILABILITY = 2;
    }

    public void setCallBack(AvailabilityBySelection callBack) {
        this.callBack = callBack;
    }

    /**
     * Clears every filter this fragment can show. The first clearCheck calls the group's listener
     * with -1, which matches neither button but sets isRgAvailabilitySelected, so the second block
     * runs too and resets that flag after clearing again. Both blocks rely on the availability tab
     * having been built, which isInsideAvailability guarantees.
     */
    public void resetRadioGroupFilterBy() {
        if (isInsideAvailability) {
            rgAvailability.clearCheck();
            availability = -1;
            rbShowAll.setTextColor(getResources().getColor(R.color.rb_text_unselection));
            rbRemoveOutOfStock.setTextColor(getResources().getColor(R.color.rb_text_unselection));
        }
        if (isRgAvailabilitySelected) {
            isRgAvailabilitySelected = false;
            rgAvailability.clearCheck();
            availability = -1;
            rbShowAll.setTextColor(getResources().getColor(R.color.rb_text_unselection));
            rbRemoveOutOfStock.setTextColor(getResources().getColor(R.color.rb_text_unselection));
        }
        // The activity's availability choice is cleared even when the availability tab was never
        // opened, since the arguments may have set it.
        if (ProductFilterActivity.getProductFilterActivity().getAvailabilityFilterSelected() > -1) {
            ProductFilterActivity.getProductFilterActivity().setAvailabilityFilterSelected(-1);
            availability = -1;
        }
        // Rebinding the discount list reads the saved discount from the user object again, and no
        // discount value is cleared here.
        if (discFilterValue > 0) {
            if (otherFilterGridAdapter != null)
                otherFilterGridAdapter.notifyDataSetChanged();
        }
        // Clearing both the model flags and colorIdsMap before rebinding makes every colour cell
        // bind as unchecked, because the bind reads its state from that map.
        if (colorFilterModels != null && colorFilterModels.size() > 0) {
            for (ColorFilterModel colorFilterModel : colorFilterModels)
                colorFilterModel.setSetChecked(false);
        }
        if (JUser.getInstance(getActivity()).colorIdsMap != null && JUser.getInstance(getActivity()).colorIdsMap.size() > 0) {
            JUser.getInstance(getActivity()).colorIdsMap.clear();
        }
        if (colorFilterGridAdapter != null && colorFilterGridAdapter.getItemCount() > 0) {
            colorFilterGridAdapter.notifyDataSetChanged();
        }
    }
}
