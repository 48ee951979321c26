/*
 * Stand-in for the camera scanner library (a device). The camera sees what the system property
 * "camera" holds when start() is called; the looks set on the builder have no screen to show on.
 * The code read reaches the delegate once the main looper runs, as a scan screen answers later;
 * with the property unset or empty there is nothing to read and no result.
 */
package me.devilsen.czxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanActivityDelegate;

public class Scanner {
    private final Activity activity;
    private ScanActivityDelegate.OnScanDelegate delegate;

    private Scanner(Activity activity) {
        this.activity = activity;
    }

    public static Scanner with(Activity activity) {
        return new Scanner(activity);
    }

    public Scanner setMaskColor(int color) {
        return this;
    }

    public Scanner setBorderColor(int color) {
        return this;
    }

    public Scanner setBorderSize(int size) {
        return this;
    }

    public Scanner setCornerColor(int color) {
        return this;
    }

    public Scanner setScanLineColors(List<Integer> colors) {
        return this;
    }

    public Scanner setScanMode(int mode) {
        return this;
    }

    public Scanner setTitle(String title) {
        return this;
    }

    public Scanner showAlbum(boolean show) {
        return this;
    }

    public Scanner setScanNoticeText(String text) {
        return this;
    }

    public Scanner setFlashLightOnText(String text) {
        return this;
    }

    public Scanner setFlashLightOffText(String text) {
        return this;
    }

    public Scanner setFlashLightOnDrawable(int drawableId) {
        return this;
    }

    public Scanner setFlashLightOffDrawable(int drawableId) {
        return this;
    }

    public Scanner setFlashLightInvisible() {
        return this;
    }

    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** What is in front of the camera now: the system property "camera", or null for nothing. */
    public static String inFrontOfCamera() {
        String seen = System.getProperty("camera");
        return seen == null || seen.isEmpty() ? null : seen;
    }

    public void start() {
        final String seen = inFrontOfCamera();
        if (seen == null || delegate == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onScanResult(activity, seen, BarcodeFormat.QR_CODE);
            }
        });
    }
}
