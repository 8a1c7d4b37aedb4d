/*
 * Lets a signed-in user change the password on a screen with a back action. modifyPwd checks three
 * things in order: that the old password matches the stored AppConfig.password, that the new one
 * is 8 to 30 characters, and that it was typed the same twice. It stops with a toast at the first
 * failure. Only then does it show loading and call the server. On success it stores the new
 * password, saves login info and closes the screen.
 */
package com.zalnozo.cam.app.ui.account;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import config.AppConfig;
import api.ApiCallbacks;

public class Prc0912ModifyPwdActivity extends Prc0912WithBackActivity {
    /**
     * Filled and cleared by the matching _ViewBinding class.
     */
    public EditText oldPwd;

    public EditText newPwd;

    public EditText reNewPwd;

    public CheckBox cbEye;

    public CheckBox cbEye1;

    public CheckBox cbEye2;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_modify_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Each eye box toggles one field between plain and masked text, saving and restoring the
        // caret so it stays put.
        cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = oldPwd.getSelectionStart();
            if (isChecked) {
                oldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                oldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            oldPwd.setSelection(index);
        });
        cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = newPwd.getSelectionStart();
            if (isChecked) {
                newPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            } else {
                newPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            newPwd.setSelection(index);
        });
        cbEye2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = reNewPwd.getSelectionStart();
            if (isChecked) {
                reNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                reNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            reNewPwd.setSelection(index);
        });
    }

    public void modifyPwd() {
        final String oldPassword = oldPwd.getText().toString();
        final String newPassword = newPwd.getText().toString();
        final String newReNewPassword = reNewPwd.getText().toString();

        // The old password is checked locally against the stored value, so a mismatch never
        // reaches the server.
        if (!oldPassword.equals(AppConfig.password)) {
            showToast(R.string.password_prc0912_error);
            return;
        }

        // Same inclusive 8 to 30 rule as the phone reset: 7 characters fail and 30 pass.
        if (newPassword.length() < 8 || newPassword.length() > 30) {

            showToast(R.string.device_pwd_format_prc0912_error);
            return;
        }
        if (!newPassword.equals(newReNewPassword)) {
            showToast(R.string.pwd_not_same_prc0912_error);
            return;
        }

        showLoading();
        AppConfig.modifyPwd(oldPassword, newPassword, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer error) {
                Prc0912ModifyPwdActivity.this.hideLoading();
                Prc0912ModifyPwdActivity.this.showToast(error);
            }

            @Override
            public void onSuccess(Integer data) {
                Prc0912ModifyPwdActivity.this.hideLoading();
                Prc0912ModifyPwdActivity.this.showToast(data);

                // The stored password is updated before saveLoginInfo, so the saved data and the
                // next local old-password check both use the new value.
                AppConfig.password = newPassword;
                AppConfig.saveLoginInfo(Prc0912ModifyPwdActivity.this.getActivity());
                finish();
            }
        });
    }
}
