// Stand-in for RecyclerExt (not served): a ViewHolder that reports clicks on its item view.
package com.devbrackets.android.recyclerext.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item-view clicks reach the last listener set, or nothing when none is set.
 */
public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {

    public interface OnClickListener {
        void onClick(@NonNull ClickableViewHolder viewHolder);
    }

    private OnClickListener onClickListener;

    public ClickableViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(this);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
