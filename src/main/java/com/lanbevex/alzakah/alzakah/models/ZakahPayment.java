/*
 * Request body for the SetZakahPayment call, holding the outlets, place, payer details, total,
 * payment type and five int flag fields. Gson writes each field under its @SerializedName key,
 * which often differs from the Java name, so the server sees cityId as OutletPlaceId and
 * personMobile as PersonPhoneNo. The eight-argument constructor fills everything except the flags,
 * which stay 0 until their setters are called.
 */
package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.SerializedName;

public class ZakahPayment {
    /**
     * Sent as one JSON string under OutletIds, not as an array, so any list of ids must already be
     * joined into this text.
     */
    @SerializedName("OutletIds")
    private String zakahOutletIdsCommaSeparated;
    @SerializedName("OutletPlaceId")
    private Integer cityId;
    @SerializedName("PlaceDesc")
    private String zakahPlaceDesc;
    @SerializedName("PersonName")
    private String personName;
    @SerializedName("PersonPhoneNo")
    private String personMobile;
    @SerializedName("PersonEmail")
    private String personEmail;
    /**
     * A primitive double, so the no-arg constructor leaves 0.0 and the value is always written,
     * while null String or Integer fields are dropped under default Gson settings.
     */
    @SerializedName("TotalAmount")
    private double zakahTotalAmount;
    @SerializedName("type_of_payment")
    private String typeOfPayment;
    /**
     * The five flags are primitive ints that start at 0, so each is sent even when unset; the
     * setters accept any int without checks.
     */
    @SerializedName("gold_money_zakah")
    private int gold_money_zakah = 0;
    @SerializedName("zakat_al_fitr")
    private int zakat_al_fitr = 0;
    @SerializedName("money_alsadaqat")
    private int money_alsadaqat = 0;
    @SerializedName("money_zakah")
    private int money_zakah = 0;
    @SerializedName("silver_money_zakah")
    private int silver_money_zakah = 0;

    public ZakahPayment() {
    }

    /**
     * zakahTotalAmount arrives as a Double and is unboxed into the double field, so passing null
     * throws NullPointerException.
     */
    public ZakahPayment(String zakahOutletIdsCommaSeparated, Integer cityId, String zakahPlaceDesc, String personName, String personMobile, String personEmail, Double zakahTotalAmount, String typeOfPayment) {
        this.zakahOutletIdsCommaSeparated = zakahOutletIdsCommaSeparated;
        this.cityId = cityId;
        this.zakahPlaceDesc = zakahPlaceDesc;
        this.personName = personName;
        this.personMobile = personMobile;
        this.personEmail = personEmail;
        this.zakahTotalAmount = zakahTotalAmount;
        this.typeOfPayment = typeOfPayment;
    }

    public String getZakahOutletIdsCommaSeparated() {
        return zakahOutletIdsCommaSeparated;
    }

    public void setZakahOutletIdsCommaSeparated(String zakahOutletIdsCommaSeparated) {
        this.zakahOutletIdsCommaSeparated = zakahOutletIdsCommaSeparated;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getZakahPlaceDesc() {
        return zakahPlaceDesc;
    }

    public void setZakahPlaceDesc(String zakahPlaceDesc) {
        this.zakahPlaceDesc = zakahPlaceDesc;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonMobile() {
        return personMobile;
    }

    public void setPersonMobile(String personMobile) {
        this.personMobile = personMobile;
    }

    public String getPersonEmail() {
        return personEmail;
    }

    public void setPersonEmail(String personEmail) {
        this.personEmail = personEmail;
    }

    public double getZakahTotalAmount() {
        return zakahTotalAmount;
    }

    /**
     * Unlike the constructor, this takes a primitive, so it cannot receive null.
     */
    public void setZakahTotalAmount(double zakahTotalAmount) {
        this.zakahTotalAmount = zakahTotalAmount;
    }

    public String getTypeOfPayment() {
        return typeOfPayment;
    }

    public void setTypeOfPayment(String typeOfPayment) {
        this.typeOfPayment = typeOfPayment;
    }

    public int getGold_money_zakah() {
        return gold_money_zakah;
    }

    public void setGold_money_zakah(int gold_money_zakah) {
        this.gold_money_zakah = gold_money_zakah;
    }

    public int getZakat_al_fitr() {
        return zakat_al_fitr;
    }

    public void setZakat_al_fitr(int zakat_al_fitr) {
        this.zakat_al_fitr = zakat_al_fitr;
    }

    public int getMoney_alsadaqat() {
        return money_alsadaqat;
    }

    public void setMoney_alsadaqat(int money_alsadaqat) {
        this.money_alsadaqat = money_alsadaqat;
    }

    public int getMoney_zakah() {
        return money_zakah;
    }

    public void setMoney_zakah(int money_zakah) {
        this.money_zakah = money_zakah;
    }

    public int getSilver_money_zakah() {
        return silver_money_zakah;
    }

    public void setSilver_money_zakah(int silver_money_zakah) {
        this.silver_money_zakah = silver_money_zakah;
    }

    /**
     * Lists every field under its Java name, not its JSON key.
     */
    @Override
    public String toString() {
        return "ZakahPayment{" +
                "zakahOutletIdsCommaSeparated='" + zakahOutletIdsCommaSeparated + '\'' +
                ", cityId=" + cityId +
                ", zakahPlaceDesc='" + zakahPlaceDesc + '\'' +
                ", personName='" + personName + '\'' +
                ", personMobile='" + personMobile + '\'' +
                ", personEmail='" + personEmail + '\'' +
                ", zakahTotalAmount=" + zakahTotalAmount +
                ", typeOfPayment='" + typeOfPayment + '\'' +
                ", gold_money_zakah=" + gold_money_zakah +
                ", zakat_al_fitr=" + zakat_al_fitr +
                ", money_alsadaqat=" + money_alsadaqat +
                ", money_zakah=" + money_zakah +
                ", silver_money_zakah=" + silver_money_zakah +
                '}';
    }
}
