/*
 * Wires AddDevGuideActivity to its layout by finding the zone label and routing clicks on the zone
 * row, the skip button and the finish button to updateTimeZone. unbind undoes all of it.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddDevGuideActivity_ViewBinding implements Unbinder {
    public AddDevGuideActivity target;

    @UiThread
    public AddDevGuideActivity_ViewBinding(AddDevGuideActivity target) {
        // Looks views up in the activity's whole window, so the layout must already be set;
        // findRequiredView throws for a missing view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDevGuideActivity_ViewBinding(AddDevGuideActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the string names the field in that
        // message.
        target.tvCityZone = Utils.findRequiredViewAsType(source, R.id.tv_city_zone, "field 'tv_city_zone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_city_zone, "method 'updateTimeZone'");
        // Each clickable view is kept in a field so unbind() can later detach its listener.
        llCityZone = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap on finish does not start a second upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateTimeZone(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_skip, "method 'updateTimeZone'");
        btnSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateTimeZone(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'updateTimeZone'");
        btnFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateTimeZone(v);
            }
        });
    }

    public View llCityZone;
    public View btnSkip;
    public View btnFinish;

    @Override
    @CallSuper
    public void unbind() {
        AddDevGuideActivity target = this.target;
        // unbind() may run only once, and a second call throws. Clearing the fields and listeners drops
        // the references the views hold, through the listeners, to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's label field is cleared too, so the activity must not use it after unbind.
        target.tvCityZone = null;
        llCityZone.setOnClickListener(null);
        llCityZone = null;
        btnSkip.setOnClickListener(null);
        btnSkip = null;
        btnFinish.setOnClickListener(null);
        btnFinish = null;
    }
}
