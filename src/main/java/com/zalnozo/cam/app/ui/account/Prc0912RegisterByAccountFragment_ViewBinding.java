/*
 * Connects Prc0912RegisterByAccountFragment to its layout through ButterKnife helpers. The
 * constructor must run after the layout is inflated and before any fragment handler reads a field.
 * Every lookup is required, so a missing id fails at bind time rather than later. Clicks go
 * through DebouncingOnClickListener, which suppresses rapid repeated taps before they reach
 * getCode, onViewClicked0 or onViewClicked.
 */
package com.zalnozo.cam.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the fragment's view fields from the inflated layout and attaches its click handlers. unbind()
 * reverses all of it.
 */
public class Prc0912RegisterByAccountFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind(). unbind() uses it to detect a repeated
     * call.
     */
    public Prc0912RegisterByAccountFragment target;

    public View getCodeView;
    public View hyperlink1View;
    public View hyperlink2View;
    public View registerView;

    @UiThread
    public Prc0912RegisterByAccountFragment_ViewBinding(final Prc0912RegisterByAccountFragment fragment, View source) {
        target = fragment;
        // The get-code button is both a field and a click target, so it is found once as a plain
        // View and then cast for the field.
        View getCode = Utils.findRequiredView(source, R.id.prc0912_btn_get_code, "field 'prc0912getVercode' and method 'getCode'");
        fragment.prc0912getVercode = Utils.castView(getCode, R.id.prc0912_btn_get_code, "field 'prc0912getVercode'", Button.class);
        // The view is kept in a field so unbind() can later remove the listener attached here.
        getCodeView = getCode;
        getCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.getCode();
            }
        });
        // These views are fields only, with no listeners, so the typed lookup is enough and
        // nothing needs to be kept for unbind().
        fragment.prc0912etCode = Utils.findRequiredViewAsType(source, R.id.prc0912_et_code, "field 'prc0912etCode'", EditText.class);
        fragment.etEmail = Utils.findRequiredViewAsType(source, R.id.prc0912_et_email, "field 'etEmail'", EditText.class);
        fragment.etPwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_pwd, "field 'etPwd'", EditText.class);
        fragment.cbEye = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye, "field 'cbEye'", CheckBox.class);
        fragment.etConpwd = Utils.findRequiredViewAsType(source, R.id.prc0912_et_conpwd, "field 'etConpwd'", EditText.class);
        fragment.cbEye1 = Utils.findRequiredViewAsType(source, R.id.prc0912_cb_eye1, "field 'cbEye1'", CheckBox.class);
        fragment.ck_agree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ck_agree'", CheckBox.class);
        // Both hyperlinks call the same onViewClicked0 with the clicked view, which picks the
        // destination by view id.
        View hyperlink1 = Utils.findRequiredView(source, R.id.id__txtHyperlink1, "method 'onViewClicked0'");
        hyperlink1View = hyperlink1;
        hyperlink1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked0(p0);
            }
        });
        View hyperlink2 = Utils.findRequiredView(source, R.id.id__txtHyperlink2, "method 'onViewClicked0'");
        hyperlink2View = hyperlink2;
        hyperlink2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked0(p0);
            }
        });
        // The register button has no field on the fragment. It is only a click target, kept here
        // so its listener can be removed.
        View register = Utils.findRequiredView(source, R.id.prc0912_btn_register, "method 'onViewClicked'");
        registerView = register;
        register.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Prc0912RegisterByAccountFragment fragment = this.target;
        // A second call to unbind() throws, because target is nulled on the first.
        if(fragment == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind() call fails at the null check above instead of
        // touching nulled views.
        this.target = null;
        // Once these are null, the countdown task's null checks turn its pending callbacks into
        // no-ops.
        fragment.prc0912getVercode = null;
        fragment.prc0912etCode = null;
        fragment.etEmail = null;
        fragment.etPwd = null;
        fragment.cbEye = null;
        fragment.etConpwd = null;
        fragment.cbEye1 = null;
        fragment.ck_agree = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the fragment.
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;
        this.hyperlink1View.setOnClickListener(null);
        this.hyperlink1View = null;
        this.hyperlink2View.setOnClickListener(null);
        this.hyperlink2View = null;
        this.registerView.setOnClickListener(null);
        this.registerView = null;
    }
}
