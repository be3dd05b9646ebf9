package com.teltero.pinknblue.Utils.customyoutubevalidator;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel.YTMedia;
import com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel.YoutubeMeta;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks a YouTube video up before it is played.
 * <p>
 * It asks YouTube's public oEmbed endpoint about the video on a background thread and reports on
 * the main thread: {@link ExtractorListner#onExtractionDone} with the video's {@link YoutubeMeta}
 * when YouTube knows the video and allows it to be embedded, or
 * {@link ExtractorListner#onExtractionGoesWrong} when the address is missing, YouTube answers
 * with an error (404: no such video, 401: embedding not allowed) or the request fails.
 * <p>
 * No stream is deciphered from YouTube's player, so the adaptive and muxed stream lists handed
 * to {@code onExtractionDone} are always empty; the player then treats the video as not
 * playable in its own media player.
 */
public class YoutubeStreamExtractor {

    private static final String OEMBED_ENDPOINT = "https://www.youtube.com/oembed";
    private static final int TIMEOUT_MS = 15000;

    private final ExtractorListner listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Receives the result of {@link #Extract(String)} on the main thread. */
    public interface ExtractorListner {
        void onExtractionDone(List<YTMedia> adativeStream, List<YTMedia> muxedStream, YoutubeMeta meta);

        void onExtractionGoesWrong(ExtractorException e);
    }

    public YoutubeStreamExtractor(ExtractorListner listener) {
        this.listener = listener;
    }

    /** Starts the look-up of the video at the given watch address (for example "https://www.youtube.com/watch?v=..."). */
    public void Extract(final String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            deliverError(new ExtractorException("No video address"));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final YoutubeMeta meta = fetchMeta(videoUrl);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onExtractionDone(new ArrayList<YTMedia>(), new ArrayList<YTMedia>(), meta);
                            }
                        }
                    });
                } catch (ExtractorException e) {
                    deliverError(e);
                }
            }
        }, "YoutubeStreamExtractor").start();
    }

    private void deliverError(final ExtractorException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onExtractionGoesWrong(e);
                }
            }
        });
    }

    /** Runs the oEmbed request; call it off the main thread. */
    private static YoutubeMeta fetchMeta(String videoUrl) throws ExtractorException {
        String requestUrl;
        try {
            requestUrl = OEMBED_ENDPOINT + "?url=" + URLEncoder.encode(videoUrl, "UTF-8") + "&format=json";
        } catch (UnsupportedEncodingException e) {
            throw new ExtractorException("Cannot encode the video address", e);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ExtractorException("YouTube answered HTTP " + status + " for " + videoUrl);
            }
            JSONObject json = new JSONObject(readAll(connection.getInputStream()));
            return new YoutubeMeta(videoUrl, json.optString("title"), json.optString("author_name"),
                    json.optString("author_url"), json.optString("thumbnail_url"));
        } catch (IOException e) {
            throw new ExtractorException("Could not reach YouTube: " + e.getMessage(), e);
        } catch (JSONException e) {
            throw new ExtractorException("YouTube's answer could not be read", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
