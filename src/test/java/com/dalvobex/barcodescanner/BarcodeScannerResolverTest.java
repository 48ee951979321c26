/*
 * Drives the resolver alone, without an activity: the helper turns text into virtual-keyboard key
 * events, closes each code with an Enter press and release, and a list collects what the listener
 * receives.
 */
package com.dalvobex.barcodescanner;

import static org.junit.Assert.assertEquals;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerResolverTest {
    /**
     * JUnit builds a new instance per test, so buffer and list start empty each time.
     */
    private final BarcodeScannerResolver resolver = new BarcodeScannerResolver();
    private final List<String> codes = new ArrayList<>();

    private void type(String text) {
        for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            resolver.resolveKeyEvent(event);
        }
        resolver.resolveKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The resolver drops this release, so each code is handed on once.
        resolver.resolveKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void enterEndsEachCodeAndAnEmptyEnterGivesNothing() {
        resolver.setScanSuccessListener(codes::add);
        type("Ab3xY9");
        type("");
        type("42");
        assertEquals(Arrays.asList("Ab3xY9", "42"), codes);
    }

    @Test
    public void nothingIsHandedOnAfterRemoval() {
        resolver.setScanSuccessListener(codes::add);
        resolver.removeScanSuccessListener();
        type("Ab3");
        assertEquals(Arrays.asList(), codes);
    }
}
