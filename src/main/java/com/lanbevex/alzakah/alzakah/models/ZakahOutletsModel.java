/*
 * Gson model for one entry of the GetZakahOutlets list: an outlet id and its name.
 */
package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZakahOutletsModel {
    /**
     * Boxed, so an entry without ZakahOutletId reads as null; the setters allow building entries
     * by hand.
     */
    @SerializedName("ZakahOutletId")
    @Expose
    private Integer zakahOutletId;
    @SerializedName("ZakahOutletName")
    @Expose
    private String zakahOutletName;

    public Integer getZakahOutletId() {
        return zakahOutletId;
    }

    public void setZakahOutletId(Integer zakahOutletId) {
        this.zakahOutletId = zakahOutletId;
    }

    public String getZakahOutletName() {
        return zakahOutletName;
    }

    public void setZakahOutletName(String zakahOutletName) {
        this.zakahOutletName = zakahOutletName;
    }

}
