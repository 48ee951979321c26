/*
 * Builds a manager with three view ids and three menu calls: the three-value calls each add a row
 * keyed menu, menu1 and menu2, the two-value call adds none, and a null first value still makes a
 * row whose key reads back as an empty string.
 */
package com.lornelix.gx.propertypay.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GridViewManagerTest {

    @Test
    public void rowsKeysAndViewIds() {
        GridViewManager manager = new GridViewManager(10, 11, 12);
        manager.addMenuObject("pay", "缴费", 1);
        manager.addMenuObject("short", "only one");
        manager.addMenuObject(null, "退费", 2);
        Map<String, Object> row = new HashMap<>();
        row.put("menu", "pay");
        row.put("menu1", "缴费");
        row.put("menu2", 1);
        assertEquals(2, manager.getMapList().size());
        assertEquals(row, manager.getMapList().get(0));
        assertArrayEquals(new String[] {"menu", "menu1", "menu2"}, manager.getKeyArray());
        assertArrayEquals(new int[] {10, 11, 12}, manager.getViewIdArray());
        assertEquals("pay", manager.getMapsKey(0));
        assertEquals("", manager.getMapsKey(1));
    }
}
