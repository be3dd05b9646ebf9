/*
 * Shows a swipeable full-screen gallery of the images named in the intent's "momentIds" list,
 * opening at the given position. The isComingFrom value picks the source: "chat" loads from a
 * local folder and downloads from S3 when the file is absent, "ecomm" treats each string as a full
 * URL, and anything else prefixes the user's cloud URL. Every started download is kept so its
 * listener can be detached in onDestroy. Each local path is checked with isInsideFolder before it
 * is read or written.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MGalleryActivity extends BaseActivity {
    private String TAG = "dMGalleryActivity";
    private GalleryPagerAdapter _adapter;
    ViewPager pager;
    ImageButton btn_close;
    Bitmap theBitmap;
    ArrayList<String> _images;
    LinearLayout thumbnails;
    private boolean isFrom = false;
    public static String isComingFrom = "isComingFrom";
    int index = 0;
    private boolean isFromChat;
    /**
     * Every transfer started by setFileToDownload, kept so onDestroy can detach its listener.
     */
    private final ArrayList<TransferObserver> downloads = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_gallery);
        pager = (ViewPager) findViewById(R.id.pager);
        btn_close = (ImageButton) findViewById(R.id.btn_close);
        thumbnails = (LinearLayout) findViewById(R.id.thumbnails);

        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        isComingFrom = getIntent().getStringExtra(isComingFrom);
        // Unchecked cast of the extra; getCount reads this list's size, so the extra must be
        // present.
        _images = (ArrayList<String>) getIntent().getSerializableExtra("momentIds");

        index = getIntent().getIntExtra("position", 0);

        _adapter = new GalleryPagerAdapter(MGalleryActivity.this);

        pager.setAdapter(_adapter);
        // Keeps up to 6 pages on each side alive, so their images and downloads start before the
        // user swipes to them.
        pager.setOffscreenPageLimit(6);
        // Forum positions are used as given, while other sources are taken as one-based; for
        // example a position of 1 opens page 0.
        if (TextUtils.equals(isComingFrom, "forum"))
            pager.setCurrentItem(index);
        else
            pager.setCurrentItem(index - 1);

        btn_close.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    public void onDestroy() {
        // Downloads still running go on, but no longer report to this closed screen.
        for (TransferObserver download : downloads) {
            download.cleanTransferListener();
        }
        super.onDestroy();
    }

    class GalleryPagerAdapter extends PagerAdapter {

        Context _context;
        LayoutInflater _inflater;

        public GalleryPagerAdapter(Context context) {
            _context = context;
            _inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return _images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and then added by hand; the returned view is the key that
            // isViewFromObject compares against.
            View viewLayout = _inflater.inflate(R.layout.pager_gallery_item, container, false);
            container.addView(viewLayout);
            ImageView imageView = (ImageView) viewLayout.findViewById(R.id.image);
            if (TextUtils.equals(isComingFrom, "chat")) {
                String chatFolder = String.valueOf(Utils.makeNewDirectory("/PinknBlu"));
                File file = new File(chatFolder + "/" + _images.get(position));
                // A cached file is used only if it exists and resolves inside the chat folder;
                // otherwise it is fetched.
                if (file.exists() && isInsideFolder(chatFolder, file))
                    Glide.with(MGalleryActivity.this).load(file).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                else {
                    // When isFromChat is true the download goes into the same chat folder checked
                    // above.
                    setFileToDownload(_images.get(position), imageView, isFromChat);
                }
            } else {
                if (TextUtils.equals(isComingFrom, "ecomm"))
                    Glide.with(MGalleryActivity.this).load(_images.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                else
                    Glide.with(MGalleryActivity.this).load(JUser.getInstance(MGalleryActivity.this).getCloudUrl() + _images.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            }

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast needs the root of pager_gallery_item to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Downloads S3 key `path` into /PinknBlu/Moment, or /PinknBlu for chat. It returns without
     * downloading when the name resolves outside that folder. Once the transfer reaches COMPLETED
     * the file is loaded into the page's image view; every other state is ignored.
     */
    private void setFileToDownload(String path, ImageView imageView, boolean isFromChat) {
        String downPath = "/PinknBlu/Moment";
        if (isFromChat) {
            downPath = "/PinknBlu";
        }
        String downFolder = String.valueOf(Utils.makeNewDirectory(downPath));
        File fileToDownload = new File(downFolder + "/" + path);
        if (!isInsideFolder(downFolder, fileToDownload)) {
            return;
        }
        TransferObserver download = TransferUtility.builder()
                .context(this)
                .s3Client(Utils.getAmazonS3Client())
                .build()
                .download(Utils.getBucketName(), path, fileToDownload);
        downloads.add(download);
        download.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // States are compared by their enum name strings.
                        if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                            Glide.with(MGalleryActivity.this).load(fileToDownload).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                        } else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    }

                    @Override
                    public void onError(int id, Exception e) {
                    }
                });
    }

    /**
     * Both paths are canonicalised, so "..", "." and symlinks are resolved before the prefix test.
     * For example, with folder /s/PinknBlu, the name ../x resolves to /s/x and fails. A trailing
     * separator is added so a sibling like /s/PinknBluX does not match. An IOException during
     * resolution counts as outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
