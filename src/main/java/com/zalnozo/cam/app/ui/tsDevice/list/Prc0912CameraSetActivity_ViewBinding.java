/*
 * Finds the settings screen's title and setting rows under a root view and connects clicks on five
 * rows to the activity's onViewClicked, whose switch on view id chooses what opens. Only the
 * title, the image control row and the advanced settings row are stored in the activity, where
 * updateViewVisibility toggles the two rows; the other three rows are held only here. unbind works
 * once: it nulls those activity fields, removes every click listener and drops the activity.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Prc0912CameraSetActivity_ViewBinding implements Unbinder {
    public Prc0912CameraSetActivity target;

    public View imageControlView;
    public View advanceSettingView;
    public View modifyNameView;
    public View commonAlarmView;
    public View videoPlanView;

    @UiThread
    public Prc0912CameraSetActivity_ViewBinding(Prc0912CameraSetActivity target) {
        // Uses the window's decor view as root, so the content view must be set first or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912CameraSetActivity_ViewBinding(final Prc0912CameraSetActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'prc0912title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.prc0912_ll_video_image_control, "field 'prc0912ll_video_image_control' and method 'onViewClicked'");
        target.imageControlLayout = Utils.castView(view, R.id.prc0912_ll_video_image_control, "field 'prc0912ll_video_image_control'", LinearLayout.class);
        imageControlView = view;
        // Each anonymous listener captures the activity, and all five forward the clicked view to
        // the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_ch_advance_setting, "field 'prc0912_ll_video_advance_setting' and method 'onViewClicked'");
        // The advanced row's field and listener share the one looked-up view; castView throws if
        // it is not a LinearLayout.
        target.advanceSettingLayout = Utils.castView(view, R.id.prc0912_ll_ch_advance_setting, "field 'prc0912_ll_video_advance_setting'", LinearLayout.class);
        advanceSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click; modifyNameView is the one reference kept so unbind can detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.prc0912_ll_modify_name, "method 'onViewClicked'");
        modifyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_common_alarm, "method 'onViewClicked'");
        commonAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_video_plan, "method 'onViewClicked'");
        videoPlanView = view;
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
        Prc0912CameraSetActivity target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.imageControlLayout = null;
        target.advanceSettingLayout = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // captured target.
        imageControlView.setOnClickListener(null);
        imageControlView = null;
        advanceSettingView.setOnClickListener(null);
        advanceSettingView = null;
        modifyNameView.setOnClickListener(null);
        modifyNameView = null;
        commonAlarmView.setOnClickListener(null);
        commonAlarmView = null;
        videoPlanView.setOnClickListener(null);
        videoPlanView = null;
    }
}
