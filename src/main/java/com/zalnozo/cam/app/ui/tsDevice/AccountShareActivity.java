/*
 * Shares a device with another account. parseIntent takes the node passed by start and keeps its
 * id in nodeIds. initView enables the confirm button only while the account field is non-empty. A
 * confirm click calls shareAccount, which adds a dialing prefix to recognised phone numbers and
 * sends nodeIds and the account through ShareDeviceApi. The callback hides the loading indicator
 * and shows a toast from the returned integer, and on success it also finishes the screen.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import utils.PhoneUtils;

import java.util.ArrayList;

/**
 * 账号分享
 */
public class AccountShareActivity extends Prc0912WithBackActivity {
    /**
     * type 大陆
     */
    public static final int TYPE_MAINLAND = 0;
    /**
     * type 香港
     */
    public static final int TYPE_HONG_KONG = 1;
    /**
     * 分享节点Id
     */
    public ArrayList<String> nodeIds = new ArrayList<>();
    public int shareState = 0;

    public EditText accountEdit;
    public Button confirmButton;

    /**
     * Starts a plain activity, not for a result, with the node under the "node" extra.
     */
    public static void start(Context context, Prc0912PlayNode playNode) {
        Intent intent = new Intent(context, AccountShareActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("node", playNode);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_share;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        Prc0912PlayNode node = (Prc0912PlayNode) intent.getSerializableExtra("node");
        // Only the passed node's id is shared, so nodeIds holds one entry.
        nodeIds.add(node.getNodeId());
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Until the text first changes, the button keeps the clickable state and
                // background given by the layout.
                if (editable.length() > 0) {
                    confirmButton.setClickable(true);
                    confirmButton.setBackgroundResource(R.drawable.shape_account_share_able);
                } else {
                    confirmButton.setClickable(false);
                    confirmButton.setBackgroundResource(R.drawable.shape_account_share_disable);
                }
            }
        });
    }

    //发起网络请求
    public final void shareAccount() {
        String account = accountEdit.getText().toString();
        // 显示正在分享的弹框
        showLoading();
        // 判断输入的账号 增加前缀
        if (PhoneUtils.isMainlandPhone(account)) {
            // A number accepted by isMainlandPhone gets "86" in front and one accepted by
            // isHongKongPhone gets "852"; anything matching neither check is sent as typed.
            account = "86" + account;
        } else if (PhoneUtils.isHongKongPhone(account)) {
            account = "852" + account;
        }
        // 发起分享账号网络请求
        ShareDeviceApi.shareDevice(nodeIds, account, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer errMsg) {
                hideLoadingOnFailure(AccountShareActivity.this);
                showFailureMessage(AccountShareActivity.this, errMsg);
            }

            @Override
            public void onSuccess(Integer msg) {
                hideLoadingOnSuccess(AccountShareActivity.this);
                showSuccessMessage(AccountShareActivity.this, msg);
                finish();
            }
        });
    }

    /**
     * These static helpers take the activity explicitly; the callback passes
     * AccountShareActivity.this.
     */
    public static void showSuccessMessage(AccountShareActivity activity, int response) {
        activity.showToast(response);
    }

    public static void hideLoadingOnSuccess(AccountShareActivity activity) {
        activity.hideLoading();
    }

    public static void hideLoadingOnFailure(AccountShareActivity activity) {
        activity.hideLoading();
    }

    public static void showFailureMessage(AccountShareActivity activity, int err) {
        activity.showToast(err);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * AccountShareActivity_ViewBinding binds only confirm_btn to this handler.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                shareAccount();
                break;
        }
    }
}
