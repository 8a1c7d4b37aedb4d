package com.zalnozo.cam.app.adapter;

import com.Player.web.response.DevShareInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;

/**
 * One row per account a device is shared to: the account and since when. The delete button is
 * the registered child view (it revokes the share).
 */
public class ShareAdapter extends BaseQuickAdapter<DevShareInfo, BaseViewHolder> {

    public ShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevShareInfo item) {
        helper.setText(R.id.tv_share_user, item.to_userid)
                .setText(R.id.tv_share_time, item.share_time)
                .addOnClickListener(R.id.btn_delete_share);
    }
}
