package com.ellafen.qnbusinesscollege.utils;

import com.ellafen.common.utils.RxDataUtils;

import java.util.Collection;

public class DataUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return RxDataUtils.isEmpty(collection);
    }
}
