/*
 * Shows the user's wishlist products in a horizontal list and reloads it every time the screen
 * resumes. The wishlist request returns product ids. Its response clears kartListItems, puts the
 * entry count in the header and sends one product-detail request per id. Each detail response,
 * whether it succeeds or fails, advances getItem, and successful products are added to
 * kartListItems. Once getItem reaches totalItems - 1, the progress indicator is dismissed and
 * FavoritesAdapter redraws from that shared list. Responses are routed by the request URL string,
 * so the strings in getWishList and getProductItem must match the case labels exactly.
 */
package com.teltero.pinknblue.tabresource.ecommerce.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.RoundedImageView;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesProductSeeAllActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductitem.RfProductItem;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.WishListItemList;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EcomFavoritesActivity extends BaseActivity {

    /**
     * Set at the end of onCreate and read by other classes through the static getters; it stays
     * null until the first onCreate.
     */
    private static EcomFavoritesActivity ecomFavoritesActivity;
    TextView tvEcom;
    TextView seeEcom;
    RecyclerView rvEcom;

    FavoritesAdapter favoritesAdapter;
    /**
     * Counts detail responses of either outcome, from onSuccess and from onFailure.
     */
    int getItem = 0;
    /**
     * Entry count from the most recent wishlist response, used as the target for getItem.
     */
    int totalItems = 0;
    /**
     * Products in the order their detail responses arrive. FavoritesAdapter reads this list
     * directly, and getKartListItems returns the same list object.
     */
    ArrayList<RfProductItem> kartListItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "ECOM_FAVORITES_SCREEN",true);
        setContentView(R.layout.activity_ecom_favs);
        initPNBToolBar("My Favorites", true, true, true, true, true, false);
        View view = findViewById(android.R.id.content).getRootView();
        initEcomView(view);
        ecomFavoritesActivity=this;
    }

    public static EcomFavoritesActivity getEcomFavoritesActivity(){
        return ecomFavoritesActivity;
    }

    public ArrayList<RfProductItem> getKartListItems(){
        return kartListItems;
    }

    private void initEcomView(View view){
        favoritesAdapter = new FavoritesAdapter(getApplicationContext());
        tvEcom = findViewById(R.id.tv);
        ImageView ivEcom = findViewById(R.id.iv);
        ivEcom.setVisibility(View.GONE);
        seeEcom = findViewById(R.id.tvSeeAll);
        // Placeholder header; the wishlist response replaces it with the entry count.
        tvEcom.setText(" Ecom Items() ");
        rvEcom = findViewById(R.id.rv);
        LinearLayoutManager layoutManagerEcom = new LinearLayoutManager(getApplicationContext());
        layoutManagerEcom.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEcom.setLayoutManager(layoutManagerEcom);
        rvEcom.setAdapter(favoritesAdapter);
        rvEcom.setNestedScrollingEnabled(true);

        seeEcom.setOnClickListener(view1 -> {


            Intent intent = new Intent(getApplicationContext(), FavoritesProductSeeAllActivity.class);
            // Passes the header text, with its count once loaded, as the title of the see-all
            // screen.
            intent.putExtra("title", tvEcom.getText().toString());
            startActivity(intent);
        });
    }



    @Override
    protected void onSuccess(String response, String requestUrl, Disposable responseDisposable, CommonValueModel commonValueModel) {
        // Disposes the request before handling it; URLs that match no case are ignored.
        responseDisposable.dispose();
        switch (requestUrl){
            // Must match getWishList's URL character for character, including the doubled closing
            // brace.
            case "/ecom/item/wishlist/list/page/{page}}":
                dismissProgress(false);
                WishListItemList wishListItemList = APIClient.getGsonAsConvert().fromJson(response, WishListItemList.class);
                // If the response does not succeed, the list stays as it was and the progress
                // indicator is already dismissed above.
                if(wishListItemList.getSuccess()){
                    // Shows progress again to cover the detail requests; with 0 entries it is
                    // dismissed right away and no requests are sent.
                    showProgress(false,true,true);
                    kartListItems.clear();
                    // For example, 3 entries set the header to " Ecom Items(3)" and send 3 detail
                    // requests.
                    totalItems = wishListItemList.getCart().size();
                    tvEcom.setText(" Ecom Items("+totalItems+")");
                    if(totalItems==0) dismissProgress(false);
                    // Each wishlist entry is loaded with its own product detail request
                    for (int q=0;q<totalItems;q++)
                    getProductItem(wishListItemList.getCart().get(q).getProduct_id());
                }

                break;
            case "/ecom/product/detail/{id}":
                RfProductItem rfProductItem = APIClient.getGsonAsConvert().fromJson(response, RfProductItem.class);
                // A parsed result can be null, so it is checked before getSuccess.
                if(rfProductItem!=null && rfProductItem.getSuccess()){
                    getItem++;
                    kartListItems.add(rfProductItem);
                    // Refreshes once getItem reaches totalItems - 1, e.g. with 3 items after the
                    // 2nd response; getItem is never reset, so on later resumes this fires after
                    // the first response. A failed detail request adds nothing but still counts.
                    if(getItem>=totalItems-1){
                        dismissProgress(false);
                        favoritesAdapter.notifyDataSetChanged();
                    }
                } else if(++getItem>=totalItems-1){
                    dismissProgress(false);
                    favoritesAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onFailure(String error, String requestUrl, Disposable responseDisposable, CommonValueModel commonValueModel) {
        // A failed wishlist request only hides progress. A failed detail request counts toward
        // getItem the same way an unsuccessful response does.
        responseDisposable.dispose();
        switch (requestUrl){
            case "/ecom/item/wishlist/list/page/{page}}":
                dismissProgress(false);
                break;
            case "/ecom/product/detail/{id}":
                if(++getItem>=totalItems-1){
                    dismissProgress(false);
                    favoritesAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * The page index is sent as a string; onResume only ever asks for page 0.
     */
    void getWishList(int page){
        showProgress(false,true,true);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.pageIndex = "" + page;
        getApiCall(this, "/ecom/item/wishlist/list/page/{page}}", getRequestModel,null);
    }

    /**
     * Sends one request per product id; the response is handled by the detail case in onSuccess or
     * onFailure.
     */
    void getProductItem(String id){
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = id;
        getApiCall(this, "/ecom/product/detail/{id}", getRequestModel,null);
    }

    /**
     * Holds the views of one adapter_wishlist_item row.
     */
    class FavoriteVH extends RecyclerView.ViewHolder {

        ImageView faveItemImage;
        TextView favItemName;
        TextView favItemPr;
        RoundedImageView closeView;
        ImageView brandImage;

        FavoriteVH(View itemView) {
            super(itemView);
            faveItemImage = itemView.findViewById(R.id.wishlistitemimage);
            favItemName = itemView.findViewById(R.id.wishlistname);
            favItemPr = itemView.findViewById(R.id.wishlistprice);
            closeView = itemView.findViewById(R.id.closeme);
            brandImage = itemView.findViewById(R.id.wishlist_item_brand_image);
        }
    }

    public class FavoritesAdapter extends RecyclerView.Adapter<FavoriteVH>
    {
        private Context context;

        @Override
        public int getItemCount() {
            // Sized from the outer list, so rows added in onSuccess appear only after
            // notifyDataSetChanged.
            return kartListItems.size();
        }

        FavoritesAdapter(Context context) {
            this.context = context;
        }

        @Override
        public FavoriteVH onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_wishlist_item, parent, false);
            return new FavoriteVH(view);
        }

        @Override
        public void onBindViewHolder(FavoriteVH favoriteVH, int i) {
            // The same drawable is shown while the image loads and if loading fails.
            Picasso.with(context.getApplicationContext()).load(kartListItems.get(i).getData().getPath())
                    .placeholder(R.drawable.ic_user_dummy)
                    .error(R.drawable.ic_user_dummy)
                    .into(favoriteVH.faveItemImage);
            favoriteVH.favItemName.setText(kartListItems.get(i).getData().getName());
            // The price is shown after the currency sign from the string resources.
            favoriteVH.favItemPr.setText(getResources().getString(R.string.rupiah_sign) + kartListItems.get(i).getData().getPrice());
            // Draws the close icon above the rest of the row; this adapter attaches no click
            // handler to it.
            favoriteVH.closeView.bringToFront();
            // The vendor id arrives as a string; a value that is not a number makes parseInt throw
            // NumberFormatException.
            int vendorId = Integer.parseInt(kartListItems.get(i).getData().getVendor_id());
            // Only vendor 1 gets a brand image; other rows clear it, since views are recycled.
            if(vendorId==1){
                favoriteVH.brandImage.setBackgroundResource(R.drawable.flip_kart_icon);
            } else {
                favoriteVH.brandImage.setBackgroundResource(0);
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list and header always reflect the latest wishlist
        // response.
        getWishList(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

}
