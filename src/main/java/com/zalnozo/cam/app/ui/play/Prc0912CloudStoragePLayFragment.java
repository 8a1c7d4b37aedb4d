/*
 * Shows the cloud recordings of one node for a single day and plays them. The day comes from the
 * constructor or setData, a date tab, or the calendar. showDay turns it into start and end bounds.
 * load asks CloudRecords for the node's recordings, filters them to those bounds and lists them
 * through show, which starts playing the entry at the end of the list. playLayout also serves as
 * the sign that the view exists: setData loads only when it is set, and onDestroyView nulls it so
 * late cloud answers are dropped. The button handler takes snapshots and recordings from the
 * current play window into the album folders.
 */
package com.zalnozo.cam.app.ui.play;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Player.Source.TDateTime;
import com.TsSdklibs.base.BaseFragment;
import com.TsSdklibs.play.Prc0912PlayBackLayout;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.VideoLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import player.PlayWindow;
import util.MediaDirs;

/**
 * Cloud playback of one channel: its cloud recordings of a day (date tabs or calendar), listed
 * and played, with sound, recording and snapshots into the album; "no file" when there are none.
 */
public class Prc0912CloudStoragePLayFragment extends BaseFragment {
    public VideoLayout player;
    public CommonTabLayout tabDate;
    public HorizontalScrollView tab_HorizontalScrollView;
    public LinearLayout ll_no_file;
    public ImageView img_date_select;
    public ImageButton btnAudio;
    public ImageButton btnRecord;

    Prc0912PlayBackLayout playLayout;
    ListView recordList;
    Prc0912PlayNode node;
    TDateTime start, end;
    /**
     * Backs the list view row for row, so a tapped position indexes it directly.
     */
    final List<CloudRecords.Record> records = new ArrayList<>();
    /**
     * The days of the date tabs, in tab order, as selectDay needs them.
     */
    private final List<TDateTime> days = new ArrayList<>();

    public Prc0912CloudStoragePLayFragment() {
    }

    public Prc0912CloudStoragePLayFragment(Prc0912PlayNode node, TDateTime start, TDateTime end) {
        this.node = node;
        this.start = start;
        this.end = end;
    }

    public void setData(Prc0912PlayNode node, TDateTime start, TDateTime end) {
        this.node = node;
        this.start = start;
        this.end = end;
        // Before the view exists only the fields are stored, and prc0912initData loads them later.
        if (playLayout != null) load();
    }

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_cloud_storage_play;
    }

    @Override
    public void prc0912initWidget(View root) {
        playLayout = root.findViewById(R.id.id__cloud_playback_layout);
        recordList = root.findViewById(R.id.id__cloud_list);
        recordList.setOnItemClickListener((parent, view, position, id) -> play(records.get(position)));
        // Fills the date tabs; a tap calls showDay with that tab's day.
        days.addAll(PlayTimes.dayTabs(tabDate, this::showDay));
        HorizontalScrollView scroll = tab_HorizontalScrollView;
        // post waits for layout, so the scroll view can reach its right end, where today's tab
        // sits.
        scroll.post(() -> scroll.fullScroll(View.FOCUS_RIGHT));
    }

    @Override
    public void prc0912initData() {
        // With no range given, the fragment opens on today.
        if (start == null) showDay(Calendar.getInstance());
        else load();
    }

    void showDay(Calendar day) {
        start = PlayTimes.day(day, false);
        end = PlayTimes.day(day, true);
        load();
    }

    void load() {
        // Highlights the tab for start's day. A day older than the tabs leaves the tab selection
        // as it was.
        PlayTimes.selectDay(tabDate, days, start);
        if (node == null) {
            // No node gives an empty list, which shows the "no file" view.
            show(Collections.emptyList());
            return;
        }
        // Captures the range asked for. The answer is dropped if the view is gone or another day
        // was picked since. That check compares start by identity, and showDay makes a new
        // TDateTime on every pick.
        TDateTime from = start, to = end;
        CloudRecords.query(Collections.singletonList(node), (found, failed) -> {
            if (playLayout == null || from != start) return;
            if (failed) prc0912toast(R.string.cloud_query_failed);
            // filter keeps recordings that overlap the day. With from at 00:00:00 and to at
            // 23:59:59, a recording that ends after from and starts before to stays, even one that
            // crosses midnight.
            show(CloudRecords.filter(found, PlayTimes.millis(from), PlayTimes.millis(to), null, 0));
        });
    }

    void show(List<CloudRecords.Record> found) {
        records.clear();
        records.addAll(found);
        // Row times use the device's default zone and locale.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        List<String> rows = new ArrayList<>();
        for (CloudRecords.Record r : records) {
            rows.add(getString(R.string.playback_row, r.name, f.format(new Date(r.start)), f.format(new Date(r.end))));
        }
        recordList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        ll_no_file.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        player.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
        // query sorts newest first and filter keeps that order, so the last row is the earliest
        // recording of the day.
        if (!records.isEmpty()) play(records.get(records.size() - 1));
    }

    void play(CloudRecords.Record r) {
        playLayout.playCloud(r.node, r.name, r.start, r.end);
    }

    PlayWindow window() {
        // Returns null when no canvas is current.
        return playLayout.getCurrentVideoCanvas() == null ? null : playLayout.getCurrentVideoCanvas().playWindow;
    }

    public void Onclick(View view) {
        int id = view.getId();
        // Fetched up front so every button that needs a picture can share the w == null check
        // below.
        PlayWindow w = window();
        if (id == R.id.img_date_select) {
            PlayTimes.pickDay(requireContext(), start, this::showDay);
        } else if (id == R.id.id__btn_select_ch) {
            // Channel choice reuses the activity's menu button by clicking it.
            requireActivity().findViewById(R.id.prc0912_menu_btn1).performClick();
        } else if (w == null) {
            prc0912toast(R.string.play_no_video);
        } else if (id == R.id.id__btn_audio) {
            playLayout.toggleSound();
            btnAudio.setSelected(playLayout.isSoundOn());
        } else if (id == R.id.id__id__btn_record) {
            if (w.isRecording()) {
                prc0912toast(w.stopRecord() != null ? R.string.play_record_saved : R.string.play_record_failed);
            } else if (!w.startRecord(MediaDirs.getVideoDir() + Prc0912PlayActivity.folder(node) + "/" + Prc0912PlayActivity.stamp() + ".mp4")) {
                prc0912toast(R.string.play_no_video);
            }
            // Follows the window's real state, so a failed start leaves the button off.
            btnRecord.setSelected(w.isRecording());
        } else if (id == R.id.id__id__btn_snap) {
            String path = MediaDirs.getPhotoDir() + Prc0912PlayActivity.folder(node) + "/" + Prc0912PlayActivity.stamp() + ".png";
            prc0912toast(w.snapshot(path) ? R.string.play_snapshot_saved : R.string.play_no_video);
        }
    }

    @Override
    public void onPause() {
        PlayWindow w = window();
        // A running recording is stopped, without a toast, before playback pauses.
        if (w != null && w.isRecording()) w.stopRecord();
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
        // Passes true where onPause passes false.
        playLayout.pausePlay(true, 0);
        // A null playLayout tells setData and load's callback that the view is gone.
        playLayout = null;
        super.onDestroyView();
    }
}
