/*
 * Shows short centered or top-anchored toasts built from the app's own layouts, keeping one cached
 * Toast per style so repeated calls reuse it. makeText and makeTopText inflate the layout, record
 * its message TextView in a static field, and set position and duration. showToast and
 * showTopToast create the cached toast on first use; after that they only change the text through
 * those recorded views before calling show. The cached toasts use the context from
 * RxUtils.getContext, not a caller's context.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.RxUtils;
import com.ellafen.qnbusinesscollege.R;

public class ToastUtils extends Toast {
    /**
     * Created lazily by the first showToast call. Later calls reuse it, so a new message replaces
     * the old text rather than queuing another toast.
     */
    private static Toast toast;
    /**
     * Holds the message view of whichever toast makeText built most recently, including toasts
     * built by direct makeText calls.
     */
    private static TextView textView;
    private static TextView topTextView;
    private static Toast toastTop;
    public ToastUtils(Context context) {
        super(context);
    }
    public static Toast makeText(Context context, CharSequence text,
                                 int duration) {
        Toast toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast, null);
        TextView tv = (TextView) v.findViewById(R.id.message);
        textView=tv;
        tv.setText(text); toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    public static void showToast(String text){
        if (toast==null){
            toast=makeText(RxUtils.getContext(),text,Toast.LENGTH_SHORT);
        }else{
            // Reuse path: only the text changes, and calling show again on the same Toast
            // redisplays it with the new text.
            textView.setText(text);
        }
        toast.show();
    }

    public static Toast makeTopText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_top, null);
        TextView tv = (TextView) v.findViewById(R.id.message);
        topTextView=tv;
        tv.setText(text); toast.setView(v);
        // Anchors the toast to the top edge, pushed down by the pixel value DeviceUtils.dipToPX
        // returns for 90.
        toast.setGravity(Gravity.TOP, 0, DeviceUtils.dipToPX(90));
        toast.setDuration(duration);
        return toast;
    }

    public static void showTopToast(String text){
        if (toastTop==null){
            toastTop=makeTopText(RxUtils.getContext(),text,Toast.LENGTH_SHORT);
        }else{
            topTextView.setText(text);
        }
        toastTop.show();
    }

}
