package com.ellafen.qnbusinesscollege.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Invitation log page: total as an int and a list of ListDTO rows with creation time, id and
 * mobile number.
 */
public class InviteLogBean implements Serializable {

    /**
     * Each SerializedName key equals its field name, so renaming a field in Java leaves the JSON
     * key unchanged.
     */
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<ListDTO> list;

    public static class ListDTO implements Serializable {

        @SerializedName("createTime")
        public String createTime;
        @SerializedName("id")
        public String id;
        @SerializedName("mobile")
        public String mobile;

    }
}
