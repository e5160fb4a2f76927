/*
 * Receives the loaded RichTextBean so the activity can display it.
 */
package com.ellafen.qnbusinesscollege.ui.richtext;

import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RichTextView extends MvpView {
    void okDetail(RichTextBean bean);
}
