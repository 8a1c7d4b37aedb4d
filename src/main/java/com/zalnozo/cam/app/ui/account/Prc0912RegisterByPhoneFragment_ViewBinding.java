/*
 * Connects a register-by-phone fragment's layout to its fields and click handlers. The constructor
 * looks up each required view in the source view, stores it in the target's fields, and attaches
 * listeners that forward clicks to the target's onViewClicked, onViewClicked0 and register
 * methods. The four clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has cleared the target's fields. unbind works once per
 * constructed binding; a second call throws because target is already null.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912RegisterByPhoneFragment_ViewBinding implements Unbinder{
	/**
	 * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
	 * already run.
	 */
	public Prc0912RegisterByPhoneFragment target;

	public View getCodeView;
	public View hyperlink1View;
	public View hyperlink2View;
	public View registerView;

	@UiThread
	public Prc0912RegisterByPhoneFragment_ViewBinding(final Prc0912RegisterByPhoneFragment target, View source) {
		this.target = target;

		View view;
		target.prc0912sp_area_code = Utils.findRequiredViewAsType(source, R.id.prc0912_sp_area_code, "field 'prc0912sp_area_code'", Spinner.class);
		target.prc0912etCode = Utils.findRequiredViewAsType(source, R.id.prc0912_et_code, "field 'prc0912etCode'", EditText.class);
		// The get-code button is both a field and a click target, so it is looked up once as a
		// plain View and then cast. That single lookup serves both the field and the listener.
		view = Utils.findRequiredView(source, R.id.prc0912_btn_get_code, "field 'prc0912getVercode' and method 'onViewClicked'");
		target.prc0912getVercode = Utils.castView(view, R.id.prc0912_btn_get_code, "field 'prc0912getVercode'", Button.class);
		getCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passes the clicked view through, so the fragment's onViewClicked can tell which
				// view fired.
				target.onViewClicked(p0);
			}
		});
		target.prc0912tvPhone = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_phone, "field 'prc0912tvPhone'", TextView.class);
		target.prc0912etPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_pwd, "field 'prc0912etPwd'", EditText.class);
		target.prc0912cbEye = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye, "field 'prc0912cbEye'", CheckBox.class);
		target.prc0912etConpwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_conpwd, "field 'prc0912etConpwd'", EditText.class);
		target.prc0912cbEye1 = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye1, "field 'prc0912cbEye1'", CheckBox.class);
		target.prc0912llRegister = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_register, "field 'prc0912llRegister'", LinearLayout.class);
		target.ck_agree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ck_agree'", CheckBox.class);
		// The hyperlinks are click targets only and are never assigned to the target. They are
		// held here just so unbind can remove their listeners.
		hyperlink1View = Utils.findRequiredView(source, R.id.id__txtHyperlink1, "method 'onViewClicked0'");
		hyperlink1View.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked0(p0);
			}
		});
		// Routes to the same onViewClicked0 as the first hyperlink; the view argument is what
		// distinguishes the two.
		hyperlink2View = Utils.findRequiredView(source, R.id.id__txtHyperlink2, "method 'onViewClicked0'");
		hyperlink2View.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked0(p0);
			}
		});
		registerView = Utils.findRequiredView(source, R.id.prc0912_btn_register, "method 'register'");
		registerView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Unlike the other handlers, register is called without the clicked view.
				target.register();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		Prc0912RegisterByPhoneFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields are reset, so any later unbind call fails at the
		// check above.
		this.target = null;

		target.prc0912sp_area_code = null;
		target.prc0912etCode = null;
		target.prc0912getVercode = null;
		target.prc0912tvPhone = null;
		target.prc0912etPwd = null;
		target.prc0912cbEye = null;
		target.prc0912etConpwd = null;
		target.prc0912cbEye1 = null;
		target.prc0912llRegister = null;
		target.ck_agree = null;

		// Listeners are removed through this object's stored views, because the target's fields
		// were already set to null above.
		getCodeView.setOnClickListener(null);
		getCodeView = null
		;hyperlink1View.setOnClickListener(null);
		hyperlink1View = null
		;hyperlink2View.setOnClickListener(null);
		hyperlink2View = null
		;registerView.setOnClickListener(null);
		registerView = null
		;}
}
