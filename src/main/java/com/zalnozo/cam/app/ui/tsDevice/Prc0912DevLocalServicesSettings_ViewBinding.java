package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import d.c1_2;
import d.i_2;

import d7.c_2;
import d7.g_2;
import d7.h_2;

public class Prc0912DevLocalServicesSettings_ViewBinding implements g_2 {
  public Prc0912DevLocalServicesSettings target;

  public View nvrLinkSwitchView;

  public View onvifSwitchView;

  public View saveView;

  @c1_2
  public Prc0912DevLocalServicesSettings_ViewBinding(Prc0912DevLocalServicesSettings target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @c1_2
  public Prc0912DevLocalServicesSettings_ViewBinding(final Prc0912DevLocalServicesSettings target,
      View source) {
    this.target = target;

    View view;
    view = h_2.e(source, R.id.sc_nvr_link_porte, "field 'scNvrLinkPorte' and method 'onViewClicked'");
    target.clientSwitch = h_2.c(view, R.id.sc_nvr_link_porte, "field 'scNvrLinkPorte'", SwitchCompat.class);
    nvrLinkSwitchView = view;
    // The anonymous listeners capture the target, so they are removed again in a() to let it be
    // released.
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = h_2.e(source, R.id.sc_onvif_port, "field 'scOnvifPort' and method 'onViewClicked'");
    target.onvifSwitch = h_2.c(view, R.id.sc_onvif_port, "field 'scOnvifPort'", SwitchCompat.class);
    onvifSwitchView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.clientLayout = h_2.f(source, R.id.prc0912_ll_nvr_link_setting, "field 'll_nvr_link_setting'", LinearLayout.class);
    target.onvifLayout = h_2.f(source, R.id.prc0912_ll_onvif_setting, "field 'll_onvif_setting'", LinearLayout.class);
    target.clientPortEdit = h_2.f(source, R.id.nvr_link_port, "field 'et_nvr_link_port'", EditText.class);
    target.onvifPortEdit = h_2.f(source, R.id.onvif_port, "field 'et_onvif_port'", EditText.class);
    view = h_2.e(source, R.id.prc0912_severs_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @i_2
  @Override
  public void a() {
    // Clearing this.target first makes a second call fail with the exception below instead of
    // running on nulls.
    Prc0912DevLocalServicesSettings target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.clientSwitch = null;
    target.onvifSwitch = null;
    target.clientLayout = null;
    target.onvifLayout = null;
    target.clientPortEdit = null;
    target.onvifPortEdit = null;

    // The stored views are needed only here, to detach the listeners that still hold the target.
    nvrLinkSwitchView.setOnClickListener(null);
    nvrLinkSwitchView = null;
    onvifSwitchView.setOnClickListener(null);
    onvifSwitchView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
