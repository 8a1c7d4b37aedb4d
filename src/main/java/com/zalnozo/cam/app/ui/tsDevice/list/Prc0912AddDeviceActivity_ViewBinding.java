/*
 * Finds each view of the add-device screen under a root view, stores it in the matching field of
 * the activity, and routes clicks on the two connect-mode radio buttons, the scan icon, the local
 * search button and the add button to the activity's single onViewClicked method. The two-argument
 * constructor does all the work, and the one-argument form uses the window's decor view as the
 * root. unbind reverses the binding once: it nulls the activity's fields, detaches the five click
 * listeners and drops this object's hold on the activity.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Prc0912AddDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind detects a second
     * call.
     */
    public Prc0912AddDeviceActivity target;

    /**
     * The five clickable views are held here as well as, in four cases, in the activity, because
     * unbind nulls the activity's fields before it detaches the listeners.
     */
    public View p2pRadioView;
    public View ipAddressRadioView;
    public View scanView;
    public View localSearchView;
    public View addView;

    @UiThread
    public Prc0912AddDeviceActivity_ViewBinding(Prc0912AddDeviceActivity target) {
        // The decor view contains the layout's views only after the activity has set its content;
        // if any required id is absent, the lookups below throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912AddDeviceActivity_ViewBinding(final Prc0912AddDeviceActivity target, View source) {
        this.target = target;

        // The quoted text only feeds the exception message when the view is missing or has the
        // wrong type.
        target.etDevName = Utils.findRequiredViewAsType(source, R.id.prc0912_et_dev_name, "field 'etDevNameprc0912'", EditText.class);
        // Bound without a cast, so the activity field's declared type must accept a plain View.
        target.rgConnectMode = Utils.findRequiredView(source, R.id.rg_connect_mode, "field 'rg_connect_mode'");
        View view;
        view = Utils.findRequiredView(source, R.id.prc0912_rb_p2p, "field 'prc0912rbP2p' and method 'onViewClicked'");
        target.p2pRadioButton = Utils.castView(view, R.id.prc0912_rb_p2p, "field 'prc0912rbP2p'", RadioButton.class);
        p2pRadioView = view;
        // Every listener here forwards the clicked view to the same onViewClicked, so that one
        // method serves all five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_rb_ip_address, "field 'prc0912rbIpAddress' and method 'onViewClicked'");
        target.ipAddressRadioButton = Utils.castView(view, R.id.prc0912_rb_ip_address, "field 'prc0912rbIpAddress'", RadioButton.class);
        ipAddressRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUmid = Utils.findRequiredViewAsType(source, R.id.prc0912_et_umid, "field 'etUmidprc0912'", EditText.class);
        // The same view is also cast for the field and kept as p2pRadioView; castView throws if
        // the layout's view is not a RadioButton.
        target.llUmid = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_umid, "field 'llUmidprc0912'", LinearLayout.class);
        target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.prc0912_et_ip_address, "field 'etIpAddressprc0912'", EditText.class);
        target.etPort = Utils.findRequiredViewAsType(source, R.id.prc0912_et_port, "field 'etPortprc0912'", EditText.class);
        target.llIpPort = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_ip_port, "field 'llIpPortprc0912'", LinearLayout.class);
        target.etUname = Utils.findRequiredViewAsType(source, R.id.prc0912_et_uname, "field 'etUnameprc0912'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_pwd, "field 'etPwdprc0912'", EditText.class);
        target.tvStream = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_stream, "field 'tvStreamprc0912'", TextView.class);
        target.defaultPasswordText = Utils.findRequiredViewAsType(source, R.id.prc0912_default_password, "field 'prc0912_default_password'", TextView.class);
        view = Utils.findRequiredView(source, R.id.prc0912_bt_scan, "field 'btScanprc0912' and method 'onViewClicked'");
        target.scanButton = Utils.castView(view, R.id.prc0912_bt_scan, "field 'btScanprc0912'", ImageView.class);
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_bt_local_search, "field 'btnSearch' and method 'onViewClicked'");
        target.localSearchButton = Utils.castView(view, R.id.prc0912_bt_local_search, "field 'btnSearch'", Button.class);
        localSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ipTips = Utils.findRequiredViewAsType(source, R.id.prc0912_rl_ip_tips, "field 'ip_tips'", RelativeLayout.class);
        // The add button has no activity field; addView is the only reference kept, for unbind.
        view = Utils.findRequiredView(source, R.id.prc0912_bt_add, "method 'onViewClicked'");
        addView = view;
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
        Prc0912AddDeviceActivity target = this.target;
        // A second unbind call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDevName = null;
        target.rgConnectMode = null;
        target.p2pRadioButton = null;
        target.ipAddressRadioButton = null;
        target.etUmid = null;
        target.llUmid = null;
        target.etIpAddress = null;
        target.etPort = null;
        target.llIpPort = null;
        target.etUname = null;
        target.etPwd = null;
        target.tvStream = null;
        target.defaultPasswordText = null;
        target.scanButton = null;
        target.localSearchButton = null;
        target.recyclerView = null;
        target.ipTips = null;

        // Each anonymous listener captures the activity, so detaching them stops the views from
        // keeping it reachable after unbind.
        p2pRadioView.setOnClickListener(null);
        p2pRadioView = null;
        ipAddressRadioView.setOnClickListener(null);
        ipAddressRadioView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        localSearchView.setOnClickListener(null);
        localSearchView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
