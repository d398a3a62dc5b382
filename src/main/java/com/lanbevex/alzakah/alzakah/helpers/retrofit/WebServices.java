/*
 * Constants naming the backend requests; Updatable.update takes one to identify the request
 * concerned.
 */
package com.lanbevex.alzakah.alzakah.helpers.retrofit;

public enum WebServices {
    GetMaterials,
    GetCities,
    SaveZakahPayment,
    BankAccounts,
    ZakahOutlets,
    GetCurrencies,
    StsSuccessProcess,
    getZakatAlFeter,
    GetPaymentURl
    ;
}
