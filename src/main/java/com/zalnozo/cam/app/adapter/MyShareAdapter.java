package com.zalnozo.cam.app.adapter;

import com.Player.web.response.ShareDeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;

/**
 * One row per device (or recorder channel) this account shares: its name, the account it is
 * shared to and since when. The cancel button is the registered child view (it ends the share).
 */
public class MyShareAdapter extends BaseQuickAdapter<ShareDeviceBean, BaseViewHolder> {

    public MyShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareDeviceBean item) {
        helper.setText(R.id.tv_share_name, item.node_name)
                .setText(R.id.tv_share_to, item.share_to)
                .setText(R.id.tv_share_time, item.share_time)
                .addOnClickListener(R.id.btn_cancel_share);
    }
}
