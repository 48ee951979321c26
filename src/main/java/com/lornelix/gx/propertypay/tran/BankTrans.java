/*
 * Declares an empty class with no fields or methods.
 */
package com.lornelix.gx.propertypay.tran;

public class BankTrans {

}
