/*
 * Collection helper whose isEmpty treats null the same as an empty collection.
 */
package com.ellafen.common.utils;

import java.util.Collection;

public class RxDataUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
