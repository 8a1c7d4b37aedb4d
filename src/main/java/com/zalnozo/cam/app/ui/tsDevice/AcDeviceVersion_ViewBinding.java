/*
 * Binds AcDeviceVersion's two version labels and its update button, and releases them in unbind.
 * Debounced taps on the button are forwarded to onViewClicked.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcDeviceVersion_ViewBinding implements Unbinder {
  public AcDeviceVersion target;

  /**
   * Held apart from the target's updateButton so unbind can still remove the listener after that
   * field is set to null.
   */
  public View updateView;

  @UiThread
  public AcDeviceVersion_ViewBinding(final AcDeviceVersion version) {
    this(version, version.getWindow().getDecorView());
  }

  @UiThread
  public AcDeviceVersion_ViewBinding(final AcDeviceVersion version, View view) {
    this.target = version;

    version.currentVersionView =
        Utils.<TextView>findRequiredViewAsType(view, R.id.tv_current, "field 'tv_current'", TextView.class);
    version.newVersionView = Utils.<TextView>findRequiredViewAsType(view, R.id.tv_new, "field 'tv_new'", TextView.class);
    // Fetched as a plain View and then cast to Button, so the same object serves as both the
    // target's field and the listener host.
    View updateVersion =
        Utils.<View>findRequiredView(view, R.id.prc0912_update_version, "field 'prc0912_update_version' and method 'onViewClicked'");
    version.updateButton =
        Utils.<Button>castView(updateVersion, R.id.prc0912_update_version, "field 'prc0912_update_version'", Button.class);
    this.updateView = updateVersion;
    updateVersion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        version.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    AcDeviceVersion version = this.target;
    if (version == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    version.currentVersionView = null;
    version.newVersionView = null;
    version.updateButton = null;

    this.updateView.setOnClickListener(null);
    this.updateView = null;
  }
}
