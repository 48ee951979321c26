/*
 * Stand-in for the built-in printer's library (a device). Binding connects the callback to a
 * printer that lays the text on paper: every printed line, each line feed ("") and each cut
 * ("<cut>") go to android.util.Log under the tag "Paper", in order.
 */
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.util.Log;

public class InnerPrinterManager {
    public static final String PAPER = "Paper";

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        callback.onConnected(new Paper());
        return true;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        callback.onDisconnected();
    }

    /** The printer: text is held until a line ends, a line feed or a cut comes. */
    private static class Paper implements SunmiPrinterService {
        private final StringBuilder pending = new StringBuilder();

        @Override
        public void printerInit(ICallback callback) {
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) {
        }

        @Override
        public void setFontSize(float fontSize, ICallback callback) {
        }

        @Override
        public void printText(String text, ICallback callback) {
            pending.append(text);
            int end;
            while ((end = pending.indexOf("\n")) >= 0) {
                Log.i(PAPER, pending.substring(0, end));
                pending.delete(0, end + 1);
            }
        }

        @Override
        public void lineWrap(int lines, ICallback callback) {
            for (int i = 0; i < lines; i++) {
                printText("\n", callback);
            }
        }

        @Override
        public void cutPaper(ICallback callback) {
            if (pending.length() > 0) {
                printText("\n", callback);
            }
            Log.i(PAPER, "<cut>");
        }
    }
}
