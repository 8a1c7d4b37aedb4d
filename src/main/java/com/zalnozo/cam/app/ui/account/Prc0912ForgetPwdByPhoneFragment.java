/*
 * Runs a two-step phone password reset in a fragment. Step one validates the phone against the
 * fixed area code, asks the server for a verification code and starts a 120-second countdown that
 * keeps the request button disabled. Next only checks that phone and code are filled before
 * showing step two. Step two checks the new password's length and confirmation, then sends the
 * area digits plus phone, the code and the password to the reset call, and opens the login screen
 * on success. The area code lives only in the spinner's prompt text, which the validation, the
 * code request, the reset and the login hand-off all read.
 */
package com.zalnozo.cam.app.ui.account;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.TsSdklibs.base.BaseFragment;
import com.zalnozo.cam.R;

import config.AppConfig;
import api.ApiCallbacks;

import util.AccountUtils;

public class Prc0912ForgetPwdByPhoneFragment extends BaseFragment {
    /**
     * These views are set by the matching _ViewBinding class and set back to null by its unbind,
     * which is why the countdown callbacks check them for null.
     */
    Spinner prc0912sp_area_code;
    EditText prc0912et_phone;
    EditText prc0912etCode;
    Button prc0912getVercode;
    LinearLayout prc0912llGetVercode;
    TextView prc0912tvPhone;
    EditText prc0912etPwd;
    CheckBox prc0912cbEye;
    EditText prc0912etConpwd;
    CheckBox prc0912cbEye1;
    LinearLayout prc0912llRegister;

