/*
 * Provides a shopping search screen: typing in the search field is debounced by a timer, and a
 * request is sent once the text has held at least three characters for half a second. The reply
 * comes back through onSuccess. It is parsed into the data list, and then the adapter is told to
 * redraw. ShoppingSearchAdapter holds that same list object, so clearing or filling it here
 * changes what the rows show. Tapping a row calls OnShoppingSearchClickedListener, which opens
 * that result's search URL in BlogWebViewActivity with the user id appended.
 */
package com.teltero.pinknblue.homenewui.shoppinghome.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.shoppingsearch.ShoppingSearchModel;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ShoppingSearchActivity extends BaseActivity implements ShoppingSearchAdapter.onShoppingSearchClickListener {

    private String TAG = "dShoppingSearchActivity";

    RecyclerView rv;
    ShoppingSearchAdapter adapter;
    JUser jUser;
    ImageButton ib;

    /**
     * Replaced on every keystroke, because a cancelled Timer cannot schedule new tasks; only the
     * newest task can still fire.
     */
    private Timer timer = new Timer();
    /**
     * Quiet period before a search fires; e.g. keys typed at 0, 200 and 400 ms each cancel the
     * previous task, leaving one request at about 900 ms.
     */
    private final long DELAY = 500; // milliseconds
    private String searchKeyword;

    /**
     * Same list instance the adapter reads; change it in place and then notify the adapter, since
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<ShoppingSearchModel.Datum> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_search);

        jUser = JUser.getInstance(this);

        initView();
    }

    private void initView() {
        searchKeyword = "";
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The activity passes itself as the click listener, so row taps arrive in
        // OnShoppingSearchClickedListener.
        adapter = new ShoppingSearchAdapter(this, data, this);
        rv.setAdapter(adapter);

        final EditText editText = findViewById(R.id.et);
        editText.requestFocus();
        // Asks for the soft keyboard to be shown while the search field already has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Empty text clears the results at once and schedules nothing.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                } else {

                    searchKeyword = s.toString();

                    // Cancelling the old timer drops a search that has not fired yet, so only the
                    // last pause in typing triggers a request.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // The text is read again when the timer fires, and anything
                                    // shorter than three characters is dropped; e.g. "ab" sends
                                    // nothing while "abc" sends a request.
                                    if (!TextUtils.isEmpty(s.toString())) {
                                        if (s.toString().length() >= 3) {
                                            // This runs on the Timer's own background thread, not
                                            // the UI thread.
                                            getSearchDataFromServer(s.toString());
                                        }
                                    }
                                }
                            },
                            DELAY
                    );
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ib = findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes this screen.
                finish();
            }
        });


        ImageView imClear = findViewById(R.id.imClear);
        imClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also empties the results list straight away.
                editText.setText("");
                data.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the request from the user's auth header and the keyword. The path string passed to
     * getApiCall is also the methodName matched in onSuccess, so the two must stay identical.
     */
    private void getSearchDataFromServer(String searchKeyword) {

        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.search = searchKeyword;

        getApiCall(this, "shopping/searchshopping/{search}", getRequestModel, null);

    }

    @Override
    protected void onSuccess(String searchResult, String methodName, Disposable disposable, CommonValueModel apiIdentifier) {

        Utils.PnBLog(TAG, " searchResult " + searchResult);

        switch (methodName) {
            case "shopping/searchshopping/{search}":
                // The list is emptied before parsing, so a null body, an unsuccessful reply or an
                // empty data array all end with an empty list.
                data.clear();
                if (searchResult != null) {
                    ShoppingSearchModel model = APIClient.getGsonAsConvert().fromJson(searchResult, ShoppingSearchModel.class);
                    if (model != null && model.isSuccess()) {
                        if (model.getData() != null && model.getData().size() > 0) {
                            data.addAll(model.getData());
                        }
                    }
                }

                // Reached on every branch, so the rows always match the list after a reply.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void OnShoppingSearchClickedListener(String url) {
        Intent intent = new Intent(ShoppingSearchActivity.this, BlogWebViewActivity.class);
        // The user id is joined with "&", so it reads as an extra query parameter only when the
        // URL already contains "?".
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, url + "&affExtParam1=" + jUser.getUserId());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
        // An empty title is passed along with the URL and the non-blog flag.
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
        startActivity(intent);
    }

    @Override
    protected void onFailure(String searchResult, String methodName, Disposable disposable, CommonValueModel apiIdentifier) {

    }
}
