/*
 * Binds the unregister activity's views either from an explicit source view or, through the
 * one-argument constructor, from the window's decor view. unbind reverses the binding once and
 * throws if it is called again.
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

/**
 * Fills the activity's password and button fields and wires the next button to unregisterUserAccount.
 */
public class Prc0912UnRegisterActivity_ViewBinding implements Unbinder{
	public Prc0912UnRegisterActivity target;

	public View nextView;

	@UiThread
	public Prc0912UnRegisterActivity_ViewBinding(Prc0912UnRegisterActivity target) {
		// The decor view is the root of the whole window, so id lookups cover the activity's
		// entire layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public Prc0912UnRegisterActivity_ViewBinding(final Prc0912UnRegisterActivity target, View source) {
		this.target = target;

		View view;
		// The quoted descriptions appear only in the exception text when a view is missing or has
		// the wrong type.
		target.passwordInput = Utils.findRequiredViewAsType(source, R.id.prc0912_et_pwd, "field 'prc0912etPwd'", EditText.class);
		target.showPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye, "field 'prc0912cbEye'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.prc0912_next_btn, "field 'prc0912next_btn' and method 'unregisterUserAccount'");
		target.nextButton = Utils.castView(view, R.id.prc0912_next_btn, "field 'prc0912next_btn'", Button.class);
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.unregisterUserAccount(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		Prc0912UnRegisterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes a repeated unbind call throw.
		this.target = null;

		target.passwordInput = null;
		target.showPasswordCheckBox = null;
		target.nextButton = null;

		// The listener is removed through the stored nextView, since the target's button field was
		// cleared above.
		nextView.setOnClickListener(null);
		nextView = null;
	}
}
