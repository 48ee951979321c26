/*
 * Replacement for the JsBridge WebView bridge library, which no registry serves.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
