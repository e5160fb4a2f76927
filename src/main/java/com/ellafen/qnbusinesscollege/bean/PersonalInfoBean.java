/*
 * Option lists for industry, department and position, each a list of TagDTO id and name pairs.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoBean implements Serializable {

    public List<TagDTO> industryArray;
    public List<TagDTO> deptArray;
    public List<TagDTO> positionArray;

    public static class TagDTO implements Serializable {

        public String id;
        public String name;

    }
}
