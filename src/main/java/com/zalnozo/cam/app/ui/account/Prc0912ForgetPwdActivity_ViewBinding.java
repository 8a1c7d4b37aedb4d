/*
 * Connects the reset screen's pager and its two tab labels to the activity's fields. Clicks on
 * either label go to onViewClicked through debouncing listeners. Each label is looked up once as a
 * plain view for the listener and cast to TextView for the field, so one widget serves both roles.
 * unbind clears the three fields and detaches both listeners, and it may run only once.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912ForgetPwdActivity_ViewBinding implements Unbinder {
  public Prc0912ForgetPwdActivity target;

  public View viewEmail;

  public View viewPhone;

  @UiThread
  public Prc0912ForgetPwdActivity_ViewBinding(Prc0912ForgetPwdActivity target) {
    // Uses the decor view as the search root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912ForgetPwdActivity_ViewBinding(final Prc0912ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.prc0912_viewPager, "field 'prc0912mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.prc0912_tv_phone, "field 'prc0912tv_phone' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView, so a layout mismatch fails at
    // bind time.
    target.phoneTab = Utils.castView(view, R.id.prc0912_tv_phone, "field 'prc0912tv_phone'", TextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_tv_email, "field 'prc0912tv_email' and method 'onViewClicked'");
    target.emailTab = Utils.castView(view, R.id.prc0912_tv_email, "field 'prc0912tv_email'", TextView.class);
    // Saved so unbind can remove this click listener.
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912ForgetPwdActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.phoneTab = null;
    target.emailTab = null;

    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
  }
}
