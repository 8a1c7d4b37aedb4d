/*
 * Binds the settings activity's views by id in ButterKnife style. The constructor looks up each
 * required view and stores it in the activity's field. For clickable rows it also attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. Those views are kept in this binder's
 * own fields, so unbind can remove their listeners. unbind clears the activity's fields and
 * listeners and may be called only once.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912ChAdvanceSettings_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    public Prc0912ChAdvanceSettings target;
    /**
     * Views that received a click listener, kept only so unbind can detach it.
     */
    public View lightSettingView;
    public View rtmpView;
    public View calibrationView;
    public View shrinkFrameView;
    public View videoStandardView;
    public View channelInfoView;
    public View channelAudioView;

    @UiThread
    public Prc0912ChAdvanceSettings_ViewBinding(Prc0912ChAdvanceSettings target) {
        // Uses the window's decor view as the root for every lookup, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912ChAdvanceSettings_ViewBinding(final Prc0912ChAdvanceSettings target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description when an id is missing from the
        // inflated layout, so each id here must exist there.
        target.title = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'prc0912title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.prc0912_ll_video_light_setting, "field 'prc0912_ll_video_light_setting' and method 'onViewClicked'");
        target.lightSettingLayout = Utils.castView(view, R.id.prc0912_ll_video_light_setting, "field 'prc0912_ll_video_light_setting'", LinearLayout.class);
        lightSettingView = view;
        // Debouncing drops a click that follows another too quickly, and every row routes to the
        // same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shrink-frame row, the title and the standard label get no listener; for shrink
        // frame, only the switch itself is clickable.
        target.shrinkFrameLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_llShrinkFrame, "field 'prc0912_llShrinkFrame'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.prc0912_ll_rtmp, "field 'prc0912_ll_rtmp' and method 'onViewClicked'");
        target.rtmpLayout = Utils.castView(view, R.id.prc0912_ll_rtmp, "field 'prc0912_ll_rtmp'", LinearLayout.class);
        rtmpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_calibration, "field 'prc0912_ll_calibration' and method 'onViewClicked'");
        target.calibrationLayout = Utils.castView(view, R.id.prc0912_ll_calibration, "field 'prc0912_ll_calibration'", LinearLayout.class);
        calibrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The switch is bound as a click target, so its taps reach toggleShrinkFrame through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.scShrinkFrame, "field 'scShrinkFrame' and method 'onViewClicked'");
        target.shrinkFrameSwitch = Utils.castView(view, R.id.scShrinkFrame, "field 'scShrinkFrame'", SwitchCompat.class);
        shrinkFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_video_standard, "field 'prc0912_ll_video_standard' and method 'onViewClicked'");
        target.videoStandardLayout = Utils.castView(view, R.id.prc0912_ll_video_standard, "field 'prc0912_ll_video_standard'", LinearLayout.class);
        videoStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.standardText = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.prc0912_ll_channel_info, "field 'prc0912_ll_channel_info' and method 'onViewClicked'");
        target.channelInfoLayout = Utils.castView(view, R.id.prc0912_ll_channel_info, "field 'prc0912_ll_channel_info'", LinearLayout.class);
        channelInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_ll_channel_audio, "field 'prc0912_ll_channel_audio' and method 'onViewClicked'");
        target.channelAudioLayout = Utils.castView(view, R.id.prc0912_ll_channel_audio, "field 'prc0912_ll_channel_audio'", LinearLayout.class);
        channelAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Prc0912ChAdvanceSettings target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are null after this, so code that runs later in the activity
        // cannot rely on them.
        target.title = null;
        target.lightSettingLayout = null;
        target.shrinkFrameLayout = null;
        target.rtmpLayout = null;
        target.calibrationLayout = null;
        target.shrinkFrameSwitch = null;
        target.videoStandardLayout = null;
        target.standardText = null;
        target.channelInfoLayout = null;
        target.channelAudioLayout = null;
        // Listeners are removed before the views are released, so the views no longer reach the
        // activity through the captured target.
        lightSettingView.setOnClickListener(null);
        lightSettingView = null;

        rtmpView.setOnClickListener(null);
        rtmpView = null;
        calibrationView.setOnClickListener(null);
        calibrationView = null;
        shrinkFrameView.setOnClickListener(null);
        shrinkFrameView = null;
        videoStandardView.setOnClickListener(null);
        videoStandardView = null;
        channelInfoView.setOnClickListener(null);
        channelInfoView = null;
        channelAudioView.setOnClickListener(null);
        channelAudioView = null;
    }
}
