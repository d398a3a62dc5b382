/*
 * Gson model for a payment gateway response. Most JSON keys carry a Response. prefix;
 * ResponseHashMatch and execCode do not. Every field is boxed, so a key missing from the JSON
 * leaves null rather than 0, and callers must check before unboxing. The setters let the object be
 * filled by hand as well as by Gson.
 */
package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.SerializedName;

public class STS_Response_Model {
    /**
     * Gson takes the name literally, so it matches a flat key containing a dot, not an Amount key
     * nested inside a Response object. As an Integer, a value such as 12.5 or one above 2147483647
     * makes Gson fail to parse the whole response.
     */
    @SerializedName("Response.Amount")
    private Integer responseAmount;

    /**
     * Kept as text, so the value arrives exactly as sent, including any characters that are not
     * digits.
     */
    @SerializedName("Response.CardNumber")
    private String responseCardNumber;

    /**
     * Read as a number, so leading zeros are lost: a code sent as the text 036 comes back as 36.
     */
    @SerializedName("Response.CurrencyISOCode")
    private Integer responseCurrencyISOCode;

    @SerializedName("Response.GatewayName")
    private String responseGatewayName;

    /**
     * A String, so a value such as 00 keeps both digits, where an Integer would collapse it to 0.
     */
    @SerializedName("Response.GatewayStatusCode")
    private String responseGatewayStatusCode;

    @SerializedName("Response.GatewayStatusDescription")
    private String responseGatewayStatusDescription;

    @SerializedName("Response.MerchantID")
    private Integer responseMerchantID;

    @SerializedName("Response.MessageID")
    private Integer responseMessageID;

    @SerializedName("Response.PaymentMethod")
    private Integer responsePaymentMethod;

    /**
     * A Long, so a twelve-digit retrieval reference number parses.
     */
    @SerializedName("Response.RRN")
    private Long responseRRN;

    @SerializedName("Response.SecureHash")
    private String responseSecureHash;

    /**
     * Like the gateway status code, kept as text so leading zeros stay.
     */
    @SerializedName("Response.StatusCode")
    private String responseStatusCode;

    @SerializedName("Response.StatusDescription")
    private String responseStatusDescription;

    /**
     * Limited to the Integer range, like MessageID.
     */
    @SerializedName("Response.TransactionID")
    private Integer responseTransactionID;

    /**
     * Kept as a String, so it holds whatever text the server sends, not a parsed boolean.
     */
    @SerializedName("ResponseHashMatch")
    private String responseHashMatch;

    /**
     * Also unprefixed; boxed, so an absent key gives null.
     */
    @SerializedName("execCode")
    private Integer execCode;

    public Integer getResponseAmount() {
        return responseAmount;
    }

    public void setResponseAmount(Integer responseAmount) {
        this.responseAmount = responseAmount;
    }

    public String getResponseCardNumber() {
        return responseCardNumber;
    }

    public void setResponseCardNumber(String responseCardNumber) {
        this.responseCardNumber = responseCardNumber;
    }

    public Integer getResponseCurrencyISOCode() {
        return responseCurrencyISOCode;
    }

    public void setResponseCurrencyISOCode(Integer responseCurrencyISOCode) {
        this.responseCurrencyISOCode = responseCurrencyISOCode;
    }

    public String getResponseGatewayName() {
        return responseGatewayName;
    }

    public void setResponseGatewayName(String responseGatewayName) {
        this.responseGatewayName = responseGatewayName;
    }

    public String getResponseGatewayStatusCode() {
        return responseGatewayStatusCode;
    }

    public void setResponseGatewayStatusCode(String responseGatewayStatusCode) {
        this.responseGatewayStatusCode = responseGatewayStatusCode;
    }

    public String getResponseGatewayStatusDescription() {
        return responseGatewayStatusDescription;
    }

    public void setResponseGatewayStatusDescription(String responseGatewayStatusDescription) {
        this.responseGatewayStatusDescription = responseGatewayStatusDescription;
    }

    public Integer getResponseMerchantID() {
        return responseMerchantID;
    }

    public void setResponseMerchantID(Integer responseMerchantID) {
        this.responseMerchantID = responseMerchantID;
    }

    public Integer getResponseMessageID() {
        return responseMessageID;
    }

    public void setResponseMessageID(Integer responseMessageID) {
        this.responseMessageID = responseMessageID;
    }

    public Integer getResponsePaymentMethod() {
        return responsePaymentMethod;
    }

    public void setResponsePaymentMethod(Integer responsePaymentMethod) {
        this.responsePaymentMethod = responsePaymentMethod;
    }

    public Long getResponseRRN() {
        return responseRRN;
    }

    public void setResponseRRN(Long responseRRN) {
        this.responseRRN = responseRRN;
    }

    public String getResponseSecureHash() {
        return responseSecureHash;
    }

    public void setResponseSecureHash(String responseSecureHash) {
        this.responseSecureHash = responseSecureHash;
    }

    public String getResponseStatusCode() {
        return responseStatusCode;
    }

    public void setResponseStatusCode(String responseStatusCode) {
        this.responseStatusCode = responseStatusCode;
    }

    public String getResponseStatusDescription() {
        return responseStatusDescription;
    }

    public void setResponseStatusDescription(String responseStatusDescription) {
        this.responseStatusDescription = responseStatusDescription;
    }

    /**
     * Because parsing fails first, a value above 2147483647 never reaches this getter.
     */
    public Integer getResponseTransactionID() {
        return responseTransactionID;
    }

    public void setResponseTransactionID(Integer responseTransactionID) {
        this.responseTransactionID = responseTransactionID;
    }

    public String getResponseHashMatch() {
        return responseHashMatch;
    }

    public void setResponseHashMatch(String responseHashMatch) {
        this.responseHashMatch = responseHashMatch;
    }

    public Integer getExecCode() {
        return execCode;
    }

    public void setExecCode(Integer execCode) {
        this.execCode = execCode;
    }

    /**
     * Prints every field in declaration order, under its Java name rather than its JSON key.
     */
    @Override
    public String toString() {
        return "STS_Response_Model{" +
                "responseAmount=" + responseAmount +
                ", responseCardNumber='" + responseCardNumber + '\'' +
                ", responseCurrencyISOCode=" + responseCurrencyISOCode +
                ", responseGatewayName='" + responseGatewayName + '\'' +
                ", responseGatewayStatusCode='" + responseGatewayStatusCode + '\'' +
                ", responseGatewayStatusDescription='" + responseGatewayStatusDescription + '\'' +
                ", responseMerchantID=" + responseMerchantID +
                ", responseMessageID=" + responseMessageID +
                ", responsePaymentMethod=" + responsePaymentMethod +
                ", responseRRN=" + responseRRN +
                ", responseSecureHash='" + responseSecureHash + '\'' +
                ", responseStatusCode='" + responseStatusCode + '\'' +
                ", responseStatusDescription='" + responseStatusDescription + '\'' +
                ", responseTransactionID=" + responseTransactionID +
                ", responseHashMatch='" + responseHashMatch + '\'' +
                ", execCode=" + execCode +
                '}';
    }
}
