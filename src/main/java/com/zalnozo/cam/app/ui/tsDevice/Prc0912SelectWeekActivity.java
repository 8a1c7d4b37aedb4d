/*
 * Shows the entries of the weeks string array as a single-choice list of days and returns the
 * tapped one. Each bean's id is its 0-based position in the array. A tap puts that bean under
 * "SelectWeek", sets RESULT_OK and finishes. The screen takes no input extras.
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

public class Prc0912SelectWeekActivity extends Prc0912WithBackActivity {


    public Prc0912SingleSelectAdapter adapter;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, Prc0912SelectWeekActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_select_week;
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
                // The returned bean is read from this activity's adapter by position, matching the
                // array order.
                intent.putExtra("SelectWeek", (Parcelable) Prc0912SelectWeekActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        String[] weeks = getResources().getStringArray(R.array.weeks);
        List<Prc0912SingleSelectBean> beanList = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            Prc0912SingleSelectBean bean = new Prc0912SingleSelectBean();
            // Ids here start at 0, so the first array entry is day 0; the check-time-type picker
            // starts its ids at 1 instead.
            bean.setId(i);
            bean.setName(weeks[i]);
            beanList.add(bean);
        }
        // replaceData installs the list only after the click listener is set.
        adapter.replaceData(beanList);
    }

}
