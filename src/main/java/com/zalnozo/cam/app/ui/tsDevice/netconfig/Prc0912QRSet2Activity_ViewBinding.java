/*
 * Looks up the QR image and the hint text by id and assigns them to the activity. The QR image and
 * the heard-beep button get debounced listeners that forward to onViewClicked. unbind clears the
 * fields and removes both listeners, and works only once per binding.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the QR image and the hint text. The QR image and the heard-beep button both call
 * onViewClicked.
 */
public class Prc0912QRSet2Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null and uses that to reject a second call.
     */
    public Prc0912QRSet2Activity target;

    /**
     * Raw views held only so unbind can remove their click listeners.
     */
    public View qrCodeClickView;
    public View heardBeepClickView;

    @UiThread
    public Prc0912QRSet2Activity_ViewBinding(Prc0912QRSet2Activity target) {
        // Searches the whole window by using the decor view as root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912QRSet2Activity_ViewBinding(final Prc0912QRSet2Activity activity, View source) {
        this.target = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.prc0912_iv_qrcode, "field 'prc0912iv_qr_code' and method 'onViewClicked'");
        activity.qrCodeImage =  Utils.castView(view, R.id.prc0912_iv_qrcode, "field 'prc0912iv_qr_code'", ImageView.class);
        qrCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                activity.onViewClicked(v);
            }
        });
        activity.qrHintText = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_qrcode, "field 'prc0912_tv_qrcode'", TextView.class);
        View view1;
        // The heard-beep button is needed only for its click, so it gets no activity field.
        view1 = Utils.findRequiredView(source, R.id.prc0912_heard_bi_btn, "method 'onViewClicked'");
        heardBeepClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target first, so a repeated unbind throws at the null check instead of touching
        // the views again.
        Prc0912QRSet2Activity $ = this.target;

        if ($ == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        $.qrCodeImage = null;
        $.qrHintText = null;

        qrCodeClickView.setOnClickListener(null);
        qrCodeClickView = null;
        heardBeepClickView.setOnClickListener(null);
        heardBeepClickView = null;
    }
}
