package com.ellafen.qnbusinesscollege.ui;

import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Presenter of a screen that loads nothing itself.
 */
public class NullPresenter extends LifePresenter<MvpView> {
}
