/*
 * Callback contract through which CasePresenter hands a loaded, non-null detail record to the
 * page.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases;

import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * <pre>
 *     desc  :  论坛--活动详情
 * </pre>
 */
public interface CaseView extends MvpView {
        /**
         * The presenter sets xcxPath before calling this.
         */
        void okDetail(CaseBean bean);
}
