/*
 * Lets the user select one or more days from the weeks string array and returns them together.
 * Rows are toggled through the adapter's child-click callback, which flips the selected flag in
 * each bean. The confirm button collects the selected beans in list order. If none are selected,
 * it shows a toast and the screen stays open; otherwise it returns them under "SelectWeeks" with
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

import com.TsSdklibs.play.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.adapter.Prc0912MultipleSelectAdapter;
import com.zalnozo.cam.app.bean.Prc0912MultipleSelectBean;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.ArrayList;
import java.util.List;

public class Prc0912SelectWeeksActivity extends Prc0912WithBackActivity {


    public Prc0912MultipleSelectAdapter adapter;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, Prc0912SelectWeeksActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_select_weeks;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This listener is set before adapter is assigned, but it reads adapter only when clicked,
        // which happens after initView has finished.
        findViewById(R.id.prc0912_menu_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Prc0912MultipleSelectBean> selectedList = new ArrayList<>();
                // Walks the list in order, so the result keeps the array's day order no matter
                // what order the days were tapped in.
                for (Prc0912MultipleSelectBean bean : adapter.getData()) {
                    if (bean.isSelected()) {
                        selectedList.add(bean);
                    }
                }
                // An empty selection returns nothing, and the screen stays open so the user can
                // pick at least one day.
                if (selectedList.size() == 0) {
                    ToastUtils.show(Prc0912SelectWeeksActivity.this, R.string.nprc0912_o_date_selected);
                } else {
                    Intent intent = new Intent();
                    // The cast holds because selectedList was created as an ArrayList.
                    intent.putParcelableArrayListExtra("SelectWeeks", (ArrayList<? extends Parcelable>) selectedList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        RecyclerView recycler = findViewById(R.id.prc0912_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Prc0912MultipleSelectAdapter(R.layout.lay_prc0912item_multiple_select);
        adapter.bindToRecyclerView(recycler);
        // This fires only for child views that the adapter registers as clickable, not for a tap
        // anywhere on the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // toggle the selection of the tapped day
                Prc0912SelectWeeksActivity.this.adapter.getData().get(position)
                        .setSelected(!Prc0912SelectWeeksActivity.this.adapter.getData().get(position).isSelected());
            }
        });
        String[] weeks = getResources().getStringArray(R.array.weeks);
        List<Prc0912MultipleSelectBean> beanList = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            Prc0912MultipleSelectBean bean = new Prc0912MultipleSelectBean();
            // Ids are 0-based array positions, the same scheme the single-day picker uses.
            bean.setId(i);
            bean.setName(weeks[i]);
            beanList.add(bean);
        }
        adapter.replaceData(beanList);
    }

}
