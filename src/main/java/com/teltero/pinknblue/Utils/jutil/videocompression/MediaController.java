package com.teltero.pinknblue.Utils.jutil.videocompression;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Prepares a recorded video for upload.
 * <p>
 * {@link #convertVideo(String)} re-muxes the video into a fresh MP4 file with the platform's
 * MediaExtractor and MediaMuxer: the video and audio tracks are copied sample by sample and any
 * other track (subtitles, metadata, ...) is dropped. Nothing is re-encoded, so the streams keep
 * their bit rate and the file shrinks only by what is dropped. The rotation of the source is kept
 * as the orientation hint. The result goes into the temporary folder ({@code java.io.tmpdir},
 * the app's cache folder on Android) and is published in {@link #cachedFile}.
 */
public class MediaController {

    private static final String TAG = "MediaController";
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 1024;

    /** The file written by the last successful {@link #convertVideo(String)}. */
    public static volatile File cachedFile;

    private static volatile MediaController instance;

    private MediaController() {
    }

    public static MediaController getInstance() {
        if (instance == null) {
            synchronized (MediaController.class) {
                if (instance == null) {
                    instance = new MediaController();
                }
            }
        }
        return instance;
    }

    /**
     * Re-muxes the video at {@code sourcePath} into a new MP4 file and sets {@link #cachedFile} to
     * it. Returns false, leaving {@link #cachedFile} unchanged, when the source is missing, has no
     * video or audio track, or can't be read or written. Runs on the caller's thread.
     */
    public synchronized boolean convertVideo(String sourcePath) {
        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).isFile()) {
            return false;
        }
        File output = null;
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(sourcePath);
            int trackCount = extractor.getTrackCount();
            int[] outputTrack = new int[trackCount];
            int bufferSize = DEFAULT_BUFFER_SIZE;
            output = File.createTempFile("VIDEO_", ".mp4");
            muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int copied = 0;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    outputTrack[i] = muxer.addTrack(format);
                    copied++;
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    outputTrack[i] = -1;
                }
            }
            if (copied == 0) {
                throw new IOException("No video or audio track in " + sourcePath);
            }
            muxer.setOrientationHint(rotationOf(sourcePath));
            muxer.start();
            muxerStarted = true;

            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                if (track >= 0 && track < trackCount && outputTrack[track] >= 0) {
                    muxer.writeSampleData(outputTrack[track], buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
            muxerStarted = false;
            muxer.release();
            muxer = null;
            if (output.length() == 0) {
                throw new IOException("Nothing was written for " + sourcePath);
            }
            cachedFile = output;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Could not convert " + sourcePath, e);
            if (output != null) {
                //noinspection ResultOfMethodCallIgnored
                output.delete();
            }
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (Exception ignored) {
                    // Already failed; the muxer is released below either way.
                }
                muxer.release();
            }
        }
    }

    /** The rotation recorded in the source, in degrees (0 when unknown). */
    private static int rotationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int degrees = rotation == null ? 0 : Integer.parseInt(rotation.trim());
            return degrees == 90 || degrees == 180 || degrees == 270 ? degrees : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Releasing a retriever that never opened the file can throw; nothing to free then.
            }
        }
    }
}
