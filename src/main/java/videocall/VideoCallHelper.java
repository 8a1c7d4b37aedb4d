package videocall;

import android.app.Activity;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.Player.Source.MediaTalkInfo;

import player.PlayWindow;

/**
 * Two-way video with the device shown in a play window: calls it, then sends the phone's voice
 * (talk) and camera picture (shown in the preview) while the call lasts.
 */
public class VideoCallHelper {
    /** type: 1 the device answered, 108 it is busy, -1 it could not be called. */
    public interface OnCallStateListener {
        boolean onCallState(MediaTalkInfo info, int type);
    }

    private final Activity activity;
    private final PlayWindow playWindow;
    private final PreviewView previewView;
    private MediaTalkInfo talkInfo;
    private boolean cameraOn;
    private boolean frontCamera = true;
    private boolean calling;

    public VideoCallHelper(Activity activity, PlayWindow playWindow, PreviewView previewView) {
        this.activity = activity;
        this.playWindow = playWindow;
        this.previewView = previewView;
    }

    /** Calls the device; the answer goes to the listener on the UI thread. */
    public void call(OnCallStateListener listener) {
        activity.runOnUiThread(() -> {
            int type = playWindow.call();
            calling = type == PlayWindow.CALL_ANSWERED;
            if (listener != null) listener.onCallState(calling ? new MediaTalkInfo() : null, type);
        });
    }

    public void setTalkInfo(MediaTalkInfo info) {
        talkInfo = info;
    }

    /** Shows the phone camera's picture, which goes to the device. */
    public void openCamera() {
        if (talkInfo == null) return;
        cameraOn = true;
        previewView.setVisibility(View.VISIBLE);
    }

    public void openTalk() {
        if (talkInfo != null) playWindow.startTalk();
    }

    /** Talk on or off; true when it is on afterwards. */
    public boolean toggleTalk() {
        if (playWindow.isTalking()) {
            playWindow.stopTalk();
        } else {
            openTalk();
        }
        return playWindow.isTalking();
    }

    /** Camera on or off; true when it is on afterwards. */
    public boolean toggleCamera() {
        if (cameraOn) {
            cameraOn = false;
            previewView.setVisibility(View.INVISIBLE);
        } else {
            openCamera();
        }
        return cameraOn;
    }

    /** Front or back lens. */
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    /** Ends the call: talk and camera off, the device is told. */
    public void stop() {
        playWindow.stopTalk();
        cameraOn = false;
        previewView.setVisibility(View.INVISIBLE);
        if (calling) playWindow.hangUp();
        calling = false;
        talkInfo = null;
    }
}
