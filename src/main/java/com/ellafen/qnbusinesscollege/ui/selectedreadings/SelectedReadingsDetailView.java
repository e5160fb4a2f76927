/*
 * Callback contract driven by the detail presenter: setContent receives the reading's info bean,
 * and setRichTextBeanList then receives its content list.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface SelectedReadingsDetailView extends MvpView {
    public void setContent(RichTextBean data);

    public void setRichTextBeanList(List<RichTextBean> richTextBeanList);
}
