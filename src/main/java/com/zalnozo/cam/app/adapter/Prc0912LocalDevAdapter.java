package com.zalnozo.cam.app.adapter;

import com.TsSdklibs.play.Prc0912LocalDevBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;

/**
 * One row per camera found on the LAN: its id, model and IP. The add button is the registered
 * child view (it opens the add screen); the rest of the row is left for the long press.
 */
public class Prc0912LocalDevAdapter extends BaseQuickAdapter<Prc0912LocalDevBean, BaseViewHolder> {

    public Prc0912LocalDevAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Prc0912LocalDevBean item) {
        helper.setText(R.id.prc0912_tv_dev_id, item.getsDevId())
                .setText(R.id.prc0912_tv_dev_info, item.getsDevModel() + "  " + item.getsIpaddr_1())
                .addOnClickListener(R.id.prc0912_btn_add_dev);
    }
}
