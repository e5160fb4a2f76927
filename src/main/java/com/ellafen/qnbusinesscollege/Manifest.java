/*
 * Defines the app's custom push-message permission name as a string constant.
 */
package com.ellafen.qnbusinesscollege;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.ellafen.qnbusinesscollege.permission.JPUSH_MESSAGE";
    }
}
