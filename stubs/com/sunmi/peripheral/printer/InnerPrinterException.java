/*
 * Stand-in for the built-in printer's library (a device).
 */
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
}
