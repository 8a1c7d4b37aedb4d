package util;

import android.os.Handler;
import android.util.Log;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiCallbacks;
import device.DeviceClient;
import logging.AppLog;

/**
 * Runs slow work (device commands, file work) off the UI thread, and holds the app's shared
 * Gson.
 */
public class BackgroundTasks {

    private static final AtomicInteger threadCount = new AtomicInteger();

    // Device commands block for up to the connect timeout, so tasks get their own threads
    // rather than queueing behind each other; idle threads are reused.
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundTasks-" + threadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private static final Gson gson = new Gson();

    /** A task that throws is written to the app log instead of ending the process. */
    public static void execute(Runnable task) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                AppLog.warn("BackgroundTasks", "task failed: " + Log.getStackTraceString(e));
            }
        });
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Sends one camera command off the UI thread and reports on the handler's thread: onSuccess
     * with the answer, or onFailure with a message id when the camera could not be reached.
     */
    public static void callCustomFuncAsync(DeviceClient client, String connParams, byte[] json, Handler handler,
                                           ApiCallbacks.ResultCallback<DevResponse, Integer> callback) {
        execute(() -> {
            DevResponse response = client.callCustomFunc(connParams, 0x10203, json);
            handler.post(() -> {
                if (response == null || response.ret == -1) {
                    callback.onFailure(R.string.prc0912_connect_fail);
                } else {
                    callback.onSuccess(response);
                }
            });
        });
    }

    /** The app's shared camera client. */
    public static DeviceClient getDeviceClient() {
        return ((Prc0912MyApplication) AppEnv.getContext()).getDeviceClient();
    }
}
