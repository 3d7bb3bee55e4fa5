/*
 * Feeds a FragmentPagerAdapter from a fixed fragment list and a parallel title array, where index
 * i of each describes page i. The page count follows the fragment list alone.
 */
package com.dratevex.qrcode.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;

    public ViewPagerAdapter(@NonNull FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments; a shorter array throws
        // ArrayIndexOutOfBoundsException for the extra positions.
        return titles[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance held in the list rather than building a new one.
        return fragments.get(position);
    }
}
