/*
 * Builds ViewPager pages from a list of PagerModel entries, each inflated from document_pager.
 * Image entries show the local file through Glide in the large image view. PDF, DOC and TXT
 * entries hide that view and show a matching icon inside a linear layout instead. Pages are
 * created on demand by instantiateItem, added to the pager at index 0 and removed again in
 * destroyItem. saveState returns null, so the adapter keeps no state when the pager is recreated.
 */
package com.teltero.pinknblue.activity.documentLocker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.documentLocker.documentInterface.DocumentsConstant;
import com.teltero.pinknblue.activity.documentLocker.model.PagerModel;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Backs every page: a position indexes straight into this list, and its size is the page
     * count.
     */
    ArrayList<PagerModel> introModelArrayList;
    Activity activity;

    public ImagePagerAdapter(Activity context, ArrayList<PagerModel> introModelArrayList) {
        this.introModelArrayList = introModelArrayList;
        this.activity = context;
    }

    @Override
    public int getCount() {
        return introModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the page is attached only by the addView call below.
        View itemView = inflater.inflate(R.layout.document_pager, null);
        // Locate the views in document_pager.xml
        ImageView pagerImageView = (ImageView)itemView.findViewById(R.id.pagerImg);
        ImageView docImageView = (ImageView)itemView.findViewById(R.id.docImg);
        LinearLayout linLay = (LinearLayout)itemView.findViewById(R.id.linLay);
        // Show the image itself, or an icon for document types
        PagerModel introModel = introModelArrayList.get(position);

        // A media type outside the four constants matches no case and leaves both views as the
        // layout sets them.
        switch (introModel.getMediaType())
        {
            case DocumentsConstant.IMAGE:
                // Hiding the icon layout leaves only the full image visible.
                linLay.setVisibility(View.GONE);
                pagerImageView.setImageDrawable(null);
                pagerImageView.setImageBitmap(null);
                pagerImageView.setVisibility(View.VISIBLE);
                // The stored URL is treated as a local path and turned into a file URI before
                // Glide loads it into the page.
                Glide.with(activity).load(Uri.parse("file:///" + introModelArrayList.get(position).getImageUrl())).into(pagerImageView);
                break;
            case DocumentsConstant.PDF:

                Glide.with(activity).load(R.drawable.pdf).into(docImageView);
                linLay.setVisibility(View.VISIBLE);
                pagerImageView.setVisibility(View.GONE);
                break;
            case DocumentsConstant.DOC:
                Glide.with(activity).load(R.drawable.doc).into(docImageView);
                linLay.setVisibility(View.VISIBLE);
                pagerImageView.setVisibility(View.GONE);
                break;
            case DocumentsConstant.TXT:
                Glide.with(activity).load(R.drawable.txt).into(docImageView);
                linLay.setVisibility(View.VISIBLE);
                pagerImageView.setVisibility(View.GONE);
                break;
        }



        container.addView(itemView,0);

        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Parcelable saveState() {
        return null;
    }


}
