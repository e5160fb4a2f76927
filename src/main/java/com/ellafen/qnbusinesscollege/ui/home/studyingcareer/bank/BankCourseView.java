/*
 * Marker MVP view type that adds no methods of its own.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BankCourseView extends MvpView {
}
