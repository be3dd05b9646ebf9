package com.teltero.pinknblue.Utils.jutil;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;

/**
 * Share sheet for a moment, forum post, video or blog: it previews the item (image and title) and
 * offers WhatsApp, Facebook Messenger and the system chooser ("More"). The chosen target gets a
 * plain-text ACTION_SEND with the prepared message, and the title as subject.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * show() keeps its values in fields, not arguments. The fields are saved under these keys so a
     * recreated fragment, which gets no show() call, still has them.
     */
    private static final String KEY_TITLE = "share_title";
    private static final String KEY_IMAGE = "share_image";
    private static final String KEY_MESSAGE = "share_message";

    private String title;
    private String image;
    private String message;

    /**
     * Shows the sheet unless it is already showing.
     *
     * @param manager    fragment manager of the calling screen
     * @param title      optional title; null shows none and sends no subject
     * @param image      preview image: a full URL, or a media key under the user's cloud URL
     * @param message    the text to share (it carries the link)
     * @param type       kind of item: 0 moment, 1 forum, 3 video, 4 blog
     * @param websiteUrl source page of a video ("" for the others); the message already links it
     */
    public void show(FragmentManager manager, String title, String image, String message, int type, String websiteUrl) {
        // Showing an instance that is already added throws an IllegalStateException. The type and
        // website parameters are not kept.
        if (manager == null || isAdded()) {
            return;
        }
        this.title = title;
        this.image = image;
        this.message = message;
        show(manager, "share_dialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored only when the fragment is being recreated. On first creation the fields set by
        // show() stay.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            image = savedInstanceState.getString(KEY_IMAGE);
            message = savedInstanceState.getString(KEY_MESSAGE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_IMAGE, image);
        outState.putString(KEY_MESSAGE, message);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        ImageView ivShareImage = (ImageView) view.findViewById(R.id.ivShareImage);
        TextView tvShareTitle = (TextView) view.findViewById(R.id.tvShareTitle);
        LinearLayout llShareWhatsApp = (LinearLayout) view.findViewById(R.id.llShareWhatsApp);
        LinearLayout llShareFB = (LinearLayout) view.findViewById(R.id.llShareFB);
        LinearLayout llShareMore = (LinearLayout) view.findViewById(R.id.llShareMore);

        if (TextUtils.isEmpty(title)) {
            tvShareTitle.setVisibility(View.GONE);
        } else {
            tvShareTitle.setText(title);
        }
        String imageUrl = getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            ivShareImage.setVisibility(View.GONE);
        } else {
            // Glide.with(this) ties the load to this fragment's lifecycle, so it stops when the
            // sheet goes away.
            Glide.with(this).load(imageUrl).into(ivShareImage);
        }

        llShareWhatsApp.setOnClickListener(this);
        llShareFB.setOnClickListener(this);
        llShareMore.setOnClickListener(this);
        return view;
    }

    /** The preview address: a full URL as given, or a media key appended to the cloud URL. */
    private String getImageUrl() {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        // Only http and https prefixes count as full addresses. Anything else is treated as a
        // media key.
        if (image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        String cloudUrl = JUser.getInstance(getContext()).getCloudUrl();
        // The key is appended with no separator in between, so the cloud URL must already end with
        // the separator the keys need. Without a cloud URL no preview is shown.
        return TextUtils.isEmpty(cloudUrl) ? null : cloudUrl + image;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llShareWhatsApp) {
            // setPackage limits the intent to that app. If the app is missing, startActivity
            // throws ActivityNotFoundException, and the toast is shown instead.
            shareTo("com.whatsapp", "WhatsApp have not been installed.");
        } else if (id == R.id.llShareFB) {
            shareTo("com.facebook.orca", "Please Install Facebook Messenger");
        } else if (id == R.id.llShareMore) {
            // No package is set, so the system lists every app that accepts plain text.
            startActivity(Intent.createChooser(buildShareIntent(), "Share via"));
        }
        // Dismissed after every choice. Allowing state loss stops the dismissal from throwing if
        // the fragment's state was already saved.
        dismissAllowingStateLoss();
    }

    private void shareTo(String packageName, String notInstalledMessage) {
        Intent intent = buildShareIntent();
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The fragment is still attached here, because it is dismissed only after shareTo
            // returns.
            Toast.makeText(requireContext(), notInstalledMessage, Toast.LENGTH_SHORT).show();
        }
    }

    private Intent buildShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The subject is sent only when there is a title. A null title sends the message alone.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        return intent;
    }
}
