/*
 * Binds the playback activity's title bar and tab bar fields. Clicks on the menu and full-screen
 * buttons go through debounced listeners to the activity's Onclick, which switches on the view id.
 * unbind() reverses this once: it nulls those fields and detaches both listeners.
 */
package com.zalnozo.cam.app.ui.play;

import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912PlayBackActivity_ViewBinding implements Unbinder {
  public Prc0912PlayBackActivity target;

  public View fullScreenView;

  public View menuButtonView;

  @UiThread
  public Prc0912PlayBackActivity_ViewBinding(Prc0912PlayBackActivity target) {
    // The one-argument form searches the whole window decor view, so the ids may sit anywhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread

  public Prc0912PlayBackActivity_ViewBinding(final Prc0912PlayBackActivity target, View source) {
    this.target = target;
    View view;

    // The lookup throws if the id is missing or the view is not a RelativeLayout. The description
    // string only feeds that error message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_title_layout, "field 'title_layout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id__tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.prc0912_menu_btn1, "method 'Onclick'");
    // The activity has no fields for these two buttons. They are kept here only so unbind() can
    // detach their listeners.
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_iv_full_screen, "method 'Onclick'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912PlayBackActivity target = this.target;
    // target also serves as the cleared flag, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views remain in the layout. Only the activity's references and the click listeners are
    // dropped.
    target.titleLayout = null;
    target.tabLayout = null;

    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
