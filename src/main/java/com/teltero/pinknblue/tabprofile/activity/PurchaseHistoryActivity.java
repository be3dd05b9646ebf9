/*
 * Shows the user's past orders as a list that loads one server page at a time. onCreate wires a
 * RecyclerView to an adapter over the static purchaseItemList and requests page 0. A scroll
 * listener advances pageIndex and requests the next page once the last visible row comes near the
 * end. onSuccess parses each reply, replacing the list for page 0 and appending for later pages,
 * then refreshes the adapter. Each row opens PurchaseHistoryDetailsActivity with its order passed
 * as the "HISTORY_LIST" extra.
 */
package com.teltero.pinknblue.tabprofile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.PurchaseItemList;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PurchaseHistoryActivity extends BaseActivity {

    RecyclerView purchaseOrderListRv;
    LinearLayoutManager linearLayoutManager;
    PurchaseItemAdapter purchaseItemAdapter;
    /**
     * Static, so the loaded orders are shared by every instance of this activity and outlive it;
     * the adapter holds this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    static ArrayList<PurchaseItemList.Order> purchaseItemList = new ArrayList<>();
    boolean isForPagination;
    private LinearLayout noproduct;
    /**
     * Number of rows left before the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set before a paging request starts; while it is true the scroll listener starts no further
     * request.
     */
    boolean itemLoading = false;
    /**
     * Zero-based page number sent to the server; only the scroll listener advances it.
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "PURCHASE_HISTORY_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_purchase_history);

        initPNBToolBar("", true, true, true, true, true, false);

        noproduct = findViewById(R.id.noproduct);
        purchaseOrderListRv = findViewById(R.id.purchaseOrderListRv);
        linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        purchaseOrderListRv.setLayoutManager(linearLayoutManager);
        purchaseOrderListRv.setHasFixedSize(true);
        purchaseOrderListRv.setNestedScrollingEnabled(true);

        purchaseItemAdapter=new PurchaseItemAdapter(getApplicationContext(), purchaseItemList);
        purchaseOrderListRv.setAdapter(purchaseItemAdapter);


        purchaseOrderListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 rows loaded and row 15 the last visible one, 20 <= 15 + 5 holds
                // and the next page is requested.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With no rows yet, findLastVisibleItemPosition gives -1 and 0 <= -1 + 5 would
                // hold, so this return keeps a scroll from requesting page 1 before page 0 has
                // arrived.
                if (totalItemCount == 0) {
                    return;
                }

                if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    itemLoading = true;
                    pageIndex++;
                    isForPagination = true;
                    getOrderHistory();
                }

            }
        });

        // Initial load of page 0; later pages come only from scrolling.
        getOrderHistory();
    }

    @Override
    protected void onSuccess(String response, String tag, Disposable disposable, CommonValueModel commonValueModel) {
        switch (tag) {
            case "/ecom/order/list/page/{page}":
                PurchaseItemList myOrderHistory = APIClient.getGsonAsConvert().fromJson(response, PurchaseItemList.class);

                // A reply that is unsuccessful or has no orders leaves the list and the views
                // unchanged.
                if (myOrderHistory.getSuccess() == true && myOrderHistory.getOrder() != null &&
                        myOrderHistory.getOrder().size() > 0) {
                    // page comes from the CommonValueModel built in getOrderHistory for this
                    // request; page 0 clears first so a fresh load does not duplicate rows still
                    // held in the static list, later pages append.
                    if (commonValueModel.page > 0) {
                        purchaseItemList.addAll(myOrderHistory.getOrder());
                        purchaseItemAdapter.notifyDataSetChanged();
                    }
                    else {
                        purchaseItemList.clear();
                        purchaseItemList.addAll(myOrderHistory.getOrder());
                        purchaseItemAdapter.notifyDataSetChanged();
                        Utils.debugMe();
                    }

                    // Switches between the list and the empty-state view by list size.
                    if (purchaseItemList.size() > 0) {
                        noproduct.setVisibility(View.GONE);
                        purchaseOrderListRv.setVisibility(View.VISIBLE);
                    } else {
                        noproduct.setVisibility(View.VISIBLE);
                        purchaseOrderListRv.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onFailure(String message, String tag, Disposable disposable, CommonValueModel commonValueModel) {
        switch (tag) {
            case "/ecom/order/list/page/{page}":
                // Failures of the order list request are only logged.
                showLog("onFailure ORDER_HISTORY", message);
                break;
        }
    }

    /**
     * Builds the GET for the current pageIndex with the user's auth header; the page also goes
     * into a CommonValueModel so onSuccess can tell which page a reply belongs to.
     */
    void getOrderHistory() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.page = pageIndex;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.page = pageIndex;
        getApiCall(this, "/ecom/order/list/page/{page}", getRequestModel, commonValueModel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        active = false;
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Binds orders to rows; data and purchaseItemList are the same list object, so the count and
     * the bound items agree.
     */
    class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemAdapter.DataObjectHolder> {
        private Context context;
        private ArrayList<PurchaseItemList.Order> data;


        PurchaseItemAdapter(Context context, ArrayList<PurchaseItemList.Order> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_purchase_history,
                    parent, false);
            DataObjectHolder holder = new DataObjectHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
            PurchaseItemList.Order order = purchaseItemList.get(position);
            // Clears the container first so a recycled row does not keep the image of its previous
            // order.
            holder.productIconImg.removeAllViews();

            // A new 100 x 120 dp ImageView with 2 dp margin and padding is built on every bind.
            ImageView productImageView = new ImageView(getApplicationContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getDptoPx(100),
                    Utils.getDptoPx(120));
            int marginInPx = Utils.getDptoPx(2);
            layoutParams.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
            productImageView.setLayoutParams(layoutParams);
            productImageView.setPadding(marginInPx, marginInPx, marginInPx, marginInPx);
            productImageView.setBackgroundResource(R.drawable.rect_shadow_kart);

            productImageView.setImageResource(0);
            productImageView.setImageBitmap(null);
            // Picasso shows the placeholder until the image at the path loads; an empty path gets
            // the placeholder as a background instead.
            if (order.getPath().length() > 0) {
                Picasso.with(context.getApplicationContext())
                        .load(order.getPath())
                        .placeholder(R.drawable.ic_user_dummy)
                        .into(productImageView);
            } else {
                productImageView.setBackgroundResource(R.drawable.ic_user_dummy);
            }

            holder.productIconImg.addView(productImageView);


            // Vendor id 1 gets a brand icon, other ids leave brandIconImg as it is; a non-numeric
            // id makes parseInt throw NumberFormatException.
            if (Integer.parseInt(order.getVendor_id()) == 1) {
                holder.brandIconImg.setBackgroundResource(R.drawable.flip_kart_icon_round);
            }

            // Keeps only the text before the first space of the date-time string and formats it
            // with Utils.getDateOrDayForECommerce.
            holder.purchaseDateTxt.setText(Utils.getDateOrDayForECommerce(order.getDatetime()
                    .split(" ")[0]));
            holder.purchaseStatus.setText(order.getStatus());
            // Example: price "499" and quantity "2" read "Rs. 499 / 2 items".
            holder.purchaseDetails.setText("Rs. " + order.getPrice() + " / " +
                    order.getQuantity() + " items");

            holder.viewDetailsBtn.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), PurchaseHistoryDetailsActivity.class);
                // The order travels as a Serializable extra under "HISTORY_LIST", the key
                // PurchaseHistoryDetailsActivity reads it back from.
                intent.putExtra("HISTORY_LIST", purchaseItemList.get(position));
                startActivity(intent);
            });

            holder.repeatOrderBtn.setOnClickListener(view -> {
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the row's views, looked up once when the row is created, so binding does not
         * search for them again.
         */
        class DataObjectHolder extends RecyclerView.ViewHolder {
            View view;

            Button viewDetailsBtn, repeatOrderBtn;
            LinearLayout productIconImg;
            ImageView brandIconImg;
            TextView purchaseDateTxt, purchaseDetails, purchaseStatus;

            DataObjectHolder(View itemView) {
                super(itemView);
                view = itemView;
                purchaseDateTxt = itemView.findViewById(R.id.purchaseDateTxt);
                purchaseStatus = itemView.findViewById(R.id.purchaseStatusTxt);
                purchaseDetails = itemView.findViewById(R.id.totalItemTxt);
                brandIconImg = itemView.findViewById(R.id.brandIconImg);
                productIconImg = itemView.findViewById(R.id.productIconImg);
                viewDetailsBtn = itemView.findViewById(R.id.viewDetailsBtn);
                repeatOrderBtn = itemView.findViewById(R.id.repeatOrderBtn);

            }
        }
    }
}
