/*
 * Runs a verification-code resend countdown on a TextView while tinting its CardView. Both methods
 * make the text non-clickable, then run a CountDownTimer. The timer rewrites the label with the
 * seconds remaining, and on finish it restores the request label, clickability and a card color.
 * The two methods differ only in their colors and label text.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellafen.qnbusinesscollege.R;

public class CommonUtils {

    /**
     * The countdown length in seconds; it is public and mutable, so a change affects every later
     * countdown.
     */
    public static int SECONDS_DELAY = 60;

    /**
     * When isLogin is true the card color is left untouched, both at the start and when the
     * countdown finishes.
     */
    public static void timeCountDown(boolean isLogin, Context context, final TextView textView, final CardView cv) {
        textView.setClickable(false);
        if (!isLogin){
            cv.setCardBackgroundColor(context.getResources().getColor(R.color.buttom_no_bg));
        }

        // Ticks come every 500 ms instead of every 1000 ms, so the label still updates about once
        // per second even when ticks arrive late.
        new CountDownTimer(SECONDS_DELAY*1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates and the +1 rounds up, so 59500 ms shows 60 and 400 ms
                // shows 1. The cap is the literal 60 rather than SECONDS_DELAY.
                int time = (int) (millisUntilFinished / 1000)+1;
                if (time > 60){
                    time = 60;
                }
                textView.setText("重新发送 " + time + "s ");
            }
            @Override
            public void onFinish() {
                textView.setText("获取验证码");
                textView.setClickable(true);
                if (!isLogin){
                    cv.setCardBackgroundColor(context.getResources().getColor(R.color.bar_text_blue));
                }

            }
        }.start();
    }

    /**
     * This variant always sets the card to common_gold3 at the start and to common_gold2 at the
     * end, whatever isLogin is, and shows only the seconds.
     */
    public static void timeCountDownPhone(boolean isLogin, Context context, final TextView textView, final CardView cv) {
        textView.setClickable(false);
        cv.setCardBackgroundColor(context.getResources().getColor(R.color.common_gold3));
        if (!isLogin){
            cv.setCardBackgroundColor(context.getResources().getColor(R.color.common_gold3));
        }
        new CountDownTimer(SECONDS_DELAY*1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000)+1;
                if (time > 60){
                    time = 60;
                }
                textView.setText(time+"s ");
            }
            @Override
            public void onFinish() {
                textView.setText("获取验证码");
                textView.setClickable(true);
                cv.setCardBackgroundColor(context.getResources().getColor(R.color.common_gold2));

            }
        }.start();
    }

}
