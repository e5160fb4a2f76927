/*
 * Builds each LMBanners page as a full-size, center-cropped ImageView loaded from the bean's
 * bannerImage through GlideUtils. The click handler reads the listener field at tap time, not when
 * the page is built. So a listener set after the pages exist still receives the index, and taps
 * are ignored while none is set.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellafen.banner.LMBanners;
import com.ellafen.banner.adapter.LBaseAdapter;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;

/**
 * Banner page: the banner's image; a tap reports the page's 0-based index to the listener set
 * last.
 */
public class BannerAdapter implements LBaseAdapter<BannerBean> {
    private MyClickListener onclick;

    public void setOnclick(MyClickListener onclick) {
        this.onclick = onclick;
    }

    @Override
    public View getView(LMBanners banners, Context context, final int position, BannerBean data) {
        // Creates a new ImageView on every call; no view is reused.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.setUpAHeadDefaultImage(imageView, data.bannerImage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    // position is the final index captured from this getView call.
                    onclick.click(position);
                }
            }
        });
        return imageView;
    }

    public interface MyClickListener {
        void click(int index);
    }
}
