/*
 * The same type is both the answer wrapper, whose list holds the certificates, and each
 * certificate, whose image is its picture.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's honour certificates; the answer nests them in list.
 */
public class HonorCertificatebean implements Serializable {
    private String image;
    private List<HonorCertificatebean> list;

    public String getImage() {
        return image;
    }

    public List<HonorCertificatebean> getList() {
        return list;
    }
}
