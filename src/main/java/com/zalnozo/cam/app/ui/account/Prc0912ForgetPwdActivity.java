/*
 * Hosts the password-reset flow as two swipeable pages: reset by phone at index 0 and reset by
 * account at index 1. Two tab labels switch between the pages. On each page only the label that
 * leads to the other page is visible, and both the page listener and the click handler keep that
 * rule. A user who is not logged in is placed on the account page with both labels hidden.
 */
package com.zalnozo.cam.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import utils.SessionUtils;

public class Prc0912ForgetPwdActivity extends Prc0912WithBackActivity {
    public ViewPager viewPager;
    public TextView phoneTab;
    public TextView emailTab;

    public static void start(Context context) {
        Intent starter = new Intent(context, Prc0912ForgetPwdActivity.class);
        context.startActivity(starter);
    }

    public PagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_forget_pwd;
    }

    @Override
    public void initData() {
        super.initData();
        if (!SessionUtils.isLoggedIn(getActivity())){
            // Both labels are hidden after the page change, so any page-selected callback fired by
            // setCurrentItem cannot make one visible again.
            viewPager.setCurrentItem(1);
            emailTab.setVisibility(View.GONE);
            phoneTab.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // The title order must match getItem: "Phone" is position 0 and "Account" is position 1.
        // getCount is taken from this array, so the pager has 2 pages.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(),new CharSequence[]{"Phone", "Account"});
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Also runs for swipes, so the labels follow the page even without a tab click.
                if (position == 0) {
                    emailTab.setVisibility(View.VISIBLE);
                    phoneTab.setVisibility(View.GONE);
                } else if (position == 1) {
                    emailTab.setVisibility(View.GONE);
                    phoneTab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.prc0912_tv_phone) {
            emailTab.setVisibility(View.VISIBLE);
            phoneTab.setVisibility(View.GONE);
            // Smooth scroll; the page listener then applies the same visibility again when the
            // page settles.
            viewPager.setCurrentItem(0,true);
        } else if (id == R.id.prc0912_tv_email) {
            emailTab.setVisibility(View.GONE);
            phoneTab.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1,true);
        }
    }

    /**
     * The titles array fixes both the page count and the page titles.
     */
    public class PagerAdapter extends FragmentPagerAdapter{
        public CharSequence[] titles;
        public PagerAdapter(FragmentManager fm,CharSequence[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for a position, so
            // each page's fragment is created once and then reused. With the two titles passed in
            // initView, only positions 0 and 1 occur.
            switch (position) {
                case 0:
                    return new Prc0912ForgetPwdByPhoneFragment();
                case 1:
                    return new Prc0912ForgetPwdByAccountFragment();
                default:
                    return null;
            }
        }
    }
}
