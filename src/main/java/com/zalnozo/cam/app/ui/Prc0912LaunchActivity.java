/*
 * A splash screen that, on first run, shows a privacy dialog and starts app-wide services only
 * after the user agrees. It then queries the server settings and sends the user to the home or
 * login screen. The chain runs initData → continueLaunch → fetchServerConfig. The handler for the
 * server reply either opens the login screen through navigateTo(false) or calls startServices, and
 * that login callback navigates too. Its steps share state through static fields on AppConfig,
 * AppController and ServerSettings, so initApplication has to fill these in before
 * fetchServerConfig reads them.
 */
package com.zalnozo.cam.app.ui;

import logging.AppLog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.TsSdklibs.base.ActivityStack;
import com.TsSdklibs.base.Prc0912CommonActivity;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.push.tools.Prc0912AlarmMessage;
import com.zalnozo.cam.app.ui.account.Prc0912UserLoginActivity;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import push.PushHelper;

import config.AppConfig;
import api.ApiCallbacks;

import utils.AppInfo;
import utils.DeviceUtils;
import utils.InitTask;
import util.Logger;
import utils.ServerSettings;
import util.AppUtils;
import utils.SessionUtils;

import sdk.AppController;

import device.DeviceClient;
import device.DeviceSettings;

import storage.StorageUtils;

import policy.PolicyDialog;

import java.util.Locale;

public class Prc0912LaunchActivity extends Prc0912CommonActivity {
	@Override
	public int getLayoutId() {
		return R.layout.lay_prc0912activity_launch;
	}

	@Override
	public void initData() {
		super.initData();

		// 检查隐私协议是否已同意,没同意显示隐私协议,同意了则初始化,并继续后续步骤
		SharedPreferences prefs = getSharedPreferences("showPolicyPrivacy", Context.MODE_PRIVATE);
		if (!prefs.getBoolean("IS_AGREE", false)) {
			PolicyDialog.show(
					this,
					SessionUtils.getPolicyContent(this),
					new PolicyDialog.PolicyListener() {
						@Override
						public void onDisagree() {
							// Only this activity finishes, and the flag stays false, so the dialog
							// appears again on the next launch.
							finish(); //直接退出应用
						}

						@Override
						public void onAgree() {
							// Order matters here: the flag is saved first, and initApplication
							// runs before continueLaunch, because fetchServerConfig uses
							// AppController and AppConfig state that initApplication sets up.
							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean("IS_AGREE", true);
							editor.apply();

							initApplication(getApplication());
							continueLaunch();
						}

						@Override
						public void onViewPolicy() {
							// Opens the policy text on top of this screen, while the dialog's
							// agree or disagree still decides how the launch goes.
							Intent intent = new Intent(Prc0912LaunchActivity.this, Prc0912PrivacyPolicyActivity.class);
							startActivity(intent);
						}
					}
			);
		} else {
			continueLaunch();
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
	}

	public void continueLaunch(){// 直接获取服务器，再登陆
		fetchServerConfig();
	}

	public static final String[] storagePermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,  // 写外部存储权限
			Manifest.permission.READ_EXTERNAL_STORAGE    // 读外部存储权限
	};
	public static final int REQUEST_PERMISSION_CODE = 0x0100;

	/**
	 * When true, fetchServerConfig starts a new InitTask before it contacts the server.
	 */
	public boolean initEnabled = true;

	public int launchDelay = 100;

	/**
	 * Static, so it can run from the consent callback with only the Application. AppConfig.init
	 * has to come before AppController.serverMode is copied from AppConfig.serverMode.
	 * AppController has to be initialized before its login-timeout callback is set.
	 */
	public static void initApplication( Application application) {
		// App name
		AppInfo.appName = application.getString(R.string.app_nameprc0912_);

		// Language and country
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		// Joins language and country with an underscore, for example "en" and "US" become "en_US".
		// The result is only printed.
		String localeName = language + "_" + country;
		Locale.getISOCountries();

		// Global config
		AppConfig.init( application);

		AppController.serverMode = AppConfig.serverMode;
		AppController.setBackupIps(
				new String[]{"203.0.113.1","203.0.113.2", "203.0.113.3","203.0.113.4", "203.0.113.5", "203.0.113.6","203.0.113.7", "203.0.113.8","203.0.113.9"}
		);

		// Language info
		System.out.println("语言和国家：" + localeName);
		AppController.setListener(null);
		AppController.getInstance().init( application);
		// When the session times out, the controller passes outTime to redirectToLogin, which
		// resets the session and opens the login screen.
		AppController.getInstance().setLoginTimeoutCallback(outTime -> redirectToLogin( application, outTime));

		StorageUtils.useExternal = true;

		// Log setup
		AppInfo.logDir = StorageUtils.getRootDir(application) + "/DevLog/";
		AppLog.info("Version", AppInfo.appName + ":" + AppUtils.getVersionName( application));

		Prc0912MyApplication.deviceClient = new DeviceClient();
		DeviceSettings.connectTimeout = 12000;

		AppController.getInstance().setDomains(true, new String[]{"www.service.example"});

		// Initialize data other
		AppConfig.initData( application);
		// openDatabasesOnInit(true) makes DBFlow open its databases now instead of on first use.
		FlowManager.init(new FlowConfig.Builder( application).openDatabasesOnInit(true).build());
		PushHelper.init( application);
	}

