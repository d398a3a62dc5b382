/*
 * Parcelable holder for the text fields of one electronic zakah payment, so the values can be
 * passed through a Parcel. writeToParcel writes type, period, amount and total as four strings,
 * and the Parcel constructor reads them back in that same order. Android uses the CREATOR field to
 * rebuild single instances and arrays. The plain constructors and setters fill the same fields
 * directly.
 */
package com.lanbevex.alzakah.alzakah.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectronicPay implements Parcelable {

    /**
     * All values are kept as strings; nothing here parses or checks them.
     */
    private String typeOfZaka;
    private String periodNoOfYear;
    private String amount;
    private String totalAmountofZakah;
    private Boolean NesabReached = false;

    public ElectronicPay()
    {

    }
    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every value
     * into the wrong field.
     */
    protected ElectronicPay(Parcel in) {
        typeOfZaka = in.readString();
        periodNoOfYear = in.readString();
        amount = in.readString();
        totalAmountofZakah = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public static final under
     * that name.
     */
    public static final Creator<ElectronicPay> CREATOR = new Creator<ElectronicPay>() {
        @Override
        public ElectronicPay createFromParcel(Parcel in) {
            return new ElectronicPay(in);
        }

        @Override
        public ElectronicPay[] newArray(int size) {
            return new ElectronicPay[size];
        }
    };

    public String getTypeOfZaka() {
        return typeOfZaka;
    }

    public void setTypeOfZaka(String typeOfZaka) {
        this.typeOfZaka = typeOfZaka;
    }

    public String getPeriodNoOfYear() {
        return periodNoOfYear;
    }

    public void setPeriodNoOfYear(String periodNoOfYear) {
        this.periodNoOfYear = periodNoOfYear;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalAmountofZakah() {
        return totalAmountofZakah;
    }

    public void setTotalAmountofZakah(String totalAmountofZakah) {
        this.totalAmountofZakah = totalAmountofZakah;
    }

    public ElectronicPay(String typeOfZaka, String periodNoOfYear, String amount, String totalAmountofZakah) {
        this.typeOfZaka = typeOfZaka;
        this.periodNoOfYear = periodNoOfYear;
        this.amount = amount;
        this.totalAmountofZakah = totalAmountofZakah;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {



        // This order defines the parcel layout: type, period, amount, then total.
        parcel.writeString(typeOfZaka);
        parcel.writeString(periodNoOfYear);
        parcel.writeString(amount);
        parcel.writeString(totalAmountofZakah);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "ElectronicPay{" +
                "typeOfZaka='" + typeOfZaka + '\'' +
                ", periodNoOfYear='" + periodNoOfYear + '\'' +
                ", amount='" + amount + '\'' +
                ", totalAmountofZakah='" + totalAmountofZakah + '\'' +
                '}';
    }
}
