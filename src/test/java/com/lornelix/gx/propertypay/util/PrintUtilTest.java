/*
 * Checks the exact JSON line addPrintInfo appends for given font, align and text values.
 */
package com.lornelix.gx.propertypay.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrintUtilTest {

    @Test
    public void oneJsonLineEach() {
        ArrayList<String> lines = new ArrayList<>();
        PrintUtil.addPrintInfo(lines, 1, 2, "abc");
        PrintUtil.addPrintInfo(lines, 3, 0, "abc");
        PrintUtil.addPrintInfo(lines, 2, -1, "abc");
        PrintUtil.addPrintInfo(lines, 5, 9, "abc");
        PrintUtil.addPrintInfo(lines, 1, 1, null);
        PrintUtil.addPrintInfo(lines, 1, 9, null);
        // Comparing whole strings also fixes the key order font, align, data; font 3 and 5 and
        // align -1 and 9 are left out rather than clamped, a null text leaves out data, and in the
        // last case no key remains at all.
        assertEquals(Arrays.asList(
                "{\"text\":{\"font\":1,\"align\":2,\"data\":\"abc\"}}",
                "{\"text\":{\"align\":0,\"data\":\"abc\"}}",
                "{\"text\":{\"font\":2,\"data\":\"abc\"}}",
                "{\"text\":{\"data\":\"abc\"}}",
                "{\"text\":{\"font\":1,\"align\":1}}",
                "{\"text\":{}}"), lines);
    }
}
