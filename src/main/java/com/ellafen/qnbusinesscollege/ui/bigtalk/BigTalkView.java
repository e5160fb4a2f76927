package com.ellafen.qnbusinesscollege.ui.bigtalk;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * @describe：大咖说
 */
public interface BigTalkView extends MvpView {
}
