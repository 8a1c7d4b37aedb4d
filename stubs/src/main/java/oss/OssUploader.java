package oss;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import api.ApiCallbacks;

/**
 * Stand-in for the cloud's object-storage upload client. The store is kept in this process, under
 * the app's files dir (cloud/oss/<bucket>/<key>); the end point is only named in the returned URL,
 * never contacted.
 */
public class OssUploader {
    private static File root;
    private static String endPoint;

    public static synchronized void init(Context context, String platformId, String endPoint) {
        OssUploader.root = new File(context.getApplicationContext().getFilesDir(), "cloud/oss");
        OssUploader.endPoint = endPoint;
    }

    /** Stores the file under bucket/objectKey off the calling thread; onSuccess gets its URL, onFailure false. */
    public static void upload(String bucket, String objectKey, String localPath, ApiCallbacks.ResultCallback<String, Boolean> callback) {
        final File store;
        final String base;
        synchronized (OssUploader.class) {
            store = root;
            base = endPoint;
        }
        Thread thread = new Thread(() -> {
            File source = new File(localPath);
            if (store == null || bucket == null || bucket.isEmpty() || !source.isFile()) {
                callback.onFailure(false);
                return;
            }
            try {
                File target = new File(new File(store, bucket), objectKey);
                target.getParentFile().mkdirs();
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                callback.onFailure(false);
                return;
            }
            callback.onSuccess(base + "/" + bucket + "/" + objectKey);
        }, "OssUploader");
        thread.setDaemon(true);
        thread.start();
    }
}
