/*
 * Fills each list row with a local device's id and ip address and marks the row's show-log button
 * as a child click, which the search screen handles by row position.
 */
package com.zalnozo.cam.app.ui.feedback;

import com.TsSdklibs.play.Prc0912LocalDevBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;

import androidx.annotation.NonNull;

public class Um1012LocalDevLogAdapter extends BaseQuickAdapter<Prc0912LocalDevBean, BaseViewHolder> {

    public Um1012LocalDevLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Prc0912LocalDevBean item) {
        helper.setText(R.id.id__tv_uid, item.getsDevId());
        helper.setText(R.id.id__tv_ip, item.getsIpaddr_1());
        helper.addOnClickListener(R.id.id__show_log);
    }
}
