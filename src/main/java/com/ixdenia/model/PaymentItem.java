package com.ixdenia.model;

/**
 * One payment entry of the payment screen's list; the screen only declares the list.
 */
public class PaymentItem {
}
