/*
 * Connects the reset-by-account fragment's form fields, eye checkboxes and two buttons to its
 * fields. The get-code button is both a field and a click target wired to getCode. The submit
 * button is only a click target, wired to onViewClicked; both use debouncing listeners. The only
 * constructor takes an explicit root view, so the caller must pass the fragment's inflated layout.
 * unbind clears every field it set and detaches both listeners, and it may run only once.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912ForgetPwdByAccountFragment_ViewBinding implements Unbinder {
  public Prc0912ForgetPwdByAccountFragment target;

  public View viewGetCode;

  public View viewFindPwd;

  @UiThread
  public Prc0912ForgetPwdByAccountFragment_ViewBinding(
      final Prc0912ForgetPwdByAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type, so the form fails at bind time rather than later.
    target.prc0912etEmail = Utils.findRequiredViewAsType(source, R.id.prc0912_et_email, "field 'prc0912etEmail'", EditText.class);
    target.prc0912etCode = Utils.findRequiredViewAsType(source, R.id.prc0912_et_code, "field 'prc0912etCode'", EditText.class);
    target.prc0912etPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_pwd, "field 'prc0912etPwd'", EditText.class);
    target.prc0912cbEye = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye, "field 'prc0912cbEye'", CheckBox.class);
    target.prc0912etConpwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_conpwd, "field 'prc0912etConpwd'", EditText.class);
    target.prc0912cbEye1 = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye1, "field 'prc0912cbEye1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.prc0912_btn_get_code, "field 'prc0912getVercode' and method 'getCode'");
    // The countdown task reads this field. After unbind it becomes null, which is why the task
    // checks it before each update.
    target.prc0912getVercode = Utils.castView(view, R.id.prc0912_btn_get_code, "field 'prc0912getVercode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_btn_find_pwd, "method 'onViewClicked'");
    viewFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Takes no arguments, unlike the activity bindings, which pass the clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912ForgetPwdByAccountFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prc0912etEmail = null;
    target.prc0912etCode = null;
    target.prc0912etPwd = null;
    target.prc0912cbEye = null;
    target.prc0912etConpwd = null;
    target.prc0912cbEye1 = null;
    target.prc0912getVercode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewFindPwd.setOnClickListener(null);
    viewFindPwd = null;
  }
}
