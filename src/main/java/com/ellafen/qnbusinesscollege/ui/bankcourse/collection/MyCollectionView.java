/*
 * View contract for the collection screen that declares no methods of its own.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MyCollectionView extends MvpView {
}
