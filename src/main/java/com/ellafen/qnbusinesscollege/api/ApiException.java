/*
 * Checked throwable that carries a numeric result code beside its message; the constants name
 * codes such as business error 501, success 0 and connection error 500.
 */
package com.ellafen.qnbusinesscollege.api;

public class ApiException extends Throwable{
        public static final int ERROR_BUSSINESS = 501;
        public static final int UNAUTHORIZED = 911;
        public static final int EXPIRED = 911;
        static final int CONNECT_ERROR = 500;
        public static final int SUCCESS = 0 ;
        private int code;

        public ApiException(int resultCode, String detailMessage) {
            super(detailMessage);
            setCode(resultCode);
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * True for code 911, which UNAUTHORIZED and EXPIRED both hold.
         */
        public boolean isUnAuthorized(){
            return getCode() == UNAUTHORIZED;
        }
    }
