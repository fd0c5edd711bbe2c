package com.ralvario.finosdk.models;

/**
 * The terminal keys a log-on hands out.
 */
public class EncryptionKeys {

}
