/*
 * Lists four runtime environments: UAT, production, simulator, local test.
 */
package com.ixdenia;

public enum Env {
    UAT, PROD, SIMULATOR, LOCAL_TEST
}
