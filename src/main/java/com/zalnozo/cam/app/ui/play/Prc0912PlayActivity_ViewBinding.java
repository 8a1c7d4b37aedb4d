/*
 * Looks up the controls of the play screen under one root view, stores 38 of them in fields of
 * Prc0912PlayActivity, and attaches listeners to 49 views that forward each event to one of four
 * activity methods: onViewClicked, onLandViewClick, onPtzViewClicked or onPtzTouch. Clicks go
 * through debouncing listeners, while 17 views get raw touch listeners whose boolean result is
 * handed back to the framework unchanged. The constructor must run on the UI thread once the
 * layout is in place. unbind() then runs once, clearing the activity fields and removing every
 * listener through the viewSource fields the constructor filled.
 */
package com.zalnozo.cam.app.ui.play;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.TsSdklibs.play.Prc0912PlayLayout;
import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds views from the play screen layout onto fields of a Prc0912PlayActivity and routes their
 * clicks and touches to its handler methods. Every view that gets a listener is also kept in one
 * of the viewSource fields, so unbind() can detach that listener later. unbind() must undo exactly the same
 * set of views that this constructor wires.
 */
public class Prc0912PlayActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind(). A null value marks the binding as released, and a
     * second call to unbind() then throws.
     */
    public Prc0912PlayActivity target;

    /**
     * The numbering of these fields does not follow the order of binding: viewSource holds the
     * talk button, viewSource6 the audio button and viewSource23 the full-screen button. When
     * adding a bound view, use an unused field and add the matching removal in unbind().
     */
    public View viewSource;

    /**
     * viewSource2 to viewSource5 hold the four close views whose clicks go to onPtzViewClicked.
     * The activity keeps no field for any of them, so these fields are the only handle unbind()
     * has on them.
     */
    public View viewSource2;

    public View viewSource3;

    public View viewSource4;

    public View viewSource5;

    public View viewSource6;

    public View viewSource7;

    public View viewSource8;

    public View viewSource9;

    public View viewSource10;

    public View viewSource11;

    public View viewSource12;

    public View viewSource13;

    public View viewSource14;

    public View viewSource15;

    public View viewSource16;

    public View viewSource17;

    public View viewSource18;

    public View viewSource19;

    public View viewSource20;

    public View viewSource21;

    public View viewSource22;

    public View viewSource23;

    public View viewSource24;

    /**
     * viewSource25 to viewSource27 hold the three quality radio buttons routed to onLandViewClick,
     * and viewSource29 to viewSource31 hold the three stream radio buttons routed to
     * onViewClicked.
     */
    public View viewSource25;

    public View viewSource26;

    public View viewSource27;

    public View viewSource28;

    public View viewSource29;

    public View viewSource30;

    public View viewSource31;

    public View viewSource32;

    /**
     * viewSource33 to viewSource49 are exactly the 17 views given touch listeners instead of click
     * listeners. unbind() clears them with setOnTouchListener(null). Calling
     * setOnClickListener(null) on them would leave the touch listener, and the activity it
     * captured, attached.
     */
    public View viewSource33;

    public View viewSource34;

    public View viewSource35;

    public View viewSource36;

    public View viewSource37;

    public View viewSource38;

    public View viewSource39;

    public View viewSource40;

    public View viewSource41;

    public View viewSource42;

    public View viewSource43;

    public View viewSource44;

    public View viewSource45;

    public View viewSource46;

    public View viewSource47;

    public View viewSource48;

    public View viewSource49;

    /**
     * Convenience form that searches the whole window. The activity's layout must already be set
     * as its content view; otherwise the first required lookup below fails with an exception.
     */
    @UiThread
    public Prc0912PlayActivity_ViewBinding(Prc0912PlayActivity target) {
        // Delegates with the decor view as root, so lookups cover every view in the window, not
        // only the content area.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target 目标{@link Prc0912PlayActivity},注意不能为空
     * @param source 用于查找子View的根View,注意不能为空
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public Prc0912PlayActivity_ViewBinding(Prc0912PlayActivity target, View source) {
        // Kept so unbind() can reach the activity. The listeners below never read this field; they
        // capture the constructor parameter directly.
        this.target = target;
        // Each required lookup throws IllegalStateException when the id is absent under source,
        // and the AsType form also throws when the view is not of the given class. The quoted
        // description goes into that message. A layout without prc0912_title stops construction
        // here, before any listener is attached.
        target.title = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'title'", TextView.class);
        target.cl_parent = Utils.findRequiredViewAsType(source, R.id.cl_parent,"field 'cl_parent'", ConstraintLayout.class);
        // The cast accepts the named class or any subclass, so inflating a different view class at
        // either id fails binding at this point instead of failing later at first use.
        target.playLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_playLayout, "field 'playLayout'", Prc0912PlayLayout.class);
        target.previewView = Utils.findRequiredViewAsType(source, R.id.view_finder, "field 'previewView'", PreviewView.class);
        // Lookup and cast are split because the untyped view is also kept as the listener holder.
        // The description names both the field and the method, so a failure message points at
        // either use.
        View view1 = Utils.findRequiredView(source, R.id.prc0912_btn_talk,"field 'btnTalk' and method 'onViewClicked'");
        target.btnTalk = Utils.castView(view1, R.id.prc0912_btn_talk,"field 'btnTalk'", ImageButton.class);
        viewSource = view1;
        // The anonymous listener holds target for as long as it stays on the view, whatever
        // this.target is later set to. That is why unbind() removes every listener instead of only
        // nulling fields.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked receives only the view, so its id is the one thing this binding
                // gives the handler to tell its many click sources apart.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.prc0912_btn_audio,"field 'btnAudio' and method 'onViewClicked'");
        target.btnAudio = Utils.castView(view2, R.id.prc0912_btn_audio,"field 'btnAudio'", ImageButton.class);
        viewSource6 = view2;
        // DebouncingOnClickListener drops a click that arrives before a posted callback has
        // re-enabled clicks. In the library that gate is shared by all its instances, so a fast
        // tap on one button can swallow a near-simultaneous tap on another.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.prc0912_prc0912_btn_record,"field 'btnRecord' and method 'onViewClicked'");
        target.btnRecord = Utils.castView(view3, R.id.prc0912_prc0912_btn_record,"field 'btnRecord'", ImageButton.class);
        viewSource7 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.prc0912_prc0912_btn_snap,"field 'btnSnap' and method 'onViewClicked'");
        target.btnSnap = Utils.castView(view4, R.id.prc0912_prc0912_btn_snap,"field 'btnSnap'", ImageButton.class);
        viewSource8 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.prc0912_btn_setting,"field 'btnSetting' and method 'onViewClicked'");
        // The cast accepts any subclass, so an ImageButton at prc0912_btn_setting would also bind
        // here, while a plain View would stop construction.
        target.btnSetting = Utils.castView(view5, R.id.prc0912_btn_setting,"field 'btnSetting'", ImageView.class);
        viewSource9 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutMenu2 = Utils.findRequiredViewAsType(source, R.id.prc0912_layout_bottom_menu2, "field 'layoutMenu2'", RecyclerView.class);
        // These panels, and the title and menu layouts below, are taken as plain View with no type
        // check, so any view class under these ids binds.
        target.layoutPtz = Utils.findRequiredView(source, R.id.prc0912_layout_bottom_ptz, "field 'layoutPtz'");
        target.layout_light_lamp = Utils.findRequiredView(source, R.id.prc0912_layout_bottom_light_lamp, "field 'layout_light_lamp'");
        target.layoutTalk = Utils.findRequiredView(source, R.id.prc0912_layout_bottom_talk, "field 'layoutTalk'");
        target.layoutStream = Utils.findRequiredView(source, R.id.prc0912_layout_bootom_stream, "field 'layoutStream'");
        // The light radio group is only stored and gets no listener. The three prc0912_rb_light
        // views are bound further down, each as a click source for onViewClicked.
        target.rg_light = Utils.findRequiredViewAsType(source, R.id.prc0912_rg_light,"field 'rg_light'", RadioGroup.class);
        // Neither seek bar bound in this file, seekBarLight here or seekPTZ below, gets a change
        // listener from this binding. Both are only stored.
        target.seekBarLight = Utils.findRequiredViewAsType(source, R.id.prc0912_seekbar_light,"field 'seekBarLight'", SeekBar.class);
        target.tv_light_time = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_light_time,"field 'tv_light_time'",TextView.class);
        target.title_layout = Utils.findRequiredView(source, R.id.prc0912_title_layout, "field 'title_layout'");
        target.ll_menu = Utils.findRequiredView(source, R.id.prc0912_ll_menu, "field 'll_menu'");
        View view6 = Utils.findRequiredView(source, R.id.prc0912_ib_exit_full_screen,"field 'ib_exit_full_screen' and method 'onViewClicked'");
        // Assigned without castView, so the field receives the view as found, whatever its class.
        target.ib_exit_full_screen = view6;
        viewSource10 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three image buttons go to onLandViewClick instead of onViewClicked, so the two
        // handlers split the click sources between them.
        View view7 = Utils.findRequiredView(source, R.id.btnprc0912record,"field 'btnRecordLand' and method 'onLandViewClick'");
        target.btnRecordLand = Utils.castView(view7, R.id.btnprc0912record,"field 'btnRecordLand'", ImageButton.class);
        viewSource11 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.playviewprc0912cloud_sound,"field 'btnAudioLand' and method 'onLandViewClick'");
        target.btnAudioLand = Utils.castView(view8, R.id.playviewprc0912cloud_sound,"field 'btnAudioLand'", ImageButton.class);
        viewSource12 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.playviewprc0912cloud_talk,"field 'btnTalkLand' and method 'onLandViewClick'");
        target.btnTalkLand = Utils.castView(view9, R.id.playviewprc0912cloud_talk,"field 'btnTalkLand'", ImageButton.class);
        viewSource13 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        // A radio button's click listener runs on every tap, including a tap on the button that is
        // already checked, because the click fires after the button's own toggle step. The handler
        // therefore also sees repeated selection of the same quality.
        View view10 = Utils.findRequiredView(source, R.id.prc0912quality_high,"field 'prc0912rbMainStream' and method 'onLandViewClick'");
        target.prc0912rbMainStream = Utils.castView(view10, R.id.prc0912quality_high,"field 'prc0912rbMainStream'", RadioButton.class);
        viewSource25 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.prc0912quality_clear,"field 'prc0912rbSubStream' and method 'onLandViewClick'");
        target.prc0912rbSubStream = Utils.castView(view11, R.id.prc0912quality_clear,"field 'prc0912rbSubStream'", RadioButton.class);
        viewSource26 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.prc0912quality_fhd,"field 'prc0912quality_fhd' and method 'onLandViewClick'");
        target.prc0912quality_fhd = Utils.castView(view12, R.id.prc0912quality_fhd,"field 'prc0912quality_fhd'", RadioButton.class);
        viewSource27 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        // The two control containers and the preset list are stored without listeners, and the
        // list is given no adapter by this binding.
        target.ll_land_control_layout1 = Utils.findRequiredView(source, R.id.ll_land_control_layout1, "field 'll_land_control_layout1'");
        target.ll_land_control_layout2 = Utils.findRequiredView(source, R.id.ll_land_control_layout2, "field 'll_land_control_layout2'");
        target.recycler_prepoint = Utils.findRequiredViewAsType(source, R.id.recycler_prepoint, "field 'recycler_prepoint'", RecyclerView.class);
        // Although the id starts with tv_, the cast requires an ImageButton or a subclass. Turning
        // this view into a TextView in the layout would make binding fail here.
        View view13 = Utils.findRequiredView(source, R.id.tv_preset_edit,"field 'tv_preset_edit' and method 'onViewClicked'");
        target.tv_preset_edit = Utils.castView(view13, R.id.tv_preset_edit,"field 'tv_preset_edit'", ImageButton.class);
        viewSource28 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
        target.ll_talk_press_land = Utils.findRequiredViewAsType(source, R.id.ll_talk_press_land,"field 'll_talk_press_land'", LinearLayout.class);
        target.seekPTZ = Utils.findRequiredViewAsType(source, R.id.seek_ptz,"field 'seekPTZ'", SeekBar.class);
        target.tv_ptz_length = Utils.findRequiredViewAsType(source, R.id.tv_ptz_length,"field 'tv_ptz_length'", TextView.class);
        // The three stream radio buttons use onViewClicked, while the three quality buttons above
        // use onLandViewClick, so each handler receives only one of these sets.
        View view15 = Utils.findRequiredView(source, R.id.prc0912_rb_stream1,"field 'rb_stream1' and method 'onViewClicked'");
        target.rb_stream1 = Utils.castView(view15, R.id.prc0912_rb_stream1,"field 'rb_stream1'", RadioButton.class);
        viewSource29 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.prc0912_rb_stream2,"field 'rb_stream2' and method 'onViewClicked'");
        target.rb_stream2 = Utils.castView(view16, R.id.prc0912_rb_stream2,"field 'rb_stream2'", RadioButton.class);
        viewSource30 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.prc0912_rb_stream3,"field 'rb_stream3' and method 'onViewClicked'");
        target.rb_stream3 = Utils.castView(view17, R.id.prc0912_rb_stream3,"field 'rb_stream3'", RadioButton.class);
        viewSource31 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_auto_check is the only view with an activity field whose clicks go to
        // onPtzViewClicked. The other four sources of that handler are the close views bound
        // below.
        View view18 = Utils.findRequiredView(source, R.id.btn_auto_check,"field 'btn_auto_check' and method 'onPtzViewClicked'");
        target.btn_auto_check = Utils.castView(view18, R.id.btn_auto_check,"field 'btn_auto_check'", Button.class);
        viewSource32 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPtzViewClicked(v);
            }
        });
        // From here on, views are bound only for their handler and the activity has no field for
        // them. unbind() therefore has nothing to null on target for these and only detaches their
        // listeners.
        viewSource23 = Utils.findRequiredView(source, R.id.prc0912_iv_full_screen, "method 'onViewClicked'");
        viewSource23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each light radio button reaches onViewClicked through its own click listener. The stored
        // rg_light group has no listener, so a selection is reported only by these per-button
        // listeners.
        viewSource24 = Utils.findRequiredView(source, R.id.prc0912_rb_light1, "method 'onViewClicked'");
        viewSource24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSource15 = Utils.findRequiredView(source, R.id.prc0912_rb_light2, "method 'onViewClicked'");
        viewSource15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSource16 = Utils.findRequiredView(source, R.id.prc0912_rb_light3, "method 'onViewClicked'");
        viewSource16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These menu radio buttons, and the preset delete and cancel views after them, are only
        // click sources for onViewClicked. The binding itself changes no visibility or selection.
        viewSource17 = Utils.findRequiredView(source, R.id.rb_menu_ptz, "method 'onViewClicked'");
        viewSource17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSource18 = Utils.findRequiredView(source, R.id.rb_menu_preset, "method 'onViewClicked'");
        viewSource18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSource19 = Utils.findRequiredView(source, R.id.tv_preset_delete, "method 'onViewClicked'");
        viewSource19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSource20 = Utils.findRequiredView(source, R.id.tv_preset_cancel, "method 'onViewClicked'");
        viewSource20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnprc0912snap, playviewprc0912cloud_ptz and playviewprc0912cloud_stream feed
        // onLandViewClick with no activity field, unlike the three image buttons bound earlier to
        // the same handler.
        viewSource21 = Utils.findRequiredView(source, R.id.btnprc0912snap, "method 'onLandViewClick'");
        viewSource21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        viewSource22 = Utils.findRequiredView(source, R.id.playviewprc0912cloud_ptz, "method 'onLandViewClick'");
        viewSource22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        viewSource14 = Utils.findRequiredView(source, R.id.playviewprc0912cloud_stream, "method 'onLandViewClick'");
        viewSource14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLandViewClick(v);
            }
        });
        // The four close views share onPtzViewClicked with btn_auto_check, and the handler
        // receives only the view to separate them.
        viewSource2 = Utils.findRequiredView(source, R.id.prc0912_iv_close, "method 'onPtzViewClicked'");
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPtzViewClicked(v);
            }
        });
        viewSource3 = Utils.findRequiredView(source, R.id.prc0912_iv_close1, "method 'onPtzViewClicked'");
        viewSource3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPtzViewClicked(v);
            }
        });
        viewSource4 = Utils.findRequiredView(source, R.id.prc0912_iv_close2, "method 'onPtzViewClicked'");
        viewSource4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPtzViewClicked(v);
            }
        });
        viewSource5 = Utils.findRequiredView(source, R.id.prc0912_iv_close3, "method 'onPtzViewClicked'");
        viewSource5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPtzViewClicked(v);
            }
        });
        // Touch listeners are not debounced, so onPtzTouch receives each MotionEvent dispatched to
        // the view. Its return value goes straight back: true consumes the event, so the view's
        // own onTouchEvent, including pressed state and click handling, is skipped. False lets the
        // view handle the event itself.
        viewSource33 = Utils.findRequiredView(source, R.id.prc0912ptz_up, "method 'onPtzTouch'");
        viewSource33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource34 = Utils.findRequiredView(source, R.id.prc0912ptz_left, "method 'onPtzTouch'");
        viewSource34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource35 = Utils.findRequiredView(source, R.id.prc0912ptz_right, "method 'onPtzTouch'");
        viewSource35.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource36 = Utils.findRequiredView(source, R.id.prc0912ptz_down, "method 'onPtzTouch'");
        viewSource36.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        // A second set of direction views with ids of the form prc0912_ptz_, next to the
        // prc0912ptz_ set above. All eight go to the same onPtzTouch, which can separate them only
        // through v.getId().
        viewSource37 = Utils.findRequiredView(source, R.id.prc0912_ptz_up, "method 'onPtzTouch'");
        viewSource37.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource38 = Utils.findRequiredView(source, R.id.prc0912_ptz_right, "method 'onPtzTouch'");
        viewSource38.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource39 = Utils.findRequiredView(source, R.id.prc0912_ptz_down, "method 'onPtzTouch'");
        viewSource39.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource40 = Utils.findRequiredView(source, R.id.prc0912_ptz_left, "method 'onPtzTouch'");
        viewSource40.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        // The add and addn pairs for zoom, focus and aperture are bound for touch instead of
        // click, so the handler sees both the start and the end of a press.
        viewSource41 = Utils.findRequiredView(source, R.id.prc0912_ptz_add_zoom, "method 'onPtzTouch'");
        viewSource41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource42 = Utils.findRequiredView(source, R.id.prc0912_ptz_addn_zoom, "method 'onPtzTouch'");
        viewSource42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource43 = Utils.findRequiredView(source, R.id.prc0912_ptz_add_focus, "method 'onPtzTouch'");
        viewSource43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource44 = Utils.findRequiredView(source, R.id.prc0912_ptz_addn_focus, "method 'onPtzTouch'");
        viewSource44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource45 = Utils.findRequiredView(source, R.id.prc0912_ptz_add_aperture, "method 'onPtzTouch'");
        viewSource45.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource46 = Utils.findRequiredView(source, R.id.prc0912_ptz_addn_aperture, "method 'onPtzTouch'");
        viewSource46.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource47 = Utils.findRequiredView(source, R.id.prc0912_ptz_center, "method 'onPtzTouch'");
        viewSource47.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        // The two talk-press views also go to onPtzTouch, so that one handler serves these views
        // and the direction, zoom, focus and aperture views, distinguishing them by id.
        viewSource48 = Utils.findRequiredView(source, R.id.btn_talk_press, "method 'onPtzTouch'");
        viewSource48.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        viewSource49 = Utils.findRequiredView(source, R.id.btn_talk_press_land, "method 'onPtzTouch'");
        viewSource49.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the nulling below can still reach the activity after the field
        // itself has been cleared.
        Prc0912PlayActivity target = this.target;
        // Because this.target is cleared before anything else, a second call stops here with a
        // clear message instead of hitting the already nulled viewSource fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the same 38 activity fields the constructor filled, in the same order, so the
        // activity stops referencing views of the released layout. Any code in the activity that
        // reads these fields after unbind() sees null.
        target.title = null;
        target.cl_parent = null;
        target.playLayout = null;
        target.previewView = null;
        target.btnTalk = null;
        target.btnAudio = null;
        target.btnRecord = null;
        target.btnSnap = null;
        target.btnSetting = null;
        target.layoutMenu2 = null;
        target.layoutPtz = null;
        target.layout_light_lamp = null;
        target.layoutTalk = null;
        target.layoutStream = null;
        target.rg_light = null;
        target.seekBarLight = null;
        target.tv_light_time = null;
        target.title_layout = null;
        target.ll_menu = null;
        target.ib_exit_full_screen = null;
        target.btnRecordLand = null;
        target.btnAudioLand = null;
        target.btnTalkLand = null;
        target.prc0912rbMainStream = null;
        target.prc0912rbSubStream = null;
        target.prc0912quality_fhd = null;
        target.ll_land_control_layout1 = null;
        target.ll_land_control_layout2 = null;
        target.recycler_prepoint = null;
        target.tv_preset_edit = null;
        target.tv_warning = null;
        target.ll_talk_press_land = null;
        target.seekPTZ = null;
        target.tv_ptz_length = null;
        target.rb_stream1 = null;
        target.rb_stream2 = null;
        target.rb_stream3 = null;
        target.btn_auto_check = null;

        // Each listener is removed before its holder field is nulled. The views stop forwarding
        // events to the activity the listener captured, even if something else still holds them.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
        viewSource11.setOnClickListener(null);
        viewSource11 = null;
        viewSource12.setOnClickListener(null);
        viewSource12 = null;
        viewSource13.setOnClickListener(null);
        viewSource13 = null;
        viewSource25.setOnClickListener(null);
        viewSource25 = null;
        viewSource26.setOnClickListener(null);
        viewSource26 = null;
        viewSource27.setOnClickListener(null);
        viewSource27 = null;
        viewSource28.setOnClickListener(null);
        viewSource28 = null;
        viewSource29.setOnClickListener(null);
        viewSource29 = null;
        viewSource30.setOnClickListener(null);
        viewSource30 = null;
        viewSource31.setOnClickListener(null);
        viewSource31 = null;
        viewSource32.setOnClickListener(null);
        viewSource32 = null;
        // These fifteen views have no activity field, so the viewSource fields are the only
        // references unbind() has for removing their listeners.
        viewSource23.setOnClickListener(null);
        viewSource23 = null;
        viewSource24.setOnClickListener(null);
        viewSource24 = null;
        viewSource15.setOnClickListener(null);
        viewSource15 = null;
        viewSource16.setOnClickListener(null);
        viewSource16 = null;
        viewSource17.setOnClickListener(null);
        viewSource17 = null;
        viewSource18.setOnClickListener(null);
        viewSource18 = null;
        viewSource19.setOnClickListener(null);
        viewSource19 = null;
        viewSource20.setOnClickListener(null);
        viewSource20 = null;
        viewSource21.setOnClickListener(null);
        viewSource21 = null;
        viewSource22.setOnClickListener(null);
        viewSource22 = null;
        viewSource14.setOnClickListener(null);
        viewSource14 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource33.setOnTouchListener(null);
        viewSource33 = null;
        viewSource34.setOnTouchListener(null);
        viewSource34 = null;
        viewSource35.setOnTouchListener(null);
        viewSource35 = null;
        viewSource36.setOnTouchListener(null);
        viewSource36 = null;
        viewSource37.setOnTouchListener(null);
        viewSource37 = null;
        viewSource38.setOnTouchListener(null);
        viewSource38 = null;
        viewSource39.setOnTouchListener(null);
        viewSource39 = null;
        viewSource40.setOnTouchListener(null);
        viewSource40 = null;
        viewSource41.setOnTouchListener(null);
        viewSource41 = null;
        viewSource42.setOnTouchListener(null);
        viewSource42 = null;
        viewSource43.setOnTouchListener(null);
        viewSource43 = null;
        viewSource44.setOnTouchListener(null);
        viewSource44 = null;
        viewSource45.setOnTouchListener(null);
        viewSource45 = null;
        viewSource46.setOnTouchListener(null);
        viewSource46 = null;
        viewSource47.setOnTouchListener(null);
        viewSource47 = null;
        viewSource48.setOnTouchListener(null);
        viewSource48 = null;
        // With this last removal, all 49 listeners set by the constructor are gone: 32 click
        // listeners and 17 touch listeners.
        viewSource49.setOnTouchListener(null);
        viewSource49 = null;
    }
}
