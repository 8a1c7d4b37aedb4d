/*
 * Connects the device-settings screen's layout to its activity by finding views by id, storing
 * them in the activity's fields and attaching click listeners. Each click is forwarded to the
 * activity's onViewClicked or onViewClicked1, depending on the row. The binder keeps its own
 * reference to each clickable view so that unbind can detach the listeners later. The constructor
 * must run once the layout is set, and unbind clears everything it bound, so it may be called only
 * once per binder.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912DvrSetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Unbind sets this to null first, so a null value means the binder has
   * already been unbound.
   */
  public Prc0912DvrSetActivity target;

  /**
   * These view fields exist so unbind can remove each listener. For the rows bound only for a
   * click method, such as modify name or time set, these fields are the only reference the binder
   * keeps.
   */
  public View viewPwdManager;

  public View view4gRecharge;

  public View viewRecordStorage;

  public View viewWifi;

  public View viewNet;

  public View viewCloseScreen;

  public View viewCall;

  public View viewVideoImageControl;

  public View viewChAdvanceSetting;

  public View viewDevAdvanceSetting;

  public View viewModifyName;

  public View viewCommonAlarm;

  public View viewVideoPlan;

  public View viewChannel;

  public View viewTimeSet;

  public View viewDevInfo;

  public View viewDevShare;

  /**
   * Uses the window's decor view as the root, so every id below is looked up across the whole
   * window.
   */
  @UiThread
  public Prc0912DvrSetActivity_ViewBinding(Prc0912DvrSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows the layout rows. Each lookup is required, so a missing id fails here at
   * once instead of surfacing later as a null field in the activity.
   */
  @UiThread
  public Prc0912DvrSetActivity_ViewBinding(final Prc0912DvrSetActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the id is absent or has
    // the wrong type.
    target.prc0912title = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'prc0912title'", TextView.class);
    View view;
    // A view that is both a field and a click target is fetched once as a plain View. It is then
    // cast into the activity's field and also kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.prc0912_ll_pwd_manager, "field 'prc0912_ll_pwd_manager' and method 'onViewClicked'");
    target.prc0912_ll_pwd_manager = Utils.castView(view, R.id.prc0912_ll_pwd_manager, "field 'prc0912_ll_pwd_manager'", LinearLayout.class);
    viewPwdManager = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_4g_recharge, "field 'prc0912_ll_4g_recharge' and method 'onViewClicked'");
    target.prc0912_ll_4g_recharge = Utils.castView(view, R.id.prc0912_ll_4g_recharge, "field 'prc0912_ll_4g_recharge'", LinearLayout.class);
    view4gRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_record_storage, "field 'prc0912_ll_record_storage' and method 'onViewClicked'");
    target.prc0912_ll_record_storage = Utils.castView(view, R.id.prc0912_ll_record_storage, "field 'prc0912_ll_record_storage'", LinearLayout.class);
    viewRecordStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_wifi, "field 'prc0912_ll_wifi' and method 'onViewClicked'");
    target.prc0912_ll_wifi = Utils.castView(view, R.id.prc0912_ll_wifi, "field 'prc0912_ll_wifi'", LinearLayout.class);
    viewWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_net, "field 'prc0912_ll_net' and method 'onViewClicked'");
    target.prc0912_ll_net = Utils.castView(view, R.id.prc0912_ll_net, "field 'prc0912_ll_net'", LinearLayout.class);
    viewNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_close_screen, "field 'prc0912_ll_close_screen' and method 'onViewClicked'");
    target.prc0912_ll_close_screen = Utils.castView(view, R.id.prc0912_ll_close_screen, "field 'prc0912_ll_close_screen'", LinearLayout.class);
    viewCloseScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_call, "field 'prc0912_ll_call' and method 'onViewClicked'");
    target.prc0912_ll_call = Utils.castView(view, R.id.prc0912_ll_call, "field 'prc0912_ll_call'", LinearLayout.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the rows forward to onViewClicked1 instead of onViewClicked, so the activity
    // handles this second group in a separate method.
    view = Utils.findRequiredView(source, R.id.prc0912_ll_video_image_control, "field 'prc0912ll_video_image_control' and method 'onViewClicked1'");
    target.prc0912ll_video_image_control = Utils.castView(view, R.id.prc0912_ll_video_image_control, "field 'prc0912ll_video_image_control'", LinearLayout.class);
    viewVideoImageControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_ch_advance_setting, "field 'prc0912_ll_ch_advance_setting' and method 'onViewClicked1'");
    target.prc0912_ll_ch_advance_setting = Utils.castView(view, R.id.prc0912_ll_ch_advance_setting, "field 'prc0912_ll_ch_advance_setting'", LinearLayout.class);
    viewChAdvanceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_dev_advance_setting, "field 'prc0912_ll_dev_advance_setting' and method 'onViewClicked1'");
    target.prc0912_ll_dev_advance_setting = Utils.castView(view, R.id.prc0912_ll_dev_advance_setting, "field 'prc0912_ll_dev_advance_setting'", LinearLayout.class);
    viewDevAdvanceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // These two text views only display channel data and get no listener, so unbind only has to
    // null them.
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    // This row is bound only for its click method. It has no field in the activity, and the
    // description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.prc0912_ll_modify_name, "method 'onViewClicked1'");
    viewModifyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_common_alarm, "method 'onViewClicked1'");
    viewCommonAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_video_plan, "method 'onViewClicked1'");
    viewVideoPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_channel, "method 'onViewClicked1'");
    viewChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The last three rows go back to onViewClicked. That method serves ten rows in all, and
    // onViewClicked1 serves seven.
    view = Utils.findRequiredView(source, R.id.prc0912_ll_time_set, "method 'onViewClicked'");
    viewTimeSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_dev_info, "method 'onViewClicked'");
    viewDevInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_dev_share, "method 'onViewClicked'");
    viewDevShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it detaches the activity and then releases every stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    Prc0912DvrSetActivity target = this.target;
    // Because target was nulled on the first call, a second unbind fails here instead of running
    // into null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views. Views bound only for a
    // click never had a field and are not listed here.
    target.prc0912title = null;
    target.prc0912_ll_pwd_manager = null;
    target.prc0912_ll_4g_recharge = null;
    target.prc0912_ll_record_storage = null;
    target.prc0912_ll_wifi = null;
    target.prc0912_ll_net = null;
    target.prc0912_ll_close_screen = null;
    target.prc0912_ll_call = null;
    target.prc0912ll_video_image_control = null;
    target.prc0912_ll_ch_advance_setting = null;
    target.prc0912_ll_dev_advance_setting = null;
    target.tv_channel = null;
    target.tv_channel_name = null;

    // Each listener is removed before the reference is dropped, so a view that outlives the binder
    // can no longer call into the activity.
    viewPwdManager.setOnClickListener(null);
    viewPwdManager = null;
    view4gRecharge.setOnClickListener(null);
    view4gRecharge = null;
    viewRecordStorage.setOnClickListener(null);
    viewRecordStorage = null;
    viewWifi.setOnClickListener(null);
    viewWifi = null;
    viewNet.setOnClickListener(null);
    viewNet = null;
    viewCloseScreen.setOnClickListener(null);
    viewCloseScreen = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewVideoImageControl.setOnClickListener(null);
    viewVideoImageControl = null;
    viewChAdvanceSetting.setOnClickListener(null);
    viewChAdvanceSetting = null;
    viewDevAdvanceSetting.setOnClickListener(null);
    viewDevAdvanceSetting = null;
    viewModifyName.setOnClickListener(null);
    viewModifyName = null;
    viewCommonAlarm.setOnClickListener(null);
    viewCommonAlarm = null;
    viewVideoPlan.setOnClickListener(null);
    viewVideoPlan = null;
    viewChannel.setOnClickListener(null);
    viewChannel = null;
    viewTimeSet.setOnClickListener(null);
    viewTimeSet = null;
    viewDevInfo.setOnClickListener(null);
    viewDevInfo = null;
    viewDevShare.setOnClickListener(null);
    viewDevShare = null;
  }
}
