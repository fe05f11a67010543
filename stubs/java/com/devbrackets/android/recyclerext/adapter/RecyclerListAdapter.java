// Stand-in for RecyclerExt (not served): a RecyclerView adapter over a list of items.
package com.devbrackets.android.recyclerext.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own item list; set replaces all, remove drops one, and out-of-range getItem gives
 * null.
 */
public abstract class RecyclerListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    public RecyclerListAdapter() {
    }

    public RecyclerListAdapter(List<T> items) {
        this.items.addAll(items);
    }

    public void set(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
