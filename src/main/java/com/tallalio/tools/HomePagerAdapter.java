/*
 * Pager adapter backed by parallel lists of fragments and titles, logging and tracking a page view
 * for each page it creates.
 */
package com.tallalio.tools;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.calvizo.e.logging.Logger;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Used to reach the activity's analytics tracker.
     */
    private final HomeActivity home;

    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private final ArrayList<String> titles = new ArrayList<String>();

    public HomePagerAdapter(HomeActivity home, FragmentManager pFragmentManager) {
        super(pFragmentManager);
        this.home = home;
    }

    @Override
    public Fragment getItem(int pPosition) {
        // FragmentPagerAdapter calls getItem only when the page's fragment is not yet attached, so
        // the page view is recorded on first creation.
        Logger.logDebug(String.valueOf(this.getPageTitle(pPosition)));
        this.home.tracker.trackPageView(String.valueOf(this.getPageTitle(pPosition)));
        return this.fragments.get(pPosition);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }


    public void addFragment(Fragment pFragment, String pTitle) {
        // A null fragment or empty title is ignored, keeping the two lists the same length so
        // index i pairs fragment i with title i.
        if (pFragment != null && !TextUtils.isEmpty(pTitle)) {
            this.fragments.add(pFragment);
            this.titles.add(pTitle);
            // Tells the pager the page count changed.
            notifyDataSetChanged();
        }
    }

    @Override
    public CharSequence getPageTitle(int pPosition) {
        return this.titles.get(pPosition);
    }

}
