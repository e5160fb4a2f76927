package com.ellafen.qnbusinesscollege.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.view.ViewCompat;

import com.ellafen.qnbusinesscollege.widget.SuperItemView;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 默认import import com.chad.library.adapter.base.BaseViewHolder,
 * 更改该类使得适用import com.ellafen.qnbusinesscollege.adapter,
 * BaseHolderHelper适用于默认BaseQuickAdapter适配器中BaseViewHolder为官方默认
 * 细节看注释
 */
public class BaseHolderHelper extends BaseViewHolder {
    public BaseHolderHelper(View view) {
        super(view);
    }

    public BaseViewHolder setSuperLeftText(@IdRes int viewId, CharSequence value) {
        // The id must belong to a SuperItemView, or the cast in getView fails.
        SuperItemView baseSuperItemView = getView(viewId);
        // A null value throws here; only setSuperRightText turns null into "".
        baseSuperItemView.setLeftText(value.toString());
        return this;
    }

    public BaseViewHolder setSuperRightText(@IdRes int viewId, CharSequence value) {
        SuperItemView baseSuperItemView = getView(viewId);
        baseSuperItemView.setRightText((value == null ? "" : value).toString());
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        return super.setText(viewId, value == null ? "" : value);
    }


    public BaseViewHolder setSuperRightText(@IdRes int viewId, CharSequence value, boolean isHidden) {
        SuperItemView baseSuperItemView = getView(viewId);
        // Only null hides the view; an empty string is shown, unlike setText with isHidden, which
        // also hides on "".
        if (value == null) {
            if (isHidden) {
                // A later bind with a value and isHidden set makes the view visible again.
                setVisible(viewId,false);
                return this;
            }
            value = "";
        } else if (isHidden) {
            setVisible(viewId,true);
        }
        baseSuperItemView.setRightText(value.toString());
        return this;
    }

    /**
     * <p>
     * Will set text to a TextView,<br>
     * If the value is null or if the value is an empty String. It will hide the
     * textView Or set the value.
     * </p>
     *
     * @param viewId   The view id.
     * @param value    The text to put in the text view.
     * @param isHidden .set isHidden true,or false.
     */
    public BaseViewHolder setText(int viewId, CharSequence value, boolean isHidden) {
        if (TextUtils.isEmpty(value)) {
            if (isHidden) {
                setVisible(viewId,false);
                return this;
            }
            value = "";
        } else if (isHidden) {
            setVisible(viewId,true);
        }
        return super.setText(viewId, value);
    }

    public BaseHolderHelper setSelected(int viewId, boolean isSelected) {
        View v = this.getView(viewId);
        v.setSelected(isSelected);
        return this;
    }
    /**
     * </p>
     * Will set visibile or invisible when call this method.<br>
     * make on pull up refreshing more beautiful ~
     * </p>
     *
     * @param viewId  The view id.
     * @param visible True for VISIBLE, false for GONE.
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible,boolean needAnim) {
        super.setVisible(viewId,visible);
        if (needAnim) {
            // Visibility changes first; the scale to 1 or 0 over 200 ms runs afterwards.
            ViewCompat.animate(getView(viewId)).scaleX(visible ? 1F : 0F).scaleY(visible ? 1F : 0F).setDuration(200).start();
        }
        return this;
    }


}
