/*
 * Binds a horizontal strip of video cards, each showing a title, a duration and a thumbnail with
 * rounded top corners. The thumbnail URL is built from the video id that extractYoutubeId parses
 * out of each model's URL. A click goes to the static activity field held by
 * VaccinationDetailsAdapter and passes the section position stamped on the model plus the card's
 * own position. That field must therefore be set before any card is clicked.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel.VaccinationVideoModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class VaccinationVideoAdapter extends RecyclerView.Adapter<VaccinationVideoAdapter.VaccinationVideoAdapterVh> {
    Activity activity;
    ArrayList<VaccinationVideoModel> data;

    private RoundingParams roundingParams;
    private int overlayColor;

    public VaccinationVideoAdapter(Activity activity, ArrayList<VaccinationVideoModel> data) {
        this.activity = activity;
        this.data = data;

        overlayColor = activity.getResources().getColor(R.color.trans_15);
        // The radii are given as top-left, top-right, bottom-right, bottom-left, so only the two
        // top corners are rounded by 15.
        roundingParams = RoundingParams.fromCornersRadii(15.0f, 15.0f, 0.0f, 0.0f);
    }

    @NonNull
    @Override
    public VaccinationVideoAdapterVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_vaccination_video, parent, false);
        return new VaccinationVideoAdapterVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VaccinationVideoAdapterVh holder, int position) {
        VaccinationVideoModel item = data.get(position);
        holder.videoTitleTxt.setText(item.getVideoName());
        holder.durationTxt.setText(item.getDuration());

        // The catch covers a MalformedURLException from extractYoutubeId and runtime errors from
        // the parsing, such as a URL with no query; on failure the thumbnail is not set for that
        // bind.
        try {
            // For example, an id of abc gives the path vi/abc/0.jpg on the thumbnail host.
            String path = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(position).getUrl()) + "/0.jpg";
            holder.videoImgVw.getHierarchy().setRoundingParams(roundingParams);
            holder.videoImgVw.setImageURI(Uri.parse(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnVideoItemClickListener {
        void onVideoItemClicked(int mainPosition, int pos);
    }

    class VaccinationVideoAdapterVh extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView videoImgVw;
        TextView videoTitleTxt, durationTxt;

        VaccinationVideoAdapterVh(View itemView) {
            super(itemView);
            videoImgVw = itemView.findViewById(R.id.videoImgVw);
            videoTitleTxt = itemView.findViewById(R.id.videoTitleTxt);
            durationTxt = itemView.findViewById(R.id.durationTxt);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The first argument is the outer section index that VaccinationDetailsAdapter stamped
            // on the model; the second is this card's index within the strip.
            VaccinationDetailsAdapter.vaccinationDetailsActivity.onVideoItemClicked(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
        }
    }

    /**
     * Returns the value of the last "v" query parameter, or null if there is none. For example, a
     * watch URL with the query v=abc&t=10 splits into ["v=abc", "t=10"] and returns "abc".
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        // getQuery returns null for a URL without a query, so this split throws, and the caller's
        // catch handles it.
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            // A bare "v" or "v=" splits to a one-element array, so reading param1[1] throws an
            // index error.
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }
}
