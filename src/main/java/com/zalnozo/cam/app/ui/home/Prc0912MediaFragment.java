/*
 * Lists one album page of media files. loadMedia walks getMediaDir() and all its sub-folders,
 * keeps the files checkType accepts, sorts them newest first and wraps them as beans in datas,
 * which the grid adapter shows. Edit mode and selection state live in editMode and on each bean;
 * every reload rebuilds the beans and so drops selections. The album drives the page through
 * EventBus: edit-state changes, and select-all, delete and share events that name a page, which
 * each page matches against pageIndex.
 */
package com.zalnozo.cam.app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TsSdklibs.base.BaseFragment;
import com.TsSdklibs.play.Prc0912MultiMediaBean;
import com.bumptech.glide.Glide;
import com.zalnozo.cam.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialog.ConfirmDialog;
import event.MediaDeleteEvent;
import events.DeleteEvent;
import events.EditStateEvent;
import events.SelectEvent;
import events.ShareEvent;
import media.MediaItem;
import util.FileUtils;

/**
 * One page of the album: a grid of the files of getMediaDir() (with its per-camera sub-folders)
 * that checkType accepts, newest first. Outside edit mode a tap opens the file; in edit mode a tap
 * selects it, and the album's menu selects all, deletes or shares the selection of the page whose
 * index it names (0 photos, 1 videos: the type the page accepts).
 */
public abstract class Prc0912MediaFragment extends BaseFragment {
    /**
     * The one list the adapter, the click handler and every event handler index. loadMedia
     * rebuilds it in place, so references to it stay valid.
     */
    final List<Prc0912MultiMediaBean> datas = new ArrayList<>();
    RecyclerView recyclerView;
    TextView emptyView;
    MediaAdapter adapter;
    /**
     * Set only by EditStateEvent; binding and clicks read it to show checkboxes and to decide
     * between selecting and opening.
     */
    boolean editMode;

    /** The folder the page lists, ending with "/". */
    public abstract String getMediaDir();

    /** Shares the items of datas that are selected. */
    public abstract void share(List<Prc0912MultiMediaBean> datas);

    /** Opens item position of datas. */
    public abstract void toDetailsPage(List<Prc0912MultiMediaBean> datas, int position);

