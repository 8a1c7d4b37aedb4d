package com.zalnozo.cam.app.ui.play;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;

import d.c1_2;
import d.i_2;

import d7.c_2;
import d7.g_2;
import d7.h_2;

/**
 * Binds the remote playback fragment. btnFast, btn_add and btn_sub all call zoom, which has to
 * tell them apart by view id.
 */
public class Prc0912RemotePlayFragment_ViewBinding implements g_2 {
  public Prc0912RemotePlayFragment target;

  public View fastView;

  public View addView;

  public View subView;

  @c1_2
  public Prc0912RemotePlayFragment_ViewBinding(final Prc0912RemotePlayFragment target, View source) {
    this.target = target;
    View view;

    target.title_layout = h_2.f(source, R.id.id__title_layout, "field 'title_layout'", RelativeLayout.class);
    target.bottom_view = h_2.f(source, R.id.id__bottom_view, "field 'bottom_view'", LinearLayout.class);
    target.tabDate = h_2.f(source, R.id.tab_date, "field 'tabDate'", CommonTabLayout.class);
    target.tab_HorizontalScrollView = h_2.f(source, R.id.tab_HorizontalScrollView, "field 'tab_HorizontalScrollView'", HorizontalScrollView.class);
    // Here img_date_select is only a field with no click handler, unlike in the cloud fragment's
    // binding of the same id.
    target.tv_date_select = h_2.f(source, R.id.img_date_select, "field 'tv_date_select'", ImageView.class);
    // btn_select_ch is only a field here, and no handler is attached to it.
    target.btn_select_ch = h_2.f(source, R.id.id__btn_select_ch, "field 'btn_select_ch'", Button.class);
    view = h_2.e(source, R.id.id__btn_fast, "field 'btnFast' and method 'zoom'");
    target.btnFast = h_2.c(view, R.id.id__btn_fast, "field 'btnFast'", ImageButton.class);
    fastView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.zoom(v);
      }
    });
    // Add and sub have no fragment fields. They are kept in addView and subView only so a() can
    // detach their handlers.
    view = h_2.e(source, R.id.btn_add, "method 'zoom'");
    addView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.zoom(v);
      }
    });
    view = h_2.e(source, R.id.btn_sub, "method 'zoom'");
    subView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.zoom(v);
      }
    });
  }

  @Override
  @i_2
  public void a() {
    Prc0912RemotePlayFragment target = this.target;
    // The same single-use rule applies: target is nulled first, so repeating a() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_layout = null;
    target.bottom_view = null;
    target.tabDate = null;
    target.tab_HorizontalScrollView = null;
    target.tv_date_select = null;
    target.btn_select_ch = null;
    target.btnFast = null;

    fastView.setOnClickListener(null);
    fastView = null;
    addView.setOnClickListener(null);
    addView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
