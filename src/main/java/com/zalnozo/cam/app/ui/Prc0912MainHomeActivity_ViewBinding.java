package com.zalnozo.cam.app.ui;

import android.view.View;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.tabHost.Prc0912MyFragmentTabLayout;

import annotations.Bind;
import annotations.Unbind;

import binding.Unbinder;
import binding.ViewFinder;

/**
 * Fills tabLayout from the inflated view; this must happen before setupTabs, which dereferences
 * it.
 */
public class Prc0912MainHomeActivity_ViewBinding
		implements Unbinder{

	public Prc0912MainHomeActivity activity;

	@Bind
	public Prc0912MainHomeActivity_ViewBinding( Prc0912MainHomeActivity activity){
		// The window's decor view serves as the root for the lookup.
		this( activity, activity.getWindow().getDecorView());
	}

	@Bind
	public Prc0912MainHomeActivity_ViewBinding( Prc0912MainHomeActivity activity, View view){
		this.activity = activity;

		activity.tabLayout = ViewFinder.findViewAsType(view, R.id.prc0912_tab_layout, "field 'prc0912mMyFragmentTabLayout'", Prc0912MyFragmentTabLayout.class);
	}

	@Override
	@Unbind
	public void unbind(){
		Prc0912MainHomeActivity activity = this.activity;
		// A second unbind throws, because the first one clears the activity reference.
		if(activity == null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		activity.tabLayout = null;
	}
}
