/*
 * Connects Prc0912DevAdvanceSettings to its layout in the Butterknife style. It looks up required
 * views by id, stores them in the screen's public fields, and sends clicks on the video standard
 * row, the local services row and the silent mode switch to onViewClicked. The three clickable
 * views are also kept here, so unbind can remove their listeners. Binding must happen after the
 * layout is set, because every lookup is required. unbind clears the screen's fields and this
 * binding's references.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Prc0912DevAdvanceSettings_ViewBinding implements Unbinder {
    public Prc0912DevAdvanceSettings target;

    public View videoStandardView;

    public View localServersView;

    public View silentModeView;

    @UiThread
    public Prc0912DevAdvanceSettings_ViewBinding(Prc0912DevAdvanceSettings target) {
        // Without an explicit source view, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912DevAdvanceSettings_ViewBinding(final Prc0912DevAdvanceSettings target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookups fail at once if the layout lacks the id, instead of
        // leaving a field null.
        target.title = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'prc0912title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.prc0912_ll_video_standard, "field 'prc0912_ll_video_standard' and method 'onViewClicked'");
        target.videoStandardLayout = Utils.castView(view, R.id.prc0912_ll_video_standard, "field 'prc0912_ll_video_standard'", LinearLayout.class);
        videoStandardView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap sends one request
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local services row shares onViewClicked with the other views, and the switch there
        // tells the views apart by id.
        view = Utils.findRequiredView(source, R.id.prc0912_ll_local_severs, "field 'prc0912_ll_local_severs' and method 'onViewClicked'");
        target.localServersLayout = Utils.castView(view, R.id.prc0912_ll_local_severs, "field 'prc0912_ll_local_severs'", LinearLayout.class);
        localServersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.standardLabel = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
        target.silentModeLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_llSilent_mode, "field 'prc0912_llSilent_mode'", LinearLayout.class);
        // The switch gets a click listener rather than a checked-change listener. The setChecked
        // calls in initData therefore send no command.
        view = Utils.findRequiredView(source, R.id.scSilentMode, "field 'scSilentMode' and method 'onViewClicked'");
        target.silentModeSwitch = Utils.castView(view, R.id.scSilentMode, "field 'scSilentMode'", SwitchCompat.class);
        silentModeView = view;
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
        // target doubles as the bound flag, so a second unbind call throws instead of clearing
        // twice.
        Prc0912DevAdvanceSettings target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.videoStandardLayout = null;
        target.localServersLayout = null;
        target.standardLabel = null;
        target.silentModeLayout = null;
        target.silentModeSwitch = null;

        // Removing the listeners drops their references to the screen, and nulling the fields lets
        // the views be collected.
        videoStandardView.setOnClickListener(null);
        videoStandardView = null;
        localServersView.setOnClickListener(null);
        localServersView = null;
        silentModeView.setOnClickListener(null);
        silentModeView = null;
    }
}
