/*
 * Binds the policy screen's title TextView onto the activity and releases it in unbind. The
 * one-argument constructor searches the window's decor view. The two-argument form searches any
 * given root and throws if the title view is missing.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912PrivacyPolicyActivity_ViewBinding implements Unbinder {
  public Prc0912PrivacyPolicyActivity target;

  @UiThread
  public Prc0912PrivacyPolicyActivity_ViewBinding(Prc0912PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912PrivacyPolicyActivity_ViewBinding(Prc0912PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912PrivacyPolicyActivity target = this.target;
    // unbind() may run only once; a second call throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the view so the view hierarchy is no longer held through
    // this field.
    target.titleText = null;
  }
}
