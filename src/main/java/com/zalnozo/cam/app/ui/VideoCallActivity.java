/*
 * Runs a one-to-one video call screen for the single play node passed in the launching intent.
 * startCall shows that node alone in the play layout, and observeProgress listens for its load
 * progress. At 100 a VideoCallHelper is created and starts the call; its state callbacks are
 * posted to the UI thread and handled in handleCallState. The back key, back button, hang-up
 * button and the layout's hang-up request all go through hangUp. onDestroy stops any helper still
 * running.
 */
package com.zalnozo.cam.app.ui;

import logging.AppLog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.Player.Source.MediaTalkInfo;
import com.TsSdklibs.play.Prc0912PlayLayout;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.VideoCanvas;
import com.zalnozo.cam.R;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import player.PlayWindow;
import videocall.VideoCallHelper;

/**
 * 视频通话自定义界面
 */
public class VideoCallActivity extends Prc0912WithBackActivity {


    public Prc0912PlayLayout playLayout;
    public TextView titleView;

    public ImageButton openTalkButton;
    public ImageButton openCameraButton;
    public ImageButton switchCameraButton;
    public ImageButton openSoundButton;

    public Prc0912PlayNode playNode;

    /**
     * Null until the stream reports 100 percent; every use checks for null except handleCallState,
     * which runs only from this helper's own callback.
     */
    public VideoCallHelper callHelper;
    public PreviewView previewView;

    public static void launch(Context context, Prc0912PlayNode playNode) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("playNode", playNode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_call;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("playNode");
        if (playNode != null) {
            startCall(playNode);
        }
        // Replaces the finish-only listener set by the base class, so the back button stops the
        // call before closing.
        findViewById(R.id.prc0912_back_btn).setOnClickListener(view -> onBackClicked(view));
    }

    public void hangUp() {
        if (callHelper != null) {
            callHelper.stop();
            // With a helper, finishing waits one second (1 * 1000 ms) after stop; without one, the
            // screen closes at once.
            titleView.postDelayed(this::finish, 1 * 1000);
        } else {
            finish();
        }
    }

    public void startCall(Prc0912PlayNode playNode) {
        if (titleView != null) {
            titleView.setText(playNode.getName());
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playLayout.setVideoCallHangUpListener(this::onHangUpRequested);
        playLayout.setKeepScreenOn(true);
        //设置单独显示窗口
        List<Prc0912PlayNode> playNodeList = new ArrayList<>();
        playNodeList.add(playNode);
        // A one-item list at index 0 with one window per page shows only this node.
        playLayout.setupPlayNodes(this, playNodeList, 0, AppConfig.PLAY_TYPE);
        playLayout.setOnePageNum(1);
        // This toggles rather than sets, so the resulting sound state depends on the layout's
        // previous state.
        playLayout.toggleSound();
        // Called after setupPlayNodes so the current canvas it reads belongs to this node.
        observeProgress();
    }

    public final void onHangUpRequested() {
        // runOnUiThread makes hangUp run on the UI thread whichever thread the layout calls from.
        runOnUiThread(this::hangUp);
    }

    public final void onBackClicked(View view) {
        hangUp();
    }

    public final void handleCallState(int type, MediaTalkInfo info) {
        // Any type other than answered or busy is ignored.
        if (type == PlayWindow.CALL_ANSWERED) {
            // 对方已接听
            previewView.setVisibility(View.VISIBLE);
            callHelper.setTalkInfo(info);
            callHelper.openCamera();
            callHelper.openTalk();

        } else if (type == PlayWindow.CALL_BUSY) {
            // 对方忙
            new AlertDialog.Builder(this).setCancelable(false).setTitle("").setMessage(R.string.call_busy).setPositiveButton(R.string.confirmprc0912_, new HangUpDialogListener(this)).show();
        }
    }

    /**
     * 呼叫状态
     */
    public final boolean postCallState(MediaTalkInfo info, int type) {
        if (playLayout != null) {
            // post moves handling onto the UI thread; if playLayout is already null the state is
            // dropped, and true is returned either way.
            playLayout.post(() -> {
                handleCallState(type, info);
            });
        }

        return true;
    }


    public final void onProgress(VideoCanvas videoCanvas, PlayWindow playWindow, int progress) {
        AppLog.debug("LoadProgeress", "progress=" + progress);
        // The helper is created only at exactly 100, and again each time 100 is reported (the
        // previous one is stopped first); until then the call buttons do nothing and hang-up
        // finishes at once.
        if (progress == 100) {
            if (callHelper != null) callHelper.stop();
            callHelper = new VideoCallHelper(this, videoCanvas.playWindow, previewView);
            callHelper.call((info, type) -> postCallState(info, type));
        }
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    public void onDestroy() {
        // Stops a helper still running when the activity ends without hangUp, e.g. after the busy
        // dialog.
        if (callHelper != null) callHelper.stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Playback is paused before the base pause and, in onResume, resumed before the base
        // resume.
        playLayout.pausePlay(true, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        playLayout.resumePlay();
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOpenTalk:
                if (callHelper != null) {
                    // toggleTalk returns the new state, which picks the icon; the _h icons mark
                    // the off state.
                    boolean on = callHelper.toggleTalk();
                    if (on) {
                        openTalkButton.setImageResource(R.drawable.ic_call_talk);
                    } else {
                        openTalkButton.setImageResource(R.drawable.ic_call_talk_h);
                    }
                }
                break;

            case R.id.btnOpenCamera:
                if (callHelper != null) {

                    if (callHelper.toggleCamera()) {
                        openCameraButton.setImageResource(R.drawable.ic_prc0912_call_camera);
                    } else {
                        openCameraButton.setImageResource(R.drawable.ic_prc0912call_camera_h);
                    }
                }

                break;

            case R.id.btnSwitchCamera:
                if (callHelper != null) {
                    callHelper.switchCamera();
                }
                break;

            case R.id.btnOpenSound:
                // The icon follows isSoundOn, read after the toggle, rather than a local flag.
                playLayout.toggleSound();
                if (playLayout.isSoundOn()) {
                    openSoundButton.setImageResource(R.drawable.ic_call_sound);
                } else {
                    openSoundButton.setImageResource(R.drawable.ic_call_sound_h);
                }

                break;

            case R.id.btnHangup:
                hangUp();
                break;
        }
    }


    public void observeProgress() {
        VideoCanvas videoCanvas = playLayout.getCurrentVideoCanvas();
        if (videoCanvas != null) {
            PlayWindow playWindow = videoCanvas.playWindow;
            if (playWindow != null) {
                // If the canvas or its window is missing, no listener is set, so no helper is ever
                // created and the call never starts.
                playWindow.setOnLoadProgressListener((window, progress) -> onProgress(videoCanvas, window, progress));
            }

        }

    }


}
