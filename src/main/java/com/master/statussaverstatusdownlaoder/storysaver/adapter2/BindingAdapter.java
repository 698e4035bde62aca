/*
 * Abstract contract for binding a RecyclerView holder at a position and reporting the item count.
 */
package com.master.statussaverstatusdownlaoder.storysaver.adapter2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingAdapter {
    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public abstract int getItemCount();
}
