package com.zalnozo.cam.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.bean.Prc0912SingleSelectBean;

/**
 * Rows of a single-choice picker: each shows its bean's name; a tap on the row is the pick.
 */
public class Prc0912SingleSelectAdapter extends BaseQuickAdapter<Prc0912SingleSelectBean, BaseViewHolder> {

    public Prc0912SingleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Prc0912SingleSelectBean item) {
        helper.setText(R.id.prc0912_tv_name, item.getName());
    }
}
