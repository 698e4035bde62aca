/*
 * Builds the rows of a status grid in which status media are interleaved with native ad slots, and
 * binds each row to a holder of the matching type. updateItems rebuilds the flat items list.
 * getItemViewType and onCreateViewHolder then use each entry's type tag to choose between a status
 * row and an ad row. Ads that finish loading are stored in nativeAds, keyed by adapter position,
 * through a saver callback. onBindViewHolder hands the stored ad back to the slot at that
 * position. A remover callback drops the stored ad when the ad is clicked.
 */
package com.master.statussaverstatusdownlaoder.storysaver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.adapter2.BindingAdapter;
import com.master.statussaverstatusdownlaoder.storysaver.utils.ItemType;
import com.master.statussaverstatusdownlaoder.storysaver.listener.ItemListener;
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia;
import com.master.statussaverstatusdownlaoder.storysaver.viewholder.NativeAdViewHolder;
import com.master.statussaverstatusdownlaoder.storysaver.viewholder.StatusViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ad unit id handed to every ad holder for its loads.
     */
    private String nativeAdId;
    private ItemListener packClickListener;
    /**
     * Flat row list; adapter positions index into it directly, so each ad slot shifts the
     * positions of all later status rows by one.
     */
    private ArrayList<BindingAdapter> items;
    /**
     * Loaded ads keyed by adapter position. updateItems does not clear it, so after a rebuild a
     * stored ad is shown in whatever ad slot now sits at that position.
     */
    private HashMap<Integer, UnifiedNativeAd> nativeAds;

    private static final class StatusItem extends BindingAdapter {
        private StatusMedia item;

        /**
         * getItemCount is used here as a type tag: it returns the ordinal of the entry's ItemType,
         * not a count.
         */
        @Override
        public int getItemCount() {
            return ItemType.REAL_ITEM.ordinal();
        }

        public StatusItem(StatusMedia item) {
            this.item = item;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((StatusViewHolder) holder).bind(this.item, position);
        }
    }

    private static final class NativeAdItem extends BindingAdapter {
        private UnifiedNativeAd nativeAd;

        /**
         * Type tag for ad slots, read by getItemViewType.
         */
        @Override
        public int getItemCount() {
            return ItemType.NATIVE_AD.ordinal();
        }

        /**
         * Called before every bind with the cached ad for the position, which may be null.
         */
        public final void setNativeAd(UnifiedNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((NativeAdViewHolder) holder).bind(this.nativeAd, position);
        }

        public NativeAdItem(UnifiedNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Any entry whose tag is not REAL_ITEM is treated as an ad row.
        return this.items.get(position).getItemCount() == ItemType.REAL_ITEM.ordinal() ? ItemType.REAL_ITEM.ordinal() : ItemType.NATIVE_AD.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingAdapter item = this.items.get(position);
        BindingAdapter item2 = item;
        // A null from the map means no ad has loaded for this position yet, and the holder then
        // starts a load.
        if (item2 instanceof StatusAdapter.NativeAdItem) {
            ((StatusAdapter.NativeAdItem) item2).setNativeAd(this.nativeAds.get(position));
        }

        item2.bindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View packItemView;
        // Any view type other than REAL_ITEM gets the ad layout and holder.
        if (viewType == ItemType.REAL_ITEM.ordinal()) {
            packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler, parent, false);
            return new StatusViewHolder(packItemView, (ItemListener)this.packClickListener);
        } else {
            packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_admob_native_ad, parent, false);
            String adId = this.nativeAdId;
            // Adapts the store step to the Kotlin Function2 the holder expects. The arity passed
            // to Lambda is 2, and invoke unboxes the Integer position.
            final class NativeAdSaver extends Lambda implements Function2 {
                @Override
                public Object invoke(Object nativeAd, Object position) {
                    this.storeAd((UnifiedNativeAd)nativeAd, (Integer)position);
                    return Unit.INSTANCE;
                }

                public final void storeAd(UnifiedNativeAd nativeAd, int position) {
                    // Called once an ad loads, so the next bind of this position reuses the ad
                    // instead of loading again.
                    StatusAdapter.this.getNativeAds().put(position, nativeAd);
                }

                NativeAdSaver() {
                    super(2);
                }
            }

            NativeAdSaver saver = new NativeAdSaver();
            // One-argument counterpart that forgets the cached ad for a position.
            final class NativeAdRemover extends Lambda implements Function1 {
                @Override
                public Object invoke(Object position) {
                    this.removeAd((Integer)position);
                    return Unit.INSTANCE;
                }

                public final void removeAd(int position) {
                    // The int is boxed to an Integer key, so this removes the map entry. The next
                    // bind of that slot then loads a fresh ad.
                    StatusAdapter.this.getNativeAds().remove(position);
                }

                NativeAdRemover() {
                    super(1);
                }
            }

            NativeAdRemover remover = new NativeAdRemover();
            return new NativeAdViewHolder(packItemView, adId, saver, remover);
        }
    }

    public final HashMap<Integer, UnifiedNativeAd> getNativeAds() {
        return this.nativeAds;
    }

    /**
     * Example with ten statuses and showAds true: s0, s1, ad, s2 to s7, ad, s8, s9. Ad slots land
     * at adapter positions 2 and 9. A null packList leaves the list empty.
     */
    public final void updateItems(boolean showAds, ArrayList<StatusMedia> packList) {
        this.items.clear();
        if (packList != null) {
            int index = 0;

            for(int size = packList.size(); index < size; ++index) {
                StatusMedia pack = packList.get(index);
                // ad slots go before the item at index 2 and at every fifth index from 8 on
                if (showAds) {
                    if (index == 2) {
                        // Placeholders start with no ad; onBindViewHolder fills them from
                        // nativeAds.
                        this.items.add(new StatusAdapter.NativeAdItem((UnifiedNativeAd)null));
                    }

                    // The index > 5 guard keeps index 3, where (3 - 3) % 5 == 0, from getting a
                    // second early slot.
                    if (index > 5 && (index - 3) % 5 == 0) {
                        this.items.add(new StatusAdapter.NativeAdItem((UnifiedNativeAd)null));
                    }
                }

                this.items.add(new StatusItem(pack));
            }

        }
        // Every position may have shifted, so the whole list is refreshed.
        this.notifyDataSetChanged();
    }

    public StatusAdapter(String nativeAdId, ItemListener packClickListner) {
        super();
        this.nativeAdId = nativeAdId;
        this.packClickListener = packClickListner;
        this.items = new ArrayList<>();
        this.nativeAds = new HashMap<>();
    }
}
