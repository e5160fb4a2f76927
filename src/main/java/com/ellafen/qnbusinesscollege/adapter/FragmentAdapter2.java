/*
 * Feeds a ViewPager a fixed list of fragments with optional titles through
 * FragmentStatePagerAdapter. Titles can come from the constructor or be replaced later with
 * setTitles. Without titles, every page shows "标题". destroyItem is overridden to do nothing, which
 * skips the superclass step that saves and removes off-screen fragments.
 */
package com.ellafen.qnbusinesscollege.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter2 extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;


    public FragmentAdapter2(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentAdapter2(List<Fragment> fragments, String[] titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentAdapter2(List<Fragment> fragments, List<String> titleList, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = new String[titleList.size()];
        // The titles are copied, so later edits to titleList are not seen.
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
