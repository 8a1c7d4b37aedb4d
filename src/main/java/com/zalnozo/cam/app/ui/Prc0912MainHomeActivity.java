/*
 * The home screen shows four tabs (devices, cloud, album, mine) inside a fragment tab layout. The
 * activity binding assigns that layout to tabLayout, and it has to be set before setupTabs runs.
 * On creation the activity registers a connectivity receiver and asks for notification permission
 * when notifications are off. It also checks for an app update at most once per calendar day,
 * unless a stored forceUpdate flag overrides that limit. An update reply can show a confirm dialog
 * whose button opens the download link.
 */
package com.zalnozo.cam.app.ui;

import logging.AppLog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.TsSdklibs.base.Prc0912CommonActivity;
import com.TsSdklibs.utils.NetworkChangeBroadcast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.home.Prc0912AlbumFragment;
import com.zalnozo.cam.app.ui.home.Prc0912CloudFragment;
import com.zalnozo.cam.app.ui.home.Prc0912FgDevListManager;
import com.zalnozo.cam.app.ui.home.Prc0912MineFragment;
import com.zalnozo.cam.app.widget.tabHost.Prc0912MyFragmentTabLayout;
import com.zalnozo.cam.app.widget.tabHost.TabAdapter;

import sdk.AppController;
import sdk.PrefStore;

import dialog.ConfirmDialog;

import util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;


public class Prc0912MainHomeActivity
		extends Prc0912CommonActivity{

	public Prc0912MyFragmentTabLayout tabLayout;

	public NetworkChangeBroadcast networkReceiver;

	/**
	 * The tab order here must match tabTitles and tabIcons, because getTabView uses the same
	 * position to index both arrays.
	 */
	public Class[] tabFragments = new Class[]{
			Prc0912FgDevListManager.class,
			Prc0912CloudFragment.class,
			Prc0912AlbumFragment.class,
			Prc0912MineFragment.class
	};

	public TabAdapter tabAdapter;
	public String[] tabTitles;
	public Integer[] tabIcons;

	@Override
	public int getLayoutId() {
		return R.layout.lay_prc0912activity_main;
	}

	@Override
	public void initData() {
		super.initData();
		setMainPage(true);
		checkAppUpdate();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// A non-null bundle means the system is recreating this activity from saved state. The
		// user is then sent back through the launch screen so startup runs again.
		if (savedInstanceState != null){
			String restartMessage = "APP 被回收后重启~~~~~~~~~~~~~~~~";
			AppLog.warn("savedInstanceState", restartMessage);
			Intent intent = new Intent(this, Prc0912LaunchActivity.class);
			startActivity(intent);
			finish();
		}
		setupTabs();
		networkReceiver = new NetworkChangeBroadcast();
		IntentFilter filter = new IntentFilter();
		// The receiver gets connectivity broadcasts from here on and is unregistered in onDestroy.
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
		//通知栏权限申请
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				boolean isOpened = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).areNotificationsEnabled();
				if (!isOpened){
					// POST_NOTIFICATIONS is a runtime permission only from API 33. It is requested
					// with code 11, and only when notifications are currently disabled.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS},11);
					}
				}
			}
		}
	}
