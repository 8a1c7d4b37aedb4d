/*
 * Hosts playback for one device with two tabs. Position 0 shows a remote playback fragment and
 * position 1 a cloud playback fragment. Each fragment is built on first display from the play node
 * and time range that start() puts into the launch intent. initData reads those extras and shows
 * tab 0, and later tab selections swap fragments in the ll_content container. The menu button
 * opens a channel picker. Its result is sent back by request code to the fragment of the tab that
 * asked.
 */
package com.zalnozo.cam.app.ui.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.Player.Source.TDateTime;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912VideoListResult;
import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912AcAddToPlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class Prc0912PlayBackActivity extends Prc0912WithBackActivity 
{
    /**
     * The request code tells onActivityResult which picker answered: 3 for the remote tab and 5
     * for the cloud tab.
     */
    private static final int REQUEST_CODE_FOR_PLAY = 0x03;
    private static final int REQUEST_CODE_FOR_CLOUD_STORAGE = 0x05;
    /**
     * Filled from the launch intent in initData. They reach a fragment only when that fragment is
     * first constructed.
     */
    public TDateTime startTime, endTime;
    public Prc0912PlayNode playNode;


    /**
     * Cached after first creation, so switching tabs re-adds the same instance instead of building
     * a new one.
     */
    public Prc0912CloudStoragePLayFragment cloudStorageFragment;
    public Prc0912RemotePlayFragment remoteFragment;

    public PlaybackHandler playbackHandler;

    public RelativeLayout titleLayout;

    public CommonTabLayout tabLayout;

    /**
     * These extra keys must match the ones initData reads back with getSerializableExtra.
     */
    public static void start(Context context, Prc0912PlayNode playNode, TDateTime startTime, TDateTime endTime) {
        Intent intent = new Intent(context, Prc0912PlayBackActivity.class);
        intent.putExtra("playNode", playNode);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912ac_video_playback;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra leaves its field null, and the fragments are then built with that null.
        playNode = (Prc0912PlayNode) intent.getSerializableExtra("playNode");
        startTime = (TDateTime) intent.getSerializableExtra("startTime");
        endTime = (TDateTime) intent.getSerializableExtra("endTime");
        tabLayout.setVisibility(View.VISIBLE);
        // Calls showFragment directly, not through the tab listener, so the remote fragment is
        // created here and is the first content shown.
        showFragment(0);
    }

    public void Onclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.prc0912_iv_full_screen:
                toggleFullScreen();
                break;
            case R.id.prc0912_menu_btn1://添加通道
                // The remote tab lets the picker return several channels. The cloud tab adds
                // isSingleSelect, because its fragment's setData takes a single play node.
                if (tabLayout.getCurrentTab() == 0) {
                    startActivityForResult(new Intent(this, Prc0912AcAddToPlay.class)
                            .putExtra("isPlayBack", true), REQUEST_CODE_FOR_PLAY);
                } else {
                    startActivityForResult(new Intent(this, Prc0912AcAddToPlay.class)
                            .putExtra("isPlayBack", true).putExtra("isSingleSelect", true), REQUEST_CODE_FOR_CLOUD_STORAGE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // finish() does not return from this method, so the tabs below are still set up on the
        // closing instance.
        if (null != savedInstanceState) {
            finish();
        }
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // The order in which tabs are added fixes the positions that showFragment maps: 0 is
        // device storage playback and 1 is cloud playback.
        tabs.add(new TabItem(getString(R.string.prc0912_storage_playback), 0, 0));
        tabs.add(new TabItem(getString(R.string.prc0912_Cloud_playback), 0, 0));
        tabLayout.setTabData(tabs);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * In landscape, the title and tab bars are hidden before the inherited onLandscape runs.
     * Portrait restores both bars and calls onPortrait.
     */
    public void updateLayoutForOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            onLandscape();
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            onPortrait();

        }
    }

    /**
     * Any position other than 0 selects the cloud fragment. replace() removes whatever fragment is
     * in ll_content, so the cached instance that is re-added later has its view rebuilt.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == 0) {
            if (remoteFragment==null){
                // The remote fragment takes a list of nodes. It starts with only the launch node,
                // and the capacity of 4 is just an initial sizing hint.
                List<Prc0912PlayNode> list=new ArrayList<>(4);
                list.add(playNode);
                remoteFragment = new Prc0912RemotePlayFragment(list, startTime, endTime);
            }
            transaction.replace(R.id.ll_content, remoteFragment,Prc0912RemotePlayFragment.class.getName());
        } else {
            if (cloudStorageFragment == null) {
                cloudStorageFragment = new Prc0912CloudStoragePLayFragment(playNode, startTime, endTime);
            }
            transaction.replace(R.id.ll_content, cloudStorageFragment, Prc0912CloudStoragePLayFragment.class.getName());
        }
        // commit() is asynchronous, so the fragment is attached later on the main thread, not
        // before this method returns.
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode==REQUEST_CODE_FOR_PLAY){
                // The picker returns the chosen nodes, a time range, a stream type (0 when absent)
                // and a video list. A missing or empty node list changes nothing.
                List<Prc0912PlayNode> playNodes= (List<Prc0912PlayNode>) data.getSerializableExtra("playNodes");
                TDateTime startDateTime= (TDateTime) data.getSerializableExtra("startDateTime");
                TDateTime endDateTime= (TDateTime) data.getSerializableExtra("endTDateTime");
                List videoList= (List) data.getSerializableExtra("videoList");
                int tmpStreamType=data.getIntExtra("tmpStreamType", 0);
                if (playNodes != null && playNodes.size() > 0) {
                    // initData always runs showFragment(0), so remoteFragment exists here even
                    // while the cloud tab is visible.
                    remoteFragment.toPlayBackList(playNodes, startDateTime, endDateTime, tmpStreamType,videoList);
                }
            }else if(requestCode==REQUEST_CODE_FOR_CLOUD_STORAGE){
                Prc0912PlayNode playNode= (Prc0912PlayNode) data.getSerializableExtra("playNode");
                TDateTime startDateTime= (TDateTime) data.getSerializableExtra("startDateTime");
                TDateTime endDateTime= (TDateTime) data.getSerializableExtra("endTDateTime");
                Prc0912VideoListResult videoRecordInfo= (Prc0912VideoListResult) data.getSerializableExtra("videoList");
                if(playNode!=null){
                    // This request code is sent only while tab 1 is current. Selecting that tab
                    // has already created cloudStorageFragment.
                    cloudStorageFragment.setData(playNode,startDateTime,endDateTime);
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        updateLayoutForOrientation(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tab entry for CommonTabLayout. The title is fixed at construction, and date stays null
     * unless setDate is called.
     */
    public static class TabItem implements CustomTabEntity {
        public String title;
        public TDateTime date;
        public int selectedIcon;
        public int unselectedIcon;

        public TabItem(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }

        public TDateTime getDate() {
            return date;
        }

        public void setDate(TDateTime date) {
            this.date = date;
            // setDate overwrites the title with a zero-padded month/day, so month 3, day 7 gives
            // "03/07". date must be non-null.
            title = String.format(Locale.getDefault(), "%02d/%02d", date.iMonth, date.iDay);
        }
    }

}