    private ArrayAdapter<String> prc0912mAreaSpinnerAdapter;
    /**
     * Holds the last countdown started. getVercode reads it to avoid running two at once, and
     * onDestroy cancels it.
     */
    private AsyncTask<Void, Integer, Void> prc0912countdownTaskExecute;

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_forget_pwd_by_phone;
    }

    // Selected area code without the leading "+"
    private String getAreaCodeDigits() {
        return prc0912sp_area_code.getPrompt().toString().replace("+", "");
    }

    // Counts down before another verification code can be requested
    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Starting count. The loop publishes this value down to 1, so with 120 the button shows
         * 120, 119 … 1 before onPostExecute restores its label.
         */
        public int remainingSeconds = 120;

        @Override
        public Void doInBackground(Void... voids) {
            try {

                for (int i = remainingSeconds; i > 0; i--) {
                    publishProgress(i);
                    // One publish per second. cancel(true) from onDestroy interrupts this sleep,
                    // which ends the loop through the catch below.
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @Override
        @SuppressLint("StringFormatInvalid")
        public void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);

            // Progress arrives on the UI thread and may land after the views are unbound or the
            // fragment is detached, so both are checked before use.
            if (prc0912getVercode != null && getActivity() != null) {
                prc0912getVercode.setText(getActivity().getString(R.string.get_validation_prc0912_again, values[0]));
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            // A cancelled countdown skips onPostExecute, so the button is re-enabled here instead.
            if (prc0912getVercode != null) {
                prc0912getVercode.setEnabled(true);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Disabled before the background loop starts, so a code cannot be requested again
            // while the countdown runs.
            if (prc0912getVercode != null) {
                prc0912getVercode.setEnabled(false);
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (prc0912getVercode != null) {
                prc0912getVercode.setEnabled(true);
                prc0912getVercode.setText(R.string.get_prc0912_ver);
            }
        }
    }

    @Override
    public void prc0912initData() {
        super.prc0912initData();
        // Stores the saved area code with a leading plus as the spinner prompt before the adapter
        // is attached. The prompt, not the selection, is what later steps read.
        prc0912sp_area_code.setPrompt("+" + AccountUtils.getAreaCode(getActivity()));
        initAreaSpinner();
    }

    @Override
    public void prc0912initWidget(View root) {
        super.prc0912initWidget(root);

        prc0912cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The caret position is saved and set back after swapping the transformation, so
            // toggling visibility does not move the cursor.
            int index = prc0912etPwd.getSelectionStart();
            if (isChecked) {
                prc0912etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                prc0912etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            prc0912etPwd.setSelection(index);
        });

        prc0912cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = prc0912etConpwd.getSelectionStart();
            if (isChecked) {
                prc0912etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            } else {
                prc0912etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            prc0912etConpwd.setSelection(index);
        });
    }

    private void getVercode() {
        String phone = prc0912et_phone.getText().toString();

        // Validation gets the area code with its plus, while the request below gets the digits
        // only.
        if (!AppConfig.isPhoneValid(prc0912sp_area_code.getPrompt().toString(), phone)) {
            prc0912toast(R.string.phone_prc0912_error);
            return;
        }

        prc0912showProgressDialog();

        AppConfig.getPhoneVerCode(1, phone, getAreaCodeDigits(), new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer error) {
                prc0912dismissProgressDialog();
                prc0912toast(error);
            }

            @Override
            public void onSuccess(Integer data) {
                prc0912dismissProgressDialog();
                prc0912toast(data);
                // A countdown still pending or running is left alone, so a successful request
                // during it only shows the toast. A finished countdown, or none yet, starts a
                // fresh task.
                if (prc0912countdownTaskExecute != null) {
                    if (prc0912countdownTaskExecute.getStatus() != AsyncTask.Status.FINISHED) {
                        return;
                    }
                }
                prc0912countdownTaskExecute = new CountdownTask().execute();
            }
        });
    }

    private void initAreaSpinner() {
        prc0912mAreaSpinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.prc0912phone_areas_code));
        prc0912mAreaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prc0912sp_area_code.setAdapter(prc0912mAreaSpinnerAdapter);
        prc0912sp_area_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes a pick back into the prompt, because every reader of the area code uses
                // the prompt. The disabled spinner only reports its initial selection, which is no
                // pick and leaves the stored code.
                if (parent.isEnabled()) prc0912sp_area_code.setPrompt(prc0912mAreaSpinnerAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Disabled right after the listener is attached, so the user cannot open the list and the
        // prompt keeps the code set in prc0912initData.
        prc0912sp_area_code.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the countdown's sleep, so its thread stops once the fragment is
        // gone.
        if (prc0912countdownTaskExecute != null)
            prc0912countdownTaskExecute.cancel(true);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_btn_get_code: {
                getVercode();
            }
            break;
            case R.id.prc0912_bt_next: {
                // Next checks only that phone and code are non-empty. The code itself only goes to
                // the server when submit sends it.
                if (TextUtils.isEmpty(prc0912et_phone.getText().toString())) {
                    prc0912toast(R.string.input_prc0912_phone);
                    return;
                }
                if (TextUtils.isEmpty(prc0912etCode.getText().toString())) {
                    prc0912toast(R.string.input_prc0912_vercode);
                    return;
                }
                // Hides the first step and shows the password form, copying the phone into
                // prc0912tvPhone, which submit later reads instead of the edit field.
                prc0912llGetVercode.setVisibility(View.GONE);
                prc0912llRegister.setVisibility(View.VISIBLE);
                prc0912tvPhone.setText(prc0912et_phone.getText());
            }
            break;
        }
    }

    public void submit() {
        final String phone = prc0912tvPhone.getText().toString();
        final String pwd = prc0912etPwd.getText().toString();
        // Length must be 8 to 30 characters inclusive: 7 is rejected, 8 and 30 pass, and 31 is
        // rejected.
        if (pwd.length() < 8 || pwd.length() > 30) {
            prc0912toast(R.string.device_pwd_format_prc0912_error);
            return;
        }

        if (!prc0912etPwd.getText().toString().equals(prc0912etConpwd.getText().toString())) {
            prc0912toast(R.string.pwd_not_same_prc0912_error);
            return;
        }

        prc0912showProgressDialog();
        // The account is the area digits prefixed to the phone. For example, prompt "+44" and
        // phone "12345" give "4412345".
        AppConfig.resetPassword(getAreaCodeDigits() + phone, prc0912etCode.getText().toString(), prc0912etPwd.getText().toString(), 1, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer error) {
                prc0912dismissProgressDialog();
                // Error 514 gets the verification-code error message. Any other failure gets the
                // generic reset-failed message.
                if (error == 514) {
                    prc0912toast(R.string.validation_prc0912_error);
                } else {
                    prc0912toast(R.string.reset_pwd_prc0912_failed);
                }
            }

            @Override
            public void onSuccess(Integer result) {
                prc0912dismissProgressDialog();
                prc0912toast(result);
                // Passes the new credentials to the login screen, with the area code still
                // carrying its "+". Nothing opens once the user has left this screen.
                if (getActivity() == null) return;
                Prc0912UserLoginActivity.start(getActivity(), 0, phone, pwd, prc0912sp_area_code.getPrompt().toString());
                getActivity().finish();
            }
        });
    }
}
