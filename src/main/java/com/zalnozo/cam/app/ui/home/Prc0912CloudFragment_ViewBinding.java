/*
 * Connects layout views to Prc0912CloudFragment: it binds a player, a playback layout, a
 * RecyclerView, a SmartRefreshLayout, three filter text views and a tab container. Clicks on the
 * three filter views go to the fragment's onViewClicked through the library's debouncing listener.
 * unbind() nulls all eight fragment fields and removes the three listeners, and it throws if it is
 * called again.
 */
package com.zalnozo.cam.app.ui.home;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TsSdklibs.play.Prc0912PlayBackLayout;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.VideoLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Only the three filter views get click handling; the other bound views are assigned as fields
 * only.
 */
public class Prc0912CloudFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind() and checked there, so a second unbind throws instead of running again.
   */
  public Prc0912CloudFragment target;

  public View timeFilterView;

  public View deviceFilterView;

  public View alarmFilterView;

  @UiThread
  public Prc0912CloudFragment_ViewBinding(final Prc0912CloudFragment target, View source) {
    this.target = target;

    View view;
    target.player = Utils.findRequiredViewAsType(source, R.id.prc0912_player, "field 'player'", VideoLayout.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_playlayout, "field 'playLayout'", Prc0912PlayBackLayout.class);
    target.prc0912recyclerView = Utils.findRequiredViewAsType(source, R.id.prc0912_recyclerView, "field 'prc0912recyclerView'", RecyclerView.class);
    target.prc0912srl = Utils.findRequiredViewAsType(source, R.id.prc0912_srl, "field 'prc0912srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.prc0912_tv_filte_time, "field 'prc0912tv_filte_time' and method 'onViewClicked'");
    // The raw view is kept for its click listener, while the fragment field receives it cast to
    // TextView; the cast throws if the layout uses a different view type for this id.
    target.prc0912tv_filte_time = Utils.castView(view, R.id.prc0912_tv_filte_time, "field 'prc0912tv_filte_time'", TextView.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_tv_filte_device, "field 'prc0912tv_filte_device' and method 'onViewClicked'");
    target.prc0912tv_filte_device = Utils.castView(view, R.id.prc0912_tv_filte_device, "field 'prc0912tv_filte_device'", TextView.class);
    deviceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_tv_filte_alarm, "field 'prc0912tv_filte_alarm' and method 'onViewClicked'");
    target.prc0912tv_filte_alarm = Utils.castView(view, R.id.prc0912_tv_filte_alarm, "field 'prc0912tv_filte_alarm'", TextView.class);
    alarmFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tab container is bound as a field only and has no click listener, so unbind() clears it
    // without detaching anything.
    target.prc0912select_tab = Utils.findRequiredViewAsType(source, R.id.prc0912_select_tab, "field 'prc0912select_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912CloudFragment target = this.target;
    // An unbind after the bindings have been cleared fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.playLayout = null;
    target.prc0912recyclerView = null;
    target.prc0912srl = null;
    target.prc0912tv_filte_time = null;
    target.prc0912tv_filte_device = null;
    target.prc0912tv_filte_alarm = null;
    target.prc0912select_tab = null;

    // Detaches the filter click listeners so the views no longer call onViewClicked on an unbound
    // fragment.
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
    deviceFilterView.setOnClickListener(null);
    deviceFilterView = null;
    alarmFilterView.setOnClickListener(null);
    alarmFilterView = null;
  }
}
