/*
 * All rows, the footer and the empty view get a plain BaseViewHolder cast to K, so K can only be
 * BaseViewHolder here; the library instead builds the subclass given as K by reflection.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which
 * is not served here. Written from the app's callers: a RecyclerView adapter over a list, one item
 * layout, convert(holder, item) per row, item / item-child / item-long-click listeners, an
 * optional footer view and an optional empty view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_EMPTY = 2;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final int layoutResId;
    private int emptyLayoutResId;
    private View footerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** Fills one row. */
    protected abstract void convert(K helper, T item);

    /**
     * This keeps no reference to the RecyclerView and may be called again, unlike the library,
     * which stores it and throws when an adapter is bound twice.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    /** The live backing list: changes made to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    /** Shows the given items in place of the current ones; the adapter's own list may be passed. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    /** The layout shown in place of the rows while the data is empty. */
    public void setEmptyView(int layoutResId) {
        // Only the id is stored and inflated later, when the empty row is created, so this works
        // before bindToRecyclerView; the library's setEmptyView(int) inflates at once and throws
        // if no RecyclerView is bound.
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /** A view shown below the last row. */
    public void setFooterView(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && emptyLayoutResId != 0;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) return 1;
        return mData.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) return TYPE_EMPTY;
        return position < mData.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_FOOTER) {
            view = footerView;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(view);
        }
        int layout = viewType == TYPE_EMPTY ? emptyLayoutResId : layoutResId;
        view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        if (viewType == TYPE_ITEM) {
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
            view.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && onItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) return;
        holder.adapter = this;
        convert(holder, mData.get(position));
    }

    /** Called by a holder when one of its registered child views is clicked. */
    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }
}
