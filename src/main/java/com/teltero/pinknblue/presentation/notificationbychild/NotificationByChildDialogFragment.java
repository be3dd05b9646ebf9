package com.teltero.pinknblue.presentation.notificationbychild;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfnotificationbychild.RfNotificationByChild;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * The notification centre opened from the home bell: a full-screen dialog listing the
 * notifications of the user's children, newest first, loaded page by page
 * ("notificationByChild/{page_index}") as the list is scrolled.
 * <p>
 * Tapping a notification marks it read on the server ("updateNotificationAsRead/{id}") when it
 * was unread, then hands it to the host as a {@link NotificationByChildModel}; the host routes it
 * like a push and decides whether to close the dialog. The back arrow and the back key ask the
 * host to close it ({@link OnTempDismis#onBackP()}).
 * <p>
 * Despite its name this is an AlertDialog builder: the host calls {@link #create()} and shows the
 * dialog it returns.
 */
public class NotificationByChildDialogFragment extends AlertDialog.Builder implements WebApiResultListener {

    /**
     * Told which row of the list was tapped, before the notification is routed.
     */
    public interface OnNotificationClickListener {
        void onMomentClicked(int position);
    }

    /**
     * Routes a tapped notification, and closes the dialog when asked to.
     */
    public interface OnTempDismis {
        void onTempDismis(NotificationByChildModel notificationByChildModel);

        void onBackP();
    }

    private static final String API_NOTIFICATION_LIST = "notificationByChild/{page_index}";
    private static final String API_MARK_AS_READ = "updateNotificationAsRead/{id}";

    /**
     * Load the next page once the last visible row is this close to the end of the list.
     */
    private static final int VISIBLE_THRESHOLD = 3;

    private final Context context;
    private final OnTempDismis onTempDismis;
    private final OnNotificationClickListener onNotificationClickListener;
    private final BaseMvpPresenter presenter;
    private final JUser jUser;

    private final ArrayList<RfNotificationByChild.Datum> data = new ArrayList<>();
    private final NotificationAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private final RecyclerView rvNotification;
    private final TextView tvNoNotification;
    private final ProgressBar progressBar;

    private int pageIndex = 0;
    private boolean isLoading = false;
    /**
     * Set once a page comes back empty or the list holds the server's total count.
     */
    private boolean isLastPage = false;

    /**
     * Builds the dialog's view and starts loading the first page. The listener is the host
     * activity, which implements both callbacks.
     */
    public <T extends OnTempDismis & OnNotificationClickListener> NotificationByChildDialogFragment(Context context, T listener) {
        super(context);
        this.context = context;
        // One object serves both callbacks; the bounded type parameter makes the compiler require
        // that.
        this.onTempDismis = listener;
        this.onNotificationClickListener = listener;
        this.jUser = JUser.getInstance(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notification_by_child, null, false);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        rvNotification = view.findViewById(R.id.rvNotification);
        tvNoNotification = view.findViewById(R.id.tvNoNotification);
        tvNoNotification.setText("No notifications yet");
        progressBar = view.findViewById(R.id.progressBar);

        tvTitle.setText("Notifications");
        ivBack.setOnClickListener(v -> onTempDismis.onBackP());

        layoutManager = new LinearLayoutManager(context);
        rvNotification.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter();
        rvNotification.setAdapter(adapter);
        rvNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // E.g. 20 rows with row 17 last visible: 20 <= 17 + 3, so page pageIndex + 1 is
                // requested. isLoading stops repeat requests while onScrolled keeps firing;
                // totalItemCount > 0 leaves the first page to the constructor.
                if (!isLoading && !isLastPage && totalItemCount > 0
                        && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                    loadPage(pageIndex + 1);
                }
            }
        });

        setView(view);
        // The back key closes the dialog through the host, so the host can clear its reference.
        setOnKeyListener((dialog, keyCode, event) -> {
            // Only ACTION_UP calls the host, so one press asks to close once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onTempDismis.onBackP();
                return true;
            }
            // The back key's other events are consumed too, so the dialog never cancels itself
            // past the host.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        presenter = new BaseMvpPresenter(context, jUser);
        presenter.setWebApiResultListener(this);
        // The first page is requested as soon as the builder is made, before the dialog is shown.
        loadPage(0);
    }

    /**
     * Requests one page of notifications; the page number travels with the request and is read
     * back in onSuccess.
     */
    private void loadPage(int page) {
        // Set before the request so scrolling cannot start a second one; only a reply for the list
        // clears it.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.pageIndex = String.valueOf(page);
        CommonValueModel commonValueModel = new CommonValueModel();
        // The page travels in the identifier because pageIndex advances only when the reply
        // arrives.
        commonValueModel.page = page;
        presenter.executeGetApiCall(context, API_NOTIFICATION_LIST, getRequestModel, commonValueModel);
    }

    /**
     * Marks one notification read on the server; the row is already shown as read.
     */
    private void markAsRead(String notificationId) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.resourceId = notificationId;
        presenter.executeGetApiCall(context, API_MARK_AS_READ, getRequestModel, new CommonValueModel());
    }

    /**
     * Marks the tapped row read (locally and on the server, if it was unread) and hands it to
     * the host.
     */
    private void onNotificationClicked(int position) {
        // getAdapterPosition() is NO_POSITION (-1) while the list is changing; such taps are
        // dropped.
        if (position < 0 || position >= data.size()) {
            return;
        }
        RfNotificationByChild.Datum datum = data.get(position);
        // Only unread rows are marked, so opening a read notification again sends no request.
        if (!TextUtils.equals("1", datum.getIsRead())) {
            datum.isRead = 1;
            adapter.notifyItemChanged(position);
            markAsRead(datum.getId());
        }
        // Row callback first, then routing; the host may close the dialog in onTempDismis.
        onNotificationClickListener.onMomentClicked(position);
        onTempDismis.onTempDismis(toModel(datum));
    }

    /**
     * The host's view of a notification: its numeric type, the id of what it points to
     * (resource_id), its own id and its child.
     */
    private NotificationByChildModel toModel(RfNotificationByChild.Datum datum) {
        NotificationByChildModel model = new NotificationByChildModel();
        model.setType(datum.getType());
        model.setId(datum.getResourceId());
        model.setNotifyId(datum.getId());
        model.setChildId(datum.getChildId());
        model.setTitle(datum.getTitle());
        model.setDescription(datum.getDescription());
        model.setDate(datum.getDate());
        model.setUrl(datum.getUrl());
        model.setRead(TextUtils.equals("1", datum.getIsRead()));
        return model;
    }

    private void setEmptyView() {
        if (data.isEmpty()) {
            rvNotification.setVisibility(View.GONE);
            tvNoNotification.setVisibility(View.VISIBLE);
        } else {
            rvNotification.setVisibility(View.VISIBLE);
            tvNoNotification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String result, String apiName, Disposable disposable, CommonValueModel apiIdentifier) {
        // Each call's subscription is disposed once its reply arrives, whichever call it was.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Mark-as-read replies stop here and leave isLoading, paging and the list untouched.
        if (!API_NOTIFICATION_LIST.equals(apiName)) {
            return;
        }
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        RfNotificationByChild response = null;
        try {
            response = APIClient.getGsonAsConvert().fromJson(result, RfNotificationByChild.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null && response.success != null && response.isSuccess()) {
            // A missing identifier counts as page 0, which replaces the list.
            int page = apiIdentifier != null ? apiIdentifier.page : 0;
            if (page == 0) {
                data.clear();
            }
            pageIndex = page;
            if (response.getNotificationList() == null || response.getNotificationList().isEmpty()) {
                isLastPage = true;
            } else {
                data.addAll(response.getNotificationList());
                // E.g. count 25 with pages of 10: after the third page the list holds 25 >= 25 and
                // paging stops. A null count leaves paging to end on an empty page.
                if (response.getCount() != null && data.size() >= response.getCount()) {
                    isLastPage = true;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed page ends paging, so scrolling does not repeat the same request.
            isLastPage = true;
        }
        // Runs on failed replies too, so an empty list shows the no-notifications text.
        setEmptyView();
    }

    @Override
    public void onFailure(String error, String apiName, Disposable disposable, CommonValueModel apiIdentifier) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (API_NOTIFICATION_LIST.equals(apiName)) {
            isLoading = false;
            // Like a failed page, a network failure ends paging for this dialog.
            isLastPage = true;
            progressBar.setVisibility(View.GONE);
            setEmptyView();
        }
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {

    }

    /**
     * One row per notification: title, message and local date; unread rows are bold and show
     * the unread mark.
     */
    private class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationVH> {

        @NonNull
        @Override
        public NotificationVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_notification_by_child, parent, false);
            return new NotificationVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationVH holder, int position) {
            RfNotificationByChild.Datum datum = data.get(position);
            holder.tvNotificationTitle.setText(datum.getTitle() == null ? "" : datum.getTitle());
            holder.tvNotificationMessage.setText(datum.getDescription() == null ? "" : datum.getDescription());
            // A null result from utcToIst leaves the date blank.
            String date = JUtils.utcToIst(datum.getDate(), "hh:mm a dd/MM/yyyy");
            holder.tvNotificationDate.setText(date == null ? "" : date);
            boolean isRead = TextUtils.equals("1", datum.getIsRead());
            holder.viewUnread.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
            holder.tvNotificationTitle.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class NotificationVH extends RecyclerView.ViewHolder {
            TextView tvNotificationTitle, tvNotificationMessage, tvNotificationDate;
            View viewUnread;

            NotificationVH(@NonNull View itemView) {
                super(itemView);
                tvNotificationTitle = itemView.findViewById(R.id.tvNotificationTitle);
                tvNotificationMessage = itemView.findViewById(R.id.tvNotificationMessage);
                tvNotificationDate = itemView.findViewById(R.id.tvNotificationDate);
                viewUnread = itemView.findViewById(R.id.viewUnread);
                itemView.setOnClickListener(v -> onNotificationClicked(getAdapterPosition()));
            }
        }
    }
}