//检查应用升级
	@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
	public void checkAppUpdate() {
		String lastCheckTime = PrefStore.getString(this, "checkUpdateTime", null);
		boolean force = PrefStore.getBoolean(this, "forceUpdate", false);
		Date currentDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String today = formatter.format(currentDate);
		// 既不是第一次升级，也不是新的一天或者是强制升级就不检查了
		if (!TextUtils.isEmpty(lastCheckTime) && today.equals(lastCheckTime) && !force) {
			return;
		}

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("version", AppUtils.getVersion(this));
		String sendCloudJsonStr = jsonObject.toJSONString();
		AppLog.info("sendCloudJsonStr", "" + sendCloudJsonStr);

		// Sends {"version": <app version>} to the update query endpoint. The reply comes back as a
		// ResponseNewBaseDictionary in msg.obj.
		AppController.getInstance().postCloudRequest("1.0.1", "/ota/app/ver/query",
				sendCloudJsonStr, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						ResponseNewBaseDictionary respobj = (ResponseNewBaseDictionary) msg.obj;

						// 空指针如果直接抛出就闪退了
						if (respobj == null) {
							return;
						}

						if (respobj.code == AppController.OK) {
							// The day is recorded only for an OK reply, so a failed or missing
							// reply leaves the check due again the next time initData runs.
							PrefStore.putString(Prc0912MainHomeActivity.this, "checkUpdateTime", today);
							if (respobj.data	 == null) {
								return;
							}
							JSONArray jsonArray = JSON.parseArray(respobj.data.toString());
							// Only the first entry and its first detail are used; an entry without
							// details shows nothing. force 2 shows a
							// forced dialog; force 1 shows an optional one and stores forceUpdate,
							// which bypasses the daily limit; other values show nothing.
							if (jsonArray.size() > 0) {
								JSONObject jsonUpdate = jsonArray.getJSONObject(0);
								int forceFlag = jsonUpdate.getInteger("force");
								JSONArray details = jsonUpdate.getJSONArray("details");
								if (details == null || details.isEmpty()) return;
								JSONObject detail = details.getJSONObject(0);
								String title = detail.getString("title");
								String content = detail.getString("content");
								String url = detail.getString("url");
								if (forceFlag == 2) {
									showUpdateDialog(title, content, url, true);
								} else if (forceFlag == 1) {
									PrefStore.putBoolean(Prc0912MainHomeActivity.this, "forceUpdate", true);
									showUpdateDialog(title, content, url, false);
								}
							}
						}
					}
				});
	}

	public void setupTabs(){
		tabTitles = new String[]{
				getString(R.string.tab_prc0912_dev),
				getString(R.string.tab_cloudprc0912_),
				getString(R.string.tab_prc0912_album),
				getString(R.string.tab_prc0912_mine)
		};

		tabIcons = new Integer[]{
				R.drawable.ic_prc0912selector_tab_dev, R.drawable.ic_prc0912selector_tab_cloud, R.drawable.ic_prc0912selector_tab_album,R.drawable.ic_prc0912selector_tab_mine
		};

		// The adapter takes the fragment classes, titles and icons as three parallel lists, each
		// with four entries.
		tabAdapter = new TabAdapter(
				Arrays.asList(tabFragments), Arrays.asList(tabTitles), Arrays.asList(tabIcons)) {
			@Override
			public void onTabSelected(int position) {
				super.onTabSelected(position);
			}

			@Override
			public View getTabView(int position) {
				// The tab view is inflated without a parent, and the tab layout attaches it.
				View item = LayoutInflater.from(Prc0912MainHomeActivity.this).inflate(R.layout.lay_prc0912tab_item, null);
				ImageView img = item.findViewById(R.id.prc0912_img);
				img.setImageResource(tabIcons[position]);

				TextView tabText = item.findViewById(R.id.prc0912_tab_text);
				tabText.setText(tabTitles[position]);
				return item;
			}
		};

		tabLayout.setFragmentManager(getSupportFragmentManager())
				.setAdapter(tabAdapter)
				.build();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilding the tabs reads the title strings again, so they follow the new configuration.
		setupTabs();
	}

	@Override
	public void onDestroy() {
		if (networkReceiver!=null) {
			unregisterReceiver(networkReceiver);
		}
		super.onDestroy();
	}

	public void showUpdateDialog(String title, String message, String url, boolean force) {
		// setCancelable(false) stops back or an outside touch from closing the dialog. The force
		// flag is passed to the dialog itself.
		ConfirmDialog dialog = new ConfirmDialog.Builder().setTitle(title).setMessage(message).setForceUpdate(force).setCancelable(false).build();
		dialog.setListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				openUri(url); // 点击打开升级地址
			}
		});
		// Allowing state loss: a reply after onStop shows when the screen returns, one after
		// onDestroy is dropped.
		getSupportFragmentManager().beginTransaction().add(dialog, Prc0912MainHomeActivity.class.getSimpleName()).commitAllowingStateLoss();
	}

	public final void openUri(String url) {
		// An empty or null link does nothing. If no app can open the link, the exception is only
		// printed.
		if (TextUtils.isEmpty(url)) return;
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

}
