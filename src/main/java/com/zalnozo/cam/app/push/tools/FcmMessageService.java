/*
 * Receives Firebase Cloud Messaging pushes and turns them into Android notifications.
 * onMessageReceived copies the data payload into a Prc0912AlarmMessage. When the push also has a
 * notification part, it hands the message to handleAlarmMessage, which calls sendNotification; a
 * push with only a notification part goes straight to sendNotification. sendNotification advances
 * the shared static notificationId and creates the shared notifier. showNotification then builds
 * the notification on the "alarm_message" channel with a custom view. With an image URL, the
 * picture is fetched on a background thread and the notification is posted through the static
 * handler; otherwise it is posted at once. New tokens are stored in PushConfig.token.
 */
package com.zalnozo.cam.app.push.tools;

import logging.AppLog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912LaunchActivity;

import androidx.annotation.NonNull;

import config.PushConfig;

import utils.ServerSettings;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import event.DevListChangedEvent;

import config.AppConfig;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

public class FcmMessageService extends FirebaseMessagingService {

    public static final String TAG = "MessageService";
    /**
     * Created by sendNotification from the first context it receives. showNotification needs it
     * already set, so notifications are posted through sendNotification.
     */
    public static NotificationManagerCompat notifier;
    /**
     * Id of the most recent notification, shared by all callers. sendNotification keeps it in
     * 1..19, so a newer alarm replaces a still-visible notification that has the same id.
     */
    public static int notificationId = 0;
    /**
     * Brings the image update and the posting back from the download thread to the handler's
     * thread.
     */
    public static Handler handler = new Handler();
    public int counter = 0;
    /**
     * The service itself, passed as the Context for notifications built in handleAlarmMessage and
     * onMessageReceived.
     */
    public Context context = this;

