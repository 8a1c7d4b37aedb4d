/*
 * Binds the views and clicks of the mine fragment. It fills the fragment's two view fields and
 * gives five rows click listeners that all forward to onViewClicked. DebouncingOnClickListener
 * ignores a tap that comes right after another, so a fast double tap opens one screen. Each bound
 * view is kept in a field so that unbind can remove its listener. unbind may run once; a second
 * call throws.
 */
package com.zalnozo.cam.app.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  public Prc0912MineFragment target;

  public View shareView;
  public View personalCenterView;
  public View settingsView;
  public View feedbackView;
  public View aboutView;

  @UiThread
  public Prc0912MineFragment_ViewBinding(Prc0912MineFragment target, View source) {
    this.target = target;

    View view;
    target.prc0912tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_personal_center, "field 'prc0912tvPersonalCenter'", TextView.class);
    // The share row is both a field and a click target, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.rl_my_share, "field 'rl_my_share' and method 'onViewClicked'");
    target.rl_my_share = Utils.castView(view, R.id.rl_my_share, "field 'rl_my_share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_rl_personal_center, "method 'onViewClicked'");
    personalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_settings, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912MineFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prc0912tvPersonalCenter = null;
    target.rl_my_share = null;

    // Listeners are detached so the views no longer reach the fragment through them.
    shareView.setOnClickListener(null);
    shareView = null;
    personalCenterView.setOnClickListener(null);
    personalCenterView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
