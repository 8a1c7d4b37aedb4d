/*
 * Plays the nodes passed in the intent in a Prc0912PlayLayout and drives the selected window
 * through its controls. Nearly every action goes through window(), the PlayWindow of the selected
 * canvas, and node(), the node at the layout's current index. showWindow refreshes the title,
 * warning, buttons and stream choice when the selection changes and after sound or recording is
 * toggled. The bottom area shows one panel at a time through showPanel, which also ends a running
 * video call when another panel takes over. Talk and video call ask for permissions first. onPause
 * stops recordings, saves a list thumbnail of each playing window and pauses all playback.
 */
package com.zalnozo.cam.app.ui.play;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TsSdklibs.play.Prc0912PlayLayout;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.VideoCanvas;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912CameraSetActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ui.binding.CameraXBinding;
import app.ui.binding.PtzControlBinding;
import config.AppConfig;
import player.PlayWindow;
import util.FileUtil;
import util.MediaDirs;
import videocall.VideoCallHelper;

/**
 * Live view of one or more cameras: one window per node (four to a page for several), with talk,
 * sound, snapshot and recording into the album, stream choice, PTZ and presets, the lamp, two-way
 * video with the phone camera, the camera's settings and its playback. Landscape shows the
 * picture full screen with its own controls.
 */
public class Prc0912PlayActivity extends Prc0912WithBackActivity {
    static final String EXTRA_NODES = "nodes";
    /**
     * Request codes for the talk and the video-call permission requests.
     */
    static final int REQUEST_TALK = 20;
    static final int REQUEST_VIDEO = 21;
    /**
     * Number of preset slots. Slots are numbered 1 to PRESETS in the labels and in the PTZ
     * commands.
     */
    static final int PRESETS = 8;

    public TextView title;
    public ConstraintLayout cl_parent;
    public Prc0912PlayLayout playLayout;
    public PreviewView previewView;
    public ImageButton btnTalk;
    public ImageButton btnAudio;
    public ImageButton btnRecord;
    public ImageButton btnSnap;
    public ImageView btnSetting;
    public RecyclerView layoutMenu2;
    public View layoutPtz;
    public View layout_light_lamp;
    public View layoutTalk;
    public View layoutStream;
    public RadioGroup rg_light;
    public SeekBar seekBarLight;
    public TextView tv_light_time;
    public View title_layout;
    public View ll_menu;
    public View ib_exit_full_screen;
    public ImageButton btnRecordLand;
    public ImageButton btnAudioLand;
    public ImageButton btnTalkLand;
    public RadioButton prc0912rbMainStream;
    public RadioButton prc0912rbSubStream;
    public RadioButton prc0912quality_fhd;
    public View ll_land_control_layout1;
    public View ll_land_control_layout2;
    public RecyclerView recycler_prepoint;
    public ImageButton tv_preset_edit;
    public TextView tv_warning;
    public LinearLayout ll_talk_press_land;
    public SeekBar seekPTZ;
    public TextView tv_ptz_length;
    public RadioButton rb_stream1;
    public RadioButton rb_stream2;
    public RadioButton rb_stream3;
    public Button btn_auto_check;

    ArrayList<Prc0912PlayNode> nodes;
    PtzControlBinding ptzViews;
    CameraXBinding cameraViews;
    View landPtz;
    /**
     * Set only while a video call runs; closeVideo stops it and clears it.
     */
    VideoCallHelper callHelper;
    /**
     * In edit mode, preset taps mark slots for deletion instead of moving the camera.
     */
    boolean presetEdit;
    /**
     * Preset numbers (1-based) marked for deletion. The set is cleared on every switch of edit
     * mode.
     */
    final Set<Integer> presetsToDelete = new HashSet<>();
    private TextAdapter presetAdapter;

    /** Opens the live view of the nodes (cameras or recorder channels). */
    public static void playNodes(Activity activity, ArrayList<Prc0912PlayNode> nodes) {
        // The list goes as a Serializable extra, and parseIntent reads it back.
        activity.startActivity(new Intent(activity, Prc0912PlayActivity.class).putExtra(EXTRA_NODES, nodes));
    }

