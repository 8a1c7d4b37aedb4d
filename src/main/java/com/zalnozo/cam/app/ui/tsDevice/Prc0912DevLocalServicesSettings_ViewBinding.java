/*
 * Binds the views of a Prc0912DevLocalServicesSettings screen to that screen's fields, and sends
 * clicks on the two switches and the save control to target.onViewClicked. The constructor looks
 * up each view by id under a root view, stores it in the target and attaches click listeners.
 * unbind() reverses all of this: it clears the target's fields and detaches every listener.
 * unbind() may run only once, because it nulls target and a second call throws.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912DevLocalServicesSettings_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so it also marks whether the bindings have already been cleared.
   */
  public Prc0912DevLocalServicesSettings target;

  /**
   * The three clickable views are held here only so unbind() can remove their listeners; the
   * target keeps its own references to the switches.
   */
  public View nvrLinkSwitchView;

  public View onvifSwitchView;

  public View saveView;

  @UiThread
  public Prc0912DevLocalServicesSettings_ViewBinding(Prc0912DevLocalServicesSettings target) {
    // Uses the activity's window decor view as the root, so the screen's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912DevLocalServicesSettings_ViewBinding(final Prc0912DevLocalServicesSettings target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.sc_nvr_link_porte, "field 'scNvrLinkPorte' and method 'onViewClicked'");
    // castView checks that the found view really is a SwitchCompat before assigning it to the
    // target field.
    target.clientSwitch = Utils.castView(view, R.id.sc_nvr_link_porte, "field 'scNvrLinkPorte'", SwitchCompat.class);
    nvrLinkSwitchView = view;
    // The anonymous listeners capture the target, so they are removed again in unbind() to let it be
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_onvif_port, "field 'scOnvifPort' and method 'onViewClicked'");
    target.onvifSwitch = Utils.castView(view, R.id.sc_onvif_port, "field 'scOnvifPort'", SwitchCompat.class);
    onvifSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clientLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_nvr_link_setting, "field 'll_nvr_link_setting'", LinearLayout.class);
    target.onvifLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_onvif_setting, "field 'll_onvif_setting'", LinearLayout.class);
    target.clientPortEdit = Utils.findRequiredViewAsType(source, R.id.nvr_link_port, "field 'et_nvr_link_port'", EditText.class);
    target.onvifPortEdit = Utils.findRequiredViewAsType(source, R.id.onvif_port, "field 'et_onvif_port'", EditText.class);
    // The save control gets no target field; it is bound only so its clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.prc0912_severs_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    Prc0912DevLocalServicesSettings target = this.target;
    // A second unbind() lands here because target was nulled the first time.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // target is cleared before the fields, so the already-cleared check above holds even if a
    // later step fails.
    this.target = null;

    target.clientSwitch = null;
    target.onvifSwitch = null;
    target.clientLayout = null;
    target.onvifLayout = null;
    target.clientPortEdit = null;
    target.onvifPortEdit = null;

    nvrLinkSwitchView.setOnClickListener(null);
    nvrLinkSwitchView = null;
    onvifSwitchView.setOnClickListener(null);
    onvifSwitchView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
