/*
 * Stand-in for the camera scanner library (a device).
 */
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
