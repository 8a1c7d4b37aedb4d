package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;

import d.c1_2;
import d.i_2;

import d7.g_2;
import d7.h_2;

public class Prc0912PrivacyPolicyActivity_ViewBinding implements g_2 {
  public Prc0912PrivacyPolicyActivity target;

  @c1_2
  public Prc0912PrivacyPolicyActivity_ViewBinding(Prc0912PrivacyPolicyActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @c1_2
  public Prc0912PrivacyPolicyActivity_ViewBinding(Prc0912PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.titleText = h_2.f(source, R.id.prc0912_title, "field 'title'", TextView.class);
  }

  @Override
  @i_2
  public void a() {
    Prc0912PrivacyPolicyActivity target = this.target;
    // a() may run only once; a second call throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
  }
}
