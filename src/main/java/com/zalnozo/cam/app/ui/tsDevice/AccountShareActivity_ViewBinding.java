/*
 * Binds AccountShareActivity's account field and confirm button from a layout root and forwards
 * debounced confirm clicks to onViewClicked. unbind clears both fields and the listener, and it
 * throws if called a second time because target is already null.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountShareActivity_ViewBinding implements Unbinder {
    public AccountShareActivity target;

    public View viewConfirm;

    @UiThread
    public AccountShareActivity_ViewBinding(AccountShareActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountShareActivity_ViewBinding(final AccountShareActivity target, View source) {
        this.target = target;

        View view;
        // The layout id is shar_user_et; the description text only appears in the error raised for
        // a missing or mistyped view.
        target.accountEdit = Utils.findRequiredViewAsType(source, R.id.shar_user_et, "field 'sharUserEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
        target.confirmButton = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
        // Kept so unbind can remove the click listener.
        viewConfirm = view;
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
        AccountShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountEdit = null;
        target.confirmButton = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
