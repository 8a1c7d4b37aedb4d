/*
 * An about screen that shows the app title, its version name and the two server addresses, with
 * the middle two parts of IPv4 addresses masked. It can also ask the cloud OTA endpoint for a
 * newer version and show an update dialog whose confirm button opens the returned link in a viewer
 * app. initView hides the update entry, whose click handler in the view binding calls checkUpdate,
 * and the privacy entry opens the privacy policy screen. The text views are filled by the view
 * binding before initData uses them.
 */
package com.zalnozo.cam.app.ui;

import logging.AppLog;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnozo.cam.R;

import sdk.AppController;
import sdk.PrefStore;

import dialog.ConfirmDialog;

import config.AppConfig;

import util.AppUtils;
import util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Prc0912AboutVersionActivity extends Prc0912WithBackActivity {
    protected TextView versionText;
    protected TextView serverText;
    protected TextView titleText;
    private String versionName;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, Prc0912AboutVersionActivity.class));
    }

    private void openUrl(String downUrl) {
        // A null or empty link is ignored, and a link no installed app can open is only logged, so
        // the dialog action never crashes the screen.
        if (TextUtils.isEmpty(downUrl)) return;
        try {
            Uri uri = Uri.parse(downUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_about;
    }

    @Override
    public void initData() {
        super.initData();

        // The title joins the two strings with two spaces between them.
        String strTitle = getString(R.string.about_sprc0912_) + "  " + getString(R.string.app_nameprc0912_);
        titleText.setText(strTitle);
        try {
            // A failure here is only logged, and versionName keeps whatever it held before.
            versionName = AppUtils.getVersionName(getActivity());
            Logger.debug("versionName:" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionText.append(versionName);
        // Both index 0 and index 1 are read, so a non-null array must hold at least two addresses.
        String[] srvs = AppController.getInstance().getServerAddresses();
        if (srvs != null) {
            String s0 = srvs[0];
            String s1 = srvs[1];
            // Mask the middle two octets of IPv4 server addresses
            if (s0.matches("^(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3})$")) {
                String[] parts = s0.split("\\.");
                s0 = parts[0] + ".xxx.xxx." + parts[3];
            }
            if (s1.matches("^(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3})$")) {
                String[] parts = s1.split("\\.");
                s1 = parts[0] + ".xxx.xxx." + parts[3];
            }
            // Produces text of the form "Ser:<first>,<second> <label>-<detail>".
            String src = "Ser:" + s0 + "," + s1 + " " + AppConfig.serverLabel + "-" + AppConfig.serverDetail;
            serverText.setText(src);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The update entry is hidden here, so checkUpdate is reached only if some other code shows
        // it again.
        findViewById(R.id.prc0912_tv_update).setVisibility(View.GONE);
        super.initView(savedInstanceState);
    }

    @SuppressLint({"SimpleDateFormat", "HandlerLeak"})
    public void checkUpdate() {
        // The date is taken when the request is sent, not when the reply arrives, and is saved
        // only after an OK reply.
        final Date dt = new Date();
        final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        final String dateString = dateformat.format(dt);

        JSONObject sendCloudJson = new JSONObject();
        // The request body is a JSON object with a single version field.
        sendCloudJson.put("version", AppUtils.getVersion(this));
        String sendCloudJsonStr = sendCloudJson.toJSONString();
        AppLog.log("sendCloudJsonStr", "" + sendCloudJsonStr);
        // The version string and path are passed to postCloudRequest unchanged, and the reply
        // arrives as msg.obj in the Handler below.
        AppController.getInstance().postCloudRequest(
                "1.0.1",
                "/ota/app/ver/query"
                , sendCloudJsonStr
                , new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        ResponseNewBaseDictionary response = (ResponseNewBaseDictionary) msg.obj;
                        // On no reply or a non-OK code nothing is shown and checkUpdateTime is not
                        // updated.
                        if (response == null || response.code != AppController.OK) return;
                        PrefStore.putString(Prc0912AboutVersionActivity.this, "checkUpdateTime", dateString);
                        // An OK reply with no data still records the check time but shows nothing.
                        if (response.data == null) return;
                        JSONArray data = JSON.parseArray(response.data.toString());
                        // Only the first entry and its first details item are read; an entry without details
                        // shows nothing. force 2 opens a forced dialog and force 1 an optional one. Any
                        // other value shows nothing. An empty array means the app is already
                        // current.
                        if (data.size() > 0) {
                            JSONObject jObj = data.getJSONObject(0);
                            int force = jObj.getInteger("force");
                            JSONArray details = jObj.getJSONArray("details");
                            if (details == null || details.isEmpty()) return;
                            JSONObject dObj = details.getJSONObject(0);
                            String title = dObj.getString("title");
                            String content = dObj.getString("content");
                            final String url = dObj.getString("url");
                            if (force == 2) {
                                showUpdateDialog(title, content, url, true);
                            } else if (force == 1) {
                                showUpdateDialog(title, content, url, false);
                            }
                        } else {
                            showToast(getString(R.string.the_latest_version));
                        }
                    }
                });
    }

    public void openPrivacyPolicy() {
        Prc0912PrivacyPolicyActivity.launch(getActivity());
    }

    /**
     * forceUpdate becomes the force flag, and the dialog is never cancelable. Confirming opens url,
     * while cancelling does nothing here.
     */
    public void showUpdateDialog(String title, String message, final String url, boolean forceUpdate) {
        ConfirmDialog dialog = (new ConfirmDialog.Builder()).setTitle(title).setMessage(message).setForceUpdate(forceUpdate).setCancelable(false).build();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                openUrl(url);

            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state; the fragment is tagged with the home activity's simple class name.
        getSupportFragmentManager().beginTransaction().add(dialog, Prc0912MainHomeActivity.class.getSimpleName()).commitAllowingStateLoss();
    }
}