    /**
     * Vibrates once for milliSeconds using the system vibrator service.
     */
    public static void vibrate(Context context, long milliSeconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milliSeconds);
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Downloads and decodes an image. Returns null when the URL is null or empty, when
     * ServerSettings.downloadEnabled is false, when the data cannot be decoded, or when any
     * exception occurs; in that last case the stack trace is printed. It blocks on the network, so
     * showNotification calls it from a background thread.
     */
    public static Bitmap loadBitmap(String url) {

        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            return bitmap;
        }
        if (!ServerSettings.downloadEnabled) {
            return bitmap;
        } else {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // If the connection is not made within 6 seconds, the call ends in the catch and
                // returns null.
                conn.setConnectTimeout(6000);
                conn.setDoInput(true);
                // Asks the server for an uncompressed body, so the stream holds the raw image
                // bytes.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.setUseCaches(false);
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success and failure alike, so the connection is released on both
                // paths.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return bitmap;
        }

    }

    /**
     * 此处应调用声音，震动及消息通知
     */
    public static void showNotification(Context c, String title, String Message, String imageUrl, String time) {
        // Builds the notification for one alarm with the title, the cleaned message and a tap
        // action. It then posts it under notificationId, either at once or after the picture
        // download.
        AppLog.log(TAG, "title: " + title + "   message: " + Message + " time:" + time);

        // A null Message (no body text) shows as empty. Tapping the notification opens
        // the launch activity.
        Intent mainIntent = new Intent(c, Prc0912LaunchActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(c, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
        RingtoneManager.getActualDefaultRingtoneUri(c, RingtoneManager.TYPE_RINGTONE);
        String channelId = "alarm_message";
        NotificationCompat.Builder builder = null;

        // From Android O on, notifications need a channel. Creating a channel that already exists
        // does not change its sound or vibration, so a later change to AppConfig.alarmSound does
        // not reach an existing "alarm_message" channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Alarm", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300});

            channel.enableLights(true);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // A null sound leaves the channel silent when AppConfig.alarmSound is off.
            channel.setSound(AppConfig.alarmSound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null, att);
            if (notifier != null) {
                notifier.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(c, channelId);
        } else {
            // Before Android O there are no channels, so the builder takes only the context.
            builder = new NotificationCompat.Builder(c);
        }

        RemoteViews remoteViews;
        // The first layout is used when there is an image URL, and the picture is later set into
        // prc0912_iv_img. The second layout is used when there is no URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            remoteViews = new RemoteViews(c.getPackageName(), R.layout.lay_prc0912notification);
        } else {
            remoteViews = new RemoteViews(c.getPackageName(), R.layout.lay_prc0912notification1);

        }

        remoteViews.setImageViewResource(R.id.prc0912_icon, R.drawable.ic_prc0912my_icon);
        remoteViews.setTextViewText(R.id.prc0912_title, title);
        // Full-width punctuation is changed to its ASCII form, so "【门】：有人！" becomes "[门]:有人!". The
        // same text goes to the custom view and to setContentText.
        Message = (Message == null ? "" : Message).replaceAll("【", "[");
        Message = Message.replaceAll("：", ":");
        Message = Message.replaceAll("，", ",");
        Message = Message.replaceAll("。", ".");
        Message = Message.replaceAll("】", "]");
        Message = Message.replaceAll("！", "!");
        remoteViews.setTextViewText(R.id.content, Message);


        // High priority lets the notification appear as a heads-up before Android O, where channel
        // importance does not apply.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // setContent makes remoteViews the collapsed view of the notification.
        builder
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_prc0912my_icon)
                .setContentText(Message)
                .setContentIntent(contentIntent).setColor(ContextCompat.getColor(c, R.color.color_prc0912_colorPrimary1))
                .setContent(remoteViews);

        if (!TextUtils.isEmpty(imageUrl)) {
            final RemoteViews finalRemoteViews = remoteViews;
            final NotificationCompat.Builder finalBuilder = builder;
            // The id is captured now because notificationId may already have advanced for a newer
            // alarm by the time the download ends.
            final int id = notificationId;
            Thread thread = new Thread() {
                @Override
                public void run() {

                    // Network access is not allowed on the main thread, so the download runs here
                    // and may wait up to the connect timeout.
                    final Bitmap bitmap = loadBitmap(imageUrl);

                    { // posted with or without the picture: a failed download does not lose the alarm
                        // The view update and the posting go back through the shared handler. With
                        // an image URL, this is the only place the notification is posted, under
                        // the id of its own alarm.
                        getHandler().post(
                                () -> {
                                    if (bitmap != null) finalRemoteViews.setImageViewBitmap(R.id.prc0912_iv_img, bitmap);
                                    notifier.notify(id, finalBuilder.build());
                                }

                        );
                    }
                    super.run();
                }
            };

            thread.start();
        } else {
            // Without an image, the notification is posted at once on the calling thread.
            notifier.notify(notificationId, builder.build());
        }
    }

    /**
     * 通知IDを進めて、通知を表示する。
     */
    public static void sendNotification(Context context, String title, String alert, String imageUrl, String time) {
        // The id advances before showing, so ids run 1, 2, … 19. On the next call the value
        // becomes 20 and is reset to 1, replacing any notification still shown under id 1.
        notificationId++;
        if (notificationId == 20) {
            notificationId = 1;
        }
        // The notifier is created once, from the first context passed, and reused by every later
        // call.
        if (notifier == null) {
            notifier = NotificationManagerCompat.from(context);
        }
        showNotification(context, title, alert, imageUrl, time);
    }

    /**
     * Shows the alarm with the camera name as title and the notification body as text, and passes
     * on the small image URL and the alarm time.
     */
    public void handleAlarmMessage(Prc0912AlarmMessage alarmMessage) {
        int alarmEvent = alarmMessage.AlarmEvent;
        String cameraName = alarmMessage.CameraName;
        String body = alarmMessage.body;
        sendNotification(context, cameraName, body, alarmMessage.AlarmSmallImg, alarmMessage.AlarmTime);
        // Read after sendNotification so it holds the id this alarm was just given, for example 5
        // when the previous alarm had 4.
        alarmMessage.notificationId = notificationId;
        if (alarmEvent == Prc0912AlarmMessage.EVENT_CALL) {
            // A device calls: the device list opens the call prompt once it has loaded the
            // devices (at once when it is showing, else after the next start).
            Prc0912LaunchActivity.alarmMessage = alarmMessage;
            EventBus.getDefault().post(new DevListChangedEvent());
        }
    }

    /**
     * Sends a broadcast with the custom MODIFYSCREEN action to any receiver registered for it.
     */
    public void sendModifyScreenBroadcast() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MODIFYSCREEN");
        sendBroadcast(intent);
    }

    /**
     * Sends a broadcast with the custom PLAY action to any receiver registered for it.
     */
    public void sendPlayBroadcast() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PLAY");
        sendBroadcast(intent);
    }

    /**
     * Any exception here is caught and only its message is logged, so that push shows no
     * notification.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        AppLog.log(TAG, "RemoteMessage onMessageReceived ");
        try {
            Map data = remoteMessage.getData();
            // A push with a data payload is treated as an alarm; without one, only its
            // notification part is shown.
            if (data.size() > 0)
            {
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    AppLog.log(TAG, "message key: " + key + "   value: " + (String) data.get(key));
                }
                Prc0912AlarmMessage alarmMessage = new Prc0912AlarmMessage();

                alarmMessage.DevUmid = (String) data.get("DevUmid");
                alarmMessage.CameraId = (String) data.get("CameraId");
                alarmMessage.CameraName = (String) data.get("CameraName");
                alarmMessage.AlarmId = (String) data.get("AlarmId");
                // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                // value, which ends in the outer catch before any notification is shown.
                alarmMessage.AlarmEvent = Integer.parseInt((String) data.get("AlarmEvent"));
                alarmMessage.AlarmTime = (String) data.get("AlarmTime");
                alarmMessage.DevChNo = Integer.parseInt((String) data.get("DevChNo"));
                alarmMessage.AlarmSmallImg = (String) data.get("AlarmSmallImg");


                RemoteMessage.Notification notification = remoteMessage.getNotification();
                // With a data payload, the alarm is shown only when the push also has a
                // notification part, whose title and body fill the message.
                if (notification != null) {
                    AppLog.log(TAG, "Notification getBody: " + notification.getBody());
                    alarmMessage.title = notification.getTitle();
                    alarmMessage.body = notification.getBody();
                    handleAlarmMessage(alarmMessage);
                }

                AppLog.log(TAG, "Message Data Body: " + alarmMessage.toString());
            } else {
                AppLog.log(TAG, " remoteMessage.getData()=null");
                if (remoteMessage.getNotification() != null) {
                    String title = remoteMessage.getNotification().getTitle();
                    String body = remoteMessage.getNotification().getBody();
                    AppLog.log(TAG, "getTitle(): " + title);
                    // An empty image URL means the notification is posted at once, with no
                    // download.
                    sendNotification(context, title, body, "", "");
                }
            }
            String from = remoteMessage.getFrom();
            if (from != null) {
                AppLog.log(TAG, "From: " + from);
            }
        } catch (Exception ex) {
            AppLog.log(TAG, "" + ex.getMessage());
        }
    }

    /**
     * Stores each new registration token in PushConfig.token, replacing the previous one, and logs
     * only that a token arrived.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        AppLog.log(TAG, "Token ID received");

        PushConfig.token = s;

    }

}
