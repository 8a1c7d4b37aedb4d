/*
 * Shows the entries of the check_time_types string array as a single-choice list and returns the
 * tapped entry. The screen takes no input extras. Each bean gets its id from its position in the
 * array and its name from the array text. A tap puts that bean under "SelectCheckTimeType", sets
 * RESULT_OK and finishes.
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

public class Prc0912SelectCheckTimeTypesActivity extends Prc0912WithBackActivity {


    public Prc0912SingleSelectAdapter adapter;

    /**
     * No extras are passed; the choices come only from the resource array.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, Prc0912SelectCheckTimeTypesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_select_check_time_types;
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
                // position indexes the same list that replaceData installed below, so it matches
                // the array order.
                intent.putExtra("SelectCheckTimeType", (Parcelable) Prc0912SelectCheckTimeTypesActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        String[] types = getResources().getStringArray(R.array.check_time_types);
        List<Prc0912SingleSelectBean> beanList = new ArrayList<>();
        // Array order fixes the ids: types[0] gets id 1 and types[2] gets id 3, so reordering the
        // array changes what each id means to the caller.
        for (int i = 0; i < types.length; i++) {
            Prc0912SingleSelectBean bean = new Prc0912SingleSelectBean();
            // type ids start at 1
            bean.setId(i + 1);
            bean.setName(types[i]);
            beanList.add(bean);
        }
        // The list is filled after the listener is attached, so every row can already be tapped
        // once it is displayed.
        adapter.replaceData(beanList);
    }

}
