/*
 * Binds a list of video and blog suggestions, each row showing the model name and an image. Rows
 * whose type is exactly "VIDEO" show a play icon and a Glide thumbnail built from the video id
 * found in the model URL. All other rows hide the icon and use Picasso to load an image chosen by
 * JUtils from the category name. A row tap is ignored when its holder has no adapter position.
 * Otherwise the position and the row's mainPosition go to the static newHomeFragments listener on
 * HomeParentAdapters.
 */
package com.teltero.pinknblue.homenewui.fragment.homeadapter.newadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.RoundedImageViewCategory;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.fragment.homeadapter.HomeParentAdapters;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.util.ArrayList;

public class HomeExpertSuggestionAdapter extends RecyclerView.Adapter<HomeExpertSuggestionAdapter.HomeExpertSuggestionAdapterVH> {

    private Context context;
    private ArrayList<DisplayVideoBlogExpertSuggestion> data;
    private JUser jUser;

    public HomeExpertSuggestionAdapter(Context context, ArrayList<DisplayVideoBlogExpertSuggestion> data) {
        this.context = context;
        this.data = data;
        jUser = JUser.getInstance(context);
    }

    @NonNull
    @Override
    public HomeExpertSuggestionAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_video_blog_expert_suggestion, parent, false);
        return new HomeExpertSuggestionAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeExpertSuggestionAdapterVH holder, int position) {

        DisplayVideoBlogExpertSuggestion model = data.get(position);

        holder.tvVideoBlogTitle.setText(model.getName());


        // TextUtils.equals is null-safe, so a null type is treated as a blog row. The match is
        // case-sensitive, so "video" in lower case also goes to the blog branch.
        if (TextUtils.equals("VIDEO", model.getType())) {
            holder.ivPlay.setVisibility(View.VISIBLE);

            try {
                // Builds a YouTube thumbnail address from the id that Utility.extractYoutubeId
                // returns. That call is declared to throw MalformedURLException for a URL it
                // cannot handle.
                String url = "http://img.youtube.com/vi/"
                        + Utility.extractYoutubeId(model.getUrl())
                        + "/mqdefault.jpg";

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter();

                Glide
                        .with(context)
                        .load(url)
                        .apply(options)
                        .into(holder.ivVideoBlog);
            } catch (MalformedURLException e) {
                // When this exception is caught, no load is started, so the image view keeps
                // whatever drawable it already had. The play icon has already been made visible by
                // then.
                e.printStackTrace();
            }
        } else {
            // Spaces are removed from the category name before the lookup, so "Baby Care" becomes
            // "BabyCare". The category name must not be null for non-video rows.
            Picasso.with(context.getApplicationContext()).load(JUtils.getTrendingImagesBlog(model.getCategoryName().replace(" ", "")))
                    .placeholder(R.drawable.ic_no_image_available_moment)
                    .error(R.drawable.ic_no_image_available_moment)
                    .into(holder.ivVideoBlog);

            // The icon is hidden in this branch because holders are recycled, and an earlier video
            // row may have left it visible.
            holder.ivPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HomeExpertSuggestionAdapterVH extends RecyclerView.ViewHolder {

        RoundedImageViewCategory ivVideoBlog;
        TextView tvVideoBlogTitle;
        ImageView ivPlay;

        public HomeExpertSuggestionAdapterVH(@NonNull View itemView) {
            super(itemView);
            ivVideoBlog = itemView.findViewById(R.id.ivVideoBlog);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            tvVideoBlogTitle = itemView.findViewById(R.id.tvVideoBlogTitle);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A holder whose row was removed or is not yet laid out reports NO_POSITION.
                    // Returning here keeps the list from being indexed with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    HomeParentAdapters.newHomeFragments.OnVideoBlogExpertSuggestionClicked(position, data.get(position).getMainPosition());
                }
            });
        }
    }

    public interface onVideoBlogExpertSuggestionClick {
        void OnVideoBlogExpertSuggestionClicked(int position, int mainPosition);
    }
}
