package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;

import annotation.Bind;
import annotation.Unbind;

import binding.ClickListener;
import binding.Unbinder;
import binding.ViewFinder;

/**
 * Binds the three TextViews. It wires prc0912_tv_update to checkUpdate and prc0912_tv_showpro to
 * openPrivacyPolicy.
 */
public class Prc0912AboutVersionActivity_ViewBinding implements Unbinder {
  private Prc0912AboutVersionActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View updateView;

  private View privacyView;

  @Bind
  public Prc0912AboutVersionActivity_ViewBinding(Prc0912AboutVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Bind
  public Prc0912AboutVersionActivity_ViewBinding(final Prc0912AboutVersionActivity target, View source) {
    this.target = target;

    View view;
    target.versionText = ViewFinder.findRequiredViewAsType(source, R.id.prc0912_version, "field 'prc0912version'", TextView.class);
    target.serverText = ViewFinder.findRequiredViewAsType(source, R.id.prc0912_server, "field 'prc0912server'", TextView.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.prc0912_title, "field 'prc0912title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.prc0912_tv_update, "method 'checkUpdate'");
    updateView = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind
    // clears it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.prc0912_tv_showpro, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.openPrivacyPolicy();
      }
    });
  }

  @Override
  @Unbind
  public void unbind() {
    Prc0912AboutVersionActivity target = this.target;
    // A second unbind throws. After this point no bound field or listener refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionText = null;
    target.serverText = null;
    target.titleText = null;

    updateView.setOnClickListener(null);
    updateView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
