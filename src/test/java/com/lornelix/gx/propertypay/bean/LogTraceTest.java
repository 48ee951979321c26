/*
 * Writes a LogTrace with every setter given a distinct value into a Parcel and reads it back
 * through CREATOR, so two fields swapped or skipped between writing and reading would show as a
 * mismatch.
 */
package com.lornelix.gx.propertypay.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogTraceTest {

    @Test
    public void everyFieldThroughAParcel() {
        LogTrace trace = new LogTrace();
        trace.setPaySn("1");
        trace.setVoucherNo("2");
        trace.setTransType("3");
        trace.setMerchantId("4");
        trace.setTermId("5");
        trace.setMerchantName("6");
        trace.setPayType("7");
        trace.setReferenceNo("8");
        trace.setTraceNo("9");
        trace.setAuthNo("10");
        trace.setQrcode_order("11");
        trace.setPan("12");
        trace.setExpData("13");
        trace.setShilded_Pan("14");
        trace.setTranTime("15");
        trace.setTagDate("16");
        trace.setAmount(17);
        trace.setClearAmount(18);
        trace.setQrType(19);
        trace.setInputMode(20);
        trace.setTrans_sequence(21);
        trace.setSureSuccess((byte) 22);
        Parcel parcel = Parcel.obtain();
        trace.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without the rewind CREATOR would read from past
        // the data.
        parcel.setDataPosition(0);
        LogTrace back = LogTrace.CREATOR.createFromParcel(parcel);
        String[] strings = {back.getPaySn(), back.getVoucherNo(), back.getTransType(), back.getMerchantId(),
                back.getTermId(), back.getMerchantName(), back.getPayType(), back.getReferenceNo(), back.getTraceNo(),
                back.getAuthNo(), back.getQrcode_order(), back.getPan(), back.getExpData(), back.getShilded_Pan(),
                back.getTranTime(), back.getTagDate()};
        for (int i = 0; i < strings.length; i++) {
            // The strings were set to 1 through 16 in this same order, so the i-th getter must
            // give i + 1.
            assertEquals(String.valueOf(i + 1), strings[i]);
        }
        long[] longs = {back.getAmount(), back.getClearAmount(), back.getQrType(), back.getInputMode(), back.getTrans_sequence()};
        for (int i = 0; i < longs.length; i++) {
            // The numeric fields were set to 17 through 21 in this order.
            assertEquals(17 + i, longs[i]);
        }
        assertEquals(22, back.getIsSureSuccess());
        // Nothing left unread means reading takes exactly as much as writing put in.
        assertEquals(0, parcel.dataAvail());
    }
}
