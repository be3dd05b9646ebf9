package com.teltero.pinknblue.Utils.customyoutubevalidator;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel.YTMedia;
import com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel.YoutubeMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the YouTube stream extractor the custom player used to turn a watch address
 * into playable streams. YouTube can't be reached here, so no stream is ever found: a watch
 * address is reported (on the main thread, as the extractor did) with empty stream lists, on which
 * the player says the video is not available and moves on; a missing address is reported as an
 * error. Nothing leaves the device.
 */
public class YoutubeStreamExtractor {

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

    /** Looks up the video at the given watch address (for example "https://www.youtube.com/watch?v=..."). */
    public void Extract(final String videoUrl) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(videoUrl)) {
                    listener.onExtractionGoesWrong(new ExtractorException("No video address"));
                } else {
                    listener.onExtractionDone(new ArrayList<YTMedia>(), new ArrayList<YTMedia>(), new YoutubeMeta(videoUrl));
                }
            }
        });
    }
}
