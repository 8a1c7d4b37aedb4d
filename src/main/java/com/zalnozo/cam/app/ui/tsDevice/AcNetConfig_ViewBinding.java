/*
 * Binds AcNetConfig's view fields to the inflated layout with ButterKnife and wires its two
 * clickable views. The constructor finds each view by id under the given root, or under the
 * window's decor view, and stores it in the activity's matching public field. It also attaches
 * debounced click listeners that forward to onViewClicked. unbind reverses all of this and may run
 * only once.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcNetConfig_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  public AcNetConfig target;

  /**
   * Kept so unbind can still remove the listener after the activity's button field is nulled.
   */
  public View settingView;

  public View refreshView;

  @UiThread
  public AcNetConfig_ViewBinding(AcNetConfig target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNetConfig_ViewBinding(final AcNetConfig target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description when the id is absent or the view has another
    // type.
    target.ipEdit = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", EditText.class);
    target.maskEdit = Utils.findRequiredViewAsType(source, R.id.tv_mask, "field 'tv_mask'", EditText.class);
    target.gatewayEdit = Utils.findRequiredViewAsType(source, R.id.tv_gate_way, "field 'tv_gate_way'", EditText.class);
    target.dnsEdit = Utils.findRequiredViewAsType(source, R.id.tv_dns, "field 'tv_dns'", EditText.class);
    target.dns1Edit = Utils.findRequiredViewAsType(source, R.id.tv_dns1, "field 'tv_dns1'", EditText.class);
    target.macText = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.netModeText = Utils.findRequiredViewAsType(source, R.id.tv_net_mode, "field 'tv_net_mode'", TextView.class);
    target.dhcpSwitch = Utils.findRequiredViewAsType(source, R.id.sw_dhcp, "field 'sw_dhcp'", SwitchCompat.class);
    target.apListView = Utils.findRequiredViewAsType(source, R.id.rl_ap_list, "field 'rl_ap_list'", RecyclerView.class);
    target.wifiLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_wifi, "field 'prc0912_ll_wifi'", LinearLayout.class);
    target.wireNetLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_wirenet, "field 'prc0912_ll_wirenet'", LinearLayout.class);
    target.netModeLayout = Utils.findRequiredViewAsType(source, R.id.ll_show_net_mode, "field 'll_show_net_mode'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.prc0912_setting, "field 'prc0912_setting' and method 'onViewClicked'");
    target.settingButton = Utils.castView(view, R.id.prc0912_setting, "field 'prc0912_setting'", Button.class);
    settingView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap cannot send the configuration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_wifi_list, "field 'refresh_wifi_list' and method 'onViewClicked'");
    target.refreshButton = Utils.castView(view, R.id.refresh_wifi_list, "field 'refresh_wifi_list'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNetConfig target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipEdit = null;
    target.maskEdit = null;
    target.gatewayEdit = null;
    target.dnsEdit = null;
    target.dns1Edit = null;
    target.macText = null;
    target.netModeText = null;
    target.dhcpSwitch = null;
    target.apListView = null;
    target.wifiLayout = null;
    target.wireNetLayout = null;
    target.netModeLayout = null;
    target.settingButton = null;
    target.refreshButton = null;

    // Detaching the listeners stops the views from keeping references back to the activity.
    settingView.setOnClickListener(null);
    settingView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
