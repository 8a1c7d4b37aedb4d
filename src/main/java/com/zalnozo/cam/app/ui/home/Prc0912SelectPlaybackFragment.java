/*
 * Lets the user tick cameras or channels from the application's node tree, set a start and end
 * time, and choose stream and recording kind. It then searches each ticked channel's recordings on
 * a background thread. A single date and time picker edits whichever of start or end is checked,
 * and its listeners write changes back into that field. single, read from the arguments, limits
 * the pick to one channel and hides the stream choice. The results, one per picked node in the
 * same order, go to the hosting activity through OnPickListener.
 */
package com.zalnozo.cam.app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.Player.Source.TDateTime;
import com.TsSdklibs.base.BaseFragment;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912VideoListResult;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.play.PlayTimes;
import com.zalnozo.cam.app.widget.Prc0912SimpleSwipeRefreshLayout;
import com.zalnozo.cam.app.widget.Prc0912TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapter.SelectChannelAdapter;
import task.LoadChannelTask;
import util.BackgroundTasks;

/**
 * Picks the channels (one, or several) and the time range of a play-back, with the stream and the
 * kind of recordings, then searches each channel's recordings and hands everything to its host.
 */
public class Prc0912SelectPlaybackFragment extends BaseFragment {
    /**
     * Stored in the arguments Bundle so the choice survives the fragment being recreated.
     */
    static final String ARG_SINGLE = "isSingleSelect";

    /**
     * Implemented by the hosting activity; only an activity that implements it receives the search
     * result.
     */
    public interface OnPickListener {
        void onPicked(List<Prc0912PlayNode> nodes, TDateTime start, TDateTime end, int streamType,
                      ArrayList<Prc0912VideoListResult> recordings);
    }

    public Prc0912TimePickerView prc0912timePickerView;
    public CheckBox prc0912cbox_time_start;
    public CheckBox prc0912cbox_time_end;
    public RadioGroup prc0912rg_stream_no;
    public Prc0912SimpleSwipeRefreshLayout prc0912swipeLayout;
    public ListView prc0912listView;
    public Button prc0912btnSearch;
    public RadioGroup prc0912rg_playback;
    public View prc0912LayoutStream;

    boolean single;
    TDateTime start, end;
    DatePicker datePicker;
    TimePicker timePicker;
    SelectChannelAdapter adapter;
    private boolean showingTime;

