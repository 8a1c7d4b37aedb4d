/*
 * Binds Prc0912UserManagerActivity's three account views and wires their clicks. The logout button
 * calls logout, and the delete-account and modify-password rows call onViewClicked. Each view is
 * cast into its activity field and also kept in a binding field. This lets unbind clear the
 * activity fields first and then remove each listener. A second unbind throws.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912UserManagerActivity_ViewBinding implements Unbinder {
  public Prc0912UserManagerActivity target;

  public View logoutView;

  public View deleteAccountView;

  public View modifyPwdView;

  @UiThread
  public Prc0912UserManagerActivity_ViewBinding(Prc0912UserManagerActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already contain
    // these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912UserManagerActivity_ViewBinding(final Prc0912UserManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the exception thrown when the id is missing. The view itself is
    // stored in logoutButton, and clicks call logout.
    view = Utils.findRequiredView(source, R.id.prc0912_btn_logout, "field 'btnSet' and method 'logOut'");
    target.logoutButton = Utils.castView(view, R.id.prc0912_btn_logout, "field 'btnSet'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because logout takes no argument.
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_delete_account, "field 'prc0912_ll_delete_account' and method 'onViewClicked'");
    target.deleteAccountLayout = Utils.castView(view, R.id.prc0912_ll_delete_account, "field 'prc0912_ll_delete_account'", LinearLayout.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_modify_psw, "field 'prc0912_ll_modify_psw' and method 'onViewClicked'");
    target.modifyPwdLayout = Utils.castView(view, R.id.prc0912_ll_modify_psw, "field 'prc0912_ll_modify_psw'", LinearLayout.class);
    modifyPwdView = view;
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
    Prc0912UserManagerActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutButton = null;
    target.deleteAccountLayout = null;
    target.modifyPwdLayout = null;

    // The views are reached through the binding's own references because the activity fields were
    // nulled just above.
    logoutView.setOnClickListener(null);
    logoutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
