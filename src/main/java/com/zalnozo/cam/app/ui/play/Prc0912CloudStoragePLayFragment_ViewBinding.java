/*
 * Butter Knife binding for the cloud playback fragment. The constructor looks up each required
 * view in source and writes seven of them into fragment fields. It stores the five clickable views
 * here so their listeners can be removed later. Because the five clicks share one handler, the
 * fragment's Onclick must tell them apart by view id. unbind() may run only after the constructor
 * has completed, since it dereferences all five stored views.
 */
package com.zalnozo.cam.app.ui.play;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.VideoLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the cloud playback fragment's views and routes five buttons' clicks to the fragment's
 * Onclick. unbind() undoes all of it, and only once.
 */
public class Prc0912CloudStoragePLayFragment_ViewBinding implements Unbinder {
    public Prc0912CloudStoragePLayFragment target;

    /**
     * The five View fields are the binding's own handles on the clickable views. Snap and channel
     * select have no fragment field, so snapView and selectChannelView are the only references
     * that let unbind() reach them.
     */
    public View recordView;

    public View audioView;

    public View selectChannelView;

    public View snapView;

    public View dateSelectView;

    /**
     * Every id must exist in source. A missing view, or one of the wrong class, makes the Utils
     * lookup throw, and fragment fields assigned before that point stay set.
     */
    @UiThread

    public Prc0912CloudStoragePLayFragment_ViewBinding(final Prc0912CloudStoragePLayFragment fragment, View source) {
        // Kept so unbind() can detect a second call. It is cleared there before any field is reset.
        target = fragment;
        // view is reused for each clickable lookup in turn, and each value is copied into its own
        // field before the next lookup.
        View view;

        // The description string is used only to build the error message if this view is missing.
        fragment.player = Utils.findRequiredViewAsType(source, R.id.id__player, "field 'player'", VideoLayout.class);
        fragment.tabDate = Utils.findRequiredViewAsType(source, R.id.tab_date, "field 'tabDate'", CommonTabLayout.class);
        fragment.tab_HorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.tab_HorizontalScrollView, "field 'tab_HorizontalScrollView'", HorizontalScrollView.class);
        fragment.ll_no_file = Utils.findRequiredViewAsType(source, R.id.ll_no_file, "field 'll_no_file'", LinearLayout.class);
        // The date-select view is stored in img_date_select and also wired to Onclick, so one
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.img_date_select, "field 'img_date_select' and method 'Onclick'");
        fragment.img_date_select = Utils.castView(view, R.id.img_date_select, "field 'img_date_select'", ImageView.class);
        dateSelectView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous
        // debounced click has been released, so a quick double tap reaches Onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final fragment parameter. The view therefore
                // holds the fragment until unbind() removes the listener.
                fragment.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__btn_audio, "field 'btnAudio' and method 'Onclick'");
        fragment.btnAudio = Utils.castView(view, R.id.id__btn_audio, "field 'btnAudio'", ImageButton.class);
        audioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__id__btn_record, "field 'btnRecord' and method 'Onclick'");
        fragment.btnRecord = Utils.castView(view, R.id.id__id__btn_record, "field 'btnRecord'", ImageButton.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });
        // Snap and channel select are click-only: the description names just the method, and no
        // castView or fragment assignment follows.
        view = Utils.findRequiredView(source, R.id.id__id__btn_snap, "method 'Onclick'");
        snapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__btn_select_ch, "method 'Onclick'");
        selectChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable for the clearing below after this.target has
        // been nulled.
        Prc0912CloudStoragePLayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the seven fragment fields set in the constructor. Once cleared, the fragment
        // no longer holds these views.
        target.player = null;
        target.tabDate = null;
        target.tab_HorizontalScrollView = null;
        target.ll_no_file = null;
        target.img_date_select = null;
        target.btnAudio = null;
        target.btnRecord = null;

        // Removing each listener drops the view's link back to the fragment through the captured
        // listener. Nulling the field then drops the binding's own link to the view.
        dateSelectView.setOnClickListener(null);
        dateSelectView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        snapView.setOnClickListener(null);
        snapView = null;
        selectChannelView.setOnClickListener(null);
        selectChannelView = null;
    }
}
