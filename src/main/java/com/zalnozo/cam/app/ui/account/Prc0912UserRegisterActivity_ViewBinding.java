/*
 * Binds Prc0912UserRegisterActivity's pager, two tab texts and server button. Clicks on the three
 * clickable views go to onViewClicked, which switches on the view id. The pager is bound as a
 * field only and gets no listener. unbind nulls the four activity fields and then removes the
 * listeners from the three stored views. It throws if called again.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912UserRegisterActivity_ViewBinding implements Unbinder {
  public Prc0912UserRegisterActivity target;

  public View phoneTabView;

  public View emailTabView;

  public View serverButtonView;

  @UiThread
  public Prc0912UserRegisterActivity_ViewBinding(Prc0912UserRegisterActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already contain
    // all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912UserRegisterActivity_ViewBinding(final Prc0912UserRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is missing or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.prc0912_viewPager, "field 'prc0912mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.prc0912_tv_phone, "field 'prc0912tv_phone' and method 'onViewClicked'");
    target.phoneTab = Utils.castView(view, R.id.prc0912_tv_phone, "field 'prc0912tv_phone'", TextView.class);
    phoneTabView = view;
    // The debouncing listener ignores a second tap before the first click is released, so a quick
    // double tap switches pages once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_tv_email, "field 'prc0912tv_email' and method 'onViewClicked'");
    target.emailTab = Utils.castView(view, R.id.prc0912_tv_email, "field 'prc0912tv_email'", TextView.class);
    emailTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_server_btn, "field 'prc0912_server_btn' and method 'onViewClicked'");
    target.serverButton = Utils.castView(view, R.id.prc0912_server_btn, "field 'prc0912_server_btn'", Button.class);
    serverButtonView = view;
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
    Prc0912UserRegisterActivity target = this.target;
    // A repeated unbind finds target null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.phoneTab = null;
    target.emailTab = null;
    target.serverButton = null;

    // The listeners are removed through the binding's stored references, since the activity fields
    // are already null at this point.
    phoneTabView.setOnClickListener(null);
    phoneTabView = null;
    emailTabView.setOnClickListener(null);
    emailTabView = null;
    serverButtonView.setOnClickListener(null);
    serverButtonView = null;
  }
}
