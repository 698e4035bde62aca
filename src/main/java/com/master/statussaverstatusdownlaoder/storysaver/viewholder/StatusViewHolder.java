/*
 * Binds one status item into a grid row. The play overlay is shown for non-image media, the file
 * at the item's path is loaded with Glide, and row clicks are forwarded to the listener along with
 * the item and its position.
 */
package com.master.statussaverstatusdownlaoder.storysaver.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.master.statussaverstatusdownlaoder.storysaver.ViewIds;
import com.master.statussaverstatusdownlaoder.storysaver.listener.ItemListener;
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia;

public final class StatusViewHolder extends RecyclerView.ViewHolder {
    private View view;
    private final ItemListener listener;

    public final void bind(final StatusMedia media, final int position) {

        // A null media does nothing, so a recycled row keeps the image, overlay and click handler
        // from its previous bind.
        if (media != null) {
            // The play icon is visible only for non-image media.
            if (media.isImage()) {
                ImageView imageView = (ImageView) view.findViewById(ViewIds.ivPlay);
                imageView.setVisibility(View.GONE);
            } else {
                ImageView imageView = (ImageView) view.findViewById(ViewIds.ivPlay);
                imageView.setVisibility(View.VISIBLE);
            }
            ImageView playIcon = (ImageView) view.findViewById(ViewIds.ivPlay);
            // Glide loads the path string, borrowing the icon's context for its request.
            Glide.with(playIcon.getContext()).load(media.getPath()).into((ImageView) view.findViewById(ViewIds.imageView));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ItemListener itemListener = StatusViewHolder.this.getListener();
                    // The listener may be null, in which case clicks are ignored.
                    if (itemListener != null) {
                        itemListener.onItemClick(media, position);
                    }
                }
            });
        }
    }

    public final ItemListener getListener() {
        return listener;
    }

    public StatusViewHolder(View view, ItemListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }
}
