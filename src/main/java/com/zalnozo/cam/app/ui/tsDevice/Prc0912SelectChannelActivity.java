/*
 * Lets the user pick one channel from a list of channel numbers supplied by the caller, and
 * returns the choice. start() puts the numbers in the "CHANNEL_LIST" extra and launches for a
 * result. initView reads them back, wraps each in a Prc0912SingleSelectBean and hands the list to
 * the adapter. Tapping a row returns that row's bean under "SelectChannel" with RESULT_OK and
 * closes the screen. If the extra is absent, the list stays empty.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.adapter.Prc0912SingleSelectAdapter;
import com.zalnozo.cam.app.bean.Prc0912SingleSelectBean;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.ArrayList;
import java.util.List;

public class Prc0912SelectChannelActivity extends Prc0912WithBackActivity {


    /**
     * Null when the launching intent carried no "CHANNEL_LIST" extra.
     */
    public ArrayList<Integer> channelList;

    public Prc0912SingleSelectAdapter adapter;

    /**
     * requestCode is handed back to the calling activity with the result, so it can tell this
     * picker's answer from others.
     */
    public static void start(Activity activity, int requestCode, ArrayList<Integer> channelList) {
        Intent intent = new Intent(activity, Prc0912SelectChannelActivity.class);
        intent.putIntegerArrayListExtra("CHANNEL_LIST", channelList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_select_channel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        channelList = getIntent().getIntegerArrayListExtra("CHANNEL_LIST");
        RecyclerView recycler = findViewById(R.id.prc0912_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Prc0912SingleSelectAdapter(R.layout.lay_prc0912item_single_select);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Reads the bean from this activity's adapter field by position, which indexes
                // beanList as passed to replaceData.
                intent.putExtra("SelectChannel", (Parcelable) Prc0912SelectChannelActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        if (channelList != null) {
            List<Prc0912SingleSelectBean> beanList = new ArrayList<>();
            for (Integer channel : channelList) {
                Prc0912SingleSelectBean bean = new Prc0912SingleSelectBean();
                // The id keeps the raw channel value for the caller, and only the label is
                // shifted: channel 0 is shown as the channel string followed by 1, and channel 3
                // as the string followed by 4.
                bean.setId(channel);
                // channels are shown 1-based
                bean.setName(getString(R.string.channelprc0912_) + (channel + 1));
                beanList.add(bean);
            }
            // replaceData swaps the whole adapter list at once, after the click listener is
            // already set.
            adapter.replaceData(beanList);
        }
    }

}
