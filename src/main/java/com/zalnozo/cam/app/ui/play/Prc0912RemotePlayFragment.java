/*
 * Searches the SD-card recordings of the chosen channels over a time range and plays them in the
 * playback layout. The range comes from the constructor or toPlayBackList, from a day tab or
 * calendar pick through showDay, or defaults in prc0912initData to the span from the start of
 * today until now, and each of these paths ends in load. load either shows results handed in as
 * pending or searches every node on a background thread. show then fills the list and starts
 * playing all channels from the range start, and clicking a row plays only that row's channel from
 * the recording's start. playLayout is set in prc0912initWidget and cleared in onDestroyView, and
 * both load's callback and toPlayBackList check it before using it.
 */
package com.zalnozo.cam.app.ui.play;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;
import com.TsSdklibs.base.BaseFragment;
import com.TsSdklibs.play.Prc0912PlayBackLayout;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912VideoListResult;
import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import util.BackgroundTasks;

/**
 * Storage playback: the recordings on the devices' SD cards for a time range (a day picked in the
 * date tabs or the calendar, or the range of the channel picker), listed and played, one window
 * per channel. Fast cycles the speed, + and − zoom the picture.
 */
public class Prc0912RemotePlayFragment extends BaseFragment {
    public RelativeLayout title_layout;
    public LinearLayout bottom_view;
    public CommonTabLayout tabDate;
    public HorizontalScrollView tab_HorizontalScrollView;
    public ImageView img_date_select;
    public Button btn_select_ch;
    public ImageButton btnFast;

    Prc0912PlayBackLayout playLayout;
    ListView recordList;
    View noFile;
    /**
     * Channels to play; setNodes keeps only the non-null entries of the list it is given.
     */
    final List<Prc0912PlayNode> nodes = new ArrayList<>();
    /**
     * The current search range; load compares start by reference to tell whether a finished search
     * still matches the range on screen.
     */
    TDateTime start, end;
    int streamType;
    /** The rows of the list: the node and the recording of each. */
    final List<Prc0912PlayNode> rowNodes = new ArrayList<>();
    /**
     * Kept index-aligned with rowNodes and with the adapter's rows, so the click listener reads
     * both lists at the clicked position.
     */
    final List<TVideoFile> rowFiles = new ArrayList<>();
    /**
     * Results handed in by toPlayBackList; while set, the next load shows them instead of
     * searching, and show and showDay both clear them.
     */
    private List<Prc0912VideoListResult> pending;
    /**
     * The dates of the day tabs, which load uses to select the tab that matches start.
     */
    private final List<TDateTime> days = new ArrayList<>();

    public Prc0912RemotePlayFragment() {
    }

    public Prc0912RemotePlayFragment(List<Prc0912PlayNode> nodes, TDateTime start, TDateTime end) {
        setNodes(nodes);
        this.start = start;
        this.end = end;
    }

    /** Plays other channels and times; recordings the picker found already (Prc0912VideoListResult) are not searched again. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void toPlayBackList(List<Prc0912PlayNode> nodes, TDateTime start, TDateTime end, int streamType, List videoList) {
        setNodes(nodes);
        this.start = start;
        this.end = end;
        this.streamType = streamType;
        pending = videoList;
        // Before the view exists the values are only stored; prc0912initData later runs load,
        // which picks them up.
        if (playLayout != null) load();
    }

    private void setNodes(List<Prc0912PlayNode> list) {
        nodes.clear();
        for (Prc0912PlayNode n : list) {
            if (n != null) nodes.add(n);
        }
    }

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_remote_play;
    }

    @Override
    public void prc0912initWidget(View root) {
        playLayout = root.findViewById(R.id.id__playback_layout);
        recordList = root.findViewById(R.id.id__record_list);
        noFile = root.findViewById(R.id.ll_no_file);
        recordList.setOnItemClickListener((parent, view, position, id) -> playBack(
                Collections.singletonList(rowNodes.get(position)), rowFiles.get(position).startTime));
        days.addAll(PlayTimes.dayTabs(tabDate, this::showDay));
        HorizontalScrollView scroll = tab_HorizontalScrollView;
        // Queued so that it runs once the scroll view has been laid out, when there is a width to
        // scroll through.
        scroll.post(() -> scroll.fullScroll(View.FOCUS_RIGHT));
        img_date_select.setOnClickListener(v -> PlayTimes.pickDay(requireContext(), start, this::showDay));
        // Channel selection is handed to the activity by simulating a click on its menu button.
        btn_select_ch.setOnClickListener(v -> requireActivity().findViewById(R.id.prc0912_menu_btn1).performClick());
    }

    @Override
    public void prc0912initData() {
        // With no range given, the search covers the start of today up to the current moment.
        if (start == null) {
            Calendar now = Calendar.getInstance();
            start = PlayTimes.day(now, false);
            end = PlayTimes.of(now);
        }
        load();
    }

    /** The whole day of c. */
    void showDay(Calendar c) {
        start = PlayTimes.day(c, false);
        end = PlayTimes.day(c, true);
        pending = null;
        load();
    }

