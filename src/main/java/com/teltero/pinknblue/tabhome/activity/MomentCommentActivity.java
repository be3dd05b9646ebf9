/*
 * Shows the comments on one resource and lets the user post a new one. onCreate reads the
 * resource_id and position extras, binds a list to the shared data list and starts the fetch. The
 * base class then calls onSuccess or onFailure, which branch on the url string. sendCommentRequest
 * checks the text, hides the keyboard, blocks the send button and posts the comment. On success
 * the screen returns RESULT_OK with the position, a comment flag and the new count, then finishes.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.localmodel.MomentCommentModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentcomment.RfMomentComment;
import com.teltero.pinknblue.servermanager.responsemodel.rfmomentcommentlist.RfMomentCommentList;
import com.teltero.pinknblue.tabhome.adapter.CommentAdapter;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class MomentCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only while a post is in flight; onFailure and both outcomes of the post response
     * dismiss it.
     */
    private ProgressDialog pd;

    /**
     * The adapter gets this same list object, so onSuccess adds rows here and then calls
     * notifyDataSetChanged for them to appear.
     */
    ArrayList<MomentCommentModel> data = new ArrayList<>();
    CommentAdapter adapter;
    EditText etComment;
    private ImageView btnComment;
    private int resourceId;
    RecyclerView rvComment;
    boolean isForComment = false;
    /**
     * position is only echoed back in the result, so the caller can find its row again;
     * commentCount holds how many comments were loaded.
     */
    int position, commentCount;
    LinearLayout linearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,"MOMENTS_COMMENT_SCREEN",true);
        setContentView(R.layout.activity_moment_comment);
        initPNBToolBar("Comments", true, true, true, true,true,false);
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);

        // getExtras() must be non-null here. A missing key reads as 0 for either int.
        resourceId = getIntent().getExtras().getInt("resource_id");
        position = getIntent().getExtras().getInt("position");
        rvComment = findViewById(R.id.rvComment);
        linearLayout =findViewById(R.id.linearLayout);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, data);
        rvComment.setAdapter(adapter);

        etComment = findViewById(R.id.etComment);
        btnComment = findViewById(R.id.btnComment);

        // The fetch runs asynchronously, so the keyboard opens before any comments arrive.
        getMomentCommentListFromServer();
        showSoftKeyboard(etComment);


    }
    public void showSoftKeyboard(View view) {
        // The keyboard is requested only if the field actually took focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    @Override
    protected void onSuccess(String result, String url, Disposable tag, CommonValueModel commonValueModel) {
        // Disposes this request's subscription before handling the body.
        tag.dispose();

        // These keys must match, character for character, the url strings passed to getApiCall and
        // postApiCall; any other url is ignored.
        switch (url) {
            case "v1/commentList/{resource_id}":
                RfMomentCommentList rfMomentCommentList = APIClient.getGsonAsConvert().fromJson(result, RfMomentCommentList.class);
                if (rfMomentCommentList != null) {
                    if (rfMomentCommentList.isSuccess()) {
                        // Rows are appended to what data already holds, each with false for the
                        // model's boolean argument.
                        for (RfMomentCommentList.Datum info : rfMomentCommentList.getCommentList()) {
                            data.add(new MomentCommentModel(info.getCommentText(),info.getFirstName(),info.getUserImagePath(),
                                    info.getLastName(),info.getCommentDate(),false,info.getChildName(),info.getRelationshipId()));
                        }
                        // With an empty list commentCount keeps its earlier value, 0 on first
                        // load; with 5 comments it becomes 5.
                        if (data != null && data.size() > 0) {
                            commentCount =data.size();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case "v1/moments/comment":

                RfMomentComment rfMomentComment = APIClient.getGsonAsConvert().fromJson(result, RfMomentComment.class);
                // The dialog closes before the outcome is checked, so it goes away on both success
                // and refusal.
                pd.dismiss();
                if (rfMomentComment.isSuccess()) {
                    GoogleTagManager.logTag("MOMENT_COMMENT_ADDED",null);
                    Toast.makeText(MomentCommentActivity.this, "Comment post successfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    isForComment =true;
                    intent.putExtra("moment_comment",isForComment);
                    // Reports the old count plus one, for example 5 loaded comments give 6,
                    // without fetching the list again.
                    intent.putExtra("moment_comment_count", (commentCount +1));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A refused post makes the button tappable again so the user can retry.
                    btnComment.setClickable(true);
                    Toast.makeText(MomentCommentActivity.this, "Comment could not be posted", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    private void openkeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the keyboard with SHOW_FORCED, using the linearLayout window token.
        imm.toggleSoftInputFromWindow(linearLayout.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
    @Override
    protected void onFailure(String result, String url, Disposable tag, CommonValueModel commonValueModel) {
        // Runs for a failed list fetch or a failed post. The dialog is dismissed and the button
        // re-enabled in both cases.
        tag.dispose();
        pd.dismiss();
        btnComment.setClickable(true);
    }

    public void onClickBtnSendComment(View view) {
        sendCommentRequest();
    }

    private void getMomentCommentListFromServer() {

        GetRequestModel getRequestModel = new GetRequestModel();
        // Each request carries the auth header from the JUser instance.
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.resourceInt = resourceId;
        getApiCall(MomentCommentActivity.this, "v1/commentList/{resource_id}", getRequestModel, null);
    }

    private void sendCommentRequest() {
        // The trimmed text is used only for the empty check; the post sends the untrimmed field
        // text.
        String strcomment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(strcomment)) {
            Toast.makeText(this, "Please enter comment", Toast.LENGTH_SHORT).show();
            return;
        }

       // Needs a focused view, because getCurrentFocus() supplies the window token used to hide
       // the keyboard.
       InputMethodManager imms = (InputMethodManager) getSystemService(MomentCommentActivity.INPUT_METHOD_SERVICE); imms.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // When offline, only a snackbar appears; the dialog is not shown and the button stays
        // clickable.
        if (Utility.checkInternetConnection(this)) {
            pd.show();
            // Blocks repeated taps while the post is in flight. onFailure and an unsuccessful
            // response re-enable it; success finishes the screen.
            btnComment.setClickable(false);

            PostRequestModel params = new PostRequestModel();
            params.auth = JUser.getInstance(this).getHeader();
            // The id is sent as a string, for example 42 becomes "42".
            params.resource_id = "" + resourceId;
            params.comment = etComment.getText().toString();
            params.files = null;
            params.height_weight_recordsArrayList = null;


            postApiCall(this, "v1/moments/comment", params, null);
        } else {
            showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    @Override
    public void onClick(View view) {
        // Checks the network through Utils before sendCommentRequest runs its own check through
        // Utility.
        if (Utils.isNetworkAvailable()) {
            sendCommentRequest();
        } else {
            Toast.makeText(MomentCommentActivity.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
        }
    }
    // Converts a UTC timestamp to the device's default time zone; returns null if it cannot be parsed.
    public static String utcToIst( String utc) {

        // Stays null if parsing or formatting throws, and that null is what the caller receives.
        String formattedDate=null;

        try {
            // Both formats use a 24-hour pattern, so "… 12:00:00" in UTC becomes "… 17:30:00" on a
            // device set to UTC+05:30.
            DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = sourceFormat.parse(utc);
            DateFormat destFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            TimeZone tz = TimeZone.getDefault();
            destFormat.setTimeZone(tz);

            formattedDate = destFormat.format(date);
        }catch (Exception e){
            Log.e("Exception ",""+e);
        }

        return formattedDate;
    }
}
