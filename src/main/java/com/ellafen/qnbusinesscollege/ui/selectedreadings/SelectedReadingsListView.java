/*
 * Marker interface that extends MvpView and declares no callbacks.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SelectedReadingsListView extends MvpView {

}
