/*
 * Enum of page transformers that LMBanners passes to ViewPager.setPageTransformer; Default carries
 * null, so the pager runs without a transformer.
 */
package com.ellafen.banner.transformer;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change animations for LMBanners. Default is the plain slide.
 */
public enum TransitionEffect {
    Default(null);

    private final ViewPager.PageTransformer transformer;

    TransitionEffect(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
    }

    public ViewPager.PageTransformer getTransformer() {
        return transformer;
    }
}
