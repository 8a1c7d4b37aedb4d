package player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;
import com.TsSdklibs.play.Prc0912PlayNode;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import device.DeviceClient;
import device.StandInCamera;

/**
 * Stand-in for the vendor player SDK's play window: one video session (live view of a camera,
 * play-back of its SD-card recordings by time, a cloud recording, or a local recording file).
 * There is no video: the picture is a plain placeholder frame, a solid colour with the node's name
 * and the session's state. Snapshots are PNG files of that frame, recordings MP4 files of its JPEG
 * frames (Mp4Frames), one frame a second. Talk, PTZ and calls go to the stand-in camera.
 */
public class PlayWindow {
    public interface OnLoadProgressListener {
        /** progress 100 = the video is shown; -1 = it failed. */
        void onLoadProgress(PlayWindow window, int progress);
    }

    public interface OnStateChangedListener {
        void onStateChanged(PlayWindow window);
    }

    public static final int STATE_IDLE = 0, STATE_CONNECTING = 1, STATE_PLAYING = 2, STATE_PAUSED = 3,
            STATE_FAILED = 4, STATE_NO_FILE = 5, STATE_ENDED = 6;
    public static final int MODE_LIVE = 0, MODE_PLAYBACK = 1, MODE_CLOUD = 2, MODE_FILE = 3;
    /** Answers of call(). */
    public static final int CALL_ANSWERED = 1, CALL_BUSY = 108, CALL_FAILED = -1;
    public static final int FRAME_WIDTH = 640, FRAME_HEIGHT = 360;
    private static final int CONNECT_MS = 200, TICK_MS = 1000;
    private static final int[] COLORS = {0xFF3949AB, 0xFF00897B, 0xFF8E24AA, 0xFF6D4C41, 0xFF1E88E5, 0xFF43A047, 0xFFF4511E, 0xFF546E7A};
    private static final String[] STREAMS = {"Main stream", "Sub stream", "Third stream"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private Prc0912PlayNode node;
    private String title = "";
    private int mode = MODE_LIVE, state = STATE_IDLE, stream, speed = 1;
    private boolean sound, talking, inCall;
    private long start, end, position;
    private List<TVideoFile> files = new ArrayList<>();
    private Mp4Frames.Reader reader;
    private int frameIndex;
    private Bitmap frameBitmap;
    private Mp4Frames.Writer recorder;
    private String recordPath;
    private String ptzLine = "";
    private OnLoadProgressListener progressListener;
    private OnStateChangedListener stateListener;
    private Runnable hangUpListener;

    public void setOnLoadProgressListener(OnLoadProgressListener listener) {
        progressListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    /** Told when the device ends a call (see call()). */
    public void setOnHangUpListener(Runnable listener) {
        hangUpListener = listener;
    }

    /** Live view of the node's camera in stream 0 (main), 1 (sub) or 2. */
    public void playLive(Prc0912PlayNode node, int stream) {
        open(node, MODE_LIVE);
        this.stream = stream;
        connect();
    }

    /** Play-back of the node's SD-card recordings from start to end; STATE_NO_FILE when there are none. */
    public void playBack(Prc0912PlayNode node, TDateTime start, TDateTime end, int stream) {
        open(node, MODE_PLAYBACK);
        this.stream = stream;
        this.start = DateTimes.toMillis(start);
        this.end = DateTimes.toMillis(end);
        connect();
    }

    /** A cloud recording of the node (null for one of another account's devices) from start to end, in ms. */
    public void playCloud(Prc0912PlayNode node, String title, long start, long end) {
        open(node, MODE_CLOUD);
        this.title = title;
        this.start = start;
        this.end = end;
        connect();
    }

    /** A recording file this SDK wrote; STATE_FAILED when it cannot be read. */
    public void playFile(String path, String title) {
        open(null, MODE_FILE);
        this.title = title;
        try {
            reader = new Mp4Frames.Reader(new File(path));
            showFileFrame(0);
            setState(STATE_PLAYING, 100);
            handler.postDelayed(tick, reader.durations.get(0));
        } catch (IOException e) {
            setState(STATE_FAILED, -1);
        }
    }

    /** Ends the session: recording and talk stop, the window shows nothing. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        stopRecord();
        stopTalk();
        if (inCall) hangUp();
        setState(STATE_IDLE, 0);
    }

    public void pause() {
        if (state != STATE_PLAYING) return;
        handler.removeCallbacks(tick);
        setState(STATE_PAUSED, 100);
    }

    public void resume() {
        if (state != STATE_PAUSED) return;
        setState(STATE_PLAYING, 100);
        handler.postDelayed(tick, TICK_MS);
    }

    /** Starts the last session again after stop(). */
    public void restart() {
        if (mode == MODE_FILE || node == null && mode != MODE_CLOUD) return;
        connect();
    }

    public void setStream(int stream) {
        if (stream == this.stream) return;
        this.stream = stream;
        if (mode == MODE_LIVE && state != STATE_IDLE) connect();
    }

    public int getStream() {
        return stream;
    }

    public void setSound(boolean on) {
        sound = on;
        changed();
    }

    public boolean isSoundOn() {
        return sound;
    }

    /** Opens the talk channel to the camera (live view only). */
    public boolean startTalk() {
        if (mode != MODE_LIVE || state != STATE_PLAYING || !StandInCamera.setLive(node.getConnParams(), "talk", 1)) return false;
        talking = true;
        changed();
        return true;
    }

    public void stopTalk() {
        if (!talking) return;
        talking = false;
        StandInCamera.setLive(node.getConnParams(), "talk", 0);
        changed();
    }

    public boolean isTalking() {
        return talking;
    }

    /** A PTZ command to the camera (see StandInCamera.ptz); false when it is not live or the camera refuses. */
    public boolean ptz(String cmd, int step) {
        if (mode != MODE_LIVE || state != STATE_PLAYING) return false;
        boolean done = StandInCamera.ptz(node.getConnParams(), cmd, step);
        JSONObject live = StandInCamera.liveState(node.getConnParams());
        if (live != null) {
            JSONObject p = live.optJSONObject("ptz");
            ptzLine = String.format(Locale.ROOT, "pan %d° tilt %d° zoom %dx", p.optInt("pan"), p.optInt("tilt"), p.optInt("zoom"));
        }
        changed();
        return done;
    }

    /** True when the camera holds preset number no. */
    public boolean isPresetSet(int no) {
        JSONObject live = node == null ? null : StandInCamera.liveState(node.getConnParams());
        return live != null && live.optJSONObject("presets").has(String.valueOf(no));
    }

    /**
     * The camera's lamp: mode 0 off, 1 on, 2 automatic, and its on-time in seconds (at least 10);
     * -1 keeps a value. Returns the on-time it then has, -1 when the camera does not answer.
     */
    public int setLight(int mode, int seconds) {
        JSONObject live = node == null ? null : StandInCamera.liveState(node.getConnParams());
        if (live == null) return -1;
        JSONObject light = live.optJSONObject("light");
        try {
            if (mode >= 0) light.put("mode", mode);
            if (seconds >= 0) light.put("time", Math.max(10, seconds));
        } catch (org.json.JSONException e) {
            return -1;
        }
        return StandInCamera.setLive(node.getConnParams(), "light", light) ? light.optInt("time") : -1;
    }

    /** Calls the camera from this live view: CALL_ANSWERED, CALL_BUSY when it is in another call, CALL_FAILED. */
    public int call() {
        JSONObject live = mode == MODE_LIVE && state == STATE_PLAYING ? StandInCamera.liveState(node.getConnParams()) : null;
        if (live == null) return CALL_FAILED;
        if (live.optInt("call") == 1) return CALL_BUSY;
        StandInCamera.setLive(node.getConnParams(), "call", 1);
        inCall = true;
        return CALL_ANSWERED;
    }

    public void hangUp() {
        if (!inCall) return;
        inCall = false;
        StandInCamera.setLive(node.getConnParams(), "call", 0);
    }

    /** Writes the frame shown as a PNG file; false when no picture is shown. */
    public boolean snapshot(String path) {
        if (!hasPicture()) return false;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts recording the frames shown into an MP4 file; false when no picture is shown. */
    public boolean startRecord(String path) {
        if (recorder != null || !hasPicture()) return false;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            recorder = new Mp4Frames.Writer(file, FRAME_WIDTH, FRAME_HEIGHT);
            recordPath = path;
            recordFrame();
        } catch (IOException e) {
            recorder = null;
            return false;
        }
        changed();
        return true;
    }

    /** Ends the recording; its path, or null when none was made. */
    public String stopRecord() {
        if (recorder == null) return null;
        String path = recordPath;
        try {
            recorder.close();
        } catch (IOException e) {
            path = null;
        }
        recorder = null;
        recordPath = null;
        changed();
        return path;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Play-back speed, 1 to 8 times. */
    public void setSpeed(int speed) {
        this.speed = Math.max(1, Math.min(8, speed));
        changed();
    }

    public int getSpeed() {
        return speed;
    }

    public Prc0912PlayNode getNode() {
        return node;
    }

    public String getTitle() {
        return title;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }

    /** The recordings a play-back found. */
    public List<TVideoFile> getFiles() {
        return files;
    }

    /** The time shown in a play-back, ms. */
    public long getPosition() {
        return position;
    }

    /** Draws the frame shown into a w x h area. */
    public void drawFrame(Canvas canvas, int w, int h) {
        if (frameBitmap != null) {
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, w, h), null);
            return;
        }
        canvas.drawColor(state == STATE_FAILED || state == STATE_IDLE ? 0xFF303030 : color());
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(h / 9f);
        canvas.drawText(title, w / 2f, h / 2f, p);
        p.setTextSize(h / 16f);
        canvas.drawText(status(), w / 2f, h / 2f + h / 8f, p);
        if (!ptzLine.isEmpty()) canvas.drawText(ptzLine, w / 2f, h / 2f + h / 4.5f, p);
        p.setTextAlign(Paint.Align.LEFT);
        String marks = (recorder != null ? "● REC  " : "") + (talking ? "TALK  " : "") + (sound ? "SOUND" : "");
        canvas.drawText(marks, h / 20f, h / 10f, p);
    }

    /** The line under the name: what the window is doing. */
    public String status() {
        switch (state) {
            case STATE_CONNECTING: return "Connecting…";
            case STATE_FAILED: return mode == MODE_FILE ? "Cannot play this file" : "Cannot connect";
            case STATE_NO_FILE: return "No recordings";
            case STATE_ENDED: return "End of recordings";
            case STATE_IDLE: return "Stopped";
            default:
        }
        String s;
        if (mode == MODE_LIVE) {
            s = "Live · " + STREAMS[Math.max(0, Math.min(2, stream))];
        } else {
            s = (mode == MODE_CLOUD ? "Cloud " : "Playback ")
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(position))
                    + (speed > 1 ? " ×" + speed : "");
        }
        return state == STATE_PAUSED ? s + " · Paused" : s;
    }

