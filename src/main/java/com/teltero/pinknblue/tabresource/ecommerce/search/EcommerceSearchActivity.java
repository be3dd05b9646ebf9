/*
 * Runs the e-commerce search screen: SearchView text changes are debounced by 500 ms, and a query
 * of three or more characters is posted to ecom/search, with results shown through
 * ECommerceSearchAdapter. The launch extra is_coming_from, read once in initGetIntent, decides
 * which extras are read and what happens on exit. From home, sub-category or global search the
 * activity opens ProductListActivity; from the product list it returns the query as a RESULT_OK
 * result. A keyboard submit sends the typed text with category -1, a suggestion tap sends its text
 * and category id, and either way the activity then finishes.
 */
package com.teltero.pinknblue.tabresource.ecommerce.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.ecommercesearch.RfECommerceSearchModel;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

//-----------------------------e commers global Search-------------------------------------

public class EcommerceSearchActivity extends BaseActivity implements ECommerceSearchAdapter.OnItemClickLIstener {
    private ECommerceSearchAdapter adapter;
    private RecyclerView rv;
    /**
     * search holds the latest non-blank query text, set immediately as the text changes or
     * when cleared.
     */
    private String search, isComingFrom, searchText, categoryName;
    SearchView searchView;
    ImageView backSearch;
    /**
     * Extra keys used both when reading the launch intent and when starting ProductListActivity.
     */
    public static String ISCOMINGFROM = "is_coming_from";
    public static String SEARCHTEXT = "searchText";

    private String comingFrom;
    private String TAG = "dEcommerceSearchActivity";

    /**
     * Keys for extras read from the launch intent and, in some modes, written to the
     * ProductListActivity intent; the product-list result uses its own literal keys instead.
     */
    private String CATEGORY_ID = "catid";
    private String GENDER_ID = "genderid";
    private String AGE = "age";
    private String IS_FROM_ECOM_HOME = "isFromECommHome";
    private String CHILD_ID = "childid";
    /**
     * isForBuyNow is read only in sub-category mode; the home and global-search paths force it to
     * true before starting ProductListActivity.
     */
    private boolean isFromECommHome, isForBuyNow;
    private String IS_FOR_BUY_NOW = "isForBuyNow";

