/*
 * Shows an incoming video-call prompt for one alarm message and lets the user answer or hang up.
 * The message arrives as a serializable "message" extra, both on creation and when an already-open
 * instance receives a new intent. Each arrival sets the camera name as the title and restarts the
 * timers in scheduleAutoDismiss. Answering asks for camera and microphone permission, then looks
 * up the camera's play node and hands it to VideoCallActivity. Hanging up sends a JSON command to
 * the device and closes the screen. Both timers are posted on the title view, so they need that
 * view to be bound.
 */
package com.zalnozo.cam.app.ui;

import logging.AppLog;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.web.response.UserInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.push.tools.Prc0912AlarmMessage;

import sdk.AppController;

import permission.PermissionCallback;

import utils.PlayNodeFinder;

import java.util.List;

import org.json.JSONObject;

public class VideoCallNotificationActivity extends Prc0912WithBackActivity {
    public TextView tvTitle;

    public Prc0912MyApplication application;
    /**
     * Request code handed to checkPermissions for the answer button's camera and microphone
     * request.
     */
    public static final int DEFAULT_REQUEST_CODE = 1;
    public Prc0912AlarmMessage alarmMessage;
    public NotificationManager notificationManager;

    public static void start(Context context){
        Intent intent = new Intent(context,VideoCallNotificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Kept in a field so the same instance can be removed before reposting and again in onDestroy.
     * removeCallbacks matches by instance, so a new lambda each time could not be cancelled.
     */
    public Runnable autoDismissRunnable = () -> {
        finishIfActive();
    };

    public final void finishIfActive() {
        if (!isFinishing()) finish();
    }

    /**
     * Returns early once the activity is finishing, so a delayed call that arrives after answer or
     * hang-up leaves the notification alone.
     */
    public final void cancelNotification(int notificationId) {
        if (isFinishing()) return;
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_call_notification;
    }

    @Override
    public void initData() {
        super.initData();
	}

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        application = (Prc0912MyApplication) getApplicationContext();
        Intent intent = getIntent();
        // When the extra is absent, alarmMessage stays null. The title keeps its layout text,
        // hang-up sends nothing and answer does nothing, but the 60-second close timer still
        // starts.
        alarmMessage = (Prc0912AlarmMessage) intent.getSerializableExtra("message");
        if (alarmMessage != null) {
            tvTitle.setText(alarmMessage.CameraName);
        }

        scheduleAutoDismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The binding's unbind sets tvTitle to null, so this guard avoids a crash if that has
        // already happened. Removing the pending runnable stops it calling finish after
        // destruction.
        if (tvTitle != null) {
            tvTitle.removeCallbacks(autoDismissRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the current message, so a second call while this screen is open retargets both
        // buttons to the new device and restarts the timers.
        alarmMessage = (Prc0912AlarmMessage) intent.getSerializableExtra("message");
        if (alarmMessage != null) {
            tvTitle.setText(alarmMessage.CameraName);
        }
        scheduleAutoDismiss();
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btnAnswer) {
            // When checkPermissions returns true, the call opens at once. Otherwise the result
            // arrives later through this callback, where only a grant opens the call.
            if (checkPermissions(R.string.video_call_permissions, DEFAULT_REQUEST_CODE, new PermissionCallback() {
                @Override
                public void onRationaleDismissed() {
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    Toast.makeText(VideoCallNotificationActivity.this.getActivity(), R.string.video_call_permissions, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    openVideoCall();
                }

                @Override
                public void onPermissionsNeverAskAgain(int requestCode, List<String> perms) {
                    showPermissionDialog(R.string.permissions_prc0912_denied, R.string.permission_prc0912_content, 2);
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                openVideoCall();
            }
        } else if (i == R.id.btnHangup) {
            if(alarmMessage != null) {
                //send hang up command
                UserInfo userInfo = UserInfo.getUserInfo(getActivity());
                String fullname = "";
                // Local-mode users and users without a full name send an empty name, which
                // JSONObject.quote turns into "" in the payload. A name such as Ann "B" is escaped
                // to "Ann \"B\"".
                if (userInfo != null && !userInfo.isLocalMode() && !TextUtils.isEmpty(userInfo.getFullName())) {
                    fullname = userInfo.getFullName();
                } else {
                    fullname = "";
                }
                String jsonCallCommand = "{\"cmd\":4,\"op\": 2,\"param\":{\"ch_no\":1,\"user\":" + JSONObject.quote(fullname) + "}}";
                AppLog.log("SendTransDataToDevice",jsonCallCommand);
                AppController.getInstance().sendTransData(alarmMessage.DevUmid,102,jsonCallCommand);
            }
            // Closes whether or not a command was sent.
            finish();
        }
    }

    public void openVideoCall() {
        if (alarmMessage == null) {
            return;
        }
        // If no node matches the camera id, the screen stays open until a button or the 60-second
        // timer closes it.
        Prc0912PlayNode playNode = PlayNodeFinder.find(application.getCurrentUser(), alarmMessage.CameraId);
        if(alarmMessage != null && playNode != null) {
            VideoCallActivity.launch(this, playNode);
            finish();
        }
    }

    // 3s后删去通知栏的通知；1分钟后若用户没有操作,则关闭video call通知页面。
    public void scheduleAutoDismiss() {
        // A notificationId of 0 is treated as no notification, so no cancel is scheduled.
        if (alarmMessage != null && alarmMessage.notificationId != 0) {
            int notificationId = alarmMessage.notificationId;
            tvTitle.postDelayed(() -> cancelNotification(notificationId), 3000);
        }

        View root = tvTitle;
        if (root != null) {
            // Removing before posting makes a repeated arrival restart the 60-second window
            // instead of stacking several finish calls.
            root.removeCallbacks(autoDismissRunnable);
            root.postDelayed(autoDismissRunnable, 60_000);
        }
    }

}
