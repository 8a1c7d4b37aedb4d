/*
 * A ButterKnife-style binder that finds the tab layout by id inside the activity's view tree,
 * stores it in the activity's tabLayout field, and clears that field again on unbind.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.tabHost.Prc0912MyFragmentTabLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912MainHomeActivity_ViewBinding
		implements Unbinder{

	public Prc0912MainHomeActivity activity;

	@UiThread
	public Prc0912MainHomeActivity_ViewBinding( Prc0912MainHomeActivity activity){
		// Uses the window's decor view as the root, so the search covers the whole activity
		// layout.
		this( activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public Prc0912MainHomeActivity_ViewBinding( Prc0912MainHomeActivity activity, View view){
		this.activity = activity;

		// findRequiredViewAsType throws if no view has this id or if the view is not a
		// Prc0912MyFragmentTabLayout.
		activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.prc0912_tab_layout, "field 'prc0912mMyFragmentTabLayout'", Prc0912MyFragmentTabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind(){
		Prc0912MainHomeActivity activity = this.activity;
		// A second unbind throws, because the first one already set activity to null.
		if(activity == null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		activity.tabLayout = null;
	}
}
