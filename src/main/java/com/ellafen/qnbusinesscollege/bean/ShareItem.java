/*
 * Plain, non-serializable holder of an app's icon and label, filled through the setters.
 */
package com.ellafen.qnbusinesscollege.bean;

import android.graphics.drawable.Drawable;

/**
 * An app that can take a shared link: its icon and label.
 */
public class ShareItem {
    private Drawable icon;
    private String label;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
