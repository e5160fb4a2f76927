/*
 * The whole version-check answer wrapped around DataDTO. number is the version text and content
 * the release notes. isForce and isUpdate are compared as "1" or "0" text, not parsed as booleans.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

/**
 * The whole version-check answer; the flags in data are "1"/"0" text.
 */
public class VersionBeanNew implements Serializable {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String number;
        private String content;
        private String downloadUrl;
        /**
         * "1" marks an update the user may not skip; compare as text.
         */
        private String isForce;
        private String isUpdate;

        /**
         * Version number as text, not an int.
         */
        public String getNumber() {
            return number;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getIsForce() {
            return isForce;
        }

        public String getIsUpdate() {
            return isUpdate;
        }
    }
}
