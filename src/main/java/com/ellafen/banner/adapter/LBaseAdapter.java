/*
 * Page factory for LMBanners.setAdapter; with several items, the first and last items are each
 * built twice, once more for their copy page.
 */
package com.ellafen.banner.adapter;

import android.content.Context;
import android.view.View;

import com.ellafen.banner.LMBanners;

/**
 * Makes the page view of one banner item. position is the item's 0-based index in the list given
 * to LMBanners.setAdapter.
 */
public interface LBaseAdapter<T> {
    View getView(LMBanners banners, Context context, int position, T data);
}
