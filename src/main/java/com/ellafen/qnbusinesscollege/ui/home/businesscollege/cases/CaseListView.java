package com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * <pre>
 *     desc  : 商学院--成功案例
 * </pre>
 */
public interface CaseListView extends MvpView {
}
