/*
 * Binds each comment attachment to a row with one preview image, sized first from the attachment's
 * stored height and width and then filled by media type. Images and video thumbnails load through
 * Glide from the user's cloud base URL joined with a path from the model; document types show a
 * fixed icon instead. The click listener is kept in a static field that CommentDetailsVH reads
 * directly, so it is set in the constructor and never passed to holders.
 */
package com.teltero.pinknblue.tabresource.forum.conversation.commentdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumCommentMediaType;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumCommentMedialModel;

import java.util.ArrayList;

public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsVH> {

    Context context;
    ArrayList<ForumCommentMedialModel> data;

    /**
     * Static and overwritten by each new adapter, so taps from any CommentDetailsVH reach the
     * listener of whichever adapter was constructed most recently.
     */
    static onCommentItemClick listener;

    public CommentDetailsAdapter(final Context context, final ArrayList<ForumCommentMedialModel> data, final onCommentItemClick listener) {
        this.context = context;
        this.data = data;

        this.listener   = listener;

        // Read once per adapter; onBindViewHolder uses sw as the width of every row and sh/5 as
        // the height cap for items at or under 250.
        sw = Utils.getWidthPx();
        sh = Utils.getHeightPx();
    }

    @NonNull
    @Override
    public CommentDetailsVH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_comment_details, parent, false);
        return new CommentDetailsVH(v);
    }

    int sw, sh;
    @Override
    public void onBindViewHolder(@NonNull final CommentDetailsVH holder, final int position) {
        final ForumCommentMedialModel model = data.get(position);

        final ViewGroup.LayoutParams flComment  = holder.ivComment.getLayoutParams();
        // Items taller than 250 in the model's stored units get a fixed 250dp box at full width
        // and are center-cropped to fill it.
        if(model.getHeight() > 250){
            flComment.height = Utils.getDptoPx(250);
            flComment.width  = sw;
            holder.ivComment.setLayoutParams(flComment);
            holder.ivComment.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            // Scales the stored size to full width, then caps the height at a fifth of sh.
            // Example: sw 1080 and a 200x100 model give scale 5.4 and height 540; with sh 1920 the
            // cap is 384, so 384 is used. A stored width of 0 makes the scale infinite, so
            // Math.round saturates to Integer.MAX_VALUE and the cap applies, unless the height is
            // also 0, which gives NaN and so a height of 0.
            float scaleSize = (float) sw / (float) model.getWidth();
            flComment.height = Math.round(model.getHeight() * scaleSize);
            if (flComment.height > sh / 5)
                flComment.height = (sh / 5);
            flComment.width = sw;
            holder.ivComment.setLayoutParams(flComment);
        }

        // ivVideo is shown only in the video branch and hidden in the image and document branches,
        // since holders are reused across rows of different media types.
        if(model.getMedia_type() == ForumCommentMediaType.IMAGE) {   //  Image
            holder.ivVideo.setVisibility(View.GONE);
            Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + model.getPath())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_user_dummy)
                            .error(R.drawable.ic_user_dummy))
                    .into(holder.ivComment);
        }
        else if(model.getMedia_type() == ForumCommentMediaType.VIDEO){   // Video
            holder.ivVideo.setVisibility(View.VISIBLE);

            // Video rows preview the thumbnail path, not the video path itself.
            Glide.with(context).load(JUser.getInstance(context).getCloudUrl() + model.getThumbnail_path())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_user_dummy)
                            .error(R.drawable.ic_user_dummy))
                    .into(holder.ivComment);
        }
        else if(model.getMedia_type() == ForumCommentMediaType.DOCX){   //  Docx
            holder.ivVideo.setVisibility(View.GONE);
            // Cancels any Glide load still pending on this reused view, so an earlier image
            // request cannot land over the document icon; clearing the drawable then removes a
            // previously loaded image so only the background icon shows.
            Glide.with(context).clear(holder.ivComment);
            holder.ivComment.setImageDrawable(null);
            holder.ivComment.setBackgroundResource(R.drawable.ic_doc_icon);
            // 400 is in raw pixels and replaces the height chosen by the sizing block above;
            // requestLayout is needed because the existing params object is changed in place
            // rather than set again.
            holder.ivComment.getLayoutParams().height = 400;
            holder.ivComment.requestLayout();
            holder.ivComment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (model.getMedia_type() == ForumCommentMediaType.PDF){    //  Pdf
            holder.ivVideo.setVisibility(View.GONE);
            Glide.with(context).clear(holder.ivComment);
            holder.ivComment.setImageDrawable(null);
            holder.ivComment.setBackgroundResource(R.drawable.ic_pdf);
            holder.ivComment.getLayoutParams().height = 400;
            holder.ivComment.requestLayout();
            holder.ivComment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (model.getMedia_type() == ForumCommentMediaType.TXT){    //  Text
            holder.ivVideo.setVisibility(View.GONE);
            Glide.with(context).clear(holder.ivComment);
            holder.ivComment.setImageDrawable(null);
            holder.ivComment.setBackgroundResource(R.drawable.ic_text_icon);
            holder.ivComment.getLayoutParams().height = 400;
            holder.ivComment.requestLayout();
            holder.ivComment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /*
        Interface
     */
    public interface onCommentItemClick {
        /**
         * Receives the adapter position of the tapped row, which CommentDetailsActivity uses as an
         * index into its own data list.
         */
        void OnCommentItemClicked(int position);
    }
}
