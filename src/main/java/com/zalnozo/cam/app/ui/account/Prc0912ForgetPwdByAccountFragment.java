/*
 * Lets a user reset a password by email. getCode checks the address and asks the server to send a
 * verification code. On success it starts a 120-second countdown that disables the code button and
 * shows the seconds left. onViewClicked checks the code, the password length and the confirmation,
 * then resets the password and hands over to the login screen. Two eye checkboxes toggle
 * plain-text display of the password fields. The countdown task is held in a field so a second
 * code request cannot start another while one runs, and so onDestroy can cancel it.
 */
package com.zalnozo.cam.app.ui.account;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.TsSdklibs.base.BaseFragment;
import com.zalnozo.cam.R;

import api.ApiCallbacks;
import config.AppConfig;

import util.AccountUtils;

public class Prc0912ForgetPwdByAccountFragment extends BaseFragment {

    EditText prc0912etEmail;
    EditText prc0912etCode;
    EditText prc0912etPwd;
    CheckBox prc0912cbEye;
    EditText prc0912etConpwd;
    CheckBox prc0912cbEye1;
    Button prc0912getVercode;
    /**
     * Null until the first code is sent; afterwards it holds the latest countdown, whether running
     * or finished.
     */
    private AsyncTask<Void, Integer, Void> prc0912countdownTaskExecute;

    @Override
    public void prc0912initWidget(View root) {
        super.prc0912initWidget(root);
        prc0912cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The cursor position is saved and restored so that swapping the transformation does
            // not move the cursor.
            int index = prc0912etPwd.getSelectionStart();
            if (isChecked) {
                // Checked shows the characters; unchecked masks them.
                prc0912etPwd.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                prc0912etPwd.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }
            prc0912etPwd.setSelection(index);
        });
        // Same toggle for the confirmation field.
        prc0912cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = prc0912etConpwd.getSelectionStart();
            if (isChecked) {
                prc0912etConpwd.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                prc0912etConpwd.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }
            prc0912etConpwd.setSelection(index);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As on the phone pages: a countdown left running would hold AsyncTask's serial executor
        // (the device list's loading) for up to 120 s after this screen closed.
        if (prc0912countdownTaskExecute != null) prc0912countdownTaskExecute.cancel(true);
    }

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_forget_pwd_by_account;
    }

    public void getCode() {
        String email = prc0912etEmail.getText().toString();
        // The email check runs before the progress dialog, so an invalid address only shows a
        // toast and no request is sent.
        if (!AccountUtils.isEmail(email)) {
            prc0912toast(getString(R.string.email_prc0912_error));
            return;
        }
        prc0912showProgressDialog();
        AppConfig.sendVerificationCode(getActivity(), 2, email, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
                // A countdown that is still running keeps going. A new one starts only if none was
                // ever started or the last has finished, which includes one that was cancelled.
                if (prc0912countdownTaskExecute == null || prc0912countdownTaskExecute.getStatus() == AsyncTask.Status.FINISHED) {
                    prc0912countdownTaskExecute = new CountdownTask().execute();
                }
            }

            @Override
            public void onFailure(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
            }
        });
    }

    public void onViewClicked() {
        // email and pwd are captured as finals so the success callback can pass them to the login
        // screen.
        final String email = prc0912etEmail.getText().toString();
        final String pwd = prc0912etPwd.getText().toString();
        String code = prc0912etCode.getText().toString();
        // Checks run in order and stop at the first failure: code present, then password length,
        // then the two passwords matching.
        if (TextUtils.isEmpty(code)) {
            prc0912toast(R.string.input_prc0912_vercode);
            return;
        }

        // Length is counted in chars: 7 is rejected, 8 and 30 pass, and 31 is rejected.
        if (pwd.length() < 8 || pwd.length() > 30) {
            prc0912toast(R.string.device_pwd_format_prc0912_error);
            return;
        }
        // Exact, case-sensitive comparison.
        if (!prc0912etPwd.getText().toString().equals(prc0912etConpwd.getText().toString())) {
            prc0912toast(R.string.pwd_not_same_prc0912_error);
            return;
        }

        prc0912showProgressDialog();
        AppConfig.resetPassword(email, code, prc0912etPwd.getText().toString(), 2,  new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
                // On success the login screen opens prefilled with the email and the new password,
                // and this screen closes, unless the user has already left it.
                if (getActivity() == null) return;
                Prc0912UserLoginActivity.start(getActivity(), 2, email, pwd, "");
                getActivity().finish();
            }

            @Override
            public void onFailure(Integer integer) {
                prc0912dismissProgressDialog();
                // Server code 514 gets the validation-error message; any other failure gets the
                // generic reset-failed message.
                if (integer == 514) {
                    prc0912toast(R.string.validation_prc0912_error);
                } else {
                    prc0912toast(R.string.reset_pwd_prc0912_failed);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Starting value of the countdown, in seconds.
         */
        public int seconds = 120;

        @Override
        public Void doInBackground(Void... voids) {
            try {
                int remaining = seconds;
                // Publishes 120, 119, … down to 1, sleeping one second after each, so a full run
                // lasts about 120 seconds.
                while (remaining > 0) {
                    publishProgress(remaining);
                    Thread.sleep(1000);  // 暂停1秒
                    remaining--;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The button field is cleared on unbind and the fragment may be detached, so both are
            // checked before the text is updated.
            if (prc0912getVercode != null && getActivity() != null) {
                // The format string receives the seconds left, for example 120 on the first tick.
                prc0912getVercode.setText(getActivity().getString(R.string.get_validation_prc0912_again, values[0]));
            }
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (prc0912getVercode != null) {
                prc0912getVercode.setEnabled(true);
                // Re-enables the button and restores its normal label once the count reaches zero.
                prc0912getVercode.setText(R.string.get_prc0912_ver);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the button is disabled before the
            // first tick appears.
            if (prc0912getVercode != null) {
                prc0912getVercode.setEnabled(false);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            if (prc0912getVercode != null) {
                // Re-enables the button after a cancel.
                prc0912getVercode.setEnabled(true);
            }
        }
    }

}