    /**
     * Defaults when absent are childId 0, genderId 0 and age -1; all three are forwarded on every
     * exit path.
     */
    int age, genderId, childId;
    private String CATEGORY_NAME = "catname";
    /**
     * Read from the intent in home and sub-category modes but overwritten by the tapped suggestion
     * before it is sent; the keyboard path sends -1 instead.
     */
    private int catId;
    /**
     * Replaced on each keystroke because a java.util.Timer cannot schedule again after cancel();
     * DELAY below is the pause in milliseconds.
     */
    private Timer timer = new Timer();
    private final long DELAY = 500;
    /**
     * Never assigned here, so gotoSearchMode receives null.
     */
    Menu mOptionsMenu;
    /**
     * Shared with the adapter by reference and only cleared and refilled in place, never replaced,
     * so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<RfECommerceSearchModel.Datum> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecommerce_search);
        // Extras must be read before initView, which uses isComingFrom and searchText to decide
        // whether to prefill the query.
        initGetIntent();
        initView();
    }

    private void initGetIntent() {
        // A missing or unknown mode matches no branch, leaving comingFrom and searchText null;
        // every exit path then does nothing but finish.
        isComingFrom = getIntent().getStringExtra(ISCOMINGFROM);
        if (TextUtils.equals(isComingFrom, "e_comm_home")) {
            comingFrom = getIntent().getStringExtra(ProductListActivity.COMING_FROM);
            searchText = getIntent().getStringExtra(SEARCHTEXT);
            catId = getIntent().getIntExtra(CATEGORY_ID, 0);
            isFromECommHome = getIntent().getBooleanExtra(IS_FROM_ECOM_HOME, false);
        } else if (TextUtils.equals(isComingFrom, "e_comm_sub_category")) {
            comingFrom = getIntent().getStringExtra(ProductListActivity.COMING_FROM);
            searchText = getIntent().getStringExtra(SEARCHTEXT);
            isForBuyNow = getIntent().getBooleanExtra(IS_FOR_BUY_NOW, false);
            catId = getIntent().getIntExtra(CATEGORY_ID, 0);
            categoryName = getIntent().getStringExtra(CATEGORY_NAME);
        } else if (TextUtils.equals(isComingFrom, "e_comm_product_list")) {
            // Product-list mode reads no comingFrom because it returns a result instead of
            // starting a new screen.
            searchText = getIntent().getStringExtra(SEARCHTEXT);
        } else if (TextUtils.equals(isComingFrom, "e_comm_global_search")) {
            comingFrom = getIntent().getStringExtra(ProductListActivity.COMING_FROM);
            searchText = getIntent().getStringExtra(SEARCHTEXT);
        }
        // These three are read in every mode.
        childId = getIntent().getIntExtra(CHILD_ID, 0);
        genderId = getIntent().getIntExtra(GENDER_ID, 0);
        age = getIntent().getIntExtra(AGE, -1);
    }

    private void initView() {
        searchView = findViewById(R.id.prsearch);
        backSearch = findViewById(R.id.backsearch);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before any text listener fires, since onQueryTextChange calls
        // adapter.notifyDataSetChanged.
        adapter = new ECommerceSearchAdapter(this, data, this);
        rv.setAdapter(adapter);
        searchView.setFocusable(true);
        // The listener is not attached yet, so setting this empty text triggers no search.
        searchView.setQuery("", false);
        // Attaches the debounced text listener and expands the SearchView so it is open for
        // typing.
        gotoSearchMode(mOptionsMenu);
        backSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Working on the inner EditText gives access to editor actions, covering both the IME
        // search action and a hardware Enter key.
        EditText searchET = searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.PnBLog(TAG, " searchResult " + search);
                // Checks search, the last non-blank typed text, not whether results have arrived:
                // "ab" is ignored and returns false, while "abc" proceeds even before the server
                // answers.
                if (search != null && search.length() >= 3) {
                    Utils.PnBLog(TAG, " searchResultcsacsac " + search);
                    // Accepts the IME search action or an Enter key-down; by precedence the key
                    // checks apply only when the action is not IME_ACTION_SEARCH, and a null event
                    // fails them.
                    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null) && ((KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                        if (TextUtils.equals(isComingFrom, "e_comm_home")) {
                            if (!isForBuyNow)
                                isForBuyNow = true;
                            Utils.PnBLog(TAG, " searchResultcsacsacData " + isComingFrom + search);
                            Intent intent = new Intent(EcommerceSearchActivity.this, ProductListActivity.class);
                            intent.putExtra(ProductListActivity.COMING_FROM, comingFrom);
                            intent.putExtra(SEARCHTEXT, search);
                            intent.putExtra(IS_FOR_BUY_NOW, isForBuyNow);
                            // Keyboard submits always send category -1, unlike suggestion taps
                            // which send the suggestion's own id.
                            intent.putExtra(ProductListActivity.catid, -1);
                            // Home mode uses the local genderid key, while sub-category and global
                            // modes use ProductListActivity.genderid.
                            intent.putExtra(GENDER_ID, genderId);
                            intent.putExtra(AGE, age);
                            intent.putExtra(IS_FROM_ECOM_HOME, isFromECommHome);
                            intent.putExtra(ProductListActivity.childid, childId);
                            startActivity(intent);
                        } else if (TextUtils.equals(isComingFrom, "e_comm_sub_category")) {
                            Utils.PnBLog(TAG, " searchResultcsacsacData " + isComingFrom + search);
                            Intent intent = new Intent(EcommerceSearchActivity.this, ProductListActivity.class);
                            intent.putExtra(ProductListActivity.COMING_FROM, comingFrom);
                            intent.putExtra(SEARCHTEXT, search);
                            intent.putExtra(IS_FOR_BUY_NOW, isForBuyNow);
                            intent.putExtra(ProductListActivity.catname, categoryName);
                            intent.putExtra(ProductListActivity.catid, -1);
                            intent.putExtra(ProductListActivity.genderid, genderId);
                            intent.putExtra(AGE, age);
                            intent.putExtra(ProductListActivity.childid, childId);
                            startActivity(intent);
                        } else if (TextUtils.equals(isComingFrom, "e_comm_product_list")) {
                            Utils.PnBLog(TAG, " searchResultcsacsacData " + isComingFrom + search);
                            JUtils.hideSoftKeyboard(EcommerceSearchActivity.this);
                            Intent intent = new Intent();
                            intent.putExtra("search", search);
                            intent.putExtra("childid", childId);
                            intent.putExtra("gender_id", genderId);
                            intent.putExtra("age", age);
                            intent.putExtra("category_id", -1);
                            // Hands the query back with RESULT_OK under literal keys; finish()
                            // below then returns to the caller.
                            setResult(RESULT_OK, intent);
                        } else if (TextUtils.equals(isComingFrom, "e_comm_global_search")) {
                            if (!isForBuyNow)
                                isForBuyNow = true;
                            Utils.PnBLog(TAG, " searchResultcsacsacData " + isComingFrom + search);
                            Intent intent = new Intent(EcommerceSearchActivity.this, ProductListActivity.class);
                            intent.putExtra(ProductListActivity.COMING_FROM, comingFrom);
                            intent.putExtra(SEARCHTEXT, search);
                            intent.putExtra(IS_FOR_BUY_NOW, isForBuyNow);
                            intent.putExtra(ProductListActivity.catid, -1);
                            intent.putExtra(ProductListActivity.genderid, genderId);
                            intent.putExtra(AGE, age);
                            intent.putExtra(ProductListActivity.childid, childId);
                            startActivity(intent);
                        }
                        // Runs once the length and key checks pass, for every mode including an
                        // unrecognised one.
                        finish();
                        return true;
                    }
                }
                // Returning false leaves unconsumed actions, such as short queries, to the view's
                // default handling.
                return false;
            }
        });

        // Only these two modes prefill the box with the passed text; home and sub-category open
        // empty.
        if (TextUtils.equals(isComingFrom, "e_comm_product_list") || TextUtils.equals(isComingFrom, "e_comm_global_search")) {
            if (searchText != null && !TextUtils.isEmpty(searchText)) {
                // The listener is attached by now, so this setQuery fires onQueryTextChange and a
                // prefilled text of three or more characters is searched after the debounce.
                searchView.setQuery(searchText, false);
                // Calling gotoSearchMode again replaces the listener with an identical one and
                // expands the view again.
                gotoSearchMode(mOptionsMenu);
            }
        }
    }

    /**
     * Registers the query listener and expands the SearchView; both callers ignore the value
     * returned from super.onCreateOptionsMenu.
     */
    boolean gotoSearchMode(Menu menu) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Clearing the box empties the list at once, without a server call.
                if (newText.isEmpty()) {
                    search = newText;
                    data.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // Whitespace-only text leaves search at its previous value.
                    if (!TextUtils.isEmpty(newText.trim()))
                        search = newText;
                    // debounce: only query the server once typing pauses
                    timer.cancel();
                    // Timer tasks run on the timer's background thread, so
                    // getSearchResultFromServer is entered off the main thread; typing s, h, o, e
                    // within 500 ms cancels each earlier task and only "shoe" is sent.
                    timer = new Timer();
                    timer.schedule(new java.util.TimerTask() {
                                       @Override
                                       public void run() {
                                           if (!TextUtils.isEmpty(newText.trim())) {
                                               // Stores the same text again from the timer thread.
                                               search = (newText);
                                               // Length counts the raw text with spaces, so "ab "
                                               // has three characters and is sent.
                                               if (newText.length() >= 3)
                                                   getSearchResultFromServer(newText);
                                           }
                                       }
                                   },
                            DELAY
                    );
                }

