/*
 * Shows the entries of the prc0912local_time_zone_name string array as a single-choice list and
 * returns the tapped one. Each bean keeps the full entry as its name and the entry's first nine
 * characters as its value. The screen takes no input extras. A tap returns that bean under
 * "SelectTimeZone" with RESULT_OK and closes the screen.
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

public class Prc0912SelectTimeZoneActivity extends Prc0912WithBackActivity {


    public Prc0912SingleSelectAdapter adapter;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, Prc0912SelectTimeZoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_select_time_zone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView recycler = findViewById(R.id.prc0912_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Prc0912SingleSelectAdapter(R.layout.lay_prc0912item_single_select);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes beanList as installed by replaceData, which is in the same
                // order as the resource array.
                intent.putExtra("SelectTimeZone", (Parcelable) Prc0912SelectTimeZoneActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        String[] timeZones = getResources().getStringArray(R.array.prc0912local_time_zone_name);
        List<Prc0912SingleSelectBean> beanList = new ArrayList<>();
        for (int i = 0; i < timeZones.length; i++) {
            // Every array entry must be at least 9 characters long, or substring throws
            // StringIndexOutOfBoundsException and the screen fails to open; no id is set, so
            // callers read the zone from the value.
            Prc0912SingleSelectBean bean = new Prc0912SingleSelectBean();
            // the first 9 characters hold the zone offset
            bean.setValue(timeZones[i].substring(0, 9));
            bean.setName(timeZones[i]);
            beanList.add(bean);
        }
        adapter.replaceData(beanList);
    }

}