    private void open(Prc0912PlayNode node, int mode) {
        stop();
        this.node = node;
        this.mode = mode;
        title = node == null ? "" : node.getName();
        files = new ArrayList<>();
        reader = null;
        frameBitmap = null;
        ptzLine = "";
    }

    private void connect() {
        handler.removeCallbacksAndMessages(null);
        setState(STATE_CONNECTING, 10);
        handler.postDelayed(() -> {
            if (progressListener != null) progressListener.onLoadProgress(this, 50);
        }, CONNECT_MS / 2);
        handler.postDelayed(this::connected, CONNECT_MS);
    }

    private void connected() {
        if (mode == MODE_CLOUD) {
            position = start;
        } else if (node == null || StandInCamera.liveState(node.getConnParams()) == null) {
            setState(STATE_FAILED, -1);
            return;
        } else if (mode == MODE_PLAYBACK) {
            List<TVideoFile> found = new DeviceClient().searchRecFile(node.getConnParams(), node.getDev_ch_no(),
                    DateTimes.of(start), DateTimes.of(end), -1);
            files = found == null ? new ArrayList<>() : found;
            if (files.isEmpty()) {
                setState(STATE_NO_FILE, 100);
                return;
            }
            position = Math.max(start, DateTimes.toMillis(files.get(0).startTime));
        }
        setState(STATE_PLAYING, 100);
        handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        if (state != STATE_PLAYING) return;
        if (recorder != null) recordFrame();
        if (inCall) {
            JSONObject live = StandInCamera.liveState(node.getConnParams());
            if (live == null || live.optInt("call") == 0) {
                inCall = false;
                if (hangUpListener != null) hangUpListener.run();
            }
        }
        if (mode == MODE_PLAYBACK || mode == MODE_CLOUD) {
            position = next(position + (long) TICK_MS * speed);
            if (position < 0) {
                stopRecord();
                setState(STATE_ENDED, 100);
                return;
            }
        } else if (mode == MODE_FILE) {
            if (frameIndex + 1 >= reader.frames.size()) {
                setState(STATE_ENDED, 100);
                return;
            }
            showFileFrame(frameIndex + 1);
            handler.postDelayed(tick, reader.durations.get(frameIndex));
            changed();
            return;
        }
        changed();
        handler.postDelayed(tick, TICK_MS);
    }

