/*
 * Replacement for the JsBridge WebView bridge library, which no registry serves.
 *
 * Page to app: the page calls window.AndroidBridge.send(message); the message reaches the default
 * handler on the UI thread. App to page: send(data, ...) calls the page's window.onBridgeMessage
 * with data as a quoted JavaScript string, and logs each message under the tag "BridgeWebView".
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {
    public static final String TAG = "BridgeWebView";
    public static final String INTERFACE_NAME = "AndroidBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageBridge(), INTERFACE_NAME);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void send(String data, CallBackFunction responseCallback) {
        Log.i(TAG, data);
        evaluateJavascript("window.onBridgeMessage && window.onBridgeMessage(" + JSONObject.quote(data) + ")", null);
    }

    /** The object the page sees; WebView calls it off the UI thread. */
    public class PageBridge {
        @JavascriptInterface
        public void send(final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (defaultHandler != null) {
                        defaultHandler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String answer) {
                                BridgeWebView.this.send(answer, null);
                            }
                        });
                    }
                }
            });
        }
    }
}
