/*
 * Shows one past order handed over by the order list and lets the user buy the product again.
 * onCreate reads the order from the "HISTORY_LIST" extra, then fills a header with date, brand and
 * an emphasized total, plus a one-row list describing the product. Buy again calls the vendor's
 * affiliate product API with the product id. A reply showing stock opens the order's product URL
 * in BlogWebViewActivity, one showing no stock asks before opening it, and an empty reply shows an
 * out-of-stock notice; progress is shown while the call runs and dismissed in its callback.
 */
package com.teltero.pinknblue.tabprofile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.responsemodel.PurchaseItemList;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import okhttp3.Headers;

import org.json.JSONObject;

public class PurchaseHistoryDetailsActivity extends BaseActivity {

    /**
     * Set by getBundleData and read by initView, the adapter and the buy-again flow.
     */
    PurchaseItemList.Order order;
    RecyclerView purchaseListRv;
    LinearLayoutManager linearLayoutManager;
    PurchaseItemAdapter purchaseItemAdapter;
    /**
     * Out-of-stock notice built by createOutOfStockDialog, kept in a field so its OK button can
     * dismiss it.
     */
    public AlertDialog adCreate;
    TextView pBrandname, itemTitle, orderVal;
    JUser jUser;
    ImageView brandImage;
    private String TAG = "dPurchaseHistoryDetailsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "PURCHASE_HISTORY_ITEM", Boolean.TRUE);
        setContentView(R.layout.activity_purchase_history_details);

