/*
 * Static helpers that convert between strings and GBK-encoded bytes and post a Message to a
 * Handler.
 */
package com.lornelix.gx.propertypay.util;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;

public class ToolUtil {
    /**
     * Never returns null: null, "" or the GBK charset being unavailable all give an empty array.
     */
    public static byte[] CvtStrToBArray(String sData) {
        byte[] content = null;
        if (null != sData && !sData.equals("")) {
            try {
                content = sData.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return new byte[0];
            }
            return content;
        }

        return new byte[0];

    }

    /**
     * Mirror of CvtStrToBArray: null or empty input, or the GBK charset being unavailable, gives
     * "".
     */
    public static String CvtBArrayToStr(byte[] sData) {
        if (null != sData && sData.length != 0) {
            String content = "";
            try {
                content = new String(sData, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }

            return content;
        }

        return "";
    }

    /**
     * 发送handler消息
     */
    public static void SendHanderMsg(Handler handler, int status, Object obj) {
        // what carries status; obj is left unset when null, and a null handler throws.
        Message message = new Message();
        message.what = status;
        if (null != obj) {
            message.obj = obj;
        }
        handler.sendMessage(message);
    }
}