    public static void showMessage(Prc0912PlayActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_play;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean parseIntent(Intent intent) {
        nodes = (ArrayList<Prc0912PlayNode>) intent.getSerializableExtra(EXTRA_NODES);
        // A missing or empty list returns false.
        return nodes != null && !nodes.isEmpty();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ptzViews = PtzControlBinding.bind(layoutPtz);
        cameraViews = CameraXBinding.bind(findViewById(R.id.prc0912_layout_camerax));
        cameraViews.titleText.setText(R.string.play_phone_camera);
        cameraViews.backButton.setOnClickListener(v -> closeVideo());
        landPtz = findViewById(R.id.ll_land_ptz);

        // The menu grid has three columns. Its item positions are the cases handled in onMenu.
        layoutMenu2.setLayoutManager(new GridLayoutManager(this, 3));
        layoutMenu2.setAdapter(new TextAdapter(getResources().getStringArray(R.array.play_menu), this::onMenu));

        // Seek range 0 to 5 maps to PTZ step 1 to 6. Progress is ptzLength - 1, so ptzLength 3
        // sits at progress 2.
        seekPTZ.setMax(5);
        seekPTZ.setProgress(AppConfig.ptzLength - 1);
        tv_ptz_length.setText(getString(R.string.play_ptz_length, AppConfig.ptzLength));
        seekPTZ.setOnSeekBarChangeListener(new SeekListener(progress -> {
            // The step is stored and saved at once, so later ptz calls and the next launch use it.
            AppConfig.ptzLength = progress + 1;
            AppConfig.save(this);
            tv_ptz_length.setText(getString(R.string.play_ptz_length, AppConfig.ptzLength));
        }));
        // The lamp bar sends only a time; mode -1 keeps the current lamp mode.
        seekBarLight.setOnSeekBarChangeListener(new SeekListener(progress -> setLight(-1, progress)));

        playLayout.setOnWindowChangedListener(this::showWindow);
        // Several nodes get four windows a page, and a single node gets one.
        playLayout.setOnePageNum(nodes.size() > 1 ? 4 : 1);
        playLayout.setupPlayNodes(this, nodes, 0, AppConfig.PLAY_TYPE);
        playLayout.setKeepScreenOn(true);
        recycler_prepoint.setLayoutManager(new LinearLayoutManager(this));
        // The labels call window() for preset state, so the layout must be set up with its nodes
        // before this line.
        presetAdapter = new TextAdapter(presetLabels(), this::onPreset);
        recycler_prepoint.setAdapter(presetAdapter);
        // Applies the starting orientation once; later changes come through
        // onConfigurationChanged.
        applyOrientation(getResources().getConfiguration());
    }

    PlayWindow window() {
        VideoCanvas canvas = playLayout.getCurrentVideoCanvas();
        // Returns null when no canvas is selected.
        return canvas == null ? null : canvas.playWindow;
    }

    Prc0912PlayNode node() {
        // The node of the selected window, found by the layout's current index into nodes.
        return nodes.get(playLayout.getCurrentIndex());
    }

    /** Title, warning, buttons and lamp follow the selected window. */
    void showWindow(VideoCanvas canvas) {
        PlayWindow w = canvas.playWindow;
        title.setText(node().getName());
        // The warning shows only for a window in STATE_FAILED.
        boolean failed = w.getState() == PlayWindow.STATE_FAILED;
        tv_warning.setVisibility(failed ? View.VISIBLE : View.GONE);
        tv_warning.setText(R.string.play_cannot_connect);
        btnRecord.setSelected(w.isRecording());
        btnRecordLand.setSelected(w.isRecording());
        btnAudio.setSelected(w.isSoundOn());
        btnAudioLand.setSelected(w.isSoundOn());
        btnTalk.setSelected(w.isTalking());
        // The portrait and landscape stream buttons are indexed by the same stream number, 0 to 2.
        // So getStream() 1 checks both rb_stream2 and prc0912rbSubStream.
        RadioButton[] streams = {rb_stream1, rb_stream2, rb_stream3};
        RadioButton[] qualities = {prc0912rbMainStream, prc0912rbSubStream, prc0912quality_fhd};
        streams[w.getStream()].setChecked(true);
        qualities[w.getStream()].setChecked(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_btn_talk:
                // The talk button flips between the talk panel and the menu.
                showPanel(layoutTalk.getVisibility() == View.VISIBLE ? layoutMenu2 : layoutTalk);
                break;
            case R.id.prc0912_btn_audio:
                toggleSound();
                break;
            case R.id.prc0912_prc0912_btn_record:
                toggleRecord();
                break;
            case R.id.prc0912_prc0912_btn_snap:
                snapshot();
                break;
            case R.id.prc0912_btn_setting:
                // A DVR gets the device settings hub; a camera its camera settings.
                Prc0912PlayNode device = deviceNode(node());
                // deviceNode maps a recorder channel to its recorder, so settings open for the
                // whole device rather than the channel.
                if (device.isDvr()) Prc0912DvrSetActivity.launch(this, device);
                else Prc0912CameraSetActivity.launch(this, device);
                break;
            case R.id.prc0912_ib_exit_full_screen:
            case R.id.prc0912_iv_full_screen:
                toggleFullScreen();
                break;
            case R.id.tv_preset_edit:
                setPresetEdit(!presetEdit);
                break;
            case R.id.tv_preset_delete:
                // Clears every marked slot, then leaves edit mode.
                deletePresets();
                break;
            case R.id.tv_preset_cancel:
                setPresetEdit(false);
                break;
            case R.id.prc0912_rb_stream1:
                setStream(0);
                break;
            case R.id.prc0912_rb_stream2:
                setStream(1);
                break;
            case R.id.prc0912_rb_stream3:
                setStream(2);
                break;
            case R.id.prc0912_rb_light1:
                setLight(0, -1);
                break;
            case R.id.prc0912_rb_light2:
                setLight(1, -1);
                break;
            case R.id.prc0912_rb_light3:
                setLight(2, -1);
                break;
            case R.id.rb_menu_ptz:
                ptzViews.ptzMenuLayout.setVisibility(View.VISIBLE);
                ptzViews.presetMenuLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_menu_preset:
                ptzViews.ptzMenuLayout.setVisibility(View.GONE);
                ptzViews.presetMenuLayout.setVisibility(View.VISIBLE);
                // The preset tab always opens outside edit mode.
                setPresetEdit(false);
                break;
            default:
                break;
        }
    }

    public void onLandViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnprc0912record:
                toggleRecord();
                break;
            case R.id.btnprc0912snap:
                snapshot();
                break;
            case R.id.playviewprc0912cloud_sound:
                toggleSound();
                break;
            case R.id.playviewprc0912cloud_talk:
                // Landscape talk, PTZ and stream panels open and close by toggling. The quality
                // buttons below also close the stream panel, through setStream.
                toggle(ll_talk_press_land);
                break;
            case R.id.playviewprc0912cloud_ptz:
                toggle(landPtz);
                break;
            case R.id.playviewprc0912cloud_stream:
                toggle(ll_land_control_layout2);
                break;
            case R.id.prc0912quality_high:
                setStream(0);
                break;
            case R.id.prc0912quality_clear:
                setStream(1);
                break;
            case R.id.prc0912quality_fhd:
                setStream(2);
                break;
            default:
                break;
        }
    }

    public void onPtzViewClicked(View view) {
        if (view.getId() == R.id.btn_auto_check) {
            // Auto check is sent with step 0. Any other button on the PTZ panel goes back to the
            // menu.
            ptz("auto_check", 0);
        } else {
            showPanel(layoutMenu2);
        }
    }

    /** Press and hold: PTZ moves while a direction, zoom, focus or iris button is held; talk while a talk button is. */
    public boolean onPtzTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN;
        // Only press, release and cancel matter; moves are ignored. Returning false lets the view
        // go on handling the touch itself.
        if (!down && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return false;
        int id = view.getId();
        if (id == R.id.btn_talk_press || id == R.id.btn_talk_press_land) {
            if (down) {
                // Talk lasts from press to release or cancel.
                startTalk();
            } else {
                stopTalk();
            }
            return false;
        }
        String cmd = ptzCommand(id);
        // A press sends the command and the release sends stop, both with the saved step. So the
        // camera moves only while the button is held.
        if (cmd != null) ptz(down ? cmd : "stop", AppConfig.ptzLength);
        return false;
    }

    /**
     * Maps button ids to PTZ command names. Each direction has two ids, and ids without a command
     * give null, which onPtzTouch ignores.
     */
    static String ptzCommand(int id) {
        switch (id) {
            case R.id.prc0912ptz_up: case R.id.prc0912_ptz_up: return "up";
            case R.id.prc0912ptz_down: case R.id.prc0912_ptz_down: return "down";
            case R.id.prc0912ptz_left: case R.id.prc0912_ptz_left: return "left";
            case R.id.prc0912ptz_right: case R.id.prc0912_ptz_right: return "right";
            case R.id.prc0912_ptz_add_zoom: return "zoom_in";
            case R.id.prc0912_ptz_addn_zoom: return "zoom_out";
            case R.id.prc0912_ptz_add_focus: return "focus_far";
            case R.id.prc0912_ptz_addn_focus: return "focus_near";
            case R.id.prc0912_ptz_add_aperture: return "iris_open";
            case R.id.prc0912_ptz_addn_aperture: return "iris_close";
            case R.id.prc0912_ptz_center: return "center";
            default: return null;
        }
    }

    void ptz(String cmd, int step) {
        // A false from the window's ptz shows a failure toast.
        if (!window().ptz(cmd, step)) showToast(R.string.play_ptz_failed);
    }

    void toggleSound() {
        playLayout.toggleSound();
        // Re-reads the window so both sound buttons match the new state.
        showWindow(playLayout.getCurrentVideoCanvas());
    }

    void snapshot() {
        // Photos go under the photo directory, in a folder per node named by folder, with a
        // millisecond stamp as the file name.
        String path = MediaDirs.getPhotoDir() + folder(node()) + "/" + stamp() + ".png";
        showToast(window().snapshot(path) ? R.string.play_snapshot_saved : R.string.play_no_video);
    }

    void toggleRecord() {
        PlayWindow w = window();
        if (w.isRecording()) {
            // stopRecord gives non-null on success; null counts as failed.
            showToast(w.stopRecord() != null ? R.string.play_record_saved : R.string.play_record_failed);
        } else if (!w.startRecord(MediaDirs.getVideoDir() + folder(node()) + "/" + stamp() + ".mp4")) {
            showToast(R.string.play_no_video);
        }
        // Refreshes both record buttons from the window's actual state.
        showWindow(playLayout.getCurrentVideoCanvas());
    }

    void setStream(int stream) {
        window().setStream(stream);
        // Closes the landscape quality panel after any choice.
        ll_land_control_layout2.setVisibility(View.GONE);
    }

    /** Lamp mode (0 off, 1 on, 2 automatic) and on-time in seconds; -1 keeps the current one. */
    void setLight(int mode, int seconds) {
        // A negative result means the device can't be reached; any other value is shown as the
        // on-time. setLight(-1, -1) therefore only reads it.
        int time = window().setLight(mode, seconds);
        if (time < 0) {
            showToast(R.string.play_cannot_connect);
        } else {
            tv_light_time.setText(getString(R.string.play_light_time, time));
        }
    }

    void startTalk() {
        // Talk needs a playing stream; otherwise a dialog explains and no permission is asked.
        if (window().getState() != PlayWindow.STATE_PLAYING) {
            new AlertDialog.Builder(this).setMessage(R.string.play_cannot_connect)
                    .setPositiveButton(R.string.confirmprc0912_, new DismissDialogListener(this)).show();
            return;
        }
        // Talk starts only when checkPermissions returns true here. The grant callback just shows
        // a hint to press and hold again.
        if (checkPermissions(R.string.play_talk_permission, REQUEST_TALK, new permission.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                showToast(R.string.play_hold_to_talk);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                showToast(R.string.play_talk_permission);
            }
        }, Manifest.permission.RECORD_AUDIO)) {
            if (!window().startTalk()) showToast(R.string.play_cannot_connect);
            // The button follows whether talk really started.
            btnTalk.setSelected(window().isTalking());
        }
    }

    void stopTalk() {
        window().stopTalk();
        btnTalk.setSelected(false);
    }

    /** Two-way video: the phone's camera and voice go to the device while its panel is open. */
    public void onCameraPermissionGranted() {
        // CAMERA is checked again because CameraPermissionCallback reports any grant. With only
        // audio granted, nothing opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;
        // The camera panel must be shown before callHelper is set, since showPanel closes a
        // running call whenever a different panel is shown.
        showPanel(cameraViews.getRoot());
        callHelper = new VideoCallHelper(this, window(), previewView);
        // On CALL_ANSWERED the phone camera and talk open with the given talk info. Busy or any
        // other answer shows a toast and closes the panel.
        callHelper.call((info, type) -> {
            if (type == PlayWindow.CALL_ANSWERED) {
                callHelper.setTalkInfo(info);
                callHelper.openCamera();
                callHelper.openTalk();
            } else {
                showToast(type == PlayWindow.CALL_BUSY ? R.string.call_busy : R.string.play_cannot_connect);
                closeVideo();
            }
            return true;
        });
    }

    void closeVideo() {
        if (callHelper != null) callHelper.stop();
        callHelper = null;
        // callHelper is already null here, so showPanel doesn't call closeVideo again.
        showPanel(layoutMenu2);
    }

    /**
     * Positions follow the play_menu array: 0 PTZ, 1 stream, 2 lamp, 3 video call and 4 playback.
     * Any other position switches between one and four windows a page.
     */
    void onMenu(int item) {
        switch (item) {
            case 0:
                showPanel(layoutPtz);
                break;
            case 1:
                showPanel(layoutStream);
                break;
            case 2:
                showPanel(layout_light_lamp);
                // Opening the lamp panel reads the current on-time by passing -1 for both values.
                setLight(-1, -1);
                break;
            case 3:
                // With the permissions already granted, the call starts at once. Otherwise
                // CameraPermissionCallback calls onCameraPermissionGranted after a grant.
                if (checkPermissions(R.string.video_call_permissions, REQUEST_VIDEO, new CameraPermissionCallback(this),
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    onCameraPermissionGranted();
                }
                break;
            case 4:
                Calendar now = Calendar.getInstance();
                // Playback opens on today, from midnight to now.
                Prc0912PlayBackActivity.start(this, node(), PlayTimes.day(now, false), PlayTimes.of(now));
                break;
            default:
                playLayout.setOnePageNum(playLayout.getOnePageNum() == 1 ? 4 : 1);
                break;
        }
    }

    /** A preset: go to it, or store the position in it when empty; in edit mode, mark it for deletion. */
    void onPreset(int index) {
        // Adapter positions are 0-based and preset numbers 1-based, so the first row is preset 1.
        int no = index + 1;
        if (presetEdit) {
            // remove returns false when the slot wasn't marked, so each tap toggles the mark.
            if (!presetsToDelete.remove(no)) presetsToDelete.add(no);
        } else if (window().isPresetSet(no)) {
            // A stored slot is called; an empty one stores the current position.
            ptz("preset_call", no);
        } else {
            ptz("preset_set", no);
            showToast(getString(R.string.play_preset_saved, no));
        }
        // Labels are rebuilt after every tap so that marks and set or empty states show.
        presetAdapter.setItems(presetLabels());
    }

    void setPresetEdit(boolean edit) {
        presetEdit = edit;
        presetsToDelete.clear();
        // INVISIBLE keeps the space of delete and cancel, so the row doesn't shift when edit mode
        // changes.
        ptzViews.presetDeleteText.setVisibility(edit ? View.VISIBLE : View.INVISIBLE);
        ptzViews.presetCancelText.setVisibility(edit ? View.VISIBLE : View.INVISIBLE);
        presetAdapter.setItems(presetLabels());
    }

    void deletePresets() {
        for (int no : presetsToDelete) ptz("preset_clear", no);
        setPresetEdit(false);
    }

    String[] presetLabels() {
        String[] labels = new String[PRESETS];
        for (int i = 0; i < PRESETS; i++) {
            int no = i + 1;
            String label = getString(window().isPresetSet(no) ? R.string.play_preset_set : R.string.play_preset_empty, no);
            // Marked slots get a check-mark prefix, and only in edit mode.
            labels[i] = presetEdit && presetsToDelete.contains(no) ? "✓ " + label : label;
        }
        return labels;
    }

    /** Shows one bottom panel (or the menu) and hides the others. */
    void showPanel(View panel) {
        // All six panels are listed, so only the panel passed in stays visible. A view outside the
        // list hides them all.
        for (View v : new View[]{layoutMenu2, layoutPtz, layout_light_lamp, layoutTalk, layoutStream, cameraViews.getRoot()}) {
            v.setVisibility(v == panel ? View.VISIBLE : View.GONE);
        }
        // Leaving the camera panel ends any running call; showing the camera panel keeps it.
        if (panel != cameraViews.getRoot() && callHelper != null) closeVideo();
    }

    static void toggle(View v) {
        v.setVisibility(v.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The device a node belongs to: a recorder channel's recorder, else the node. */
    Prc0912PlayNode deviceNode(Prc0912PlayNode node) {
        // A non-camera node or a full camera is its own device. A channel is looked up by parent
        // id in the app's node list, and falls back to itself when no parent matches.
        if (!node.isCamera() || node.isFullCamera()) return node;
        for (Prc0912PlayNode n : ((Prc0912MyApplication) getApplication()).getNodeList()) {
            if (n.getNodeId() != null && n.getNodeId().equals(node.getParentId())) return n;
        }
        return node;
    }

    /** The album folder of a node: its name without path separators. */
    static String folder(Prc0912PlayNode node) {
        // Characters not allowed in file names become _, so "Gate/1" becomes "Gate_1". A null name
        // gives "camera".
        return node.getName() == null ? "camera" : node.getName().replaceAll("[/\\\\:*?\"<>|]", "_");
    }

    static String stamp() {
        // Locale.ROOT keeps ASCII digits, and the milliseconds part separates files made within
        // the same second.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date());
    }

    /** The device list's thumbnail of a node (see Prc0912FgDevListManager.snapFilePath). */
    static String thumbnailPath(Prc0912PlayNode node) {
        // A recorder is filed under its own node id with channel 0. A channel is filed under its
        // parent id with its channel number.
        String dir = FileUtil.getSnapshotDir() + (node.isDvr() ? node.getNodeId() : node.getParentId()) + "/";
        int ch = node.isDvr() ? 0 : node.getDev_ch_no();
        // Connection mode 2 names the file by UMID, and other modes by IP and port. For example,
        // UMID u1 on channel 3 gives u1_3.png.
        return dir + (node.getConnMode() == 2 ? node.getUmid() + "_" + ch : node.getIp() + "_" + node.getPort() + "_" + ch) + ".png";
    }

    @Override
    public void onPause() {
        for (VideoCanvas canvas : playLayout.getVideoCanvases()) {
            PlayWindow w = canvas.playWindow;
            // Recordings are closed before pausing, with a toast for each result.
            if (w.isRecording()) showToast(w.stopRecord() != null ? R.string.play_record_saved : R.string.play_record_failed);
            // Only playing windows refresh their thumbnail, so a failed window keeps its old
            // picture.
            if (w.getState() == PlayWindow.STATE_PLAYING) w.snapshot(thumbnailPath(w.getNode()));
        }
        if (callHelper != null) closeVideo();
        playLayout.pausePlay(true, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playLayout.resumePlay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lays the screen out again for the new orientation.
        applyOrientation(newConfig);
    }

    /** Landscape: the picture alone with its side controls; portrait: title, buttons and panels. */
    void applyOrientation(Configuration config) {
        boolean land = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int portrait = land ? View.GONE : View.VISIBLE;
        title_layout.setVisibility(portrait);
        ll_menu.setVisibility(portrait);
        ((View) layoutMenu2.getParent()).setVisibility(portrait);
        ib_exit_full_screen.setVisibility(land ? View.VISIBLE : View.GONE);
        ll_land_control_layout1.setVisibility(land ? View.VISIBLE : View.GONE);
        // Back in portrait, the landscape-only panels are closed so they don't come back on the
        // next rotation.
        if (!land) {
            ll_land_control_layout2.setVisibility(View.GONE);
            landPtz.setVisibility(View.GONE);
            ll_talk_press_land.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams lp = cl_parent.getLayoutParams();
        // Landscape lets the video container fill the screen; portrait sizes it to its content.
        lp.height = land ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        cl_parent.setLayoutParams(lp);
        if (land) {
            onLandscape();
        } else {
            onPortrait();
        }
    }

    /** Rows of texts; a tap reports the row's position. */
    public static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public interface OnItemClick {
            void onItemClick(int position);
        }

        private String[] items;
        private final OnItemClick click;

        public TextAdapter(String[] items, OnItemClick click) {
            this.items = items;
            this.click = click;
        }

        public void setItems(String[] items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // 12 dp of padding in pixels, so at density 2 it is 24 px.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setTextColor(Color.DKGRAY);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items[position]);
            // getAdapterPosition is read at tap time, so the position stays right after setItems
            // rebinds the rows.
            holder.itemView.setOnClickListener(v -> click.onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }

    /** Reports the position a user drags a seek bar to. */
    static class SeekListener implements SeekBar.OnSeekBarChangeListener {
        interface OnChanged {
            void onChanged(int progress);
        }

        private final OnChanged changed;

        SeekListener(OnChanged changed) {
            this.changed = changed;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are reported; setProgress calls from code are ignored.
            if (fromUser) changed.onChanged(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
