/*
 * Connects the remote playback fragment to its layout. Seven views are written into fragment
 * fields, and three buttons get debounced listeners that forward to onSpeedOrZoomClicked. unbind()
 * may run only after the constructor has completed, since it dereferences all three stored button
 * views.
 */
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

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the remote playback fragment. btnFast, btn_add and btn_sub all call onSpeedOrZoomClicked, which has to
 * tell them apart by view id.
 */
public class Prc0912RemotePlayFragment_ViewBinding implements Unbinder {
  public Prc0912RemotePlayFragment target;

  public View fastView;

  public View addView;

  public View subView;

  @UiThread
  public Prc0912RemotePlayFragment_ViewBinding(final Prc0912RemotePlayFragment target, View source) {
    this.target = target;
    View view;

    target.title_layout = Utils.findRequiredViewAsType(source, R.id.id__title_layout, "field 'title_layout'", RelativeLayout.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.id__bottom_view, "field 'bottom_view'", LinearLayout.class);
    target.tabDate = Utils.findRequiredViewAsType(source, R.id.tab_date, "field 'tabDate'", CommonTabLayout.class);
    target.tab_HorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.tab_HorizontalScrollView, "field 'tab_HorizontalScrollView'", HorizontalScrollView.class);
    // Unlike in the cloud fragment's binding, img_date_select and btn_select_ch are only stored
    // here. No click handler is attached to them.
    target.img_date_select = Utils.findRequiredViewAsType(source, R.id.img_date_select, "field 'img_date_select'", ImageView.class);
    target.btn_select_ch = Utils.findRequiredViewAsType(source, R.id.id__btn_select_ch, "field 'btn_select_ch'", Button.class);
    // btnFast is both a field and a click source, so one lookup feeds castView, the fastView
    // handle and the listener.
    view = Utils.findRequiredView(source, R.id.id__btn_fast, "field 'btnFast' and method 'onSpeedOrZoomClicked'");
    target.btnFast = Utils.castView(view, R.id.id__btn_fast, "field 'btnFast'", ImageButton.class);
    fastView = view;
    // Debouncing means rapid repeated taps on fast, add or sub reach onSpeedOrZoomClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeedOrZoomClicked(v);
      }
    });
    // Add and sub have no fragment fields. They are kept in addView and subView only so unbind() can
    // detach their handlers.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onSpeedOrZoomClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeedOrZoomClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onSpeedOrZoomClicked'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeedOrZoomClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912RemotePlayFragment target = this.target;
    // The same single-use rule applies: target is nulled first, so repeating unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These match the seven fields set in the constructor. Add and sub never had fragment fields,
    // so nothing else needs clearing.
    target.title_layout = null;
    target.bottom_view = null;
    target.tabDate = null;
    target.tab_HorizontalScrollView = null;
    target.img_date_select = null;
    target.btn_select_ch = null;
    target.btnFast = null;

    // Removing the listeners drops the reference to target that each captured in the constructor.
    fastView.setOnClickListener(null);
    fastView = null;
    addView.setOnClickListener(null);
    addView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
