/*
 * Connects AcAlarmTimer to its layout through ButterKnife helpers. The constructor looks up the
 * scroll view, the list, and seven start, end and switch views. It hooks their clicks to
 * setStartTime, setEndTime, setEnable and setDeviceAlarm, and fills the activity's three
 * seven-entry arrays in day order. unbind reverses this by clearing the activity's view fields and
 * every click listener, and it can run only once.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcAlarmTimer_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already released.
     */
    public AcAlarmTimer target;

    /**
     * Each clickable view is kept so that unbind() can remove its listener later. The same start, end
     * and switch views are also stored in the target's arrays.
     */
    public View startView0;
    public View startView1;
    public View startView2;
    public View startView3;
    public View startView4;
    public View startView5;
    public View startView6;
    public View endView0;
    public View endView1;
    public View endView2;
    public View endView3;
    public View endView4;
    public View endView5;
    public View endView6;
    public View switchView0;
    public View switchView1;
    public View switchView2;
    public View switchView3;
    public View switchView4;
    public View switchView5;
    public View switchView6;
    /**
     * The save button; the activity keeps no field for it, so it is reachable only through this
     * binding.
     */
    public View saveView;

    @UiThread
    public AcAlarmTimer_ViewBinding(final AcAlarmTimer target) {
        // Uses the window's decor view as root, so the ids are searched across the whole activity
        // layout; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        final AcAlarmTimer target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity's view fields and arrays so the activity stops holding these views;
        // adapter and currentEnable are left as they are.
        target.scrollView = null;
        target.timerList = null;
        target.startTimeViews = null;
        target.endTimeViews = null;
        target.enableSwitches = null;

        // Each stored view loses its listener before its reference is dropped. The listeners
        // capture the activity, so removing them ends the link from the views back to it.
        startView0.setOnClickListener(null);
        startView0 = null;
        startView1.setOnClickListener(null);
        startView1 = null;
        startView2.setOnClickListener(null);
        startView2 = null;
        startView3.setOnClickListener(null);
        startView3 = null;
        startView4.setOnClickListener(null);
        startView4 = null;
        startView5.setOnClickListener(null);
        startView5 = null;
        startView6.setOnClickListener(null);
        startView6 = null;
        endView0.setOnClickListener(null);
        endView0 = null;
        endView1.setOnClickListener(null);
        endView1 = null;
        endView2.setOnClickListener(null);
        endView2 = null;
        endView3.setOnClickListener(null);
        endView3 = null;
        endView4.setOnClickListener(null);
        endView4 = null;
        endView5.setOnClickListener(null);
        endView5 = null;
        endView6.setOnClickListener(null);
        endView6 = null;
        switchView0.setOnClickListener(null);
        switchView0 = null;
        switchView1.setOnClickListener(null);
        switchView1 = null;
        switchView2.setOnClickListener(null);
        switchView2 = null;
        switchView3.setOnClickListener(null);
        switchView3 = null;
        switchView4.setOnClickListener(null);
        switchView4 = null;
        switchView5.setOnClickListener(null);
        switchView5 = null;
        switchView6.setOnClickListener(null);
        switchView6 = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }

    @UiThread
    public AcAlarmTimer_ViewBinding(final AcAlarmTimer target, View view) {
        // The activity is stored so that unbind can later clear the same activity's fields.
        this.target = target;

        // old_view is the fixed seven-row container and rvTimer is the multi-slot list.
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.old_view, "field 'old_view'", NestedScrollView.class);
        target.timerList = Utils.findRequiredViewAsType(view, R.id.rvTimer, "field 'rvTimer'", RecyclerView.class);

        // Start rows 0 to 6 all call setStartTime with the tapped view. The activity finds the day
        // by comparing that view's id with startTimeViews, so tv_start0 must be at index 0 there,
        // and so on.
        View view1 = Utils.findRequiredView(view, R.id.tv_start0, "method 'setStartTime'");
        startView0 = view1;
        // DebouncingOnClickListener ignores a click that follows another too quickly, and that
        // lockout is shared across all such listeners.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartTime(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.tv_start1, "method 'setStartTime'");
        startView1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartTime(v);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.tv_start2, "method 'setStartTime'");
        startView2 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartTime(v);
            }
        });

        // Every start view goes to the same handler and only its id differs, so adding a day means
        // adding both a binding here and an entry in startTimeViews.
        View view4 = Utils.findRequiredView(view, R.id.tv_start3, "method 'setStartTime'");
        startView3 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartTime(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.tv_start4, "method 'setStartTime'");
        startView4 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartTime(v);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.tv_start5, "method 'setStartTime'");
        startView5 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartTime(v);
            }
        });

        // tv_start6 is the last day row; the activity's loops run over startTimeViews.length,
        // which is seven here.
        View view7 = Utils.findRequiredView(view, R.id.tv_start6, "method 'setStartTime'");
        startView6 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setStartTime(v);
            }
        });

        // End rows call setEndTime, which opens the same dialog as a start tap, for slot 0 of the
        // matched day.
        View view8 = Utils.findRequiredView(view, R.id.tv_end0, "method 'setEndTime'");
        endView0 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndTime(v);
            }
        });

        View view9 = Utils.findRequiredView(view, R.id.tv_end1, "method 'setEndTime'");
        endView1 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndTime(v);
            }
        });

        View view10 = Utils.findRequiredView(view, R.id.tv_end2, "method 'setEndTime'");
        endView2 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndTime(v);
            }
        });

        View view11 = Utils.findRequiredView(view, R.id.tv_end3, "method 'setEndTime'");
        endView3 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndTime(v);
            }
        });

        View view12 = Utils.findRequiredView(view, R.id.tv_end4, "method 'setEndTime'");
        endView4 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndTime(v);
            }
        });

        View view13 = Utils.findRequiredView(view, R.id.tv_end5, "method 'setEndTime'");
        endView5 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndTime(v);
            }
        });

        // tv_end6 must match endTimeViews[6] for setEndTime to find day 6.
        View view14 = Utils.findRequiredView(view, R.id.tv_end6, "method 'setEndTime'");
        endView6 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEndTime(v);
            }
        });

        // castParam checks that the clicked view is a SwitchCompat and throws, naming setEnable,
        // if it is not. By the time the click arrives the switch has already toggled, so setEnable
        // reads the new state.
        View view15 = Utils.findRequiredView(view, R.id.prc0912_toggle_action_switch0, "method 'setEnable'");
        switchView0 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
            }
        });

        View view16 = Utils.findRequiredView(view, R.id.prc0912_toggle_action_switch1, "method 'setEnable'");
        switchView1 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
            }
        });

        View view17 = Utils.findRequiredView(view, R.id.prc0912_toggle_action_switch2, "method 'setEnable'");
        switchView2 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
            }
        });

        // Switch n sets the enable flag of day n through the id match against enableSwitches.
        View view18 = Utils.findRequiredView(view, R.id.prc0912_toggle_action_switch3, "method 'setEnable'");
        switchView3 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
            }
        });

        View view19 = Utils.findRequiredView(view, R.id.prc0912_toggle_action_switch4, "method 'setEnable'");
        switchView4 = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
            }
        });

        View view20 = Utils.findRequiredView(view, R.id.prc0912_toggle_action_switch5, "method 'setEnable'");
        switchView5 = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
            }
        });

        View view21 = Utils.findRequiredView(view, R.id.prc0912_toggle_action_switch6, "method 'setEnable'");
        switchView6 = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
            }
        });

        // Save hands the whole edited plan to setDeviceAlarm, which returns early when there are
        // no connection parameters.
        View view22 = Utils.findRequiredView(view, R.id.prc0912_btn_save, "method 'setDeviceAlarm'");
        saveView = view22;
        // Because the debounce is shared, a tap on save that comes right after another click can
        // be ignored.
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setDeviceAlarm();
            }
        });

        // The same tv_start views bound for clicks above are fetched again as TextViews.
        // arrayFilteringNull keeps all seven because required lookups never return null, so the
        // array index equals the day number.
        target.startTimeViews = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(view, R.id.tv_start0, "field 'tvStarts'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_start1, "field 'tvStarts'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_start2, "field 'tvStarts'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_start3, "field 'tvStarts'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_start4, "field 'tvStarts'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_start5, "field 'tvStarts'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_start6, "field 'tvStarts'", TextView.class)});

        // endTimeViews follows the same order, tv_end0 to tv_end6, which the dialog relies on when
        // it writes day i's text.
        target.endTimeViews = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(view, R.id.tv_end0, "field 'tvEnds'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_end1, "field 'tvEnds'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_end2, "field 'tvEnds'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_end3, "field 'tvEnds'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_end4, "field 'tvEnds'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_end5, "field 'tvEnds'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tv_end6, "field 'tvEnds'", TextView.class)});

        // showTimePicker rejects any day index at or beyond this array's length, so its seven
        // entries set the highest day that can be edited.
        target.enableSwitches = Utils.arrayFilteringNull(new SwitchCompat[]{Utils.findRequiredViewAsType(view, R.id.prc0912_toggle_action_switch0, "field 'scEnables'", SwitchCompat.class),
                Utils.findRequiredViewAsType(view, R.id.prc0912_toggle_action_switch1, "field 'scEnables'", SwitchCompat.class),
                Utils.findRequiredViewAsType(view, R.id.prc0912_toggle_action_switch2, "field 'scEnables'", SwitchCompat.class),
                Utils.findRequiredViewAsType(view, R.id.prc0912_toggle_action_switch3, "field 'scEnables'", SwitchCompat.class),
                Utils.findRequiredViewAsType(view, R.id.prc0912_toggle_action_switch4, "field 'scEnables'", SwitchCompat.class),
                Utils.findRequiredViewAsType(view, R.id.prc0912_toggle_action_switch5, "field 'scEnables'", SwitchCompat.class),
                Utils.findRequiredViewAsType(view, R.id.prc0912_toggle_action_switch6, "field 'scEnables'", SwitchCompat.class)});
    }
}
