/*
 * Lists the cloud recordings of the account's cameras as text rows and plays a tapped one in the
 * layout above the list. load gathers the devices from the application, queries their recordings
 * through CloudRecords and keeps them in all. show applies the time, device and alarm filters to
 * all, rebuilds shown and the row texts, and relabels the three filter buttons. The filter indexes
 * live in fields, so a pull-to-refresh re-applies them to the new results.
 */
package com.zalnozo.cam.app.ui.home;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TsSdklibs.base.BaseFragment;
import com.TsSdklibs.play.Prc0912PlayBackLayout;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.play.CloudRecords;
import com.zalnozo.cam.app.ui.play.Prc0912PlayActivity;
import com.zalnozo.cam.app.widget.VideoLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The cloud tab: the cloud recordings of the account's devices, newest first, filtered by time,
 * device and alarm type; a tap plays one above the list.
 */
public class Prc0912CloudFragment extends BaseFragment {
    /** Days back of each time filter (0 = any time). */
    static final int[] FILTER_DAYS = {0, 1, 3, 7};

    public VideoLayout player;
    public Prc0912PlayBackLayout playLayout;
    public RecyclerView prc0912recyclerView;
    public SmartRefreshLayout prc0912srl;
    public TextView prc0912tv_filte_time;
    public TextView prc0912tv_filte_device;
    public TextView prc0912tv_filte_alarm;
    public LinearLayout prc0912select_tab;

    TextView empty;
    Prc0912PlayActivity.TextAdapter adapter;
    /**
     * all holds every record of the last query. shown is the filtered subset, and its order is the
     * order of the adapter's rows, so a row position indexes shown directly.
     */
    final List<CloudRecords.Record> all = new ArrayList<>();
    final List<CloudRecords.Record> shown = new ArrayList<>();
    final List<Prc0912PlayNode> devices = new ArrayList<>();
    /**
     * timeFilter indexes FILTER_DAYS and cloud_time_filters. deviceFilter is 0 for all devices,
     * otherwise devices index plus one. alarmFilter indexes cloud_alarm_filters.
     */
    int timeFilter, deviceFilter, alarmFilter;

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_cloud;
    }

    @Override
    public void prc0912initWidget(View root) {
        empty = root.findViewById(R.id.tv_cloud_empty);
        // The adapter starts empty; the click resolves the position against shown as it is at tap
        // time.
        adapter = new Prc0912PlayActivity.TextAdapter(new String[0], position -> play(shown.get(position)));
        prc0912recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        prc0912recyclerView.setAdapter(adapter);
        prc0912srl.setOnRefreshListener(this::load);
    }

    @Override
    public void prc0912initData() {
        load();
    }

    /** The account's devices, then their cloud recordings. */
    void load() {
        devices.clear();
        // Devices are de-duplicated by UMID, case-insensitively, and nodes without a UMID are
        // skipped. For example, "ab12" and "AB12" keep only the first node.
        Set<String> umids = new HashSet<>();
        for (Prc0912PlayNode node : ((Prc0912MyApplication) requireActivity().getApplication()).getChildNodes(0)) {
            if (!TextUtils.isEmpty(node.getUmid()) && umids.add(node.getUmid().toUpperCase(Locale.ROOT))) devices.add(node);
        }
        // The device list may have shrunk since the last load. An index past its end falls back to
        // all devices, so show and deviceNames never read beyond the arrays.
        if (deviceFilter > devices.size()) deviceFilter = 0;
        CloudRecords.query(devices, (records, failed) -> {
            // The query answers later; a null prc0912srl makes the callback return without
            // touching any view.
            if (prc0912srl == null) return;
            prc0912srl.setRefreshing(false);
            // Failure still replaces all with whatever records came back, and shows them.
            if (failed) prc0912toast(R.string.cloud_query_failed);
            all.clear();
            all.addAll(records);
            show();
        });
    }

    /** The recordings passing the three filters. */
    void show() {
        long from = 0;
        // The range starts at midnight and reaches back FILTER_DAYS minus one extra days. With 3
        // days it starts at today's midnight minus 2 days, covering today and the two days before.
        // With 1 day it starts at today's midnight. With 0 there is no lower bound.
        if (FILTER_DAYS[timeFilter] > 0) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.add(Calendar.DAY_OF_MONTH, 1 - FILTER_DAYS[timeFilter]);
            from = c.getTimeInMillis();
        }
        // A null umid means no device filter.
        String umid = deviceFilter == 0 ? null : devices.get(deviceFilter - 1).getUmid();
        shown.clear();
        shown.addAll(CloudRecords.filter(all, from, 0, umid, alarmFilter));
        String[] alarms = getResources().getStringArray(R.array.cloud_alarm_filters);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String[] rows = new String[shown.size()];
        for (int i = 0; i < rows.length; i++) {
            CloudRecords.Record r = shown.get(i);
            // The alarm label comes from the same array as the alarm filter. Only types from 1 to
            // its length minus one get a label; 0 and larger types leave it blank.
            rows[i] = getString(R.string.cloud_row, r.node.getName(), f.format(new Date(r.start)),
                    r.alarmType > 0 && r.alarmType < alarms.length ? alarms[r.alarmType] : "");
        }
        adapter.setItems(rows);
        // The empty text is shown only when no row passes the filters.
        empty.setVisibility(rows.length == 0 ? View.VISIBLE : View.GONE);
        prc0912tv_filte_time.setText(getResources().getStringArray(R.array.cloud_time_filters)[timeFilter]);
        prc0912tv_filte_device.setText(deviceNames()[deviceFilter]);
        prc0912tv_filte_alarm.setText(alarms[alarmFilter]);
    }

    String[] deviceNames() {
        String[] names = new String[devices.size() + 1];
        names[0] = getString(R.string.cloud_all_devices);
        for (int i = 0; i < devices.size(); i++) names[i + 1] = devices.get(i).getName();
        return names;
    }

    void play(CloudRecords.Record r) {
        player.setVisibility(View.VISIBLE);
        playLayout.playCloud(r.node, r.node.getName(), r.start, r.end);
    }

    /**
     * The clicked view picks both the choice list and which filter index the chosen row sets. Any
     * view other than the time and device buttons is treated as the alarm button. The chosen row
     * index is stored as it is, matching the array positions show reads.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        String[] items;
        if (id == R.id.prc0912_tv_filte_time) {
            items = getResources().getStringArray(R.array.cloud_time_filters);
        } else if (id == R.id.prc0912_tv_filte_device) {
            items = deviceNames();
        } else {
            items = getResources().getStringArray(R.array.cloud_alarm_filters);
        }
        new AlertDialog.Builder(requireContext()).setItems(items, (dialog, which) -> {
            if (id == R.id.prc0912_tv_filte_time) {
                timeFilter = which;
            } else if (id == R.id.prc0912_tv_filte_device) {
                deviceFilter = which;
            } else {
                alarmFilter = which;
            }
            show();
        }).show();
    }

    @Override
    public void onPause() {
        playLayout.pausePlay(false, 0);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        playLayout.pausePlay(true, 0);
        super.onDestroyView();
    }
}
