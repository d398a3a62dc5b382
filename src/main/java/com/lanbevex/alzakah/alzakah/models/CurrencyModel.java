/*
 * Gson model for one currency, holding its id, name and exchange rate, which cannot be changed
 * after construction.
 */
package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.SerializedName;

public class CurrencyModel {
    /**
     * A primitive int, so a missing key leaves 0, while a missing rate leaves the Double null.
     */
    @SerializedName("currency_id")
    private int currencyId;
    @SerializedName("currency_name")
    private String currencyName;
    @SerializedName("currency_exchange_rate")
    private Double currencyExchangeRate;

    public int getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public Double getCurrencyExchangeRate() {
        return currencyExchangeRate;
    }

    /**
     * currencyId is unboxed into an int, so passing null throws NullPointerException.
     */
    public CurrencyModel(Integer currencyId, String currencyName, Double currencyExchangeRate) {
        this.currencyId = currencyId;
        this.currencyName = currencyName;
        this.currencyExchangeRate = currencyExchangeRate;
    }

    @Override
    public String toString() {
        return "CurrencyModel{" +
                "CurrencyId=" + currencyId +
                ", CurrencyName='" + currencyName + '\'' +
                ", CurrencyExchangeRate='" + currencyExchangeRate + '\'' +
                '}';
    }
}
