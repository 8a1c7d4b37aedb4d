/*
 * Hosts the selection fragment and turns its single pick callback into this activity's result. The
 * mode read from the intent is handed to the fragment when it is created. onPicked packs the
 * fragment's answer into the extras the caller reads and finishes with RESULT_OK.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.content.Intent;
import android.os.Bundle;

import com.Player.Source.TDateTime;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912VideoListResult;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.home.Prc0912SelectPlaybackFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The play-back picker: channels and time range (Prc0912SelectPlaybackFragment). With
 * "isSingleSelect" it answers one channel ("playNode", "videoList" its Prc0912VideoListResult),
 * else several ("playNodes", "videoList" a list of them, "tmpStreamType"); both with
 * "startDateTime" and "endTDateTime".
 */
public class Prc0912AcAddToPlay extends Prc0912WithBackActivity implements Prc0912SelectPlaybackFragment.OnPickListener {
    boolean singleSelect;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912ac_add_to_play;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        // Without the extra, the picker allows several channels.
        singleSelect = intent.getBooleanExtra("isSingleSelect", false);
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The fragment is added only on first creation; after a recreate, the restored fragment is
        // kept instead of adding a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.prc0912_fl_select, Prc0912SelectPlaybackFragment.newInstance(singleSelect)).commit();
        }
    }

    @Override
    public void onPicked(List<Prc0912PlayNode> nodes, TDateTime start, TDateTime end, int streamType,
                         ArrayList<Prc0912VideoListResult> recordings) {
        Intent data = new Intent().putExtra("startDateTime", start).putExtra("endTDateTime", end);
        if (singleSelect) {
            // Single mode takes the first node and the first recording list, so both lists must be
            // non-empty.
            data.putExtra("playNode", nodes.get(0)).putExtra("videoList", recordings.get(0));
        } else {
            // The nodes are copied into an ArrayList for the extra; recordings already is one.
            data.putExtra("playNodes", new ArrayList<>(nodes)).putExtra("videoList", recordings)
                    .putExtra("tmpStreamType", streamType);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
