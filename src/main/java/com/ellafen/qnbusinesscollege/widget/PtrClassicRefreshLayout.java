/*
 * Gives layouts an app-owned class name, while all pull-to-refresh behaviour comes from
 * PtrClassicFrameLayout.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The app's pull-to-refresh frame: ultra-ptr's classic frame with its default header.
 */
public class PtrClassicRefreshLayout extends PtrClassicFrameLayout {

    /**
     * Only this constructor exists, so the view can be inflated from XML but not built from a
     * Context alone.
     */
    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
