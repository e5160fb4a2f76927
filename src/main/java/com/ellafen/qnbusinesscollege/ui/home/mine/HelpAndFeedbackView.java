package com.ellafen.qnbusinesscollege.ui.home.mine;

import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;

/**
 * 帮助与反馈
 **/
public interface HelpAndFeedbackView extends BaseMvpLCEView {

}