    void load() {
        PlayTimes.selectDay(tabDate, days, start);
        // Results found by the picker are shown as they are, without searching the devices again.
        if (pending != null) {
            show(pending);
            return;
        }
        Activity activity = requireActivity();
        Prc0912MyApplication app = (Prc0912MyApplication) activity.getApplication();
        // The node list and the range are copied into locals, so the background search works on a
        // snapshot even if the user picks another day in the meantime.
        List<Prc0912PlayNode> searched = new ArrayList<>(nodes);
        TDateTime from = start, to = end;
        BackgroundTasks.execute(() -> {
            List<Prc0912VideoListResult> found = new ArrayList<>();
            for (Prc0912PlayNode node : searched) {
                // Nodes are searched one after another, giving one result per node, so n nodes
                // give n results even when some have no files.
                found.add(Prc0912VideoListResult.search(app.getDeviceClient(), node, from, to, -1));
            }
            activity.runOnUiThread(() -> {
                // Results are dropped if the view is gone or start has since been replaced; if the
                // user picks Monday and then Tuesday before Monday's search ends, Monday's results
                // arrive with a different start and are not shown.
                if (playLayout != null && from == start) show(found);
            });
        });
    }

    /** Lists the recordings found ("no file" when there are none) and plays the channels. */
    void show(List<Prc0912VideoListResult> found) {
        pending = null;
        rowNodes.clear();
        rowFiles.clear();
        List<String> rows = new ArrayList<>();
        for (Prc0912VideoListResult r : found) {
            for (TVideoFile f : r.files) {
                rowNodes.add(r.node);
                rowFiles.add(f);
                // Rows with file type 1 use the alarm row text, and every row names the channel,
                // the formatted start time and the end time.
                rows.add(getString(f.nFileType == 1 ? R.string.playback_row_alarm : R.string.playback_row, r.node.getName(),
                        PlayTimes.format(f.startTime), PlayTimes.time(f.endTime)));
            }
        }
        recordList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        noFile.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        recordList.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        // Playback always starts with every channel from the range start, including channels with
        // no recordings listed.
        playBack(nodes, start);
    }

    void playBack(List<Prc0912PlayNode> list, TDateTime from) {
        // The end of the current range bounds playback, also when a single row is played from its
        // own start time.
        playLayout.playBack(list, from, end, streamType);
    }

    /** Fast: speed 1, 2, 4, 8 times in turn; + and −: zoom the picture. */
    public void onSpeedOrZoomClicked(View view) {
        int id = view.getId();
        if (id == R.id.id__btn_fast) {
            // Any speed of 8 or more wraps back to 1 and any other speed doubles, so the button
            // steps 1, 2, 4, 8 and then 1 again.
            playLayout.setSpeed(playLayout.getSpeed() >= 8 ? 1 : playLayout.getSpeed() * 2);
            // The fast button shows as selected whenever playback runs faster than normal speed.
            btnFast.setSelected(playLayout.getSpeed() > 1);
        } else if (id == R.id.btn_add) {
            // No bounds are checked here; the layout receives the zoom stepped by one.
            playLayout.setZoom(playLayout.getZoom() + 1);
        } else if (id == R.id.btn_sub) {
            playLayout.setZoom(playLayout.getZoom() - 1);
        }
    }

    @Override
    public void onPause() {
        playLayout.pausePlay(false, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playLayout.resumePlay();
    }

    @Override
    public void onDestroyView() {
        playLayout.pausePlay(true, 0);
        // Cleared so that search callbacks still running and toPlayBackList see that the view is
        // gone and skip it.
        playLayout = null;
        super.onDestroyView();
    }
}
