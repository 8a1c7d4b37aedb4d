package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnozo.cam.R;

import annotation.Bind;
import annotation.Unbind;

import binding.ClickListener;
import binding.Unbinder;
import binding.ViewFinder;

/**
 * Fills the version screen's views and routes the update button's click to onViewClicked. Calling
 * unbind a second time throws.
 */
public class AcDeviceVersion_ViewBinding implements Unbinder {
  public AcDeviceVersion target;

  public View updateView;

  @Bind
  public AcDeviceVersion_ViewBinding(final AcDeviceVersion version) {
    this(version, version.getWindow().getDecorView());
  }

  @Bind
  public AcDeviceVersion_ViewBinding(final AcDeviceVersion version, View view) {
    this.target = version;

    version.currentVersionView =
        ViewFinder.<TextView>findRequiredViewAsType(view, R.ViewIds.tv_current, "field 'tv_current'", TextView.class);
    version.newVersionView = ViewFinder.<TextView>findRequiredViewAsType(view, R.ViewIds.tv_new, "field 'tv_new'", TextView.class);
    // The button is looked up once, then stored both as the typed field and as the click target.
    View updateVersion =
        ViewFinder.<View>findRequiredView(view, R.ViewIds.prc0912_update_version, "field 'prc0912_update_version' and method 'onViewClicked'");
    version.updateButton =
        ViewFinder.<Button>castView(updateVersion, R.ViewIds.prc0912_update_version, "field 'prc0912_update_version'", Button.class);
    // Kept here so unbind can detach the listener after the activity's field has been nulled.
    this.updateView = updateVersion;
    updateVersion.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        version.onViewClicked(view);
      }
    });
  }

  @Override
  @Unbind
  public void unbind() {
    AcDeviceVersion version = this.target;
    if (version == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    version.currentVersionView = null;
    version.newVersionView = null;
    version.updateButton = null;

    // Clearing the listener drops the anonymous class, which keeps a reference to the activity.
    this.updateView.setOnClickListener(null);
    this.updateView = null;
  }
}
