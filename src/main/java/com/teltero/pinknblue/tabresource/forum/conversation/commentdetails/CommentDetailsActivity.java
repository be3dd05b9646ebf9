/*
 * Shows a scrolling list of comment attachments passed in by the caller and opens the matching
 * viewer when one is tapped. onCreate must run initGetIntent before initView, because the adapter
 * is built on the data list that initGetIntent reads from the intent. Alongside that list,
 * dataImage collects the paths of image attachments only, so the gallery can page through images
 * without the other media. Taps come back from the adapter through OnCommentItemClicked with a
 * position into the same data list, and the media type of that entry picks the screen to launch.
 */
package com.teltero.pinknblue.tabresource.forum.conversation.commentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.tabhome.activity.MGalleryActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumCommentMediaType;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumCommentMedialModel;

import java.util.ArrayList;

public class CommentDetailsActivity extends BaseActivity implements CommentDetailsAdapter.onCommentItemClick {

    private String TAG = "dCommentDetailsActivity";

    /*
        Header
     */
    TextView txtHeader;
    ImageView ibBack;

    RecyclerView rv;

    CommentDetailsAdapter adapter;

    ArrayList<ForumCommentMedialModel> data;
    /**
     * Filled from data in list order. Being final, the same list object is cleared and refilled on
     * each read rather than replaced, and its contents are later sent whole to the gallery.
     */
    final ArrayList<String> dataImage = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);

        /*
            Header
         */
        initHeader();

        /*
            Get Intent
         */
        initGetIntent();

        /*
            View
         */
        initView();

    }

    private void initHeader() {
        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setVisibility(View.GONE);
        ibBack = findViewById(R.id.ibBack);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
    }

    /**
     * Expects the intent to carry an ArrayList of ForumCommentMedialModel under model_data; the
     * unchecked cast relies on the sender having put exactly that type.
     */
    private void initGetIntent() {
        data = (ArrayList<ForumCommentMedialModel>) getIntent().getSerializableExtra("model_data");
        // Cleared first so that a repeated call does not append the same image paths twice.
        dataImage.clear();
        for (int i = 0; i < data.size(); i++) {
            if (ForumCommentMediaType.IMAGE == data.get(i).getMedia_type()) {
                dataImage.add(data.get(i).getPath());
            }
        }
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);

        adapter = new CommentDetailsAdapter(this, data, this);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnCommentItemClicked(final int position) {
        final ForumCommentMedialModel model = data.get(position);

        if (model.getMedia_type() == ForumCommentMediaType.IMAGE) {
            Intent intent = new Intent(this, MGalleryActivity.class);
            // Maps the tapped position in the full list to its index among images only. Example:
            // with data = [VIDEO, IMAGE a, IMAGE b], tapping position 2 gives pos 1 in dataImage
            // [a, b]. If two images share a path, indexOf returns the first of them.
            int pos = dataImage.indexOf(model.getPath());
            intent.putExtra("isFromChat", false);
            intent.putExtra("momentIds", dataImage);
            intent.putExtra(MGalleryActivity.isComingFrom, "forum");
            intent.putExtra("position", pos);
            startActivity(intent);
        } else if (model.getMedia_type() == ForumCommentMediaType.VIDEO) {       //  Video
            // This local list shadows the field of the same name, so the video viewer gets an
            // empty list together with the tapped position in the full list.
            final ArrayList<String> data = new ArrayList<>();
            Utils.launchVideoView(getApplicationContext(), JUser.getInstance(this).getCloudUrl() + model.getPath(), true, "", data, position, false);
        }
        else if(model.getMedia_type() == ForumCommentMediaType.DOCX){   // Docx
            Intent intent = new Intent(this, BlogWebViewActivity.class);
            // The document is not opened locally: its URL, the user's cloud base joined with the
            // attachment path, is wrapped in an embedded online viewer page shown by
            // BlogWebViewActivity, with the attachment id as the title.
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "http://docs.google.com/gview?embedded=true&url=" + JUser.getInstance(this).getCloudUrl() + model.getPath());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, model.getId());
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
            intent.putExtra(BlogWebViewActivity.FOR_DOC, true);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, false);
            startActivity(intent);
        } else if (model.getMedia_type() == ForumCommentMediaType.PDF) {   //  Pdf
            Intent intent = new Intent(this, BlogWebViewActivity.class);
            // PDFs use a different viewer endpoint than DOCX and TXT; the extras sent are the same
            // set.
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "http://drive.google.com/viewerng/viewer?embedded=true&url=" + JUser.getInstance(this).getCloudUrl() + model.getPath());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, model.getId());
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intent.putExtra(BlogWebViewActivity.FOR_DOC, true);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, false);
            startActivity(intent);
        } else if (model.getMedia_type() == ForumCommentMediaType.TXT) {   //  Text
            Intent intent = new Intent(this, BlogWebViewActivity.class);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "http://docs.google.com/gview?embedded=true&url=" + JUser.getInstance(this).getCloudUrl() + model.getPath());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, model.getId());
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intent.putExtra(BlogWebViewActivity.FOR_DOC, true);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, false);
            startActivity(intent);
        }
    }
}
