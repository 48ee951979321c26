/*
 * Runs the app inside Robolectric the way its host would: it registers service objects for
 * bindService, builds MainActivity, then feeds it page messages through the web view's JavaScript
 * interface and barcode-gun text as key events. Each feeding call ends by running the main looper,
 * so posted work finishes before anything is read. Results come back from Robolectric's log and
 * toast records; news() keeps a count per kind so that each call reports only what appeared since
 * the previous one.
 */
package com.dalvobex.barcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.icbc.smartpos.deviceservice.DeviceService;
import com.icbc.smartpos.transservice.TransService;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Plays the host: the terminal's services, a barcode gun, the page; reads what came of it. */
class AppHost {
    final MainActivity activity;
    final BridgeWebView webview;
    /**
     * How many lines of each kind news() has already reported, indexed page, toast, paper,
     * terminal in the order news() adds them.
     */
    private final int[] seen = new int[4];

    /** Starts the app as the host does; without the terminal, its transaction service is absent. */
    AppHost(boolean withTerminal) {
        // The camera property is global to the JVM and is set by later events; clearing it keeps a
        // value from an earlier host out of this one.
        System.clearProperty("camera");
        if (withTerminal) {
            // Registered before the activity is built, so a bindService with this exact intent
            // made while the app starts connects to the given service object; the device service
            // below works the same way.
            Intent trans = new Intent("com.icbc.smartpos.transservice.TransService").setPackage("com.icbc.smartpos.bankpay");
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    trans, new ComponentName("com.icbc.smartpos.bankpay", "TransService"), new TransService());
        }
        Intent device = new Intent("com.icbc.smartpos.device_service").setPackage("com.icbc.smartpos.deviceservice");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                device, new ComponentName("com.icbc.smartpos.deviceservice", "DeviceService"), new DeviceService());
        // Must come before building the activity so that it starts with a QWERTY keyboard in its
        // configuration.
        RuntimeEnvironment.setQualifiers("+qwerty");
        // setup() takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webview = activity.findViewById(R.id.webview);
    }

    AppHost() {
        this(true);
    }

    void page(String message) {
        ((BridgeWebView.PageBridge) shadowOf(webview).getJavascriptInterface(BridgeWebView.INTERFACE_NAME)).send(message);
        // PageBridge.send only posts to the main handler, so the command runs during this idle and
        // its replies are logged before page() returns.
        idle();
    }

    /** The gun types text as hardware-keyboard key events, then Enter. */
    void type(String text) {
        // getEvents gives each character's down and up events, with Shift events around capitals,
        // so the app sees what a hardware keyboard sends.
        for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            activity.dispatchKeyEvent(event);
        }
        key(KeyEvent.KEYCODE_ENTER);
    }

    void key(int keyCode) {
        // Down and up share one time stamp: a press with no duration.
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        idle();
    }

    static void idle() {
        // Runs every task posted to the main looper so far; bridge commands and anything handlers
        // post only happen here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        // ShadowLog keeps every entry for the whole test, so this list grows and always starts at
        // the first line logged under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    List<String> pageGot() {
        return logs(BridgeWebView.TAG);
    }

    List<String> paper() {
        return logs(InnerPrinterManager.PAPER);
    }

    /** The PRINT_DATA lines of every START_PRINT, in order. */
    List<String> printData() {
        List<String> lines = new ArrayList<>();
        for (String line : logs(TransService.TAG)) {
            // The prefix and its space are stripped, leaving the JSON that MainActivityTest
            // parses.
            if (line.startsWith("PRINT_DATA ")) {
                lines.add(line.substring("PRINT_DATA ".length()));
            }
        }
        return lines;
    }

    /** What came of the events since the last call: page messages, toasts, paper, the terminal. */
    List<String> news() {
        List<String> toasts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The toast's text is read from a field of its shadow by reflection.
            toasts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        List<String> fresh = new ArrayList<>();
        add(fresh, 0, "page: ", pageGot());
        add(fresh, 1, "toast: ", toasts);
        add(fresh, 2, "paper: ", paper());
        add(fresh, 3, "terminal: ", logs(TransService.TAG));
        return fresh;
    }

    private void add(List<String> to, int kind, String prefix, List<String> lines) {
        for (String line : lines.subList(seen[kind], lines.size())) {
            to.add(prefix + line);
        }
        seen[kind] = lines.size();
    }
}
