/*
 * Stand-in for the built-in printer's library (a device): the result callback of a printer
 * call. This project always passes null.
 */
package com.sunmi.peripheral.printer;

public interface ICallback {
}
