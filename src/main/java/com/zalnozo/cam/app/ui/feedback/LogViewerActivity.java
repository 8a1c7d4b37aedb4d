/*
 * Shows a device's log live while saving it to a file, then offers the file for sharing. onCreate
 * reads the name, MAC and ip extras, builds a main-thread Handler and starts a capture thread that
 * connects with the MAC extra. Each non-empty line read is written to a file under logDir and
 * posted as message 1, which the Handler appends to the text view before scrolling to the bottom.
 * Stop clears isLogging, which ends the thread's loop, and shares the file once its path is set;
 * onDestroy clears the flag as well.
 */
package com.zalnozo.cam.app.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import androidx.annotation.NonNull;

import device.DeviceClient;
import utils.AppInfo;
import util.AppUtils;
import util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogViewerActivity extends Prc0912WithBackActivity {


    /**
     * Read by the capture thread's loop and written on the UI thread, hence volatile.
     */
    public volatile boolean isLogging = true;
    public Handler logHandler;
    /**
     * Written by the capture thread only once the file name passes its check; null until then.
     */
    public String logFilePath;
    public String versionName;
    public TextView logTextView;
    public Button stopButton;


    /**
     * devName also becomes the log file's name prefix and macAddress is what the capture connects
     * with; the ip is only displayed.
     */
    public static void launch(Context context, String devName, String macAddress, String ip) {
        Intent intent = new Intent(context, LogViewerActivity.class);
        intent.putExtra("devName", devName);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("sIpaddr_1", ip);
        context.startActivity(intent);
    }

    /**
     * Runs off the UI thread; the Handler is its only path to the views.
     */
    private void captureLog(String devName, String macAddress) {
        new Thread() {
            @Override
            public void run() {
                DeviceClient client = new DeviceClient();
                client.init();
                // A failed connect skips the file and goes straight to release.
                if (client.connect(macAddress)) {
                    FileOutputStream fos = null;
                    try {
                        String lineSeparator = System.lineSeparator();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
                        String fileName = devName +"_"+ sdf.format(new Date()) + ".txt";
                        File logFile = new File(AppInfo.logDir + fileName);
                        // getName keeps only the last path part, so a devName holding a separator
                        // fails this check: "cam/1" gives "1_<timestamp>.txt", which differs from
                        // "cam/1_<timestamp>.txt", and the capture ends with no file.
                        if (!fileName.equals(logFile.getName())) {
                            throw new IOException("Invalid log file name: " + fileName);
                        }
                        // Stays null until here; Stop before this point does not call
                        // shareLogFile.
                        logFilePath = logFile.getPath();
                        fos = new FileOutputStream(logFilePath);
                        // Polls readLog back to back, with no pause, until isLogging is cleared.
                        while (isLogging) {
                            String log = client.readLog();
                            if (!TextUtils.isEmpty(log)) {
                                String writeStr = log + lineSeparator;
                                fos.write(writeStr.getBytes());
                                // obtainMessage takes a pooled Message with what 1 and the line as
                                // obj, which matches the Handler's check.
                                final Message message = logHandler.obtainMessage(1, writeStr);
                                // 通知主线程更新UI
                                logHandler.sendMessage(message);
                            }
                        }
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) try { fos.close(); } catch (IOException ignored) { }
                    }
                }
                // Runs after the loop ends, after an IOException, or after a failed connect.
                client.release();
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_viewer;
    }

    public final void onStopClick(View view){
        stopLogging();
    }

    /**
     * Each call opens a new chooser, so pressing Stop again after the path is set offers the file
     * again.
     */
    public final void shareLogFile(String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(LogViewerActivity.this, getPackageName() + ".FileProvider", new File(filePath));
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The wildcard type opens the chooser to any app that accepts a stream, not only mail
        // apps.
        shareIntent.setType("*/*");
        // 邮件主题
        String subject = "FEEDBACK From " + getString(R.string.app_nameprc0912_) + " Android-" + versionName;
        String[] recipients = new String[]{"support@feedback.example", "support2@feedback.example"};
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "feedback：");
        shareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        startActivity(Intent.createChooser(shareIntent, "请选择邮件应用"));
    }

    public final void startCapture(String devName, String macAddress) {
        // Set here, not on the capture thread, so a Stop while the connect is pending holds.
        isLogging = true;
        captureLog(devName, macAddress);
    }


    public final void stopLogging() {
        // The capture loop sees this after its current readLog call returns.
        isLogging = false;
        // 在停止记录后，分享日志文件
        if (logFilePath != null) shareLogFile(logFilePath);
    }

    @SuppressLint({"SetTextI18n", "HandlerLeak"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        try {
            versionName = AppUtils.getVersionName(this);
            Logger.debug("versionName:"+versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logTextView = findViewById(R.id.log_text_view);
        stopButton = findViewById(R.id.stop_log_button);

        ImageView gifImage = findViewById(R.id.img_gif);
        Glide.with(this).asGif().load(R.drawable.ic_prc0912_loading).into(gifImage);
        findViewById(R.id.id__back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String devName = intent.getStringExtra("devName");
        String macAddress = intent.getStringExtra("macAddress");
        String ip = intent.getStringExtra("sIpaddr_1");
        ((TextView)findViewById(R.id.id__et1)).setText(devName);
        ((TextView)findViewById(R.id.id__et2)).setText(ip);
        stopButton.setOnClickListener(v -> onStopClick(v));
        // 初始化Handler
        logHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // 处理消息，这里方法在主线程中被调用
                if (msg.what == 1) {
                    String writeStr = (String) msg.obj;
                    logTextView.append(writeStr);
                    // Each line already ends with the line separator, so this adds a blank line
                    // after every entry.
                    logTextView.append("\n");
                    // 自动滚动到最底部
                    ScrollView scrollView = findViewById(R.id.log_scrollView);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        };
        // Runs last, after the Handler and the views it relies on exist.
        startCapture(devName, macAddress);
    }

    @Override
    protected void onDestroy() {
        // Leaving without Stop ends the capture too, so its thread closes the file and the device.
        isLogging = false;
        super.onDestroy();
    }

}
