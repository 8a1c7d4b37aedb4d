/*
 * Wires the reset fragment to its layout with ButterKnife helpers. The constructor looks up each
 * view by id, stores it in the fragment's field, and attaches debounced click listeners. These
 * call onViewClicked for the get-code and Next buttons and submit for the submit button. unbind
 * reverses this by nulling the fragment's fields and removing the three listeners, and it may run
 * only once per binding.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Prc0912ForgetPwdByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  public Prc0912ForgetPwdByPhoneFragment target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  public View getCodeView;

  public View nextView;

  public View submitView;

  @UiThread
  public Prc0912ForgetPwdByPhoneFragment_ViewBinding(final Prc0912ForgetPwdByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type.
    target.prc0912sp_area_code = Utils.findRequiredViewAsType(source, R.id.prc0912_sp_area_code, "field 'prc0912sp_area_code'", Spinner.class);
    target.prc0912et_phone = Utils.findRequiredViewAsType(source, R.id.prc0912_et_reg_phone_num_new, "field 'prc0912et_phone'", EditText.class);
    target.prc0912etCode = Utils.findRequiredViewAsType(source, R.id.prc0912_et_code, "field 'prc0912etCode'", EditText.class);
    // The get-code button is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.prc0912_btn_get_code, "field 'prc0912getVercode' and method 'onViewClicked'");
    target.prc0912getVercode = Utils.castView(view, R.id.prc0912_btn_get_code, "field 'prc0912getVercode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after the last accepted click, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.prc0912llGetVercode = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_get_vercode, "field 'prc0912llGetVercode'", LinearLayout.class);
    target.prc0912tvPhone = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_phone, "field 'prc0912tvPhone'", TextView.class);
    target.prc0912etPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_pwd, "field 'prc0912etPwd'", EditText.class);
    target.prc0912cbEye = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye, "field 'prc0912cbEye'", CheckBox.class);
    target.prc0912etConpwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_conpwd, "field 'prc0912etConpwd'", EditText.class);
    target.prc0912cbEye1 = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye1, "field 'prc0912cbEye1'", CheckBox.class);
    target.prc0912llRegister = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_register, "field 'prc0912llRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.prc0912_bt_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit goes straight to submit() rather than through onViewClicked.
    view = Utils.findRequiredView(source, R.id.prc0912_btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912ForgetPwdByPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's countdown callbacks see null views and skip their updates.
    target.prc0912sp_area_code = null;
    target.prc0912et_phone = null;
    target.prc0912etCode = null;
    target.prc0912getVercode = null;
    target.prc0912llGetVercode = null;
    target.prc0912tvPhone = null;
    target.prc0912etPwd = null;
    target.prc0912cbEye = null;
    target.prc0912etConpwd = null;
    target.prc0912cbEye1 = null;
    target.prc0912llRegister = null;

    // Listeners are cleared so these views no longer reach the fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
