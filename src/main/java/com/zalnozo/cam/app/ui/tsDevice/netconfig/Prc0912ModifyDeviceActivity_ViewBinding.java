/*
 * For each field, looks up a view by id in a root view, checks its type and assigns it to the
 * activity. The stream label, save button and delete button get debounced click listeners that
 * forward to onViewClicked. Those three views are also kept here so unbind can remove their
 * listeners. unbind must run at most once per binding, because a second call throws.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Puts the views of the modify screen into the activity's fields and routes the stream, save and
 * delete clicks to onViewClicked. unbind() undoes this.
 */
public class Prc0912ModifyDeviceActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    public Prc0912ModifyDeviceActivity target;

    public View streamClickView;
    public View saveClickView;
    public View deleteClickView;

    /**
     * Uses the window's decor view as root, so ids are searched across the whole activity window.
     */
    @UiThread
    public Prc0912ModifyDeviceActivity_ViewBinding(Prc0912ModifyDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912ModifyDeviceActivity_ViewBinding(final Prc0912ModifyDeviceActivity activity, View source) {
        this.target = activity;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        activity.devNameInput = Utils.findRequiredViewAsType(source, R.id.prc0912_et_dev_name, "field 'prc0912etDevName'", EditText.class);
        activity.umidInput = Utils.findRequiredViewAsType(source, R.id.prc0912_et_umid, "field 'prc0912etUmid'", EditText.class);
        activity.umidLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_umid, "field 'prc0912llUmid'", LinearLayout.class);
        activity.userNameInput = Utils.findRequiredViewAsType(source, R.id.prc0912_et_uname, "field 'prc0912etUname'", EditText.class);
        activity.passwordInput = Utils.findRequiredViewAsType(source, R.id.prc0912_et_pwd, "field 'prc0912etPwd'", EditText.class);
        View view;
        // The stream view is kept both as the typed field and as a raw view, so unbind() can remove its
        // listener after the field is nulled.
        view = Utils.findRequiredView(source, R.id.prc0912_tv_stream, "field 'prc0912tvStream' and method 'onViewClicked'");
        activity.streamTypeText = Utils.castView(view, R.id.prc0912_tv_stream, "field 'prc0912tvStream'", TextView.class);
        streamClickView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                activity.onViewClicked(v);
            }
        });
        activity.channel1Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_1, "field 'prc0912channel1'", TextView.class);
        activity.channel4Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_4, "field 'prc0912channel4'", TextView.class);
        activity.channel8Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_8, "field 'prc0912channel8'", TextView.class);
        activity.channel9Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_9, "field 'prc0912channel9'", TextView.class);
        activity.channel16Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_16, "field 'prc0912channel16'", TextView.class);
        activity.channel25Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_25, "field 'prc0912channel25'", TextView.class);
        activity.channel36Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_36, "field 'prc0912channel36'", TextView.class);
        activity.channel64Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_64, "field 'prc0912channel64'", TextView.class);
        activity.channel128Text = Utils.findRequiredViewAsType(source, R.id.prc0912_channel_128, "field 'prc0912channel128'", TextView.class);
        activity.channelLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_channel, "field 'prc0912llChannel'", LinearLayout.class);
        View view1;
        // Same pattern for save, which guards against a double tap starting two update requests at
        // once.
        view1 = Utils.findRequiredView(source, R.id.prc0912_bt_save, "field 'prc0912btSave' and method 'onViewClicked'");
        activity.saveButton = Utils.castView(view1, R.id.prc0912_bt_save, "field 'prc0912btSave'", Button.class);
        saveClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                activity.onViewClicked(v);
            }
        });
        activity.userNameLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_rl_uname, "field 'prc0912rlUname'", RelativeLayout.class);
        activity.passwordLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_rl_pwd, "field 'prc0912rlPwd'", RelativeLayout.class);
        activity.streamLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_rl_stream, "field 'prc0912rlStream'", RelativeLayout.class);
        activity.ipPortLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_ip_port, "field 'prc0912llIpPort'", LinearLayout.class);
        activity.ipInput = Utils.findRequiredViewAsType(source, R.id.prc0912_et_ip_address, "field 'prc0912etIp'", EditText.class);
        activity.portInput = Utils.findRequiredViewAsType(source, R.id.prc0912_et_port, "field 'prc0912etPort'", EditText.class);
        View view2;
        // The delete button has a click listener but no activity field, so only deleteClickView
        // refers to it.
        view2 = Utils.findRequiredView(source, R.id.prc0912_btn_delete, "method 'onViewClicked'");
        deleteClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Prc0912ModifyDeviceActivity $ = this.target;

        if ($ == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        $.devNameInput = null;
        $.umidInput = null;
        $.umidLayout = null;
        $.userNameInput = null;
        $.passwordInput = null;
        $.streamTypeText = null;
        $.channel1Text = null;
        $.channel4Text = null;
        $.channel8Text = null;
        $.channel9Text = null;
        $.channel16Text = null;
        $.channel25Text = null;
        $.channel36Text = null;
        $.channel64Text = null;
        $.channel128Text = null;
        $.channelLayout = null;
        $.saveButton = null;
        $.userNameLayout = null;
        $.passwordLayout = null;
        $.streamLayout = null;
        $.ipPortLayout = null;
        $.ipInput = null;
        $.portInput = null;

        // Removes each listener so the views no longer hold references back to the activity.
        streamClickView.setOnClickListener(null);
        streamClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
    }
}
