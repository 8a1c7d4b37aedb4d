package com.zalnozo.cam.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.bean.Prc0912MultipleSelectBean;

/**
 * Rows of a multiple-choice picker: a check box with the bean's name, ticked when the bean is
 * selected. The check box is the registered child view, so a tap on it ticks it and reaches the
 * screen's item-child listener, which flips the bean.
 */
public class Prc0912MultipleSelectAdapter extends BaseQuickAdapter<Prc0912MultipleSelectBean, BaseViewHolder> {

    public Prc0912MultipleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Prc0912MultipleSelectBean item) {
        helper.setText(R.id.prc0912_cb_select, item.getName())
                .setChecked(R.id.prc0912_cb_select, item.isSelected())
                .addOnClickListener(R.id.prc0912_cb_select);
    }
}
