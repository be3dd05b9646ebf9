/*
 * Lists the user's draft moments fetched from the server and lets each one be reopened for editing
 * or deleted. onCreate binds the adapter to the shared `data` list and requests the drafts. The
 * Retrofit callback turns each draft that has media into a MomentModelDraft and appends it to that
 * same list. Tapping a row turns it into a MomentModel and starts PostMomentActivity with request
 * code 3; a successful edit result is passed back to this screen's caller and the screen closes.
 * Deleting goes through a confirmation dialog and BaseActivity's getApiCall, whose reply arrives
 * in onSuccess keyed by the endpoint string.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.localmodel.MM;
import com.teltero.pinknblue.localmodel.MomentModel;
import com.teltero.pinknblue.localmodel.MomentModelDraft;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft.Datum;
import com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft.MultipleMedia;
import com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft.RfMomentDraft;
import com.teltero.pinknblue.tabhome.adapter.MomentAdapter;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DraftActivity extends BaseActivity implements MomentAdapter.OnMomentItemClickListener {
    private String TAG = "dDraftActivity";
    private JUser jUser;
    private MomentAdapter adapter;

    /**
     * Backing list passed by reference to the adapter, so every add or remove here must be
     * followed by an adapter notify call before the list redraws. Row positions reported by the
     * adapter index straight into this list.
     */
    private ArrayList<MomentModelDraft> data;
    RecyclerView rv;
    /**
     * Held in a field because the dialog's button listeners are created before the dialog itself
     * and must still be able to dismiss it.
     */
    public AlertDialog adCreate;
    ProgressBar pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);

        initPNBToolBar("", true, true, false, true, true, false);

        jUser = JUser.getInstance(this);

        data = new ArrayList<>();
        pd = findViewById(R.id.pd);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        // The adapter receives the same list instance that getDataFromServer fills and onSuccess
        // shrinks.
        adapter = new MomentAdapter(DraftActivity.this, data, DraftActivity.this);
        rv.setAdapter(adapter);

        // Without a connection no request is made, so the list stays empty and only the toast is
        // shown.
        if (Utils.isNetworkAvailable()) {
            getDataFromServer(0);
        } else {
            Toast.makeText(this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the draft request with the JUser auth header and handles the reply asynchronously;
     * Retrofit on Android delivers this callback on the main thread, which is why the adapter is
     * touched directly here.
     */
    protected void getDataFromServer(final int page) {
        APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
        String auth = JUser.getInstance(DraftActivity.this).getHeader();

        Call<ResponseBody> draftCall = apiInterface.getMomentDraftCall(auth);

        draftCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Replies that are not 2xx or have no body are dropped without a message to the
                // user.
                if (response.body() != null && response.isSuccessful()) {
                    try {
                        // string() reads the whole body stream in one go and can throw
                        // IOException, which the catch below handles.
                        String returnJsonString = response.body().string();
                        if (returnJsonString != null) {
                            RfMomentDraft rfActivity = APIClient.getGsonAsConvert().fromJson(returnJsonString, RfMomentDraft.class);
                            if (rfActivity != null && rfActivity.success && rfActivity.getMomentList() != null) {
                                for (Datum dataItem : rfActivity.getMomentList()) {
                                    // Drafts with no media are skipped, so the list can hold fewer
                                    // rows than the server sent.
                                    if (dataItem.getMediaLists() != null && dataItem.getMediaLists().size() != 0) {
                                        ArrayList<MultipleMedia> mediaUrls = new ArrayList<>();
                                        ArrayList<String> tags = new ArrayList<>();
                                        MomentModelDraft model = new MomentModelDraft();

                                        // Layout type depends on the number of media items
                                        if (dataItem.getMediaLists().size() < 3) {
                                            model.setMomentType(1);
                                        } else if (dataItem.getMediaLists().size() == 3 || dataItem.getMediaLists().size() < 7) {
                                            // Reached for 3 to 6 media items; for example 5 items
                                            // fail the under-3 test, pass the under-7 test and
                                            // give type 3, while 7 or more fall through to type 7.
                                            model.setMomentType(3);
                                        } else if (dataItem.getMediaLists().size() >= 7) {
                                            model.setMomentType(7);
                                        }
                                        model.setDraft(dataItem.isDraft);
                                        model.setTitle(dataItem.name);
                                        model.setMomentDate(dataItem.getMomentDate());
                                        model.setPublic(dataItem.isPublic());
                                        model.setMomentId(dataItem.getMomentId());
                                        model.setUserId(dataItem.getUserId());
                                        model.setChilds(dataItem.getChilds());
                                        model.setDescription(dataItem.getDescription());
                                        model.setCreatedByUser(dataItem.getCreatedBy());
                                        model.setUserImage(dataItem.getProfileImage());
                                        model.setCustomTag(dataItem.getCustomTag());
                                        // Tags and media are copied into fresh lists owned by the
                                        // model; addAll needs getTags() and getMediaLists() to
                                        // return non-null lists.
                                        tags.addAll(dataItem.getTags());
                                        model.setTags(tags);
                                        mediaUrls.addAll(dataItem.getMediaLists());
                                        model.setMediaArrayList(mediaUrls);
                                        data.add(model);
                                    }
                                }
                            }
                            // Runs whenever a body string was read, even if parsing gave no
                            // drafts, so the list redraws with whatever it now holds.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }


    /**
     * BaseActivity routes replies by the endpoint template string, which must match exactly the
     * string passed to getApiCall.
     */
    @Override
    protected void onSuccess(String returnJsonString, String url, Disposable compositeDisposable, CommonValueModel valueModel) {
        switch (url) {
            case "v1/moments/delete/{id}":
                dismissProgress(false);
                try {
                    JSONObject jsonFormated = new JSONObject(returnJsonString);
                    if (jsonFormated.getBoolean("success")) {
                        Toast.makeText(this, jsonFormated.getString("data"), Toast.LENGTH_SHORT).show();
                        // valueModel.position is the row index captured when the delete dialog was
                        // opened; remove(Object) drops the first element equal to that row.
                        data.remove(data.get(valueModel.position));
                        adapter.notifyDataSetChanged();
                        // The stored draft count follows the remaining list size; for example
                        // deleting one of 3 drafts saves 2.
                        JUser.getInstance(this).setDraftCount(data.size());
                        JUser.getInstance(this).save(this);
                        // RESULT_OK with an empty "moment" extra is set right away, so the caller
                        // receives it however this screen is later closed.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("moment", "");
                        setResult(RESULT_OK, resultIntent);
                        // Deleting the last draft closes the screen at once, returning the result
                        // set above.
                        if (data.size() == 0) {
                            finish();
                        }
                    }
                } catch (final JSONException e) {
                    Log.e("JSONException", e.toString());

                }
                break;
            case "v1/moments/draft":
                // This reply only switches the list into view and hides the spinner; the rows
                // themselves come from getDataFromServer.
                RfMomentDraft rfActivity = APIClient.getGsonAsConvert().fromJson(returnJsonString, RfMomentDraft.class);
                rv.setVisibility(View.VISIBLE);
                pd.setVisibility(View.GONE);
                if (rfActivity != null && rfActivity.isSuccess()) {

                }
                break;
        }
    }

    @Override
    protected void onFailure(String returnJsonString, String url, Disposable compositeDisposable, CommonValueModel valueModel) {
        switch (url) {
            case "v1/moments/delete/{id}":
                dismissProgress(false);
                break;
            case "v1/moments/draft":
                dismissProgress(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            String moment = data.getStringExtra("moment");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("moment", moment);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Builds a confirmation dialog that cannot be cancelled, on the UI thread. Yes checks
     * connectivity, shows progress and sends the delete request with the moment id, carrying the
     * row position in a CommonValueModel so onSuccess knows which row to remove.
     */
    private void createDeleteDialog(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(DraftActivity.this);
                builder.setCancelable(false);
                View v = LayoutInflater.from(DraftActivity.this).inflate(R.layout.dialog_delete_error, null);
                Button btnNo = v.findViewById(R.id.btnNo);
                Button btnYes = v.findViewById(R.id.btnYes);

                btnNo.setTypeface(Typeface.DEFAULT_BOLD);
                btnYes.setTypeface(Typeface.DEFAULT_BOLD);

                btnNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"),
                        24, 1, Color.parseColor("#95989A")));
                btnYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"),
                        24, 1, Color.parseColor("#FF2C7A")));
                // These listeners read adCreate, which is assigned further down; this works
                // because they can only fire after the dialog is shown.
                v.findViewById(R.id.btnNo).setOnClickListener(view -> adCreate.dismiss());

                v.findViewById(R.id.btnYes).setOnClickListener(view -> {
                    adCreate.dismiss();
                    if (checkInternetConnection()) {
                        showProgress(false, true, true);

                        GetRequestModel model = new GetRequestModel();
                        model.auth = JUser.getInstance(DraftActivity.this).getHeader();
                        // Appending an empty string turns the moment id into the string form the
                        // request model holds.
                        model.id = data.get(position).getMomentId() + "";

                        CommonValueModel model1 = new CommonValueModel();
                        model1.position = position;

                        getApiCall(DraftActivity.this, "v1/moments/delete/{id}", model, model1);
                    } else {
                        showSnackBar(findViewById(android.R.id.content),
                                getResources().getString(R.string.check_internet));
                    }
                });

                builder.setView(v, 30, 0, 30, 0);
                adCreate = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adCreate.setCancelable(false);
                adCreate.show();
            }
        });
    }


    @Override
    public void onMomentItemClick(int position) {
        // Rebuilds the row as a MomentModel: each media entry becomes an MM of path, video flag
        // and thumbnail, and the layout flag uses the same count bands as getDataFromServer. The
        // model is then sent to PostMomentActivity in edit mode.
        MomentModelDraft model = data.get(position);

        ArrayList<MM> mediaModels = new ArrayList<>();
        for (int j = 0; j < model.getMediaArrayList().size(); j++) {
            mediaModels.add(new MM(
                    model.getMediaArrayList().get(j).path,
                    model.getMediaArrayList().get(j).isVideo(),
                    model.getMediaArrayList().get(j).getThumbnailPath()));
        }

        // Layout type depends on the number of media items
        int momentFlag = 1;
        if (model.getMediaArrayList().size() < 3) {
            momentFlag = 1;
        } else if (model.getMediaArrayList().size() == 3 || model.getMediaArrayList().size() < 7) {
            // Reached for 3 to 6 media items; for example 4 items give flag 3, while 7 or more
            // give 7 below.
            momentFlag = 3;
        } else if (model.getMediaArrayList().size() >= 7) {
            momentFlag = 7;
        }

        MomentModel momentModel = new MomentModel(model.getMomentId(), model.getTitle(), mediaModels, model.getMomentDate(),
                0, 0, model.isPublic(), model.getTags(), false, momentFlag, model.isDraft(),
                model.getCreatedByUser(), model.getDescription(), model.getCustomTag(), model.getChilds());

        Intent intent = new Intent(DraftActivity.this, PostMomentActivity.class);
        intent.putExtra("is_for_edit", true);
        intent.putExtra("moment_id", momentModel.getMomentId());
        // The whole model travels as a Gson JSON string, so the editor must parse it back as
        // MomentModel.
        intent.putExtra("momentDetails", new Gson().toJson(momentModel));
        this.startActivityForResult(intent, 3);
    }

    @Override
    public void onMomentLikeClick(int position) {

    }

    @Override
    public void onMomentCommentClick(int position) {

    }

    @Override
    public void onMomentShareClick(int position) {

    }

    @Override
    public void onMomentDeleteClick(int position) {
        // Deletion always goes through the confirmation dialog; the request is only sent from its
        // Yes button.
        createDeleteDialog(position);
    }
}