    /** The play-back time t, moved into the next recording when it falls between two; -1 past the end. */
    private long next(long t) {
        if (t > end) return -1;
        if (mode == MODE_CLOUD) return t;
        for (TVideoFile f : files) {
            long fs = DateTimes.toMillis(f.startTime), fe = DateTimes.toMillis(f.endTime);
            if (t < fs) return fs <= end ? fs : -1;
            if (t <= fe) return t;
        }
        return -1;
    }

    private void showFileFrame(int index) {
        frameIndex = index;
        byte[] jpeg = reader.frames.get(index);
        frameBitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private boolean hasPicture() {
        return state == STATE_PLAYING || state == STATE_PAUSED;
    }

    private Bitmap frame() {
        Bitmap b = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(b), FRAME_WIDTH, FRAME_HEIGHT);
        return b;
    }

    private void recordFrame() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame().compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        try {
            recorder.addFrame(jpeg.toByteArray(), TICK_MS);
        } catch (IOException e) {
            stopRecord();
        }
    }

    private int color() {
        String key = node != null ? node.getNodeId() + node.getName() : title;
        return COLORS[Math.abs((key == null ? "" : key).hashCode() % COLORS.length)];
    }

    private void setState(int state, int progress) {
        this.state = state;
        changed();
        if (progressListener != null) progressListener.onLoadProgress(this, progress);
    }

    private void changed() {
        if (stateListener != null) stateListener.onStateChanged(this);
    }
}
