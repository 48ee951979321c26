/*
 * Checks the two text-to-byte converters and the message helper: encoding against a fixed byte
 * sequence and back, null and empty input on both sides, and messages queued to a main-looper
 * handler.
 */
package com.lornelix.gx.propertypay.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ToolUtilTest {

    @Test
    public void gbkBothWays() {
        byte[] bytes = ToolUtil.CvtStrToBArray("收单A1");
        // Bytes are matched one by one, so the charset the converter uses is pinned, not just the
        // round trip.
        assertArrayEquals(new byte[] {(byte) 0xCA, (byte) 0xD5, (byte) 0xB5, (byte) 0xA5, 'A', '1'}, bytes);
        assertEquals("收单A1", ToolUtil.CvtBArrayToStr(bytes));
    }

    @Test
    public void nullAndEmptyGiveEmpty() {
        assertEquals(0, ToolUtil.CvtStrToBArray(null).length);
        assertEquals(0, ToolUtil.CvtStrToBArray("").length);
        assertEquals("", ToolUtil.CvtBArrayToStr(null));
        assertEquals("", ToolUtil.CvtBArrayToStr(new byte[0]));
    }

    @Test
    public void sendHanderMsgDeliversWhatAndObj() {
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept
                // instead of msg itself.
                got.add(Message.obtain(msg));
            }
        };
        ToolUtil.SendHanderMsg(handler, 3, "done");
        ToolUtil.SendHanderMsg(handler, 4, null);
        // The messages sit in the queue until the main looper is run here.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertEquals(3, got.get(0).what);
        assertEquals("done", got.get(0).obj);
        assertEquals(4, got.get(1).what);
        assertNull(got.get(1).obj);
    }
}
