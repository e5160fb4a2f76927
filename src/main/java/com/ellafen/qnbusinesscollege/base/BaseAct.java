/*
 * Base activity that reads a typed or string extra from the launching Intent and hides the soft
 * keyboard for a given view. It also fills the status-bar and event hooks with empty bodies and
 * supplies a presenter with no behaviour.
 */
package com.ellafen.qnbusinesscollege.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public abstract class BaseAct<T> extends BaseMvpAct

{
    @Override
    protected void setStatueBar() {

    }


    /**
     * Description:方便取值
     */
    protected T getSerializableExtra(String key) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast to T is unchecked, so a stored value of another type fails with
            // ClassCastException where the caller assigns it.
            return (T) bundle.getSerializable(key);
        }
        return null;
    }

    /**
     * Description: 方便取值
     */
    protected String getStringExtra(String key, String value) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to value both when the Intent has no extras and when the key is absent.
            return bundle.getString(key, value);
        }
        return value;
    }

    public void hideSoftInputFromWindow(View input) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED); //强制显示键盘
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public
    MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }
}
