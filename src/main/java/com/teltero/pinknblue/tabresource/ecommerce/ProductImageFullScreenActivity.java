/*
 * Shows a product image full screen in a zoomable view. onCreate reads the image address from the
 * "url" intent extra and starts a BitmapWorkerTask. The task downloads and decodes the image off
 * the main thread through LoadImage and OpenHttpConnection, then sets the bitmap on the view. A
 * failed download or decode leaves the view without an image.
 */
package com.teltero.pinknblue.tabresource.ecommerce;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.zoom.MyTouchImageView;
import com.teltero.pinknblue.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ProductImageFullScreenActivity extends BaseActivity {

    private String TAG = "dProductImageFullScreenActivity";
    private MyTouchImageView imageView;
    Bitmap theBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_full_screen);

        Intent productSelectionIntent = getIntent();
        String uri_str = productSelectionIntent.getStringExtra("url");

        imageView = (MyTouchImageView) findViewById(R.id.im_zoomview);

        BitmapWorkerTask task = new BitmapWorkerTask(imageView);
        task.execute(uri_str);
    }


    /**
     * Returns null when the response is not HTTP 200 (the stream is then null and decodeStream
     * yields null) or when an IOException, such as a malformed address, is thrown; that exception
     * is swallowed here.
     */
    private Bitmap LoadImage(String URL) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            try {
                in = OpenHttpConnection(URL);
                bitmap = BitmapFactory.decodeStream(in);
            } catch (OutOfMemoryError e) {
                try {
                    bmOptions.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
                } catch (OutOfMemoryError a) {
                    try {
                        bmOptions.inSampleSize = 4;
                        bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
                    } catch (OutOfMemoryError aa) {
                        bmOptions.inSampleSize = 8;
                        bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
                    }
                }
            }
            if (in != null)
                in.close();
        } catch (IOException e1) {
        }
        return bitmap;
    }


    /**
     * Sends a GET request and returns the body stream only for HTTP 200. Other codes, or any
     * exception after the URL is parsed (including a non-HTTP connection failing the cast), give
     * null. A malformed address throws from new URL to the caller.
     */
    private InputStream OpenHttpConnection(String strURL) throws IOException {
        InputStream inputStream = null;
        URL url = new URL(strURL);
        URLConnection conn = url.openConnection();

        try {
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpConn.getInputStream();
            }
        } catch (Exception e) {
        }
        return inputStream;
    }

    /**
     * Holds the view only weakly, so a download that finishes after the view is gone does not keep
     * it alive, and its result is dropped.
     */
    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<MyTouchImageView> imageViewReference;
        private String imageUrl;

        public BitmapWorkerTask(MyTouchImageView imageView) {
            imageViewReference = new WeakReference<MyTouchImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            imageUrl = params[0];
            return LoadImage(imageUrl);

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap from a failed load is ignored, leaving the view unchanged.
            if (imageViewReference != null && bitmap != null) {
                final MyTouchImageView imageView = imageViewReference.get();
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setZoom(1f);

                }
            }
        }
    }
}
