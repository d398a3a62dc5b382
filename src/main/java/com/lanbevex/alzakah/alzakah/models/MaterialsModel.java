package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One material from GetMaterials: gold or silver of a caliber, with its gram price.
 */
public class MaterialsModel {
    @SerializedName("MaterialName")
    @Expose
    private String materialName;
    @SerializedName("Caliber")
    @Expose
    private int caliber;
    @SerializedName("Price")
    @Expose
    private Double price;

    public String getMaterialName() {
        return materialName;
    }

    public int getCaliber() {
        return caliber;
    }

    public Double getPrice() {
        return price;
    }
}
