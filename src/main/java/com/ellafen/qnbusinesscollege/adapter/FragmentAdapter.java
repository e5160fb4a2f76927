/*
 * Feeds a ViewPager a fixed list of fragments, with optional tab titles, through
 * FragmentPagerAdapter. Titles can come from the constructor or be replaced later with setTitles.
 * Without titles, every page shows "标题". destroyItem does nothing, so pages that leave the window
 * are never detached.
 */
package com.ellafen.qnbusinesscollege.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述：Fragment适配器
 */

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public FragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentAdapter(List<Fragment> fragments, List<String> titleList, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        // The titles are copied into a new array, so later edits to titleList are not seen.
        this.titles = new String[titleList.size()];
        titleList.toArray(this.titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return "标题";
        }
        // Precondition: titles needs at least getCount entries, or this index throws.
        return titles[position];
    }

    public void setTitles(List<String> titleList) {
        this.titles = new String[titleList.size()];
        titleList.toArray(this.titles);
    }

    // 不销毁已创建的Fragment
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
