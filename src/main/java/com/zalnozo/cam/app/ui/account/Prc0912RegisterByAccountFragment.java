/*
 * Handles sign-up by e-mail, from the code request to opening the login screen. getCode checks the
 * e-mail, asks AppConfig to send a code, and on success starts a 120-second AccountCountdownTask
 * that keeps the get-code button disabled and shows the seconds left. onViewClicked checks the
 * agreement box, the code, the password length and the confirmation, then calls
 * AppConfig.registerByEmail. On success it opens Prc0912UserLoginActivity and closes the host
 * activity. The view fields must be bound before any handler runs. The button field can be nulled
 * by the binding's unbind(), so the task checks it on every callback.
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
import android.widget.CompoundButton;
import android.widget.EditText;

import com.TsSdklibs.base.BaseFragment;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912PrivacyPolicyActivity;

import api.ApiCallbacks;
import config.AppConfig;

import java.util.UnknownFormatConversionException;

import util.AccountUtils;

/**
 * The view fields are assigned by Prc0912RegisterByAccountFragment_ViewBinding and set back to
 * null by its unbind(), so they are usable only between those two calls.
 */
public class Prc0912RegisterByAccountFragment extends BaseFragment {

    Button prc0912getVercode;
    EditText prc0912etCode;
    EditText etEmail;
    EditText etPwd;
    CheckBox cbEye;
    EditText etConpwd;
    CheckBox cbEye1;
    CheckBox ck_agree;

    /**
     * Holds at most one live countdown. getCode's success handler replaces it only when it is null
     * or FINISHED, and onDestroy cancels it.
     */
    private AsyncTask<Void, Integer, Void> prc0912countdownTaskExecute;

    @Override
    public void prc0912initWidget(View view) {
        super.prc0912initWidget(view);
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret position is read before the transformation method changes and is
                // restored after, so toggling visibility does not move the cursor.
                int index = etPwd.getSelectionStart();
                if (isChecked) {
                    //显示密码
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwd.setSelection(index);
            }
        });
        cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same caret-preserving toggle as above, applied to the confirmation field.
                int index = etConpwd.getSelectionStart();
                if (isChecked) {
                    //显示密码
                    etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etConpwd.setSelection(index);
            }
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
        return R.layout.lay_prc0912fragment_register_by_account;
    }

    public void getCode() {
        String email = etEmail.getText().toString();
        // The address is checked locally first, so an invalid one never reaches the server and
        // never shows the progress dialog.
        if (!AccountUtils.isEmail(email)) {
            prc0912toast(getString(R.string.email_prc0912_error));
            return;
        }
        // Both callbacks dismiss this dialog, so each request ends with it closed whether it
        // succeeds or fails.
        prc0912showProgressDialog();
        AppConfig.sendVerificationCode(getActivity(), 1, email, new ApiCallbacks.ResultCallback<Integer, Integer>() {

            @Override
            public void onFailure(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
            }

            @Override
            public void onSuccess(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
                // A second successful request while a countdown is still RUNNING does not restart
                // it. A new task starts only when none exists or the last one is FINISHED.
                if (prc0912countdownTaskExecute != null) {
                    if (prc0912countdownTaskExecute.getStatus() != AsyncTask.Status.FINISHED) return;
                }
                prc0912countdownTaskExecute = new AccountCountdownTask().execute();
            }
        });
    }


    public void onViewClicked() {
        // Checks run in this order and stop at the first failure: agreement, non-empty code,
        // password length, then confirmation match. The e-mail is not re-validated here.
        if (!ck_agree.isChecked()) {
            prc0912toast(R.string.prc0912_please_agreed_user_agreement);
            return;
        }
        String code = prc0912etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            prc0912toast(R.string.input_prc0912_vercode);
            return;
        }
        String email = etEmail.getText().toString();
        String pwd = etPwd.getText().toString();
        // Accepted lengths are 8 to 30 inclusive. A 7-character password is rejected, 8 and 30
        // pass, and 31 is rejected.
        if (pwd.length() < 8 || pwd.length() > 30) {
            prc0912toast(R.string.device_pwd_format_prc0912_error);
            return;
        }
        // Plain string equality on the raw text, with no trimming, so a trailing space in only one
        // field counts as a mismatch.
        if (!etPwd.getText().toString().equals(etConpwd.getText().toString())) {
            prc0912toast(R.string.pwd_not_same_prc0912_error);
            return;
        }
        prc0912showProgressDialog();
        AppConfig.registerByEmail(email, pwd, code, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
            }

            @Override
            public void onSuccess(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
                // Login is opened with mode 2 and an empty area code. The phone flow passes 0 and
                // the "+"-prefixed area code instead. Nothing opens once the user has left.
                if (getActivity() == null) return;
                Prc0912UserLoginActivity.start(getActivity(), 2, email, pwd, "");
                getActivity().finish();
            }
        });
    }


    public void onViewClicked0(View view) {
        // Any clicked view other than the two hyperlinks falls through the switch and nothing
        // happens.
        switch (view.getId()) {
            case R.id.id__txtHyperlink1:
                Prc0912PrivacyPolicyActivity.launch(requireActivity());
                break;
            case R.id.id__txtHyperlink2:
                Prc0912PrivacyPolicyActivity.launchWithType(requireActivity(), Prc0912PrivacyPolicyActivity.ProtocolType.UserAgreement);
                break;
        }
    }

    /**
     * As an inner class it reaches the fragment's button and getActivity(). It counts down from
     * seconds, publishing one value per second on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class AccountCountdownTask extends AsyncTask<Void, Integer, Void> {
        public int seconds = 120;

        @Override
        public Void doInBackground(Void... args) {
            try {
                // With seconds = 120 it publishes 120, 119, … 1, sleeping one second after each,
                // so onPostExecute runs about 120 s after the start.
                for (int i = seconds; i > 0; i--) {
                    publishProgress(i);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The button may already be null after unbind(), so late callbacks are ignored rather
            // than touching a released view.
            if (prc0912getVercode != null) {
                prc0912getVercode.setEnabled(true);
                prc0912getVercode.setText(R.string.get_prc0912_ver);
            }
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (prc0912getVercode != null) {
                if (getActivity() != null) {
                    // If the localized format string has a bad conversion, the exception is caught
                    // and the button keeps its previous label instead of crashing the tick.
                    try {
                        prc0912getVercode.setText(getActivity().getString(R.string.get_validation_prc0912_again, values[0]));
                    } catch (UnknownFormatConversionException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // The button is re-enabled but keeps the last countdown number as its text, because
            // only onPostExecute restores the get-code label.
            if (prc0912getVercode != null) prc0912getVercode.setEnabled(true);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Disabled on the UI thread before the first tick, so the button cannot be pressed
            // again while the countdown runs.
            if (prc0912getVercode != null) prc0912getVercode.setEnabled(false);
        }
    }
}
