package com.zalnozo.cam.app.ui.play;

import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;

import d.c1_2;
import d.i_2;

import d7.c_2;
import d7.g_2;
import d7.h_2;

/**
 * Binds the title bar and tab bar, and sends menu and full-screen clicks to the activity's
 * Onclick.
 */
public class Prc0912PlayBackActivity_ViewBinding implements g_2 {
  public Prc0912PlayBackActivity target;

  public View fullScreenView;

  public View menuButtonView;

  @c1_2
  public Prc0912PlayBackActivity_ViewBinding(Prc0912PlayBackActivity target) {
    // The one-argument form binds against the window's decor view, so both ids are looked up
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @c1_2

  public Prc0912PlayBackActivity_ViewBinding(final Prc0912PlayBackActivity target, View source) {
    this.target = target;
    View view;

    target.titleLayout = h_2.f(source, R.id.prc0912_title_layout, "field 'title_layout'", RelativeLayout.class);
    target.tabLayout = h_2.f(source, R.id.id__tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    view = h_2.e(source, R.id.prc0912_menu_btn1, "method 'Onclick'");
    menuButtonView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.Onclick(v);
      }
    });
    view = h_2.e(source, R.id.prc0912_iv_full_screen, "method 'Onclick'");
    fullScreenView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @i_2
  public void a() {
    Prc0912PlayBackActivity target = this.target;
    // target also serves as the cleared flag, so a second a() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tabLayout = null;

    // Listeners are cleared before the references drop, so the views stop holding handlers that
    // capture the activity.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
