/*
 * Registration screen holding two ViewPager pages: a phone form at index 0 and an account form at
 * index 1. Two text tabs act as switches, and a button picks the server country. On a page change
 * by swipe or tab tap, only the tab leading to the other page stays visible. When no session is
 * logged in, initData moves to page 1 and hides both tabs. Picking a country through
 * SelectCountryActivity saves it via AppConfig, relabels the button and fetches server info, from
 * which ServerSettings.payAddress is set.
 */
package com.zalnozo.cam.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Player.web.response.ResponseServer;
import com.cretin.tools.select.model.SelectModel;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import androidx.annotation.NonNull;

import config.AppConfig;

import util.Logger;
import utils.ServerSettings;
import utils.SessionUtils;

public class Prc0912UserRegisterActivity extends Prc0912WithBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, Prc0912UserRegisterActivity.class);
        context.startActivity(intent);
    }

    public ViewPager viewPager;
    public TextView phoneTab;
    public TextView emailTab;
    public Button serverButton;

    public TabAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_register;
    }

    @Override
    public void initData() {
        super.initData();
        // Both tabs are hidden after setCurrentItem runs. If that switch fires onPageSelected and
        // shows a tab, both still end up hidden, though a later swipe shows one again.
        if (!SessionUtils.isLoggedIn(getActivity())) {
            viewPager.setCurrentItem(1);
            emailTab.setVisibility(View.GONE);
            phoneTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        serverButton.setText(AppConfig.countryName);
        // getCount comes from this array's length, so it must match the cases in getItem, which
        // returns null for any other index.
        pagerAdapter = new TabAdapter(getSupportFragmentManager(), new CharSequence[]{"Phone", "Account"});
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On the phone page the email tab is shown as the way to page 1, and on page 1 the
                // phone tab leads back. Other positions change nothing.
                if (position == 0) {
                    emailTab.setVisibility(View.VISIBLE);
                    phoneTab.setVisibility(View.GONE);
                } else if (position == 1) {
                    emailTab.setVisibility(View.GONE);
                    phoneTab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Supplies a new fragment per position: 0 gives the phone form and 1 gives the account form.
     * Titles come from the array passed in.
     */
    public class TabAdapter extends FragmentPagerAdapter {
        public CharSequence[] tabTitles;

        public TabAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            tabTitles = titles;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new Prc0912RegisterByPhoneFragment(); // phone
                case 1:
                    return new Prc0912RegisterByAccountFragment(); // email
                default:
                    return null;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_server_btn:
                // Request code 1 is the value onActivityResult checks for.
                SelectCountryActivity.startForResult(this, 1);
                break;

            // Tapping a tab shows the other tab in its place and smooth-scrolls to its page, the
            // same result a swipe gives through onPageSelected.
            case R.id.prc0912_tv_email:
                emailTab.setVisibility(View.GONE);
                phoneTab.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1, true);
                break;

            case R.id.prc0912_tv_phone:
                emailTab.setVisibility(View.VISIBLE);
                phoneTab.setVisibility(View.GONE);
                viewPager.setCurrentItem(0, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectCountryActivity sets RESULT_OK only together with an Intent carrying model, so
        // data is present on this path.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            SelectModel model = (SelectModel) data.getSerializableExtra("model");
            if (model != null) {
                // The extra is the locale country code that SelectCountryActivity stored as a
                // String. It is saved together with the displayed name, which also becomes the
                // button text.
                AppConfig.saveServer(this, model.getName(), (String) model.getExtra());
                serverButton.setText(model.getName());

                // fetch server ip & port
                AppConfig.fetchServerInfo(this, new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);

                        // A missing response or header reports msg.what. Code 200 sets payAddress
                        // as ip and port joined by a colon, for example ip h and port 80 give
                        // h:80. Any other code is reported.
                        ResponseServer res = (ResponseServer) msg.obj;
                        if (res == null || res.h == null) {
                            Logger.log("获取服务器失败! error=" + msg.what);
                            showToast(getString(R.string.prc0912_con_server_fail) + " e:" + msg.what);
                        } else if (res.h.e == 200) {
                            ServerSettings.payAddress = res.b.pay_ip + ":" + res.b.pay_port;
                        } else {
                            Logger.log("获取服务器失败! code=" + res.h.e);
                            showToast(getString(R.string.prc0912_con_server_fail) + " code:" + res.h.e);
                        }
                    }
                });
            }
        }
    }
}
