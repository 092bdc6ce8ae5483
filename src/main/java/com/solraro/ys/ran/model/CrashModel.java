/*
 * Holds one crash report as plain mutable text: every field is a String with a getter and a
 * setter, so the report is filled in field by field before it is sent. Nothing is checked or
 * defaulted, so any field left unset stays null.
 */
package com.solraro.ys.ran.model;

/**
 * One crash report as the server takes it.
 */
public class CrashModel {
    private String msg;
    private String adrEdition;
    private String appEdition;
    private String manufacturer;
    private String phoneModel;
    private String cpu;
    /**
     * errDesc is kept apart from msg, and each is set on its own.
     */
    private String errDesc;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAdrEdition() {
        return adrEdition;
    }

    public void setAdrEdition(String adrEdition) {
        this.adrEdition = adrEdition;
    }

    public String getAppEdition() {
        return appEdition;
    }

    public void setAppEdition(String appEdition) {
        this.appEdition = appEdition;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }
}
