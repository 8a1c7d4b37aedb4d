/*
 * Account management screen offering logout, account deletion and password change. initView hides
 * the delete and change-password rows when AppController reports a third-party login. logout sends
 * request type 1 through AppController. Its reply handler then clears notifications and local
 * session state, closes every activity on the stack and opens the login screen in a new task. It
 * does this whatever the server answered; a missing or non-200 reply only adds an error toast.
 * Fields are filled by Prc0912UserManagerActivity_ViewBinding.
 */
package com.zalnozo.cam.app.ui.account;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.UserInfo;
import com.TsSdklibs.base.ActivityStack;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import sdk.AppController;

import config.AppConfig;

public class Prc0912UserManagerActivity extends Prc0912WithBackActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, Prc0912UserManagerActivity.class);
        context.startActivity(intent);
    }

    public Button logoutButton;
    public LinearLayout deleteAccountLayout;
    public LinearLayout modifyPwdLayout;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_user_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With a third-party login both rows are removed from the layout. Otherwise they keep the
        // visibility set in the layout.
        if (AppController.getInstance().isThirdPartyLogin()) {
            deleteAccountLayout.setVisibility(View.GONE);
            modifyPwdLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    public void logout(){
        showLoading(); // 请求数据前显示等待框

        // A no-argument Handler uses the looper of the thread calling logout, which is the click's
        // main thread here, so handleMessage can touch views and start activities.
        AppController.getInstance().sendRequest(1, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideLoading(); // 请求结束后隐藏等待框

                ResponseCommon res = (ResponseCommon) msg.obj;
                // A toast is shown when the response or its header is missing, or when the code is
                // not 200. The cleanup below runs in every case, so logout always completes
                // locally.
                if (res != null && res.h != null) {
                    if (res.h.e != 200) {
                        Toast.makeText(getActivity(), R.string.prc0912_net_prc0912_error,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.prc0912_net_prc0912_error,
                            Toast.LENGTH_SHORT).show();
                }

                NotificationManager notificationManager = (NotificationManager) getActivity()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }

                AppConfig.userToken = "";
                AppConfig.autoLogin = false;
                AppConfig.clearSession(getActivity());
                ActivityStack.getInstance().finishAll();
                UserInfo.setUserInfo(Prc0912UserManagerActivity.this, null);

                Intent intent = new Intent(getActivity(), Prc0912UserLoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts the login screen as the only activity of a fresh
                // task, so pressing back cannot return to account screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Logout has its own click binding, so only the delete and modify rows arrive here. Any other
     * id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_ll_delete_account:
                startActivity(new Intent(getActivity(), Prc0912UnRegisterActivity.class));
                break;
            case R.id.prc0912_ll_modify_psw:
                startActivity(new Intent(getActivity(), Prc0912ModifyPwdActivity.class));
                break;
            default:
                break;
        }
    }
}