    /** Whether the page shows this file. */
    public abstract boolean checkType(MediaItem item);

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_media;
    }

    @Override
    public void prc0912initWidget(View root) {
        super.prc0912initWidget(root);
        recyclerView = root.findViewById(R.id.prc0912_recycler_media);
        emptyView = root.findViewById(R.id.prc0912_tv_media_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MediaAdapter();
        recyclerView.setAdapter(adapter);
        // EventBus refuses a second registration of the same subscriber, and this runs each time a
        // view is built. onDestroyView unregisters so a recreated view can register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void prc0912initData() {
        super.prc0912initData();
        loadMedia();
    }

    /** Files may have been recorded or deleted meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after prc0912initData on first show, so the folder is then read twice.
        loadMedia();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** The page index the album's events name: the media type this page accepts. */
    int pageIndex() {
        // Builds a MediaItem for a .png name and asks checkType. The page that accepts it reports
        // TYPE_PHOTO; any other page reports TYPE_VIDEO.
        return checkType(new MediaItem(new File("probe.png"))) ? MediaItem.TYPE_PHOTO : MediaItem.TYPE_VIDEO;
    }

    /** Reads the folder again; selections are dropped. */
    public void loadMedia() {
        List<MediaItem> items = new ArrayList<>();
        collect(new File(getMediaDir()), items);
        // Descending by modification time: for a at 100 and b at 200, Long.compare(200, 100) is
        // positive, so b comes first. Equal times keep the walk's order, since Collections.sort is
        // stable.
        Collections.sort(items, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        datas.clear();
        for (MediaItem item : items) {
            // A video's picture is a frame of the video itself.
            datas.add(new Prc0912MultiMediaBean(item.getPath(), item.getType() == MediaItem.TYPE_VIDEO ? item.getPath() : null));
        }
        // loadMedia is public and may run before prc0912initWidget builds the adapter. datas is
        // still filled then, and the views update on the next call.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void collect(File dir, List<MediaItem> out) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing folder or a non-folder, so an absent media folder
        // yields an empty page, not an error.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                // Recurses into every sub-folder with no depth limit. The order here doesn't
                // matter, because loadMedia sorts afterwards.
                collect(f, out);
            } else {
                MediaItem item = new MediaItem(f);
                if (checkType(item)) out.add(item);
            }
        }
    }

    /**
     * A fresh list in datas order; changing it doesn't change the selection.
     */
    List<Prc0912MultiMediaBean> selected() {
        List<Prc0912MultiMediaBean> list = new ArrayList<>();
        for (Prc0912MultiMediaBean b : datas) {
            if (b.isSelected()) list.add(b);
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditState(EditStateEvent event) {
        // Leaving edit mode clears every selection so it doesn't carry into the next edit session.
        editMode = event.getState() == Prc0912AlbumFragment.prc0912STATE_EDIT;
        if (!editMode) {
            for (Prc0912MultiMediaBean b : datas) b.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /** Selects every item, or clears the selection when every item is selected already. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelect(SelectEvent event) {
        if (event.getPage() != pageIndex()) return;
        // With 3 items and 2 selected, all is false and every item gets selected. With all 3
        // selected, every item is cleared. On an empty page the sizes match but the loop has
        // nothing to change.
        boolean all = selected().size() == datas.size();
        for (Prc0912MultiMediaBean b : datas) b.setSelected(!all);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent event) {
        if (event.getPage() != pageIndex()) return;
        // Taken before the dialog opens, so the files deleted are the ones selected when delete
        // was pressed.
        final List<Prc0912MultiMediaBean> chosen = selected();
        if (chosen.isEmpty()) {
            prc0912toast(R.string.home_select_first);
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog.Builder().setMessage(getString(R.string.prc0912_sure_delete))
                .setShowCancel(true).build();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Each failed delete is counted rather than stopping the loop. The page reloads
                // either way so it matches the disk, and success is reported only when no file
                // failed.
                int failed = 0;
                for (Prc0912MultiMediaBean b : chosen) {
                    if (!FileUtils.deleteFile(b.getPath())) failed++;
                }
                loadMedia();
                prc0912toast(failed == 0 ? R.string.delete_prc0912_success : R.string.home_delete_failed);
            }
        });
        dialog.show(getChildFragmentManager(), "delete");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(ShareEvent event) {
        if (event.getPage() != pageIndex()) return;
        if (selected().isEmpty()) {
            prc0912toast(R.string.home_select_first);
            return;
        }
        // Hands over the whole list; the check above guarantees at least one item is selected in
        // it.
        share(datas);
    }

    /** The details screen deleted a file. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaDeleted(MediaDeleteEvent event) {
        // Not filtered by page, so every page reloads after a delete on the details screen.
        loadMedia();
    }

    class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final View videoMark;
            final CheckBox check;

            Holder(View v) {
                super(v);
                image = v.findViewById(R.id.prc0912_iv_media);
                videoMark = v.findViewById(R.id.prc0912_iv_video_mark);
                check = v.findViewById(R.id.prc0912_cb_select);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_prc0912item_media, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Prc0912MultiMediaBean bean = datas.get(position);
            Glide.with(holder.image).load(bean.getPath()).into(holder.image);
            holder.videoMark.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
            holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.check.setChecked(bean.isSelected());
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at click time, since the bound one may be stale after the
                // list changes. NO_POSITION means the item is gone or not yet laid out.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (editMode) {
                    datas.get(pos).setSelected(!datas.get(pos).isSelected());
                    // Redraws only that cell so its checkbox follows the bean's new state.
                    notifyItemChanged(pos);
                } else {
                    toDetailsPage(datas, pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
