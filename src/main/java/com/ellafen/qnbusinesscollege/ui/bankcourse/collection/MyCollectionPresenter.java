/*
 * Presenter for the collection screen that adds nothing to its lifecycle-aware base.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection;

import com.ellafen.qnbusinesscollege.base.LifePresenter;

public class MyCollectionPresenter extends LifePresenter<MyCollectionView> {
}
