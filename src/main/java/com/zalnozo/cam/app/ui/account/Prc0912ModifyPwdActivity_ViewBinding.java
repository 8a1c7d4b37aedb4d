/*
 * Binds the change-password activity's six view fields by id with ButterKnife helpers and routes
 * the submit button's debounced clicks to modifyPwd. unbind nulls those fields and the listener,
 * and throws if called twice.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Prc0912ModifyPwdActivity_ViewBinding implements Unbinder {
  public Prc0912ModifyPwdActivity target;

  public View submitView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public Prc0912ModifyPwdActivity_ViewBinding(Prc0912ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912ModifyPwdActivity_ViewBinding(final Prc0912ModifyPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type. The quoted names only appear in that message.
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_old_pwd, "field 'prc0912oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_new_pwd, "field 'prc0912newPwd'", EditText.class);
    target.reNewPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_new_conpwd, "field 'prc0912reNewPwd'", EditText.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye, "field 'prc0912cb_eye'", CheckBox.class);
    target.cbEye1 = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye1, "field 'prc0912cb_eye1'", CheckBox.class);
    target.cbEye2 = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye2, "field 'prc0912cb_eye2'", CheckBox.class);
    // Submit has no field, only a click listener, and is kept in submitView so unbind can remove
    // it.
    View view = Utils.findRequiredView(source, R.id.prc0912_btn_submit, "method 'modifyPwd'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912ModifyPwdActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.reNewPwd = null;
    target.cbEye = null;
    target.cbEye1 = null;
    target.cbEye2 = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