                // True marks the change as handled by this listener.
                return true;
            }
        });
        searchView.onActionViewExpanded();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds the request from the query plus the child, gender and age read at launch; child_id
     * goes as a string, so childId 0 becomes "0".
     */
    public void getSearchResultFromServer(String search) {
        PostRequestModel parameter = new PostRequestModel();
        parameter.search = search;
        parameter.child_id = "" + childId;
        parameter.gender_id = genderId;
        parameter.age = age;
        parameter.height_weight_recordsArrayList = null;
        parameter.files = null;
        // This JSON string is built only for logging; postApiCall receives the model object
        // itself.
        String request = Utils.getGson().toJson(parameter);
        Utils.PnBLog(TAG, " requestModel " + request);
        // The reply comes back through onSuccess or onFailure with the method string
        // "ecom/search".
        postApiCall(this, "ecom/search", parameter, null);
    }

    @Override
    protected void onSuccess(String response, String method, Disposable disposable, CommonValueModel stringPair) {
        // The disposable is released first, before any parsing, for every method.
        disposable.dispose();

        switch (method) {
            case "ecom/search":
                RfECommerceSearchModel responseResult = APIClient.getGsonAsConvert().fromJson(response, RfECommerceSearchModel.class);
                Utils.PnBLogE(TAG, " responseResult " + new Gson().toJson(responseResult));
                // Old results are cleared whatever the outcome, so a null or unsuccessful response
                // leaves an empty list.
                data.clear();
                if (responseResult != null) {
                    if (responseResult.isSuccess()) {
                        // getSearchResult() is iterated directly, so a successful response must
                        // carry a non-null list.
                        for (RfECommerceSearchModel.Datum datum : responseResult.getSearchResult()) {
                            data.add(datum);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onFailure(String error, String method, Disposable disposable, CommonValueModel stringPair) {
        // Failures only go to the base class; the current results stay on screen.
        super.onFailure(error, method, disposable, stringPair);
    }

    @Override
    public void onItemClickedListener(int position) {
        // The holder drops NO_POSITION clicks, so position indexes data directly.
        RfECommerceSearchModel.Datum datum = data.get(position);
        // The suggestion's own category id replaces whatever was read from the launch intent.
        catId = datum.getCategoryId();
        // Same mode routing as the keyboard path, but each branch sends the suggestion text and
        // its category id instead of the typed query and -1.
        if (TextUtils.equals(isComingFrom, "e_comm_home")) {
            if (!isForBuyNow)
                isForBuyNow = true;
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra(ProductListActivity.COMING_FROM, comingFrom);
            intent.putExtra(SEARCHTEXT, datum.getAutoSuggestText());
            intent.putExtra(ProductListActivity.catid, catId);
            intent.putExtra(GENDER_ID, genderId);
            intent.putExtra(AGE, age);
            intent.putExtra(IS_FROM_ECOM_HOME, isFromECommHome);
            intent.putExtra(IS_FOR_BUY_NOW, isForBuyNow);
            intent.putExtra(ProductListActivity.childid, childId);
            startActivity(intent);
        } else if (TextUtils.equals(isComingFrom, "e_comm_sub_category")) {
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra(ProductListActivity.COMING_FROM, comingFrom);
            intent.putExtra(SEARCHTEXT, datum.getAutoSuggestText());
            intent.putExtra(IS_FOR_BUY_NOW, isForBuyNow);
            intent.putExtra(ProductListActivity.catname, categoryName);
            intent.putExtra(ProductListActivity.catid, catId);
            intent.putExtra(ProductListActivity.genderid, genderId);
            intent.putExtra(AGE, age);
            intent.putExtra(ProductListActivity.childid, childId);
            startActivity(intent);
        } else if (TextUtils.equals(isComingFrom, "e_comm_product_list")) {
            Intent intent = new Intent();
            intent.putExtra("search", datum.getAutoSuggestText());
            intent.putExtra("childid", childId);
            intent.putExtra("gender_id", genderId);
            intent.putExtra("age", age);
            intent.putExtra("category_id", datum.getCategoryId());
            // Returned as RESULT_OK; unlike the keyboard path, the soft keyboard is not hidden
            // first.
            setResult(RESULT_OK, intent);
        } else if (TextUtils.equals(isComingFrom, "e_comm_global_search")) {
            if (!isForBuyNow)
                isForBuyNow = true;
            Utils.PnBLog(TAG, " searchResultcsacsacData " + isComingFrom + search);
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra(ProductListActivity.COMING_FROM, comingFrom);
            intent.putExtra(SEARCHTEXT, datum.getAutoSuggestText());
            intent.putExtra(IS_FOR_BUY_NOW, isForBuyNow);
            intent.putExtra(ProductListActivity.catid, catId);
            intent.putExtra(ProductListActivity.genderid, genderId);
            intent.putExtra(AGE, age);
            intent.putExtra(ProductListActivity.childid, childId);
            startActivity(intent);
        }
        // Runs for every mode, so a tap always closes the search screen.
        finish();
    }
}
