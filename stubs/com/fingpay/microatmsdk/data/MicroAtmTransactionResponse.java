package com.fingpay.microatmsdk.data;

/**
 * Stand-in for the FingPay micro-ATM SDK's transaction reply, which is not available. Nothing in
 * the app reads its fields, so it declares none.
 */
public class MicroAtmTransactionResponse {
}
