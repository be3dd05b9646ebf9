/*
 * Renders the shopping home screen as one RecyclerView whose rows come from a list of
 * ShoppingDisplayModel. getItemViewType returns each row's type, onCreateViewHolder inflates one
 * layout per type 0 to 7, and ShoppingHomeAdapterVH looks up only the views of that layout, so
 * onBindViewHolder must switch on the same type to know which holder fields are set. Binding
 * builds nested adapters for the banner pager and the child lists, and loads images with Glide
 * from the user's cloud URL followed by the model's path. Taps on the kid-coins and
 * online-shopping images are sent to the fragment kept in a static field.
 */
package com.teltero.pinknblue.homenewui.shoppinghome;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.CorouselViewPager;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.FeaturedBrandAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.OurPartnerAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.ShoppingCategoryAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.ShoppingRecommandedProductsAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.adapter.SlidingBannerShoppingHomeAdapter;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.FeaturedBrandModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.OurPartnerModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ShoppingHomeAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; callers that change it must notify this adapter so counts and
     * positions stay in step.
     */
    private List<ShoppingDisplayModel> data;
    private Context context;
    /**
     * Static, so it is shared by every instance: each new adapter overwrites it and click handlers
     * in all holders report to the most recently passed fragment.
     */
    public static ShoppingHomeFragment shoppingHomeFragment;
    private JUser jUser;

    public ShoppingHomeAdapter(Context context, List<ShoppingDisplayModel> data, ShoppingHomeFragment shoppingHomeFragment1) {
        this.context = context;
        this.data = data;
        shoppingHomeFragment = shoppingHomeFragment1;
        // Provides the cloud URL prefix that every Glide load in this adapter puts in front of the
        // model's image path.
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_banner, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_kidcoins, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_our_partners, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;

            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_featured_brands, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_online_shopping, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_shopping_category, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;

            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_recommanded_product, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;

            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_home_button_text, viewGroup, false);
                viewHolder = new ShoppingHomeAdapterVH(view, viewType);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof ShoppingHomeAdapterVH) {
            ShoppingDisplayModel shoppingDisplayModel = data.get(i);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            // Switches on the same value getItemViewType returned, so the holder was built for
            // this layout and the fields used in each branch are the ones it looked up.
            switch (data.get(i).getType()) {
                case 0:
                    // An empty or null banner list leaves the pager without a new adapter.
                    if (shoppingDisplayModel.getBannerDisplayModelArrayList() != null && shoppingDisplayModel.getBannerDisplayModelArrayList().size() > 0) {
                        SlidingBannerShoppingHomeAdapter slidingBannerAdapter = new SlidingBannerShoppingHomeAdapter((Activity) context, shoppingDisplayModel.getBannerDisplayModelArrayList());
                        ((ShoppingHomeAdapterVH) viewHolder).viewPager.setAdapter(slidingBannerAdapter);
                        ((ShoppingHomeAdapterVH) viewHolder).tabLayout.setupWithViewPager(((ShoppingHomeAdapterVH) viewHolder).viewPager, true);
                        // Must follow setupWithViewPager, because the tabs whose margins are
                        // cleared only exist once the pager is attached.
                        setViewPagertabmargin(((ShoppingHomeAdapterVH) viewHolder).tabLayout);
                        ((ShoppingHomeAdapterVH) viewHolder).viewPager.setAnimationEnabled(true);
                        ((ShoppingHomeAdapterVH) viewHolder).viewPager.setFadeEnabled(false);
                        ((ShoppingHomeAdapterVH) viewHolder).viewPager.setOffscreenPageLimit(shoppingDisplayModel.getBannerDisplayModelArrayList().size());
                    }


                    break;
                case 1:

                    RequestOptions requestOptions = new RequestOptions();
                    // Uses only the first kid-coins entry; the image address is the cloud URL
                    // followed by that entry's relative path.
                    Glide.with(context).load(jUser.getCloudUrl() + shoppingDisplayModel.getEarnKidCoinsModelArrayList().get(0).getImageUrl()).apply(requestOptions).into(((ShoppingHomeAdapterVH) viewHolder).ivKidCoins);
                    break;
                case 2:

                    // Both background images load on every bind, before and regardless of the
                    // partner list check below.
                    Glide.with(context).load(jUser.getCloudUrl() + shoppingDisplayModel.getOurpartnerBg1()).into(((ShoppingHomeAdapterVH) viewHolder).ourPartnerBg1);
                    Glide.with(context).load(jUser.getCloudUrl() + shoppingDisplayModel.getOurpartnerBg2()).into(((ShoppingHomeAdapterVH) viewHolder).ourPartnerBg2);
                    RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    ((ShoppingHomeAdapterVH) viewHolder).rvOurPartners.setLayoutManager(gridLayoutManager);

                    if (shoppingDisplayModel.getOurPartnerModelArrayList() != null) {
                        for (OurPartnerModel ourPartnerModel : shoppingDisplayModel.getOurPartnerModelArrayList()) {
                            // Stamps each partner with this row's index at bind time, giving the
                            // child items the position of the outer row they sit in.
                            ourPartnerModel.setMainPosition(i);
                        }
                    }

                    // When the list is null or empty, neither the title nor the grid's adapter is
                    // set here, so the views keep whatever an earlier bind of this holder left.
                    if (shoppingDisplayModel.getOurPartnerModelArrayList() != null && shoppingDisplayModel.getOurPartnerModelArrayList().size() > 0) {
                        ((ShoppingHomeAdapterVH) viewHolder).tvOurPartner.setText(shoppingDisplayModel.getTitleOurPartner());
                        OurPartnerAdapter nearByPlacesAdapter = new OurPartnerAdapter((Activity) context, shoppingDisplayModel.getOurPartnerModelArrayList());
                        ((ShoppingHomeAdapterVH) viewHolder).rvOurPartners.setAdapter(nearByPlacesAdapter);
                        nearByPlacesAdapter.notifyDataSetChanged();
                    }
                    break;

                case 3:
                    // Featured brands scroll sideways in a single horizontal row instead of a
                    // grid.
                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    ((LinearLayoutManager) linearLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((ShoppingHomeAdapterVH) viewHolder).rvFeaturedBrand.setLayoutManager(linearLayoutManager);
                    if (shoppingDisplayModel.getDisplayBrandModelArrayList() != null) {
                        for (FeaturedBrandModel featuredBrandModel : shoppingDisplayModel.getDisplayBrandModelArrayList()) {
                            // Same row-index stamping as the partner list, applied before the
                            // brand adapter is created.
                            featuredBrandModel.setMainPosition(i);
                        }
                    }
                    if (shoppingDisplayModel.getDisplayBrandModelArrayList() != null && shoppingDisplayModel.getDisplayBrandModelArrayList().size() > 0) {
                        ((ShoppingHomeAdapterVH) viewHolder).tvTitle.setText(shoppingDisplayModel.getTitleFeatureBrand());
                        FeaturedBrandAdapter nearByPlacesAdapter = new FeaturedBrandAdapter((Activity) context, shoppingDisplayModel.getDisplayBrandModelArrayList());
                        ((ShoppingHomeAdapterVH) viewHolder).rvFeaturedBrand.setAdapter(nearByPlacesAdapter);
                        nearByPlacesAdapter.notifyDataSetChanged();
                    }

                    break;

                case 4:
                    RequestOptions mRequestOptions = new RequestOptions();
                    // Only the image is bound here; the URL it opens is read from the current row
                    // when it is tapped.
                    Glide.with(context).load(jUser.getCloudUrl() + shoppingDisplayModel.getUrlOnlineShoppingImage()).apply(mRequestOptions).into(((ShoppingHomeAdapterVH) viewHolder).ivOnlineShopping);
                    break;
                case 5:
                    RecyclerView.LayoutManager gridLayoutManagers = new GridLayoutManager(context, 2);
                    ((ShoppingHomeAdapterVH) viewHolder).rvShoppingCategory.setLayoutManager(gridLayoutManagers);
                    ((ShoppingHomeAdapterVH) viewHolder).rvShoppingCategory.setHasFixedSize(true);
                    if (shoppingDisplayModel.getShoppingCategoryDisplayModelArrayList() != null && shoppingDisplayModel.getShoppingCategoryDisplayModelArrayList().size() > 0) {
                        ((ShoppingHomeAdapterVH) viewHolder).tvTitleShoppingCategory.setText(shoppingDisplayModel.getTitleShoppingCategory());
                        ShoppingCategoryAdapter nearByPlacesAdapter = new ShoppingCategoryAdapter((Activity) context, shoppingDisplayModel.getShoppingCategoryDisplayModelArrayList());
                        ((ShoppingHomeAdapterVH) viewHolder).rvShoppingCategory.setAdapter(nearByPlacesAdapter);
                        nearByPlacesAdapter.notifyDataSetChanged();
                    }

                    break;

                case 6:
                    // Recommended products use the same two-column, fixed-size grid setup as
                    // categories.
                    RecyclerView.LayoutManager gridLayoutManager1 = new GridLayoutManager(context, 2);
                    ((ShoppingHomeAdapterVH) viewHolder).rvRecommandedProducts.setLayoutManager(gridLayoutManager1);
                    ((ShoppingHomeAdapterVH) viewHolder).rvRecommandedProducts.setHasFixedSize(true);
                    if (shoppingDisplayModel.getShoppingRecommandedProductsDisplayModelArrayList() != null && shoppingDisplayModel.getShoppingRecommandedProductsDisplayModelArrayList().size() > 0) {
                        ((ShoppingHomeAdapterVH) viewHolder).tvTitleRecommandedProducts.setText(shoppingDisplayModel.getTitleRecommandedProducts());
                        ShoppingRecommandedProductsAdapter nearByPlacesAdapter = new ShoppingRecommandedProductsAdapter((Activity) context, shoppingDisplayModel.getShoppingRecommandedProductsDisplayModelArrayList());
                        ((ShoppingHomeAdapterVH) viewHolder).rvRecommandedProducts.setAdapter(nearByPlacesAdapter);
                        nearByPlacesAdapter.notifyDataSetChanged();
                    }
                    break;

                case 7:
                    ((ShoppingHomeAdapterVH) viewHolder).tvTitle.setText(shoppingDisplayModel.getDataChildForText().get(0).getMarkingText());

                    RequestOptions requestOption = new RequestOptions();
                    Glide.with(context).load(jUser.getCloudUrl() + shoppingDisplayModel.getDataChildForText().get(0).getBaloonSeprateImage()).apply(requestOption).into(((ShoppingHomeAdapterVH) viewHolder).ivBaloon);

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is mapped to 100 instead of throwing on getType.
        return data.get(position) != null ? data.get(position).getType() : 100;
    }


    /**
     * Holds the views of one row; which fields are filled depends on the view type given to the
     * constructor, and the rest stay null.
     */
    public class ShoppingHomeAdapterVH extends RecyclerView.ViewHolder {

        /**
         * tvTitle is used by both type 3 and type 7 layouts, each resolving it from its own
         * R.id.tvTitle.
         */
        ImageView ivKidCoins, ivOnlineShopping, ourPartnerBg1, ourPartnerBg2, ivBaloon;
        RecyclerView rvFeaturedBrand, rvShoppingCategory, rvRecommandedProducts, rvOurPartners;
        TextView tvTitle, tvTitleShoppingCategory, tvTitleRecommandedProducts, tvOurPartner;
        CorouselViewPager viewPager;
        TabLayout tabLayout;

        View view;

        public ShoppingHomeAdapterVH(@NonNull View itemView, int viewType) {
            super(itemView);
            view = itemView;

            switch (viewType) {
                case 0:
                    viewPager = itemView.findViewById(R.id.viewPager);
                    tabLayout = itemView.findViewById(R.id.tabLayout);
                    break;
                case 1:
                    ivKidCoins = itemView.findViewById(R.id.ivKidCoins);
                    // Attached once per holder; the URL is looked up when tapped, so a recycled
                    // holder always opens the link of the row it currently shows.
                    ivKidCoins.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Looks up the row at click time; a click while the holder has no
                            // adapter position (-1) is ignored.
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            // Sends the first kid-coins entry's URL of the tapped row to the
                            // fragment held in the static field.
                            shoppingHomeFragment.onClickShopAndEarnKidCoins(data.get(getAdapterPosition()).getEarnKidCoinsModelArrayList().get(0).getUrl());
                        }
                    });
                    break;

                case 2:

                    tvOurPartner=itemView.findViewById(R.id.tvOurPartner);
                    rvOurPartners=itemView.findViewById(R.id.rvOurPartners);
                    ourPartnerBg1 = itemView.findViewById(R.id.ourPartnerBg1);
                    ourPartnerBg2 = itemView.findViewById(R.id.ourPartnerBg2);
                    break;

                case 3:
                    tvTitle = itemView.findViewById(R.id.tvTitle);
                    rvFeaturedBrand = itemView.findViewById(R.id.rvFeaturedBrand);
                    break;

                case 4:

                    ivOnlineShopping = itemView.findViewById(R.id.ivOnlineShopping);
                    // Like the kid-coins listener, it reads the current row's online shopping URL
                    // at tap time and hands it to the fragment.
                    ivOnlineShopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            shoppingHomeFragment.onClickOnLineShopping(data.get(getAdapterPosition()).getUrlOnlineShopping());

                        }
                    });
                    break;

                case 5:
                    tvTitleShoppingCategory = itemView.findViewById(R.id.tvTitleShoppingCategory);
                    rvShoppingCategory = itemView.findViewById(R.id.rvShoppingCategory);
                    break;

                case 6:
                    rvRecommandedProducts = itemView.findViewById(R.id.rvRecommandedProducts);
                    tvTitleRecommandedProducts = itemView.findViewById(R.id.tvTitleRecommandedProducts);
                    break;

                case 7:
                    tvTitle= itemView.findViewById(R.id.tvTitle);
                    ivBaloon= itemView.findViewById(R.id.ivBaloon);
                    break;
            }

        }
    }

    /**
     * Declares the two tap callbacks whose method names match the calls the holder's click
     * listeners make on the fragment.
     */
    public interface OnShoppingItemClickListener {
        public void onClickShopAndEarnKidCoins(String url);

        public void onClickOnLineShopping(String url);

    }

    /**
     * Zeroes the margins of every indicator tab so they sit flush together.
     */
    private void setViewPagertabmargin(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // TabLayout's first child is the strip that holds one view per tab, so child i of that
            // strip is tab i.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            // Casts the tab's layout params to margin params, so the strip must give its tabs
            // margin-capable params.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            // The margin change only takes effect after a new layout pass, which this requests for
            // each tab.
            tab.requestLayout();
        }
    }
}
