/*
 * Lets a user delete their account after confirming in a dialog and re-entering the password. The
 * binding fills passwordInput, showPasswordCheckBox and nextButton and routes the button click to
 * unregisterUserAccount. initView dereferences showPasswordCheckBox, so binding must be done
 * before it runs. On confirm, the typed text is checked locally against AppConfig.password before
 * AppConfig.unregister is called. Success clears notifications, opens the login screen in a fresh
 * task and resets SdkManager.
 */
package com.zalnozo.cam.app.ui.account;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.TsSdklibs.base.SdkManager;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import dialog.ConfirmDialog;

import api.ApiCallbacks;
import config.AppConfig;

/**
 * function 注销账号
 */
public class Prc0912UnRegisterActivity extends Prc0912WithBackActivity {

    /**
     * Filled by the binding and cleared on unbind; its text is what onConfirm checks.
     */
    public EditText passwordInput;

    //是否查看密码
    public CheckBox showPasswordCheckBox;

    /**
     * Only assigned by the binding, which also routes this button's clicks to
     * unregisterUserAccount.
     */
    public Button nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_unregister;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //查看密码监听
        showPasswordCheckBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView,
                                         boolean isChecked) {
                // Saves the caret position before the transformation method changes, so the
                // setSelection call at the end can put the caret back where the user left it.
                int index = passwordInput.getSelectionStart();
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                passwordInput.setSelection(index);
            }
        });
    }

    public void unregisterUserAccount(View v) {
        // The dialog cannot be dismissed by tapping outside it but has a cancel button. onCancel
        // is empty, so cancelling simply closes it with no request.
        ConfirmDialog dialog = new ConfirmDialog.Builder().setTitle(getString(R.string.important_prc0912_reminder))
                .setMessage(getString(R.string.unregisted_prc0912_account_tip)).setCancelable(false)
                .setShowCancel(true).build();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The empty check comes first, so a blank field shows the "please input" hint
                // rather than "password error".
                if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                    showInputPasswordHint(Prc0912UnRegisterActivity.this, R.string.please_input_prc0912_pwd);
                    return;
                }
                // The comparison is made locally against the stored password; on a mismatch no
                // request is sent.
                if (!passwordInput.getText().toString().equals(AppConfig.password)) {
                    showPasswordErrorHint(Prc0912UnRegisterActivity.this, R.string.password_prc0912_error);
                    return;
                }
                // Loading is shown before the request, and both onFailure and onSuccess hide it.
                showLoading(Prc0912UnRegisterActivity.this);
                //请求注销接口
                AppConfig.unregister(getActivityForRequest(Prc0912UnRegisterActivity.this),
                        new ApiCallbacks.ResultCallback<Integer, Integer>() {

                            @Override
                            public void onFailure(Integer type) {
                                dismissLoadingOnFailure(Prc0912UnRegisterActivity.this);
                                // The failure code is handed straight to showToast as its int
                                // argument.
                                showErrorMessage(Prc0912UnRegisterActivity.this, type);
                            }

                            @Override
                            public void onSuccess(Integer params) {
                                dismissLoadingOnSuccess(Prc0912UnRegisterActivity.this);
                                showResultMessage(Prc0912UnRegisterActivity.this, params);
                                //清空消息栏
                                NotificationManager notificationManager = (NotificationManager)getActivityForNotification(Prc0912UnRegisterActivity.this).getSystemService(
                                        Context.NOTIFICATION_SERVICE);
                                // getSystemService can return null, so notifications are cancelled
                                // only when a manager was obtained.
                                if (notificationManager != null) {
                                    notificationManager.cancelAll();
                                }
                                Intent loginIntent = new Intent(
                                        getActivityForIntent(Prc0912UnRegisterActivity.this),
                                        Prc0912UserLoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes every existing
                                // activity in the task, so pressing Back cannot return to screens
                                // from the deleted account.
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(loginIntent);
                                // The SDK state is reset only after the login screen has been
                                // started.
                                SdkManager.getInstance().reset();
                            }
                        });
            }

        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * getActivityForNotification, getActivityForIntent and getActivityForRequest all return the
     * same act.getActivity() result.
     */
    public static Activity getActivityForNotification(Prc0912UnRegisterActivity act) {
        return act.getActivity();
    }

    public static Activity getActivityForIntent(Prc0912UnRegisterActivity act) {
        return act.getActivity();
    }

    public static Activity getActivityForRequest(Prc0912UnRegisterActivity act) {
        return act.getActivity();
    }

    public static void showInputPasswordHint(Prc0912UnRegisterActivity act, int resId) {
        act.showToast(resId);
    }

    /**
     * Like showResultMessage below, this passes the callback integer straight to showToast.
     */
    public static void showErrorMessage(Prc0912UnRegisterActivity act, int type) {
        act.showToast(type);
    }

    public static void showResultMessage(Prc0912UnRegisterActivity act, int params) {
        act.showToast(params);
    }

    public static void dismissLoadingOnSuccess(Prc0912UnRegisterActivity act) {
        act.hideLoading();
    }

    public static void dismissLoadingOnFailure(Prc0912UnRegisterActivity act) {
        act.hideLoading();
    }

    public static void showLoading(Prc0912UnRegisterActivity act) {
        act.showLoading();
    }

    public static void showPasswordErrorHint(Prc0912UnRegisterActivity act, int resId) {
        act.showToast(resId);
    }
}
