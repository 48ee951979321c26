/*
 * Holds app-wide string constants, here a single preference key.
 */
package com.lornelix.gx.propertypay.constant;

public class Global {

    public final static String LAST_SEQUENCR = "last_sequence";   /* 用于标识上一笔流水号 */
}
