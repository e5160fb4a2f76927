/*
 * Enables or disables a submit button, shown as a TextView inside a CardView, from what the user
 * has typed into a phone field and a code field. `is` attaches one watcher to each EditText, and
 * both run the same chain of checks. Each check reads the current text of both fields rather than
 * the edited characters, so an edit in either field re-evaluates the whole form. The card's
 * background color shows the state and the TextView's clickability gates the action. Call it once
 * per set of views, because every call adds another pair of watchers.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;

public class ButtomUtils {

    public static void is(EditText et_phone, EditText et_code, CardView cv, TextView tv_out_login){

        // The button starts disabled because no check runs until the first edit, so text already
        // in the fields does not enable it until one field changes.
        tv_out_login.setClickable(false);
        // onTextChanged fires after the new characters are in place, so getText() already returns
        // the edited content.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The empty check comes first so that the substring(0,1) below never runs on an
                // empty string.
                if (TextUtils.isEmpty(et_phone.getText().toString())){
                    cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                    tv_out_login.setClickable(false);
                } else {
                    // The phone number must start with the digit 1; for example "13800000000"
                    // passes this step and "23800000000" disables the button.
                    if (!et_phone.getText().toString().substring(0,1).equals("1")){
                        cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                        tv_out_login.setClickable(false);
                    } else {
                        // The phone number must be exactly 11 characters long; a 10-character
                        // value such as "1380000000" keeps the button disabled.
                        if (et_phone.getText().toString().length() != 11){
                            cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                            tv_out_login.setClickable(false);
                        } else {
                            if (TextUtils.isEmpty(et_code.getText().toString())){
                                cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                                tv_out_login.setClickable(false);
                            } else {
                                // The code must be exactly 6 characters long; the characters are
                                // not checked for being digits.
                                if (et_code.getText().toString().length()!=6){
                                    cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                                    tv_out_login.setClickable(false);
                                } else {
                                    // This is the only branch that enables the button, reached
                                    // only when every earlier check passed.
                                    cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.bar_text_blue));
                                    tv_out_login.setClickable(true);
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This duplicates the phone watcher so that finishing the code field last can also enable
        // the button; both watchers must keep identical rules or the result will depend on which
        // field was edited last.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(et_phone.getText().toString())){
                    cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                    tv_out_login.setClickable(false);
                } else {
                    if (!et_phone.getText().toString().substring(0,1).equals("1")){
                        cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                        tv_out_login.setClickable(false);
                    } else {
                        if (et_phone.getText().toString().length() != 11){
                            cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                            tv_out_login.setClickable(false);
                        } else {
                            if (TextUtils.isEmpty(et_code.getText().toString())){
                                cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                                tv_out_login.setClickable(false);
                            } else {
                                if (et_code.getText().toString().length()!=6){
                                    cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.buttom_no_bg));
                                    tv_out_login.setClickable(false);
                                } else {
                                    cv.setCardBackgroundColor(App.getAppContext().getResources().getColor(R.color.bar_text_blue));
                                    tv_out_login.setClickable(true);
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

}
