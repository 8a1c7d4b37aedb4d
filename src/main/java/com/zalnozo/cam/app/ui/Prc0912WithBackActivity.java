/*
 * Base for screens with a back button: initView makes a tap on that button finish the activity. If
 * the layout lacks the button, findViewById returns null and the resulting exception is swallowed.
 */
package com.zalnozo.cam.app.ui;

import android.os.Bundle;
import android.view.View;

import com.TsSdklibs.base.Prc0912CommonActivity;
import com.zalnozo.cam.R;

/**
 * 返回按钮
 */
public abstract class Prc0912WithBackActivity extends Prc0912CommonActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        try {
            View viewBack = findViewById(R.id.prc0912_back_btn);
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            // 布局中可能没有返回按钮
        }
    }
}
