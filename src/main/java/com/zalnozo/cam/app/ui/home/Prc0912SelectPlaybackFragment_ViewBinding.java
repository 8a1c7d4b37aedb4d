/*
 * Binds the views of the playback search screen into nine fields of the fragment: a time picker,
 * start and end time checkboxes, two radio groups, a pull-to-refresh container, the result list,
 * the search button and the stream selector layout. Each lookup is required, so a layout missing
 * one of these ids fails at bind time with an exception naming the field. No click listeners are
 * set here. unbind clears every field and may be called only once.
 */
package com.zalnozo.cam.app.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.Prc0912SimpleSwipeRefreshLayout;
import com.zalnozo.cam.app.widget.Prc0912TimePickerView;

import androidx.annotation.UiThread;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912SelectPlaybackFragment_ViewBinding implements Unbinder {
  public Prc0912SelectPlaybackFragment target;

  @UiThread
  public Prc0912SelectPlaybackFragment_ViewBinding(Prc0912SelectPlaybackFragment target, View source) {
    this.target = target;

    target.prc0912timePickerView = Utils.findRequiredViewAsType(source, R.id.prc0912_time_picker, "field 'prc0912timePickerView'", Prc0912TimePickerView.class) ;
    target.prc0912cbox_time_start = Utils.findRequiredViewAsType(source, R.id.prc0912_cbox_time_start, "field 'prc0912cbox_time_start'", CheckBox.class) ;
    target.prc0912cbox_time_end = Utils.findRequiredViewAsType(source, R.id.prc0912_cbox_time_end, "field 'prc0912cbox_time_end'", CheckBox.class) ;
    target.prc0912rg_stream_no = Utils.findRequiredViewAsType(source, R.id.rgprc0912_pb_steam_no, "field 'prc0912rg_stream_no'", RadioGroup.class) ;
    target.prc0912swipeLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_swipe_container, "field 'prc0912swipeLayout'", Prc0912SimpleSwipeRefreshLayout.class) ;
    target.prc0912listView = Utils.findRequiredViewAsType(source, R.id.prc0912_lvLive,"field 'prc0912listView'", ListView.class) ;
    target.prc0912btnSearch = Utils.findRequiredViewAsType(source, R.id.prc0912_start_liveview, "field 'prc0912btnSearch'", Button.class);
    target.prc0912rg_playback = Utils.findRequiredViewAsType(source, R.id.rgprc0912_rg_playback, "field 'prc0912rg_playback'", RadioGroup.class);
    // Bound as a plain View, with no type check.
    target.prc0912LayoutStream = Utils.findRequiredView(source, R.id.laprc0912_pb_stream_no_checker, "field 'prc0912LayoutStream'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912SelectPlaybackFragment target = this.target;
    // A second call to unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the fragment lives on.
    target.prc0912timePickerView = null;
    target.prc0912cbox_time_start =null ;
    target.prc0912cbox_time_end =null ;
    target.prc0912rg_stream_no =null ;
    target.prc0912swipeLayout = null;
    target.prc0912listView = null;
    target.prc0912btnSearch = null;
    target.prc0912rg_playback = null;
    target.prc0912LayoutStream = null;
  }
}
