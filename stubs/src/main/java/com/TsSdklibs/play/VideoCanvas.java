package com.TsSdklibs.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import player.PlayWindow;

/**
 * Stand-in for the vendor player SDK's video canvas: the view of one play window inside a
 * Prc0912PlayLayout. It draws the window's placeholder frame, scaled by the digital zoom, and a
 * frame around the selected window.
 */
public class VideoCanvas extends View {
    public final PlayWindow playWindow = new PlayWindow();
    private boolean selected;
    private float zoom = 1f;

    public VideoCanvas(Context context) {
        super(context);
    }

    void setWindowSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    void setZoom(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        playWindow.drawFrame(canvas, getWidth(), getHeight());
        canvas.restore();
        if (selected) {
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(4);
            p.setColor(Color.YELLOW);
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, p);
        }
    }
}
