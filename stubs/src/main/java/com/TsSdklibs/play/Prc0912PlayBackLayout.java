package com.TsSdklibs.play;

import android.content.Context;
import android.util.AttributeSet;

import com.Player.Source.TDateTime;

import java.util.Collections;
import java.util.List;

import player.PlayWindow;

/**
 * Stand-in for the vendor player SDK's play-back player: the windows of Prc0912PlayLayout, each
 * playing a node's SD-card recordings by time, a cloud recording or a local recording file, with
 * play-back speed and digital zoom.
 */
public class Prc0912PlayBackLayout extends Prc0912PlayLayout {
    private TDateTime start, end;
    private int stream;
    private float zoom = 1f;

    public Prc0912PlayBackLayout(Context context) {
        super(context);
    }

    public Prc0912PlayBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One window per node, each playing its recordings from start to end in stream 0 (main) or 1 (sub). */
    public void playBack(List<Prc0912PlayNode> nodes, TDateTime start, TDateTime end, int stream) {
        this.start = start;
        this.end = end;
        this.stream = stream;
        setup(nodes);
        setOnePageNum(nodes.size() > 1 ? 4 : 1);
    }

    /** One window showing a cloud recording of node from start to end (ms). */
    public void playCloud(Prc0912PlayNode node, String title, long startMs, long endMs) {
        setup(Collections.singletonList(node));
        getCurrentVideoCanvas().playWindow.playCloud(node, title, startMs, endMs);
        setOnePageNum(1);
    }

    /** One window playing a recording file. */
    public void playLocalFile(String path, String title) {
        setup(Collections.singletonList(null));
        getCurrentVideoCanvas().playWindow.playFile(path, title);
        setOnePageNum(1);
    }

    /** Play-back speed of every window, 1 to 8 times. */
    public void setSpeed(int speed) {
        for (VideoCanvas c : canvases) c.playWindow.setSpeed(speed);
    }

    public int getSpeed() {
        return canvases.isEmpty() ? 1 : canvases.get(0).playWindow.getSpeed();
    }

    /** Digital zoom of the picture, 1 to 4 times. */
    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, Math.min(4f, zoom));
        for (VideoCanvas c : canvases) c.setZoom(this.zoom);
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    protected void startWindow(int i) {
        PlayWindow w = canvases.get(i).playWindow;
        if (start != null && nodes.get(i) != null && w.getNode() == null) {
            w.playBack(nodes.get(i), start, end, stream);
        } else {
            w.restart();
        }
        canvases.get(i).setZoom(zoom);
    }
}
