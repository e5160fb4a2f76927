/*
 * Marker view interface for the rare-book screen that adds no methods.
 */
package com.ellafen.qnbusinesscollege.ui.rarebook;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RareBookView extends MvpView {

}
