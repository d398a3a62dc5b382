/*
 * Gson fills the three string fields from the BankName, AccountName and AccountNo JSON keys; with
 * only getters, the values come from parsing alone.
 */
package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One account of the GetBankAccounts reply.
 */
public class LstBankAccount {
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("AccountName")
    @Expose
    private String accountName;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;

    public String getBankName() {
        return bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }
}
