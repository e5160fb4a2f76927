/*
 * Holds a bucket name, a path and a non-static ParamDTO that carries temporary id, key and token
 * strings.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class CosInfoBean implements Serializable {

    public String bucketName;
    public String path;
    public ParamDTO param;

    public class ParamDTO implements Serializable {
        public String tmpSecretId;
        public String tmpSecretKey;
        public String token;
    }
}
