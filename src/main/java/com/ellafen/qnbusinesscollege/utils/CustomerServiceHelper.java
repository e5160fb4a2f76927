package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;

public class CustomerServiceHelper {

    /**
     * Same as H.callCustomerService.
     */
    public static void callCustomerService(Activity activity) {
        H.callCustomerService(activity);
    }
}
