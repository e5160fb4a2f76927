package com.ellafen.qnbusinesscollege.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the EditText to at most maxLength characters (cutting what goes over) and reports the
 * text and its length after each change.
 */
public class MaxLengthWatcherUtil implements TextWatcher {

    public interface NumLimitCallBack {
        void num(String content, int length);
    }

    private final int maxLength;
    private final EditText editText;
    private NumLimitCallBack numCallBack;

    public MaxLengthWatcherUtil(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    public void setNumCallBack(NumLimitCallBack numCallBack) {
        this.numCallBack = numCallBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
            return;
        }
        if (numCallBack != null) {
            numCallBack.num(s.toString(), s.length());
        }
    }
}
