/*
 * Gson model for the GetBankAccounts response: a list of LstBankAccount entries plus a
 * FawateercomCost value.
 */
package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankAccounts {

    @SerializedName("LstBankAccounts")
    @Expose
    private ArrayList<LstBankAccount> lstBankAccounts = null;
    @SerializedName("FawateercomCost")
    @Expose
    private Double fawateercomCost;

    public BankAccounts() {
    }

    public BankAccounts(ArrayList<LstBankAccount> lstBankAccounts, Double fawateercomCost) {
        this.lstBankAccounts = lstBankAccounts;
        this.fawateercomCost = fawateercomCost;
    }

    public ArrayList<LstBankAccount> getLstBankAccounts() {
        return lstBankAccounts;
    }

    public void setLstBankAccounts(ArrayList<LstBankAccount> lstBankAccounts) {
        this.lstBankAccounts = lstBankAccounts;
    }

    /**
     * Falls back to 0.0 when the key was absent or null, so callers can unbox the result without a
     * null check; getLstBankAccounts has no such fallback and may return null.
     */
    public Double getFawateercomCost() {
        return fawateercomCost == null ? 0.0 : fawateercomCost;
    }

    public void setFawateercomCost(Double fawateercomCost) {
        this.fawateercomCost = fawateercomCost;
    }

}
