/*
 * Binds AcRtmpSettings' views and click handling to a layout root. The constructor looks up each
 * required view by id and assigns the switch, the address field and the three labels to the
 * activity's fields. It then gives the switch, the slot-number, channel and stream rows and the
 * save button a debouncing click listener that forwards to onViewClicked. unbind reverses this by
 * clearing the activity's view fields and every listener, and it may run only once.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcRtmpSettings_ViewBinding implements Unbinder {
    public AcRtmpSettings target;
    public View viewStream;
    public View viewSave;
    public View viewNum;
    public View viewChannel;
    public View viewRtmpEnable;

    @UiThread
    public AcRtmpSettings_ViewBinding(AcRtmpSettings target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcRtmpSettings_ViewBinding(final AcRtmpSettings target, View source) {
        this.target = target;

        View view;
        // Utils uses the description string in the error it raises when the view is missing or of
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.scRtmpEnable, "field 'scRtmpEnable' and method 'onViewClicked'");
        target.scRtmpEnable = Utils.castView(view, R.id.scRtmpEnable, "field 'scRtmpEnable'", SwitchCompat.class);
        // Kept so unbind can remove the listener.
        viewRtmpEnable = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself on the main thread, so a quick double tap on save forwards one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tv_serial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tv_serial'", TextView.class);
        target.tv_stream = Utils.findRequiredViewAsType(source, R.id.tv_stream, "field 'tv_stream'", TextView.class);
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.prc0912_ll_num, "method 'onViewClicked'");
        viewNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_channel, "method 'onViewClicked'");
        viewChannel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_stream, "method 'onViewClicked'");
        viewStream = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AcRtmpSettings target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scRtmpEnable = null;
        target.etAddress = null;
        target.tv_serial = null;
        target.tv_stream = null;
        target.tv_channel = null;

        viewRtmpEnable.setOnClickListener(null);
        viewRtmpEnable = null;
        viewNum.setOnClickListener(null);
        viewNum = null;
        viewChannel.setOnClickListener(null);
        viewChannel = null;
        viewStream.setOnClickListener(null);
        viewStream = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
