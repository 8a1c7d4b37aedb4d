/*
 * Runs the account login screen. It fills the account fields from the launch intent or the saved
 * account, then signs in by one of three paths: account and password (type 2), a Google ID token
 * (type 1), or a fixed local user. On success each path registers push, opens the home screen and
 * finishes this one. A popup edits the server web address and reconnects the shared controller,
 * and the country picker, returning on request code 1, saves a server and fetches its pay address.
 * The view fields are never assigned here, so they must be set before initData and initView use
 * them; EventBus registration in initView pairs with unregistration in onDestroy.
 */
package com.zalnozo.cam.app.ui.account;

import logging.AppLog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.TsSdklibs.base.mvp.MvpContract;
import com.TsSdklibs.play.ToastUtils;
import com.cretin.tools.select.model.SelectModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.Prc0912PrivacyPolicyActivity;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912APSet2Activity;

import androidx.annotation.NonNull;

import sdk.AppController;

import api.ApiCallbacks;
import config.AppConfig;

import utils.AccountSession;
import utils.PreferenceUtils;
import util.Logger;
import utils.SessionUtils;
import utils.StatusBarUtils;
import utils.ServerSettings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import push.PushHelper;

public class Prc0912UserLoginActivity extends Prc0912WithBackActivity {

    public View loginTypeLayout;

    /**
     * Account field, filled from the uname extra when present, otherwise from
     * AppConfig.loginAccount, and read by doLogin.
     */
    public EditText accountInput;

    // 密码输入
    public EditText passwordInput;

    // 显示密码
    public CheckBox showPasswordCheckBox;

    public LinearLayout googleLoginLayout;

    public TextView loginTypeText;

    public AppCompatCheckBox agreementCheckBox;

    public View agreementLayout;

    /**
     * Shows AppConfig.countryName and is refreshed in onResume; clicking it opens the country
     * picker with request code 1.
     */
    public Button countryButton;

    /**
     * Set by doLogin just before each password login: "86" for an 11-digit numeric account on a
     * Chinese-locale device, otherwise empty.
     */
    public String areaCode = "";
    /**
     * Credentials passed through start or onNewIntent; the password is written into its field only
     * when the user name is non-empty.
     */
    public String userName;
    public String password;
    /**
     * Also passed as the request code of the Play services error dialog in
     * checkGooglePlayServices, and onActivityResult sends any result with this code to
     * handleGoogleSignInResult.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9001;
    
    /**
     * Built by initGoogleSignIn from initView, and used by startGoogleSignIn to get the sign-in
     * intent.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * 1 for Google and 2 for password; it is set immediately before the AppConfig.login call that
     * passes it.
     */
    public int loginType;
    /**
     * Built once in setupServerPopup; the popup's own buttons reach it through getServerPopup to
     * dismiss it.
     */
    public PopupWindow serverPopup;

    /**
     * uname and pwd are read back under the same keys by parseIntent and onNewIntent.
     */
    public static void start(Context context, int type, String uname, String pwd,String areaCode){
        Intent intent = new Intent(context,Prc0912UserLoginActivity.class);
        intent.putExtra("loginType",type);
        intent.putExtra("uname",uname);
        intent.putExtra("pwd",pwd);
        intent.putExtra("areaCode",areaCode);
        context.startActivity(intent);
    }

    /**
     * Each of these static helpers forwards one call to the given activity; the anonymous
     * callbacks below use them to reach its loading, toast and host-activity methods.
     */
    public static PopupWindow getServerPopup(Prc0912UserLoginActivity activity) {
        return activity.serverPopup;
    }

    public static Activity getHostActivityForServer(Prc0912UserLoginActivity activity) {
        return activity.getActivity();
    }

    public static void hideLoadingAfterLogin(Prc0912UserLoginActivity activity) {
        activity.hideLoading();
    }

    public static void showLoginResultCode(Prc0912UserLoginActivity activity, int code) {
        activity.showToast(code);
    }

    public static Activity getHostActivityForHome(Prc0912UserLoginActivity activity) {
        return activity.getActivity();
    }

    public static void hideLoadingOnLoginFailure(Prc0912UserLoginActivity activity) {
        activity.hideLoading();
    }

    public static void showLoginFailureCode(Prc0912UserLoginActivity activity, int code) {
        activity.showToast(code);
    }