    public static Prc0912SelectPlaybackFragment newInstance(boolean singleSelect) {
        Prc0912SelectPlaybackFragment f = new Prc0912SelectPlaybackFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SINGLE, singleSelect);
        f.setArguments(args);
        return f;
    }

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_select_playback;
    }

    @Override
    public void prc0912initWidget(View root) {
        // With no arguments, or no flag, multi-select is used.
        single = getArguments() != null && getArguments().getBoolean(ARG_SINGLE);
        Calendar now = Calendar.getInstance();
        // Both ends default to values PlayTimes.day derives from the current moment, false for the
        // start and true for the end.
        start = PlayTimes.day(now, false);
        end = PlayTimes.day(now, true);
        datePicker = new DatePicker(getContext());
        timePicker = new TimePicker(getContext());
        timePicker.setIs24HourView(true);
        prc0912timePickerView.setOrientation(LinearLayout.VERTICAL);
        prc0912timePickerView.addView(datePicker);
        prc0912timePickerView.addView(timePicker);
        datePicker.setOnDateChangedListener((v, y, m, d) -> pickerChanged());
        timePicker.setOnTimeChangedListener((v, h, m) -> pickerChanged());
        prc0912cbox_time_start.setOnClickListener(v -> editTime(false));
        prc0912cbox_time_end.setOnClickListener(v -> editTime(true));
        // Starts with the picker showing the start time and both labels filled.
        editTime(false);
        // No stream choice for cloud recordings (one channel).
        prc0912LayoutStream.setVisibility(single ? View.GONE : View.VISIBLE);

        adapter = new SelectChannelAdapter(getContext(), single, null);
        prc0912listView.setAdapter(adapter);
        // Tapping a row only expands or collapses it; ticking is left to the adapter.
        prc0912listView.setOnItemClickListener((parent, view, position, id) -> expand(adapter.getItem(position)));
        // A refresh only redraws the node list from the application; nothing is reloaded, so
        // refreshing ends at once.
        prc0912swipeLayout.setOnRefreshListener(() -> {
            showNodes();
            prc0912swipeLayout.setRefreshing(false);
        });
        prc0912btnSearch.setOnClickListener(v -> search());
    }

    @Override
    public void prc0912initData() {
        showNodes();
    }

    Prc0912MyApplication app() {
        return (Prc0912MyApplication) requireActivity().getApplication();
    }

    void showNodes() {
        adapter.setNodeList(app().getChildNodes(0));
    }

    /** A recorder or a camera with channels shows them (loaded first). */
    void expand(Prc0912PlayNode node) {
        // Only recorder nodes expand. A collapse redraws at once, while an expand first loads the
        // channels and marks the node expanded only in the task's callback.
        if (!node.isDvr()) return;
        if (node.isExpanded) {
            node.isExpanded = false;
            showNodes();
        } else {
            new LoadChannelTask(requireActivity(), node, () -> {
                node.isExpanded = true;
                showNodes();
            }).execute();
        }
    }

    /** The picker edits the end time (true) or the start time. */
    void editTime(boolean endTime) {
        // updateDate, setHour and setMinute fire the change listeners. Without this flag
        // pickerChanged would run on a half-updated picker and write a mixed date and time into
        // the checked field.
        showingTime = true;
        prc0912cbox_time_start.setChecked(!endTime);
        prc0912cbox_time_end.setChecked(endTime);
        TDateTime t = endTime ? end : start;
        // DatePicker months run from 0, TDateTime months from 1, so March (3) becomes 2.
        datePicker.updateDate(t.iYear, t.iMonth - 1, t.iDay);
        timePicker.setHour(t.iHour);
        timePicker.setMinute(t.iMinute);
        showingTime = false;
        showTimes();
    }

    void pickerChanged() {
        if (showingTime) return;
        Calendar c = Calendar.getInstance();
        boolean endTime = prc0912cbox_time_end.isChecked();
        // The picker goes back from a 0-based month to TDateTime through Calendar. An end time
        // gets second 59 so its minute is included: an end of 10:30 becomes 10:30:59, a start of
        // 10:30 becomes 10:30:00.
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(),
                timePicker.getMinute(), endTime ? 59 : 0);
        if (endTime) {
            end = PlayTimes.of(c);
        } else {
            start = PlayTimes.of(c);
        }
        showTimes();
    }

    void showTimes() {
        prc0912cbox_time_start.setText(getString(R.string.select_start_time, PlayTimes.format(start)));
        prc0912cbox_time_end.setText(getString(R.string.select_end_time, PlayTimes.format(end)));
    }

    /** The ticked cameras and channels, in list order. */
    List<Prc0912PlayNode> picked() {
        List<Prc0912PlayNode> nodes = new ArrayList<>();
        // Walks the whole node list, channels included, and keeps only camera nodes ticked with
        // selectState 1.
        for (Prc0912PlayNode node : app().getNodeList()) {
            if (node.isCamera() && node.selectState == 1) nodes.add(node);
        }
        return nodes;
    }

    void search() {
        List<Prc0912PlayNode> nodes = picked();
        // Nothing ticked always fails. In single mode, more than one ticked node also fails.
        if (nodes.isEmpty() || (single && nodes.size() > 1)) {
            prc0912toast(single ? R.string.select_pick_one_channel : R.string.select_pick_channels);
            return;
        }
        // An equal start and end is rejected as well: the range must be non-empty.
        if (PlayTimes.millis(start) >= PlayTimes.millis(end)) {
            prc0912toast(R.string.select_time_order);
            return;
        }
        // The sub-stream gives 1; anything else, including no choice, gives 0.
        int stream = prc0912rg_stream_no.getCheckedRadioButtonId() == R.id.rb_pb_sub_stream ? 1 : 0;
        // Alarm recordings give 1; every other choice gives -1.
        int fileType = prc0912rg_playback.getCheckedRadioButtonId() == R.id.rb_pb_alarm ? 1 : -1;
        // Taken on the UI thread so edits to start or end during the search don't change the
        // running search or what is reported.
        TDateTime from = start, to = end;
        Prc0912MyApplication app = app();
        android.app.Activity host = requireActivity();
        prc0912showProgressDialog(getString(R.string.select_searching));
        BackgroundTasks.execute(() -> {
            ArrayList<Prc0912VideoListResult> found = new ArrayList<>();
            for (Prc0912PlayNode node : nodes) {
                // The searches run one after another; found has one entry per node, at the node's
                // index.
                found.add(Prc0912VideoListResult.search(app.getDeviceClient(), node, from, to, fileType));
            }
            host.runOnUiThread(() -> {
                prc0912dismissProgressDialog();
                // The host may have finished while the search ran; results are dropped then, or if
                // the host doesn't implement OnPickListener.
                if (host instanceof OnPickListener && !host.isFinishing()) {
                    ((OnPickListener) host).onPicked(nodes, from, to, stream, found);
                }
            });
        });
    }
}
