/*
 * Plays a video file stored on the phone in a playback layout created in code, and lets the user
 * pause, resume or replay it. start packs the camera name and the file path into the intent,
 * parseIntent rejects a path that is not an existing file, and initView builds the screen and
 * starts playing at once. Every control goes through window(), the play window of the layout's
 * current canvas.
 */
package com.zalnozo.cam.app.ui.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.TsSdklibs.play.Prc0912PlayBackLayout;
import com.TsSdklibs.play.VideoCanvas;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.io.File;

import app.ui.binding.VideoPlaybackBinding;
import player.PlayWindow;

/**
 * Plays a video of the album (a recording of the live view), titled with its camera's name. The
 * menu button pauses and resumes it, the full-screen button turns the screen.
 */
public class Prc0912VideoPlayActivity extends Prc0912WithBackActivity {
    static final String EXTRA_CAMERA = "cameraName";
    static final String EXTRA_PATH = "filePath";

    VideoPlaybackBinding views;
    Prc0912PlayBackLayout playLayout;
    String cameraName;
    String path;

    /**
     * Launches this screen; the camera name becomes the title and is also passed to the player
     * with the file.
     */
    public static void start(Context context, String cameraName, String filePath) {
        context.startActivity(new Intent(context, Prc0912VideoPlayActivity.class)
                .putExtra(EXTRA_CAMERA, cameraName).putExtra(EXTRA_PATH, filePath));
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912ac_video_playback;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        cameraName = intent.getStringExtra(EXTRA_CAMERA);
        path = intent.getStringExtra(EXTRA_PATH);
        // A null path, or one that does not name an existing regular file, is reported with a
        // toast and rejected.
        if (path == null || !new File(path).isFile()) {
            showToast(R.string.video_file_missing);
            return false;
        }
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The binding is attached to the root of the inflated layout, which is the first child of
        // the content frame.
        views = VideoPlaybackBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        views.titleText.setText(cameraName);
        views.tabLayout.setVisibility(View.GONE);
        // The icon starts as pause because playback begins right below.
        views.menuImage.setImageResource(android.R.drawable.ic_media_pause);
        views.menuImage.setOnClickListener(v -> togglePause());
        views.fullScreenButton.setOnClickListener(v -> toggleFullScreen());
        playLayout = new Prc0912PlayBackLayout(this);
        views.contentLayout.addView(playLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        playLayout.playLocalFile(path, cameraName);
        // Only a failure right after the start call is reported here; later failures show no
        // toast.
        if (window().getState() == PlayWindow.STATE_FAILED) showToast(R.string.video_cannot_play);
    }

    PlayWindow window() {
        VideoCanvas canvas = playLayout.getCurrentVideoCanvas();
        return canvas.playWindow;
    }

    void togglePause() {
        PlayWindow w = window();
        // A finished file cannot be resumed, so it is played again from the beginning, and any
        // other state that is not playing is resumed.
        if (w.getState() == PlayWindow.STATE_PLAYING) {
            w.pause();
        } else if (w.getState() == PlayWindow.STATE_ENDED) {
            w.playFile(path, cameraName);
        } else {
            w.resume();
        }
        // The icon follows the resulting state: pause while playing, play in every other case,
        // such as after a pause or a failed restart.
        views.menuImage.setImageResource(w.getState() == PlayWindow.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onPause() {
        // Playback is paused when the screen goes into the background, and only the menu button
        // resumes it.
        window().pause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The title bar is hidden in landscape to leave more room for the picture.
        views.titleLayout.setVisibility(land ? View.GONE : View.VISIBLE);
        if (land) {
            onLandscape();
        } else {
            onPortrait();
        }
    }
}
