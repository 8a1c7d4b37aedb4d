package com.TsSdklibs.play;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import player.PlayWindow;

/**
 * Stand-in for the vendor player SDK's multi-window live player: one VideoCanvas (play window)
 * per node, shown onePageNum (1, 4 or 9) to a page in a grid. Tap selects a window, double tap
 * switches between one and four windows, a sideways fling turns the page. The windows of the page
 * shown play; the others stop. Sound follows the selected window.
 */
public class Prc0912PlayLayout extends ViewGroup {
    public interface VideoCallHangUpListener {
        void onHangUp();
    }

    /** The selected window changed, or its state did. */
    public interface OnWindowChangedListener {
        void onWindowChanged(VideoCanvas canvas);
    }

    protected final List<VideoCanvas> canvases = new ArrayList<>();
    protected final List<Prc0912PlayNode> nodes = new ArrayList<>();
    private int onePageNum = 1;
    private int page;
    private int current;
    private boolean soundOn;
    private OnWindowChangedListener windowListener;
    private VideoCallHangUpListener hangUpListener;
    private final GestureDetector gestures;

    public Prc0912PlayLayout(Context context) {
        this(context, null);
    }

    public Prc0912PlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int i = windowAt(e.getX(), e.getY());
                if (i >= 0) setCurrentIndex(i);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setOnePageNum(onePageNum == 1 ? 4 : 1);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                return vx < 0 ? nextPage() : previousPage();
            }
        });
    }

    /** One window per node; the page holding startIndex plays, with that window selected. playType 0 = live. */
    public void setupPlayNodes(Activity activity, List<Prc0912PlayNode> nodes, int startIndex, int playType) {
        setup(nodes);
        current = Math.max(0, Math.min(startIndex, canvases.size() - 1));
        page = current / onePageNum;
        showPage();
    }

    protected void setup(List<Prc0912PlayNode> list) {
        for (VideoCanvas c : canvases) c.playWindow.stop();
        canvases.clear();
        nodes.clear();
        removeAllViews();
        nodes.addAll(list);
        for (Prc0912PlayNode ignored : list) {
            final VideoCanvas canvas = new VideoCanvas(getContext());
            canvas.playWindow.setOnStateChangedListener(w -> {
                canvas.postInvalidate();
                if (canvas == getCurrentVideoCanvas() && windowListener != null) windowListener.onWindowChanged(canvas);
            });
            canvas.playWindow.setOnHangUpListener(() -> {
                if (hangUpListener != null) hangUpListener.onHangUp();
            });
            canvases.add(canvas);
            addView(canvas);
        }
    }

    /** Windows per page: 1, 4 or 9. */
    public void setOnePageNum(int num) {
        onePageNum = num <= 1 ? 1 : num <= 4 ? 4 : 9;
        page = current / onePageNum;
        showPage();
    }

    public int getOnePageNum() {
        return onePageNum;
    }

    public int getWindowCount() {
        return canvases.size();
    }

    public int getPageCount() {
        return Math.max(1, (canvases.size() + onePageNum - 1) / onePageNum);
    }

    public int getPage() {
        return page;
    }

    public boolean nextPage() {
        return setPage(page + 1);
    }

    public boolean previousPage() {
        return setPage(page - 1);
    }

    /** Shows page p (its first window selected); false when there is no such page. */
    public boolean setPage(int p) {
        if (p < 0 || p >= getPageCount() || p == page) return false;
        page = p;
        current = Math.min(p * onePageNum, canvases.size() - 1);
        showPage();
        return true;
    }

    public VideoCanvas getCurrentVideoCanvas() {
        return canvases.isEmpty() ? null : canvases.get(current);
    }

    public int getCurrentIndex() {
        return current;
    }

    public List<VideoCanvas> getVideoCanvases() {
        return new ArrayList<>(canvases);
    }

    public void setCurrentIndex(int index) {
        if (index < 0 || index >= canvases.size()) return;
        current = index;
        if (index / onePageNum != page) {
            page = index / onePageNum;
            showPage();
        } else {
            applySelection();
        }
    }

    public void setOnWindowChangedListener(OnWindowChangedListener listener) {
        windowListener = listener;
    }

    public void setVideoCallHangUpListener(VideoCallHangUpListener listener) {
        hangUpListener = listener;
    }

    /** Sound of the selected window on or off. */
    public void toggleSound() {
        soundOn = !soundOn;
        applySelection();
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    /** Pauses the windows from index from on; stop also ends their sessions (resumePlay starts them again). */
    public void pausePlay(boolean stop, int from) {
        for (int i = Math.max(0, from); i < canvases.size(); i++) {
            if (stop) {
                canvases.get(i).playWindow.stop();
            } else {
                canvases.get(i).playWindow.pause();
            }
        }
    }

    public void resumePlay() {
        for (int i = 0; i < canvases.size(); i++) {
            PlayWindow w = canvases.get(i).playWindow;
            if (i / onePageNum != page) continue;
            if (w.getState() == PlayWindow.STATE_IDLE) {
                startWindow(i);
            } else {
                w.resume();
            }
        }
    }

    /** Starts window i's session; the play-back layout plays by time instead. */
    protected void startWindow(int i) {
        PlayWindow w = canvases.get(i).playWindow;
        if (w.getNode() != null) {
            w.restart();
        } else {
            w.playLive(nodes.get(i), onePageNum == 1 ? 0 : 1);
        }
    }

    private void showPage() {
        for (int i = 0; i < canvases.size(); i++) {
            PlayWindow w = canvases.get(i).playWindow;
            boolean shown = i / onePageNum == page;
            canvases.get(i).setVisibility(shown ? VISIBLE : GONE);
            if (!shown) {
                w.stop();
            } else if (w.getState() == PlayWindow.STATE_IDLE) {
                startWindow(i);
            }
        }
        applySelection();
        requestLayout();
    }

    private void applySelection() {
        for (int i = 0; i < canvases.size(); i++) {
            canvases.get(i).setWindowSelected(i == current && onePageNum > 1);
            canvases.get(i).playWindow.setSound(i == current && soundOn);
        }
        if (windowListener != null && getCurrentVideoCanvas() != null) windowListener.onWindowChanged(getCurrentVideoCanvas());
    }

    private int windowAt(float x, float y) {
        for (int i = 0; i < canvases.size(); i++) {
            View c = canvases.get(i);
            if (c.getVisibility() == VISIBLE && x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec), size = MeasureSpec.getSize(heightMeasureSpec);
        int h = mode == MeasureSpec.EXACTLY ? size : mode == MeasureSpec.AT_MOST ? Math.min(size, w * 9 / 16) : w * 9 / 16;
        int cols = cols();
        for (VideoCanvas c : canvases) {
            c.measure(MeasureSpec.makeMeasureSpec(w / cols, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h / cols, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = cols();
        int cw = (r - l) / cols, ch = (b - t) / cols;
        for (int i = 0; i < canvases.size(); i++) {
            int slot = i - page * onePageNum;
            if (slot < 0 || slot >= onePageNum) continue;
            int x = slot % cols * cw, y = slot / cols * ch;
            canvases.get(i).layout(x, y, x + cw, y + ch);
        }
    }

    private int cols() {
        return onePageNum == 1 ? 1 : onePageNum == 4 ? 2 : 3;
    }
}
