/*
 * Medal notification data in seven private String fields, each exposed through a plain getter and
 * setter with no checks. Every field carries a SerializedName equal to its own name, so the JSON
 * keys stay fixed even if a field is renamed in Java. iconLight and iconGray are two separate icon
 * values for the same medal; nothing here chooses between them, and achievedContent and
 * medalContent are likewise independent.
 */
package com.ellafen.qnbusinesscollege.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalPushBean implements Serializable {
    /**
     * Gson matches the annotation value, not the field name, so change this string only when the
     * JSON key itself changes.
     */
    @SerializedName("medalId")
    private String medalId;
    @SerializedName("medalDetailId")
    private String medalDetailId;
    @SerializedName("iconLight")
    private String iconLight;
    @SerializedName("iconGray")
    private String iconGray;
    @SerializedName("medalLevel")
    private String medalLevel;
    @SerializedName("achievedContent")
    private String achievedContent;
    @SerializedName("medalContent")
    private String medalContent;

    public String getMedalId() {
        return medalId;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public String getMedalDetailId() {
        return medalDetailId;
    }

    public void setMedalDetailId(String medalDetailId) {
        this.medalDetailId = medalDetailId;
    }

    public String getIconLight() {
        return iconLight;
    }

    public void setIconLight(String iconLight) {
        this.iconLight = iconLight;
    }

    public String getIconGray() {
        return iconGray;
    }

    public void setIconGray(String iconGray) {
        this.iconGray = iconGray;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getAchievedContent() {
        return achievedContent;
    }

    public void setAchievedContent(String achievedContent) {
        this.achievedContent = achievedContent;
    }

    public String getMedalContent() {
        return medalContent;
    }

    public void setMedalContent(String medalContent) {
        this.medalContent = medalContent;
    }
}
