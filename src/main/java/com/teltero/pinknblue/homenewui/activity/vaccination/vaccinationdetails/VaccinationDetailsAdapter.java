/*
 * Lays out a vertical list of vaccination detail sections, where each
 * VaccinationDetailsMainModel's type picks one of three row layouts: a title row with HTML
 * description and image, a horizontal video strip, or a horizontal blog strip. Title rows render
 * the description in a WebView and load the image from the JUser cloud URL plus a relative path.
 * Strip rows nest a child adapter and first stamp each child model with the outer row position, so
 * a child click can report both indexes. The constructor stores the activity in a static field
 * that this adapter's ViewHolder and VaccinationVideoAdapter read when a click arrives, so an
 * instance must exist before any click is handled.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationBlogModel;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationDetailsMainModel;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationVideoModel;

import java.util.ArrayList;

public class VaccinationDetailsAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<VaccinationDetailsMainModel> data;
    private JUser jUser;

    /**
     * Shared by every instance: each new adapter overwrites it, and VaccinationVideoAdapter's
     * click handler reads it directly, so clicks reach the activity that built the most recent
     * adapter.
     */
    public static VaccinationDetailsActivity vaccinationDetailsActivity;

    /**
     * The context must be an Activity, because onBindViewHolder casts it to Activity when it
     * builds the child video and blog adapters.
     */
    VaccinationDetailsAdapter(Context context, ArrayList<VaccinationDetailsMainModel> data, VaccinationDetailsActivity vaccinationDetailsActivity) {
        this.context = context;
        this.data = data;
        this.vaccinationDetailsActivity = vaccinationDetailsActivity;
        jUser = JUser.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view = null;

        switch (viewType) {
            case VaccinationViewType.TYPE_TITLE1 : {
                View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_vaccintion_title, parent, false);
                view = new VaccinationDetailsAdapterVH(v, viewType);
                break;
            }

            case VaccinationViewType.TYPE_VIDEO : {
                View v = LayoutInflater.from(context).inflate(R.layout.adapter_vaccination_video_rv, parent, false);
                view = new VaccinationDetailsAdapterVH(v, viewType);
                break;
            }

            case VaccinationViewType.TYPE_BLOG : {
                View v = LayoutInflater.from(context).inflate(R.layout.adapter_vaccination_blog_rv, parent, false);
                view = new VaccinationDetailsAdapterVH(v, viewType);
                break;
            }
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's stored type is the view type, so it has to be one of the VaccinationViewType
        // codes that onCreateViewHolder inflates a layout for.
        return data.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VaccinationDetailsAdapterVH) {
            VaccinationDetailsMainModel item = data.get(position);
            // A new manager is made on every bind because a LayoutManager can be attached to only
            // one RecyclerView; only the video and blog cases use it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

            switch (item.getType()) {
                case VaccinationViewType.TYPE_TITLE1 : {
                    VaccinationDetailsAdapterVH vaccinationDetailsAdapterVH = (VaccinationDetailsAdapterVH) holder;
                    vaccinationDetailsAdapterVH.tvTitle.setText(item.getTitle1());

                    // The viewport tag sets the minimum and maximum scale to 1.0, so the
                    // description fits the device width and cannot be zoomed inside the row.
                    String headString = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0'></header>";
                    String myHtmlString = headString + item.getDescription1();

                    // Both branches set visibility because holders are recycled: a holder last
                    // bound to a row with a description would otherwise keep showing its WebView
                    // and read-more button.
                    if (!TextUtils.isEmpty(item.getDescription1())) {
                        vaccinationDetailsAdapterVH.webView.setVisibility(View.VISIBLE);
                        vaccinationDetailsAdapterVH.readMoreBtn.setVisibility(View.VISIBLE);
                        vaccinationDetailsAdapterVH.webView.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
                    } else {
                        vaccinationDetailsAdapterVH.readMoreBtn.setVisibility(View.GONE);
                        vaccinationDetailsAdapterVH.webView.setVisibility(View.GONE);
                    }

                    // The relative image path is joined to the cloud URL with no separator added,
                    // so one of the two strings must supply the slash.
                    vaccinationDetailsAdapterVH.vaccinationImg.setImageURI(Uri.parse(jUser.getCloudUrl() + item.getVaccinationImage()));
                    break;
                }

                case VaccinationViewType.TYPE_VIDEO : {
                    VaccinationDetailsAdapterVH vaccinationDetailsAdapterVH = (VaccinationDetailsAdapterVH) holder;
                    vaccinationDetailsAdapterVH.vaccinationVideoTitleTxt.setText(context.getResources().getString(R.string.related_video));

                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    vaccinationDetailsAdapterVH.rvCommonHome.setLayoutManager(linearLayoutManager);

                    // A VaccinationVideoAdapter click passes getMainPosition and its own position,
                    // which lets the activity find both the section and the video inside it.
                    for (VaccinationVideoModel videoModel: item.getVaccinationVideoModels()) {
                        videoModel.setMainPosition(position);
                    }

                    // A new child adapter is built on every bind, so a recycled strip always shows
                    // the current section's list.
                    VaccinationVideoAdapter adapter = new VaccinationVideoAdapter((Activity) context, item.getVaccinationVideoModels());
                    vaccinationDetailsAdapterVH.rvCommonHome.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                }

                case VaccinationViewType.TYPE_BLOG : {
                    VaccinationDetailsAdapterVH vaccinationDetailsAdapterVH = (VaccinationDetailsAdapterVH) holder;
                    vaccinationDetailsAdapterVH.vaccinationVideoTitleTxt.setText(context.getResources().getString(R.string.related_blog));

                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    vaccinationDetailsAdapterVH.rvCommonHome.setLayoutManager(linearLayoutManager);

                    // Blog models get the same outer-position stamp as videos, so a blog item can
                    // also be traced back to its section.
                    for (VaccinationBlogModel blogModel: item.getVaccinationBlogModels()) {
                        blogModel.setMainPosition(position);
                    }

                    VaccinationBlogAdapter adapter = new VaccinationBlogAdapter((Activity) context, item.getVaccinationBlogModels());
                    vaccinationDetailsAdapterVH.rvCommonHome.setAdapter(adapter);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Only the fields for the holder's own view type are looked up; the other fields stay null, so
     * code that binds a row may touch only the fields for its type.
     */
    public class VaccinationDetailsAdapterVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;

        //TYPE_TITLE1
        TextView tvTitle;
        WebView webView;
        SimpleDraweeView vaccinationImg;
        Button readMoreBtn;
        TextView tvDescription;

        //TYPE_VIDEO and TYPE_BLOG
        ImageView vaccinationIconImg;
        TextView vaccinationVideoTitleTxt, favTitleTxt;
        RecyclerView rvCommonHome;

        VaccinationDetailsAdapterVH(View view, int viewType) {
            super(view);
            this.view = view;

            switch (viewType) {
                case VaccinationViewType.TYPE_TITLE1 : {
                    tvTitle = view.findViewById(R.id.tvTitle);
                    webView = view.findViewById(R.id.webView);
                    vaccinationImg = view.findViewById(R.id.vaccinationImg);
                    readMoreBtn = view.findViewById(R.id.readMoreBtn);
                    tvDescription = view.findViewById(R.id.tvDescription);
                    // Only title rows listen for clicks here; clicks in the video and blog strips
                    // are handled by their child adapters.
                    readMoreBtn.setOnClickListener(this);
                    break;
                }

                case VaccinationViewType.TYPE_VIDEO : {
                    vaccinationVideoTitleTxt = view.findViewById(R.id.vaccinationVideoTitleTxt);
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    vaccinationIconImg = view.findViewById(R.id.vaccinationIconImg);
                    break;
                }

                case VaccinationViewType.TYPE_BLOG : {
                    // Bind sets vaccinationVideoTitleTxt for the blog strip as well, so the blog
                    // layout must also contain that id.
                    favTitleTxt = view.findViewById(R.id.favTitleTxt);
                    rvCommonHome = view.findViewById(R.id.rvCommonHome);
                    vaccinationIconImg = view.findViewById(R.id.vaccinationIconImg);
                    vaccinationVideoTitleTxt = view.findViewById(R.id.vaccinationVideoTitleTxt);
                    break;
                }
            }

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index in the list, or -1 if the row has
            // been removed since it was bound; the index is passed to the static activity
            // reference.
            switch (v.getId()) {
                case R.id.readMoreBtn : {
                    vaccinationDetailsActivity.onReadMoreItemClickedListener(getAdapterPosition());
                }
            }
        }
    }


    /**
     * Callback shape for a read-more click, taking the outer list position of the title row.
     */
    public interface  OnReadMoreClickListener {
        void onReadMoreItemClickedListener(int position);
    }
}
