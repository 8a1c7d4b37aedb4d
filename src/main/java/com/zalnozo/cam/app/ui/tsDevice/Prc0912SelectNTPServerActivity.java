/*
 * Lets the user choose one NTP server from a list supplied by the caller. start() passes the list
 * as the "NTP_LIST" parcelable extra, and initView reads it back. Each non-null server becomes a
 * bean whose id is its port, whose value is its address and whose name is "address:port". Tapping
 * a row returns that bean under "SelectNTPServer" with RESULT_OK and closes the screen.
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
import com.zalnozo.cam.app.json.Prc0912DevTimeRep;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.ArrayList;
import java.util.List;

public class Prc0912SelectNTPServerActivity extends Prc0912WithBackActivity {

    public Prc0912SingleSelectAdapter adapter;

    /**
     * serverList is cast to ArrayList, so the caller must pass an ArrayList; any other List type
     * throws ClassCastException here.
     */
    public static void start(Activity activity, int requestCode, List<Prc0912DevTimeRep.ValueBean.SrvListBean> serverList) {
        Intent intent = new Intent(activity, Prc0912SelectNTPServerActivity.class);
        intent.putParcelableArrayListExtra("NTP_LIST", (ArrayList<? extends Parcelable>) serverList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Null when the launching intent had no "NTP_LIST" extra; in that case the list is left empty.
     */
    public ArrayList<Prc0912DevTimeRep.ValueBean.SrvListBean> serverList;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_select_ntpserver;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        serverList = getIntent().getParcelableArrayListExtra("NTP_LIST");
        RecyclerView recycler = findViewById(R.id.prc0912_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Prc0912SingleSelectAdapter(R.layout.lay_prc0912item_single_select);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("SelectNTPServer", (Parcelable) Prc0912SelectNTPServerActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        if (serverList != null) {
            List<Prc0912SingleSelectBean> beanList = new ArrayList<>();
            for (Prc0912DevTimeRep.ValueBean.SrvListBean server : serverList) {
                // Null entries are dropped, so a row's position can differ from that server's
                // index in serverList.
                if (server == null) continue;
                Prc0912SingleSelectBean bean = new Prc0912SingleSelectBean();
                // The caller gets the port back as the id and the address as the value; for
                // example, address A with port 123 gives id 123, value A and the label "A:123".
                bean.setId(server.getSrv_port());
                bean.setValue(server.getSrv_addr());
                bean.setName(server.getSrv_addr() + ":" + server.getSrv_port());
                beanList.add(bean);
            }
            adapter.replaceData(beanList);
        }
    }

}
