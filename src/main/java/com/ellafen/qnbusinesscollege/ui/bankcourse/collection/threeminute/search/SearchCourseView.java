/*
 * Callbacks the search presenter uses: a signal that all results are in, and delivery of answer
 * results.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search;

import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SearchCourseView extends MvpView{


    void getData();
    void setSearchAnswerData(AnswersBean searchData);
}
