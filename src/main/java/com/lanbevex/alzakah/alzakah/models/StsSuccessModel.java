/*
 * Request body for the sts_success_proccess call, pairing an sts_id with a log string.
 */
package com.lanbevex.alzakah.alzakah.models;

import com.google.gson.annotations.SerializedName;

public class StsSuccessModel {

    /**
     * Under default Gson settings, a null sts_id is left out of the JSON rather than sent as null.
     */
    @SerializedName("sts_id")
    private Integer sts_id;

    @SerializedName("log")
    private String log;


    /**
     * The arguments come log first, then sts_id, the reverse of the field order.
     */
    public StsSuccessModel(String log, Integer sts_id) {
        this.log = log;
        this.sts_id = sts_id;
    }

    public Integer getSts_id() {
        return sts_id;
    }

    public void setSts_id(Integer sts_id) {
        this.sts_id = sts_id;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }


    @Override
    public String toString() {
        return "StsSuccessModel{" +
                "sts_id=" + sts_id +
                ", log='" + log + '\'' +
                '}';
    }
}
