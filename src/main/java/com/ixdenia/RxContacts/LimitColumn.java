/*
 * Three fixed constants, EMAIL, PHONE and NONE, with no fields or behaviour.
 */
package com.ixdenia.RxContacts;

public enum LimitColumn {
    EMAIL, PHONE, NONE
}
