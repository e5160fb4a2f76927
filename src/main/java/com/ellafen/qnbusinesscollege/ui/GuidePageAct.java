/*
 * Shows the guide layout. A tap on tv_start opens HomeAct and finishes this activity, so pressing
 * Back from the home screen does not return here.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.content.Intent;

import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;

/**
 * 首次同意协议后的引导页，“立即体验”进入首页。
 */
public class GuidePageAct extends BaseAct {

    @Override
    protected int getLayoutId() {
        return R.layout.act_guide_page;
    }

    @OnClick(R.id.tv_start)
    public void onClick() {
        startActivity(new Intent(this, HomeAct.class));
        finish();
    }
}
