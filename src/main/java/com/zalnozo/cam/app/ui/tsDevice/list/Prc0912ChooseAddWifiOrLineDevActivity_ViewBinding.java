/*
 * Binds the WiFi-or-line chooser. It looks up the title view and three option views under the
 * given root, stores the title in the activity, and sends all three clicks to onViewClicked
 * through debounced listeners. The option views are kept so unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912ChooseAddWifiOrLineDevActivity_ViewBinding implements Unbinder {
    public Prc0912ChooseAddWifiOrLineDevActivity target;

    public View qrSetNetView;

    public View apConnectView;

    public View addLineDevView;

    @UiThread
    public Prc0912ChooseAddWifiOrLineDevActivity_ViewBinding(Prc0912ChooseAddWifiOrLineDevActivity target) {
        // Binds against the whole window by using its decor view as root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912ChooseAddWifiOrLineDevActivity_ViewBinding(final Prc0912ChooseAddWifiOrLineDevActivity target, View source) {
        this.target = target;

        View view;
        // The QR option must exist in the layout even when type 4 later hides it, because
        // findRequiredView throws on a missing ID.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.prc0912_qr_set_net, "method 'onViewClicked'");
        qrSetNetView = view;
        // Debouncing drops rapid repeat taps, so one quick double tap opens the next screen only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_AP_connect, "method 'onViewClicked'");
        apConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_add_line_dev, "method 'onViewClicked'");
        addLineDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Prc0912ChooseAddWifiOrLineDevActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;

        // Each listener captures the activity, so removing it drops that reference from the views.
        qrSetNetView.setOnClickListener(null);
        qrSetNetView = null;
        apConnectView.setOnClickListener(null);
        apConnectView = null;
        addLineDevView.setOnClickListener(null);
        addLineDevView = null;
    }
}
