/*
 * Holds one parsed reply as nine strings with plain getters and setters; nothing here parses,
 * converts or checks, so a field whose tag was absent stays null.
 */
package com.lornelix.gx.propertypay.bean;

/**
 * 查询、缴费、退费应答信息
 */
public class QueryResultBean {

    /**
     * Result code; the parsers for query, confirm and refund replies all set it, along with
     * RetMsg.
     */
    private String RetCode;

    private String RetMsg;

    private String CRAcctNo;

    private String Address;

    private String Owner;

    private String IDNumber;

    private String Standard;

    /**
     * Kept as text such as 300.00; no number is parsed here, and the confirm and refund parsers
     * leave it null.
     */
    private String Amount;

    private String BuildArea;

    public String getRetCode() {
        return RetCode;
    }

    public void setRetCode(String retCode) {
        RetCode = retCode;
    }

    public String getRetMsg() {
        return RetMsg;
    }

    public void setRetMsg(String retMsg) {
        RetMsg = retMsg;
    }

    public String getCRAcctNo() {
        return CRAcctNo;
    }

    public void setCRAcctNo(String CRAcctNo) {
        // The parameter shares the field's name, so this. is needed; a bare assignment would only
        // reassign the parameter.
        this.CRAcctNo = CRAcctNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getBuildArea() {
        return BuildArea;
    }

    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }
}
