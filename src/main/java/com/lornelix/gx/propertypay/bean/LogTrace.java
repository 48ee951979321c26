/*
 * Describes one logged POS transaction as a LitePal-persisted record that can also travel inside
 * an Intent or Bundle as a Parcelable. Apart from plain getters and setters, the Parcel
 * constructor and writeToParcel must read and write the fields in the same order: sixteen strings,
 * then five longs, then one byte. Adding, removing or reordering a field in one of them without
 * the other shifts every later value.
 */
package com.lornelix.gx.propertypay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * 工商POS日志信息
 */
public class LogTrace extends LitePalSupport implements Parcelable {

    /**
     * As a LitePalSupport subclass, its private instance fields are mapped by LitePal to columns
     * of the same table.
     */
    private String PaySn;

    private String VoucherNo;

    private String TransType;

    private String MerchantId;

    private String TermId ;

    private String MerchantName;

    private String PayType ;

    private String ReferenceNo;

    private String TraceNo ;

    private String AuthNo;

    private String Qrcode_order ;

    private String Pan;

    private String ExpData;

    private String Shilded_Pan;

    private String TranTime;

    private String TagDate ;

    /**
     * On a new object the numeric fields default to 0 and the strings to null; both survive a
     * parcel round trip, since writeString accepts null and readString returns it.
     */
    private long Amount;

    private long ClearAmount;

    private long   QrType ;

    private long InputMode ;

    private long   trans_sequence;

    /**
     * Stored as a byte; its setter is named setSureSuccess while the getter is getIsSureSuccess.
     */
    private  byte IsSureSuccess;

    public String getExpData() {
        return ExpData;
    }

    public void setExpData(String expData) {
        ExpData = expData;
    }

    public byte getIsSureSuccess() {
        return IsSureSuccess;
    }

    /**
     * Stores the byte as given; nothing restricts it to particular values.
     */
    public void setSureSuccess(byte sureSuccess) {
        IsSureSuccess = sureSuccess;
    }

    public String getPaySn() {
        return PaySn;
    }

    public void setPaySn(String paySn) {
        PaySn = paySn;
    }

    public String getVoucherNo() {
        return VoucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        VoucherNo = voucherNo;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getTraceNo() {
        return TraceNo;
    }

    public void setTraceNo(String traceNo) {
        TraceNo = traceNo;
    }

    public String getAuthNo() {
        return AuthNo;
    }

    public void setAuthNo(String authNo) {
        AuthNo = authNo;
    }

    public String getQrcode_order() {
        return Qrcode_order;
    }

    public void setQrcode_order(String qrcode_order) {
        Qrcode_order = qrcode_order;
    }

    public String getPan() {
        return Pan;
    }

    public void setPan(String pan) {
        Pan = pan;
    }

    public String getShilded_Pan() {
        return Shilded_Pan;
    }

    public void setShilded_Pan(String shilded_Pan) {
        Shilded_Pan = shilded_Pan;
    }

    public String getTranTime() {
        return TranTime;
    }

    public void setTranTime(String tranTime) {
        TranTime = tranTime;
    }

    public String getTagDate() {
        return TagDate;
    }

    public void setTagDate(String tagDate) {
        TagDate = tagDate;
    }

    public long getAmount() {
        return Amount;
    }

    public void setAmount(long amount) {
        Amount = amount;
    }

    public long getClearAmount() {
        return ClearAmount;
    }

    public void setClearAmount(long clearAmount) {
        ClearAmount = clearAmount;
    }

    public long getQrType() {
        return QrType;
    }

    public void setQrType(long qrType) {
        QrType = qrType;
    }

    public long getInputMode() {
        return InputMode;
    }

    public void setInputMode(long inputMode) {
        InputMode = inputMode;
    }

    public long getTrans_sequence() {
        return trans_sequence;
    }

    public void setTrans_sequence(long trans_sequence) {
        this.trans_sequence = trans_sequence;
    }

    /**
     * Declared because the Parcel constructor removes Java's implicit no-argument constructor, and
     * plain new LogTrace() calls rely on it.
     */
    public LogTrace() {

    }

    /**
     * Each read consumes the next value in the Parcel, so the 17th read (Amount) must meet the
     * 17th write, which is the first writeLong.
     */
    public LogTrace(Parcel in) {
        PaySn = in.readString();
        VoucherNo = in.readString();
        TransType = in.readString();
        MerchantId = in.readString();
        TermId = in.readString();
        MerchantName = in.readString();
        PayType = in.readString();
        ReferenceNo = in.readString();
        TraceNo = in.readString();
        AuthNo = in.readString();
        Qrcode_order = in.readString();
        Pan = in.readString();
        ExpData = in.readString();
        Shilded_Pan = in.readString();
        TranTime = in.readString();
        TagDate = in.readString();
        Amount = in.readLong();
        ClearAmount = in.readLong();
        QrType = in.readLong();
        InputMode = in.readLong();
        trans_sequence = in.readLong();
        // The single byte is read last, matching the writeByte that ends writeToParcel.
        IsSureSuccess = in.readByte();
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PaySn);
        dest.writeString(VoucherNo);
        dest.writeString(TransType);
        dest.writeString(MerchantId);
        dest.writeString(TermId);
        dest.writeString(MerchantName);
        dest.writeString(PayType);
        dest.writeString(ReferenceNo);
        dest.writeString(TraceNo);
        dest.writeString(AuthNo);
        dest.writeString(Qrcode_order);
        dest.writeString(Pan);
        dest.writeString(ExpData);
        dest.writeString(Shilded_Pan);
        dest.writeString(TranTime);
        dest.writeString(TagDate);
        // Written as 64-bit longs, so no amount is truncated in transit.
        dest.writeLong(Amount);
        dest.writeLong(ClearAmount);
        dest.writeLong(QrType);
        dest.writeLong(InputMode);
        dest.writeLong(trans_sequence);
        dest.writeByte(IsSureSuccess);
    }

    /**
     * Android finds this by its exact name, public static final CREATOR, when unparcelling a
     * LogTrace; renaming it or making it non-static breaks that lookup.
     */
    public static final Creator<LogTrace> CREATOR = new Creator<LogTrace>() {
        @Override
        public LogTrace createFromParcel(Parcel source) {
            return new LogTrace(source);
        }

        @Override
        public LogTrace[] newArray(int size) {
            return new LogTrace[size];
        }
    };
}
