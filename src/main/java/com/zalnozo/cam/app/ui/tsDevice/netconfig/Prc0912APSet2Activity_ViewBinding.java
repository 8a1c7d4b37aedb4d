/*
 * Looks up the hotspot screen's views in a source view, stores the Wi-Fi text view on the
 * activity, and wraps each button's click in ButterKnife's DebouncingOnClickListener. The
 * one-argument constructor uses the activity window's decor view as the source. unbind undoes all
 * of this and may run only once per binding.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the hotspot screen: the current Wi-Fi line, and the scan and Wi-Fi settings buttons, which
 * both call onViewClicked.
 */
public class Prc0912APSet2Activity_ViewBinding implements Unbinder {
    private Prc0912APSet2Activity target;
    private View qrCodeView;
    private View setWifiView;

    @UiThread
    public Prc0912APSet2Activity_ViewBinding(Prc0912APSet2Activity target) {
        // The whole window is searched, so the ids must exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912APSet2Activity_ViewBinding(final Prc0912APSet2Activity target, View source) {
        this.target = target;
        // The findRequired calls throw when an id is missing; the quoted text names the field or
        // method in that error.
        target.currentWifiText = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_current_wifi, "field 'currentWifiText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.prc0912_bt_qrcode, "method 'onViewClicked'");
        // The button views are kept only so unbind can detach their listeners.
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_bt_set_wifi, "method 'onViewClicked'");
        setWifiView = view;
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
        Prc0912APSet2Activity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.currentWifiText = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        setWifiView.setOnClickListener(null);
        setWifiView = null;
    }
}
