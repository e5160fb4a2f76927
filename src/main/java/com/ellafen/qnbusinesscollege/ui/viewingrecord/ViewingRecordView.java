/*
 * Marker view type for ViewingRecordFem; it adds nothing to MvpView.
 */
package com.ellafen.qnbusinesscollege.ui.viewingrecord;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ViewingRecordView extends MvpView {
}
