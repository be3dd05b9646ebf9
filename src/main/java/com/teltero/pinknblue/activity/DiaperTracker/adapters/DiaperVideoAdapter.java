/*
 * Lists videos as cards showing a thumbnail, title and duration. The thumbnail is not stored in
 * the model: extractYoutubeId pulls the "v" query parameter from each item's website URL, and
 * onBindViewHolder builds a YouTube thumbnail address from it for Glide to load. Any exception
 * thrown while building or loading that address is caught and printed, so the card still gets its
 * title and duration. Taps forward the item's main position and its row position to the static
 * DiaperDashboardAdapter.fragment.
 */
package com.teltero.pinknblue.activity.DiaperTracker.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.GlideImageUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewTop;
import com.teltero.pinknblue.activity.DiaperTracker.model.DiaperVideoModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class DiaperVideoAdapter extends RecyclerView.Adapter<DiaperVideoAdapter.FaBlogSeeAllAdapterVH> {

    ArrayList<DiaperVideoModel> data;
    private Activity activity;
    private GlideImageUtils glideImageUtils;
    private JUser jUser;


    DiaperVideoAdapter(Activity activity, ArrayList<DiaperVideoModel> data) {
        this.activity = activity;
        this.data = data;
        this.glideImageUtils = new GlideImageUtils();
        jUser = JUser.getInstance(activity);
    }

    @Override
    public FaBlogSeeAllAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_diaper_item_video, parent, false);
        return new FaBlogSeeAllAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(FaBlogSeeAllAdapterVH holder, int p) {
        final DiaperVideoModel videoModel = this.data.get(p);

        try {
            // For example, a website URL whose query is "v=abc123&t=30" yields the id "abc123".
            // That id is placed between the "/vi/" path segment and "/mqdefault.jpg".
            String url = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(p).getWebsiteUrl()) + "/mqdefault.jpg";

            // The same no-image drawable is used as the placeholder while loading and as the error
            // image if the download fails.
            Glide.with(activity)
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_no_image_available)
                            .error(R.drawable.ic_no_image_available))
                    .into(holder.videoImgVw);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These are set outside the try block, so they are filled even when the thumbnail step
        // throws.
        holder.videoTitleTxt.setText(videoModel.getTitle());
        holder.durationTxt.setText(videoModel.getDuration());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FaBlogSeeAllAdapterVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        LinearLayout videoParent, llMainVideo;
        TextView videoTitleTxt, durationTxt;
        RoundedImageViewTop videoImgVw;

        FaBlogSeeAllAdapterVH(View v) {
            super(v);

            videoParent = v.findViewById(R.id.videoParent);

            llMainVideo = v.findViewById(R.id.llMainVideo);
            videoTitleTxt = v.findViewById(R.id.videoTitleTxt);
            durationTxt = v.findViewById(R.id.durationTxt);

            videoImgVw = v.findViewById(R.id.videoImgVw);

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The listener is fetched from the static field on every tap.
            OnVideoItemClickListener listener = DiaperDashboardAdapter.fragment;
            listener.onVideoItemClickedListener(data.get(getAdapterPosition()).getMainPosition(), getAdapterPosition());
        }
    }

    /**
     * mainPosition comes from the video model; position is the row within this adapter.
     */
    public interface OnVideoItemClickListener {

        void onVideoItemClickedListener(int mainPosition, int position);
    }

    /**
     * Parses the URL with java.net.URL, splits its query on "&" and each pair on "=". It keeps the
     * value of the last pair whose name is exactly "v", and returns null when no such pair exists.
     * A string that java.net.URL rejects throws MalformedURLException, which onBindViewHolder
     * catches.
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }
}