    public static void showServerFailureMessage(Prc0912UserLoginActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showServerErrorMessage(Prc0912UserLoginActivity activity, String message) {
        activity.showToast(message);
    }

    public static Activity getHostActivityForClientId(Prc0912UserLoginActivity activity) {
        return activity.getActivity();
    }

    public static Activity getHostActivityForAppVersion(Prc0912UserLoginActivity activity) {
        return activity.getActivity();
    }

    public static Activity getHostActivityForGuest(Prc0912UserLoginActivity activity) {
        return activity.getActivity();
    }

    public static void hideLoadingAfterGuest(Prc0912UserLoginActivity activity) {
        activity.hideLoading();
    }

    public static Activity getHostActivityForGuestHome(Prc0912UserLoginActivity activity) {
        return activity.getActivity();
    }

    public static void hideLoadingOnGuestFailure(Prc0912UserLoginActivity activity) {
        activity.hideLoading();
    }

    public static void showGuestFailureCode(Prc0912UserLoginActivity activity, int code) {
        activity.showToast(code);
    }

    public static Activity getHostActivityForLogin(Prc0912UserLoginActivity activity) {
        return activity.getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912login_page;
    }

    /**
     * Copies the uname and pwd extras into the fields that initData shows, and returns whatever
     * the base class decides.
     */
    @Override
    public boolean parseIntent(Intent intent) {
        userName = intent.getStringExtra("uname");
        password = intent.getStringExtra("pwd");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // With a passed-in user name both fields are filled; otherwise only the account field gets
        // the saved AppConfig.loginAccount and the password field is left alone.
        if(!TextUtils.isEmpty(userName)){
            accountInput.setText(userName);
            passwordInput.setText(password);
        }else {
            accountInput.setText(AppConfig.loginAccount);
        }
    }

    @Override
    public void initWindow() {
        super.initWindow();
        // Called after the base window setup so these status bar settings are the ones that
        // remain.
        StatusBarUtils.setTransparent(getActivity());
        StatusBarUtils.setLightMode(getActivity(), false);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // Non-Chinese locales get the user-name hint; Chinese locales keep the layout's own hint.
        if(!SessionUtils.isChinese(getActivity())){
            accountInput.setHint(getString(R.string.input_prc0912_username));
        }

        // isAgreementRequired returns false, so the agreement row is hidden and the login button
        // skips the checkbox test.
        if(isAgreementRequired()){
            agreementLayout.setVisibility(View.VISIBLE);
        }else {
            // 隐藏用户协议
            agreementLayout.setVisibility(View.GONE);
        }

        // Guarded because EventBus throws if the same subscriber is registered twice, for example
        // if initView runs again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret position is saved and restored because swapping the transformation
                // method resets the selection; checked shows the text, unchecked masks it.
                int selectionStart = passwordInput.getSelectionStart();
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordInput.setSelection(selectionStart);
            }
        });

        // setupServerPopup also configures the country button and can open the country picker
        // right away, so it must run after countryButton is bound.
        setupServerPopup();

        initGoogleSignIn();
    }

    
    /**
     * Asks for an ID token plus the email; handleGoogleToken later sends that token in place of a
     * password.
     */
    public final void initGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }
    
    /**
     * Returns true only when the check returns SUCCESS. For a user-resolvable problem it also
     * shows the platform's dialog to fix it, and in every failing case the caller shows its own
     * toast as well.
     */
    public final boolean checkGooglePlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        
        if (resultCode != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, REQUEST_CODE_GOOGLE_SIGN_IN).show();
            }
            return false;
        }
        return true;
    }
    
    /**
     * The locale check is evaluated but its result is ignored; the method returns false on every
     * call, so the agreement check in onViewClicked never stops a login.
     */
    public final boolean isAgreementRequired() {
        SessionUtils.isChinese(getActivity());
        return false;
    }

    /**
     * Receives events on the main thread but does nothing with them; having at least one
     * subscriber method is also what lets EventBus.register accept this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinEvent(wechat.WeChatEvent event) {
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the country picker. On RESULT_OK with a non-null model, its name and
        // extra are saved as the server, the name is shown, and that server's info is fetched.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            Button button = findViewById(R.id.prc0912_server_btn);
            SelectModel model = (SelectModel) data.getSerializableExtra("model");
            if(model != null) {
                AppConfig.saveServer(this,model.getName(),(String) model.getExtra());
                button.setText(model.getName());
                // The Handler is created on the main thread here, so handleMessage runs there and
                // may show toasts.
                AppConfig.fetchServerInfo(this, new Handler() {
                            @Override
                            public void handleMessage(@NonNull Message msg) {
                                super.handleMessage(msg);
                                ResponseServer response = (ResponseServer) msg.obj;

                                // When h.e is 200, the pay address is joined as pay_ip:pay_port,
                                // e.g. pay_ip P and pay_port 9000 give "P:9000". Any other code,
                                // or a missing response or header, is logged and shown with the
                                // code or msg.what.
                                if (response != null && response.h != null) {
                                    if (response.h.e == 200) {
                                        ServerSettings.payAddress = response.b.pay_ip + ":" + response.b.pay_port;
                                    } else {
                                        Logger.debug("获取服务器失败! code=" + response.h.e);
                                        showServerFailureMessage(Prc0912UserLoginActivity.this, getString(R.string.prc0912_con_server_fail) + " code:" + response.h.e);
                                    }
                                } else {
                                    Logger.debug("获取服务器失败! error=" + msg.what);
                                    showServerErrorMessage(Prc0912UserLoginActivity.this, getString(R.string.prc0912_con_server_fail) + " e:" + msg.what);
                                }
                            }
                        }
                );
            }
        }else if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            // Every result code is passed on, including a cancel, which then shows up as an
            // ApiException inside the handler.
            handleGoogleSignInResult(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. Unlike initData, an empty user
        // name leaves both fields untouched.
        setIntent(intent);
        userName = intent.getStringExtra("uname");
        password = intent.getStringExtra("pwd");
        if(!TextUtils.isEmpty(userName)){
            accountInput.setText(userName);
            passwordInput.setText(password);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume covers the return from the country picker, which may have
        // changed the country name.
        countryButton.setText(AppConfig.countryName);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_btnLogin:
                // 登录
                if (isAgreementRequired() && !agreementCheckBox.isChecked()) {
                    showToast(R.string.prc0912_please_agreed_user_agreement);
                } else {
                    doLogin();
                }
                break;
            case R.id.prc0912_iv_login_type:
                showLoginTypeSelector();
                break;
            case R.id.prc0912_register_user:
                // 注册用户
                Prc0912UserRegisterActivity.start(getActivity());
                break;
            case R.id.prc0912_weixin_login:
                // 微信登录
                loginWithWeixin();
                break;
            case R.id.prc0912_ll_google_login:
                // Google登录
                startGoogleSignIn();
                break;
            case R.id.prc0912_forget_password:
                // 忘记密码
                Prc0912ForgetPwdActivity.start(getActivity());
                break;

            case R.id.prc0912_Local_login:
                // 直接登录
                loginAsLocalUser();
                break;
            case R.id.prc0912_ll_WIFI:
                // Records the fixed local user as the last user for the current web address before
                // opening AP setup; loginAsLocalUser stores the same marker.
                PreferenceUtils.saveLastUser(this, ServerSettings.webAddress, "nologinuser");
                Prc0912APSet2Activity.launchWifiHotspot(this);// 进入AP配置页面
                break;
            default:
                break;
        }
    }


    // 隐私协议用户协议
    public void onViewClicked0(View view) {
        // Privacy policy opens with the default protocol type, and the user agreement opens with
        // the UserAgreement type.
        switch (view.getId()) {
            case R.id.id__txtHyperlink1:
                //隐私政策
                Prc0912PrivacyPolicyActivity.launch(this);
                break;
            case R.id.id__txtHyperlink2:
                // 用户协议
                Prc0912PrivacyPolicyActivity.launchWithType(this, Prc0912PrivacyPolicyActivity.ProtocolType.UserAgreement);
                break;
            default:
                break;
        }
    }

    
    public final void resetLoginState() {
    }

    public final void showLoginTypeSelector() {
    }

    /* 微信登录 */
    public void loginWithWeixin() {
    }

    public final void handleGoogleToken(String googleToken) {
        // The loading indicator is hidden by onLoginResult on either outcome; the account and area
        // code are sent empty.
        showLoading();
        // Login type 1 with the Google ID token in place of the password. It is not remembered, so
        // the next start opens this screen.
        loginType = 1;
        AppConfig.login(getActivity(), loginType, "", googleToken, "", false, ServerSettings.webAddress,
                PushHelper.getToken(), onLoginResult());
    }

    
    public final void startGoogleSignIn() {
        // Returns after a toast when Play services are not usable, so the sign-in intent is
        // requested only when they are available.
        if (!checkGooglePlayServices()) {
            showToast(R.string.prc0912_google_play_services_required);
            return;
        }
        
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
    }
    
    public final void handleGoogleSignInResult(Intent data) {
        // getResult throws ApiException for a failed or cancelled sign-in; its status code is
        // appended to the failure text, as in "... Code: N".
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            handleGoogleToken(account.getIdToken());
        } catch (ApiException e) {
            Logger.error(getString(R.string.google_sign_in_failed), e);
            String prefix = getString(R.string.google_sign_in_failed);
            showToast(prefix + " Code: " + e.getStatusCode());
        }
    }

    /**
     * Clears the stored user info first, then rejects an empty account or password, each with its
     * own toast and before any loading is shown. The checks use the raw text, so a field of spaces
     * counts as filled.
     */
    @SuppressLint("HandlerLeak")
    private void doLogin() {
        UserInfo.setUserInfo(Prc0912UserLoginActivity.this, null);
        Logger.debug("login StreamData.WebAddress: "+ ServerSettings.webAddress);
        loginType = 2;
        String account = accountInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(this, R.string.input_phone_prc0912_uname);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, R.string.please_input_prc0912_pwd);
            return;
        }

        showLoading();
        // An account of exactly 11 bytes, all digits, on a Chinese-locale device is sent with area
        // code 86: "12345678901" qualifies, while "1234567890" (10 digits) or "user01" does not.
        // Because the pattern only allows ASCII digits, the byte length equals the character count
        // whenever the match succeeds.
        if(SessionUtils.isChinese(getActivity()) && (account.getBytes().length == 11) && account.matches("[0-9]+")){
            areaCode = "86";
        }else {
            areaCode = "";
        }
        // The true flag is the remember setting that the Google path passes as false.
        AppConfig.login(
                getActivity(),
                loginType,
                account,
                pwd,areaCode,
                true,
                ServerSettings.webAddress,
                PushHelper.getToken(),
                onLoginResult());
    }

    /** A login's outcome: failure shows the code and stays; success registers push and opens home. */
    private ApiCallbacks.ResultCallback<Integer, Integer> onLoginResult() {
        // Both outcomes are posted with runOnUiThread because the callback may arrive off the main
        // thread, and views, toasts and activity starts are touched only there.
        return new ApiCallbacks.ResultCallback<Integer, Integer>() {
                    
                    @Override
                    public void onFailure(Integer errCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingOnLoginFailure(Prc0912UserLoginActivity.this);
                                showLoginFailureCode(Prc0912UserLoginActivity.this, errCode);
                            }
                        });
                    }
                    
                    @Override
                    public void onSuccess(Integer code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Push is registered before leaving, and finish removes the login
                                // screen so going back from home does not return here.
                                PushHelper.register(getHostActivityForLogin(Prc0912UserLoginActivity.this));
                                hideLoadingAfterLogin(Prc0912UserLoginActivity.this);
                                showLoginResultCode(Prc0912UserLoginActivity.this, code);
                                // 跳转到主Activity
                                Intent intent = new Intent(getHostActivityForHome(Prc0912UserLoginActivity.this), Prc0912MainHomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                };
    }
    
    /**
     * Signs in as the fixed local user, using the same value as the password and the remember flag
     * set, after saving it as the last user for the current web address. These callbacks touch the
     * UI directly without runOnUiThread, so localLogin must invoke them on the main thread.
     */
    public final void loginAsLocalUser() {
        showLoading();
        PreferenceUtils.saveLastUser(this, ServerSettings.webAddress, "nologinuser");
        String local_user_id = "nologinuser";
        String local_user_pwd = "nologinuser";
        AppConfig.localLogin(getActivity(),
                local_user_id, local_user_pwd,
                true,
                PushHelper.getToken(),
                new MvpContract.Callback<Boolean>() {
                    // 回调
                    @Override
                    public void onFailure(int errCode) {
                        hideLoadingOnGuestFailure(Prc0912UserLoginActivity.this);
                        showGuestFailureCode(Prc0912UserLoginActivity.this, errCode);
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onSuccess(Boolean result) {
                        PushHelper.register(getHostActivityForGuest(Prc0912UserLoginActivity.this));
                        hideLoadingAfterGuest(Prc0912UserLoginActivity.this);
                        // 跳转到主Activity
                        Intent intent = new Intent(getHostActivityForGuestHome(Prc0912UserLoginActivity.this), Prc0912MainHomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
    }


    public final void setupServerPopup() {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow below: full
        // width and content height.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_prc0912popup, null);
        view.setBackgroundResource(R.drawable.ic_prc0912popup_bg);

        Button sureButton = view.findViewById(R.id.prc0912_button1_sure);
        Button cancelButton = view.findViewById(R.id.prc0912_button2_cancel);
        EditText editText = view.findViewById(R.id.prc0912_server_id);
        // Prefilled with the current web address, so confirming without an edit changes nothing.
        editText.setText(ServerSettings.webAddress);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getServerPopup(Prc0912UserLoginActivity.this).dismiss();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes on confirm even when the entry is then ignored.
                getServerPopup(Prc0912UserLoginActivity.this).dismiss();
                String serverId = editText.getText().toString().trim();
                // 如果为空，不重新设置ID和端口号。
                if (TextUtils.isEmpty(serverId)) return;

                // 如果相等，也不重新设置ID和端口号
                if (serverId.equals(ServerSettings.webAddress)) return;

                // The new address must be stored before initServer, which takes
                // ServerSettings.webAddress. The controller is logged out and its login info
                // cleared before it reconnects to the new server.
                ServerSettings.webAddress = serverId;

                AppController controller = AppController.getInstance();
                controller.logout();
                controller.setLoginInfo("", 0);

                // 重新设置服务器信息
                int clientType = SessionUtils.getClientType(getHostActivityForServer(Prc0912UserLoginActivity.this));
                controller.initServer(
                        ServerSettings.webAddress, ServerSettings.serverPort,
                        SessionUtils.getClientId(getHostActivityForClientId(Prc0912UserLoginActivity.this)),
                        SessionUtils.getAppVersion(getHostActivityForAppVersion(Prc0912UserLoginActivity.this)),
                        ServerSettings.customFlag, clientType,
                        "", "");
                controller.connect(new Handler());
            }
        });


        // Created without focus and then made focusable. The BitmapDrawable set after the resource
        // background replaces it, and having a non-null background is what lets outside touches
        // dismiss the popup on older platform versions.
        serverPopup = new PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        serverPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_prc0912popup_bg));
        serverPopup.setFocusable(true);
        serverPopup.setBackgroundDrawable(new BitmapDrawable());
        serverPopup.setOutsideTouchable(true); //点击外边可消失

        // Set here at setup; onResume sets it again each time the screen returns.
        countryButton.setText(AppConfig.countryName);
        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCountryActivity.startForResult(Prc0912UserLoginActivity.this, 1);
            }
        });

        // 尚未选择国家时弹出选择
        if (TextUtils.isEmpty(AppConfig.countryCode)) {
            SelectCountryActivity.startForResult(Prc0912UserLoginActivity.this, 1);
        }
    }

    /**
     * Resets the shared static active flag, then returns a new session.
     */
    public AccountSession createAccountSession() {
        AccountSession.active = false;
        AccountSession session = new AccountSession();
        return session;
    }

    /**
     * Posts a fixed JSON body to a fixed URL with 8-second connect, read and write timeouts, then
     * logs the status code and body. execute blocks, so this cannot run on the main thread, where
     * Android throws NetworkOnMainThreadException. It returns null both after a response and after
     * an IOException.
     */
    public String sendTestHttpsPost() {
        String url = "http://203.0.113.10:8888/umeye_api";

        String str = "{\"b\":{\"client_id\":\"YOUR_CLIENT_ID\",\"client_type\":3,\"custom_flag\":\"YOUR_CUSTOM_FLAG\",\"no_login_mode\":0,\"user_id\":\"demo_user\"},\"h\":{\"c\":1,\"count\":0,\"e\":0,\"i\":100,\"m\":1,\"s\":\"\",\"v\":4},\"r\":{\"k\":\"YOUR_REQUEST_KEY\",\"t\":\"1680083815313\"}}";


        AppLog.log("httpsPost", url + "->" + str);

        RequestBody body = RequestBody.create(MediaType.get("application/json"), str);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().post(body).
                url(url).
                build();

        try {
            Response response = client.newCall(request).execute();
            // body().string() reads the whole response body into memory, and it can be read only
            // once.
            AppLog.log("httpsPost", url + "->response.code()=" + response.code() + "," + response.body().string());

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

}