	// Clears the session and returns to the login screen
	public static void redirectToLogin(Application application, int outTime){
		// Clear user info
		UserInfo.setUserInfo( application, null);
		Toast.makeText( application, R.string.prc0912_note_login_again, Toast.LENGTH_SHORT).show();
		ActivityStack.getInstance().finishAll();
		AppConfig.autoLogin = false;
		AppConfig.clearSession(application.getApplicationContext());

		// Navigate to login activity
		Intent intent = new Intent(application.getApplicationContext(), Prc0912UserLoginActivity.class);
		// NEW_TASK is required because the activity is started from the application context, not
		// from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.getApplicationContext().startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("HandlerLeak")
	public void fetchServerConfig(){
		InitTask initTask;
		// If InitTask fails to build or start, the exception is only printed, and the server query
		// below still runs.
		if( initEnabled ){
			AppLog.init( getApplicationContext());
			try{
				initTask = createInitTask();
				initTask.start();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		AppController controller = AppController.getInstance();  // 获取唯一实例对象
		AppController.activeRefresh = true;

		// 根据 AppController.serverMode 的值选择服务器地址
		String target_server_ip, target_server_port;
		// Mode "TM" picks tmServerIp and any other mode picks serverIp. Both use the same
		// serverPort.
		if ("TM".equals(AppController.serverMode)) {
			target_server_ip = ServerSettings.tmServerIp;
			target_server_port = ServerSettings.serverPort;
		} else {
			target_server_ip = ServerSettings.serverIp;
			target_server_port = ServerSettings.serverPort;
		}

		// 调用 initServer 方法，传递服务器 IP、端口等信息
		controller.initServer(target_server_ip, target_server_port, SessionUtils.getClientId(this), DeviceUtils.getDeviceInfo(this), ServerSettings.platformId, SessionUtils.getClientType(this), "", "");
		// initServer is called just before this request. The reply comes back as a ResponseServer
		// in msg.obj on this Handler's thread.
		AppConfig.fetchServerInfo(this, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ResponseServer respobj = (ResponseServer) msg.obj;
				// A missing reply or a missing header counts as a failed request: a toast is shown
				// and the login screen opens.
				if((respobj == null) || (respobj.h == null) ) {//返回数据失败
					Logger.error("获取服务器失败! error="+msg.what);
					showServerFailureFromHandler(Prc0912LaunchActivity.this, R.string.prc0912_con_server_fail);
					navigateTo(false);
					return;
				}
				if(respobj.h.e == AppController.OK ) {// 成功数据
					// For example, pay_ip "a" and pay_port 9000 give the payAddress "a:9000".
					ServerSettings.payAddress = respobj.b.pay_ip + ":" + respobj.b.pay_port;

					if (AppConfig.autoLogin ) {
						// Login types 0 and 2 both log in through startServices, and that login
						// callback decides where to navigate.
						switch (AppConfig.loginType) {
							case 0:
								runStartServices( Prc0912LaunchActivity.this);
								break;
							case 1:
								runNoop(Prc0912LaunchActivity.this);
								break;
							case 2:
								runStartServices( Prc0912LaunchActivity.this);
								break;
						}
					}
					else {
						// With auto-login off, a successful reply still leads to the login screen.
						navigateTo(false);
						return;
					}
				}
				else {
					// A non-200 code shows a toast and, like a failed request, opens the login
					// screen.
					Logger.error("获取服务器失败! code="+respobj.h.e);
					showServerFailure(Prc0912LaunchActivity.this, R.string.prc0912_con_server_fail );
					navigateTo(false);
				}
			}
		});
	}

	public InitTask createInitTask(){
		// InitTask.finished is static, so it is reset before each new task and a finished earlier
		// run does not carry over.
		InitTask.finished = false;
		return new InitTask();
	}

	// Shows the given message as a toast
	public static void showServerFailure( Prc0912LaunchActivity hostActivity, int stringId){
		hostActivity.showToast(stringId);
	}

	// Shows the given message as a toast
	public static void showServerFailureFromHandler( Prc0912LaunchActivity hostActivity, int stringId){
		hostActivity.showToast(stringId);
	}

	/**
	 * Calling finish after startActivity removes the splash screen, so pressing back does not
	 * return to it.
	 */
	public void navigateTo(boolean toHome) {
		Intent intent;
		if (toHome) {
			intent = new Intent(getActivity(), Prc0912MainHomeActivity.class);
		} else {
			intent = new Intent(getActivity(), Prc0912UserLoginActivity.class);
		}
		startActivity(intent);
		finish();
	}

	public static void runNoop(final Prc0912LaunchActivity hostActivity){
		hostActivity.skipServices();
	}

	public static void runStartServices(final Prc0912LaunchActivity hostActivity){
		hostActivity.startServices();
	}

	@SuppressLint("HandlerLeak")
	public final void startServices() {
		// The server host is chosen from serverMode the same way as in fetchServerConfig. The push
		// token is sent along with the saved login details.
		AppConfig.login(getActivity(),
				AppConfig.loginType,
				AppConfig.loginAccount,
				AppConfig.password,
				AppConfig.savedUserId,
				AppConfig.userToken,
				"TM".equals(AppController.serverMode) ? ServerSettings.tmServerIp : ServerSettings.serverIp,
				PushHelper.getToken(),
				new ApiCallbacks.ResultCallback<Integer, Integer>() {
					@Override
					public void onFailure(Integer errorCode) {
						navigateTo(false);
					}

					@Override
					public void onSuccess(Integer result) {
						// Push registration happens only after a successful login, just before the
						// home screen opens.
						PushHelper.register(getHostActivity(Prc0912LaunchActivity.this));

						navigateTo(true);
					}
				});
	}

	@SuppressLint("HandlerLeak")
	public final void skipServices() {
	}

	public static Activity getHostActivity( Prc0912LaunchActivity hostActivity){
		return hostActivity.getActivity();
	}

	public static Prc0912AlarmMessage alarmMessage;
}