        initPNBToolBar("", true, true, true, true, true, false);
        jUser = JUser.getInstance(getApplicationContext());
        // getBundleData must come first because initView reads order straight away.
        getBundleData();
        initView();
    }

    private void initView() {
        itemTitle = findViewById(R.id.purchaseDateTxt);
        purchaseListRv = findViewById(R.id.purchaseListRv);
        brandImage = findViewById(R.id.brandIconImg);
        pBrandname = findViewById(R.id.brandNameTxt);
        orderVal = findViewById(R.id.totalPriceTxt);

        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        purchaseListRv.setLayoutManager(linearLayoutManager);
        purchaseListRv.setHasFixedSize(true);
        purchaseListRv.setNestedScrollingEnabled(true);

        purchaseItemAdapter = new PurchaseItemAdapter(getApplicationContext());
        purchaseListRv.setAdapter(purchaseItemAdapter);

        // Header text is the purchase_on string followed by the formatted part of the date-time
        // before the first space.
        itemTitle.setText(getResources().getString(R.string.purchase_on) +
                Utils.getDateOrDayForECommerce(order.getDatetime().split(" ")[0]));

        // Only vendor id 1 gets the brand icon and name, other ids keep the layout's defaults;
        // parseInt throws on a non-numeric id.
        if (Integer.parseInt(order.getVendor_id()) == 1) {
            brandImage.setBackgroundResource(R.drawable.flip_kart_icon_round);
            pBrandname.setText(getResources().getString(R.string.flipkart));
        }

        // "Total amount:" is 13 characters, so the spans start at the space before "Rs." and cover
        // the 5 characters of " Rs. " plus the price, reaching the end of the text. Example: price
        // "499" gives a 21-character text spanned from 13 to 21, drawn bold at 1.35 times the
        // size.
        String text = "Total amount: Rs. " + order.getPrice();
        SpannableString amountTxtSpan = new SpannableString(text);
        amountTxtSpan.setSpan(new RelativeSizeSpan(1.35f), 13, 13 + order.getPrice().length() + 5, 0);
        amountTxtSpan.setSpan(new StyleSpan(Typeface.BOLD), 13, 13 + order.getPrice().length() + 5, 0);
        orderVal.setText(amountTxtSpan);
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras order stays null.
        if (bundle != null) {
            order = (PurchaseItemList.Order) bundle.getSerializable(
                    "HISTORY_LIST");
            Utils.PnBLog(TAG, " purchaseHistory " + new Gson().toJson(order));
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

    /**
     * Adapter for the single product row; it reads the activity's order field rather than a list.
     */
    public class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemVH> {
        private Context context;


        PurchaseItemAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public PurchaseItemVH onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_purchase_history_details,
                    parent, false);
            PurchaseItemVH holder = new PurchaseItemVH(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PurchaseItemVH holder, int position) {
            holder.pItemName.setText(order.getName());
            // The size field shows the price_con label with the price, and the code field shows
            // the code_con label with the product id.
            holder.pItemSize.setText(getResources().getString(R.string.price_con) + " " + order.getPrice());
            holder.pItemCode.setText(getResources().getString(R.string.code_con) + " " + order.getProduct_id());

            holder.pItemImage.setImageResource(0);
            holder.pItemImage.setImageBitmap(null);
            // Same image rule as the order list: Picasso with a placeholder, or the placeholder as
            // a background when the path is empty.
            if (order.getPath().length() > 0) {
                Picasso.with(context.getApplicationContext()).load(order.getPath())
                        .placeholder(R.drawable.ic_user_dummy)
                        .into(holder.pItemImage);
            } else {
                holder.pItemImage.setBackgroundResource(R.drawable.ic_user_dummy);
            }


            // Sets the header's brand icon again, not a view in the row.
            if (Integer.parseInt(order.getVendor_id()) == 1) {
                brandImage.setBackgroundResource(R.drawable.flip_kart_icon_round);
            }

            // Buy again starts the stock check in loadInWebView.
            holder.pItemBuyAgain.setOnClickListener(v -> {
                loadInWebView();
            });


        }

        @Override
        public int getItemCount() {
            // Always exactly one row, for this activity's order.
            return 1;
        }

    }

    class PurchaseItemVH extends RecyclerView.ViewHolder {

        TextView pItemName, pItemSize, pItemCode;
        ImageView pItemImage;
        Button pItemBuyAgain;

        PurchaseItemVH(View itemView) {
            super(itemView);

            pItemName = itemView.findViewById(R.id.productNameTxt);
            pItemSize = itemView.findViewById(R.id.productSizeTxt);
            pItemCode = itemView.findViewById(R.id.productCodeTxt);
            pItemImage = itemView.findViewById(R.id.productImage);
            pItemBuyAgain = itemView.findViewById(R.id.buyAgainBtn);
        }
    }

    /**
     * Non-cancelable notice with a custom layout whose OK button closes it; runOnUiThread moves
     * the work to the main thread, so the network callback can call this, and the transparent
     * window background leaves only the layout's own drawing visible.
     */
    private void createOutOfStockDialog() {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_show_out_of_stock, null);
            view.findViewById(R.id.btnOk).setOnClickListener(v -> adCreate.dismiss());
            builder.setView(view);

            adCreate = builder.create();
            adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            adCreate.show();
        });
    }

    /**
     * Asks whether to check out despite the stock-out; Yes opens the product page through
     * loadInWebViewNow and Cancel only closes the dialog.
     */
    void showOutOfStockDialog() {
        runOnUiThread(() -> {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Out of Stock");
            alert.setMessage("Product is out of stock, still wanted to check out?");
            alert.setCancelable(true);

            alert.setPositiveButton("Yes",
                    (dialog, which) -> loadInWebViewNow());

            alert.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            alert.create().show();
        });
    }

    void loadInWebView() {
        // Shows progress, requests product information for the order's product id with two
        // affiliate headers, and chooses what to do from the reply.
        showProgress(false, Boolean.TRUE, Boolean.TRUE);
        String baseApi = "https://affiliate-api.flipkart.net/affiliate/1.0/product.json?id=" + order.getProduct_id();
        Headers.Builder header = new Headers.Builder();
        // Headers.Builder.add takes a whole "Name:value" line and splits it at the first colon;
        // the values are the stored affiliate id and token passed through Utils.md5toStr.
        header.add("Fk-Affiliate-Id:" + Utils.md5toStr(jUser.getFKAffId()));
        header.add("Fk-Affiliate-Token:" + Utils.md5toStr(jUser.getFkAffToken()));

        Utils.getDataFromUrl(baseApi, header.build(), (data, urlCall) -> {
            // A null or empty reply shows the notice; otherwise inStock inside productBaseInfoV1
            // decides, and a reply without that object only closes the progress.
            if (TextUtils.isEmpty(data)) {
                createOutOfStockDialog();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject productBaseInfoV1 = jsonObject.optJSONObject("productBaseInfoV1");
                    if (productBaseInfoV1 != null) {
                        // A missing inStock counts as false, so that case goes to the question
                        // dialog.
                        if (productBaseInfoV1.optBoolean("inStock", false)) {
                            loadInWebViewNow();
                        } else {
                            showOutOfStockDialog();
                        }
                    }
                } catch (Exception e) {
                    // A parse error closes the progress early and prints the trace; the dismissal
                    // after the if runs as well.
                    dismissProgress(false);
                    e.printStackTrace();
                }
            }

            // Reached on every path through the callback.
            dismissProgress(false);
        });
    }

    void loadInWebViewNow() {
        // Closes the progress as well, since this is also reached from the question dialog after
        // the callback.
        dismissProgress(false);
        String productUrl = order.getUrl();
        String affExtParam1 = JUser.getInstance(getApplicationContext()).getUserId();
        // The user id goes into affExtParam1 and affExtParam2 is 1; both are appended with "&", so
        // order.getUrl() is expected to carry a query string already.
        productUrl += "&affExtParam1=" + affExtParam1 + "&affExtParam2=1";
        Intent intent = new Intent(this, BlogWebViewActivity.class);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, productUrl);
        // Opens the page as a non-blog view titled with the product name.
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, order.getName());
        startActivity(intent);
    }
}
