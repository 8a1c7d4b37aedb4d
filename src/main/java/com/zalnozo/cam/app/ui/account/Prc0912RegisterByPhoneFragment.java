/*
 * Handles sign-up by phone number, using an area code held in the spinner's prompt rather than its
 * selection. prc0912initData seeds the prompt with "+" and the device's area code before
 * initAreaSpinner fills and disables the spinner. getVercode validates the number with that
 * prompt, requests a code with the "+" removed, and on success starts a 120-second
 * PhoneCountdownTask that disables the get-code button. register checks the agreement box and the
 * passwords, calls AppConfig.registerByPhone, and on success opens Prc0912UserLoginActivity and
 * closes the host activity. Every countdown callback null-checks the button before using it.
 */
package com.zalnozo.cam.app.ui.account;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.TsSdklibs.base.BaseFragment;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912PrivacyPolicyActivity;

import logging.AppLog;

import api.ApiCallbacks;
import config.AppConfig;

import util.AccountUtils;

public class Prc0912RegisterByPhoneFragment extends BaseFragment {

    /**
     * The phone number is read from this view's text, not from an EditText.
     */
    TextView prc0912tvPhone;
    Button prc0912getVercode;
    EditText prc0912etCode;
    EditText prc0912etPwd;
    CheckBox prc0912cbEye;
    EditText prc0912etConpwd;
    CheckBox prc0912cbEye1;
    Spinner prc0912sp_area_code;
    LinearLayout prc0912llRegister;

    CheckBox ck_agree;
    /**
     * Shared with the selection listener, which reads the picked item's text from it by position.
     */
    private ArrayAdapter<String> prc0912mAreaSpinnerAdapter;
    /**
     * At most one live countdown. A new one starts only when this is null or FINISHED, and
     * onDestroy cancels it.
     */
    private AsyncTask<Void, Integer, Void> prc0912countdownTaskExecute;

    private void initAreaSpinner() {
        // The spinner items come from the prc0912phone_areas_code array resource. Their text is
        // what a pick copies into the prompt.
        String[] array = getResources().getStringArray(R.array.prc0912phone_areas_code);
        prc0912mAreaSpinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, array);
        prc0912mAreaSpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        prc0912sp_area_code.setAdapter(prc0912mAreaSpinnerAdapter);
        prc0912sp_area_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt, not the selected item, carries the area code read by getAreaCodeDigits,
                // getVercode and register. A pick copies the item text into it; the disabled
                // spinner only reports its initial selection, which leaves the seeded code.
                if (parent.isEnabled()) prc0912sp_area_code.setPrompt(prc0912mAreaSpinnerAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Disabling the spinner here, before any selection callback is delivered, makes the
        // listener's isEnabled check skip the initial selection, so the seeded prompt is kept.
        prc0912sp_area_code.setEnabled(false);
    }

    @Override
    public void prc0912initData() {
        super.prc0912initData();
        // Must run before initAreaSpinner so the prompt holds a value before the spinner is wired.
        // For example, an area code of 86 gives "+86", which getAreaCodeDigits later turns back
        // into "86".
        prc0912sp_area_code.setPrompt("+" + AccountUtils.getAreaCode(getActivity()));
        initAreaSpinner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AsyncTask<Void, Integer, Void> prc0912asyncTask = prc0912countdownTaskExecute;
        if (null != prc0912asyncTask) {
            prc0912asyncTask.cancel(true);
        }
    }

