/*
 * Turns the key-down stream of a barcode gun into whole codes: printable characters gather in a
 * buffer, and Enter hands the buffer to the single registered listener and empties it.
 */
package com.dalvobex.barcodescanner;

import android.view.KeyEvent;

/**
 * 扫码枪按键解析：扫码枪如同硬件键盘逐个输入字符，以回车结束一条条码
 */
public class BarcodeScannerResolver {
    /**
     * Characters since the last Enter; only Enter clears it.
     */
    private StringBuilder mResult = new StringBuilder();
    private OnScanSuccessListener mOnScanSuccessListener;

    public interface OnScanSuccessListener {
        void onScanSuccess(String barcode);
    }

    public void setScanSuccessListener(OnScanSuccessListener onScanSuccessListener) {
        mOnScanSuccessListener = onScanSuccessListener;
    }

    public void removeScanSuccessListener() {
        mOnScanSuccessListener = null;
    }

    /**
     * Only key-down events count. Enter hands the gathered code on and starts afresh; an Enter
     * with nothing gathered hands nothing on.
     */
    public void resolveKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String barcode = mResult.toString();
            // Emptied before the listener runs, so a listener that throws still leaves the next
            // scan starting fresh.
            mResult.setLength(0);
            if (barcode.length() > 0 && mOnScanSuccessListener != null) {
                mOnScanSuccessListener.onScanSuccess(barcode);
            }
            return;
        }
        // 带上meta状态，Shift按下时得到大写字母
        int unicodeChar = event.getUnicodeChar(event.getMetaState());
        // Zero means the key yields no character, as for Shift itself, so it adds nothing.
        if (unicodeChar != 0) {
            mResult.append((char) unicodeChar);
        }
    }
}
