/*
 * Binds the record storage screen's layout to an AcRecordStorageManage. Each required view is
 * looked up by id, cast and stored in one of the activity's public fields. Five of those views
 * (the stream row, the record switch, both checkboxes and the format button) also get a debouncing
 * click listener that forwards to onViewClicked. The binder keeps its own reference to each of the
 * five so that unbind can detach its listener. unbind clears the activity's view fields, the
 * listeners and the target, and a second call throws because target is already null.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcRecordStorageManage_ViewBinding implements Unbinder {
    /**
     * A null target marks the binding as released.
     */
    public AcRecordStorageManage target;
    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View allDayView;
    public View eventView;
    public View formatView;
    public View streamClickView;
    public View switchView;

    @UiThread
    public AcRecordStorageManage_ViewBinding(AcRecordStorageManage target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        AcRecordStorageManage acRecordStorageManage = this.target;
        if (acRecordStorageManage == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target here is what makes any later unbind throw at the check above.
        this.target = null;
        acRecordStorageManage.titleText = null;
        acRecordStorageManage.recordModeLayout = null;
        acRecordStorageManage.streamLayout = null;
        acRecordStorageManage.streamText = null;
        acRecordStorageManage.remainLayout = null;
        acRecordStorageManage.recordSwitch = null;
        acRecordStorageManage.allDayCheck = null;
        acRecordStorageManage.eventCheck = null;
        acRecordStorageManage.totalVolumeText = null;
        acRecordStorageManage.remainVolumeText = null;
        acRecordStorageManage.formatTipText = null;
        acRecordStorageManage.formatButton = null;
        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // callback into the activity.
        this.streamClickView.setOnClickListener(null);
        this.streamClickView = null;
        this.switchView.setOnClickListener(null);
        this.switchView = null;
        this.allDayView.setOnClickListener(null);
        this.allDayView = null;
        this.eventView.setOnClickListener(null);
        this.eventView = null;
        this.formatView.setOnClickListener(null);
        this.formatView = null;
    }

    @UiThread
    public AcRecordStorageManage_ViewBinding(final AcRecordStorageManage target, View source) {
        this.target = target;
        // Every lookup is required: a missing id or a wrong view type fails here, and the quoted
        // field description names the culprit in the error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'prc0912title'", TextView.class);
        target.recordModeLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_record_mod, "field 'prc0912_ll_record_mod'", LinearLayout.class);
        // Views that are both fields and click targets are found once, cast for the field, and
        // kept in this binder for unbind.
        View view = Utils.findRequiredView(source, R.id.prc0912_ll_record_storage_manage_stream, "field 'prc0912_ll_record_storage_manage_stream' and method 'onViewClicked'");
        target.streamLayout = Utils.castView(view, R.id.prc0912_ll_record_storage_manage_stream, "field 'prc0912_ll_record_storage_manage_stream'", LinearLayout.class);
        this.streamClickView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap triggers one save or opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        target.streamText = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_stream, "field 'prc0912_tv_stream'", TextView.class);
        target.remainLayout = Utils.findRequiredViewAsType(source, R.id.rl_record_storage_remain, "field 'rl_record_storage_remain'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.switch_record, "field 'switch_record' and method 'onViewClicked'");
        target.recordSwitch = Utils.castView(view2, R.id.switch_record, "field 'switch_record'", SwitchCompat.class);
        this.switchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onViewClicked(view3);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ck_record_all_day, "field 'ck_record_all_day' and method 'onViewClicked'");
        target.allDayCheck = Utils.castView(view3, R.id.ck_record_all_day, "field 'ck_record_all_day'", AppCompatCheckBox.class);
        this.allDayView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onViewClicked(view4);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ck_record_event, "field 'ck_record_event' and method 'onViewClicked'");
        target.eventCheck = Utils.castView(view4, R.id.ck_record_event, "field 'ck_record_event'", AppCompatCheckBox.class);
        this.eventView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.totalVolumeText = Utils.findRequiredViewAsType(source, R.id.tv_storage_volume_total, "field 'tv_storage_volume_total'", TextView.class);
        target.remainVolumeText = Utils.findRequiredViewAsType(source, R.id.tv_storage_volume_remain, "field 'tv_storage_volume_remain'", TextView.class);
        target.formatTipText = Utils.findRequiredViewAsType(source, R.id.tv_format_tip, "field 'tv_format_tip'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.btn_format, "field 'btn_format' and method 'onViewClicked'");
        target.formatButton = Utils.castView(view5, R.id.btn_format, "field 'btn_format'", Button.class);
        this.formatView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
}
