// Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility (AWS SDK for Android,
// aws-android-sdk-s3). This is a plain stand-in, not Amazon's code: no request goes to S3.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploads and downloads S3 objects. Here a local folder stands for each bucket: an object lives in
 * {@code <root>/<bucket>/<key>}, where the root is {@code <app files dir>/s3} unless the system
 * property {@value #STANDIN_DIR_PROPERTY} names another folder. Each transfer copies the file in
 * chunks on a background thread; its {@link TransferObserver} reports the bytes really copied, then
 * COMPLETED, or the IOException and FAILED (a download of a missing object fails). The S3 client's
 * credentials are kept by the client and never checked.
 */
public class TransferUtility {

    /** System property naming the folder that holds one sub-folder per bucket. */
    public static final String STANDIN_DIR_PROPERTY = "s3.standin.dir";

    private static final int CHUNK_SIZE = 64 * 1024;

    /**
     * Ids start at 1 in each process, and records live only in memory, while the SDK keeps its
     * transfer records in a database.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);
    /** Transfers still running, by id; only their observers are kept, so cancels can reach them. */
    private static final Map<Integer, TransferObserver> running = new ConcurrentHashMap<>();
    /** Ids of ended transfers whose record has not been deleted yet. */
    private static final Set<Integer> ended = ConcurrentHashMap.newKeySet();
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TransferUtility-standin");
        thread.setDaemon(true);
        return thread;
    });

    /** Kept with its credentials; nothing is ever sent with it. */
    private final AmazonS3 s3;
    private final Context appContext;

    public TransferUtility(AmazonS3 s3, Context context) {
        this.s3 = s3;
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        return upload(bucket, key, file, new ObjectMetadata());
    }

    /** Throws IllegalArgumentException when {@code file} is null, a folder or missing, as the SDK does. */
    public TransferObserver upload(final String bucket, final String key, final File file, ObjectMetadata metadata) {
        if (file == null || file.isDirectory() || !file.exists()) {
            throw new IllegalArgumentException("Invalid file: " + file);
        }
        // The metadata argument is ignored here, while the SDK stores it with the uploaded object.
        final TransferObserver observer = newTransfer(file.length());
        executor.execute(() -> {
            observer.changeState(TransferState.IN_PROGRESS);
            File part = null;
            try {
                File target = objectFile(bucket, key);
                part = new File(target.getParentFile(), "." + target.getName() + ".part-" + observer.getId());
                if (copy(file, part, observer)) {
                    moveInto(part, target);
                    end(observer, TransferState.COMPLETED, null);
                } else {
                    end(observer, TransferState.CANCELED, null);
                }
            } catch (Exception e) {
                deleteQuietly(part);
                end(observer, TransferState.FAILED, e);
            }
        });
        return observer;
    }

    public TransferObserver download(final String bucket, final String key, final File file) {
        if (file == null) {
            throw new IllegalArgumentException("Invalid file: null");
        }
        final TransferObserver observer = newTransfer(0);
        executor.execute(() -> {
            observer.changeState(TransferState.IN_PROGRESS);
            File part = null;
            try {
                File source = objectFile(bucket, key);
                if (!source.isFile()) {
                    // The SDK reports a missing key as an AmazonS3Exception from S3; here it is a
                    // FileNotFoundException, and the transfer still ends FAILED.
                    throw new FileNotFoundException("The specified key does not exist: bucket \"" + bucket
                            + "\", key \"" + key + "\" (" + source + ")");
                }
                observer.setBytesTotal(source.length());
                File parent = file.getAbsoluteFile().getParentFile();
                part = new File(parent, "." + file.getName() + ".part-" + observer.getId());
                if (copy(source, part, observer)) {
                    moveInto(part, file);
                    end(observer, TransferState.COMPLETED, null);
                } else {
                    end(observer, TransferState.CANCELED, null);
                }
            } catch (Exception e) {
                deleteQuietly(part);
                end(observer, TransferState.FAILED, e);
            }
        });
        return observer;
    }

    /**
     * Forgets the transfer with this id, cancelling it first if it is still running.
     * Returns false when there is no such transfer.
     */
    public boolean deleteTransferRecord(int id) {
        TransferObserver observer = running.remove(id);
        if (observer == null) {
            return ended.remove(id);
        }
        observer.cancelRequested = true;
        return true;
    }

    /** Where the stand-in keeps {@code key} of {@code bucket} (for tests and tools). */
    public static File objectFile(Context context, String bucket, String key) throws IOException {
        if (bucket == null || bucket.isEmpty() || bucket.equals(".") || bucket.equals("..")
                || bucket.contains("/") || bucket.contains("\\")) {
            throw new IllegalArgumentException("Invalid bucket name: " + bucket);
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Invalid key: " + key);
        }
        String rootPath = System.getProperty(STANDIN_DIR_PROPERTY);
        File root = rootPath != null && !rootPath.isEmpty()
                ? new File(rootPath)
                : new File(context.getFilesDir(), "s3");
        File bucketDir = new File(root, bucket).getCanonicalFile();
        File object = new File(bucketDir, key).getCanonicalFile();
        if (!object.getPath().startsWith(bucketDir.getPath() + File.separator)) {
            throw new IOException("Key \"" + key + "\" lies outside bucket \"" + bucket + "\"");
        }
        return object;
    }

    private File objectFile(String bucket, String key) throws IOException {
        return objectFile(appContext, bucket, key);
    }

    private static TransferObserver newTransfer(long bytesTotal) {
        TransferObserver observer = new TransferObserver(nextId.getAndIncrement(), bytesTotal);
        running.put(observer.getId(), observer);
        return observer;
    }

    private static void end(TransferObserver observer, TransferState finalState, Exception failure) {
        if (running.remove(observer.getId()) != null) {
            ended.add(observer.getId());
        }
        observer.finish(finalState, failure);
    }

    /**
     * Copies {@code from} into {@code to} in chunks, reporting the bytes copied after each one.
     * Returns false, having removed {@code to}, when a cancel was asked for.
     */
    private static boolean copy(File from, File to, TransferObserver observer) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't create folder " + parent);
        }
        long copied = 0;
        byte[] buffer = new byte[CHUNK_SIZE];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (observer.cancelRequested) {
                    break;
                }
                out.write(buffer, 0, read);
                copied += read;
                observer.progress(copied);
            }
        }
        if (observer.cancelRequested) {
            deleteQuietly(to);
            return false;
        }
        return true;
    }

    private static void moveInto(File part, File target) throws IOException {
        if (part.renameTo(target)) {
            return;
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("Can't replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("Can't move " + part + " to " + target);
        }
    }

    private static void deleteQuietly(File file) {
        if (file != null && file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /** Builds a TransferUtility; both the context and the S3 client are required, as in the SDK. */
    public static class Builder {

        private Context context;
        private AmazonS3 s3;

        Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder s3Client(AmazonS3 s3) {
            this.s3 = s3;
            return this;
        }

        public TransferUtility build() {
            if (s3 == null) {
                throw new IllegalArgumentException("AmazonS3 client is required: set it with .s3Client(client)");
            }
            if (context == null) {
                throw new IllegalArgumentException("Context is required: set it with .context(applicationContext)");
            }
            return new TransferUtility(s3, context);
        }
    }
}