    @Override
    public void prc0912initWidget(View view) {
        super.prc0912initWidget(view);
        prc0912cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret position is saved before switching the transformation method and
                // restored after, so showing or hiding the password keeps the cursor in place.
                int index = prc0912etPwd.getSelectionStart();
                if (isChecked) {
                    //显示密码
                    prc0912etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    prc0912etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                prc0912etPwd.setSelection(index);
            }
        });
        prc0912cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same caret-preserving toggle, for the confirmation field.
                int index = prc0912etConpwd.getSelectionStart();
                if (isChecked) {
                    //显示密码
                    prc0912etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    prc0912etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                prc0912etConpwd.setSelection(index);
            }
        });
    }

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_register_by_phone;
    }

    /**
     * Only the get-code id is handled. Any other view passed in is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_btn_get_code:
                getVercode();
                break;
        }
    }

    /**
     * 获取区域码
     */
    private String getAreaCodeDigits() {
        // Removes every "+" in the prompt, so "+86" becomes "86". A prompt with no "+" is returned
        // unchanged.
        return prc0912sp_area_code.getPrompt().toString().replace("+", "");
    }

    /**
     * 获取验证码
     */
    private void getVercode() {
        String phone = prc0912tvPhone.getText().toString();
        // The validator gets the prompt with its "+", while getPhoneVerCode and registerByPhone get
        // the stripped value.
        if (!AppConfig.isPhoneValid(prc0912sp_area_code.getPrompt().toString(), phone)) {
            prc0912toast(R.string.phone_prc0912_error);
            return;
        }
        // Shown only after local validation passes. Both callbacks below dismiss it.
        prc0912showProgressDialog();
        AppConfig.getPhoneVerCode(2, phone, getAreaCodeDigits(), new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
            }

            @Override
            public void onSuccess(Integer integer) {
                prc0912dismissProgressDialog();
                prc0912toast(integer);
                // A success that arrives while a countdown is still RUNNING leaves it alone, so
                // the remaining time is not reset.
                if (prc0912countdownTaskExecute != null) {
                    if (prc0912countdownTaskExecute.getStatus() != AsyncTask.Status.FINISHED) return;
                }
                prc0912countdownTaskExecute = new PhoneCountdownTask().execute();
            }
        });
    }

    /**
     * 注册
     */
    public void register() {
        String phone = prc0912tvPhone.getText().toString();
        String pwd = prc0912etPwd.getText().toString();
        // Checks stop at the first failure: agreement, then password length of 8 to 30 characters
        // inclusive, then an exact match with the confirmation field.
        if (!ck_agree.isChecked()) {
            prc0912toast(R.string.prc0912_please_agreed_user_agreement);
            return;
        }
        // For example, a 7-character password is rejected, 8 and 30 pass, and 31 is rejected.
        if (pwd.length() < 8 || pwd.length() > 30) {
            prc0912toast(R.string.device_pwd_format_prc0912_error);
            return;
        }
        if (!prc0912etPwd.getText().toString().equals(prc0912etConpwd.getText().toString())) {
            prc0912toast(R.string.pwd_not_same_prc0912_error);
            return;
        }
            prc0912showProgressDialog();
        // The area code sent here has no "+", and the verification code is passed as typed.
        AppConfig.registerByPhone(getAreaCodeDigits(), phone, pwd, prc0912etCode.getText().toString(), new ApiCallbacks.ResultCallback<Integer, Integer>() {
                @Override
                public void onFailure(Integer integer) {
                    prc0912dismissProgressDialog();
                    prc0912toast(integer);
                }

                @Override
                public void onSuccess(Integer integer) {
                    prc0912dismissProgressDialog();
                    prc0912toast(integer);
                    // Login receives mode 0 and the prompt including its "+", not the stripped
                    // form sent to the server. Nothing opens once the user has left this screen.
                    if (getActivity() == null) return;
                    Prc0912UserLoginActivity.start(getActivity(), 0, phone, pwd, prc0912sp_area_code.getPrompt().toString());
                    getActivity().finish();
                }
            });
    }

    public void onViewClicked0(View view) {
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
     * An inner class, so it reads the fragment's button and getActivity(). Its timing matches the
     * e-mail screen's task: one published value per second, counting down from seconds.
     */
    @SuppressLint("StaticFieldLeak")
    public class PhoneCountdownTask extends AsyncTask<Void, Integer, Void> {
        public int seconds = 120;

        @Override
        public Void doInBackground(Void... args) {
            try {
                // With seconds = 120 the values 120 down to 1 are published, each followed by a
                // one-second sleep.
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
            // The button may have been released by the time the task ends, so it is updated only
            // if still present.
            if (prc0912getVercode != null) {
                prc0912getVercode.setEnabled(true);
                prc0912getVercode.setText(R.string.get_prc0912_ver);
            }
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Logs every tick, so a full countdown writes 120 entries.
            AppLog.log("onProgressUpdate", "onPostExecute: " + values[0]);
            if (prc0912getVercode != null) {
                // getActivity() is null once the fragment is detached, and the label needs a
                // Context to format the string, so that tick is skipped.
                if (getActivity() != null) {
                    prc0912getVercode.setText(getActivity().getString(R.string.get_validation_prc0912_again, values[0]));
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Re-enables the button but leaves the last countdown text, because only onPostExecute
            // restores the get-code label.
            if (prc0912getVercode != null) prc0912getVercode.setEnabled(true);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the button is already disabled when
            // the first tick arrives.
            if (prc0912getVercode != null) prc0912getVercode.setEnabled(false);
        }
    }
}
