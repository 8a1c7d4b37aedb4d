/*
 * Binds the login screen's views to fields of Prc0912UserLoginActivity and routes clicks on ten
 * views to its handlers. The constructor looks up each view under a root view. It stores nine of
 * them into activity fields and keeps its own references to the ten clickable views, so that
 * unbind can detach their listeners later. Eight clickable views call onViewClicked and the two
 * hyperlink texts call onViewClicked0, so each handler must branch on the view id. unbind can run
 * only once per binding; a second call throws.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the bound activity and its clickable views from construction until unbind. Each instance
 * binds one activity.
 */
public class Prc0912UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which reads null as meaning the bindings were
   * already cleared.
   */
  public Prc0912UserLoginActivity target;

  /**
   * This field and the other View fields below are kept so that unbind can detach click listeners.
   * Nine of the ten clickable views have no activity field, so the binding holds the only
   * reference to them.
   */
  public View googleLoginView;

  public View ivLoginTypeView;

  public View btnLoginView;

  public View registerUserView;

  public View forgetPasswordView;

  public View localLoginView;

  public View weixinLoginView;

  public View wifiView;

  public View hyperlink1View;

  public View hyperlink2View;

  @UiThread
  public Prc0912UserLoginActivity_ViewBinding(Prc0912UserLoginActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912UserLoginActivity_ViewBinding(final Prc0912UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source, and the typed variants also
    // throw if the view is not of the given class. The quoted text only goes into that error
    // message.
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.prc0912_login_username, "field 'prc0912loginUsername'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.prc0912_login_password, "field 'prc0912loginPassword'", EditText.class);
    target.showPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye, "field 'prc0912cbEye'", CheckBox.class);
    target.loginTypeText = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_login_type, "field 'prc0912tv_login_type'", TextView.class);
    target.loginTypeLayout = Utils.findRequiredView(source, R.id.prc0912_ll_login_type, "field 'prc0912ll_login_type'");
    target.agreementLayout = Utils.findRequiredView(source, R.id.id__ll_protocol, "field 'id__ll_protocol'");
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ck_agree'", AppCompatCheckBox.class);
    target.countryButton = Utils.findRequiredViewAsType(source, R.id.prc0912_server_btn, "field 'prc0912_server_btn'", Button.class);
    // This container is both the googleLoginLayout field and a click source.
    view = Utils.findRequiredView(source, R.id.prc0912_ll_google_login, "field 'google_login' and method 'onViewClicked'");
    target.googleLoginLayout = Utils.castView(view, R.id.prc0912_ll_google_login, "field 'google_login'", LinearLayout.class);
    googleLoginView = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // released on the main thread, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.prc0912_iv_login_type, "method 'onViewClicked'");
    ivLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_btnLogin, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_register_user, "method 'onViewClicked'");
    registerUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_forget_password, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_Local_login, "method 'onViewClicked'");
    localLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_weixin_login, "method 'onViewClicked'");
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_ll_WIFI, "method 'onViewClicked'");
    wifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both hyperlink texts go to onViewClicked0 instead of onViewClicked, so their handling
    // belongs in that method.
    view = Utils.findRequiredView(source, R.id.id__txtHyperlink1, "method 'onViewClicked0'");
    hyperlink1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked0(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__txtHyperlink2, "method 'onViewClicked0'");
    hyperlink2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked0(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912UserLoginActivity target = this.target;
    // Copying target to a local first lets this null check reject a repeated unbind before
    // anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code in the activity that reads these fields sees null instead of views.
    target.accountInput = null;
    target.passwordInput = null;
    target.showPasswordCheckBox = null;
    target.loginTypeText = null;
    target.loginTypeLayout = null;
    target.agreementLayout = null;
    target.agreementCheckBox = null;
    target.countryButton = null;
    target.googleLoginLayout = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the activity.
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    ivLoginTypeView.setOnClickListener(null);
    ivLoginTypeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    registerUserView.setOnClickListener(null);
    registerUserView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    localLoginView.setOnClickListener(null);
    localLoginView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    wifiView.setOnClickListener(null);
    wifiView = null;
    hyperlink1View.setOnClickListener(null);
    hyperlink1View = null;
    hyperlink2View.setOnClickListener(null);
    hyperlink2View = null;
  }
}
