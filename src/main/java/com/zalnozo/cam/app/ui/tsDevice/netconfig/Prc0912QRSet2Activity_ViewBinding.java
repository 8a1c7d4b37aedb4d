package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnozo.cam.R;

import d.c1_2;
import d.i_2;

import d7.c_2;
import d7.g_2;
import d7.h_2;

/**
 * Binds the QR image and the hint text. The QR image and the header button both call
 * onViewClicked.
 */
public class Prc0912QRSet2Activity_ViewBinding implements g_2 {
    public Prc0912QRSet2Activity target;

    public View qrCodeClickView;
    public View backClickView;

    @c1_2
    public Prc0912QRSet2Activity_ViewBinding(Prc0912QRSet2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @c1_2
    public Prc0912QRSet2Activity_ViewBinding(final Prc0912QRSet2Activity activity, View source) {
        this.target = activity;

        View view;
        view = h_2.e(source, R.id.prc0912_iv_qrcode, "field 'prc0912iv_qr_code' and method 'onViewClicked'");
        activity.qrCodeImage =  h_2.c(view, R.id.prc0912_iv_qrcode, "field 'prc0912iv_qr_code'", ImageView.class);
        qrCodeClickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(android.view.View v) {
                activity.onViewClicked(v);
            }
        });
        activity.qrHintText = h_2.f(source, R.id.prc0912_tv_qrcode, "field 'prc0912_tv_qrcode'", TextView.class);
        View view1;
        view1 = h_2.e(source, R.id.prc0912_heard_bi_btn, "method 'onViewClicked'");
        backClickView = view1;
        view1.setOnClickListener(new c_2() {
            @Override
            public void b(android.view.View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @i_2
    public void a() {
        // May run only once, because target is cleared first. The listeners are removed so the
        // views stop referencing the activity.
        Prc0912QRSet2Activity $ = this.target;

        if ($ == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        $.qrCodeImage = null;
        $.qrHintText = null;

        qrCodeClickView.setOnClickListener(null);
        qrCodeClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
