/*
 * Callback the presenter uses to report a successful form submission.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.submit;

import com.hannesdorfmann.mosby.mvp.MvpView;

interface ForumSubmitView extends MvpView {
    void okSubmit();
}
