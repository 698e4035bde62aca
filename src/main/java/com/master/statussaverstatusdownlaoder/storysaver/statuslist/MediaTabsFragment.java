/*
 * Builds a three-tab pager of status lists (pictures, videos and downloaded items) and passes each
 * list a WhatsApp Business flag read from the fragment's arguments. The flag is captured in
 * setArguments. It must therefore be set before onViewCreated calls setupViewPager, which hands it
 * to every child list fragment. The children belong to the child fragment manager. The tabs take
 * their titles from string resources, and the pager flips between pages with a cube transformer.
 */
package com.master.statussaverstatusdownlaoder.storysaver.statuslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.transformer.CubePageTransformer;
import com.master.statussaverstatusdownlaoder.storysaver.adapter.TabPagerAdapter;

import java.util.HashMap;

public final class MediaTabsFragment extends Fragment {
    private HashMap viewCache;
    private boolean whatsappBusiness;

    /**
     * Builds a fresh fragment carrying the flag in its arguments and leaves the receiver
     * untouched, so callers must use the returned instance.
     */
    public final MediaTabsFragment newInstance(boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWhatsappBusiness", z);
        MediaTabsFragment mediaTabsFragment = new MediaTabsFragment();
        mediaTabsFragment.setArguments(bundle);
        return mediaTabsFragment;
    }

    // Reads the WhatsApp Business flag from the given bundle.
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            // A missing key gives false, while a null bundle keeps whatever value was set before.
            this.whatsappBusiness = bundle.getBoolean("isWhatsappBusiness", false);
        }
    }

    // Inflates the tab layout.
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot lets the fragment manager attach the view itself.
        return layoutInflater.inflate(R.layout.fragment_whats_app_simple, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    // Wires the view pager and tabs once the view exists.
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.viewPager);
        ViewPager viewPager = (ViewPager) findViewById;
        View findViewById2 = view.findViewById(R.id.tabs);
        TabLayout tabLayout = (TabLayout) findViewById2;
        setupViewPager(viewPager);
        // The true argument makes later pages draw first, so the outgoing cube face is drawn over
        // the incoming one.
        viewPager.setPageTransformer(true, new CubePageTransformer());
        // Tab labels come from the adapter's page titles, so this must run after setupViewPager
        // has set the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private final void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The first tab uses StatusListFragment, while the videos and downloaded tabs both use
        // StatusListFragment2 and differ only by their mode string.
        tabPagerAdapter.addFragment(new StatusListFragment().newInstance("Pictures", this.whatsappBusiness), getResources().getString(R.string.picture));
        tabPagerAdapter.addFragment(new StatusListFragment2().newInstance("Videos", this.whatsappBusiness), getResources().getString(R.string.videos));
        tabPagerAdapter.addFragment(new StatusListFragment2().newInstance("saved_statuses", this.whatsappBusiness), getResources().getString(R.string.downloaded));
        viewPager.setAdapter(tabPagerAdapter);
        // The pager opens on the pictures tab, index 0.
        viewPager.setCurrentItem(0);
    }
}
