/*
 * Binds the about screen's three text views by id and attaches click listeners to two entries: the
 * update entry calls checkUpdate and the privacy entry calls openPrivacyPolicy. The clickable
 * views are kept in fields only so that unbind can detach their listeners. unbind clears the text
 * view fields and both view fields, and throws if it runs twice.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912AboutVersionActivity_ViewBinding implements Unbinder {
  private Prc0912AboutVersionActivity target;

  private View updateView;

  private View privacyView;

  @UiThread
  public Prc0912AboutVersionActivity_ViewBinding(Prc0912AboutVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912AboutVersionActivity_ViewBinding(final Prc0912AboutVersionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its description, if the layout lacks the id
    // or the view is not a TextView.
    target.versionText = Utils.findRequiredViewAsType(source, R.id.prc0912_version, "field 'prc0912version'", TextView.class);
    target.serverText = Utils.findRequiredViewAsType(source, R.id.prc0912_server, "field 'prc0912server'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'prc0912title'", TextView.class);
    // The update view gets no field on the activity; only its listener matters, so the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.prc0912_tv_update, "method 'checkUpdate'");
    updateView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    // The privacy entry follows the same pattern as the update entry, routing its click to
    // openPrivacyPolicy.
    view = Utils.findRequiredView(source, R.id.prc0912_tv_showpro, "method 'openPrivacyPolicy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPrivacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912AboutVersionActivity target = this.target;
    // target is cleared before anything else, so a second call fails here rather than touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionText = null;
    target.serverText = null;
    target.titleText = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbinding.
    updateView.setOnClickListener(null);
    updateView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
